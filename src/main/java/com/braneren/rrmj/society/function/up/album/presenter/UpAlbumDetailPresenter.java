/*
 * Presenter for the UpAlbum detail screen. loadDetail fetches the album subject with its first
 * page of videos, and loadVideos fetches further pages. Both post through one TaskManager that is
 * registered as a load target. toggleFavorite picks add or cancel from the clicked view's selected
 * state and posts the matching task. AddFavoriteListener and RemoveFavoriteListener then set the
 * favorite status through this presenter's view field. share and playVideo pass "2" where
 * OfficialAlbumDetailPresenter passes "1".
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import android.view.View;

import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.click.ShareHelper;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.net.BaseLoadMoreListListener;
import com.braneren.rrmj.society.common.net.BaseRefreshListListener;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.up.album.contract.UpAlbumDetailContract;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoItemBean;
import com.braneren.rrmj.society.function.up.album.bean.UpAlbumVideoListBean;
import com.braneren.rrmj.society.function.up.album.net.UpAlbumDetailResponse;
import com.braneren.rrmj.society.function.up.album.task.AddFavoriteAlbumTask;
import com.braneren.rrmj.society.function.up.album.task.CancelFavoriteAlbumTask;
import com.braneren.rrmj.society.function.up.main.presenter.TaskManager;
import com.braneren.rrmj.society.function.up.main.event.UpAction;

import java.util.List;
import java.util.Map;

public final class UpAlbumDetailPresenter extends BasePresenter<UpAlbumDetailContract.View2>
        implements UpAlbumDetailContract.Presenter{
    private final TaskManager taskManager = new TaskManager();

    public UpAlbumDetailPresenter(UpAlbumDetailContract.View2 mView) {
        super(mView);
        addLoadTarget(taskManager);
    }
    @Override
    public final void toggleFavorite(View v, final UpAlbumDetailBean detailBean) {
        // A selected view counts as already favorited, so the click cancels; otherwise it adds.
        // The view is not changed here. The listeners call setFavoriteStatus only when the request
        // succeeds.
        if (v.isSelected()) {// 取消收藏
            UpAction.addAlbumUnlikeEvent(String.valueOf(detailBean.getId()), "2");
            String id = String.valueOf(detailBean.getId());
            String url = CancelFavoriteAlbumTask.buildUrl();
            // The token is read from UserInfoConfig at click time and bundled with the album id by
            // the task's buildParams.
            String token = UserInfoConfig.getInstance().token;
            Map<String, String> favoriteParams = CancelFavoriteAlbumTask.buildParams(id, token);
            // The listener takes this presenter, to reach its view, and takes the view as its
            // LoadTarget.
            RemoveFavoriteListener listener = new RemoveFavoriteListener(UpAlbumDetailPresenter.this, view);
            CancelFavoriteAlbumTask task = taskManager.getTask(CancelFavoriteAlbumTask.class);
            // If the manager holds no such task, nothing is posted, but the event logged above
            // still stands.
            if (task != null) {
                task.postAsync(url, favoriteParams, listener);
            }
        } else {// 收藏
            UpAction.addAlbumLikeEvent(String.valueOf(detailBean.getId()), "2");
            String id = String.valueOf(detailBean.getId());
            String url = AddFavoriteAlbumTask.buildUrl();
            String token = UserInfoConfig.getInstance().token;
            Map<String, String> favoriteParams = AddFavoriteAlbumTask.buildParams(id,token);
            // Same wiring as the cancel branch, with the add-favorite task and listener.
            AddFavoriteListener listener = new AddFavoriteListener(UpAlbumDetailPresenter.this, view);
            AddFavoriteAlbumTask task = taskManager.getTask(AddFavoriteAlbumTask.class);
            if (task != null) {
                task.postAsync(url, favoriteParams, listener);
            }
        }
    }
    @Override
    public final void share(final UpAlbumDetailBean detailBean) {
        // The click is logged first. The callback below logs again with the channel when a share
        // is reported.
        UpAction.addAlbumShareEvent(String.valueOf(detailBean.getId()), "2");
        // Uses the album's title, description and horizontal cover, turning a null description or
        // cover into an empty string, and the user-collection share URL for its id.
        ShareHelper mShareHelper = ShareHelper.create(view.getCurrentActivity(),
                detailBean.getTitle(),
                StringUtils.nullToEmpty(detailBean.getDescription()),
                RrmjApiURLConstant.getShareUserCollectionURL(detailBean.getId()),
                StringUtils.nullToEmpty(detailBean.getHorizontalCoverUrl()));
        // UP主专辑的分享类型
        mShareHelper.shareType = 10;
        mShareHelper.shareId = String.valueOf(detailBean.getId());
        mShareHelper.callback = new ShareHelper.ShareCallback(){
            @Override
            public void onShare(String shareMedia) {
                UpAction.addAlbumShareEvent(String.valueOf(detailBean.getId()), "2",
                        ShareHelper.channelOf(shareMedia), "1");
            }
        };
        // Triggered with a null view, so the helper's own click handler starts the share.
        mShareHelper.onClick(null);
    }
    @Override
    public final void playVideo(UpAlbumVideoItemBean itemBean, long positionInList) {
        // The position is logged as a decimal string, so 3 becomes "3", before the video detail
        // page opens.
        UpAction.addAlbumVideoPlayEvent(String.valueOf(itemBean.getId()),
                String.valueOf(positionInList), "2");
        ActivityUtils.goVideoDetail(view.getCurrentActivity(), itemBean.getId());
    }
    @Override
    public final void loadVideos(String fullUrl, Map<String, String> params) {
        // Appends a further page. getData().getVideos() is dereferenced without a check, and its
        // isEnd flag sets the listener's end state.
        taskManager.post(fullUrl, params, new BaseLoadMoreListListener<UpAlbumDetailResponse>(view) {
            @Override
            public List onTrueList(UpAlbumDetailResponse content) {
                UpAlbumDetailResponse.Response response = content.getData();
                UpAlbumVideoListBean videoBean = response.getVideos();
                setIsEnd(videoBean.isEnd());
                return videoBean.getResults();
            }
        });
    }
    @Override
    public final void loadDetail(String fullUrl, Map<String, String> params) {
        // Unlike the official detail presenter, the videos here are paged, so the end flag comes
        // from the server instead of being forced true.
        taskManager.post(fullUrl, params, new BaseRefreshListListener<UpAlbumDetailResponse>(view) {
            @Override
            public List onTrueList(UpAlbumDetailResponse content) {
                UpAlbumDetailResponse.Response response = content.getData();
                UpAlbumDetailBean detailBean = response.getSubject();
                UpAlbumVideoListBean videoBean = response.getVideos();
                // A null subject only skips the header. The video list is still read and returned.
                if(detailBean!=null){
                    view.showUpAlbumDetail(detailBean);
                }
                setIsEnd(videoBean.isEnd());
                return videoBean.getResults();
            }
            @Override
            public void onFalse(UpAlbumDetailResponse content) {
                // Base failure handling runs first, then the empty view replaces the content.
                super.onFalse(content);
                view.showEmptyView();
            }
        });
    }
}
