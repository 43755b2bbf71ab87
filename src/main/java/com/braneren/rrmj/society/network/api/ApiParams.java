/*
 * Builds the form parameter maps sent to the API, one static factory per request shape. Each
 * factory builds its map through params, which walks alternating keys and values and turns both
 * into strings. Many factories are aliases that forward to another with identical keys, sometimes
 * taking the same arguments in a different order. The result is an ordinary mutable HashMap, so
 * entries can still be added or removed afterwards, and key order has no meaning.
 */
package com.braneren.rrmj.society.network.api;

import java.util.HashMap;

/**
 * 各接口的表单参数(一个参数表)。值为 null 的参数以空串提交。
 */
public class ApiParams extends HashMap<String, String> {

    /** 按 键, 值, 键, 值 ... 的顺序组装参数 */
    static ApiParams params(Object... keyValues) {
        // A new map on each call, so no state is shared between requests; params() with no
        // arguments yields an empty map.
        ApiParams map = new ApiParams();
        // Steps two at a time while a full key and value pair remains, so an odd trailing key is
        // dropped without error: params("page", 1, "rows") yields only page="1".
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // String.valueOf turns numbers into decimal text; e.g. an int 1 becomes "1" and a long
            // 42 becomes "42". A null key would become the text "null", and a key passed twice
            // keeps the later value because put replaces.
            map.put(String.valueOf(keyValues[i]), value == null ? "" : String.valueOf(value));
        }
        return map;
    }

    // -------- 通用 --------

    public static ApiParams buildParams(String page, String rows) {
        // The overload without a token; it differs from the three-argument buildParams only by the
        // missing token key.
        return params("page", page, "rows", rows);
    }

    public static ApiParams buildParams(String token, String page, String rows) {
        // Shared page-list shape: the three-argument buildTokenParams, createParams,
        // getRecommendedParams and mySubscribeListParams all forward here and return these same
        // three keys.
        return params("token", token, "page", page, "rows", rows);
    }

    public static ApiParams buildTokenParams(String token) {
        // getTokenParams, getMsgCountParams, logoutParams and passwordStatusParams all forward
        // here, so each of them sends exactly one token key.
        return params("token", token);
    }

    public static ApiParams buildTokenParams(String token, String page, String rows) {
        return buildParams(token, page, rows);
    }

    public static ApiParams getTokenParams(String token) {
        return buildTokenParams(token);
    }

    public static ApiParams createParams(String token, String page, String rows) {
        return buildParams(token, page, rows);
    }

    public static ApiParams getMsgCountParams(String token) {
        return buildTokenParams(token);
    }

    public static ApiParams getUserMsgParams(Object userId) {
        // The Object parameter accepts a number or a string id; e.g. a Long 7 becomes "7".
        return params("userId", userId);
    }

    public static ApiParams getRecommendedParams(String token, String page, String rows) {
        return buildParams(token, page, rows);
    }

    public static ApiParams getRecommendListParams(String userId, String page, String rows) {
        // getSquareParams and buildSilverRecordParams return this identical map of userId, page
        // and rows.
        return params("userId", userId, "page", page, "rows", rows);
    }

    public static ApiParams getSquareParams(String userId, String page, String rows) {
        return getRecommendListParams(userId, page, rows);
    }

    public static ApiParams buildSilverRecordParams(String userId, String page, String rows) {
        return getRecommendListParams(userId, page, rows);
    }

    public static ApiParams getTourRankingParams(String videoId, String page, String rows) {
        return params("videoId", videoId, "page", page, "rows", rows);
    }

    public static ApiParams buildSearchParams(String token, String keywords, String page, String rows) {
        return params("token", token, "keywords", keywords, "page", page, "rows", rows);
    }

    public static ApiParams mySubscribeListParams(String token, String page, String rows) {
        return buildParams(token, page, rows);
    }

    // -------- 账号 --------

    public static ApiParams logoutParams(String token) {
        return buildTokenParams(token);
    }

    public static ApiParams getLogoutParams(String userName) {
        // Keyed by userName rather than token, so it shares no key with logoutParams.
        return params("userName", userName);
    }

    public static ApiParams passwordStatusParams(String token) {
        return buildTokenParams(token);
    }

    public static ApiParams modifyPasswordParams(String token, String userId, String oldPassword, String newPassword) {
        // Sends a session token and the old password, whereas getModifyPasswordParams sends
        // userName, userMask and a verify code with no old password.
        return params("token", token, "userId", userId, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static ApiParams getModifyPasswordParams(String userName, String userMask, String verify, String newPassword) {
        return params("userName", userName, "userMask", userMask, "verify", verify, "newPassword", newPassword);
    }

    public static ApiParams verifyMobileParams(String mobile, String countryCode) {
        return params("mobile", mobile, "countryCode", countryCode);
    }

    public static ApiParams voiceCaptchaParams(String mobile) {
        return params("mobile", mobile);
    }

    public static ApiParams smsVerifyParams(String mobile, String code, String countryCode) {
        // verifyPhoneCodeParams returns this same map; voiceCaptchaParams sends mobile alone.
        return params("mobile", mobile, "code", code, "countryCode", countryCode);
    }

    public static ApiParams verifyPhoneCodeParams(String mobile, String code, String countryCode) {
        return smsVerifyParams(mobile, code, countryCode);
    }

    public static ApiParams registerParams(String mobile, String nickName, String password, String code) {
        return params("mobile", mobile, "nickName", nickName, "password", password, "code", code);
    }

    public static ApiParams buildRegisterParams(String mobile, String nickName, String password, String code) {
        return registerParams(mobile, nickName, password, code);
    }

    public static ApiParams getSnsLoginParams(String usid, String plat) {
        return params("usid", usid, "plat", plat);
    }

    public static ApiParams updateUserInfoParams(Object nickName, Object sex, Object birthday, Object city, Object signature) {
        // All five keys are present in every map, including fields the caller leaves null. The
        // arguments are Objects, so sex passed as Integer 1 arrives as "1". userInfoParams returns
        // the same map.
        return params("nickName", nickName, "sex", sex, "birthday", birthday, "city", city, "signature", signature);
    }

    public static ApiParams userInfoParams(Object nickName, Object sex, Object birthday, Object city, Object signature) {
        return updateUserInfoParams(nickName, sex, birthday, city, signature);
    }

    // -------- 关注 --------

    public static ApiParams buildFocusParams(String focusId, String user) {
        return params("focusId", focusId, "user", user);
    }

    public static ApiParams buildFocusUserParams(String focusUserId, String userId) {
        // Not an alias of buildFocusParams: the keys here are focusUserId and userId, while that
        // method uses focusId and user.
        return params("focusUserId", focusUserId, "userId", userId);
    }

    public static ApiParams buildUnfocusParams(String token, String zimuzuId) {
        // focusParams and unfocusParams both return this map unchanged, so the two requests carry
        // identical parameters.
        return params("token", token, "zimuzuId", zimuzuId);
    }

    public static ApiParams getFocusUserParams(String token, String userId) {
        // getUserFocusParams takes userId first and token second and swaps them into this order;
        // both yield the same map.
        return params("token", token, "userId", userId);
    }

    public static ApiParams getUserFocusParams(String userId, String token) {
        return getFocusUserParams(token, userId);
    }

    public static ApiParams focusParams(String token, String zimuzuId) {
        return buildUnfocusParams(token, zimuzuId);
    }

    public static ApiParams unfocusParams(String token, String zimuzuId) {
        return buildUnfocusParams(token, zimuzuId);
    }

    public static ApiParams focusSeriesParams(String userId, String seriesId) {
        // Shared by cancelFocusSeriesParams, getJoinForumParams and getCancelJoinForumParams. The
        // forum pair take seriesId first and swap it when forwarding, so reversing their arguments
        // would send each id under the other's key.
        return params("userId", userId, "seriesId", seriesId);
    }

    public static ApiParams cancelFocusSeriesParams(String userId, String seriesId) {
        return focusSeriesParams(userId, seriesId);
    }

    public static ApiParams starParams(String userId, String starId) {
        return params("userId", userId, "starId", starId);
    }

    public static ApiParams getStarFocusParams(String starId, String token) {
        return params("starId", starId, "token", token);
    }

    public static ApiParams getJoinForumParams(String seriesId, String userId) {
        return focusSeriesParams(userId, seriesId);
    }

    public static ApiParams getCancelJoinForumParams(String seriesId, String userId) {
        return focusSeriesParams(userId, seriesId);
    }

    public static ApiParams updateUperStatusParams(String token, String uperId) {
        return params("token", token, "uperId", uperId);
    }

    // -------- 收藏 --------

    public static ApiParams buildFavoriteParams(String token, String seasonId) {
        // buildUnfavoriteParams and seasonFavoriteParams return this same token and seasonId map.
        return params("token", token, "seasonId", seasonId);
    }

    public static ApiParams buildUnfavoriteParams(String token, String seasonId) {
        return buildFavoriteParams(token, seasonId);
    }

    public static ApiParams seasonFavoriteParams(String token, String seasonId) {
        return buildFavoriteParams(token, seasonId);
    }

    public static ApiParams getAddFavoriteParams(String token, String videoId) {
        // getCancelFavoriteParams returns this identical token and videoId map.
        return params("token", token, "videoId", videoId);
    }

    public static ApiParams getCancelFavoriteParams(String token, String videoId) {
        return getAddFavoriteParams(token, videoId);
    }

    public static ApiParams addFavoriteParams(String token, String infoId) {
        return params("token", token, "infoId", infoId);
    }

    /**
     * The overload is chosen by the first argument's type: a String picks the token version above,
     * and a long picks this one. An int such as 5 widens to long and lands here, giving userId="5"
     * with no token key.
     */
    public static ApiParams addFavoriteParams(long userId, String infoId) {
        return params("userId", userId, "infoId", infoId);
    }

    public static ApiParams cancelFavoriteParams(String token, String infoId) {
        // Cancelling sends the same map as adding; the long overload below mirrors this.
        return addFavoriteParams(token, infoId);
    }

    public static ApiParams cancelFavoriteParams(long userId, String infoId) {
        return addFavoriteParams(userId, infoId);
    }

    public static ApiParams getCancelNewsCollectParams(String token, String ids) {
        // ids is sent as a single string, with its format left to the caller;
        // getCancelVideoCollectParams returns this identical map.
        return params("token", token, "ids", ids);
    }

    public static ApiParams getCancelVideoCollectParams(String token, String ids) {
        return getCancelNewsCollectParams(token, ids);
    }

    public static ApiParams deleteCollectVideoParams(Object userId, String ids) {
        return params("userId", userId, "ids", ids);
    }

    public static ApiParams deleteCollectSubjectParams(String ids, Object userId) {
        // Takes ids first and reorders it for deleteCollectVideoParams.
        return deleteCollectVideoParams(userId, ids);
    }

    public static ApiParams collectParams(String subjectId, String token) {
        // collectCancelParams, getCollectParams and getCancelCollectParams forward here unchanged,
        // so all four return equal maps.
        return params("subjectId", subjectId, "token", token);
    }

    public static ApiParams collectCancelParams(String subjectId, String token) {
        return collectParams(subjectId, token);
    }

    public static ApiParams getCollectParams(String subjectId, String token) {
        return collectParams(subjectId, token);
    }

    public static ApiParams getCancelCollectParams(String subjectId, String token) {
        return collectParams(subjectId, token);
    }

    // -------- 点赞、评论 --------

    public static ApiParams likeParams(String token, String infoId) {
        // A like sends the same token and infoId map as addFavoriteParams(String, String).
        return addFavoriteParams(token, infoId);
    }

    public static ApiParams buildLikeParams(String token, String activeId) {
        return params("token", token, "activeId", activeId);
    }

    public static ApiParams buildCommentLikeParams(String token, String commentId) {
        return params("token", token, "commentId", commentId);
    }

    public static ApiParams getCommentLikeParams(String commentId, String token) {
        // Takes commentId before token and swaps them for buildCommentLikeParams.
        return buildCommentLikeParams(token, commentId);
    }

    public static ApiParams buildReplyLikeParams(String token, String replyId) {
        return params("token", token, "replyId", replyId);
    }

    public static ApiParams getCommentListParams(String infoId, String reportId, String activeId, String page, String rows) {
        // All three target ids are keys in every map, whichever one the caller actually fills.
        return params("infoId", infoId, "reportId", reportId, "activeId", activeId, "page", page, "rows", rows);
    }

    /** 资讯、测评、动态的评论 */
    public static ApiParams buildCommentParams(String token, String infoId, String reportId, String activeId,
                                                         String content, String replyId, String replyContent,
                                                         String replyUserId, String checkValues) {
        // The nine-argument overload targets an info, report or active id; the seven-argument
        // buildCommentParams below targets a seasonId, and Java chooses between them by argument
        // count.
        return params("token", token, "infoId", infoId, "reportId", reportId, "activeId", activeId,
                "content", content, "replyId", replyId, "replyContent", replyContent,
                "replyUserId", replyUserId, "checkValues", checkValues);
    }

    public static ApiParams commentParams(String token, String infoId, String reportId, String activeId,
                                                    String content, String replyId, String replyContent,
                                                    String replyUserId, String checkValues) {
        return buildCommentParams(token, infoId, reportId, activeId, content, replyId, replyContent, replyUserId, checkValues);
    }

    public static ApiParams commentParams(long userId, String infoId, String reportId, String activeId,
                                                    String content, String replyId, String replyContent,
                                                    String replyUserId, String checkValues) {
        // Reuses the token-based builder with an empty token, then removes the token key and adds
        // userId. E.g. userId 42 gives the eight content keys plus userId="42" and no token;
        // without the remove, an empty token entry would also be sent.
        ApiParams map = buildCommentParams("", infoId, reportId, activeId, content, replyId, replyContent, replyUserId, checkValues);
        map.remove("token");
        map.put("userId", String.valueOf(userId));
        return map;
    }

    /** 剧集的评论 */
    public static ApiParams buildCommentParams(String token, String seasonId, String content, String replyId,
                                                         String replyContent, String replyUserId, String checkValues) {
        // buildSeasonCommentParams forwards here. This map shares its content, reply and
        // checkValues keys with the video variant below and differs only in seasonId versus
        // videoId.
        return params("token", token, "seasonId", seasonId, "content", content, "replyId", replyId,
                "replyContent", replyContent, "replyUserId", replyUserId, "checkValues", checkValues);
    }

    public static ApiParams buildSeasonCommentParams(String token, String seasonId, String content, String replyId,
                                                               String replyContent, String replyUserId, String checkValues) {
        return buildCommentParams(token, seasonId, content, replyId, replyContent, replyUserId, checkValues);
    }

    /** 视频的评论 */
    public static ApiParams buildVideoCommentParams(String token, String videoId, String content, String replyId,
                                                              String replyContent, String replyUserId, String checkValues) {
        return params("token", token, "videoId", videoId, "content", content, "replyId", replyId,
                "replyContent", replyContent, "replyUserId", replyUserId, "checkValues", checkValues);
    }

    public static ApiParams getCommentParams(String token, String videoId, String content, String replyId,
                                                       String replyContent, String replyUserId, String checkValues) {
        return buildVideoCommentParams(token, videoId, content, replyId, replyContent, replyUserId, checkValues);
    }

    // -------- 社区 --------

    public static ApiParams buildPostListParams(String seriesId, String sort, String lastSeq, String page,
                                                          int isGood, String token) {
        // isGood is an int and goes out as decimal text; e.g. 1 becomes "1". The arguments run
        // lastSeq then page, the reverse of getArticleListParams.
        return params("seriesId", seriesId, "sort", sort, "lastSeq", lastSeq, "page", page, "isGood", isGood, "token", token);
    }

    public static ApiParams getArticleListParams(String seriesId, String sort, String page, String lastSeq,
                                                           int isGood, Object userId) {
        // Takes page before lastSeq and an Object userId instead of a token; calls copied
        // positionally from buildPostListParams would swap page and lastSeq.
        return params("seriesId", seriesId, "sort", sort, "page", page, "lastSeq", lastSeq, "isGood", isGood, "userId", userId);
    }

    // -------- 播放 --------

    public static ApiParams getPlayUrlParams(String videoId, String quality) {
        return params("videoId", videoId, "quality", quality);
    }

    public static ApiParams singlePlayParams(Object episodeSid, Object quality) {
        // The Object arguments accept numeric or string ids, and each is converted to text; e.g. a
        // Long 3 becomes "3".
        return params("episodeSid", episodeSid, "quality", quality);
    }

    public static ApiParams seasonPlayParams(Object episodeSid, Object seasonId, Object quality, String token) {
        // playUrlParams forwards its String arguments here in the same order.
        return params("episodeSid", episodeSid, "seasonId", seasonId, "quality", quality, "token", token);
    }

    public static ApiParams playUrlParams(String episodeSid, String seasonId, String quality, String token) {
        return seasonPlayParams(episodeSid, seasonId, quality, token);
    }

    public static ApiParams buildUserSeasonParams(String userId, String seasonId) {
        return params("userId", userId, "seasonId", seasonId);
    }
}
