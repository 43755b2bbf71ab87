/*
 * Holds one post the user made, also used as the original post inside a reply: content, community
 * and actor names, author, a numeric creation time and the reply count on top of TitleParcel.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我发的帖子（我的回复里也作原帖）
 */
public class MyArticleParcel extends TitleParcel {

    private String content;
    private String communityName;
    private String actorName;
    private AuthorParcel author;
    private long createTime;
    private int replyCount;

    public String getContent() {
        return content;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getActorName() {
        return actorName;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
