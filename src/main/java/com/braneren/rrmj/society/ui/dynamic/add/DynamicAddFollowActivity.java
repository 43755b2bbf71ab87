/*
 * Runs a search screen that lists matching actors and opens an actor when a row is tapped.
 * initViews connects the search box to its focus, text and editor-action listeners. It also binds
 * mDataSource and FollowAuthorAdapter to one MVCSwipeRefreshHelper, which hands each loaded page
 * to the adapter's notifyDataChanged. The refresh layout starts hidden, with its pull gesture
 * turned off. The delete button empties the search text, the adapter rows and the data source in
 * one step, keeping the three in step.
 */
package com.braneren.rrmj.society.ui.dynamic.add;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.MultiItemTypeSupport;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.click.ActorClickListener;
import com.braneren.rrmj.society.parcel.DiscoveryActiveAuthorParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicAddFollowActivity extends BaseActivity {
    private static final String TAG = "DynamicAddFollowActivity";
    /**
     * Built from TAG, this gives "DynamicAddFollowActivity_VOLLEY_SEARCH_ACTOR".
     */
    private static final String VOLLEY_SEARCH_ACTOR = TAG + "_VOLLEY_SEARCH_ACTOR";

    protected ListView mListView;
    protected SwipeRefreshLayout srl_refresh;
    FollowAuthorAdapter myAdapter;

    MVCHelper<List<DiscoveryActiveAuthorParcel>> listViewHelper;

    EditText et_add_search;
    View add_def, add_wrt;
    ImageButton ibtn_add_delete;

    private TextWatcher watcher = new SearchTextWatcher(this);

    /**
     * This same instance is given to listViewHelper in initViews and is reset by the delete
     * button, so both act on one shared state.
     */
    public DataSource<List<DiscoveryActiveAuthorParcel>> mDataSource = new SearchActorDataSource(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attention);
        initViews();
    }

    private void initViews() {
        et_add_search = (EditText) findViewById(R.id.et_add_search);
        if (et_add_search != null) {
            // Focus goes to the search box as soon as the screen opens.
            et_add_search.requestFocus();
        }
        add_def = findViewById(R.id.view_text_def);
        add_wrt = findViewById(R.id.view_text_wrt);
        ibtn_add_delete = (ImageButton) findViewById(R.id.ibtn_add_attention_delete);
        et_add_search.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        et_add_search.addTextChangedListener(watcher);
        // The keyboard shows a search action key, and pressing it reaches the
        // SearchEditorActionListener set on the next line.
        et_add_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_add_search.setOnEditorActionListener(new SearchEditorActionListener(this));

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            // The same color is passed four times, so the progress spinner shows a single color.
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                    R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
            // Disabled so that a pull gesture never starts a load on its own.
            srl_refresh.setEnabled(false);
        }

        mListView = (ListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // The helper drives the loading state of srl_refresh, so the layout must be looked up
        // before this line.
        listViewHelper = new MVCSwipeRefreshHelper<List<DiscoveryActiveAuthorParcel>>(srl_refresh);
        listViewHelper.setDataSource(mDataSource);
        myAdapter = new FollowAuthorAdapter(mActivity);
        listViewHelper.setAdapter(myAdapter);
        // The refresh layout starts out of view.
        srl_refresh.setVisibility(View.GONE);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshUI(Message msg) {

    }


    /**
     * 点击事件处理
     *
     * @param v 点击控件
     */
    @Override
    public void btnClickEvent(View v) {
        super.btnClickEvent(v);
        switch (v.getId()) {
            case R.id.iv_back: // 返回
                // The keyboard is hidden before finish() so it does not stay open after this
                // screen closes.
                hideKeyboard(et_add_search);
                finish();
                break;
            case R.id.ibtn_add_attention_delete: // 删除搜索框内容
                // setText("") also fires the TextWatcher callbacks.
                et_add_search.setText("");
                // Clearing the rows and resetting the data source together keeps the visible list
                // in step with the paging state behind it.
                myAdapter.clear();
                mDataSource.reset();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the actor results. It implements IDataAdapter so that the helper can pass each loaded page
     * to notifyDataChanged.
     */
    final class FollowAuthorAdapter extends QuickAdapter implements IDataAdapter {

        /**
         * This list becomes the adapter's data in the constructor, so the adapter never starts
         * with no list.
         */
        private List<DiscoveryActiveAuthorParcel> authors = new ArrayList<>();

        /**
         * Despite its name, this is the multi-item-type support that the constructor installs
         * through setMultiItemSupport to choose row layouts.
         */
        private MultiItemTypeSupport<DiscoveryActiveAuthorParcel> clickListener = new FollowAuthorItemSupport(this);

        @Override
        protected final void convert(BaseAdapterHelper holder, Object obj) {
            // The cast holds only while every item handed to notifyDataChanged is a
            // DiscoveryActiveAuthorParcel.
            DiscoveryActiveAuthorParcel parcel = (DiscoveryActiveAuthorParcel) obj;

            holder.setVisible(R.id.iv_flag, true);
            holder.setImageDrawable(R.id.iv_flag, mActivity.getResources().getDrawable(R.drawable.ic_star));
            SpannableStringBuilder ssb = new SpannableStringBuilder(parcel.getName());
            final TextAppearanceSpan span = new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_name_style);
            // The span covers the whole name. For the name "Lin" it runs from 0 to 3.
            ssb.setSpan(span, 0, parcel.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).setText(ssb);
            SpannableStringBuilder ssb_role = new SpannableStringBuilder("后援团");
            final TextAppearanceSpan span_role = new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style);
            // The end index 3 matches the three characters of the fixed label, so changing the
            // label text means changing this index too.
            ssb_role.setSpan(span_role, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_nick)).append("  ");
            ((TextView) holder.getView(R.id.tv_nick)).append(ssb_role);

            // A null or empty role info becomes "", so the span below is zero-length and covers
            // nothing.
            String roleInfo = TextUtils.isEmpty(parcel.getRoleInfo()) ? "" : parcel.getRoleInfo();
            SpannableStringBuilder ssb_info = new SpannableStringBuilder(roleInfo);
            final TextAppearanceSpan span_roleInfo = new TextAppearanceSpan(mActivity, R.style.item_dynamic_star_role_name_style);
            ssb_info.setSpan(span_roleInfo, 0, roleInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) holder.getView(R.id.tv_signature)).setText(ssb_info);
            // Hiding the type icon and the follow button while showing the enter arrow makes each
            // row act as a link to the actor, not as a follow control.
            holder.setVisible(R.id.iv_type, false);
            holder.setVisible(R.id.tv_add_attention, false);
            holder.setVisible(R.id.iv_enter, true);
            // Tapping anywhere on the row opens the actor through ActorClickListener, using the
            // row's own id.
            holder.setOnClickListener(R.id.rlyt_dynamic_add_item, new ActorClickListener(mActivity, parcel.getId()));

        }

        @SuppressWarnings("unchecked")
        @Override
        public final void notifyDataChanged(Object list, boolean clear) {

            List<DiscoveryActiveAuthorParcel> dataList = (List<DiscoveryActiveAuthorParcel>) list;
            // When clear is true the rows are replaced, as for a first page or a refresh. When it
            // is false they are appended. For example, 10 rows followed by a next page of 10 give
            // 20 rows.
            if (clear) {
                replaceAll(dataList);
            } else {
                addAll(dataList);
            }
        }

        public FollowAuthorAdapter(Activity context) {
            super(context);
            // isEmpty reads data, so data is pointed at authors before any data arrives.
            data = authors;
            setMultiItemSupport(clickListener);
        }

        @Override
        public final boolean isEmpty() {
            // The helper reads this through IDataAdapter. It is true before any results arrive and
            // again after clear() empties data.
            return data.isEmpty();
        }
    }

}
