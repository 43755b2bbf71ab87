/*
 * Shows a swipe-refreshable, paged list of forums for the category named by the item id argument,
 * and lets the user follow or unfollow any forum from its row. initViews connects the list to an
 * MVCSwipeRefreshHelper. The helper's data source posts the category query, parses the paged JSON
 * reply and sends the rows back, and ForumAdapter then replaces or appends its rows. Follow and
 * unfollow requests flip isFocus on the adapter's own rows and redraw the list without reloading
 * it. Every request is queued under a tag so onDestroy can cancel any that are still pending.
 */
package com.braneren.rrmj.society.ui.community.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.BaseListDataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ForumParcel;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.ui.community.search.dummy.DummyContent;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CommunitySearchDetailFragment extends BaseFragment {
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * Volley tags group requests by kind so onDestroy can cancel each kind in one call; a tag
	 * shared with another screen would cancel that screen's requests too.
	 */
	private static final String VOLLEY_TAG_GET_FORUM_BY_TYPE = "type_detail_fragment_get_forum_by_type";

	private static final String VOLLEY_TAG_JOIN_FORUM = "type_detail_fragment_join_forum";

	private static final String VOLLEY_TAG_CANCEL_JOIN_FORUM = "type_detail_fragment_cancel_join_forum";

	/**
	 * The dummy content this fragment is presenting.
	 */
	private DummyContent.DummyItem mItem;

	private MVCHelper<List<ForumParcel>> listViewHelper;

	private SwipeRefreshLayout srl_refresh;

	private ListView mListView;

	private ForumAdapter adapter;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public CommunitySearchDetailFragment() {
	}

	/**
	 * Requires getArguments() to be non-null. If the id argument is absent or not in ITEM_MAP,
	 * mItem stays null, yet loadData reads mItem.id to build every query.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments().containsKey(ARG_ITEM_ID)) {
			// Load the dummy content specified by the fragment
			// arguments.
			mItem = DummyContent.ITEM_MAP.get(getArguments().getString(ARG_ITEM_ID));
		}
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.fragment_type_detail;
	}

	@Override
	protected void initViews() {
		super.initViews();

		srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
		srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
				R.color.color_ff_00_a2_ff);

		mListView = (ListView) findViewById(R.id.lv_show_content);
		mListView.setOnItemClickListener(mOnItemClickListener);

		// The helper drives the swipe spinner and calls mDataSource.loadData. The data source and
		// adapter must be set before refresh() at the end of this method, which starts the first
		// load.
		listViewHelper = new MVCSwipeRefreshHelper<List<ForumParcel>>(srl_refresh);
		listViewHelper.setDataSource(mDataSource);

		adapter = new ForumAdapter(mActivity, R.layout.item_listview_forum_type_detail);
		listViewHelper.setAdapter(adapter);
		listViewHelper.refresh();
	}

	@Override
	public void refreshUI(Message msg) {

	}

	/**
	 * Tears down the helper and cancels queued requests under all three tags, so response
	 * callbacks stop reaching the adapter and progress view once the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		listViewHelper.destory();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_GET_FORUM_BY_TYPE);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_JOIN_FORUM);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_CANCEL_JOIN_FORUM);
	}

	/**
	 * 圈子数据源
	 */
	public  BaseListDataSource<List<ForumParcel>> mDataSource = new BaseListDataSource<List<ForumParcel>>() {
		// Called by the list helper for each page it wants; it posts the query and answers
		// asynchronously through sender, once with data or once with an error.
		@Override
		public RequestHandle loadData(final ResponseSender<List<ForumParcel>> sender, int page) {
			VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
                @Override
                public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                    if (isSuccess) {
                        List<ForumParcel> mTempList;
                        // Expects results, currentPage and total in the reply. If results parses
                        // as null, count becomes 0 and null is still passed to sendData.
                        mTempList = new Gson().fromJson(result.get("results").getAsJsonArray(),
                                new TypeToken<ArrayList<ForumParcel>>() {
                                }.getType());

                        int currentPage = result.get("currentPage").getAsInt();
                        int total = result.get("total").getAsInt();
                        // Passes the page's real row count to the base class's updateValues, e.g.
                        // currentPage 3, total 25 and a short last page of 5 rows.
                        int count = (mTempList == null ? 0 : mTempList.size());
                        updateValues(currentPage, total, count);

                        sender.sendData(mTempList);
                    } else {
                        // On a business failure the server message becomes the exception text
                        // given to the helper.
                        sender.sendError(new Exception(codeMsg));
                    }
                }
            };
            // The POST parameters are the user id, the category id, the requested page and a fixed
            // page size of 10; transport errors reach the helper through onErrorCallback.
            MyVolleyRequest request = new MyVolleyRequest(mActivity, Request.Method.POST,
                    RrmjApiURLConstant.getCommunityQueryByCatURL(),
                    RrmjApiParams.getCommunityQueryByCatParam(String.valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(mItem.id), String.valueOf(page), String.valueOf(10)),
                    mVolleyResponseListener, new VolleyErrorListener(mActivity, mHandler) {
                @Override
                public void onErrorCallback(VolleyError error) {
                    sender.sendError(error);
                }
            });
            // The application singleton both queues the request under the get-by-type tag and
            // serves as the RequestHandle returned to the helper.
            CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_GET_FORUM_BY_TYPE);
            return (CApplication.getInstance());
        }
    };

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Reads the row from the adapter bound to the list, so position indexes the adapter's
			// current data, then opens the detail screen for that forum.
			ForumParcel mForumParcel = (ForumParcel) parent.getAdapter().getItem(position);
			ActivityUtils.goCommunityDetailActivity(mActivity, 2, mForumParcel);
		}
	};

	/**
	 * Follows the forum. On success it marks the rows of that series as focused and redraws the
	 * list.
	 */
	private void doJoinForum(final String seriesId, String userToken, final int position) {
		showProgress(true);

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserAddFocusSeriesURL(),
				RrmjApiParams.getUserAddFocusSeriesParam(seriesId, userToken), new VolleyResponseListener(mActivity) {

					@Override
					public void getResult(boolean isSuccess, String code, JsonObject response) {
						showProgress(false);
						if (isSuccess) {
							// Every row whose series id, turned into a string, equals seriesId is
							// updated, not just the tapped one; e.g. seriesId "42" matches
							// getSeriesId() 42.
							for (ForumParcel forum : adapter.getData()) {
								if (String.valueOf(forum.getSeriesId()).equals(seriesId)) {
									forum.setIsFocus(true);
								}
							}
							// The redraw makes convert pick the label and drawable for the new
							// isFocus value.
							adapter.notifyDataSetChanged();
						}
					}
				}, new VolleyErrorListener(mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_JOIN_FORUM);
	}

	/**
	 * Counterpart of doJoinForum using the remove-focus endpoint: on success, each row of the
	 * series gets isFocus false and the list redraws.
	 */
	private void doCacnelJoinForum(final String seriesId, String userToken, final int position) {
		showProgress(true);

		Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getUserDelFocusSeriesURL(),
				RrmjApiParams.getUserDelFocusSeriesParam(seriesId, userToken), new VolleyResponseListener(mActivity) {

					@Override
					public void getResult(boolean isSuccess, String code, JsonObject response) {
						showProgress(false);
						if (isSuccess) {
							for (ForumParcel forum : adapter.getData()) {
								if (String.valueOf(forum.getSeriesId()).equals(seriesId)) {
									forum.setIsFocus(false);
								}
							}
							adapter.notifyDataSetChanged();
						}
					}
				}, new VolleyErrorListener(mActivity, mHandler));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_CANCEL_JOIN_FORUM);
	}

	/**
	 * Binds ForumParcel rows and receives pages from the list helper through notifyDataChanged.
	 * The two attention drawables are loaded once in the constructor and shared by every row.
	 */
	private class ForumAdapter extends QuickListAdapter<ForumParcel> {
		protected Activity mActivity;
		private Drawable drFocused;

		private Drawable drUnFocus;

		public ForumAdapter(Activity activity, int layoutID) {
			super(activity, layoutID);
			this.mActivity = activity;
			drFocused = this.mActivity.getResources().getDrawable(R.drawable.ic_attention_p);
			drUnFocus = this.mActivity.getResources().getDrawable(R.drawable.ic_attention_n);
			// setCompoundDrawables draws nothing without bounds, so both drawables get the focused
			// icon's minimum size and the two states take the same space.
			drFocused.setBounds(0, 0, drFocused.getMinimumWidth(), drFocused.getMinimumHeight());
			drUnFocus.setBounds(0, 0, drFocused.getMinimumWidth(), drFocused.getMinimumHeight());
		}

		@Override
		protected void convert(final BaseAdapterHelper helper, final ForumParcel item) {
			ImageLoadUtils.showPictureM(mActivity, item.getIconUrl(), ((ImageView) helper.getView(R.id.iv_forum_poster)));

			// isFocus alone chooses between the two label strings and the two drawables.
			if (item.isFocus()) {
				helper.setText(R.id.tv_focus_status, "\u5df2\u5173\u6ce8");
				((TextView) helper.getView(R.id.tv_focus_status)).setCompoundDrawables(drFocused, null, null, null);
			} else {
				helper.setText(R.id.tv_focus_status, "\u5173\u6ce8");
				((TextView) helper.getView(R.id.tv_focus_status)).setCompoundDrawables(drUnFocus, null, null, null);
			}

			helper.setText(R.id.tv_forum_name_en, item.getEnName());
			helper.setText(R.id.tv_forum_name_zh, item.getName());
			helper.setText(
					R.id.tv_forum_people_topic,
					"\u6210\u5458" + item.getUserCount() + " \u5e16\u5b50" + item.getArticleCount());
			// A user who is not logged in goes to the login screen. Otherwise the item's current
			// isFocus chooses unfollow or follow, and the row changes only after the server
			// replies.
			helper.setOnClickListener(R.id.tv_focus_status, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (isLogin()) {
						if (item.isFocus()) {
							doCacnelJoinForum(String.valueOf(item.getSeriesId()), UserInfoConfig.getInstance().getToken(),
									helper.getPosition());
						} else {
							doJoinForum(String.valueOf(item.getSeriesId()), UserInfoConfig.getInstance().getToken(),
									helper.getPosition());
						}
					} else {
						ActivityUtils.goLoginActivity(mActivity);
					}
				}
			});
			// Tapping the poster opens the series screen for this item.
			helper.setOnClickListener(R.id.iv_forum_poster, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityUtils.goCenterTVActivity(mActivity, item);
                }
            });
        }

        @Override
        @SuppressWarnings("unchecked")
        public void notifyDataChanged(Object items, boolean isRefresh) {
            if (isRefresh) {
                replaceAll((List<ForumParcel>) items);
            } else {
                addAll((List<ForumParcel>) items);
            }
        }

        @Override
        public List<ForumParcel> getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return data.isEmpty();
        }
	}
}
