// Stand-in for InfiniteIndicator's slide page (cn.lightsky.infiniteindicator.slideview): an image URL, the
// page's view from getView(), and the click listener the page forwards taps to.
package cn.lightsky.infiniteindicator.slideview;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {

    protected final Context mContext;
    protected OnSliderClickListener mOnSliderClickListener;
    private String url;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public abstract View getView();

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
