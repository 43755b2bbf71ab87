/*
 * Close-icon handler for the position 9 dialog built in AdManager.showAd. It dismisses the dialog
 * only while it is showing, so repeated clicks do nothing.
 */
package com.braneren.rrmj.society.common.manager;

import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final AdManager adManager;

    final AlertDialog dialog;

    DialogDismissListener(AdManager adManager, AlertDialog dialog) {
        this.adManager = adManager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
