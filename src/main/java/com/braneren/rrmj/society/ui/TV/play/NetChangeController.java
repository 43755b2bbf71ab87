package com.braneren.rrmj.society.ui.TV.play;

/**
 * 播放页的网络切换处理(TVPlayActivity保留的位置, 页面没有用到它)
 */
public class NetChangeController {
}
