/*
 * Builds server endpoint and web page addresses by joining the static url with a fixed path on
 * each call, so reassigning url redirects every address built afterwards while strings already
 * built keep the old base. baseUrl is read from the string resource once at class initialisation,
 * calling CApplication.getContext() at that moment, and url starts equal to it. Paths are appended
 * with no separator, so url must end with a slash: base B/ gives B/user/info. Ids enter query
 * strings by plain string conversion; page addresses and tokens pass through Uri.encode. Shared
 * ticket strings and the channel and security constants also live here.
 */
package com.braneren.rrmj.society.network.api;

import android.net.Uri;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;

/**
 * 接口地址。根地址是设置项 R.string.api_base_url(形如 http://127.0.0.1:8089/)，运行时读出；
 * 各地址都在调用时由 url 加上接口路径拼成。
 */
public class ApiUrls {

    /** 设置中的接口根地址 */
    public static String baseUrl = CApplication.getContext().getString(R.string.api_base_url);
    /** 当前使用的接口根地址；BaseActivity 在页面重建时保存、恢复它 */
    public static String url = baseUrl;
    /** GetTicketTask 取得的票据；BaseActivity 在页面重建时保存、恢复它 */
    public static String dynmicKey = "";
    /** 请求签名所用的票据，GetTicketTask 取得后写入 */
    public static String signKey = "";

    /** 渠道名，请求头 clientType 为 "android_" 加上它 */
    public static final String CLIENT_TYPE = "default";
    /**
     * Alias of CLIENT_TYPE; RrmjApiURLConstant.CHANNEL_NAME is also initialised from CLIENT_TYPE,
     * so all three hold the same text.
     */
    public static final String clientType = CLIENT_TYPE;
    /** 发帖、回复、注册时带上的 securityCode */
    public static final String SECURITY_CODE = "android";
    /**
     * Alias of SECURITY_CODE; both names yield the same constant.
     */
    public static final String securityCode = SECURITY_CODE;
    /** 网页页面未给地址时显示的空白页 */
    public static final String DEFAULT_WEB_URL = "about:blank";

    /** 服务器时间(毫秒) */
    public static long currentTimestamp() {
        // Delegates to RrmjApiURLConstant, which adds the stored server-minus-local offset to
        // System.currentTimeMillis(); before an offset is set this is plain local time.
        return RrmjApiURLConstant.getServiceTime();
    }

    /** 剧集首页的缓存按首页地址存取 */
    public static String getTvDramaCacheUrl() {
        // Uses the drama index address itself as the cache key, so a change of url also changes
        // the key and entries stored under the old base are no longer matched.
        return getTvDramaIndexUrl();
    }

    // -------- 带参数的网页地址 --------

    public static String getShareUrl(String pageUrl) {
        // The page address is percent-encoded so its own ?, & and = do not split this query; for
        // example a&b is sent as a%26b.
        return url + "share/page?url=" + Uri.encode(pageUrl);
    }

    public static String getAlbumShareUrl(Object albumId) {
        // The id is appended by string conversion without encoding, so a null id becomes the text
        // null; the same holds for the other id-based share and page builders here.
        return url + "share/album?id=" + albumId;
    }

    public static String getSeasonShareUrl(Object seasonId) {
        return url + "share/season?id=" + seasonId;
    }

    public static String getVideoShareUrl(Object videoId) {
        // Same address as RrmjApiURLConstant.getVideoShareURL for the same id.
        return url + "share/video?id=" + videoId;
    }

    public static String getUserShareUrl(Object userId) {
        return url + "share/user?id=" + userId;
    }

    public static String shareUrl(Object subjectId) {
        return url + "share/subject?id=" + subjectId;
    }

    public static String newsShareUrl(Object newsId) {
        return url + "share/news?id=" + newsId;
    }

    public static String newsShareUrl(Object newsId, Object userId) {
        // Extends the one-argument form to share/news?id=N&userId=U; the user id is not encoded
        // either.
        return newsShareUrl(newsId) + "&userId=" + userId;
    }

    public static String newsWebUrl(Object newsId) {
        return url + "page/news?id=" + newsId;
    }

    public static String shareLogUrl(Object newsId) {
        return url + "share/log?id=" + newsId;
    }

    public static String reportShareUrl(Object reportId) {
        return url + "share/report?id=" + reportId;
    }

    public static String getReportUrl(Object reportId) {
        return url + "page/report?id=" + reportId;
    }

    public static String getReportDetailUrl(Object reportId) {
        return url + "page/reportDetail?id=" + reportId;
    }

