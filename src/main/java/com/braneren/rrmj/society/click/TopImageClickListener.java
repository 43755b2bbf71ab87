/*
 * Turns a tap on a view tagged with a TopImageParcel into navigation. The parcel's integer type
 * picks the destination, and its target string is used as a web address, a numeric id or a URI.
 * Most branches record a stats event before calling an ActivityUtils helper. Those helpers get the
 * public newTask flag, which must be set before the click. Branches that need a signed-in user
 * send the user to login instead.
 */
package com.braneren.rrmj.society.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.miteto.proto.domain.AppPage;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.statslibrary.StatsTracker;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.RegExValidator;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopImageClickListener  implements View.OnClickListener, ActivityCallback{

    /**
     * Passed to every ActivityUtils navigation and, in the URI branch, decides whether
     * FLAG_ACTIVITY_NEW_TASK is added.
     */
    public boolean newTask = false;
    private String source;
    private String sourceTag;
    private long sourceId;

    private AppPage.RRAppPage.Builder pageBuilder;
    private Context context;

    public TopImageClickListener(Context context) {
        this.context = context;
    }

    /**
     * The byte argument is not read; this matches the one-argument constructor, except that
     * pageBuilder is set to null explicitly.
     */
    public TopImageClickListener(Context context, byte flag) {
        this.context = context;
        pageBuilder = null;
    }

    /**
     * Returns this, so the call can be chained straight after construction.
     */
    public final TopImageClickListener setSource(String source, String tag, long id) {
        this.source = source;
        this.sourceTag = tag;
        this.sourceId = id;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Views with any other tag, including no tag, are ignored.
        if(v.getTag() instanceof TopImageParcel) {
            TopImageParcel topImageParcel = (TopImageParcel)v.getTag();
            handleParcel(topImageParcel);
        }
    }

    public final void handleParcel(TopImageParcel mTopImageParcel) {
        new StringBuilder("mTopImageParcel==").append(mTopImageParcel.getTarget());
        // A null or empty target ends handling at once, whatever the type.
        if(!TextUtils.isEmpty(mTopImageParcel.getTarget())) {
            Map params = new HashMap();
            params.put("KEY_TARGET_TYPE", "" + mTopImageParcel.getType());
            params.put("KEY_TARGET_VALUE", "" + mTopImageParcel.getTarget());
            // Codes 1, 10 to 15 and 19, and any code not listed, reach default and do nothing.
            switch(mTopImageParcel.getTypeInt()) {
                case 1:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 19:
                default:
                    break;
                case 2:
                    System.currentTimeMillis();
                    StatsTracker.recordEvent();
                    ActivityUtils.goHtmlAndShareActivity(context, mTopImageParcel.getTarget(), mTopImageParcel.getTitle(), mTopImageParcel.getImgUrl(), newTask);
                    break;
                case 3:
                    // A numeric target such as 456 opens community article 456, and the return
                    // skips the HTML fallback. Any other target is opened as a web page.
                    if(RegExValidator.isNumeric(mTopImageParcel.getTarget())) {
                        System.currentTimeMillis();
                        StatsTracker.recordEvent();
                        ActivityUtils.goCommunityArticleDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()).longValue(), newTask);
                        return;
                    }

                    ActivityUtils.goHtmlActivity(context, mTopImageParcel.getTarget(), newTask);
                    break;
                case 4:
                case 6:
                    InfoView4ListParcel parcel = new InfoView4ListParcel();
                    // Unlike types 3 and 7, there is no numeric check here. Long.valueOf throws
                    // NumberFormatException if the trimmed target is not a plain long.
                    parcel.setId(Long.valueOf(mTopImageParcel.getTarget().trim()));
                    System.currentTimeMillis();
                    StatsTracker.recordEvent();
                    ActivityUtils.goNewsInfoDetailOneActivity(context, parcel, newTask);
                    break;
                case 5:
                    // Same id handling as types 4 and 6, but it opens the multi-item detail
                    // screen.
                    InfoView4ListParcel parcel1 = new InfoView4ListParcel();
                    parcel1.setId(Long.valueOf(mTopImageParcel.getTarget().trim()));
                    System.currentTimeMillis();
                    StatsTracker.recordEvent();
                    ActivityUtils.goNewsInfoDetailMultiActivity(context, parcel1, newTask);
                    break;
                case 7:
                    if(RegExValidator.isNumeric(mTopImageParcel.getTarget())) {
                        System.currentTimeMillis();
                        StatsTracker.recordEvent();
                        ActivityUtils.goCommunityArticleDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()).longValue(), newTask);
                        return;
                    }

                    ActivityUtils.goHtmlActivity(context, mTopImageParcel.getTarget(), newTask);
                    break;
                case 8:
                    // The target is not used; it only has to be non-empty to get past the earlier
                    // check.
                    ActivityUtils.goNewsRatingRankedActivity(context, newTask);
                    break;
                case 9:
                    System.currentTimeMillis();
                    StatsTracker.recordEvent();
                    ActivityUtils.goTVDetailActivity(context, Long.valueOf(mTopImageParcel.getTarget().trim()).longValue(), newTask, false);
                    break;
                case 16:
                    System.currentTimeMillis();
                    StatsTracker.recordEvent();
                    ActivityUtils.goVideoDetail(context, Long.valueOf(mTopImageParcel.getTarget().trim()).longValue(), newTask);
                    break;
                case 17:
                    // Any installed app that handles ACTION_VIEW for this URI may open it.
                    // startActivity throws ActivityNotFoundException if none does.
                    Uri uri = Uri.parse(mTopImageParcel.getTarget());
                    Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                    if(newTask) {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    this.context.startActivity(intent2);
                    break;
                case 18:
                    // Both a nonzero userId and a non-empty sign are needed before the signed-in
                    // branch runs.
                    if(UserSession.getInstance().userId != 0L && !TextUtils.isEmpty(UserSession.getInstance().getSign())) {
                        String url = mTopImageParcel.getTarget();
                        String idstr = "&appId=APP_ID&userId=" + UserSession.getInstance().userId + "&sign=" + UserSession.getInstance().getSign();
                        StringBuffer mStringBuffer = new StringBuffer(url);
                        // The pattern is a literal '#'. Only the first match is used, so the
                        // parameters go in before the fragment.
                        Matcher mMatcher = Pattern.compile("#").matcher(mStringBuffer.toString());
                        // For example, page?x=1#top with userId 42 and sign S becomes
                        // page?x=1&appId=APP_ID&userId=42&sign=S#top. With no '#' the URL stays
                        // unchanged and gets no parameters.
                        if(mMatcher.find()) {
                            mStringBuffer.insert(mMatcher.start(), idstr);
                        }

                        System.currentTimeMillis();
                        StatsTracker.recordEvent();
                        ActivityUtils.goNewsWelfareHtmlActivity(context, mStringBuffer.toString(), newTask);
                        return;
                    }

                    // This always adds FLAG_ACTIVITY_NEW_TASK, whatever newTask says. The parcel
                    // goes to login under key_parcel, along with a true key_boolean extra.
                    Intent intent4 = new Intent(context, LoginActivity.class);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent4.putExtra("key_boolean", true);
                    intent4.putExtra("key_parcel", mTopImageParcel);
                    this.context.startActivity(intent4);
                    break;
                case 20:
                    // This branch checks BaseActivity.isLogin rather than the UserSession fields.
                    // A user who is not signed in gets the login screen with a toast, and the
                    // target is not used.
                    if(!BaseActivity.isLogin()) {
                        ActivityUtils.goLoginActivityAndToast(context);
                        return;
                    }
                    ActivityUtils.goTTDBHtmlActivity(context);
                    break;

            }
        }
    }
}
