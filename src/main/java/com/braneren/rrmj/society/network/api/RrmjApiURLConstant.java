/*
 * Builds the newer endpoint addresses as ApiUrls.url plus a fixed path read on each call, and
 * keeps shared request state: the ticket string and the offset between server and local clocks.
 * Until setServiceTime runs, the offset is zero and getServiceTime returns local time.
 * CHANNEL_NAME is a compile-time copy of ApiUrls.CLIENT_TYPE, so the two always match. The share
 * builders at the end append an id query without encoding, like those in ApiUrls.
 */
package com.braneren.rrmj.society.network.api;

/**
 * 接口地址(新版接口)。根地址与 ApiUrls.url 相同，由设置项 R.string.api_base_url 给出。
 */
public class RrmjApiURLConstant {

    /** 接口版本 */
    public static final String URL_VERSION_2 = "v2";
    /** 渠道名，请求头 clientType 为 "android_" 加上它 */
    public static final String CHANNEL_NAME = ApiUrls.CLIENT_TYPE;
    /** 请求签名所用的票据，GetTicketTask 取得后写入 */
    public static String TICKET = "";
    /** 服务器时间与本机时间之差(毫秒)，GetTicketTask 取得服务器时间后写入 */
    private static long serviceTimeOffset = 0;

    /** 版本接口的根地址，如 http://127.0.0.1:8089/v2/，其后接服务器给出的接口路径 */
    public static String appendVersion(String version) {
        // With URL_VERSION_2 this gives url + v2/; a null version becomes null/ by string
        // conversion.
        return ApiUrls.url + version + "/";
    }

    /** 服务器时间(毫秒) */
    public static long getServiceTime() {
        // Adds the stored offset to the local clock, so server time advances with local time
        // between updates; with offset 500 and local 1,002,000 it returns 1,002,500.
        return System.currentTimeMillis() + serviceTimeOffset;
    }

    public static void setServiceTime(long serviceTime) {
        // Stores server minus local at the moment of the call: server 1,000,500 at local 1,000,000
        // gives 500, and a server behind the local clock gives a negative offset. Network delay
        // before this call is not subtracted.
        serviceTimeOffset = serviceTime - System.currentTimeMillis();
    }

    public static String getADURL() {
        // Gives constant/ad; getConstantAdCallbackURL is the separate callback path under the same
        // constant/ prefix.
        return ApiUrls.url + "constant/ad";
    }

    public static String getAccuseCreate() {
        return ApiUrls.url + "accuse/create";
    }

    public static String getActiveAddLikeURL() {
        // Gives active/addLike, while ApiUrls.getActiveLikeUrl gives active/like; the two are
        // separate paths.
        return ApiUrls.url + "active/addLike";
    }

    public static String getActiveDetailURL() {
        // Same address as ApiUrls.getActiveDetailUrl.
        return ApiUrls.url + "active/detail";
    }

    public static String getAppArticleList() {
        return ApiUrls.url + "app/articleList";
    }

    public static String getArticleChildReplyListURL() {
        return ApiUrls.url + "article/childReplyList";
    }

    public static String getArticleCreateChildReplyURL() {
        return ApiUrls.url + "article/createChildReply";
    }

    public static String getArticleReplyListURL() {
        return ApiUrls.url + "article/replyList";
    }

    public static String getCancelSubscribeURL() {
        // Together with getUpdateSubscribeURL this covers uper/ paths that ApiUrls does not build;
        // ApiUrls has uper/subscribe and uper/unsubscribe.
        return ApiUrls.url + "uper/cancelSubscribe";
    }

    public static String getCommentCreateURL() {
        return ApiUrls.url + "comment/create";
    }

    public static String getCommentListURL() {
        // Gives season/commentList, a different path from ApiUrls.getCommentListUrl's
        // comment/list.
        return ApiUrls.url + "season/commentList";
    }

    public static String getCommunityIndexListURL() {
        return ApiUrls.url + "community/indexList";
    }

    public static String getCommunityQueryByCatURL() {
        return ApiUrls.url + "community/queryByCat";
    }

    public static String getCommunityQueryByNameRUL() {
        // Gives community/queryByName; pairs with getCommunityQueryByCatURL for the by-category
        // query.
        return ApiUrls.url + "community/queryByName";
    }

