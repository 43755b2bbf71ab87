/*
 * Drives the community article list by loading pages of articles through a TaskManager and mapping
 * each article to a row type by how many images it carries. It also handles likes, image taps and
 * navigation to an author or an article for the view in mView. A refresh puts the pinned articles,
 * when there are any, in one type 1 row ahead of the regular articles, while a load-more page
 * holds regular articles only. A like changes the row and the bean's count only after the request
 * succeeds.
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
import com.braneren.rrmj.society.function.discovery.community.contract.ArticleListContract.ArticleListPresenterContract;
import com.braneren.rrmj.society.function.discovery.community.contract.ArticleListContract.ArticleListView;
import com.braneren.rrmj.society.function.discovery.community.adapter.CommunityArticleImageItemAdapter;
import com.braneren.rrmj.society.function.discovery.community.model.TaskManager;
import com.braneren.rrmj.society.function.discovery.community.bean.ArticleImageBean;
import com.braneren.rrmj.society.function.discovery.community.bean.ArticleListBean;
import com.braneren.rrmj.society.function.discovery.community.bean.TopArticleListBean;
import com.braneren.rrmj.society.function.discovery.community.net.CommunityArticleListResponse;
import com.braneren.rrmj.society.function.discovery.community.task.CancelLikeArticleTask;
import com.braneren.rrmj.society.function.discovery.community.task.LikeArticleTask;
import com.braneren.rrmj.society.function.discovery.main.bean.AuthorBean;
import com.braneren.rrmj.society.function.discovery.main.event.DiscoveryAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社区帖子列表界面 .
 */
public final class ArticleListPresenter extends BasePresenter<ArticleListView> implements ArticleListPresenterContract {
    /**
     * Set in the constructor and handed to the base presenter before any request method can run.
     */
    private TaskManager taskManager;

    public ArticleListPresenter(ArticleListView view) {
        super(view);
        taskManager = new TaskManager();
        attachTaskManager(taskManager);
    }

