/*
 * Drives the comment detail screen by turning view actions on one comment and its replies into
 * requests sent through a TaskManager, then passing the results back to the view in mView. Reply
 * pages arrive as CommunityArticleFloorDetailResponse and are flattened into typed AdapterItems,
 * so the first load and later pages share one mapping: 1 for the parent comment, 2 for a plain
 * reply and 3 for a reply naming another user. Like, delete and post requests change the view only
 * from their success callbacks. Taps on images or an author go through NavigationManager.
 */
package com.braneren.rrmj.society.function.discovery.community.presenter;

import android.view.View;

import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.manager.NavigationManager;
import com.braneren.rrmj.society.common.net.BaseLoadListener;
import com.braneren.rrmj.society.common.net.BaseLoadMoreListListener;
import com.braneren.rrmj.society.common.net.BaseRefreshListListener;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.utils.CollectionUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.discovery.community.contract.ArticleCommentDetailContract.ArticleCommentDetailPresenterContract;
import com.braneren.rrmj.society.function.discovery.community.contract.ArticleCommentDetailContract.ArticleCommentDetailView;
import com.braneren.rrmj.society.function.discovery.community.adapter.CommunityArticleDetailAuthorImageItemAdapter;
import com.braneren.rrmj.society.function.discovery.community.model.TaskManager;
import com.braneren.rrmj.society.function.discovery.community.bean.ArticleChildCommentBean;
import com.braneren.rrmj.society.function.discovery.community.bean.ArticleCommentBean;
import com.braneren.rrmj.society.function.discovery.community.bean.ArticleImageBean;
import com.braneren.rrmj.society.function.discovery.community.net.CommunityArticleFloorDetailResponse;
import com.braneren.rrmj.society.function.discovery.community.task.CancelLikeArticleTask;
import com.braneren.rrmj.society.function.discovery.community.task.DeleteReplayTask;
import com.braneren.rrmj.society.function.discovery.community.task.LikeArticleTask;
import com.braneren.rrmj.society.function.discovery.community.task.ReplyChildArticleTask;
import com.braneren.rrmj.society.function.discovery.community.task.ReportArticleTask;
import com.braneren.rrmj.society.function.discovery.main.bean.AuthorBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论详情页 .
 */
public final class ArticleCommentDetailPresenter extends BasePresenter<ArticleCommentDetailView> implements ArticleCommentDetailPresenterContract {

    /**
     * Created with the field and handed to the base class in the constructor; every request in
     * this presenter goes through this one instance.
     */
    private TaskManager taskManager = new TaskManager();

    public ArticleCommentDetailPresenter(ArticleCommentDetailView view) {
        super(view);
        // The field is already set here because field initializers run before the constructor
        // body.
        attachTaskManager(taskManager);
    }