    public static String getNewsDetailUrl(Object newsId, String token) {
        // Only the token is encoded; the id is joined as plain text.
        return url + "page/newsDetail?id=" + newsId + "&token=" + Uri.encode(token);
    }

    public static String getInfoUrl(Object infoId, String token) {
        // Same shape as getNewsDetailUrl: raw id, encoded token.
        return url + "page/info?id=" + infoId + "&token=" + Uri.encode(token);
    }

    // -------- 接口 --------

    public static String addSeasonFavoriteUrl() {
        // The builders from here on take no arguments and return url plus a fixed endpoint path
        // with no query part.
        return url + "season/addFavorite";
    }

    public static String cancelFavoriteUrl() {
        // Uses the info path; getCancelFavoriteUrl is the video one and cancelSeasonFavoriteUrl
        // the season one, so choose by resource rather than by name.
        return url + "info/cancelFavorite";
    }

    public static String cancelFocusSeriesUrl() {
        return url + "series/cancelFocus";
    }

    public static String cancelFocusStarUrl() {
        return url + "star/cancelFocus";
    }

    public static String cancelFocusUserUrl() {
        // Three different user unfocus paths exist: this one gives user/cancelFocus,
        // getCancelFocusUserUrl gives user/cancelFocusUser and getUnfocusUserUrl gives
        // user/unfocus.
        return url + "user/cancelFocus";
    }

    public static String cancelSeasonFavoriteUrl() {
        return url + "season/cancelFavorite";
    }

    public static String deleteCollectSubjectUrl() {
        return url + "subject/deleteCollect";
    }

    public static String deleteCollectVideoUrl() {
        return url + "video/deleteCollect";
    }

    public static String favoriteUrl() {
        // Movie path; getFavoriteUrl, despite the similar name, returns season/favorite.
        return url + "movie/favorite";
    }

    public static String focusSeriesUrl() {
        return url + "series/focus";
    }

    public static String focusStarUrl() {
        return url + "star/focus";
    }

    public static String focusUserUrl() {
        // Gives user/focus, distinct from getFocusUserUrl which returns user/focusUser.
        return url + "user/focus";
    }

    public static String getActiveDetailUrl() {
        // Same address as RrmjApiURLConstant.getActiveDetailURL.
        return url + "active/detail";
    }

    public static String getActiveLikeUrl() {
        return url + "active/like";
    }

    public static String getActiveUnlikeUrl() {
        return url + "active/unlike";
    }

    public static String getAdListUrl() {
        return url + "ad/list";
    }

    public static String getAddCommentLikeUrl() {
        return url + "comment/addLike";
    }

    public static String getAddFavoriteUrl() {
        // Gives video/addFavorite; the season equivalent is addSeasonFavoriteUrl.
        return url + "video/addFavorite";
    }

    public static String getAddStarFocusUrl() {
        return url + "star/addFocus";
    }

    public static String getAllSearchUrl() {
        return url + "search/all";
    }

    public static String getCancelFavoriteUrl() {
        // Pairs with getAddFavoriteUrl on the video path.
        return url + "video/cancelFavorite";
    }

    public static String getCancelFocusUserUrl() {
        return url + "user/cancelFocusUser";
    }

    public static String getCancelJoinForumUrl() {
        return url + "forum/cancelJoin";
    }

    public static String getCancelNewsCollectUrl() {
        return url + "news/cancelCollect";
    }

    public static String getCancelStarFocusUrl() {
        // Gives star/cancelStarFocus, while cancelFocusStarUrl returns star/cancelFocus; on the
        // add side getAddStarFocusUrl gives star/addFocus and focusStarUrl gives star/focus.
        return url + "star/cancelStarFocus";
    }

    public static String getCancelVideoCollectUrl() {
        return url + "movie/cancelCollect";
    }

    public static String getCategoryListUrl() {
        return url + "category/list";
    }

    public static String getCategorySelectUrl() {
        return url + "category/select";
    }

    public static String getClearNoticeUrl() {
        return url + "notice/clear";
    }

    public static String getCommentListUrl() {
        // Gives comment/list; the comment list in RrmjApiURLConstant is a different path,
        // season/commentList.
        return url + "comment/list";
    }

    public static String getCommunityInfoUrl() {
        return url + "community/info";
    }

    public static String getCommunityListUrl() {
        return url + "community/list";
    }

    public static String getContributeUrl() {
        return url + "page/contribute";
    }

    public static String getDelCommentLikeUrl() {
        return url + "comment/delLike";
    }

