/*
 * Asks the user to confirm before deleting a favourite that was long-pressed. Subclasses supply
 * idOf to read the row's id and the fragment's delete method; the delete runs only when the user
 * picks the confirm button.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.ui.base.BaseFragment;

import java.util.function.Consumer;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 长按一条收藏：确认后由页面（deleteNews）删除这一条
 */
abstract class CollectLongClickListener implements AdapterView.OnItemLongClickListener {
    private final BaseFragment fragment;
    /**
     * Takes the row id as a string.
     */
    private final Consumer<String> deleteNews;

    CollectLongClickListener(BaseFragment fragment, Consumer<String> deleteNews) {
        this.fragment = fragment;
        this.deleteNews = deleteNews;
    }

    /** 这一行的 id */
    abstract long idOf(Object item);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false for a null item leaves the long press unconsumed.
        Object item = parent.getAdapter().getItem(position);
        if (item == null) {
            return false;
        }
        // The id is turned into a string here and captured as a final, so the button callback can
        // use it after this method returns.
        final String itemId = String.valueOf(idOf(item));
        final MaterialDialog dialog = new MaterialDialog(fragment.mActivity);
        dialog.setTitle("收藏");
        dialog.setMessage("是否删除此收藏？");
        dialog.setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the delete starts.
                dialog.dismiss();
                deleteNews.accept(itemId);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returning true consumes the long press, so the ordinary item click does not also fire on
        // release.
        return true;
    }
}