    public static String getConstantAdCallbackURL() {
        return ApiUrls.url + "constant/adCallback";
    }

    public static String getConstantCommunityTopURL() {
        return ApiUrls.url + "constant/communityTop";
    }

    public static String getConstantSeasonTopURL() {
        return ApiUrls.url + "constant/seasonTop";
    }

    public static String getMoveIndexMoveURL() {
        // Gives movie/indexMovie, unlike getSeasonIndexMoveURL, which returns season/indexMovie
        // under the season prefix.
        return ApiUrls.url + "movie/indexMovie";
    }

    public static String getMsgV2MsgListURL() {
        return ApiUrls.url + "msgV2/msgList";
    }

    public static String getFindM3u8ByVideoIdURL() {
        return ApiUrls.url + "video/findM3u8ByVideoId";
    }

    public static String getRecommentListURL() {
        return ApiUrls.url + "season/recommentList";
    }

    public static String getRewardResource() {
        return ApiUrls.url + "reward/resource";
    }

    public static String getRewardUserURL() {
        return ApiUrls.url + "reward/user";
    }

    public static String getRrmjCreatAnonymousUser() {
        return ApiUrls.url + "user/createAnonymous";
    }

    public static String getSeasonIndexDramaJPURL() {
        return ApiUrls.url + "season/indexDramaJP";
    }

    public static String getSeasonIndexDramaTHURL() {
        return ApiUrls.url + "season/indexDramaTH";
    }

    public static String getSeasonIndexDramaURL() {
        // The three indexDrama paths differ only by suffix: none, JP or TH.
        return ApiUrls.url + "season/indexDrama";
    }

    public static String getSeasonIndexMoveURL() {
        return ApiUrls.url + "season/indexMovie";
    }

    public static String getSeasonQueryURL() {
        return ApiUrls.url + "season/query";
    }

    public static String getSendDanmuURL() {
        // Gives danmu/send; RrmjApiParams.getSendDanmuParam has the corresponding name and sends
        // token, videoId, content, playTime and color.
        return ApiUrls.url + "danmu/send";
    }

    public static String getSeriesGradeURL() {
        // Gives series/grade; the like-named RrmjApiParams.getSeriesGradeParam sends seriesId,
        // token and score.
        return ApiUrls.url + "series/grade";
    }

    public static String getSeriesListURL() {
        return ApiUrls.url + "series/list";
    }

    public static String getSeriesSeriesDetailURL() {
        return ApiUrls.url + "series/detail";
    }

    public static String getShareContentURL() {
        return ApiUrls.url + "constant/shareContent";
    }

    public static String getTicketURL() {
        return ApiUrls.url + "constant/ticket";
    }

    public static String getTopicChildCommentURL() {
        return ApiUrls.url + "topic/childComment";
    }

    public static String getTopicCommentDetailURL() {
        return ApiUrls.url + "topic/commentDetail";
    }

    public static String getTopicCreateChildCommentURL() {
        return ApiUrls.url + "topic/createChildComment";
    }

    public static String getTopicDetailURL() {
        return ApiUrls.url + "topic/detail";
    }

    public static String getTopicHotCommentURL() {
        return ApiUrls.url + "topic/hotComment";
    }

    public static String getTopicLastestCommentURL() {
        return ApiUrls.url + "topic/lastestComment";
    }

    public static String getTopicLikeCommentURL() {
        // Gives topic/likeComment; RrmjApiParams.getTopicLikeCommentParam shares its name and
        // sends token and commentId.
        return ApiUrls.url + "topic/likeComment";
    }

    public static String getTopicLikeListURL() {
        return ApiUrls.url + "topic/likeList";
    }

    public static String getTopicMyTopicURL() {
        return ApiUrls.url + "topic/myTopic";
    }

    public static String getTopicUpFastestURL() {
        return ApiUrls.url + "topic/upFastest";
    }

    public static String getTopicWeekHotURL() {
        return ApiUrls.url + "topic/weekHot";
    }

    public static String getUpdateSubscribeURL() {
        return ApiUrls.url + "uper/updateSubscribe";
    }

    public static String getUserAddFavoInfoURL() {
        // Add and delete pairs under user/ use separate paths, such as addFavoSeason and
        // delFavoSeason, so each action needs its own builder.
        return ApiUrls.url + "user/addFavoInfo";
    }

