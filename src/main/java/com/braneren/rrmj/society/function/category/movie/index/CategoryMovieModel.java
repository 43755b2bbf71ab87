/*
 * Loads one page of a category index from the server and turns the JSON reply into a single
 * CategoryMoviePracel for a MovieIndexModel.LoadCallback. loadMovieIndex stores the area code in a
 * field, picks the endpoint from it, and queues a POST request tagged with that code so
 * cancelRequests can drop it. The response listener parses each JSON section in its own try block,
 * so a bad section is reported and replaced by an empty list while the others still load. When the
 * ad control JSON holds entries for this model's positionId, an ad banner is built from them and
 * spliced into the top banners; it carries any native ad received earlier through onNativeLoad.
 */
package com.braneren.rrmj.society.function.category.movie.index;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.youdao.sdk.nativeads.NativeErrorCode;
import com.youdao.sdk.nativeads.NativeResponse;
import com.youdao.sdk.nativeads.YouDaoNative;
import com.braneren.rrmj.society.common.model.BaseLoader;
import com.braneren.rrmj.society.common.model.contract.MovieIndexModel;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.common.config.CApplication;
import com.braneren.rrmj.society.common.config.UserInfoConfig;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.network.api.RrmjApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.common.utils.old.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryMovieModel extends BaseLoader implements YouDaoNative.YouDaoNativeNetworkListener, MovieIndexModel {

    static final String TAG = CategoryMovieModel.class.getSimpleName();
    /**
     * targetType, title, imageUrl, targetUrl, sdkType and sequence hold values copied from the
     * last matched ad entry; they stay on the instance between loads and are read back when the ad
     * banner is built.
     */
    String targetType = "";
    String title = "";
    String imageUrl = "";
    String targetUrl = "";
    String sdkType = "";
    /**
     * Set only by onNativeLoad, so it stays null until a native ad arrives; each ad banner takes
     * whatever value it holds when the reply is parsed.
     */
    NativeResponse nativeAd;
    private List<ADListControlParcel> adList = new ArrayList<>();
    /**
     * Overwritten by every loadMovieIndex call and read by the URL choice, the request tag and the
     * response listener, so a reply is parsed under whichever area code was stored last.
     */
    String areaCode = "USK";
    /**
     * Ad control entries are kept only when their position id equals this value.
     */
    int positionId = -99;
    /**
     * 1-based slot for the ad banner, taken from the last matched ad entry; 0 or a value past the
     * banner count means the ad is appended.
     */
    int sequence = 0;
    /**
     * After an ad match this points at the freshly parsed banner list itself, so inserting the ad
     * changes that list and not a copy.
     */
    List<TopImageParcel> bannerList = new ArrayList<>();
    private String volleyTag;
    private Map<String, String> params;

    public CategoryMovieModel() {
        volleyTag = "CategoryDramaModelImpl_VOLLEY_TAG";
        params = new HashMap<>();
    }

    @Override
    public final void cancelRequests() {
        // The tag is built the same way as in addToRequestQueue, so only requests queued under the
        // current area code are cancelled.
        CApplication.getInstance().cancelPendingRequests(volleyTag + areaCode);
    }

    @Override
    public final void loadMovieIndex(final Context context, String areaCode, int page, final MovieIndexModel.LoadCallback callback) {
        // Must be stored before the switch below and before the reply arrives, because both read
        // the field rather than the argument.
        this.areaCode = areaCode;
        VolleyResponseListener volleyResponseListener = new VolleyResponseListener(context) {

            @Override
            public void getResult(boolean success, String msg, JsonObject data) {
                // On success the reply is split into named JSON arrays, each mapped onto one
                // setter of a fresh parcel.
                if (success) {
                    List list = new ArrayList<>();
                    CategoryMoviePracel categoryMoviePracel = new CategoryMoviePracel();
                    try {
                        if (data.has("bannerTop")) {
                            List<TopImageParcel> imageModel = new Gson().fromJson(data.get("bannerTop").
                                    getAsJsonArray(), new TypeToken<ArrayList<TopImageParcel>>() {
                            }.getType());
                            Gson gson = new Gson();
                            String adString = CApplication.getAdControlJson();
                            // With no ad control JSON, or an empty banner list, the banners are
                            // used unchanged by the else branch further down.
                            if (!TextUtils.isEmpty(adString) && imageModel != null && imageModel.size() != 0) {
                                List<ADListControlParcel> adList = gson.fromJson(adString, new TypeToken<List<ADListControlParcel>>() {
                                }.getType());
                                List<ADListControlParcel> imgUrlList = new ArrayList<>();
                                for (int i = 0; i < adList.size(); i++) {
                                    if (adList.get(i).getPositionId() == positionId) {
                                        imgUrlList.add(adList.get(i));
                                    }
                                }
                                if (imgUrlList.size() != 0) {
                                    // the last matching ad entry wins
                                    TopImageParcel topImageParcel = new TopImageParcel();
                                    // Every field is overwritten on each pass, so with three
                                    // matches only the third entry's values reach the banner.
                                    for (int i = 0; i < imgUrlList.size(); i++) {
                                        title = imgUrlList.get(i).getTitle();
                                        targetType = imgUrlList.get(i).getTargetType();
                                        imageUrl = imgUrlList.get(i).getImageUrl();
                                        targetUrl = imgUrlList.get(i).getTargetUrl();
                                        sdkType = imgUrlList.get(i).getSdktype();
                                        sequence = imgUrlList.get(i).getSequence();
                                        topImageParcel.setAdListControlParcel(imgUrlList.get(i));
                                    }
                                    topImageParcel.setIsAdView(true);
                                    topImageParcel.setNativeResponse(nativeAd);
                                    topImageParcel.setType(Tools.inspectString(targetType).toString());
                                    topImageParcel.setImgUrl(Tools.inspectString(imageUrl).toString());
                                    topImageParcel.setAdType(Tools.inspectString(sdkType).toString());
                                    topImageParcel.setTargetUrl(Tools.inspectString(targetUrl).toString());
                                    topImageParcel.setTitle(Tools.inspectString(title).toString());
                                    // The ad parcel is assembled above even when targetUrl is
                                    // empty; the check below decides whether it is inserted at
                                    // all.
                                    bannerList = imageModel;
                                    // insert the ad banner at its configured (1-based) position, else append
                                    if (!TextUtils.isEmpty(targetUrl)) {
                                        if (bannerList != null && bannerList.size() >= 2) {
                                            // Example: sequence 2 with five banners inserts at
                                            // index 1, making the ad second; sequence 7 with five
                                            // banners, or sequence 0, appends it.
                                            if (sequence > 0 && bannerList.size() >= sequence) {
                                                bannerList.add(sequence - 1, topImageParcel);
                                            } else {
                                                bannerList.add(topImageParcel);
                                            }
                                        } else {
                                            // This branch is reached with exactly one banner,
                                            // since an empty list was excluded earlier, so index 1
                                            // equals the size and the ad goes last.
                                            bannerList.add(1, topImageParcel);
                                        }
                                    }
                                    categoryMoviePracel.setBannerTop(bannerList);
                                } else {
                                    // No ad entry matched the position id, so the parsed banners
                                    // are used as they are.
                                    if (imageModel != null && imageModel.size() != 0) {
                                        categoryMoviePracel.setBannerTop(imageModel);
                                    }
                                }
                            } else {
                                if (imageModel != null && imageModel.size() != 0) {
                                    categoryMoviePracel.setBannerTop(imageModel);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is reported with the whole reply and leaves the top
                        // banners empty, while the later sections still get parsed.
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setBannerTop(new ArrayList<TopImageParcel>());
                    }
                    try {
                        if (data.has("infoBanner")) {
                            List<TopImageParcel> imageModel = new Gson().fromJson(data.get("infoBanner").getAsJsonArray(),
                                    new TypeToken<ArrayList<TopImageParcel>>() {
                                    }.getType());
                            // An empty info banner array leaves the parcel's info banner unset
                            // instead of setting an empty list.
                            if (imageModel != null && imageModel.size() != 0)
                                categoryMoviePracel.setInfoBanner(imageModel);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setInfoBanner(new ArrayList<TopImageParcel>());
                    }
                    try {
                        if (data.has("lastestUpdate")) {
                            categoryMoviePracel.setLastestUpdate(new Gson().fromJson(data.get("lastestUpdate").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType()));
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setLastestUpdate(new ArrayList<RecDramaParcel>());
                    }
                    try {
                        if (data.has("currentNewSeason")) {
                            categoryMoviePracel.setCurrentNewSeason(new Gson().fromJson(data.get("currentNewSeason").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType()));
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setCurrentNewSeason(new ArrayList<RecDramaParcel>());
                    }
                    try {
                        if (data.has("editorRecommend")) {
                            categoryMoviePracel.setEditorRecommend(new Gson().fromJson(data.get("editorRecommend").getAsJsonArray(),
                                    new TypeToken<ArrayList<RecDramaParcel>>() {
                                    }.getType()));
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setEditorRecommend(new ArrayList<RecDramaParcel>());
                    }

                    try {
                        if (data.has("hot")) {
                            // This branches on the areaCode field, which is set from the
                            // areaCode argument. The same holds for the "results" switch and
                            // the URL switch.
                            switch (CategoryMovieModel.this.areaCode) {
                                case "MOVIE":
                                    categoryMoviePracel.setHotMovie(new Gson().fromJson(data.get("hot").getAsJsonArray(),
                                            new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                                            }.getType()));
                                    break;
                                default:
                                    categoryMoviePracel.setHot(new Gson().fromJson(data.get("hot").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType()));
                                    break;
                            }

                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setHot(new ArrayList<RecDramaParcel>());
                    }
                    try {
                        // This block runs after the hot block, so for USK the results array
                        // replaces the hot list set above, and for JP and TH it replaces the
                        // latest update list.
                        if (data.has("results")) {
                            switch (CategoryMovieModel.this.areaCode) {
                                case "USK":
                                    categoryMoviePracel.setHot(new Gson().fromJson(data.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType()));
                                    break;
                                case "JP":
                                case "TH":
                                    categoryMoviePracel.setLastestUpdate(new Gson().fromJson(data.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<RecDramaParcel>>() {
                                            }.getType()));
                                    break;
                                case "MOVIE":
                                    categoryMoviePracel.setLastestMovie(new Gson().fromJson(data.get("results").getAsJsonArray(),
                                            new TypeToken<ArrayList<HotVideoParcel>>() {
                                            }.getType()));
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Whichever case failed, all three lists this block can fill are reset to
                        // empty.
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setLastestUpdate(new ArrayList<RecDramaParcel>());
                        categoryMoviePracel.setHot(new ArrayList<RecDramaParcel>());
                        categoryMoviePracel.setLastestMovie(new ArrayList<HotVideoParcel>());
                    }
                    try {
                        if (data.has("officalAlbum")) {
                            List<MovieAlbumParcel> officalAlbumList = new Gson().fromJson(data.get("officalAlbum").getAsJsonArray(),
                                    new TypeToken<ArrayList<MovieAlbumParcel>>() {
                                    }.getType());
                            // drop albums holding exactly six entries
                            for (int i = 0; i < officalAlbumList.size(); i++) {
                                // Removing shifts the following album into slot i, so i is stepped
                                // back to test it on the next pass; without that, two adjacent
                                // six-entry albums would leave the second one in place. An album
                                // with a null result list throws, and the catch below empties the
                                // whole album list.
                                if (officalAlbumList.get(i).getResultList().size() == 6) {
                                    officalAlbumList.remove(i);
                                    i--;
                                }
                            }
                            categoryMoviePracel.setOfficalAlbumList(officalAlbumList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setOfficalAlbumList(new ArrayList<MovieAlbumParcel>());
                    }
                    try {
                        if (data.has("categoryList")) {
                            List<CategoryItem> categoryList = new Gson().fromJson(data.get("categoryList").getAsJsonArray(),
                                    new TypeToken<ArrayList<CategoryItem>>() {
                                    }.getType());
                            // A fixed entry with id 4 is put at index 0 so it is always listed
                            // before the server categories.
                            categoryList.add(0, new CategoryItem("全部类型", 4L));
                            categoryMoviePracel.setCategoryList(categoryList);
                        }
                    } catch (Exception e) {
                        ErrorReporter.reportError(e, data);
                        categoryMoviePracel.setCategoryList(new ArrayList<CategoryItem>());
                    }
                    // The callback always gets a list holding exactly one parcel, whatever
                    // sections were present.
                    list.add(0, categoryMoviePracel);
                    // A missing isEnd flag is passed on as true, so the caller treats the page as
                    // the last.
                    if (data.has("isEnd")) {
                        callback.onSuccess(list, data.get("isEnd").getAsBoolean());
                    } else {
                        callback.onSuccess(list, true);
                    }
                } else {
                    new Exception(msg);
                    // Any unsuccessful reply is reported to the callback with a fixed failure
                    // message and no parsed data.
                    callback.onFailure("失败了");
                }
            }


        }.setCacheData(page == 1, RrmjApiURLConstant.getSeasonIndexMoveURL(), page);

        String url;
        // Unknown area codes fall through to the query URL, while the reply parsing above has its
        // own default cases for them.
        switch (this.areaCode) {
            case "USK":
                url = RrmjApiURLConstant.getSeasonIndexDramaURL();
                break;
            case "JP":
                url = RrmjApiURLConstant.getSeasonIndexDramaJPURL();
                break;
            case "TH":
                url = RrmjApiURLConstant.getSeasonIndexDramaTHURL();
                break;
            case "MOVIE":
                url = RrmjApiURLConstant.getMoveIndexMoveURL();
                break;
            default:
                url = RrmjApiURLConstant.getSeasonQueryURL();
                break;
        }
        // The request parameters carry the area code, the page number as a string, a fixed page
        // size argument and the current user's token.
        Map<String, String> params = RrmjApiParams.getmovieIndexParam(this.areaCode, String.valueOf(page), "12", UserInfoConfig.getInstance().token);

        // A Handler created with no arguments binds to the calling thread's Looper, so this method
        // has to run on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        // The error listener gets the response listener only for page 1 and null for later pages;
        // its own callback always reports a fixed failure message.
        VolleyErrorListener volleyErrorListener = new VolleyErrorListener(context, handler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                callback.onFailure("失败了错误");
            }
        }.setCacheData((page == 1 ? volleyResponseListener : null), RrmjApiURLConstant.getSeasonIndexMoveURL(), page);
        // method 1 = POST
        MyVolleyRequest volge = new MyVolleyRequest(context, 1, url, params, volleyResponseListener, volleyErrorListener);
        // Queued under the same area-code tag that cancelRequests uses.
        CApplication.getInstance().addToRequestQueue(volge, volleyTag + this.areaCode);
    }


    /**
     * A failed native ad load leaves nativeAd as it was, so banners keep any earlier ad or null.
     */
    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
    }

    @Override
    public void onNativeLoad(NativeResponse response) {
        // Takes effect only for replies parsed after this point; banners already built keep the
        // earlier value.
        nativeAd = response;
    }
}
