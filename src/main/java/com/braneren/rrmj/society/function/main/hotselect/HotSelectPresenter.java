/*
 * Turns two list responses into typed adapter items for the view and handles the clicks those
 * items send back. loadHotSelectList builds the refresh list in this order: the top banner, then
 * the notice, then the sections in response order. loadAllLookList builds pages for load-more. The
 * click handlers open screens, report events through MainAction and, for subscriptions, call the
 * server and then save the result locally. The notice-closed flag written by onCloseNotice is read
 * on every later refresh, so a closed notice stays hidden.
 */
package com.braneren.rrmj.society.function.main.hotselect;

import android.view.View;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.base.BasePresenter;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.common.click.TopImageClickListener;
import com.braneren.rrmj.society.common.config.AppSettings;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.db.SubscribeUpEntity;
import com.braneren.rrmj.society.common.manager.AdManager;
import com.braneren.rrmj.society.common.manager.NavigationManager;
import com.braneren.rrmj.society.common.manager.SettingsManager;
import com.braneren.rrmj.society.common.manager.SharedSettings;
import com.braneren.rrmj.society.common.net.BaseLoadListener;
import com.braneren.rrmj.society.common.net.BaseLoadMoreListListener;
import com.braneren.rrmj.society.common.net.BaseRefreshListListener;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.common.statistics.AdStatistics;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.utils.CollectionUtils;
import com.braneren.rrmj.society.common.utils.ForegroundUtils;
import com.braneren.rrmj.society.common.utils.StringUtils;
import com.braneren.rrmj.society.common.utils.TargetJumper;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.main.adapter.HotSelectChannelAdapter;
import com.braneren.rrmj.society.function.main.bean.AllLookItemBean;
import com.braneren.rrmj.society.function.main.bean.AllLookListBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentUpBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectContentVideoBean;
import com.braneren.rrmj.society.function.main.bean.HotSelectItemBean;
import com.braneren.rrmj.society.function.main.contract.HotSelectContract;
import com.braneren.rrmj.society.function.main.event.MainAction;
import com.braneren.rrmj.society.function.main.model.MainTaskManager;
import com.braneren.rrmj.society.function.main.net.AllLookListResponse;
import com.braneren.rrmj.society.function.main.net.HotSelectListResponse;
import com.braneren.rrmj.society.function.main.task.AllLookListHttpTask;
import com.braneren.rrmj.society.function.main.task.HotSelectListHttpTask;
import com.braneren.rrmj.society.function.me.drama.bean.BannerImageBean;
import com.braneren.rrmj.society.function.subscribe.main.model.SubscribeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the click listener contract, so adapter callbacks come here, and reaches the screen
 * through the view field inherited from BasePresenter.
 */
public final  class HotSelectPresenter extends BasePresenter<HotSelectContract.HotSelectView> implements HotSelectContract.HotSelectClickListener {
    /**
     * Supplies the HTTP task instances through getTask and is registered as a model in the
     * constructor.
     */
    private MainTaskManager taskManager = new MainTaskManager();
    SubscribeManager subscribeManager=new SubscribeManager();
    /**
     * Ad parcels for position 14, fetched once in the constructor and reused in every refresh to
     * merge with the response's top banners.
     */
    List<ADListControlParcel> adList;
    public HotSelectPresenter(HotSelectContract.HotSelectView hotSelectView) {
        super(hotSelectView);
        // Both managers are registered as models before any load or subscribe call uses them.
        addModel(taskManager);
        addModel(subscribeManager);
        adList = AdManager.getInstance().getParcelsByPosition(14);
    }

