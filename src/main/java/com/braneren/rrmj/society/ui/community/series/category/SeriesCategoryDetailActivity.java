/*
 * Shows a paged list of series, either those of one user or those in one category, depending on
 * intent extras. init reads the mode and id, and initView sets the title and wires the XListView
 * to this activity. On a focus gain while the list is empty, autoRefresh starts a load; onRefresh
 * and onLoadMore send one of two POST requests of 10 items per page. Each response replaces or
 * extends seriesList, updates iCurrentPage and sometimes total, then goes through refreshUI(170)
 * to notify the adapter and stop the list indicators. Every request uses one Volley tag so
 * onDestroy can cancel it.
 */
package com.braneren.rrmj.society.ui.community.series.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.markmao.pulltorefresh.widget.XListView;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ActivityMng;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.config.UserInfoConfig;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseV1Listener;
import com.braneren.rrmj.society.parcel.SeriesParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.util.CommonUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.JodaDateUtil;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class SeriesCategoryDetailActivity extends BaseActivity implements XListView.IXListViewListener {
	private static final String TAG = "SeriesCategoryDetailActivity";
	private static final String VOLLEY_TAG_MY_SERIES = "my_series_activity_get_data";
	private static final String VOLLEY_TAG_MY_SERIES_CANCEL = "my_series_activity_cancel";
	private static final String VOLLEY_TAG_MY_SERIES_JOIN = "my_series_activity_join";

	private MySeriesAdapter adapter;
	private XListView mListview;

	private long userId;
	/**
	 * The last page loaded successfully; it changes only inside a response callback.
	 */
	private int iCurrentPage = 1;
	/**
	 * The item count the server reports, read only on a reload; onLoadComplete compares it with
	 * seriesList.size() to decide whether load-more stays active.
	 */
	private int total = 0;

	private ArrayList<SeriesParcel> seriesList = new ArrayList<SeriesParcel>();

	/**
	 * Created once with the activity and never updated here, so both setRefreshTime calls format
	 * this same instant.
	 */
	private Date date = new Date();

	private int iType = 1;
	private long iCategoryID;
	private String sCategoryName;
	public static final int TYPE_SERIES_FROM_USER = 1;
	public static final int TYPE_SERIES_FROM_CATEGORY = 2;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_my_series);
		ActivityMng.addUserCenterActivity(this);

		init();
	}

	private void init() {
		Intent intent = getIntent();
		if (intent != null) {
			// key_long holds a user id or a category id, depending on key_integer, and defaults to
			// 0 when missing. Any mode other than the two constants leaves both unset, and
			// onRefresh and onLoadMore then send no request.
			iType = intent.getIntExtra("key_integer", TYPE_SERIES_FROM_USER);
			if(iType == TYPE_SERIES_FROM_USER){
				userId = intent.getLongExtra("key_long", 0);
			}else if(iType == TYPE_SERIES_FROM_CATEGORY){
				iCategoryID = intent.getLongExtra("key_long", 0);
				sCategoryName = intent.getStringExtra("key_string");
			}
		}

		initView();
	}

	private void initView() {
		if(iType == TYPE_SERIES_FROM_USER){
			// The user id is compared with the logged-in id to choose between the "my zone" title
			// and the other-user title.
			if (userId == UserInfoConfig.getInstance().getId()) {
				setContentTitle("我的专区");
			} else {
				setContentTitle("Ta的专区");
			}
		}else if(iType == TYPE_SERIES_FROM_CATEGORY){
			setContentTitle(sCategoryName);
		}

		mListview = (XListView) findViewById(R.id.ptr_content);
		mListview.setPullRefreshEnable(true);
		mListview.setPullLoadEnable(true);
		mListview.setAutoLoadEnable(true);
		mListview.setXListViewListener(this);
		mListview.setRefreshTime(JodaDateUtil.getTimeStr(date));

		adapter = new MySeriesAdapter();
		mListview.setAdapter(adapter);
		// The footer stays hidden until the first load ends; onLoadComplete shows it again.
		mListview.showFoot(false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// This runs on every focus gain, so a loaded list is not fetched again on return, but
			// an empty result causes a new attempt at each later focus gain.
			if (seriesList.size() == 0) {
				mListview.autoRefresh();
			}
		}
	}

	@Override
	public void refreshUI(Message msg) {
		switch (msg.what) {
		// 170 is the message that both response handlers build with CommonUtils.createMessage; the
		// adapter is notified before the indicators stop.
		case 170:
			mListview.showFoot(false);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			onLoadComplete();
			break;
		}
	}

	@Override
	public void handleNetworkError(Message msg) {
		super.handleNetworkError(msg);
		// Stops the spinners after a failure. iCurrentPage is left unchanged, so the next
		// load-more asks for the same page again.
		onLoadComplete();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_MY_SERIES);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_MY_SERIES_JOIN);
		CApplication.getInstance().cancelPendingRequests(VOLLEY_TAG_MY_SERIES_CANCEL);
	}

	@Override
	public void onRefresh() {
		// Passing (false, true) selects page 1 and the branch that replaces the list.
		if(iType == TYPE_SERIES_FROM_USER){
			getSeiresListWithUser(false, true);
		}else if(iType == TYPE_SERIES_FROM_CATEGORY){
			getSeiresList(false, true);
		}
	}

	@Override
	public void onLoadMore() {
		// Passing (true, false) selects iCurrentPage + 1 and the branch that appends.
		if(iType == TYPE_SERIES_FROM_USER){
			getSeiresListWithUser(true, false);
		}else if(iType == TYPE_SERIES_FROM_CATEGORY){
			getSeiresList(true, false);
		}
	}

	private void onLoadComplete() {
		mListview.showFoot(true);
		mListview.stopRefresh();
		// For example, with total 25, two pages (20 rows) keep load-more enabled, and after the
		// third page (25 rows) it is turned off.
		mListview.stopLoadMore(total > seriesList.size());
		mListview.setRefreshTime(JodaDateUtil.getTimeStr(date));
	}

	private void getSeiresListWithUser(final boolean bLoadMore, boolean bReload) {
		// Load more requests the next page. A reload requests page 1, and the reload wins if both
		// flags are set. The page counter moves only once a response arrives.
		final int page = bReload ? 1 : (bLoadMore ? iCurrentPage + 1 : iCurrentPage);

		// The request posts the viewed user's id, the current token, the page and a page size of
		// 10.
		Request<JSONObject> request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getSeriesListURL(),
				RrmjApiParams.getSeriesListParam(
				        String.valueOf(userId), UserInfoConfig.getInstance().getToken(),
                        String.valueOf(page), String.valueOf(10)), new VolleyResponseV1Listener(this) {
					@Override
					public void getResult(String code, JsonObject response) {
						// The page is recorded only once a response arrives, so a request that
						// fails never moves the counter.
						iCurrentPage = page;
						if (bLoadMore) {
							ArrayList<SeriesParcel> listDataCache = new ArrayList<SeriesParcel>();
							Gson gson = new Gson();
							listDataCache = gson.fromJson(
							        response.getAsJsonArray("results"),
							        new TypeToken<ArrayList<SeriesParcel>>() {
							        }.getType());

							// A missing results array parses to null, so that page adds nothing.
							if (listDataCache != null) {
								seriesList.addAll(listDataCache);
							}

						} else {
							// The field is pointed at the newly parsed list. The adapter reads
							// seriesList through the outer instance on every call, so it picks up
							// the replacement.
							seriesList.clear();
							Gson gson = new Gson();
							seriesList = gson.fromJson(response.getAsJsonArray("results"),
							        new TypeToken<ArrayList<SeriesParcel>>() {
							        }.getType());

							// total is read only on this reload branch; load-more pages keep the
							// value from the last reload.
							total = response.get("total").getAsInt();
						}

						// Called directly in the response callback, which Volley delivers on the
						// main thread, so the adapter update runs on the UI thread.
						refreshUI(CommonUtils.createMessage(170));
					}
				}, new VolleyErrorListener(this, mHandler));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_MY_SERIES);
	}

	private void getSeiresList(final boolean bLoadMore, boolean bReload) {
		final int page = bReload ? 1 : (bLoadMore ? iCurrentPage + 1 : iCurrentPage);

		// Same flow as the user request, but it posts to the category query with the logged-in
		// user's id and iCategoryID and sends no token.
		Request<JSONObject> request = new MyVolleyRequest(this, Request.Method.POST, RrmjApiURLConstant.getCommunityQueryByCatURL(),
				RrmjApiParams.getCommunityQueryByCatParam(
				String.valueOf(UserInfoConfig.getInstance().getId()), String.valueOf(iCategoryID),
                        String.valueOf(page), String.valueOf(10)), new VolleyResponseV1Listener(this) {
					@Override
					public void getResult(String code, JsonObject response) {
						iCurrentPage = page;
						if (bLoadMore) {
							ArrayList<SeriesParcel> listDataCache = new ArrayList<SeriesParcel>();
							Gson gson = new Gson();
							listDataCache = gson.fromJson(
							        response.getAsJsonArray("results"),
							        new TypeToken<ArrayList<SeriesParcel>>() {
							        }.getType());

							if (listDataCache != null) {
								seriesList.addAll(listDataCache);
							}

						} else {
							seriesList.clear();
							Gson gson = new Gson();
							seriesList = gson.fromJson(response.getAsJsonArray("results"),
							        new TypeToken<ArrayList<SeriesParcel>>() {
							        }.getType());

							total = response.get("total").getAsInt();
						}

						refreshUI(CommonUtils.createMessage(170));
					}
				}, new VolleyErrorListener(this, mHandler));
		CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG_MY_SERIES);
	}

	private void joinSeries(String id, final int position) {

	}

	private void cancelJoin(String id, final int position) {
		return;
	}

	/**
	 * Reads seriesList on every call instead of holding its own copy, and uses the row position as
	 * the item id.
	 */
	private class MySeriesAdapter extends BaseAdapter {
		public MySeriesAdapter() {

		}

		@Override
		public int getCount() {
			return seriesList.size();
		}

		@Override
		public Object getItem(int index) {
			return seriesList.get(index);
		}

		@Override
		public long getItemId(int index) {
			return index;
		}

		@Override
        public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Inflates a new row only when no recycled view is offered, and caches its child views
			// in a Holder tag so reused rows skip the findViewById calls.
			if (convertView == null) {
				holder = new Holder();
				convertView = LayoutInflater.from(SeriesCategoryDetailActivity.this).inflate(
				        R.layout.item_listview_my_series, parent, false);

				holder.ivPoster = (ImageView) convertView.findViewById(R.id.iv_poster);
				holder.tvNameEn = (TextView) convertView.findViewById(R.id.tv_name_en);
				holder.tvNameZh = (TextView) convertView.findViewById(R.id.tv_name_zh);
				holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
				holder.btnJoinedStatus = (Button) convertView.findViewById(R.id.btn_joined_status);
				holder.btnJoinedNum = (Button) convertView.findViewById(R.id.btn_joined_num);
				holder.llytOperate = (LinearLayout) convertView.findViewById(R.id.llyt_operate);
				holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			SeriesParcel item = seriesList.get(position);
			ImageLoadUtils.showPictureM(SeriesCategoryDetailActivity.this, item.getIconUrlM(), holder.ivPoster);
			holder.tvNameZh.setText(item.getName());
			holder.tvNameEn.setText(item.getEnName());
			holder.tvType.setText(item.getTypeStr());
			// The listeners are created again on each bind and capture this call's position, so a
			// recycled row always acts on the item it currently shows.
			holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
			// Joined items show a cancel-join label with the cancel style; other items show a join
			// label with the join style.
			if (seriesList.get(position).isHasJoin()) {
				holder.btnJoinedStatus.setText("取消加入");
				holder.btnJoinedStatus.setTextColor(getResources().getColor(R.color.color_ff_5c_5c_5c));
				holder.btnJoinedStatus.setBackgroundResource(R.drawable.btn_my_series_cancel_selector);
			} else {
				holder.btnJoinedStatus.setText("加入");
				holder.btnJoinedStatus.setTextColor(getResources().getColor(R.color.white));
				holder.btnJoinedStatus.setBackgroundResource(R.drawable.btn_my_series_join_selector);
			}

			// A closed series under 5000 members shows its count, for example 1234 gives
			// "1234/5000". An open series, or a closed one at 5000 or more, shows the enter-zone
			// label instead.
			if (!seriesList.get(position).isOpen() && seriesList.get(position).getUserCount()<5000) {
				holder.btnJoinedNum.setText(seriesList.get(position).getUserCount() + "/5000");
				holder.btnJoinedNum.setBackgroundResource(R.drawable.btn_my_series_joined_num);
			} else {
				holder.btnJoinedNum.setText("进入专区");
				holder.btnJoinedNum.setBackgroundResource(R.drawable.btn_my_series_enter_selector);
			}
			holder.btnJoinedNum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (seriesList.get(position).isOpen()) {
					}
				}
			});
			holder.btnJoinedStatus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a token the user is sent to the login screen first; otherwise the
					// item's join state decides whether to cancel or join.
					if (TextUtils.isEmpty(UserInfoConfig.getInstance().getToken())) {
				        ActivityUtils.goLoginActivity(SeriesCategoryDetailActivity.this);
				    } else if (seriesList.get(position).isHasJoin()) {
						cancelJoin(String.valueOf(seriesList.get(position).getId()), position);
					} else {
						joinSeries(String.valueOf(seriesList.get(position).getId()), position);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Holds a row's child views so getView can reuse them through the view tag.
	 */
	public static final class Holder {
		ImageView ivPoster;
		TextView tvNameEn;
		TextView tvNameZh;
		TextView tvType;
		Button btnJoinedStatus;
		Button btnJoinedNum;
		LinearLayout llytOperate;
		LinearLayout ll_content;

	}

}
