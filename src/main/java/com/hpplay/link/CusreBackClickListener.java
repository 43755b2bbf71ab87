/*
 * Finishes the stored activity whenever the view this listener is attached to is clicked, closing
 * that screen.
 */
package com.hpplay.link;

import android.view.View;

final class CusreBackClickListener implements View.OnClickListener {
    final HpplayCusreActivty activity;

    CusreBackClickListener(HpplayCusreActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