    /**
     * Same flow as the comment detail screen but on an ArticleListBean: likeView's selected state
     * chooses unlike or like, and the row changes only in onTrue.
     */
    @Override
    public final void toggleLike(View likeView, BaseViewHolder holder, AdapterItem<ArticleListBean> item) {
        final ArticleListBean article = item.getData();
        if (likeView.isSelected()) {
            //如果当前状态被选中,点击之后取消喜欢
            String url = CancelLikeArticleTask.buildUrl();
            Map<String, String> params = CancelLikeArticleTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(article.getId()));
            taskManager.cancelLikeArticle(url, params, new BaseLoadListener(mView) {
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object response) {
                    mView.setLikeStatus(holder, false);
                    // Clamps at zero, so a count of 1 becomes 0 and a count of 0 stays 0.
                    article.setLikeCount(article.getLikeCount() > 0 ? article.getLikeCount() - 1 : 0);
                    mView.updateLikeCount(holder, article.getLikeCount());
                }
            });
        } else {
            //如果当前状态未被选中,点击之后喜欢
            String url = LikeArticleTask.buildUrl();
            Map<String, String> params = LikeArticleTask.buildParams(UserInfoConfig.getInstance().token, String.valueOf(article.getId()));
            taskManager.likeArticle(url, params, new BaseLoadListener(mView) {
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object response) {
                    mView.setLikeStatus(holder, true);
                    article.setLikeCount(article.getLikeCount() + 1);
                    mView.updateLikeCount(holder, article.getLikeCount());
                }
            });
        }
    }

    /**
     * Acts only when the holder's adapter is a CommunityArticleImageItemAdapter. The URLs keep
     * adapter order, so position selects the tapped image in the browser.
     */
    @Override
    public final void openImage(BaseViewHolder holder, int position) {
        MultipleRecyclerViewAdapter adapter = holder.getAdapter();
        if (adapter instanceof CommunityArticleImageItemAdapter) {
            ArrayList<String> imageUrls = new ArrayList<>();
            for (ArticleImageBean bean : ((CommunityArticleImageItemAdapter) adapter).getData()) {
                imageUrls.add(bean.getUrl());
            }
            NavigationManager.openImageBrowser(mView.getCurrentActivity(), position, imageUrls);
        }
    }

    @Override
    public final void openAuthor(AdapterItem<ArticleListBean> item) {
        // The author comes from getAuthor on the item's data, and the user home opens in the
        // view's current activity.
        AuthorBean authorBean = item.getData().getAuthor();
        NavigationManager.openUserHome(mView.getCurrentActivity(), authorBean.getId());
    }

    /**
     * Records a community detail event with the article id and the caller's from tag, then opens
     * the detail screen for that id.
     */
    @Override
    public final void openArticle(AdapterItem<ArticleListBean> item, String from) {
        ArticleListBean article = item.getData();
        DiscoveryAction.addCommunityCommentDetailEvent(String.valueOf(article.getId()), from);
        NavigationManager.openArticleDetail(mView.getCurrentActivity(), article.getId());
    }

    /**
     * Same as openArticle, but for a pinned article that arrives as a TopArticleListBean rather
     * than inside an AdapterItem.
     */
    @Override
    public final void openTopArticle(TopArticleListBean article, String from) {
        DiscoveryAction.addCommunityCommentDetailEvent(String.valueOf(article.getId()), from);
        NavigationManager.openArticleDetail(mView.getCurrentActivity(), article.getId());
    }

    /**
     * Builds a fresh first page for a refresh listener. The pinned list, when present, comes
     * first, and the regular articles follow in server order.
     */
    @Override
    public final void loadArticles(String url, Map<String, String> params) {
        taskManager.loadArticleList(url, params, new BaseRefreshListListener(mView) {
            @Override
            public final List onTrueList(Object response) {
                CommunityArticleListResponse.Response data = ((CommunityArticleListResponse) response).getData();
                List<ArticleListBean> articles = data.getResults();
                List<TopArticleListBean> topArticles = data.getTopList();
                List<AdapterItem> lists = new ArrayList<>();
                AdapterItem topItemListItem;
                if (!CollectionUtils.isEmpty(topArticles)) {
                    // The whole pinned list goes into a single item, not one item per article, so
                    // the type 1 row receives the List itself.
                    topItemListItem = AdapterItem.convertToListItem(1, topArticles);
                    lists.add(topItemListItem);
                }
                //添加的其他帖子主体
                if (!CollectionUtils.isEmpty(articles)) {
                    for (ArticleListBean article : articles) {
                        // Row type follows the image count: an empty or null list gives 2, one
                        // image gives 3, two or four give 4, and any other count, such as 3 or 5,
                        // gives 5.
                        if (CollectionUtils.isEmpty(article.getImgList())) {
                            AdapterItem articleItem = AdapterItem.convertToListItem(2, article);
                            lists.add(articleItem);
                        } else {
                            int imagesSize = article.getImgList().size();
                            if (imagesSize == 1) {
                                AdapterItem articleItem = AdapterItem.convertToListItem(3, article);
                                lists.add(articleItem);
                            } else if (imagesSize == 2 || imagesSize == 4) {
                                AdapterItem articleItem = AdapterItem.convertToListItem(4, article);
                                lists.add(articleItem);
                            } else {
                                AdapterItem articleItem = AdapterItem.convertToListItem(5, article);
                                lists.add(articleItem);
                            }
                        }
                    }
                    //是否是最后一页
                    setIsEnd(data.isIsEnd());
                }
                return lists;
            }
        });
    }

    /**
     * Uses the same image-count mapping as loadArticles but never reads getTopList. The items go
     * to a load-more listener, which appends them.
     */
    @Override
    public final void loadMoreArticles(String url, Map<String, String> params) {
        taskManager.loadArticleList(url, params, new BaseLoadMoreListListener(mView) {
            @Override
            public final List onTrueList(Object response) {
                CommunityArticleListResponse.Response data = ((CommunityArticleListResponse) response).getData();
                List<ArticleListBean> articles = data.getResults();
                List<AdapterItem> lists = new ArrayList<>();
                //添加的其他帖子主体
                if (!CollectionUtils.isEmpty(articles)) {
                    for (ArticleListBean article : articles) {
                        if (CollectionUtils.isEmpty(article.getImgList())) {
                            AdapterItem articleItem = AdapterItem.convertToListItem(2, article);
                            lists.add(articleItem);
                        } else {
                            int imagesSize = article.getImgList().size();
                            if (imagesSize == 1) {
                                AdapterItem articleItem = AdapterItem.convertToListItem(3, article);
                                lists.add(articleItem);
                            } else if (imagesSize == 2 || imagesSize == 4) {
                                AdapterItem articleItem = AdapterItem.convertToListItem(4, article);
                                lists.add(articleItem);
                            } else {
                                AdapterItem articleItem = AdapterItem.convertToListItem(5, article);
                                lists.add(articleItem);
                            }
                        }
                    }
                    //是否是最后一页
                    setIsEnd(data.isIsEnd());
                }
                return lists;
            }
        });
    }
}
