/*
 * Hosts a search screen whose single frame switches between a keyword page (TVSearchFragment2) and
 * a results page (TVSearchResultFragment). A submitted key goes into searchKey and into the
 * "searchKey" preference, and the results fragment reads that preference when it is created, so
 * the key must be stored before showFragment(2) runs. backFlag tells whether the results page is
 * showing: back returns to the keyword page when it is true and finishes the activity otherwise,
 * and the fragments set it as well. Search history is stored as one comma-joined string of at most
 * six keys, newest last.
 */
package com.braneren.rrmj.society.main.search;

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
import android.widget.ImageButton;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.config.SearchHistoryPrefs;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import derson.com.multipletheme.colorUi.util.SharedPreferencesMgr;

public class TVSearchActivity extends BaseActivity {
    public EditText et_tv_search;
    View tv_def;
    View tv_wrt;
    ImageButton ibtn_tv_delete;
    private TVSearchFragment2 tvSearchFragment;
    private TVSearchResultFragment tvSearchResultFragment;
    private FragmentTransaction transaction;

    /**
     * Last submitted key; startSearch reads this field rather than the edit text, so it must be
     * assigned before that call.
     */
    String searchKey = "";
    private String searchName;//来自上个页面的搜索关键字
    /**
     * Public because TVSearchFragment2 writes it: cleared when the keyword page resumes and set
     * when a history item or hot tag is clicked.
     */
    public boolean backFlag = false;//回退标示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_search);
        // The extra may be absent, giving null, which TextUtils.isEmpty below treats as empty.
        searchName = getIntent().getStringExtra("key_string");
        et_tv_search = (EditText) findViewById(R.id.et_tv_search);
        ibtn_tv_delete = (ImageButton) findViewById(R.id.ibtn_tv_attention_delete);
        tv_def = findViewById(R.id.view_text_def);
        tv_wrt = findViewById(R.id.view_text_wrt);
        et_tv_search.setOnFocusChangeListener(new SearchFocusListener(this));

        et_tv_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//search键
        et_tv_search.setOnEditorActionListener(new SearchActionListener(this));
        et_tv_search.addTextChangedListener(new SearchTextWatcher(this));
        if (!TextUtils.isEmpty(searchName)) {
            et_tv_search.setText(searchName);
            Editable etext = et_tv_search.getText();
            // Puts the cursor after the prefilled key so typing continues at its end.
            Selection.setSelection(etext, etext.length());
        }
        // The keyword page always comes first; a prefilled key is only shown, not searched.
        showFragment(1);
    }

    @Override
    public void refreshUI(Message msg) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.ibtn_tv_attention_back:
                hideKeyboard(et_tv_search);
                // Same decision as the hardware back key in onKeyDown.
                if (backFlag) {
                    showFragment(1);
                } else {
                    finish();
                }
                break;

            case R.id.ibtn_tv_attention_delete://清空输入框
                // Only the text is cleared; the delete button's visibility is left as it is.
                this.et_tv_search.setText("");
                hideKeyboard(et_tv_search);
                break;

            case R.id.ibtn_tv_attention_search://搜索，剧，up等
                // Empty text starts no search. Text of only spaces passes this check and goes on
                // to startSearch, which shows the error toast.
                if (et_tv_search.getText().toString().isEmpty()) {
                    ibtn_tv_delete.setVisibility(View.INVISIBLE);
                } else {
                    //保存关键字，并跳转二级页面
                    searchKey = et_tv_search.getText().toString();
                    // Written before startSearch because the results fragment created by
                    // showFragment(2) reads this preference in its onCreate.
                    SharedPreferencesMgr.init(mActivity.getApplicationContext(), "searchKey");
                    SharedPreferencesMgr.setString("searchKey", searchKey);
                    startSearch();
                    backFlag = true;
                    hideKeyboard(et_tv_search);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard(et_tv_search);
            if (backFlag) {
                showFragment(1);
            } else {
                finish();
            }
            // Consuming the key stops the default handling from also finishing the activity when
            // the results page is only being left.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换fragment：1 搜索热词，2 搜索结果
     */
    public void showFragment(int id) {
        // A new transaction is started on every call, and the field keeps only the latest one.
        transaction = fragmentManager.beginTransaction();
        switch (id) {
            case 1://查看关键字
                // A new instance is made on every switch, so no state from an earlier page is
                // carried over.
                tvSearchFragment = new TVSearchFragment2();
                transaction.replace(R.id.frame_search, tvSearchFragment, "tvSearchFragment");
                break;
            case 2://关键字搜索结果
                tvSearchResultFragment = new TVSearchResultFragment();
                transaction.replace(R.id.frame_search, tvSearchResultFragment, "tvSearchResultFragment");
                break;
            // Any other id commits an empty transaction and leaves the current page in place.
            default:
                break;
        }
        // Lets the switch go through even after the state has been saved; such a change can be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取搜索内容并跳转二级页面
     */
    public void startSearch() {
        String key = searchKey;
        // Writes the key back into the search box before it is checked.
        et_tv_search.setText(searchKey);
        //关键字为空不跳转页面并提示错误
        if (TextUtils.isEmpty(key.replace(" ", ""))) {
            ToastUtils.showShort(getResources().getString(R.string.star_search_null));
        } else {
            ibtn_tv_delete.setVisibility(TextUtils.isEmpty(searchKey) ? View.INVISIBLE : View.VISIBLE);
            // History gets the trimmed text, so for a key " abc " the history entry is "abc" while
            // searchKey keeps the spaces.
            saveSearchHistory(et_tv_search.getText().toString().trim());
            showFragment(2);
        }
    }

    /**
     * 保存搜索记录
     */
    public static void saveSearchHistory(final String searchKey) {
        // An empty or null key leaves the stored history unchanged.
        if (!TextUtils.isEmpty(searchKey)) {
            // 获取历史记录并转存到list中
            String historyStr = SearchHistoryPrefs.getHistory();
            // split drops trailing empty strings, so a stored "a,b," gives [a, b].
            List<String> list = new ArrayList<String>(Arrays.asList(historyStr.split(",")));
            // An empty stored history splits into one empty entry, which is not kept.
            list.remove("");
            //查重并删除相同key
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(searchKey)) {
                    list.remove(i); //删除相同的旧item,将最新搜索的key放在最后面
                    // Stepping back makes the loop check the element that has just shifted into
                    // index i.
                    i--;
                }
            }
            //把最新的searchkey在搜索历史的最后一个
            list.add(searchKey);
            //历史搜索只取最近6个
            if (list.size() > 6) {
                // Six stored keys plus a new one give seven; one pass removes the oldest at index
                // 0, leaving six.
                for (int i = 0; i < list.size() - 6; i++) {
                    list.remove(0);
                }
            }
            //再将这个集合转为字符串
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                // Each entry gets a trailing comma, e.g. [a, b] becomes "a,b,", and the last empty
                // piece is dropped again on the next split.
                builder.append(list.get(i).toString() + ",");
            }
            SearchHistoryPrefs.saveHistory(builder.toString());
        }
    }
}
