/*
 * Ratings list: a NewsBaseFragment whose onCreate sets iType to 1 after the base onCreate.
 */
package com.braneren.rrmj.society.ui.news;

import android.os.Bundle;

/**
 * <p/>
 * 评价列表
 */
public class NewsRatingsFragment extends NewsBaseFragment {

  private static final String TAG = "NewsRatingsFragment";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    iType = 1;
  }
}
