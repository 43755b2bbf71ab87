/*
 * Finishes the stored activity on any click of its view, the same effect as the back-click
 * listener.
 */
package com.hpplay.link;

import android.view.View;

final class CusreCloseClickListener implements View.OnClickListener {
    final HpplayCusreActivty activity;

    CusreCloseClickListener(HpplayCusreActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
