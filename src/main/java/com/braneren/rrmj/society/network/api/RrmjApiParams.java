/*
 * Assembles the form parameter maps for the newer endpoints, each method handing its fixed key
 * names and the caller's values, in pairs, to ApiParams.params. Builders whose requests differ
 * only by endpoint reuse one another, so add and delete pairs send identical maps and only the
 * address used with them tells them apart. Page and rows pass through as strings without checks.
 * Object-typed arguments such as ids and counts are left to ApiParams.params to turn into text.
 */
package com.braneren.rrmj.society.network.api;

import java.util.Map;

/**
 * 新版接口的表单参数。值为 null 的参数以空串提交。
 */
public class RrmjApiParams {

    /** 按 键, 值, 键, 值 ... 的顺序组装参数(同 ApiParams) */
    private static Map<String, String> params(Object... keyValues) {
        // Each call here passes an even number of arguments, key then value, matching the pairing
        // described above.
        return ApiParams.params(keyValues);
    }

    // -------- 通用 --------

    public static Map<String, String> getCommonWithTokenParam(String token) {
        // Token-only map; getAppUserChooseFocusPlayParam builds the same one.
        return params("token", token);
    }

    public static Map<String, String> getCommonWithPRParam(String page, String rows) {
        return params("page", page, "rows", rows);
    }

    public static Map<String, String> getCommonWithTokenAndPRParam(String token, String page, String rows) {
        return params("token", token, "page", page, "rows", rows);
    }

    public static Map<String, String> getCommonWithUserIdAndPRParam(String userId, String page, String rows) {
        return params("userId", userId, "page", page, "rows", rows);
    }

    public static Map<String, String> getCommonWithTokenAndSeasonIDParam(String token, String seasonId) {
        return params("token", token, "seasonId", seasonId);
    }

    public static Map<String, String> getCommonWithTokenAndArticleIDParam(String token, String articleId) {
        return params("token", token, "articleId", articleId);
    }

    public static Map<String, String> getCommonWithTokenAndInfoIDParam(String token, String infoId) {
        return params("token", token, "infoId", infoId);
    }

    public static Map<String, String> getCommonWithTokenAndReportIDParam(String token, String reportId) {
        return params("token", token, "reportId", reportId);
    }

    public static Map<String, String> getCommonWithTopicIdAndPRParam(String topicId, String page, String rows) {
        return params("topicId", topicId, "page", page, "rows", rows);
    }

    public static Map<String, String> getCommonWithCommentIDParam(String commentId) {
        return params("commentId", commentId);
    }

    public static Map<String, String> getCommonWithParentCommentIdAndPRParam(String parentCommentId, String page, String rows) {
        return params("parentCommentId", parentCommentId, "page", page, "rows", rows);
    }

    public static Map<String, String> getAnonymousToken() {
        // Passes no pairs, so the request carries no parameters at all.
        return params();
    }

    // -------- 关注 --------

    public static Map<String, String> getAddFocusParam(String userId, String token) {
        return params("userId", userId, "token", token);
    }

    public static Map<String, String> getDelFocusParam(String userId, String token) {
        // Delete reuses the add map exactly; userId and token are the same for both.
        return getAddFocusParam(userId, token);
    }

    public static Map<String, String> getUserAddFocusGroupParam(String groupId, String token) {
        return params("groupId", groupId, "token", token);
    }

    public static Map<String, String> getUserDelFocusGroupParam(String groupId, String token) {
        // Same reuse as getDelFocusParam, keyed by groupId.
        return getUserAddFocusGroupParam(groupId, token);
    }

    public static Map<String, String> getGroupsFocusParam(String token, String groupIds) {
        // groupIds is a single string; joining several ids into it is left to the caller.
        return params("token", token, "groupIds", groupIds);
    }

    public static Map<String, String> getUserAddFocusSeriesParam(String seriesId, String token) {
        return params("seriesId", seriesId, "token", token);
    }

    public static Map<String, String> getUserDelFocusSeriesParam(String seriesId, String token) {
        // Same reuse as getDelFocusParam, keyed by seriesId.
        return getUserAddFocusSeriesParam(seriesId, token);
    }

    public static Map<String, String> getAppUserChooseFocusPlayParam(String token) {
        // Same single-token map as getCommonWithTokenParam.
        return params("token", token);
    }

    public static Map<String, String> getAppUserChooseFocusActorParam(String token, String seriesIds) {
        // seriesIds is likewise one string supplied whole by the caller.
        return params("token", token, "seriesIds", seriesIds);
    }

    public static Map<String, String> getUpdateSubscribeParam(String upId, String token) {
        return params("upId", upId, "token", token);
    }

    // -------- 社区、剧集专区 --------

    public static Map<String, String> getCommunityQueryByCatParam(String userId, String categoryId, String page, String rows) {
        // Query by category and query by name differ only in the second key, categoryId or name.
        return params("userId", userId, "categoryId", categoryId, "page", page, "rows", rows);
    }

    public static Map<String, String> getCommunityQueryByNameParam(String userId, String name, String page, String rows) {
        // Same keys as the category query except name replaces categoryId.
        return params("userId", userId, "name", name, "page", page, "rows", rows);
    }

    public static Map<String, String> getSeriesListParam(String userId, String token, String page, String rows) {
        return params("userId", userId, "token", token, "page", page, "rows", rows);
    }

    public static Map<String, String> getSeriesSeriesDetailParam(String seriesId, String token) {
        return params("seriesId", seriesId, "token", token);
    }

