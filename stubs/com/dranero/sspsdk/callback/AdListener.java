// Stand-in for the dranero SSP ad SDK (not in the tree, not served): ad state callbacks.
package com.dranero.sspsdk.callback;

import com.dranero.sspsdk.bean.AdNativeInfoBean;

import java.util.List;

public interface AdListener {

    void onDataLoadSuccess(List<AdNativeInfoBean> list);

    void onDataLoadAdFailed(int errorCode, String errorMessage);

    void onAdViewShow();

    void onAdViewClick();

    void onAdClose();
}
