/*
 * Centralizes screen navigation. Each static helper builds an explicit Intent for one destination
 * screen, attaches its inputs as extras, and starts it from the caller's Activity, Context or
 * support Fragment. The extras use a small shared set of keys such as "key_integer", "key_long",
 * "key_string", "key_parcel" and "key_parcel_list". Several screens are reused with a mode integer
 * or boolean that the helper writes, so the same key carries different meanings for different
 * targets. Helpers that use startActivityForResult pass the caller's requestCode through, so
 * results return to the caller's onActivityResult. The drama and movie detail helpers first check
 * isLogin, which reads UserSession, and open the login screen instead when no token is present.
 */
package com.braneren.rrmj.society.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.braneren.rrmj.society.category.OtherCategoryActivity;
import com.braneren.rrmj.society.common.ActivityCallback;
import com.braneren.rrmj.society.main.dramaDetail.DialogMoreRecom;
import com.braneren.rrmj.society.main.dramaDetail.DramaCommentActivity;
import com.braneren.rrmj.society.main.dramaDetail.DramaDetailActivity;
import com.braneren.rrmj.society.main.dramaDetail.DramaSummaryActivity;
import com.braneren.rrmj.society.main.dramaDetail.MovieDetailActivity;
import com.braneren.rrmj.society.main.more.MeiJuMoreActivity;
import com.braneren.rrmj.society.main.rankingList.RankingListActivity;
import com.braneren.rrmj.society.main.search.SubjectDetailListActivity;
import com.braneren.rrmj.society.main.search.TVSearchActivity;
import com.braneren.rrmj.society.main.special.SpecialActivity;
import com.braneren.rrmj.society.main.special.SpecialListActivity;
import com.braneren.rrmj.society.model.CategoryMainParcel;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.model.DownloadVideoParcel;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.parcel.ArticleView4ListParcel;
import com.braneren.rrmj.society.parcel.AuthorParcel2;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CommentOldParcel;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.parcel.ImgParcel;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.parcel.PlayUrlParcel;
import com.braneren.rrmj.society.parcel.RecommentViewParcel;
import com.braneren.rrmj.society.parcel.ReplyParcel;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.parcel.SeasonIndexParcel;
import com.braneren.rrmj.society.parcel.SnsUserInfoParcel;
import com.braneren.rrmj.society.common.bean.StarActiveParcel;
import com.braneren.rrmj.society.parcel.TopicCommentParcel;
import com.braneren.rrmj.society.parcel.TopicParcel;
import com.braneren.rrmj.society.parcel.TVPlayParcel;
import com.braneren.rrmj.society.parcel.TvPlayParcelUpdate;
import com.braneren.rrmj.society.parcel.UploadParcel;
import com.braneren.rrmj.society.parcel.VideoDetailParcel;
import com.braneren.rrmj.society.picture.GalleryUrlActivity;
import com.braneren.rrmj.society.picture.MUploadActivity;
import com.braneren.rrmj.society.picture.SelectMultiLocalPictureActivity;
import com.braneren.rrmj.society.picture.ShowNetworkGalleryActivity;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.HtmlActivity;
import com.braneren.rrmj.society.ui.MainActivity;
import com.braneren.rrmj.society.ui.TTDBHtmlActivity;
import com.braneren.rrmj.society.ui.TV.Album.AlbumListActivity;
import com.braneren.rrmj.society.ui.TV.Album.OfficalAlbumDetailActivity;
import com.braneren.rrmj.society.ui.TV.Album.UperAlbumDetailActivity;
import com.braneren.rrmj.society.ui.TV.category.CategoryTypeActivity;
import com.braneren.rrmj.society.ui.TV.detail.PlayTourRankingActivity;
import com.braneren.rrmj.society.ui.TV.detail.VideoDetailActivity;
import com.braneren.rrmj.society.ui.TV.detail.ViedoByTagListActivity;
import com.braneren.rrmj.society.ui.TV.detail.ZiMuZuIndexActivity;
import com.braneren.rrmj.society.ui.TV.history.TVHistoryActivity;
import com.braneren.rrmj.society.ui.TV.download.VideoDownloadActivity;
import com.braneren.rrmj.society.ui.TV.play.TVIJKPlayActivity;
import com.braneren.rrmj.society.ui.TV.play.TVPlayActivity;
import com.braneren.rrmj.society.ui.TV.play.TVPlayHtmlActivity;
import com.braneren.rrmj.society.ui.TV.type.TypeMoreActivity;
import com.braneren.rrmj.society.ui.WeiMaoHtmlActivity;
import com.braneren.rrmj.society.ui.category.CategorySelectActivity;
import com.braneren.rrmj.society.ui.category.RankTopMainActivity;
import com.braneren.rrmj.society.ui.center.CenterStarActivity;
import com.braneren.rrmj.society.ui.center.CenterTVActivity;
import com.braneren.rrmj.society.ui.center.CenterTVRepActorListActivity;
import com.braneren.rrmj.society.ui.community.CommunityActivity;
import com.braneren.rrmj.society.ui.community.CommunityArticleDetailsActivity;
import com.braneren.rrmj.society.ui.community.CommunityArticleReplyActivity;
import com.braneren.rrmj.society.ui.community.CommunityDetailActivity;
import com.braneren.rrmj.society.ui.community.LikeListActivity;
import com.braneren.rrmj.society.ui.dynamic.DynamicDiscoverActivity;
import com.braneren.rrmj.society.ui.dynamic.DynamicFollowActivity;
import com.braneren.rrmj.society.ui.dynamic.Publish.PublishActivity;
import com.braneren.rrmj.society.ui.dynamic.detail.DynamicDetailActivity;
import com.braneren.rrmj.society.ui.me.ContributeActivity;
import com.braneren.rrmj.society.ui.me.MeHtmlActivity;
import com.braneren.rrmj.society.ui.me.MyPostActivity;
import com.braneren.rrmj.society.ui.me.MyReplyActivity;
import com.braneren.rrmj.society.ui.me.MyServerActivity;
import com.braneren.rrmj.society.ui.me.NoticeActivity;
import com.braneren.rrmj.society.ui.me.dynamic.DynamicContentActitity;
import com.braneren.rrmj.society.ui.me.dynamic.MyDynamicMainActivity;
import com.braneren.rrmj.society.ui.me.loginregister.CompleteUserdataActivity;
import com.braneren.rrmj.society.ui.me.loginregister.ForgetPassWordActivity;
import com.braneren.rrmj.society.ui.me.loginregister.LoginActivity;
import com.braneren.rrmj.society.ui.me.loginregister.PhoneCodeActivity;
import com.braneren.rrmj.society.ui.me.loginregister.RegisterAccountActivity;
import com.braneren.rrmj.society.ui.me.loginregister.RegisterActivity;
import com.braneren.rrmj.society.ui.me.loginregister.SetPasswordActivity;
import com.braneren.rrmj.society.ui.me.loginregister.UnRegisterActivity;
import com.braneren.rrmj.society.ui.me.message.MyAtActivity;
import com.braneren.rrmj.society.ui.me.message.MyCommentActivity;
import com.braneren.rrmj.society.ui.me.message.MyFensiActivity;
import com.braneren.rrmj.society.ui.me.message.MyLikeActivity;
import com.braneren.rrmj.society.ui.me.message.MyMessageActivity;
import com.braneren.rrmj.society.ui.me.message.MyRewardActivity;
import com.braneren.rrmj.society.ui.me.message.SystemMessageActivity;
import com.braneren.rrmj.society.ui.me.mycollection.CollectionActivity;
import com.braneren.rrmj.society.ui.me.mydownload.DownloadMainActivity;
import com.braneren.rrmj.society.ui.me.mydownload.OneSeasonTVNewActivity;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoActivity;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoBindActivity;
import com.braneren.rrmj.society.ui.me.myinfo.MyInfoResetPasswordActivity;
import com.braneren.rrmj.society.ui.me.myinfo.UserIndexActivity;
import com.braneren.rrmj.society.ui.me.mysetting.CityActivity;
import com.braneren.rrmj.society.ui.me.mysetting.FAQActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingAboutActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingActivity;
import com.braneren.rrmj.society.ui.me.mysetting.MySettingAdviceActivity;
import com.braneren.rrmj.society.ui.me.mysilvercoinlevel.MyLevelUpRecActivity;
import com.braneren.rrmj.society.ui.me.mysilvercoinlevel.MySilverCoinLevelActivity;
import com.braneren.rrmj.society.ui.me.mysilvercoinlevel.SilverCoinRecActivity;
import com.braneren.rrmj.society.ui.me.usercenter.FansActivity;
import com.braneren.rrmj.society.ui.me.usercenter.FocusActivity;
import com.braneren.rrmj.society.ui.me.usercenter.SeriesActivity;
import com.braneren.rrmj.society.ui.me.usercenter.StarActivity;
import com.braneren.rrmj.society.ui.news.NewsBaseActivity;
import com.braneren.rrmj.society.ui.news.NewsListActivity;
import com.braneren.rrmj.society.ui.news.NewsRankingActivity;
import com.braneren.rrmj.society.ui.news.details.NewsCommentActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailMultiActivity;
import com.braneren.rrmj.society.ui.news.details.NewsDetailOneActivity;
import com.braneren.rrmj.society.ui.news.details.NewsRatingRankedActivity;
import com.braneren.rrmj.society.ui.subscribe.ManageUPSubscribeActivity;
import com.braneren.rrmj.society.ui.topic.TopicCommentActivity;
import com.braneren.rrmj.society.ui.topic.TopicDetailActivity;
import com.braneren.rrmj.society.ui.topic.TopicMainActivity;
import com.braneren.rrmj.society.ui.topic.detail.TopicCommentDetailActivity;

