/*
 * Connects each view field of NewMeFragment to its view in an inflated layout, and later detaches
 * them. bind creates a FragmentUnbinder. Its constructor looks up every field by resource id in
 * the source through the Finder and casts the view to the field's type. unbind sets the same
 * fields back to null and forgets the target, so it may run only once per bind.
 */
package com.braneren.rrmj.society.function.me.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.widget.old.view.LevelView;

/**
 * Holds no state of its own, and each bind call produces a separate unbinder, so one instance can
 * serve any number of fragments.
 */
public class NewMeFragment$$ViewBinder<T extends NewMeFragment> implements ViewBinder<T> {
    /**
     * source is the object the Finder searches for the ids. The returned Unbinder is the only
     * handle for clearing these bindings later.
     */
    @Override public final Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the bound fragment so that unbind clears exactly the fields this constructor filled.
     */
    protected static final class FragmentUnbinder<T extends NewMeFragment> implements Unbinder {
      /**
       * Non-null from construction until unbind, where it becomes null to mark the bindings as
       * cleared.
       */
      protected T target;

      /**
       * Every lookup is required: findRequiredViewAsType throws if an id is absent from source or
       * the view is not of the given class, and it names the field through the quoted description.
       * A layout change that drops or retypes one of these ids therefore fails here, not later at
       * first use.
       */
      protected FragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // Field names and id names do not always match. This field is filled from
        // tv_me_notice_num, and the description string carries the field name for error messages.
        target.tv_tongzhi_num = finder.findRequiredViewAsType(source, R.id.tv_me_notice_num, "field 'tv_tongzhi_num'", TextView.class);
        target.iv_me_setting = finder.findRequiredViewAsType(source, R.id.iv_me_setting, "field 'iv_me_setting'", ImageView.class);
        target.rl_me_notice = finder.findRequiredViewAsType(source, R.id.rl_me_notice, "field 'rl_me_notice'", RelativeLayout.class);
        target.rl_me_top = finder.findRequiredViewAsType(source, R.id.rl_me_top, "field 'rl_me_top'", RelativeLayout.class);
        target.sv_me_icon = finder.findRequiredViewAsType(source, R.id.sv_me_icon, "field 'sv_me_icon'", SimpleDraweeView.class);
        target.iv_me_small = finder.findRequiredViewAsType(source, R.id.iv_me_small, "field 'iv_me_small'", ImageView.class);
        target.ll_me_name = finder.findRequiredViewAsType(source, R.id.ll_me_name, "field 'll_me_name'", LinearLayout.class);
        target.ll_me_medal = finder.findRequiredViewAsType(source, R.id.ll_me_medal, "field 'll_me_medal'", LinearLayout.class);
        target.rv_medal = finder.findRequiredViewAsType(source, R.id.rv_medal, "field 'rv_medal'", RecyclerView.class);
        target.tv_me_name = finder.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tv_me_name'", TextView.class);
        target.iv_me_level = finder.findRequiredViewAsType(source, R.id.iv_me_level, "field 'iv_me_level'", LevelView.class);
        target.tv_me_msg = finder.findRequiredViewAsType(source, R.id.tv_me_msg, "field 'tv_me_msg'", TextView.class);
        // ll_me_signin and tv_me_signin come from the ll_me_sign and tv_me_sign ids. Several later
        // fields likewise map to ids with different prefixes.
        target.ll_me_signin = finder.findRequiredViewAsType(source, R.id.ll_me_sign, "field 'll_me_signin'", LinearLayout.class);
        target.tv_me_signin = finder.findRequiredViewAsType(source, R.id.tv_me_sign, "field 'tv_me_signin'", TextView.class);
        target.btn_me_login = finder.findRequiredViewAsType(source, R.id.btn_me_login, "field 'btn_me_login'", Button.class);
        target.ll_user_history = finder.findRequiredViewAsType(source, R.id.ll_me_history, "field 'll_user_history'", LinearLayout.class);
        target.ll_user_play = finder.findRequiredViewAsType(source, R.id.ll_me_play, "field 'll_user_play'", LinearLayout.class);
        target.ll_user_download = finder.findRequiredViewAsType(source, R.id.ll_me_download, "field 'll_user_download'", LinearLayout.class);
        target.ll_user_subscribe = finder.findRequiredViewAsType(source, R.id.ll_me_subscribe, "field 'll_user_subscribe'", LinearLayout.class);
        target.rl_user_level = finder.findRequiredViewAsType(source, R.id.rl_me_level, "field 'rl_user_level'", RelativeLayout.class);
        target.rl_user_mission = finder.findRequiredViewAsType(source, R.id.rl_me_mission, "field 'rl_user_mission'", RelativeLayout.class);
        target.tv_me_market = finder.findRequiredViewAsType(source, R.id.tv_user_me_market, "field 'tv_me_market'", TextView.class);
        target.tv_me_recommend = finder.findRequiredViewAsType(source, R.id.tv_user_me_recommend, "field 'tv_me_recommend'", TextView.class);
        target.tv_me_faceback = finder.findRequiredViewAsType(source, R.id.tv_user_me_feedback, "field 'tv_me_faceback'", TextView.class);
        target.tv_me_time = finder.findRequiredViewAsType(source, R.id.tv_me_level_time, "field 'tv_me_time'", TextView.class);
        target.btn_user_my_server = finder.findRequiredViewAsType(source, R.id.btn_user_my_server, "field 'btn_user_my_server'", Button.class);
        target.tv_me_contact_us = finder.findRequiredViewAsType(source, R.id.tv_user_me_contact_us, "field 'tv_me_contact_us'", TextView.class);
        target.iv_update_subscribe = finder.findRequiredViewAsType(source, R.id.iv_update_subscribe, "field 'iv_update_subscribe'", ImageView.class);
        target.ll_suspend_ad = finder.findRequiredViewAsType(source, R.id.ll_suspend_ad, "field 'll_suspend_ad'", LinearLayout.class);
      }

      /**
       * The field list mirrors the constructor's assignments, so a field added there must also be
       * nulled here.
       */
      @Override public void unbind() {
        T target = this.target;
        // A second unbind fails fast because target was nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_tongzhi_num = null;
        target.iv_me_setting = null;
        target.rl_me_notice = null;
        target.rl_me_top = null;
        target.sv_me_icon = null;
        target.iv_me_small = null;
        target.ll_me_name = null;
        target.ll_me_medal = null;
        target.rv_medal = null;
        target.tv_me_name = null;
        target.iv_me_level = null;
        target.tv_me_msg = null;
        target.ll_me_signin = null;
        target.tv_me_signin = null;
        target.btn_me_login = null;
        target.ll_user_history = null;
        target.ll_user_play = null;
        target.ll_user_download = null;
        target.ll_user_subscribe = null;
        target.rl_user_level = null;
        target.rl_user_mission = null;
        target.tv_me_market = null;
        target.tv_me_recommend = null;
        target.tv_me_faceback = null;
        target.tv_me_time = null;
        target.btn_user_my_server = null;
        target.tv_me_contact_us = null;
        target.iv_update_subscribe = null;
        target.ll_suspend_ad = null;

        // Clearing target last is what makes the guard above reject any later call.
        this.target = null;
      }
    }
}