    @Override
    public final void loadHotSelectList(String url, Map<String, String> params) {
        BaseRefreshListListener listener = new BaseRefreshListListener(view) {

            @Override
            public final List onTrueList(Object o) {
                // The response's sections, banner list and notice list are all read from this one
                // data object.
                HotSelectListResponse.Response bean = ((HotSelectListResponse) o).getData();
                List<HotSelectItemBean> mJSONDataList = bean.getSections();
                List mDataList = new ArrayList<>();
                //顶部广告条,排在第一个的位置
                List<BannerImageBean> topList = bean.getBannerTop();
                // The banner item (type 1) is added only when the response has banners, and always
                // at index 0, after merging with adList.
                if(!CollectionUtils.isEmpty(topList)){
                    List<ADListControlParcel> mergeAdBeans = AdManager.getInstance().mergeAdList(topList, adList);
                    mDataList.add(0,AdapterItem.convertToListItem(1,mergeAdBeans));
                }
                //公告，删除不支持的，排在第二个的位置
                List<BannerImageBean> noticeList = bean.getNotice();
                // The notice appears only if the response has one and the user has not closed it;
                // onCloseNotice sets this flag to true.
                if(!CollectionUtils.isEmpty(noticeList)&&!SettingsManager.getInstance().preferences.getBoolean("public_hot_select_notice_click", false)){
                    // Only the first notice is used, and one that convertToAdBean turns into null
                    // is dropped. For the index: with a banner the size is 1, so the notice goes
                    // to index 1; without one the size is 0, so it goes to index 0.
                    ADListControlParcel noticeBean = BannerImageBean.convertToAdBean(noticeList.get(0));
                    if(noticeBean != null){
                        // without a top banner the notice becomes the first item
                        mDataList.add(Math.min(1, mDataList.size()),AdapterItem.convertToListItem(2,noticeBean));
                    }
                }

                // With no sections the list holds only the banner and notice items, or is empty
                // when neither exists.
                if(CollectionUtils.isEmpty(mJSONDataList)){
                    return mDataList;
                }
                //删除不支持类型后,关联解析
                String equals = "";
                // Maps sections to item types in response order: ALBUM to 5, SEASON to 6, VIDEO to
                // 7 or 8, USER_GROUP to 3 and AD to 4. Any other type is dropped. For example,
                // sections VIDEO/L1S4, ALBUM, OTHER give items 8 and 5.
                for(HotSelectItemBean item : mJSONDataList){
                    String sectionType = item.getSectionType();
                    if(StringUtils.isEqual(sectionType, "ALBUM")){ //专辑
                        mDataList.add(AdapterItem.convertToListItem(5,item));
                    } else if(StringUtils.isEqual(sectionType, "SEASON")&&AppSettings.getInstance().isSeasonEnabled()){ //美剧
                        mDataList.add(AdapterItem.convertToListItem(6,item));
                    } else if(StringUtils.isEqual(sectionType, "VIDEO")) { // 一推三
                        equals = item.getDisplay();
                        // S2, S4 and S6 share item type 7. A VIDEO section with any other display
                        // than these or L1S4 adds nothing.
                        if (StringUtils.isEqual(equals, "S2") || StringUtils.isEqual(equals, "S4")||StringUtils.isEqual(equals, "S6")) {
                            mDataList.add(AdapterItem.convertToListItem(7,item));
                        }  else if(StringUtils.isEqual(equals, "L1S4")){ //一推四
                            mDataList.add(AdapterItem.convertToListItem(8,item));
                        }
                    } else if(StringUtils.isEqual(sectionType, "USER_GROUP")){ // 用户关注推荐
                        mDataList.add(AdapterItem.convertToListItem(3,item));
                    } else if(StringUtils.isEqual(sectionType, "AD")){ // 广告位推荐
                        mDataList.add(AdapterItem.convertToListItem(4,item));
                    }
                }
                return mDataList;
            }

            // Left empty, so a refresh does no page bookkeeping in this listener.
            @Override
            public final void changeCurrentPage() {

            }
        };
        // If getTask returns null, no request is sent and the listener is never called.
        HotSelectListHttpTask task = this.taskManager.getTask(HotSelectListHttpTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }

    @Override
    public final void loadAllLookList(String url, Map<String, String> params) {
        // Load-more listener: each page gives at most two items, and an empty result page gives
        // none.
        BaseLoadMoreListListener listener = new BaseLoadMoreListListener(view) {

            @Override
            public final List onTrueList(Object o) {
                AllLookListBean topList = ((AllLookListResponse) o).getData().getTopList();
                topList.setEnd(topList.isEnd());
                List<AllLookItemBean> dataList=topList.getResults();
                List mDataList=new ArrayList<>();
                if(!CollectionUtils.isEmpty(dataList)){
                    // Item 10, with empty data, is added only on page 1, so pages appended later
                    // do not repeat it.
                    if(HotSelectPresenter.this.view.getCurrentPage()==1){
                        mDataList.add(AdapterItem.convertToListItem(10,""));
                    }
                    // The whole results list becomes one item 11 rather than one item per result.
                    mDataList.add(AdapterItem.convertToListItem(11,dataList));
                }
                return mDataList;
            }
        };
        AllLookListHttpTask task = this.taskManager.getTask(AllLookListHttpTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }


    @Override
    public final void onBannerClick(ADListControlParcel adListControlParcel,int position) {
        // Only reports the event; opening the target is not done here. A missing target type is
        // reported through StringUtils.valueOrDefault with "-1" as the fallback.
        MainAction.addHotSelectBannerEvent(String.valueOf(adListControlParcel.getId()),StringUtils.valueOrDefault(adListControlParcel.getTargetType(),"-1"),String.valueOf(position));
    }

    @Override
    public final void onCloseNotice(int position) {
        // Saves the flag that loadHotSelectList checks before it shows a notice, then tells the
        // view to remove the item at position.
        SettingsManager.getInstance().preferences.edit().putBoolean("public_hot_select_notice_click", true).apply();
        this.view.noticeCloseFinish(position);
        MainAction.addHotSelectCloseNoticeEvent();
    }

    @Override
    public final void onTopNoticeClick(AdapterItem<ADListControlParcel> notice, BaseViewHolder holder) {
        ADListControlParcel adBean = notice.getData();
        SharedSettings settings = SettingsManager.getInstance();
        long noticeId = adBean.getId();
        // Stores the clicked notice's id under its own key before the view updates the holder;
        // nothing in this file reads this key.
        settings.preferences.edit().putLong("public_hot_select_notice_id", noticeId).commit();
        view.topNoticeClickFinish(holder);
        // Copies the ad's target, type, image, title and sequence (as a string) into a
        // TopImageParcel, so TopImageClickListener performs the navigation.
        TopImageParcel adClickBean = new TopImageParcel();
        adClickBean.setTargetUrl(adBean.getTargetUrl());
        adClickBean.setType(adBean.getTargetType());
        adClickBean.setImgUrl(adBean.getImageUrl());
        adClickBean.setTitle(adBean.getTitle());
        adClickBean.setSequence(String.valueOf(adBean.getSequence()));
        TopImageClickListener clickListener = new TopImageClickListener(view.getCurrentActivity());
        clickListener.onClick(adClickBean);
        // The ad click and the event are reported after navigation starts.
        AdStatistics.reportAdClick(adBean);
        MainAction.addHotSelectNoticeEvent();
    }

    @Override
    public final void onCategoryMoreClick(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> singleItem) {
        // A logged-out user is only sent to login, and no event is reported.
        if(!ForegroundUtils.isLoggedIn()){
            NavigationManager.goLoginActivity(view.getCurrentActivity());
        }else{
            // Builds the category list from two string arrays that are paired by index, e.g. names
            // [A, B] and keys [a, b] give (A, a) and (B, b). If the lengths differ, no screen
            // opens but the event below is still reported.
            String[] names = view.getCurrentActivity().getResources().getStringArray(R.array.array_category_movie_name);
            String[] keys = view.getCurrentActivity().getResources().getStringArray(R.array.array_category_movie_key);
            if ((names != null) && (keys != null && keys.length == names.length)) {
                ArrayList<CategoryMovieBean> categoryList = new ArrayList<>();
                for(int i=0;i<names.length;i++){
                    CategoryMovieBean bean=new CategoryMovieBean();
                    bean.setName(names[i]);
                    bean.setKey(keys[i]);
                    categoryList.add(bean);
                }
                // Opens the category screen at index 0; the clicked item's data is used only for
                // the event.
                NavigationManager.goOtherCategoryActivity(view.getCurrentActivity(),categoryList,0);
            }
            HotSelectItemBean<List<HotSelectContentVideoBean>> singleBean = singleItem.getData();
            MainAction.addHotSelectMoreEvent(String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()));
        }
    }
    @Override
    public final void onMoreClick(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> singleItem) {
        HotSelectItemBean<List<HotSelectContentVideoBean>> singleBean = singleItem.getData();
        // Navigation follows the section's moreTarget; onMoreRecommendClick jumps to the same
        // target but reports a different event.
        TargetJumper.jump(view.getCurrentActivity(),singleBean.getMoreTarget());
        MainAction.addHotSelectMoreEvent(String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()));
    }
    @Override
    public final void onMoreRecommendClick(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> singleItem) {
        HotSelectItemBean<List<HotSelectContentVideoBean>> singleBean = singleItem.getData();
        TargetJumper.jump(view.getCurrentActivity(),singleBean.getMoreTarget());
        MainAction.addHotSelectMoreRecommendEvent(String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()));
    }
    @Override
    public final void onChangeVideoClick(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> singleItem, BaseViewHolder holder) {
        HotSelectItemBean<List<HotSelectContentVideoBean>> singleBean = singleItem.getData();
        // Only S2 and L1S4 holders get their refresh counter raised and content swapped. For any
        // other holder the view is still told the change finished and the event is still sent.
        if(holder instanceof HotSelectChannelAdapter.VideoS2ViewHolder){
            HotSelectChannelAdapter.VideoS2ViewHolder s2ViewHolder = (HotSelectChannelAdapter.VideoS2ViewHolder) holder;
            s2ViewHolder.setRefreshTimes(s2ViewHolder.getRefreshTimes()+1);
            s2ViewHolder.refreshChangeVideo(singleBean);
        }else if(holder instanceof HotSelectChannelAdapter.VideoL1S4ViewHolder){
            HotSelectChannelAdapter.VideoL1S4ViewHolder l1s4ViewHolder = (HotSelectChannelAdapter.VideoL1S4ViewHolder) holder;
            l1s4ViewHolder.setRefreshTimes(l1s4ViewHolder.getRefreshTimes()+1);
            l1s4ViewHolder.refreshChangeVideo(singleBean);
        }
        this.view.videoChangeClickFinish();
        MainAction.addHotSelectChangeVideoEvent(String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()), singleBean.getDisplay());
    }

    @Override
    public final void onAllLookClick(AllLookItemBean allLookItemBean) {
        // Opens video details with the same "10000" argument that every video click in this class
        // uses.
        NavigationManager.goNewVideoDetailActivity(view.getCurrentActivity(), allLookItemBean.getId(), "10000");
        MainAction.addHotSelectAllLookVideoEvent(String.valueOf(allLookItemBean.getId()));
    }

    @Override
    public final void onVideoClick(HotSelectContentVideoBean contentBean, BaseViewHolder holder, int adapterPosition) {
        // The adapter position is reported unchanged as the video's position.
        int videoPosition = adapterPosition;
        NavigationManager.goNewVideoDetailActivity(view.getCurrentActivity(),contentBean.getId(), "10000");
        // The event is sent only when the holder's adapter has a HotSelectItemBean parent;
        // otherwise navigation happens without an event.
        Object targetObject = holder.getAdapter().getParentItem();
        if(targetObject instanceof  HotSelectItemBean){
            HotSelectItemBean hotSelectItemBean = (HotSelectItemBean) targetObject;
            // This handler reports "2", while onVideoDetailClick reports "1" for the same kind of
            // event.
            MainAction.addHotSelectItemVideoEvent(String.valueOf(contentBean.getId()), "2", String.valueOf(hotSelectItemBean.getId()), String.valueOf(hotSelectItemBean.getSequence()), String.valueOf(videoPosition));
        }
    }

    @Override
    public final void onVideoDetailClick(HotSelectContentVideoBean contentBean, BaseViewHolder holder, int adapterPosition) {
        int videoPosition = adapterPosition;
        NavigationManager.goNewVideoDetailActivity(view.getCurrentActivity(),contentBean.getId(), "10000");
        Object targetObject = holder.getAdapter().getParentItem();
        if(targetObject instanceof  HotSelectItemBean){
            HotSelectItemBean hotSelectItemBean = (HotSelectItemBean) targetObject;
            MainAction.addHotSelectItemVideoEvent(String.valueOf(contentBean.getId()), "1", String.valueOf(hotSelectItemBean.getId()), String.valueOf(hotSelectItemBean.getSequence()), String.valueOf(videoPosition));
        }
    }

    @Override
    public final void onL1S4VideoClick(HotSelectContentVideoBean contentBean, BaseViewHolder holder, int adapterPosition) {
        int videoPosition = adapterPosition;
        NavigationManager.goNewVideoDetailActivity(view.getCurrentActivity(),contentBean.getId(),"10000");
        // For an L1S4 holder the position is shifted by one, so adapter position 0 is reported as
        // 1, while onFirstVideoClick reports its video as "0".
        if (holder instanceof HotSelectChannelAdapter.VideoL1S4ViewHolder) {
            videoPosition++;
        }
        Object targetObject = holder.getAdapter().getParentItem();
        if(targetObject instanceof  HotSelectItemBean){
            HotSelectItemBean hotSelectItemBean = (HotSelectItemBean) targetObject;
            MainAction.addHotSelectItemVideoEvent(String.valueOf(contentBean.getId()), "1", String.valueOf(hotSelectItemBean.getId()), String.valueOf(hotSelectItemBean.getSequence()), String.valueOf(videoPosition));
        }
    }


    @Override
    public final void onDramaClick(HotSelectContentVideoBean contentBean, BaseViewHolder holder, int adapterPosition) {
        int videoPosition = adapterPosition;
        // Logged-out users go to login. Drama details and the "4" event happen only when logged
        // in.
        if(!ForegroundUtils.isLoggedIn()){
            NavigationManager.goLoginActivity(view.getCurrentActivity());
        }else{
            NavigationManager.goNewDramaDetailActivity(view.getCurrentActivity(),contentBean.getId());
            Object targetObject = holder.getAdapter().getParentItem();
            if(targetObject instanceof  HotSelectItemBean){
                HotSelectItemBean hotSelectItemBean = (HotSelectItemBean) targetObject;
                MainAction.addHotSelectItemVideoEvent(String.valueOf(contentBean.getId()), "4", String.valueOf(hotSelectItemBean.getId()), String.valueOf(hotSelectItemBean.getSequence()), String.valueOf(videoPosition));
            }
        }
    }
    @Override
    public final void onAdClick(AdapterItem<HotSelectItemBean<List<ADListControlParcel>>> adItem) {
        // Only reports the ad section's id and sequence; this handler does not navigate.
        HotSelectItemBean<List<ADListControlParcel>> singleBean = adItem.getData();
        MainAction.addHotSelectAdEvent(String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()));
    }

    @Override
    public final void onFirstVideoClick(AdapterItem<HotSelectItemBean<List<HotSelectContentVideoBean>>> singleItem) {
        HotSelectItemBean<List<HotSelectContentVideoBean>> singleBean = singleItem.getData();
        List<HotSelectContentVideoBean> contentBeanList = singleBean.getContent();
        // A section with no content does nothing; otherwise the first video is opened and reported
        // at position "0".
        if(!CollectionUtils.isEmpty(contentBeanList)){
            HotSelectContentVideoBean contentBean=contentBeanList.get(0);
            NavigationManager.goNewVideoDetailActivity(view.getCurrentActivity(), contentBean.getId(), "10000");
            MainAction.addHotSelectItemVideoEvent(String.valueOf(contentBean.getId()), "1", String.valueOf(singleBean.getId()), String.valueOf(singleBean.getSequence()), "0");
        }
    }