    public static String getEmailForgetPasswordUrl() {
        return url + "user/emailForgetPassword";
    }

    public static String getEmailLoginUrl() {
        return url + "user/emailLogin";
    }

    public static String getFavoriteUrl() {
        return url + "season/favorite";
    }

    public static String getFeedbackUrl() {
        return url + "user/feedback";
    }

    public static String getFocusUserUrl() {
        return url + "user/focusUser";
    }

    public static String getForumArticleListUrl() {
        return url + "forum/articleList";
    }

    public static String getGameCenterUrl() {
        return url + "page/gameCenter";
    }

    public static String getHasPasswordUrl() {
        return url + "user/hasPassword";
    }

    public static String getHotWordUrl() {
        return url + "search/hotWord";
    }

    public static String getJoinForumUrl() {
        return url + "forum/join";
    }

    public static String getLastUpdateUrl() {
        return url + "season/lastUpdate";
    }

    public static String getLikeUrl() {
        // Despite the name this returns the like list under active; the path active/like comes
        // from getActiveLikeUrl.
        return url + "active/likeList";
    }

    public static String getLoginPlayUrl() {
        return url + "play/loginUrl";
    }

    public static String getLogoutUrl() {
        // Same address as logoutUrl.
        return url + "user/logout";
    }

    public static String getMeiJuAttentionUrl() {
        return url + "season/attention";
    }

    public static String getMeiJuSearchUrl() {
        return url + "search/season";
    }

    public static String getModifyPasswordUrl() {
        return url + "user/modifyPassword";
    }

    public static String getMyAtUrl() {
        return url + "message/at";
    }

    public static String getMyCommentUrl() {
        return url + "message/comment";
    }

    public static String getMyDashangUrl() {
        return url + "me/dashang";
    }

    public static String getMyDynamicUrl() {
        return url + "me/dynamic";
    }

    public static String getMyFansUrl() {
        return url + "message/fans";
    }

    public static String getMyLevelUrl() {
        // Ends with an empty token= parameter, so the token value must be appended to the returned
        // string for the query to carry one.
        return url + "page/myLevel?token=";
    }

    public static String getMyLikeUrl() {
        return url + "message/like";
    }

    public static String getMyPenUrl() {
        return url + "me/pen";
    }

    public static String getMyRewardUrl() {
        return url + "message/reward";
    }

    public static String getMySilverCoinUrl() {
        // Ends with an empty token= as well; the caller appends the token value.
        return url + "page/mySilverCoin?token=";
    }

    public static String getMyTopicUrl() {
        return url + "me/topic";
    }

    public static String getMyZanUrl() {
        return url + "me/zan";
    }

    public static String getNewsTopUrl() {
        return url + "news/top";
    }

    public static String getPhoneLoginUrl() {
        return url + "user/phoneLogin";
    }

    public static String getPlayUrl() {
        return url + "play/url";
    }

    public static String getQuickQuestionsUrl() {
        return url + "page/quickQuestions";
    }

    public static String getRecListUrl() {
        return url + "search/recList";
    }

    public static String getRecommendAppUrl() {
        return url + "app/recommend";
    }

    public static String getRecommendStarListUrl() {
        return url + "star/recommendList";
    }

    public static String getRecommendUserListUrl() {
        return url + "user/recommendList";
    }

    public static String getRecommendedUrl() {
        return url + "active/recommended";
    }

    public static String getRecordShareBehaviorUrl() {
        return url + "share/recordBehavior";
    }

    public static String getRecordShareUrl() {
        return url + "share/record";
    }

    public static String getRegisterCompleteUrl() {
        return url + "user/registerComplete";
    }

    public static String getReplyLikeUrl() {
        return url + "reply/like";
    }

    public static String getReplyUnlikeUrl() {
        return url + "reply/unlike";
    }

    public static String getResetPasswordUrl() {
        // Gives user/resetPassword; resetPasswordUrl returns the different
        // user/resetPasswordByPhone.
        return url + "user/resetPassword";
    }

    public static String getScheduleListUrl() {
        return url + "schedule/list";
    }

    public static String getSignInUrl() {
        return url + "user/signIn";
    }

    public static String getSilverCoinUrl() {
        // Returns the same address as getMySilverCoinUrl, including its trailing empty token=.
        return getMySilverCoinUrl();
    }

    public static String getSnsBindAccountUrl() {
        return url + "sns/bindAccount";
    }

    public static String getSnsBindUrl() {
        return url + "sns/bind";
    }

