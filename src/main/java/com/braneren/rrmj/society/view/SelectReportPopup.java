/*
 * Bottom popup listing each entry of REASONS plus a final cancel row, each row a centred text item
 * built in code. All rows share one click handler: it dismisses the popup, then passes the row's
 * tag to onReportSelectListener. Reason rows carry their own text as the tag, while the cancel row
 * carries null; that null is how a cancel is told apart from a choice. The caller sets the
 * listener field and calls show with any view in the target window.
 */
package com.braneren.rrmj.society.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择举报理由的底部弹窗, 选中后回调onReportSelectListener
 */
public class SelectReportPopup extends PopupWindow implements View.OnClickListener {

    public interface OnReportSelectListener {
        /**
         * @param reason 举报理由
         */
        void onReportSelect(String reason);
    }

    public static final String[] REASONS = {"色情低俗", "广告骚扰", "政治敏感", "人身攻击", "其他"};

    public OnReportSelectListener onReportSelectListener;

    public SelectReportPopup(Activity activity) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 14 dp of vertical padding for each row, converted to pixels for this screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, activity.getResources().getDisplayMetrics());
        for (String reason : REASONS) {
            layout.addView(item(activity, reason, padding, reason));
        }
        // A null tag marks the cancel row.
        layout.addView(item(activity, "取消", padding, null));
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches enabled, lets a tap outside the popup dismiss it; the
        // transparent background leaves the content's own white showing.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView item(Activity activity, String text, int padding, String tag) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, padding, 0, padding);
        tv.setTag(tag);
        tv.setOnClickListener(this);
        return tv;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the popup even when cancel was tapped or no listener is set.
        dismiss();
        if (v.getTag() != null && onReportSelectListener != null) {
            onReportSelectListener.onReportSelect((String) v.getTag());
        }
    }

}
