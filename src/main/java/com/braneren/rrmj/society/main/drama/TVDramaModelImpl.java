/*
 * Loads drama listings over Volley and hands them to a DramaDataCallback, putting a configured ad
 * into the banner of the first page. The constructor parses the cached ad config
 * CApplication.adListJson and keeps the entries with position id 3. If the last of them has a
 * target URL and sdk type "WYYD", it starts a native ad request, and onNativeLoad stores the
 * result. loadPage for page 1 builds one DramaIndexParcel from the index response; for later pages
 * it wraps the paged results as the drama list. Every request carries volleyTag, so cancelRequests
 * drops them all together.
 */
package com.braneren.rrmj.society.main.drama;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.android.volley.VolleyError;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.RequestParameters;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.braneren.rrmj.society.app.AppState;
import com.braneren.rrmj.society.model.drama.TVDramaModel;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.AlbumParcel;
import com.braneren.rrmj.society.parcel.DramaIndexParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 剧集的Model
 */
public class TVDramaModelImpl implements YouDaoNative.YouDaoNativeNetworkListener, TVDramaModel {

	private static final String TAG = TVDramaModelImpl.class.getSimpleName();

	/**
	 * Shared by the page-1 and later-page requests, so a single cancelPendingRequests call in
	 * cancelRequests cancels both kinds.
	 */
	private String volleyTag = "TVDramaModelImpl_VOLLEY_TAG";

	/**
	 * These ad fields keep their values between calls; the constructor first sets targetUrl and
	 * sdkType, and each page-1 response with position-3 ads overwrites all six.
	 */
	String targetType="";
	String title="";
	String imageUrl="";
	String targetUrl = "";
	String sdkType = "";
	int sequence = 0;
	/**
	 * Replaced by the parsed banner list when an ad item is inserted, so it holds the latest
	 * page-1 banner, not an accumulation.
	 */
	List<TopImageParcel> topImages = new ArrayList<TopImageParcel>();
	/**
	 * Stays null until onNativeLoad runs, and is attached as-is to the banner ad item, so a page-1
	 * response arriving first gets an ad item with a null response.
	 */
	NativeResponse nativeResponse;
	/**
	 * The map is reused across page-1 calls, so the token key has to be removed when there is no
	 * token; otherwise an earlier token would still be sent.
	 */
	private Map<String, String> params = new HashMap<>();
	private List<ADListControlParcel> adList =new ArrayList<>();
	private Context context;


	public TVDramaModelImpl(Context context) {
		this.context = context;
		if (!TextUtils.isEmpty(CApplication.adListJson)) {
			// 直接解析
			List<ADListControlParcel> allAds = new Gson().fromJson(CApplication.adListJson, new TypeToken<List<ADListControlParcel>>() {
			}.getType());
			// Only position id 3 entries matter here, the same filter loadPage uses for the banner
			// ad.
			for (int i = 0; i < allAds.size(); i++) {
				if (allAds.get(i).getPositionId() == 3) {
					((List) adList).add(allAds.get(i));
				}
			}
			// Each pass overwrites both fields, so only the last matching entry counts; with
			// entries [A, B], B's URL and sdk type decide the request.
			for (int j = 0; j < adList.size(); j++) {
				targetUrl = adList.get(j).getTargetUrl();
				sdkType = adList.get(j).getSdktype();
			}
			// The result arrives asynchronously through onNativeLoad or onNativeFail.
			if (!TextUtils.isEmpty(targetUrl) && sdkType.equals("WYYD")) {
				YouDaoNative youdaoNative = new YouDaoNative(context, targetUrl, this);
				RequestParameters requestParameters = new RequestParameters.RequestParametersBuilder().build();
				youdaoNative.makeRequest(requestParameters);
			}

		}


	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
	}

	@Override
	public void onNativeLoad(NativeResponse response) {
		this.nativeResponse = response;
	}