    public static String getSnsLoginUrl() {
        return url + "sns/login";
    }

    public static String getSnsRegisterUrl() {
        return url + "sns/register";
    }

    public static String getSnsUnbindUrl() {
        return url + "sns/unbind";
    }

    public static String getSquareUrl() {
        return url + "active/square";
    }

    public static String getSubscribeUrl() {
        // Gives uper/subscribe; RrmjApiURLConstant has separate uper/updateSubscribe and
        // uper/cancelSubscribe paths.
        return url + "uper/subscribe";
    }

    public static String getSystemMessageUrl() {
        return url + "message/system";
    }

    public static String getTopArticleUrl() {
        return url + "forum/topArticle";
    }

    public static String getTourRankingUrl() {
        return url + "video/tourRanking";
    }

    public static String getTvCategoryUrl() {
        return url + "season/category";
    }

    public static String getTvDramaIndexUrl() {
        return url + "drama/index";
    }

    public static String getTvDramaMoreUrl() {
        return url + "drama/more";
    }

    public static String getTypeMoreUrl() {
        return url + "season/typeMore";
    }

    public static String getUnfavoriteUrl() {
        return url + "season/unfavorite";
    }

    public static String getUnfocusUserUrl() {
        return url + "user/unfocus";
    }

    public static String getUnsubscribeUrl() {
        return url + "uper/unsubscribe";
    }

    public static String getUpdateDramaUrl() {
        return url + "user/updateDramaPush";
    }

    public static String getFeedbackCollectUrl() {
        // PostRequestTask reads this once per task, when the task is constructed.
        return url + "feedback/collect";
    }

    public static String getUserMsgUrl() {
        return url + "user/msgCount";
    }

    public static String getUpdateUperStatusUrl() {
        return url + "uper/updateStatus";
    }

    public static String getUserInfoUrl() {
        return url + "user/info";
    }

    public static String getUserSettingUrl() {
        return url + "user/setting";
    }

    public static String getVersionUrl() {
        return url + "app/version";
    }

    public static String getWelfareUrl() {
        return url + "page/welfare";
    }

    public static String likeUrl() {
        return url + "info/like";
    }

    public static String logoutUrl() {
        return url + "user/logout";
    }

    public static String mySubscribeListUrl() {
        return url + "uper/mySubscribeList";
    }

    public static String newPhoneUrl() {
        return url + "user/newPhone";
    }

    public static String passwordStatusUrl() {
        return url + "user/passwordStatus";
    }

    public static String publishArticleUrl() {
        return url + "article/publish";
    }

    public static String publishDynamicUrl() {
        return url + "active/publish";
    }

    public static String publishReplyUrl() {
        return url + "article/reply";
    }

    public static String registerUrl() {
        return url + "user/register";
    }

    public static String replyChildListUrl() {
        return url + "reply/childList";
    }

    public static String replyReplyUrl() {
        return url + "reply/reply";
    }

    public static String replyTopicUrl() {
        return url + "topic/reply";
    }

    public static String resetPasswordUrl() {
        return url + "user/resetPasswordByPhone";
    }

    public static String sendCodeOldPhoneUrl() {
        return url + "user/sendCodeOldPhone";
    }

    public static String smsVerifyUrl() {
        return url + "user/smsVerify";
    }

    public static String tokenVerifyUrl() {
        return url + "user/tokenVerify";
    }

    public static String unfavoriteUrl() {
        // Movie counterpart of favoriteUrl; getUnfavoriteUrl is the season one.
        return url + "movie/unfavorite";
    }

    public static String unlikeUrl() {
        // Info counterpart of likeUrl; the active pair is getActiveLikeUrl and getActiveUnlikeUrl,
        // the reply pair getReplyLikeUrl and getReplyUnlikeUrl.
        return url + "info/unlike";
    }

    public static String updateUserInfoUrl() {
        return url + "user/updateInfo";
    }

    public static String uploadHeadImageUrl() {
        return url + "user/uploadHeadImage";
    }

    public static String uploadUserBgUrl() {
        return url + "user/uploadBg";
    }

    public static String verifyMobileUrl() {
        return url + "user/verifyMobile";
    }

    public static String verifyPhoneCodeUrl() {
        return url + "user/verifyPhoneCode";
    }

    public static String voiceCaptchaUrl() {
        return url + "user/voiceCaptcha";
    }

    public static String getShareUrl() {
        // Overload without arguments: returns the share/app address, unlike getShareUrl(String),
        // which wraps a page address in a query.
        return url + "share/app";
    }
}
