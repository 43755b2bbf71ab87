/*
 * Loads category page data over Volley and hands it to a callback as a one-element list holding a
 * CategoryBean. loadCategory builds a response listener and an error listener, wraps them in a
 * request and queues it under this class's tag, which cancelAll later uses to drop pending
 * requests. A successful response for request type 1024 fills the bean's movie and section lists
 * from JSON arrays, while other types deliver a bean this code leaves unfilled. Failures reach
 * onError with code 10 for an unusable response and code 12 for a network error.
 */
package com.braneren.rrmj.society.function.category.main.loader;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.loader.BaseLoader;
import com.braneren.rrmj.society.common.loader.BaseModel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.common.net.volley.RRVolley;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.function.category.main.bean.CategoryBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryLoader
  extends BaseLoader
  implements BaseModel
{
  private static final String TAG = CategoryLoader.class.getSimpleName();
  
  @Override
  public final void cancelAll()
  {
    // The tag is static, so this cancels pending requests queued by every CategoryLoader instance,
    // not only this one.
    RRVolley.getInstance().cancelPendingRequests(TAG);
  }
  
  @Override
  public final void loadCategory(final Context context, String url, Map<String, String> params, final int requestType, final BaseModel.LoadCategoryCallback callback)
  {
    VolleyResponseListener responseListener = new VolleyResponseListener(context)
    {
      @Override
      public final void getResult(boolean success, String message, JsonObject json)
      {
        if ((success) && (json != null))
        {
          List list = new ArrayList<>();
          CategoryBean categoryBean = new CategoryBean();
          switch (requestType)
          {
          default: 
            break;
          case 1024: 
            // A key missing from the response leaves that list unset; a parse failure is reported
            // and the bean is still delivered with whatever was set before it.
            try
            {
              if (json.has("filmTelevsionList")) {
                categoryBean.setFilmTelevsionList((List)new Gson().fromJson(json.get("filmTelevsionList").getAsJsonArray(), new TypeToken<ArrayList<CategoryMovieBean>>() {}.getType()));
              }
              if (json.has("categoryDetailViewList")) {
                categoryBean.setCategoryDetailViewList((List)new Gson().fromJson(json.get("categoryDetailViewList").getAsJsonArray(), new TypeToken<ArrayList<CategoryDetailViewListBean>>() {}.getType()));
              }
            }
            catch (Exception e)
            {
              ErrorReporter.reportError(e, json);
            }
          }
          list.add(categoryBean);
          callback.onSuccess(list, requestType);
        }
        else
        {
          // Reached when success is false or the body is null; the error argument is null because
          // no VolleyError exists here.
          callback.onError(context.getResources().getString(R.string.volley_listener_parse_error), 10, requestType, null);
        }
      }
    };
    MyVolleyRequest request = new MyVolleyRequest(context, 1, url, params, responseListener, new VolleyErrorListener(context)
    {
      @Override
      public final void onErrorCallback(VolleyError error)
      {
        super.onErrorCallback(error);
        callback.onError(error.getMessage(), 12, requestType, error);
      }
    });
    RRVolley.getInstance().addToRequestQueue(request, TAG);
  }
}