    public static String getUserAddFavoReportURL() {
        return ApiUrls.url + "user/addFavoReport";
    }

    public static String getUserAddFavoSeasonURL() {
        return ApiUrls.url + "user/addFavoSeason";
    }

    public static String getUserAddFavoriteArticleURL() {
        return ApiUrls.url + "user/addFavoriteArticle";
    }

    public static String getUserAddFocusGroupURL() {
        // The focus paths here (addFocusGroup, addFocusSeries, addFocusUser) differ from the
        // user/focus and star/focus families in ApiUrls.
        return ApiUrls.url + "user/addFocusGroup";
    }

    public static String getUserAddFocusSeriesURL() {
        return ApiUrls.url + "user/addFocusSeries";
    }

    public static String getUserAddFocusUserURL() {
        return ApiUrls.url + "user/addFocusUser";
    }

    public static String getUserDelFavoInfoURL() {
        return ApiUrls.url + "user/delFavoInfo";
    }

    public static String getUserDelFavoReportURL() {
        return ApiUrls.url + "user/delFavoReport";
    }

    public static String getUserDelFavoSeasonURL() {
        return ApiUrls.url + "user/delFavoSeason";
    }

    public static String getUserDelFavoriteArticleURL() {
        return ApiUrls.url + "user/delFavoriteArticle";
    }

    public static String getUserDelFocusGroupURL() {
        return ApiUrls.url + "user/delFocusGroup";
    }

    public static String getUserDelFocusSeriesURL() {
        return ApiUrls.url + "user/delFocusSeries";
    }

    public static String getUserDelFocusUserURL() {
        return ApiUrls.url + "user/delFocusUser";
    }

    public static String getUserFavoArticleListURL() {
        return ApiUrls.url + "user/favoArticleList";
    }

    public static String getUserFavoListURL() {
        return ApiUrls.url + "user/favoList";
    }

    public static String getUserPageQuestionURL() {
        // A page/ path like the page builders in ApiUrls, but without any query part.
        return ApiUrls.url + "page/userQuestion";
    }

    public static String getUserRecSeriesURL() {
        return ApiUrls.url + "user/recSeries";
    }

    public static String getUserRecStarURL() {
        return ApiUrls.url + "user/recStar";
    }

    public static String getUserSeasonListURL() {
        return ApiUrls.url + "user/seasonList";
    }

    public static String getVideoDetailURL() {
        return ApiUrls.url + "video/detail";
    }

    public static String getVideoFindM3u8ByEpisodeSidURL() {
        // RrmjApiParams.getVideoFindM3u8ByEpisodeSidParam shares this name stem and sends
        // episodeSid, seasonId, quality and, in one overload, token.
        return ApiUrls.url + "video/findM3u8ByEpisodeSid";
    }

    public static String getVideoFindM3u8URL() {
        // Gives video/findM3u8; the by-id variant is getFindM3u8ByVideoIdURL.
        return ApiUrls.url + "video/findM3u8";
    }

    public static String getVideoHotWordURL() {
        return ApiUrls.url + "video/hotWord";
    }

    public static String getVideoIndexURL() {
        return ApiUrls.url + "video/index";
    }

    public static String getVideoSearchURL() {
        return ApiUrls.url + "video/search";
    }

    public static String getOfficialShareURL(Object id) {
        // From here on the builders return share pages with the id appended raw; a null id becomes
        // the text null.
        return ApiUrls.url + "share/official?id=" + id;
    }

    public static String getShareStarActiveURL(Object id) {
        return ApiUrls.url + "share/starActive?id=" + id;
    }

    public static String getShareUserCollectionURL(Object id) {
        return ApiUrls.url + "share/userCollection?id=" + id;
    }

    public static String getTVMessageActiveURL(Object id) {
        return ApiUrls.url + "share/tvMessage?id=" + id;
    }

    public static String getTVShareURL(Object id) {
        return ApiUrls.url + "share/tv?id=" + id;
    }

    public static String getTopicShareURL(Object id) {
        return ApiUrls.url + "share/topic?id=" + id;
    }

    public static String getVideoShareURL(Object id) {
        // Same address as ApiUrls.getVideoShareUrl for the same id.
        return ApiUrls.url + "share/video?id=" + id;
    }
}