import java.util.ArrayList;

import org.cocos2dx.lua.PrometheusActivity;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use these helpers through the class name, and no helper keeps
 * state between calls.
 */
public class ActivityUtils implements ActivityCallback {

    private static final String TAG = "ActivityUtils";

    /**
     * 跳转到HomeActivity，比如注销后就重传一个新妈的主界面
     */
    public static void goHome(Activity activity, Class<?> homeActivity) {
        // finish() only marks this activity for removal, so the startActivity below still runs
        // from it. With CLEAR_TOP and SINGLE_TOP, an existing homeActivity instance in the task
        // has the activities above it removed and receives the intent through onNewIntent instead
        // of being recreated; if none exists, a new one is created.
        activity.finish();
        Intent intent = new Intent(activity, homeActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 打开指定明星的明星中心
     */
    public static void goStarCenterActivity(Activity activity, long subjectId) {
        // The star id travels as a long under "key_long". goCenterStarActivity below starts the
        // same screen with the same key, so either helper reaches this target.
        Intent intent = new Intent(activity, CenterStarActivity.class);
        intent.putExtra("key_long", subjectId);
        activity.startActivity(intent);
    }

    /**
     * 打开指定论坛
     */
    public static void goCommunityDetailActivity(Activity activity, int
            variable, ForumParcel forumParcel) {
        // variable goes under "key_integer" and the forum under "key_parcel";
        // goCommuntDetailActivity2 builds an identical intent.
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        intent.putExtra("key_integer", variable);
        intent.putExtra("key_parcel", forumParcel);
        activity.startActivity(intent);
    }

    /**
     * 打开论坛列表
     */
    public static void goCommunityActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CommunityActivity.class));
    }

    /**
     * 打开综合讨论
     */
    public static void goCommunityComprehensiveActivity(Activity activity) {
        // Builds a minimal ForumParcel whose only set field is id 1 and passes mode 1. The detail
        // screen therefore receives a parcel carrying just that id, not one taken from a forum
        // list.
        ForumParcel pared = new ForumParcel();
        pared.setId(1L);
        goCommunityDetailActivity(activity, 1, pared);
    }

    /**
     * 打开搜索页面
     */
    public static void goTVSearchActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TVSearchActivity.class));
    }

    /**
     * 打开历史记录页面
     */
    public static void goTVHistoryActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TVHistoryActivity.class));
    }

    /**
     * 打开搜索页面并进入搜索
     */
    public static void goTVSearchActivity(Activity activity, String key) {
        // The search term goes under "key_string". The one-argument overload above starts the same
        // screen without this extra.
        Intent intent = new Intent(activity, TVSearchActivity.class);
        intent.putExtra("key_string", key);
        activity.startActivity(intent);
    }

    /**
     * 打开多选图片
     */
    public static void goSelectLocalPictureActivity(Activity activity, int type,
                                                    int requestCode, int maxImage) {
        Intent intent = new Intent(activity, SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer_one", type);
        intent.putExtra("key_integer", maxImage);
        // The result returns to `activity.onActivityResult` with `requestCode`. "key_integer"
        // carries the maximum number of images and "key_integer_one" the `type`.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开多选图片--已有资料时
     */
    public static void goSelectLocalPictureActivity(Activity activity, int num, ArrayList<String>
            list) {
        // Unlike the result-returning overload, this one puts num under "key_integer_one", the
        // slot that overload uses for type. The existing paths go under "key_string_array", and no
        // request code is passed, so nothing returns to onActivityResult.
        Intent intent = new Intent(activity, SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer_one", num);
        intent.putStringArrayListExtra("key_string_array", list);
        activity.startActivity(intent);
    }

    /**
     * 显示网络图库
     */
    public static void goShowNetWorkGalleryActivity(Activity activity, String key,
                                                    HashMap<String, String> path) {
        // HashMap is Serializable, so putExtra resolves to its Serializable overload. The receiver
        // has to read it back with getSerializableExtra and a cast.
        Intent intent = new Intent(activity, ShowNetworkGalleryActivity.class);
        intent.putExtra("key_string", key);
        intent.putExtra("key_map", path);
        activity.startActivity(intent);
    }

    /**
     * 打开相册
     */
    public static void goSelectLocalPictureActivity(Fragment fragment, int num, int requestCode) {
        // The intent's context comes from fragment.getActivity(), which must be non-null, so the
        // fragment has to be attached. Starting through the fragment delivers the result to the
        // fragment's own onActivityResult with requestCode.
        Intent intent = new Intent(fragment.getActivity(), SelectMultiLocalPictureActivity.class);
        intent.putExtra("key_integer", num);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑页面-头像
     */
    public static void goUploadActivityWithUploadHead(Activity activity, UploadParcel
            uploadParcel, int requestCode) {
        // Mode 4 under "key_integer" is the only extra that differs from the background variant,
        // which uses 5. The article, dynamic and topic-reply helpers below use 1, 6 and 7 for the
        // same MUploadActivity.
        Intent intent = new Intent(activity, MUploadActivity.class);
        intent.putExtra("key_parcel", uploadParcel);
        intent.putExtra("key_integer", 4);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑页面-头像
     */
    public static void goUploadActivityWithUploadHead(Fragment fragment,
                                                      UploadParcel uploadParcel, int requestCode) {
        // Fragment form of the avatar helper, with the same parcel and mode 4. The result is
        // routed to the fragment's onActivityResult, and getActivity() must return a host for the
        // intent's context.
        Intent intent = new Intent(fragment.getActivity(), MUploadActivity.class);
        intent.putExtra("key_parcel", uploadParcel);
        intent.putExtra("key_integer", 4);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑页面-主题背景
     */
    public static void goUploadActivityWithUploadBg(Activity activity, UploadParcel
            uploadParcel, int requestCode) {
        // Mode 5 selects the background variant; the parcel key and result handling match the
        // avatar helper.
        Intent intent = new Intent(activity, MUploadActivity.class);
        intent.putExtra("key_parcel", uploadParcel);
        intent.putExtra("key_integer", 5);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转编辑页面-主题背景
     */
    public static void goUploadActivityWithUploadBg(Fragment fragment, UploadParcel
            uploadParcel, int requestCode) {
        // Fragment form of the mode 5 helper, with the same requirement that the fragment be
        // attached.
        Intent intent = new Intent(fragment.getActivity(), MUploadActivity.class);
        intent.putExtra("key_parcel", uploadParcel);
        intent.putExtra("key_integer", 5);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens MUploadActivity in mode 1; the caller's requestCode comes back with the result.
     */
    public static void goUploadActivityFromAriticle(Activity activity, UploadParcel param,
                                                    int requestCode) {
        Intent intent = new Intent(activity, MUploadActivity.class);
        intent.putExtra("key_parcel", param);
        intent.putExtra("key_integer", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Mode 6; apart from that value it matches the mode 1 helper above.
     */
    public static void goUploadActivityFromDyanmic(Activity activity, UploadParcel param, int
            requestCode) {
        Intent intent = new Intent(activity, MUploadActivity.class);
        intent.putExtra("key_parcel", param);
        intent.putExtra("key_integer", 6);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Mode 7; apart from that value it matches the mode 1 helper.
     */
    public static void goUploadActivityFromReplyTopic(Activity activity, UploadParcel param, int
            requestCode) {
        Intent intent = new Intent(activity, MUploadActivity.class);
        intent.putExtra("key_parcel", param);
        intent.putExtra("key_integer", 7);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 查看大图
     */
    public static void goPictureGalleryActivity(Activity activity, int position, ArrayList<String>
            imgList) {
        // Plain URL strings go under "key_string_array" and the start index under "key_integer".
        // No "key_integer_one" mode is set, which separates this from the ImgParcel overloads that
        // set 1 or 2.
        Intent intent = new Intent(activity, GalleryUrlActivity.class);
        intent.putStringArrayListExtra("key_string_array", imgList);
        intent.putExtra("key_integer", position);
        activity.startActivity(intent);
    }

    /**
     * 查看大图 普通的直接查看
     */
    public static void goPictureGalleryActivityWithNormal(Activity activity, int position,
                                                          List<ImgParcel> list) {
        // Mode 1 under "key_integer_one" with ImgParcel items. The list must be an ArrayList at
        // run time, because the cast below throws ClassCastException for any other List
        // implementation.
        Intent intent = new Intent(activity, GalleryUrlActivity.class);
        intent.putExtra("key_integer", position);
        intent.putExtra("key_integer_one", 1);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) list);
        activity.startActivity(intent);
    }

    public static void goPictureGalleryActivity(Activity activity, int position,
                                                List<ImgParcel> list) {
        // Same as the normal variant but with mode 2. When the caller passes an Activity, Java
        // picks this overload over the Context one because Activity is the more specific parameter
        // type.
        Intent intent = new Intent(activity, GalleryUrlActivity.class);
        intent.putExtra("key_integer", position);
        intent.putExtra("key_integer_one", 2);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) list);
        activity.startActivity(intent);
    }

    public static void goPictureGalleryActivity(Context context, int position, List<ImgParcel>
            list) {
        // Context form of the mode 2 helper. No FLAG_ACTIVITY_NEW_TASK is added, so the context
        // passed in must be able to start activities without it, normally an Activity.
        Intent intent = new Intent(context, GalleryUrlActivity.class);
        intent.putExtra("key_integer", position);
        intent.putExtra("key_integer_one", 2);
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) list);
        context.startActivity(intent);
    }

    /**
     * 跳转社区贴子详情页，通过各个列表
     */
    public static void goCommunityArticleDetailActivity(Context activity, long forumId, boolean
            isNewTask) {
        // The post id goes under "key_long". isNewTask adds FLAG_ACTIVITY_NEW_TASK, which starting
        // from a non-Activity context such as a broadcast receiver generally requires.
        Intent intent = new Intent(activity, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_long", forumId);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 跳转社区贴子详情页, 通过通知页面
     */
    public static void goCommunityArticleDetailActivity(Context activity, long forumId) {
        // Builds the same intent as the isNewTask overload called with false.
        Intent intent = new Intent(activity, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_long", forumId);
        activity.startActivity(intent);
    }

    /**
     * 跳转社区贴子详情页，通过资讯
     */
    public static void goCommunityArticleDetailActivity(Activity activity,
                                                        ArticleView4ListParcel parcel) {
        // This overload sends a whole ArticleView4ListParcel under "key_parcel" and no "key_long"
        // id. The detail screen therefore gets either an id or a parcel, depending on the entry
        // point.
        Intent intent = new Intent(activity, CommunityArticleDetailsActivity.class);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 跳转回复贴子页面
     */
    public static void goCommunityArticleReplyActivity(Activity activity, ReplyParcel parcel,
                                                       long commentId) {
        Intent intent = new Intent(activity, CommunityArticleReplyActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_long", commentId);
        activity.startActivity(intent);
    }

    /**
     * 跳转喜欢列表页面
     */
    public static void goLikeListActivity(Activity activity, ArrayList<AuthorParcel2> list) {
        Intent intent = new Intent(activity, LikeListActivity.class);
        // The author list is written under "key_parcel" rather than "key_parcel_list". The
        // receiver must read it with getParcelableArrayListExtra on that key.
        intent.putParcelableArrayListExtra("key_parcel", list);
        activity.startActivity(intent);
    }

    public static void goLoginActivity(Context activity) {
        // Used directly and as the logged-out fallback for the detail helpers. No flags are added,
        // so a non-Activity context needs its own new-task handling.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public static void goLoginActivityWithRequestCode(Activity activity, int requestCode) {
        // Result-returning login: the caller's onActivityResult gets requestCode when
        // LoginActivity finishes.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void goLoginActivityAndToast(Context context) {
        // Only delegates to goLoginActivity, so its behaviour is exactly that of the plain login
        // helper. The login-gated detail helpers call this name when isLogin() is false.
        goLoginActivity(context);
    }

    public static void goMyTaskHtmlActivity(Activity activity, String urlAllTask) {
        // MeHtmlActivity in mode 1 with the URL under "key_string". goMeTaskHtmlActivity uses the
        // same mode and also passes a token.
        Intent intent = new Intent(activity, MeHtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", urlAllTask);
        activity.startActivity(intent);
    }

    public static void goGameCenterHtmlActivity(Activity activity, String urlGameCenter) {
        // Mode 3 of MeHtmlActivity; the level helper uses 2 and the two task helpers use 1.
        Intent intent = new Intent(activity, MeHtmlActivity.class);
        intent.putExtra("key_integer", 3);
        intent.putExtra("key_string", urlGameCenter);
        activity.startActivity(intent);
    }

    public static void goMeTaskHtmlActivity(Activity activity, String urlTask, String token) {
        // Mode 1 plus the token under "key_string_one". A null token still leaves that key
        // present, holding null.
        Intent intent = new Intent(activity, MeHtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", urlTask);
        intent.putExtra("key_string_one", token);
        activity.startActivity(intent);
    }

    public static void goMyLevelHtmlActivity(Activity activity, String url) {
        // Mode 2 of MeHtmlActivity with the given URL under "key_string".
        Intent intent = new Intent(activity, MeHtmlActivity.class);
        intent.putExtra("key_integer", 2);
        intent.putExtra("key_string", url);
        activity.startActivity(intent);
    }

    public static void goRegisterActivityAndType(Activity context, int isRegister) {
        // setClass after the extras gives the same intent as the two-argument constructor.
        // isRegister is an int under "key_integer".
        Intent intent = new Intent();
        intent.putExtra("key_integer", isRegister);
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void goRegisterActivityAndTypeAndToken(Activity context, int isRegister,
                                                         String token) {
        // Same as goRegisterActivityAndType with the token added under "key_string".
        Intent intent = new Intent();
        intent.putExtra("key_integer", isRegister);
        intent.putExtra("key_string", token);
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void goForgetActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ForgetPassWordActivity.class);
        context.startActivity(intent);
    }

    public static void goUnRegisterActivityAndFromAndPracel(Activity context, int from,
                                                            SnsUserInfoParcel parcel) {
        Intent intent = new Intent(context, UnRegisterActivity.class);
        intent.putExtra("key_integer", from);
        intent.putExtra("key_parcel", parcel);
        context.startActivity(intent);
    }

    public static void goSetPassword(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SetPasswordActivity.class);
        activity.startActivity(intent);
    }

    public static void goCompleteUserdataActivityAndCodeAndPhone(Activity context, String phone,
                                                                 String code) {
        // The parameters arrive as (phone, code) but are stored crosswise: code under "key_string"
        // and phone under "key_string_one". Keep this mapping when changing either side.
        Intent intent = new Intent();
        intent.putExtra("key_string", code);
        intent.putExtra("key_string_one", phone);
        intent.setClass(context, CompleteUserdataActivity.class);
        context.startActivity(intent);
    }

    public static void goRegisterAccountActivityAndTypeAndPracel(Activity context,
                                                                 SnsUserInfoParcel parcel) {
        Intent intent = new Intent(context, RegisterAccountActivity.class);
        intent.putExtra("key_parcel", parcel);
        context.startActivity(intent);
    }

    public static void goDynamicDetailActivity(Activity activity, ActiveParcel parcel) {
        // Defaults the mode to 0. Since Activity is a Context, this call resolves to the
        // three-argument Context overload below.
        goDynamicDetailActivity(activity, parcel, 0);
    }

    /**
     * 跳转动态详情页面
     */
    public static void goDynamicDetailActivity(Context activity, ActiveParcel parcel, int
            variable) {
        // variable goes under "key_integer". No "key_integer_two" reply flag is set, unlike in the
        // four- and five-argument overloads.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", variable);
        activity.startActivity(intent);
    }

    /**
     * 跳转动态详情页面
     */
    public static void goDynamicDetailActivity(Activity activity, ActiveParcel parcel, int
            variable, int replyFlag) {
        // Adds replyFlag under "key_integer_two" on top of the three-argument intent.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", variable);
        intent.putExtra("key_integer_two", replyFlag);
        activity.startActivity(intent);
    }

    /**
     * 跳转动态详情页面
     */
    public static void goDynamicDetailActivity(Activity activity, StarActiveParcel parcel, int
            variable,
                                               int replyFlag, final ArrayList<CommentOldParcel>
                                                       parcels) {
        // This overload puts a StarActiveParcel, not an ActiveParcel, under the same "key_parcel"
        // key. It also adds the preloaded comments under "key_parcel_list", so two different
        // parcel classes reach the screen under one key.
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", variable);
        intent.putExtra("key_integer_two", replyFlag);
        intent.putParcelableArrayListExtra("key_parcel_list", parcels);
        activity.startActivity(intent);
    }

    public static void goCenterTVActivity(Activity activity, ForumParcel forumParcel) {
        // CenterTVActivity has two entry forms: this one passes a ForumParcel under "key_parcel",
        // and the next passes a bare id under "key_long".
        Intent intent = new Intent(activity, CenterTVActivity.class);
        intent.putExtra("key_parcel", forumParcel);
        activity.startActivity(intent);
    }

    public static void goCenterTVActivity(Activity activity, long subjectId) {
        Intent intent = new Intent(activity, CenterTVActivity.class);
        intent.putExtra("key_long", subjectId);
        activity.startActivity(intent);
    }

    /**
     * 明星中心跳转片列表
     */
    public static void goCenterTVRepActorListActivity(Activity activity, long actorId) {
        Intent intent = new Intent(activity, CenterTVRepActorListActivity.class);
        intent.putExtra("key_long", actorId);
        activity.startActivity(intent);
    }

    /**
     * 打开明星中心
     */
    public static void goCenterStarActivity(Context activity, long actorId) {
        // Same target and key as goStarCenterActivity, but it accepts any Context. Without a
        // NEW_TASK flag, that context should be an Activity.
        Intent intent = new Intent(activity, CenterStarActivity.class);
        intent.putExtra("key_long", actorId);
        activity.startActivity(intent);
    }

    /**
     * 打开明星中心（当前用户userId打开；页面只读明星id）
     */
    public static void goCenterStarActivity(Context activity, long userId, long actorId) {
        goCenterStarActivity(activity, actorId);
    }

    /**
     * 发表帖子
     */
    public static void goPublishArticleActivity(Activity activity) {
        // PublishActivity in mode 5. The dynamic helper uses 4, and the topic helper uses 6 with a
        // TopicParcel.
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("key_integer", 5);
        activity.startActivity(intent);
    }

    /**
     * 发表动态--明星动态
     */
    public static void goPublishDynamicActivity(Activity activity) {
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("key_integer", 4);
        activity.startActivity(intent);
    }

    /**
     * 发表动态--话题进入
     */
    public static void goPublishTopicActivity(Activity activity, TopicParcel parcel) {
        // Mode 6 is the only publish mode that also carries a parcel.
        Intent intent = new Intent(activity, PublishActivity.class);
        intent.putExtra("key_integer", 6);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 动态--添加关注
     */
    public static void goDynamicAddFollowActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DynamicFollowActivity.class));
    }

    public static void goHtmlActivity(Context activity, String urlAll, boolean isNewTask) {
        // HtmlActivity in mode 2 with the URL. isNewTask adds FLAG_ACTIVITY_NEW_TASK for callers
        // outside an Activity.
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_string", urlAll);
        intent.putExtra("key_integer", 2);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void goHtmlActivity(Context activity, String urlAll, String title, boolean
            isShow) {
        // Also mode 2, plus the title under "key_string_one" and isShow under "key_boolean"; this
        // overload has no new-task option.
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_string", urlAll);
        intent.putExtra("key_string_one", title);
        intent.putExtra("key_integer", 2);
        intent.putExtra("key_boolean", isShow);
        activity.startActivity(intent);
    }

    public static void goHtmlAndShareActivity(Activity activity, String urlShare, String
            urlShareImg) {
        // Mode 3 is used by all three share helpers: the share URL goes under "key_string" and the
        // image URL under "key_string_one".
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_string", urlShare);
        intent.putExtra("key_string_one", urlShareImg);
        intent.putExtra("key_integer", 3);
        activity.startActivity(intent);
    }

    public static void goHtmlAndShareActivity(Context activity, String urlShare, String
            urlShareImg, String shareTitle, boolean isNewTask) {
        // Mode 3 with the share title under "key_string_two"; isNewTask decides whether the
        // NEW_TASK flag is added.
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_string", urlShare);
        intent.putExtra("key_string_one", urlShareImg);
        intent.putExtra("key_string_two", shareTitle);
        intent.putExtra("key_integer", 3);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void goHtmlAndShareActivity(Context activity, String urlShare, String
            urlShareImg, String shareTitle) {
        // Builds the same intent as the previous overload called with isNewTask false.
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_string", urlShare);
        intent.putExtra("key_string_one", urlShareImg);
        intent.putExtra("key_string_two", shareTitle);
        intent.putExtra("key_integer", 3);
        activity.startActivity(intent);
    }

    public static void goUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoActivity.class));
    }

    public static void goMyMessageActivity(Activity activity, int like, int reply, int fans, int
            reward, int at, int sys) {
        Intent intent = new Intent(activity, MyMessageActivity.class);
        // The six counts are ints stored under "key_string_*" keys, so the receiver must read them
        // with getIntExtra. The like count uses the key spelled "key_string_lick".
        intent.putExtra("key_string_lick", like);
        intent.putExtra("key_string_reply", reply);
        intent.putExtra("key_string_fans", fans);
        intent.putExtra("key_string_reward", reward);
        intent.putExtra("key_string_at", at);
        intent.putExtra("key_string_sys", sys);
        activity.startActivity(intent);
    }

    public static void goMyInfoBindActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoBindActivity.class));
    }

    public static void goResetPasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyInfoResetPasswordActivity.class));
    }

    public static void goCityActivity(Activity activity, int requestCode) {
        // Starts CityActivity for a result tagged with requestCode, which returns to the caller's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, CityActivity.class), requestCode);
    }

    public static void goPhoneCodeActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhoneCodeActivity.class),
                requestCode);
    }

    public static void goUserActivity(Context context, long userId) {
        // Routes through goZiMuZuIndexActivity, so the same own-profile versus other-profile
        // choice applies.
        goZiMuZuIndexActivity(context, userId);
    }

    public static void goReplyActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyReplyActivity.class));
    }

    public static void goPostedActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyPostActivity.class));
    }

    public static void goSilverCoinRecActivity(Activity context) {
        context.startActivity(new Intent(context, SilverCoinRecActivity.class));
    }

    public static void goLevelUpRecActivity(Activity context) {
        context.startActivity(new Intent(context, MyLevelUpRecActivity.class));
    }

    public static void goCollectionctivity(Activity context) {
        context.startActivity(new Intent(context, CollectionActivity.class));
    }

    public static void goMyCommentActivity(Activity context) {
        context.startActivity(new Intent(context, MyCommentActivity.class));
    }

    public static void goMyFensiActivity(Activity context) {
        context.startActivity(new Intent(context, MyFensiActivity.class));
    }

    public static void goSystemActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SystemMessageActivity.class));
    }

    public static void goMyLikeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyLikeActivity.class));
    }

    public static void goMyRewardActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyRewardActivity.class));
    }

    public static void goMyAtActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyAtActivity.class));
    }

    public static void goNoticeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NoticeActivity.class));
    }

    public static void goDynamicActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyDynamicMainActivity.class));
    }

    public static void goDynamicContentActitity(Activity context, int actionFlag) {
        Intent intent = new Intent(context, DynamicContentActitity.class);
        // Uses the literal key "actionFlag" rather than "key_integer", so the receiver must read
        // that exact key.
        intent.putExtra("actionFlag", actionFlag);
        context.startActivity(intent);
    }

    public static void goDownloadActivity(Context context, int actionFlag) {
        Intent intent = new Intent(context, DownloadMainActivity.class);
        // Here actionFlag is stored under "key_integer", not under a literal "actionFlag" key.
        intent.putExtra("key_integer", actionFlag);
        context.startActivity(intent);
    }

    public static void goFansActivity(Activity context, long userId) {
        Intent intent = new Intent(context, FansActivity.class);
        // The fans, focus, star and series helpers all pass the user id under "key_long".
        intent.putExtra("key_long", userId);
        context.startActivity(intent);
    }

    public static void goFocusActivity(Activity activity, long userId) {
        Intent intent = new Intent(activity, FocusActivity.class);
        intent.putExtra("key_long", userId);
        activity.startActivity(intent);
    }

    public static void goStarActivity(Activity activity, long userId) {
        Intent intent = new Intent(activity, StarActivity.class);
        intent.putExtra("key_long", userId);
        activity.startActivity(intent);
    }

    public static void goSeriesActivity(Activity activity, long userId) {
        Intent intent = new Intent(activity, SeriesActivity.class);
        intent.putExtra("key_long", userId);
        activity.startActivity(intent);
    }

    public static void goUserInfoSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MySettingActivity.class));
    }

    /**
     * 显示单独资讯
     */
    public static void goNewsInfoDetailOneActivity(Context activity, InfoView4ListParcel parcel,
                                                   boolean isNewTask) {
        // Mode 0 under "key_integer" goes with an InfoView4ListParcel in "key_parcel". In these
        // news helpers the mode and parcel class always travel together: 0 with
        // InfoView4ListParcel, 1 with ReportView4ListParcel.
        Intent intent = new Intent(activity, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 0);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 显示单独资讯
     */
    public static void goNewsInfoDetailOneActivity(Context activity, InfoView4ListParcel parcel) {
        // Builds the same intent as the isNewTask overload called with false.
        Intent intent = new Intent(activity, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 0);
        activity.startActivity(intent);
    }

    /**
     * 显示资讯 直接跳转到评论
     */
    public static void goNewsInfoDetailOneActivity(Activity activity, ReportView4ListParcel
            parcel, int type) {
        // Mode 1 pairs with a ReportView4ListParcel and adds type under "key_integer_one".
        Intent intent = new Intent(activity, NewsDetailOneActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_integer_one", type);
        activity.startActivity(intent);
    }

    /**
     * 显示组图资讯
     */
    public static void goNewsInfoDetailMultiActivity(Context activity, InfoView4ListParcel
            parcel, boolean isNewTask) {
        // Uses the same mode 0 and parcel key as the single-news helper but targets
        // NewsDetailMultiActivity.
        Intent intent = new Intent(activity, NewsDetailMultiActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 0);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 显示组图资讯
     */
    public static void goNewsInfoDetailMultiActivity(Context activity, InfoView4ListParcel
            parcel) {
        Intent intent = new Intent(activity, NewsDetailMultiActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 0);
        activity.startActivity(intent);
    }

    /**
     * 资讯评论
     */
    public static void goNewsCommentsActivity(Activity activity, InfoView4ListParcel parcel) {
        // Same convention on NewsCommentActivity: 0 with an InfoView4ListParcel here, 1 with a
        // ReportView4ListParcel in the next overload.
        Intent intent = new Intent(activity, NewsCommentActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 0);
        activity.startActivity(intent);
    }

    /**
     * 报道评论
     */
    public static void goNewsCommentsActivity(Activity activity, ReportView4ListParcel parcel) {
        Intent intent = new Intent(activity, NewsCommentActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_integer", 1);
        activity.startActivity(intent);
    }

    /**
     * 四大权威评分排名
     */
    public static void goNewsRatingRankedActivity(Context activity, boolean isNewTask) {
        Intent intent = new Intent(activity, NewsRatingRankedActivity.class);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 四大权威评分排名
     */
    public static void goNewsRatingRankedActivity(Context activity) {
        activity.startActivity(new Intent(activity, NewsRatingRankedActivity.class));
    }

    /**
     * 跳转到资讯其它功能
     */
    public static void goNewsOtherActivity(Context activity, int from) {
        Intent intent = new Intent(activity, NewsBaseActivity.class);
        intent.putExtra("key_integer", from);
        activity.startActivity(intent);
    }

    /**
     * 打开活动，从普通Activity
     */
    public static void goNewsWelfareHtmlActivity(Activity activity, String url) {
        // This Activity overload opens HtmlActivity in mode 1, while the two Context overloads
        // below open WeiMaoHtmlActivity. The target screen therefore depends on which overload is
        // chosen.
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_string", url);
        activity.startActivity(intent);
    }

    /**
     * 打开活动,从Broadcast
     */
    public static void goNewsWelfareHtmlActivity(Context activity, String url, boolean isNewTask) {
        // The URL goes under "key_string" with no mode value; isNewTask adds NEW_TASK for callers
        // without an Activity.
        Intent intent = new Intent(activity, WeiMaoHtmlActivity.class);
        intent.putExtra("key_string", url);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 打开活动，从登录
     */
    public static void goNewsWelfareHtmlActivity(Context activity) {
        // Starts WeiMaoHtmlActivity with no URL extra at all.
        activity.startActivity(new Intent(activity, WeiMaoHtmlActivity.class));
    }


    /**
     * 电视粉去哪了
     */
    public static void goTTDBHtmlActivity(Context activity) {
        activity.startActivity(new Intent(activity, TTDBHtmlActivity.class));
    }

    public static void goTVDetailActivity(Context from, SeasonIndexParcel to) {
        // Defaults needRevert to false.
        goTVDetailActivity(from, to, false);
    }

    public static void goTVDetailActivity(Context from, SeasonIndexParcel to, boolean needRevert) {
        Intent intent = new Intent(from, DramaDetailActivity.class);
        intent.putExtra("key_boolean", needRevert);
        // to must be non-null: its id is read here, before the login check, and goes under
        // "key_long".
        intent.putExtra("key_long", to.getId());
        // When isLogin() is false, the built intent is dropped and the login screen opens instead.
        // Nothing here retries the detail screen after login.
        if (isLogin()) {
            from.startActivity(intent);
        } else {
            goLoginActivityAndToast(from);
        }
    }

    public static void goMovieDetailActivity(final Context from, long seasonId) {
        // Same login gate as the drama detail helpers, with the season id under "key_long" for
        // MovieDetailActivity.
        Intent intent = new Intent(from, MovieDetailActivity.class);
        intent.putExtra("key_long", seasonId);
        if (isLogin()) {
            from.startActivity(intent);
        } else {
            goLoginActivityAndToast(from);
        }
    }


    /**
     * 打开剧概要 电影
     */
    public static void goDramaSummaryActivity(final Context from, SeasonDetailParcel parcel) {
        Intent intent = new Intent(from, DramaSummaryActivity.class);
        intent.putExtra("key_parcel", parcel);
        // false under "key_boolean" goes with a SeasonDetailParcel, and the VideoDetailParcel
        // overload writes true. That flag is the only extra that tells the two parcel classes
        // apart in "key_parcel".
        intent.putExtra("key_boolean", false);
        from.startActivity(intent);
    }

    /**
     * 打开剧概要  视频
     */
    public static void goDramaSummaryActivity(final Context from, VideoDetailParcel parcel) {
        Intent intent = new Intent(from, DramaSummaryActivity.class);
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_boolean", true);
        from.startActivity(intent);
    }

    /**
     * 打开Tv详情页面
     */
    public static void goTVDetailActivity(final Context from, long seasonId, boolean isNewTask,
                                          boolean needRevert) {
        Intent intent = new Intent(from, DramaDetailActivity.class);
        // needRevert goes under "key_boolean" and the season id under "key_long", matching the
        // SeasonIndexParcel overload.
        intent.putExtra("key_boolean", needRevert);
        intent.putExtra("key_long", seasonId);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // FLAG_ACTIVITY_NEW_TASK is applied before the login check. If the user is not logged in,
        // the flagged intent is discarded and the login screen is started with the same flag.
        if (isLogin()) {
            from.startActivity(intent);
        } else if (isNewTask) {
            from.startActivity(new Intent(from, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            goLoginActivityAndToast(from);
        }
    }

    /**
     * 打开Tv详情页面
     */
    public static void goTVDetailActivity(Context from, long seasonId) {
        // Defaults needRevert to false. This resolves to the three-argument overload, which has no
        // new-task handling.
        goTVDetailActivity(from, seasonId, false);
    }

    public static void goTVDetailActivity(final Context from, long seasonId, boolean needRevert) {
        Intent intent = new Intent(from, DramaDetailActivity.class);
        intent.putExtra("key_boolean", needRevert);
        intent.putExtra("key_long", seasonId);
        if (isLogin()) {
            from.startActivity(intent);
        } else {
            goLoginActivityAndToast(from);
        }
    }

    /**
     * 打开视频详情页面
     */
    public static void goVideoDetail(Context from, long seasonId, boolean isNewTask) {
        // No login gate here, unlike the drama detail helpers. The id goes under "key_long", and
        // isNewTask adds the flag.
        Intent intent = new Intent(from, VideoDetailActivity.class);
        intent.putExtra("key_long", seasonId);
        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /**
     * 打开视频详情页面
     */
    public static void goVideoDetail(Context from, long seasonId) {
        Intent intent = new Intent(from, VideoDetailActivity.class);
        intent.putExtra("key_long", seasonId);
        from.startActivity(intent);
    }

    /**
     * 打开视频详情页面
     */
    public static void goVideoDetailFormAlbum(Context from, long seasonId, boolean
            isNewTask, long albumId) {
        Intent intent = new Intent(from, VideoDetailActivity.class);
        intent.putExtra("key_long", seasonId);
        // Here isNewTask is written as the "key_boolean" extra and never becomes an intent flag.
        // The album id uses the literal key "albumId".
        intent.putExtra("key_boolean", isNewTask);
        intent.putExtra("albumId",albumId);
        from.startActivity(intent);
    }
    /**
     * 打开Tv播放本地页面
     */
    public static void goTVPlayLocalActivity(Activity activity, TvPlayParcelUpdate parcel) {
        Intent intent = new Intent(activity, TVPlayActivity.class);
        // TVPlayActivity in mode 0 under "key_integer"; the network helpers use mode 1 with the
        // same key and parcel slot.
        intent.putExtra("key_integer", 0);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 打开Tv播放本地页面
     */
    public static void goTVIJJLocalActivity(Activity activity, TvPlayParcelUpdate parcel) {
        // Same mode 0 and extras as the local TVPlayActivity helper, sent to TVIJKPlayActivity
        // instead.
        Intent intent = new Intent(activity, TVIJKPlayActivity.class);
        intent.putExtra("key_integer", 0);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 跳转到主页面
     */
    public static void goMainActivity(Context context) {
        // A plain start with no flags, unlike goHome, which clears the stack above the home
        // screen.
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * 打开Tv播放网络页面
     */
    public static void goTVPlayNetworkActivity(Activity activity, TvPlayParcelUpdate parcel) {
        Intent intent = new Intent(activity, TVPlayActivity.class);
        // Mode 1. This overload and the next put different parcel classes, TvPlayParcelUpdate and
        // TVPlayParcel, under the same "key_parcel".
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 打开Tv播放网络页面
     */
    public static void goTVPlayNetworkActivity(Activity activity, TVPlayParcel parcel) {
        Intent intent = new Intent(activity, TVPlayActivity.class);
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 用网页播放
     */
    public static void goTVPlayHtmlActivity(Context activity, PlayUrlParcel parcel, String name) {
        Intent intent = new Intent(activity, TVPlayHtmlActivity.class);
        // The parcel goes under "key_parcel" and name under "key_string_one"; "key_string" is left
        // unset.
        intent.putExtra("key_parcel", parcel);
        intent.putExtra("key_string_one", name);
        activity.startActivity(intent);
    }

    /**
     * 需要解析地址的片源（百度云、PPTV、乐视云），结果按requestCode返回
     */
    public static void goPrometheusActivity(Activity activity, TVPlayParcel parcel, int requestCode) {
        Intent intent = new Intent(activity, PrometheusActivity.class);
        intent.putExtra("key_parcel", parcel);
        // Started for a result, so the caller's onActivityResult receives requestCode once
        // PrometheusActivity finishes.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开Tv播放网络页面
     */
    public static void goTVIJKPlayNetworkActivity(Activity activity, TvPlayParcelUpdate parcel) {
        Intent intent = new Intent(activity, TVIJKPlayActivity.class);
        // Mode 1 on TVIJKPlayActivity with a TvPlayParcelUpdate.
        intent.putExtra("key_integer", 1);
        intent.putExtra("key_parcel", parcel);
        activity.startActivity(intent);
    }

    /**
     * 打开单独一季。
     */
    public static void goOnSeasonActivity(Activity activity, DownloadVideoParcel parcel) {
        // parcel must be non-null, because its season id is read before the screen starts.
        Intent intent = new Intent();
        intent.setClass(activity, OneSeasonTVNewActivity.class);
        // Only the season id travels, under "key_string" as in the String overload below.
        intent.putExtra("key_string", parcel.getSeasonId());
        activity.startActivity(intent);

    }

    /**
     * 打开单独一季。
     */
    public static void goOnSeasonActivity(Activity activity, String seasonId) {
        Intent intent = new Intent();
        intent.setClass(activity, OneSeasonTVNewActivity.class);
        // The id goes under "key_string" as a String, so callers holding a numeric id must convert
        // it first.
        intent.putExtra("key_string", seasonId);
        activity.startActivity(intent);

    }

    /**
     * 打开类型显示页面
     */
    public static void goTypeMoreActivity(Context activity, String type, String title) {
        Intent intent = new Intent(activity, TypeMoreActivity.class);
        // type goes under "key_string" and title under "key_string_two"; "key_string_one" is not
        // set.
        intent.putExtra("key_string", type);
        intent.putExtra("key_string_two", title);
        activity.startActivity(intent);
    }

    /**
     * 打开专题页
     */
    public static void goSpecialActivity(Context activity, long id, String type) {
        Intent intent = new Intent(activity, SpecialActivity.class);
        // This helper writes the literal keys "id" (a long) and "type" (a String), not the shared
        // "key_*" names.
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * 打开专题页（按请求地址加载）
     */
    public static void goSpecialActivity(Context activity, String requestUrl, String title, String coverUrl, String brief) {
        // The class is fully qualified because the imported SpecialActivity name already refers to
        // the main.special screen. This one targets the ui.TV.type screen and uses "key_url" and
        // "key_bridf" for the cover and brief.
        Intent intent = new Intent(activity, com.braneren.rrmj.society.ui.TV.type.SpecialActivity.class);
        intent.putExtra("key_string", requestUrl);
        intent.putExtra("key_string_two", title);
        intent.putExtra("key_url", coverUrl);
        intent.putExtra("key_bridf", brief);
        activity.startActivity(intent);
    }

    /**
     * 打开专题列表页
     */
    public static void goSpecialListActivity(Context activity) {
        activity.startActivity(new Intent(activity, SpecialListActivity.class));
    }

    /**
     * 打开指定论坛
     */
    public static void goCommuntDetailActivity2(Activity activity, int variable, ForumParcel
            forumParcel) {
        // Builds exactly the same intent as goCommunityDetailActivity.
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        intent.putExtra("key_integer", variable);
        intent.putExtra("key_parcel", forumParcel);
        activity.startActivity(intent);
    }

    /**
     * 动态首页发现
     */
    public static void goDynamicDiscoverActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DynamicDiscoverActivity.class));
    }

    /**
     * 跳转到资讯列表，首页
     */
    public static void goNewsListActivity(Context activity) {
        activity.startActivity(new Intent(activity, NewsListActivity.class));
    }

    /**
     * 我的服务
     */
    public static void goMyServerActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MyServerActivity.class));
    }

    /**
     * 播放排行
     */
    public static void goPalyTourRankingActivity(Activity activity, long seasonId) {
        Intent intent = new Intent(activity, PlayTourRankingActivity.class);
        intent.putExtra("key_long", seasonId);
        activity.startActivity(intent);
    }

    /**
     * 当前登录用户进入自己的主页，否则进入他人主页
     */
    public static void goZiMuZuIndexActivity(Context context, long userId, String name) {
        // Delegates to the two-argument overload, so the same session comparison decides the
        // target screen.
        goZiMuZuIndexActivity(context, userId);
    }

    public static void goZiMuZuIndexActivity(Context context, long userId) {
        Intent intent;
        // UserSession.getSession() is dereferenced without a null check, so a session object must
        // exist. For example, with session userId 42, passing 42 opens UserIndexActivity and 43
        // opens ZiMuZuIndexActivity; both receive the id under "key_long".
        if (userId == UserSession.getSession().userId) {
            intent = new Intent(context, UserIndexActivity.class);
        } else {
            intent = new Intent(context, ZiMuZuIndexActivity.class);
        }
        intent.putExtra("key_long", userId);
        context.startActivity(intent);
    }

    /**
     * 打开指定类型的明星列表
     */
    public static void goSubjectDetailListActivity(Context context, long selectId) {
        Intent intent = new Intent(context, SubjectDetailListActivity.class);
        intent.putExtra("key_long", selectId);
        context.startActivity(intent);
    }

    public static void goUperAlbumDetailActivity(Context context, long selectId) {
        Intent intent = new Intent(context, UperAlbumDetailActivity.class);
        // Uploader albums take a numeric id under "key_long", whereas the official album helpers
        // below take a String id under "key_string".
        intent.putExtra("key_long", selectId);
        context.startActivity(intent);
    }

    /**
     * 打开官方专辑
     */
    public static void goOfficalAlbumDetailActivity(Context context, String selectId, String
            titleUrl) {
        Intent intent = new Intent(context, OfficalAlbumDetailActivity.class);
        // The official album id is a String under "key_string", with titleUrl under
        // "key_string_one".
        intent.putExtra("key_string", selectId);
        intent.putExtra("key_string_one", titleUrl);
        context.startActivity(intent);
    }

    /**
     * 打开官方专辑
     */
    public static void goOfficalAlbumDetailActivity(Context context, String selectId, String
            titleUrl, String title) {
        Intent intent = new Intent(context, OfficalAlbumDetailActivity.class);
        intent.putExtra("key_string", selectId);
        intent.putExtra("key_string_one", titleUrl);
        // Adds title under "key_string_two" to the two-string intent.
        intent.putExtra("key_string_two", title);
        context.startActivity(intent);
    }

    public static void goAlbumListActivity(Context context, String key, int from) {
        Intent intent = new Intent(context, AlbumListActivity.class);
        // key goes under "key_string" and from under "key_integer".
        intent.putExtra("key_string", key);
        intent.putExtra("key_integer", from);
        context.startActivity(intent);
    }

    public static void goGetVideoByTagActivity(Activity context, long selectId, String tag) {
        Intent intent = new Intent(context, ViedoByTagListActivity.class);
        intent.putExtra("key_long", selectId);
        intent.putExtra("key_string", tag);
        context.startActivity(intent);
    }

    /**
     * 首页更多
     */
    public static void goMeiJuMoreActivity(Context context, int actionFlag, String mTitle) {
        Intent intent = new Intent(context, MeiJuMoreActivity.class);
        // actionFlag goes under "key_integer" with the title under "key_string". The overloads
        // below omit the title or add type under "key_integer_two".
        intent.putExtra("key_integer", actionFlag);
        intent.putExtra("key_string", mTitle);
        context.startActivity(intent);
    }

    /**
     * 首页更多
     */
    public static void goMeiJuMoreActivity(Context context, int actionFlag) {
        Intent intent = new Intent(context, MeiJuMoreActivity.class);
        intent.putExtra("key_integer", actionFlag);
        context.startActivity(intent);
    }

    /**
     * 首页更多
     */
    public static void goMeiJuMoreActivity(Context context, int actionFlag, int type) {
        Intent intent = new Intent(context, MeiJuMoreActivity.class);
        intent.putExtra("key_integer", actionFlag);
        intent.putExtra("key_integer_two", type);
        context.startActivity(intent);
    }

    /**
     * 剧库更多-》电影
     */
    public static void goCategoryMovieActivity(Context context, List<CategoryItem> list, int
            position, String mTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        // The category code string under "key_string_two" marks the branch: "MOVIE" here, and
        // "USK", "JP" and "TH" in the helpers below. Only this helper passes an item list, which
        // must be an ArrayList at run time for the cast to succeed.
        intent.putExtra("key_string_two", "MOVIE");
        intent.putParcelableArrayListExtra("key_parcel_list", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("key_integer_one", position);
        intent.putExtra("key_string", mTitle);
        context.startActivity(intent);
    }

    /**
     * 剧库更多-》美剧
     */
    public static void goCategoryUSKActivity(Context context, int position, String mTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        // No "key_parcel_list" is sent with this code, unlike the MOVIE helper; only position and
        // title go along.
        intent.putExtra("key_string_two", "USK");
        intent.putExtra("key_integer_one", position);
        intent.putExtra("key_string", mTitle);
        context.startActivity(intent);
    }

    /**
     * 剧库更多-》日剧
     */
    public static void goCategoryJPActivity(Context context, int position, String mTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "JP");
        intent.putExtra("key_integer_one", position);
        intent.putExtra("key_string", mTitle);
        context.startActivity(intent);
    }

    /**
     * 剧库更多-》泰剧
     */
    public static void goCategoryTHActivity(Context context, int position, String mTitle) {
        Intent intent = new Intent(context, CategoryTypeActivity.class);
        intent.putExtra("key_string_two", "TH");
        intent.putExtra("key_integer_one", position);
        intent.putExtra("key_string", mTitle);
        context.startActivity(intent);
    }

    /**
     * 美剧排行
     */
    public static void goNewsRankingActivity(Activity activity, long type) {
        Intent intent = new Intent(activity, NewsRankingActivity.class);
        intent.putExtra("key_long", type);
        activity.startActivity(intent);
    }

    /**
     * 剧库类别选择
     */
    public static void goOtherCategoryActivity(Context context, CategoryParcel categoryParcel,
                                               boolean actionFlag) {
        // The two overloads differ in parcel class and in whether actionFlag is a boolean under
        // "key_boolean" or an int under "key_integer".
        Intent intent = new Intent(context, OtherCategoryActivity.class);
        intent.putExtra("key_parcel", categoryParcel);
        intent.putExtra("key_boolean", actionFlag);
        context.startActivity(intent);
    }

    /**
     * 剧库类别选择
     */
    public static void goOtherCategoryActivity(Context context, CategoryMainParcel
            categoryMainParcel, int actionFlag) {
        Intent intent = new Intent(context, OtherCategoryActivity.class);
        intent.putExtra("key_parcel", categoryMainParcel);
        intent.putExtra("key_integer", actionFlag);
        context.startActivity(intent);
    }

    /**
     * 打开剧评
     */
    public static void goDramaDetailCommentActivity(Context context, long type) {
        Intent intent = new Intent(context, DramaCommentActivity.class);
        intent.putExtra("key_long", type);
        context.startActivity(intent);
    }

    /**
     * 投稿
     */
    public static void goontributeActivity(Context context) {
        context.startActivity(new Intent(context, ContributeActivity.class));
    }

    /**
     * 打开订阅页面
     */
    public static void goManageUPSubscribeActivity(Context context, int variable) {
        Intent intent = new Intent(context, ManageUPSubscribeActivity.class);
        intent.putExtra("key_integer", variable);
        context.startActivity(intent);
    }

    /**
     * 建议反馈
     */
    public static void goMySettingAdviceActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MySettingAdviceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 关于
     */
    public static void goMySettingAboutActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MySettingAboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * QA问答
     *
     * @param type    true 为设置 false为反馈
     */
    public static void goFQAActivity(Context context, String from, boolean type) {
        Intent intent = new Intent();
        intent.setClass(context, FAQActivity.class);
        // type goes under "key_boolean" and from under "key_string".
        intent.putExtra("key_boolean", type);
        intent.putExtra("key_string", from);
        context.startActivity(intent);

    }

    /**
     * 排行榜
     */
    public static void goRankingListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的等级
     */
    public static void goMyLevelActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MySilverCoinLevelActivity.class);
        // The URL is fetched from ApiUrls at call time. goSilverCoinActivity opens the same
        // screen, so the two differ only in the URL passed.
        intent.putExtra("key_string", ApiUrls.getMyLevelUrl());
        context.startActivity(intent);
    }


    /**
     * 我的银币
     */
    public static void goSilverCoinActivity(Activity activity) {
        Intent intent = new Intent(activity, MySilverCoinLevelActivity.class);
        intent.putExtra("key_string", ApiUrls.getSilverCoinUrl());
        activity.startActivity(intent);
    }


    /**
     * ----分类页面
     */
    public static void goRankTopMainActivity(Context context, int position, CategoryMainParcel
            data, int mainPosition, boolean categoryType) {
        Intent intent = new Intent(context, RankTopMainActivity.class);
        // position goes under "key_integer" but mainPosition under the literal key "mainPosition";
        // categoryType goes in "key_boolean" and data in "key_parcel".
        intent.putExtra("key_integer", position);
        intent.putExtra("mainPosition", mainPosition);
        intent.putExtra("key_boolean", categoryType);
        intent.putExtra("key_parcel", data);
        context.startActivity(intent);
    }


    /**
     * 推荐剧库
     */
    public static void goCategorySelectActivity(Context context) {
        context.startActivity(new Intent(context, CategorySelectActivity.class));
    }


    public static boolean isLogin() {
        // Returns true only when a session exists and its token is non-empty; TextUtils.isEmpty
        // counts both null and zero-length tokens as empty. The session is fetched twice, once for
        // the null check and once for the token.
        return UserSession.getSession() != null && !TextUtils.isEmpty(UserSession.getSession().token);
    }

    /**
     * 弹出相关推荐
     */
    public static void goMoreRecomActivity(FragmentActivity
                                                   fragmentActivity, List<RecommentViewParcel>
                                                   recommentViewParcelList) {
        // The list is passed in the arguments Bundle and must be an ArrayList at run time for the
        // cast. Arguments are set before show() so they are in place when the dialog is added. The
        // tag "MORE_RECOM" lets the fragment manager find the dialog later by tag.
        Bundle bundle = new Bundle();
        DialogMoreRecom dialogMoreRecom = new DialogMoreRecom();
        bundle.putParcelableArrayList("key_parcel_list", (ArrayList<? extends Parcelable>) recommentViewParcelList);
        dialogMoreRecom.setArguments(bundle);
        dialogMoreRecom.show(fragmentActivity.getSupportFragmentManager(), "MORE_RECOM");
    }

    /**
     * 话题首页
     */
    public static void goTopicMainActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TopicMainActivity.class));
    }

    /**
     * 话题详情，按话题标题打开
     */
    public static void goTopicDetailActivity(Context activity, String topicTitle) {
        // Topics are addressed by their title string under "key_string", not by an id.
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("key_string", topicTitle);
        activity.startActivity(intent);
    }

    /**
     * 参与话题讨论
     */
    public static void goTopicCommentActivity(Context activity, TopicParcel topicParcel) {
        Intent intent = new Intent(activity, TopicCommentActivity.class);
        intent.putExtra("key_parcel", topicParcel);
        activity.startActivity(intent);
    }

    /**
     * 话题评论详情
     */
    public static void goTopicCommentDetailActivity(Context activity, TopicCommentParcel commentParcel) {
        Intent intent = new Intent(activity, TopicCommentDetailActivity.class);
        intent.putExtra("key_parcel", commentParcel);
        activity.startActivity(intent);
    }

    /**
     * 剧集下载（选集）
     */
    public static void goVideoDownload(Context activity, SeasonDetailParcel seasonDetailParcel) {
        // The full SeasonDetailParcel goes under "key_parcel"; unlike the drama detail helpers,
        // there is no login check here.
        Intent intent = new Intent(activity, VideoDownloadActivity.class);
        intent.putExtra("key_parcel", seasonDetailParcel);
        activity.startActivity(intent);
    }
}