//------------关注点击事件start----------------------
    @Override
    public final void onUpHeadClick(HotSelectItemBean<List<HotSelectContentUpBean>> singleItem, int position) {
        // position must be a valid index into the section's content list.
        HotSelectContentUpBean contentBean = singleItem.getContent().get(position);
        NavigationManager.goUserHomeActivity(view.getCurrentActivity(),contentBean.getId());
        MainAction.addHotSelectUpHeadEvent(String.valueOf(contentBean.getId()), String.valueOf(singleItem.getId()), String.valueOf(singleItem.getSequence()));
    }
    @Override
    public final void onUpSubscribeClick(View itemView, HotSelectItemBean<List<HotSelectContentUpBean>> singleItem, int position) {
        // Subscribing needs a logged-in user and the token read below.
        if (!ForegroundUtils.isLoggedIn()) {
            NavigationManager.goLoginActivity(view.getCurrentActivity());
            return;
        }

        // The item view's selected state stands for "currently subscribed" and decides whether to
        // cancel or to subscribe.
        if (itemView.isSelected()) {// 取消关注逻辑

            // upId is captured for the callback, which saves it with status 0 after the server
            // confirms.
            long upId = singleItem.getContent().get(position).getId();
            String url = RrmjApiURLConstant.getCancelSubscribeURL();
            Map<String, String> map = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserInfoConfig.getInstance().token);
            // The listener asks for a dialog. Only a successful response updates the view and
            // local record, so a failed call leaves both unchanged.
            subscribeManager.cancelSubscribe(url,map,new BaseLoadListener(view) {
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object o) {
                    HotSelectPresenter.this.view.setSubscribeStatus(itemView,false);
                    SubscribeUpEntity upEntity = new SubscribeUpEntity();
                    upEntity.setUpId(upId);
                    upEntity.setUserId(String.valueOf(UserInfoConfig.getInstance().id));
                    upEntity.setSubscribeStatus(0);
                    SubscribeManager.saveSubscribeEntity(upEntity);
                }
            });
        }else{// 关注逻辑
            HotSelectContentUpBean contentBean = singleItem.getContent().get(position);
            long upId = contentBean.getId();
            String url = RrmjApiURLConstant.getUpdateSubscribeURL();
            Map<String, String> map = RrmjApiParams.getUpdateSubscribeParam(String.valueOf(upId), UserInfoConfig.getInstance().token);
            // Same flow as cancel, but on success the view shows subscribed and the local record
            // gets status 1.
            subscribeManager.subscribe(url,map,new BaseLoadListener(view){
                @Override
                public final boolean isShowDialog() {
                    return true;
                }

                @Override
                public final void onTrue(Object o) {
                    HotSelectPresenter.this.view.setSubscribeStatus(itemView,true);
                    SubscribeUpEntity upEntity = new SubscribeUpEntity();
                    upEntity.setUpId(upId);
                    upEntity.setUserId(String.valueOf(UserInfoConfig.getInstance().id));
                    upEntity.setSubscribeStatus(1);
                    SubscribeManager.saveSubscribeEntity(upEntity);
                }
            });
            // Reported as soon as the request is sent, before any result; the cancel branch
            // reports no event.
            MainAction.addHotSelectUpSubscribeEvent(String.valueOf(contentBean.getId()),String.valueOf(singleItem.getId()),String.valueOf(singleItem.getSequence()));
        }
    }
//------------关注点击事件end----------------------
}