	@Override
	public final void loadPage(Context context, String url, int page, final TVDramaModel.DramaDataCallback callback) {

		// Page 1 requests the full index with all its sections; any other page requests only the
		// next slice of the drama list.
		if (page == 1) {
			// 组装并执行请求
			VolleyResponseListener respListener1 = new VolleyResponseListener(context) {
				@Override
				public final void onResponse(boolean success, String message, JsonObject jo_results) {

					if (success) {
						List<Object> datas = new ArrayList<>();
						// 组装数据
						DramaIndexParcel dramaIndexParcel = new DramaIndexParcel();

						if (jo_results.has("banner1")) {
							List<TopImageParcel> bannerImages = new Gson().fromJson(jo_results.get(
									"banner1").getAsJsonArray(), new TypeToken<ArrayList<TopImageParcel>>() {
							}.getType());
							Gson gson = new Gson();
							// The ad config is parsed again on every response, so this path does
							// not depend on the list the constructor built; an empty banner skips
							// the ad entirely.
							if (!TextUtils.isEmpty(CApplication.adListJson) && bannerImages != null && bannerImages.size() != 0) {
								List<ADListControlParcel> adList = gson.fromJson(CApplication.adListJson, new TypeToken<List<ADListControlParcel>>() {
								}.getType());
								List<ADListControlParcel> adDate = new ArrayList<ADListControlParcel>();
								for (int j = 0; j < adList.size(); j++) {
									if (adList.get(j).getPositionId() == 3) {
										adDate.add(adList.get(j));
									}
								}
								// With no position-3 entries, the banner is used unchanged.
								if (adDate.size() != 0) {
									// As in the constructor, the last matching entry wins for
									// every field, including sequence.
									for (int k = 0; k < adDate.size(); k++) {
										title = adDate.get(k).getTitle();
										targetType = adDate.get(k).getTargetType();
										imageUrl = adDate.get(k).getImageUrl();
										targetUrl = adDate.get(k).getTargetUrl();
										sdkType = adDate.get(k).getSdktype();
										sequence = adDate.get(k).getSequence();
									}
									TopImageParcel tpp = new TopImageParcel();
									tpp.setIsAdView(true);
									tpp.setNativeResponse(nativeResponse);
									tpp.setType(Tools.inspectString(targetType).toString());
									tpp.setImgUrl(Tools.inspectString(imageUrl).toString());
									tpp.setAdType(Tools.inspectString(sdkType).toString());
									tpp.setTargetUrl(Tools.inspectString(targetUrl).toString());
									tpp.setTitle(Tools.inspectString(title).toString());
									TVDramaModelImpl.this.topImages = bannerImages;
									// 广告插入到配置的位置，否则放在第二位或末尾
									if (!TextUtils.isEmpty(targetUrl)) {
										// Worked cases: a 1-item banner puts the ad at index 1,
										// after that item; 5 items with sequence 3 put it at index
										// 2, so it shows third; sequence 0, or sequence 7 with 5
										// items, appends it at the end.
										if (topImages == null || topImages.size() < 2) {
											topImages.add(1, tpp);
										} else if (sequence > 0 && topImages.size() >= sequence) {
											topImages.add(sequence - 1, tpp);
										} else {
											topImages.add(tpp);
										}
									}
									// The list is assigned even when targetUrl is empty and no ad
									// item was added.
									dramaIndexParcel.topImages = topImages;
								} else {
									if (bannerImages != null && bannerImages.size() != 0) {
										dramaIndexParcel.topImages = bannerImages;
									}
								}
							} else {
								if (bannerImages != null && bannerImages.size() != 0) {
									dramaIndexParcel.topImages = bannerImages;
								}
							}
						}
						if (jo_results.has("lastUpdate")) {
							List<RecDramaParcel> lastUpdateList = new Gson().fromJson(jo_results.get(
									"lastUpdate").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
							}.getType());
							dramaIndexParcel.lastUpdate = lastUpdateList;

						}
						if (jo_results.has("albums")) {
							List<AlbumParcel> albumParcelList = new Gson().fromJson(jo_results.get(
									"albums").getAsJsonArray(), new TypeToken<ArrayList<AlbumParcel>>() {
							}.getType());
							dramaIndexParcel.albums = albumParcelList;
						}
						if (jo_results.has("seasonNew")) {
							List<RecDramaParcel> seasonNewList = new Gson().fromJson(jo_results.get(
									"seasonNew").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
							}.getType());
							dramaIndexParcel.seasonNew = seasonNewList;
						}
						if (jo_results.has("hot")) {
							List<RecDramaParcel> hotList = new Gson().fromJson(jo_results.get(
									"hot").getAsJsonArray(), new TypeToken<ArrayList<RecDramaParcel>>() {
							}.getType());
							// The hot list is the drama list, the same list later pages append to.
							dramaIndexParcel.dramaList = hotList;
						}

						// The callback always receives a one-element list holding the parcel;
						// sections missing from the response stay unset on it.
						datas.add(0, dramaIndexParcel);
						callback.onSuccess(datas);
					} else {
						new Exception(message);
						callback.onFailure("\u5931\u8d25\u4e86");
					}

				}
			}.withCache(page == 1, ApiUrls.getTvDramaCacheUrl(),
					page);