    /**
     * The selected state of likeView, not the bean, decides whether an unlike or a like is sent.
     * The view's state and the bean's count change only in onTrue, after the request succeeds, so
     * a failed call leaves both as they were.
     */
    @Override
    public final void toggleLike(View likeView, BaseViewHolder holder, AdapterItem<ArticleCommentBean> item) {
        final ArticleCommentBean comment = item.getData();
        if (likeView.isSelected()) {
            //如果当前状态被选中,点击之后取消喜欢
            String url = CancelLikeArticleTask.buildUrl();
            Map<String, String> params = CancelLikeArticleTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(comment.getId()));
            taskManager.cancelLikeArticle(url, params, new BaseLoadListener(mView) {
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object response) {
                    mView.setLikeStatus(holder, false);
                    // Clamps at zero, so a count of 5 becomes 4 and a count of 0 stays 0.
                    comment.setLikeCount(comment.getLikeCount() > 0 ? comment.getLikeCount() - 1 : 0);
                    mView.updateLikeCount(holder, comment.getLikeCount());
                }
            });
        } else {
            //如果当前状态未被选中,点击之后喜欢
            String url = LikeArticleTask.buildUrl();
            Map<String, String> params = LikeArticleTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(comment.getId()));
            taskManager.likeArticle(url, params, new BaseLoadListener(mView) {
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object response) {
                    mView.setLikeStatus(holder, true);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    mView.updateLikeCount(holder, comment.getLikeCount());
                }
            });
        }
    }

    /**
     * Acts only when the holder belongs to a CommunityArticleDetailAuthorImageItemAdapter; on any
     * other adapter the tap does nothing. URLs are gathered in adapter order, so position indexes
     * the same image: with three images and position 1, the browser opens on the second URL.
     */
    @Override
    public final void openImage(BaseViewHolder holder, int position) {
        MultipleRecyclerViewAdapter adapter = holder.getAdapter();
        if (adapter instanceof CommunityArticleDetailAuthorImageItemAdapter) {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (ArticleImageBean bean : ((CommunityArticleDetailAuthorImageItemAdapter) adapter).getData()) {
                imageUrls.add(bean.getUrl());
            }
            NavigationManager.openImageBrowser(mView.getCurrentActivity(), position, imageUrls);
        }
    }


    /**
     * Item type 1 (the parent comment) is reported as "comment" and type 3 (a reply to a named
     * user) as "replay". The id sent is the comment id from the item's data.
     */
    @Override
    public final void reportArticle(AdapterItem<ArticleCommentBean> item) {
        ArticleCommentBean article = item.getData();
        String objectType = "";
        switch (item.getType()) {
            case 1:
                objectType = "comment";
                break;
            case 3:
                objectType = "replay";
                break;
        }
        String url = ReportArticleTask.buildUrl();
        Map<String, String> params = ReportArticleTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(article.getId()), objectType);
        taskManager.reportArticle(url, params, new BaseLoadListener(mView) {

            @Override
            public final void onTrue(Object response) {

            }
        });
    }

    /**
     * Appends a further page of replies. Unlike loadReplies it never adds the parent comment, and
     * it uses a load-more listener instead of a refresh listener. A reply with no reply-to user
     * name becomes type 2, any other becomes type 3, and an empty page yields an empty list.
     */
    @Override
    public final void loadMoreReplies(String url, Map<String, String> params) {
        taskManager.loadArticleFloorDetail(url, params, new BaseLoadMoreListListener(mView) {
            @Override
            public final List onTrueList(Object response) {
                CommunityArticleFloorDetailResponse.Response data = ((CommunityArticleFloorDetailResponse) response).getData();
                List<AdapterItem> childreCommentsList = new ArrayList<>();
                List<ArticleChildCommentBean> comments = data.getResults();
                if (!CollectionUtils.isEmpty(comments)) {
                    for (ArticleChildCommentBean childComment : comments) {
                        if (StringUtils.isEmpty(childComment.getReply2UserName())) {
                            AdapterItem articleChildCommentItem = AdapterItem.convertToListItem(2, childComment);
                            childreCommentsList.add(articleChildCommentItem);
                        } else {
                            AdapterItem articleChildReplayCommentItem = AdapterItem.convertToListItem(3, childComment);
                            childreCommentsList.add(articleChildReplayCommentItem);
                        }
                    }
                }
                // Runs even when the page is empty, so the end flag always follows the server's
                // isEnd.
                setIsEnd(data.isIsEnd());
                return childreCommentsList;
            }
        });
    }

    /**
     * Builds the first page: the parent comment, when given, goes first as type 1, and the replies
     * follow in server order with the same 2/3 split as loadMoreReplies. For a parent plus a plain
     * reply followed by a named reply, the types are [1, 2, 3].
     */
    @Override
    public final void loadReplies(String url, Map<String, String> params, final ArticleCommentBean comment) {
        taskManager.loadArticleFloorDetail(url, params, new BaseRefreshListListener(mView) {
            @Override
            public final List onTrueList(Object response) {
                CommunityArticleFloorDetailResponse.Response data = ((CommunityArticleFloorDetailResponse) response).getData();
                List<AdapterItem> lists = new ArrayList<>();
                List<ArticleChildCommentBean> comments = data.getResults();
                // A null comment leaves out the header row, so the list holds replies only.
                if (comment != null) {
                    AdapterItem articleParentCommentItem = AdapterItem.convertToListItem(1, comment);
                    lists.add(articleParentCommentItem);
                }
                if (!CollectionUtils.isEmpty(comments)) {
                    for (ArticleChildCommentBean childComment : comments) {
                        if (StringUtils.isEmpty(childComment.getReply2UserName())) {
                            AdapterItem articleChildCommentItem = AdapterItem.convertToListItem(2, childComment);
                            lists.add(articleChildCommentItem);
                        } else {
                            AdapterItem articleChildReplayCommentItem = AdapterItem.convertToListItem(3, childComment);
                            lists.add(articleChildReplayCommentItem);
                        }
                    }
                }
                //是否是最后一页
                setIsEnd(data.isIsEnd());
                return lists;
            }
        });
    }

    /**
     * Sends the delete through the DeleteReplayTask held by the manager. On success the view is
     * told through deleteReplaySuccess; no list item is removed here.
     */
    @Override
    public final void deleteReply(AdapterItem<ArticleCommentBean> item) {
        ArticleCommentBean reply = item.getData();
        String url = DeleteReplayTask.buildUrl();
        Map<String, String> params = DeleteReplayTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(reply.getId()));
        BaseLoadListener listener = new BaseLoadListener(mView) {
            @Override
            public final boolean isShowDialog() {
                return true;
            }

            @Override
            public final void onTrue(Object response) {
                mView.deleteReplaySuccess();
            }
        };
        // If getTask returns null, no request is sent and the listener is never called, so the
        // view gets no callback at all.
        DeleteReplayTask task = taskManager.getTask(DeleteReplayTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }

    @Override
    public final void openAuthor(AdapterItem<ArticleCommentBean> item) {
        // The author comes from getAuthorView on the item's data.
        AuthorBean author = item.getData().getAuthorView();
        NavigationManager.openUserHome(mView.getCurrentActivity(), author.getId());
    }

    /**
     * The caller builds url and params. This method only adds a listener that shows a dialog with
     * a publishing message and calls showReplaySuccess on success.
     */
    @Override
    public final void postReply(String url, Map<String, String> params) {
        BaseLoadListener listener = new BaseLoadListener(mView) {
            @Override
            public final boolean isShowDialog() {
                return true;
            }

            @Override
            public final String getDialogMessage() {
                return "正在发布中...";
            }

            @Override
            public final void onTrue(Object response) {
                mView.showReplaySuccess();
            }
        };
        // As in deleteReply, a null task means the reply is not sent and nothing is reported.
        ReplyChildArticleTask task = taskManager.getTask(ReplyChildArticleTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }
}
