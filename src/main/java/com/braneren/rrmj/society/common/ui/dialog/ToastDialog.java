/*
 * Shows a toast-like dialog built from a Builder. The constructor sets the title and message, then
 * shows either the extra text line (type 1) or the icon and hides the other. show posts a delayed
 * dismiss on the decor view, so each shown dialog closes itself after SHOW_MILLIS unless it has
 * already been closed.
 */
package com.braneren.rrmj.society.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;

/**
 * 像Toast一样的提示框：标题和内容，任务奖励(type 1)下面再加一行说明，其余显示图标；显示2秒后自动关闭
 */
public class ToastDialog extends Dialog {
    private static final long SHOW_MILLIS = 2000;

    private ToastDialog(Builder builder) {
        super(builder.context, R.style.Dialog_style);
        setContentView(R.layout.dialog_toast);
        ((TextView) findViewById(R.id.tv_toast_tittle)).setText(builder.toastTittle);
        ((TextView) findViewById(R.id.tv_toast_message)).setText(builder.toastMessage);
        TextView msg = (TextView) findViewById(R.id.tv_toast_msg);
        ImageView icon = (ImageView) findViewById(R.id.iv_toast_icon);
        // Only type 1 shows the extra text; any other value, including the default 0, shows the
        // icon, and a null icon leaves the image empty.
        if (builder.type == 1) {
            msg.setText(builder.toastMsg);
            icon.setVisibility(View.GONE);
        } else {
            msg.setVisibility(View.GONE);
            icon.setImageDrawable(builder.icon);
        }
    }

    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the dismiss when the dialog was already closed earlier.
                if (isShowing()) dismiss();
            }
        }, SHOW_MILLIS);
    }

    public static class Builder {
        private final Context context;
        public String toastTittle;
        public String toastMessage;
        /** 任务奖励的说明 */
        public String toastMsg;
        public Drawable icon;
        /** 1为任务奖励 */
        public int type;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each build creates a new dialog from the Builder's current fields; the values are copied
         * into the views at construction, so later changes to the Builder do not affect a dialog
         * already built.
         */
        public ToastDialog build() {
            return new ToastDialog(this);
        }
    }
}