    public static Map<String, String> getSeriesGradeParam(String seriesId, String token, String score) {
        // score is sent as text exactly as given; no range is enforced here.
        return params("seriesId", seriesId, "token", token, "score", score);
    }

    public static Map<String, String> getAppArticleListParam(String seriesId, String page, String rows) {
        return params("seriesId", seriesId, "page", page, "rows", rows);
    }

    public static Map<String, String> getArticleReplyListParam(String articleId, String userId, String page, String rows) {
        // userId is sent even when null, as an empty string under the null rule above.
        return params("articleId", articleId, "userId", userId, "page", page, "rows", rows);
    }

    public static Map<String, String> getArticleChildReplyListParam(String replyId, String page, String rows) {
        return params("replyId", replyId, "page", page, "rows", rows);
    }

    public static Map<String, String> getArticleCreateChildReplyParam(String token, String replyId, String content, String articleId) {
        // Carries articleId as well as replyId, so a child reply names both its parent reply and
        // the article.
        return params("token", token, "replyId", replyId, "content", content, "articleId", articleId);
    }

    // -------- 话题 --------

    public static Map<String, String> getTopicDetailParam(String topicTitle) {
        return params("topicTitle", topicTitle);
    }

    public static Map<String, String> getTopicLikeCommentParam(String token, String commentId) {
        return params("token", token, "commentId", commentId);
    }

    // -------- 评论 --------

    public static Map<String, String> getCommentListParam(String seasonId, String page, String rows) {
        // Season comments paged by page and rows; topic comments use
        // getCommonWithTopicIdAndPRParam instead.
        return params("seasonId", seasonId, "page", page, "rows", rows);
    }

    /** 话题评论的回复 */
    public static Map<String, String> getCommentCreateParam(String token, String topicId, String content,
                                                            String parentCommentId, String replyContent, String replyUserId) {
        // Six-string overload for topic comments, using topicId and parentCommentId. Its sibling
        // takes seven strings for season comments; since every argument is a String, passing the
        // wrong count silently selects the other key set.
        return params("token", token, "topicId", topicId, "content", content, "parentCommentId", parentCommentId,
                "replyContent", replyContent, "replyUserId", replyUserId);
    }

    /** 剧集评论 */
    public static Map<String, String> getCommentCreateParam(String token, String seasonId, String content, String replyId,
                                                            String replyContent, String replyUserId, String checkValues) {
        // Season comment form: replyId instead of parentCommentId, plus checkValues, which is
        // passed through untouched.
        return params("token", token, "seasonId", seasonId, "content", content, "replyId", replyId,
                "replyContent", replyContent, "replyUserId", replyUserId, "checkValues", checkValues);
    }

    public static Map<String, String> getReportParam(String token, String id, String type) {
        // id and type are generic keys rather than a typed id.
        return params("token", token, "id", id, "type", type);
    }

    // -------- 视频 --------

    public static Map<String, String> getVideoDetailParam(String userId, String seasonId) {
        // userId and seasonId only; no token is sent with the detail request.
        return params("userId", userId, "seasonId", seasonId);
    }

    public static Map<String, String> getVideoSearchParam(String keywords, String page, String rows) {
        return params("keywords", keywords, "page", page, "rows", rows);
    }

    public static Map<String, String> getVideoFindM3u8Param(String url, String quality) {
        // The url argument is a form value, unrelated to ApiUrls.url.
        return params("url", url, "quality", quality);
    }

    /** VideoFindPlayUrlTask 从中读 seasonId 与 episodeSid 查本地下载 */
    public static Map<String, String> getVideoFindM3u8ByEpisodeSidParam(Object episodeSid, Object seasonId, String quality) {
        return params("episodeSid", episodeSid, "seasonId", seasonId, "quality", quality);
    }

    public static Map<String, String> getVideoFindM3u8ByEpisodeSidParam(Object episodeSid, Object seasonId, String quality, String token) {
        // Builds the three-key map first and then adds token, so the map returned by
        // ApiParams.params must accept put.
        Map<String, String> map = getVideoFindM3u8ByEpisodeSidParam(episodeSid, seasonId, quality);
        // A null token is stored as an empty string, matching the null rule that params applies to
        // the other keys.
        map.put("token", token == null ? "" : token);
        return map;
    }

    public static Map<String, String> getFindM3u8ByVideoIdParam(Object videoId, String quality) {
        // Keyed by videoId instead of episode and season.
        return params("videoId", videoId, "quality", quality);
    }

    public static Map<String, String> getmovieIndexParam(String areaCode, String page, String rows, String token) {
        return params("areaCode", areaCode, "page", page, "rows", rows, "token", token);
    }

    public static Map<String, String> getSendDanmuParam(String token, Object videoId, Object content, String playTime, String color) {
        // videoId and content accept any object; whatever text params makes of them is what gets
        // sent.
        return params("token", token, "videoId", videoId, "content", content, "playTime", playTime, "color", color);
    }

    public static Map<String, String> getRewardResourceParam(String resourceId, Object count, String token) {
        // count is an Object, so a number can be passed without converting it first.
        return params("resourceId", resourceId, "count", count, "token", token);
    }

    public static Map<String, String> getRewardUserParam(String resourceId, Object count, String token) {
        // User rewards send the same keys as resource rewards, including resourceId.
        return getRewardResourceParam(resourceId, count, token);
    }
}
