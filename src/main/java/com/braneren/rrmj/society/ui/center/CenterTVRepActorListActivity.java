/*
 * Lists a series' cast and crew in a sticky-header list grouped by role. onCreate reads the series
 * id from the intent and sets up the list and an MVCHelper tied to the swipe-refresh layout. It
 * then calls refresh, so ActorListDataSource supplies ActorParcel rows to ActorListAdapter2. The
 * adapter binds each row's names, role, description and avatar, and maps each row's role to a
 * header id and a header label.
 */
package com.braneren.rrmj.society.ui.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickListAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.shizhefei.mvc.MyLoadViewFactory;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.ActorParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CenterTVRepActorListActivity extends BaseActivity {

    private final static String TAG = CenterTVRepActorListActivity.class.getSimpleName();
    protected SwipeRefreshLayout srl_refresh;
    private StickyListHeadersListView edlv;
    protected MVCHelper<List<ActorParcel>> mMVCHelper;
    ActorListAdapter2 myAdapter;
    /**
     * Series id from the "key_long" extra, 0 when the extra is missing.
     */
    long mSeriesId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actor_repersent_play);
        Intent intent = getIntent();
        mSeriesId = intent.getLongExtra("key_long", 0L);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        if (srl_refresh != null) {
            srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        }
        setContentTitle("演职人员");
        edlv = (StickyListHeadersListView) findViewById(R.id.edlv_arpl);
        edlv.setOnItemClickListener(mOnItemClickListener);
        // A null divider removes the lines between rows.
        edlv.setDivider(null);
        myAdapter = new ActorListAdapter2(this);
        // The list and the helper share one adapter, so rows the helper loads appear in this list.
        edlv.setAdapter(myAdapter);
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);

        mMVCHelper.setDataSource(mDataSource);
        mMVCHelper.setAdapter(myAdapter);

        mMVCHelper.setLoadViewFractory(new MyLoadViewFactory());

        mMVCHelper.refresh();
    }

    /**
     * A field initializer, so it already exists when onCreate passes it to the helper, even though
     * it is declared below onCreate.
     */
    public DataSource<List<ActorParcel>> mDataSource = new ActorListDataSource(this);

    /**
     * Reads the message code but takes no action on it.
     */
    @Override
    public void refreshUI(Message msg) {
        int what = msg.what;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new ActorListItemClickListener(this);

    private View.OnClickListener mClick = new ActorListClickListener(this);
    /**
     * Caches the header label so that a reused header view skips findViewById.
     */
    final class HeaderHolder {
        public TextView headerName;
    }

    final class ActorListAdapter2 extends QuickListAdapter implements StickyListHeadersAdapter {

        private Context context;

        public ActorListAdapter2(Context con) {
            super(con, R.layout.item_listview_play_rep_director);
            context = con;
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, Object item) {
            helper.setText(R.id.tv_name_en, ((ActorParcel) item).getEnName());
            helper.setText(R.id.tv_identity, ((ActorParcel) item).getRoleName());
            helper.setText(R.id.tv_name, ((ActorParcel) item).getName());
            helper.setText(R.id.tv_msg, ((ActorParcel) item).getDesc());
            ImageLoadUtils.showPictureWithAvatar(mActivity,((ActorParcel) item).getHeadUrl(), (ImageView) helper.getView(R.id.iv_avatar));
        }

        @Override
        public final long getHeaderId(int position) {
            return ((ActorParcel) data.get(position)).getHeaderRole().equals("导演") ? 0
                    : ((ActorParcel) data.get(position)).getHeaderRole().equals("演员") ? 1
                    : ((ActorParcel) data.get(position)).getHeaderRole().equals
                    ("编剧") ? 2 : 3;
        }

        @Override
        public final View getHeaderView(int position, View convertView,
                                        ViewGroup parent) {
            HeaderHolder headerHolder;
            // A null convertView means there is no header to reuse, so one is inflated and its
            // holder stored as the tag; otherwise the holder is read back from the tag.
            if (convertView == null) {
                getLayoutInflater();
                LayoutInflater factory = LayoutInflater.
                        from(context);
                convertView = factory.inflate(
                        R.layout.item_edlv_dynamic_center_play_rep_actor, null);
                headerHolder = new HeaderHolder();
                headerHolder.headerName = (TextView) convertView.findViewById(R.id.tv_header_name);
                convertView.setTag(headerHolder);
            } else {
                headerHolder = (HeaderHolder) convertView.getTag();
            }
            // The header text is the role of the row at this position, so for an unknown role
            // grouped under 3 the label is that row's own role.
            headerHolder.headerName.setText(((ActorParcel) data.get(position)).getHeaderRole());
            return convertView;
        }
    }
}
