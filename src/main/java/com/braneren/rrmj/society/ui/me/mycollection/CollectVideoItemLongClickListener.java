package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.HotVideoParcel;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 长按收藏的视频：确认后删除这一条
 */
final class CollectVideoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectVideoFragment fragment;

    CollectVideoItemLongClickListener(CollectVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final HotVideoParcel item = (HotVideoParcel) parent.getAdapter().getItem(position);
        if (item == null) {
            return false;
        }
        final MaterialDialog dialog = new MaterialDialog(fragment.mActivity);
        dialog.setTitle("收藏");
        dialog.setMessage("是否删除此收藏？");
        dialog.setPositiveButton("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fragment.deleteNews(String.valueOf(item.getId()));
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }
}
