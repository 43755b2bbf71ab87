/*
 * Only adapts the drama activity into a DetailPage. Post handling is inherited unchanged.
 */
package com.braneren.rrmj.society.main.dramaDetail;

/** 剧集详情页的{@link CommentPostCallback} */
final class CommentPostCallback2 extends CommentPostCallback {

    CommentPostCallback2(DramaDetailActivity activity) {
        super(DetailPage.of(activity));
    }
}
