// Stand-in for the Tencent GDT ad SDK (not served): the data of one native ad.
package com.qq.e.ads.nativ;

public interface NativeADDataRef {

    String getTitle();

    String getDesc();

    String getImgUrl();
}
