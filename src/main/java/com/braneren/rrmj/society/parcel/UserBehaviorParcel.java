/*
 * Describes one user activity entry: a type string, detail and content text, a deleted flag, and
 * slots for the related author, target, topic, actor, article, comment, reply, series and user
 * view objects. It builds on TimeInfoParcel and has no parcelling code of its own here. The public
 * string constants list the kind values, and the member functions only get and set fields.
 */
package com.braneren.rrmj.society.parcel;

public class UserBehaviorParcel extends TimeInfoParcel{

    /**
     * String codes for the kinds of user behavior, one constant per kind.
     */
    public static final String BEHAVIOR_COMMENT = "comment";//评论
    public static final String BEHAVIOR_ACTIVE = "active";//话题
    public static final String BEHAVIOR_REPLY = "reply";//回复

    public static final String BEHAVIOR_FOCUS_STAR="focus_star";//关注
    public static final String BEHAVIOR_FOCUS_SERIES="focus_series";//加入剧集
    public static final String BEHAVIOR_FOCUS_USER = "focus_user";//关注
    public static final String BEHAVIOR_ARTICLE= "article";//文章

    /**
     * This constant has the same value, "comment", as BEHAVIOR_COMMENT, so a string comparison
     * cannot tell a topic comment from a plain comment.
     */
    public static final String BEHAVIOR_COMMENT_ACTIVE="comment";//话题评论
    /**
     * Both this constant and BEHAVIOR_LIKE hold "like", so a string comparison treats them as one
     * case.
     */
    public static final String BEHAVIOR_LIKE_ACTIVE="like";//话题点赞
    public static final String BEHAVIOR_VIDEO="video";//视频
    public static final String BEHAVIOR_LIKE="like";//点赞

    public static final String BEHAVIOR_CHILD_REPLY = "child_reply";//回复楼层
    public static final String BEHAVIOR_CHILD_COMMENT = "child_comment";//评论楼层
    public static final String BEHAVIOR_AT = "at";//@某人

    public static final String BEHAVIOR_REWARD = "reward";//赏花

    public static final String BEHAVIOR_COMMENT_REVIEW="comment_review";//集评论
    public static final String BEHAVIOR_COMMENT_RATING="comment_rating";//角色评论
    public static final String BEHAVIOR_COMMENT_INFO_COMMON="info_common";//混合评论
    public static final String BEHAVIOR_COMMENT_SEASON="season";//社区剧评
    public static final String BEHAVIOR_COMMENT_INFO_IMAGE="info_image";//想法评论


    /**
     * Holds the kind code that the BEHAVIOR_ constants describe.
     */
    private String type;//用户行为
    private String detail;
    /**
     * Deleted flag. Its setter is named setIsDel while its getter is isDel.
     */
    private boolean isDel;

    /**
     * Each of these reference fields stays null until a setter fills it. Nothing in this class
     * decides which of them is filled for a given type.
     */
    private AuthorParcel author;//评论用户
    private TargetParcel target;//目标对象
    private ActiveParcel activeParcel;
    private ActorParcel actorParcel;
    private ArticleView4ListParcel articleView4ListParcel;
    private CommentParcel commentParcel;
    private ReplyParcel replyParcel;
    private SeriesView4ActorParcel seriesView4ActorParcel;

    /**
     * A user view kept separately from author and target.
     */
    private AppUserView userView;

    /**
     * Free text plus two more string tags. This class attaches no fixed set of values to
     * actionType or comefrom.
     */
    private String content;
    private String actionType;
    private String comefrom;

    public AuthorParcel getAuthor() {
        return author;
    }

    public void setAuthor(AuthorParcel author) {
        this.author = author;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public TargetParcel getTarget() {
        return target;
    }

    public void setTarget(TargetParcel target) {
        this.target = target;
    }

    public ActiveParcel getActiveParcel() {
        return activeParcel;
    }

    public void setActiveParcel(ActiveParcel activeParcel) {
        this.activeParcel = activeParcel;
    }

    public ActorParcel getActorParcel() {
        return actorParcel;
    }

    public void setActorParcel(ActorParcel actorParcel) {
        this.actorParcel = actorParcel;
    }

    public ArticleView4ListParcel getArticleView4ListParcel() {
        return articleView4ListParcel;
    }

    public void setArticleView4ListParcel(ArticleView4ListParcel articleView4ListParcel) {
        this.articleView4ListParcel = articleView4ListParcel;
    }

    public CommentParcel getCommentParcel() {
        return commentParcel;
    }

    public void setCommentParcel(CommentParcel commentParcel) {
        this.commentParcel = commentParcel;
    }

    public ReplyParcel getReplyParcel() {
        return replyParcel;
    }

    public void setReplyParcel(ReplyParcel replyParcel) {
        this.replyParcel = replyParcel;
    }

    public SeriesView4ActorParcel getSeriesView4ActorParcel() {
        return seriesView4ActorParcel;
    }

    public void setSeriesView4ActorParcel(SeriesView4ActorParcel seriesView4ActorParcel) {
        this.seriesView4ActorParcel = seriesView4ActorParcel;
    }

    public AppUserView getUserView() {
        return userView;
    }

    public void setUserView(AppUserView userView) {
        this.userView = userView;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }
}
