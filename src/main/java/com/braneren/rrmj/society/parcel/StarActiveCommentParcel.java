package com.braneren.rrmj.society.parcel;

/**
 * 明星动态的评论
 */
public class StarActiveCommentParcel {
}