			// 执行请求
			VolleyErrorListener errListener = new VolleyErrorListener(
					context, new Handler()) {
				// Network errors reach the callback only as a fixed message, with no details from
				// the VolleyError.
				@Override
				public final void onError(VolleyError error) {
					callback.onFailure("\u5931\u8d25\u4e86\u9519\u8bef");
				}
			}.withCache(
					page == 1 ? respListener1 : null,
					ApiUrls.getTvDramaIndexUrl(), page);
			String url1 = ApiUrls.getTvDramaIndexUrl();
			if (!TextUtils.isEmpty(AppState.getInstance().token)) {
				params.put("token", AppState.getInstance().token);
			} else {
				params.remove("token");
			}
			// Always "1" on this branch, written into the shared map for each call.
			params.put("page", String.valueOf(page));
			VolleyRequest request = new VolleyRequest(context,
					1, url1, params, respListener1, errListener);

			CApplication.getInstance().addToRequestQueue(request, volleyTag);

		} else {

			// 组装并执行请求
			VolleyResponseListener respListener2 = new VolleyResponseListener(context) {
				@Override
				public final void onResponse(boolean success, String message, JsonObject jo_results) {

					if (success) {
						// Only the "results" array is read, so the parcel carries just dramaList,
						// the same field the page-1 hot list fills.
						List<RecDramaParcel> list = new Gson().fromJson(jo_results.get(
								"results").getAsJsonArray(),
								new TypeToken<ArrayList<RecDramaParcel>>() {
								}.getType());

						List<Object> datas = new ArrayList<>();
						DramaIndexParcel dramaIndexParcel = new DramaIndexParcel();
						dramaIndexParcel.dramaList = list;
						datas.add(0, dramaIndexParcel);
						callback.onSuccess(datas);
					} else {
						new Exception(message);
						callback.onFailure("\u5931\u8d25\u4e86");
					}

				}
			};
			String url2 = ApiUrls.getTvDramaMoreUrl();
			// A new map is built for each call, with no token and a fixed page size of 12 rows.
			Map<String, String> pageParams = new HashMap<>();
			pageParams.put("page", String.valueOf(page));
			pageParams.put("rows", "12");
			// 执行请求
			VolleyErrorListener errListener = new VolleyErrorListener(context,
					new Handler()) {
				@Override
				public final void onError(VolleyError error) {
					callback.onFailure("\u5931\u8d25\u4e86\u9519\u8bef");
				}
			};

			VolleyRequest request = new VolleyRequest(context,
					1, url2, pageParams, respListener2, errListener);

			CApplication.getInstance().addToRequestQueue(request, volleyTag);
		}
	}

	@Override
	public final void cancelRequests() {
		// Cancels queued page-1 and later-page requests alike; callbacks of cancelled requests are
		// not expected to run.
		CApplication.getInstance().cancelPendingRequests(volleyTag);
	}

}
