/*
 * Runs a search screen built from one text field and a container that swaps between a history
 * fragment (1) and a results fragment (2) through showFragment. Searches start from the search
 * button or from a history item. Each writes the keyword to shared preferences, shows the results
 * fragment and sets backFlag, so that back returns to history instead of closing the screen.
 * saveSearchHistory keeps a comma-separated list of recent keywords in SearchHistoryStore, with no
 * duplicates and the newest entry last.
 */
package com.braneren.rrmj.society.ui.dynamic;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Toast;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.session.SearchHistoryStore;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

/**
 * 动态搜索界面
 */
public class DynamicFollowActivity extends BaseActivity {

    public EditText et_tv_search;
    String searchKey = "";

    View tv_def;
    View tv_wrt;
    private String searchName;
    /**
     * Set to true while results are shown. DynamicSearchFragment resets it to false in onResume,
     * and both back paths read it to decide between going to history and finishing.
     */
    public boolean backFlag = false;
    private DynamicSearchFragment tvSearchFragment;
    private DynamicSearchResultFragment tvSearchResultFragment;
    private FragmentTransaction transaction;

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_follow);
        // An optional "key_string" extra fills in the search text, with the cursor placed at its
        // end.
        searchName = getIntent().getStringExtra("key_string");
        et_tv_search = (EditText) findViewById(R.id.et_add_search);
        tv_def = findViewById(R.id.view_text_def);
        tv_wrt = findViewById(R.id.view_text_wrt);
        et_tv_search.setOnFocusChangeListener(new SearchFocusListener(this));
        et_tv_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_tv_search.setOnEditorActionListener(new SearchEditorActionListener(this));
        if (!TextUtils.isEmpty(searchName)) {
            et_tv_search.setText(searchName);
            Editable editable = et_tv_search.getText();
            Selection.setSelection(editable, editable.length());
        }
        // The screen always opens on the history fragment.
        showFragment(1);
    }

    /**
     * 点击事件处理
     *
     * @param v 点击的View
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_tv_attention_back: // 返回
                hideKeyboard(et_tv_search);
                // The on-screen back button acts the same as the hardware back key handled in
                // onKeyDown.
                if (backFlag) {
                    showFragment(1);
                } else {
                    finish();
                }
                break;
            case R.id.ibtn_tv_attention_delete: // 删除关键字内容
                et_tv_search.setText("");
                hideKeyboard(et_tv_search);
                break;
            case R.id.ibtn_tv_attention_search:// 搜索
                // Empty text does nothing. Text of one character shows a toast, and two or more
                // starts a search. The length is checked before trimming, but startSearch saves
                // the trimmed text.
                if (et_tv_search.getText().toString().isEmpty()) {
                    // 输入为空不做任何操作
                } else {
                    searchKey = et_tv_search.getText().toString();
                    if (searchKey.length() >= 2) {
                        // The keyword is stored under the "dynamic_searchKey" preference before
                        // the results fragment is created.
                        SharedPreferencesMgr.init(mActivity, "dynamic_searchKey");
                        SharedPreferencesMgr.setString("dynamic_searchKey", searchKey);
                        et_tv_search.setText(searchKey);
                        // History is saved before the switch to the results fragment.
                        startSearch();
                        showFragment(2);
                        backFlag = true;
                        hideKeyboard(et_tv_search);
                    } else {
                        ToastUtils.show(mActivity, "请输入2个文字及以上搜索条件", Toast.LENGTH_SHORT);
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * 键盘监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(et_tv_search);
            if (backFlag) {
                showFragment(1);
            } else {
                finish();
            }
            // The back key is consumed here, so the default handling never runs for it.
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Fragment切换
     */
    public void showFragment(int type) {
        // Each call creates a new fragment and replaces whatever is in frame_search. Any type
        // other than 1 or 2 commits an empty transaction. commitAllowingStateLoss lets the commit
        // run even after the state has been saved.
        transaction = fragmentManager.beginTransaction();
        switch (type) {
            case 1:
                tvSearchFragment = new DynamicSearchFragment();
                transaction.replace(R.id.frame_search, tvSearchFragment, "dynamicSearchFragment");
                break;
            case 2:
                tvSearchResultFragment = new DynamicSearchResultFragment();
                transaction.replace(R.id.frame_search, tvSearchResultFragment, "dynamicSearchResultFragment");
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 开始搜索
     */
    public void startSearch() {
        saveSearchHistory(et_tv_search.getText().toString().trim());
    }

    /**
     * Static so that DynamicSearchFragment can call it from onPause. Empty or null keys are
     * ignored. The stored history is split on commas, every copy of the key is removed, and the
     * key is added at the end, which makes it the newest entry.
     */
    public static void saveSearchHistory(String key) {
        if (!TextUtils.isEmpty(key)) {
            String string = SearchHistoryStore.getHistory();
            List list = new ArrayList(Arrays.asList(string.split(",")));//转数据
            // Removes the first empty entry, which is what an empty history string gives after the
            // split.
            list.remove("");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(key)) {
                    list.remove(i);
                    i--;
                }
            }
            list.add(key);
            if (list.size() > 6) {
                // Example: history "a,b,c,d,e,f," plus key "g" gives seven entries. The loop runs
                // once and drops "a", leaving six. For key "b", the old "b" is removed and added
                // again at the end, so there is nothing to trim.
                for (int i = 0; i < list.size() - 6; i++) {
                    list.remove(0);
                }
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Every entry is followed by a comma. Java's split drops the trailing empty
                // string, so the next read does not get an extra entry.
                builder.append(list.get(i).toString() + ",");
            }
            SearchHistoryStore.setHistory(builder.toString());
        }
    }
}
