package com.braneren.rrmj.society.view;

/**
 * Google(AdMob)插屏广告; 播放页只声明了这个类型的字段, 没有创建或调用它
 */
public class GoogleInterstitialAd {
}
