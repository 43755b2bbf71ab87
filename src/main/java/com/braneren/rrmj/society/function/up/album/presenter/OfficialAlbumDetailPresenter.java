/*
 * Presenter for an official album's detail screen. loadDetail loads the album through its own
 * TaskManager, shows the detail header on the view, and hands the album's videos to the
 * refresh-list listener as one finished page. share and playVideo log events and then open the
 * share flow or the video page, passing "1" as the album-kind argument where
 * UpAlbumDetailPresenter passes "2".
 */
package com.braneren.rrmj.society.function.up.album.presenter;

import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.click.ShareHelper;
import com.braneren.rrmj.society.common.net.BaseRefreshListListener;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.utils.old.ActivityUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.function.up.album.contract.OfficialAlbumDetailContract;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumDetailBean;
import com.braneren.rrmj.society.function.up.album.bean.OfficialAlbumVideoItemBean;
import com.braneren.rrmj.society.function.up.album.net.OfficialAlbumDetailResponse;
import com.braneren.rrmj.society.function.up.main.presenter.TaskManager;
import com.braneren.rrmj.society.function.up.main.event.UpAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class OfficialAlbumDetailPresenter extends BasePresenter<OfficialAlbumDetailContract.View2>
        implements OfficialAlbumDetailContract.Presenter{
    private final TaskManager taskManager = new TaskManager();

    public OfficialAlbumDetailPresenter(OfficialAlbumDetailContract.View2 mView) {
        super(mView);
        // Field initializers run after super(mView) returns, so taskManager is already non-null
        // when it is registered here.
        addLoadTarget(taskManager);
    }

    @Override
    public final void loadDetail(String albumId, Map<String, String> params) {
        // Unlike the list presenter, which passes a full URL, this passes the album id as load's
        // first argument.
        taskManager.load(albumId, params, new BaseRefreshListListener<OfficialAlbumDetailResponse>(view) {
            @Override
            public List onTrueList(OfficialAlbumDetailResponse content) {
                OfficialAlbumDetailBean detailBean = content.getData().getAlbumDetail();
                // A null detail skips the header, and the method then returns an empty list rather
                // than null.
                if(detailBean!=null){
                    view.showOfficialAlbumDetail(detailBean);
                }
                // All videos arrive in this one response, so the list is always marked as ended
                // after this page.
                setIsEnd(true);
                return detailBean != null ? detailBean.getResultList() : new ArrayList<>();
            }
            @Override
            public void onFalse(OfficialAlbumDetailResponse content) {
                // Base failure handling runs first, then the empty view is shown, so a failed
                // detail load leaves the screen empty.
                super.onFalse(content);
                view.showEmptyView();
            }
        });
    }

    @Override
    public final void share(final OfficialAlbumDetailBean detailBean) {
        // The click is logged before the share flow opens. The callback below logs again with the
        // chosen channel when ShareHelper reports a share.
        UpAction.addAlbumShareEvent(String.valueOf(detailBean.getId()), "1");
        // A null brief or cover becomes an empty string. The name is passed as is.
        ShareHelper mShareHelper = ShareHelper.create(view.getCurrentActivity(),
                detailBean.getName(),
                StringUtils.nullToEmpty(detailBean.getBrief()),
                RrmjApiURLConstant.getOfficialShareURL(detailBean.getId()),
                StringUtils.nullToEmpty(detailBean.getCover()));
        // 官方专辑的分享类型
        mShareHelper.shareType = 9;
        mShareHelper.shareId = String.valueOf(detailBean.getId());
        mShareHelper.callback = new ShareHelper.ShareCallback() {
            @Override
            public void onShare(String shareMedia) {
                UpAction.addAlbumShareEvent(String.valueOf(detailBean.getId()), "1",
                        ShareHelper.channelOf(shareMedia), "1");
            }
        };
        // Triggered with a null view, so the helper's own click handler starts the share.
        mShareHelper.onClick(null);
    }

    @Override
    public final void playVideo(OfficialAlbumVideoItemBean itemBean, long positionInList) {
        // The position is logged as a decimal string, so 3 becomes "3", before moving to the
        // detail page for the item's id.
        UpAction.addAlbumVideoPlayEvent(String.valueOf(itemBean.getId()),
                String.valueOf(positionInList), "1");
        ActivityUtils.goVideoDetail(view.getCurrentActivity(), itemBean.getId());
    }
}
