// Stand-in for QuickAction (net.londatiga.android): a popup under an anchor view listing ActionItems in a row
// (HORIZONTAL) or a column (VERTICAL); a tap reports (position, action id) and closes the popup. Each entry's
// title TextView has the id R.id.tv_title.
package net.londatiga.android;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final LinearLayout tracks;
    private final PopupWindow window;
    private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        tracks = new LinearLayout(context);
        tracks.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        tracks.setBackgroundColor(0xee333333);
        window = new PopupWindow(tracks, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public void addActionItem(final ActionItem action) {
        final int pos = actionItems.size();
        actionItems.add(action);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        if (action.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(action.getIcon());
            item.addView(icon);
        }
        TextView title = new TextView(context);
        title.setId(R.id.tv_title);
        title.setTextColor(0xffffffff);
        title.setText(action.getTitle());
        item.addView(title);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(QuickAction.this, pos, action.getActionId());
                }
                // Every tap closes the popup in this stub, while QuickAction keeps the popup open
                // for an item marked sticky.
                dismiss();
            }
        });
        tracks.addView(item);
    }

    public ActionItem getActionItem(int index) {
        return actionItems.get(index);
    }

    /** 放各个条目的容器，第 i 个子View是第 i 个条目 */
    public ViewGroup getQuickActionView() {
        return tracks;
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * This stub always drops the popup below the anchor, unlike QuickAction, which places it above
     * or below the anchor, depending on the room on screen, and points an arrow at the anchor.
     */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
