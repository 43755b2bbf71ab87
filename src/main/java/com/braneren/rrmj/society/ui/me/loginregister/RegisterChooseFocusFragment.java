/*
 * Fragment showing a fixed grid of twelve cells for a registration choice step. The step field
 * picks the layout: 1 gives the play layout and any other value gives the actor layout. The same
 * branch also sets the heading text. A tap toggles the cell's position in selectId, then redraws
 * the grid and passes the map to the host BaseActivity's refreshUI. The message code is 101 while
 * anything is selected and 102 once nothing is. The adapter is an inner class that reads step,
 * selectId and the grid's height directly from the fragment.
 */
package com.braneren.rrmj.society.ui.me.loginregister;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.CommonUtils;

import java.util.HashMap;

/**
 * 注册我喜爱/我喜欢 选择
 */
public class RegisterChooseFocusFragment extends BaseFragment {

    private GridView gvContent;
    private TextView tx_register_choose;
    private View view;
    private GAdapter adapter;
    private TypedArray showsTypeIcon;
    private String[] showsTypeName = new String[0];
    private int[] showsTypeId = new int[0];
    /**
     * Keys are grid positions and values are the type ids taken from showsTypeId at the same
     * index.
     */
    private HashMap<Integer, Integer> selectId;
	/**
	 * Package-private so code in this package can set it. 1 selects the play layout in getView,
	 * and any other value selects the actor layout.
	 */
	int step;

    public RegisterChooseFocusFragment() {
        selectId = new HashMap<Integer, Integer>();
    }

    @Override
    public void refreshUI(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_register_choose, null, false);
        tx_register_choose = (TextView) view.findViewById(R.id.tx_register_choose);

        gvContent = (GridView) view.findViewById(R.id.gridView);
        // 去除item按下时的背景色
        gvContent.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gvContent.setAdapter(adapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectId.containsKey(position)) {
                    selectId.remove(position);
                } else if (position < showsTypeId.length) {
                    selectId.put(position, showsTypeId[position]);
                }
                adapter.notifyDataSetChanged();
                Message msg = new Message();
                // Example: selecting one cell gives a size of 1 and code 101. Tapping it again
                // gives a size of 0 and code 102.
                if (selectId.size() == 0) {
                    msg = CommonUtils.createMessage(102);
                } else {
                    msg = CommonUtils.createMessage(101);
                }
                // The live map is attached, not a copy, so later taps change what the activity
                // holds.
                msg.obj = selectId;
                ((BaseActivity) getActivity()).refreshUI(msg);
            }
        });
        return view;
    }

    @Override
    public void handleNetworkError(Message msg) {
        super.handleNetworkError(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class GAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public GAdapter() {
            this.inflater = LayoutInflater.from(getActivity());
        }

        @Override
        public int getCount() {
            // Always twelve cells, whatever data the fragment has.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            // No item objects exist, and cells are drawn purely from position and step.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every bind inflates a new cell.
            View view = null;
            ImageView ivIcon = null;
            TextView tvName = null;
            TextView tvActor = null;
            ImageView ivClick = null;

            if (step == 1) {
                // The heading is rewritten on every cell bind, so it follows the current step.
                tx_register_choose.setText(getString(R.string.register_text_choose_play));
                view = inflater.inflate(R.layout.item_gridview_register_play_content, null);
                // Cell height is a quarter of the grid minus 40 px. Example: a grid 800 px tall
                // gives 800/4 - 40 = 160 px here, or 180 px in the actor branch, so four rows fit.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (gvContent.getHeight() / 4) - 40);
                view.setLayoutParams(params);
                ivIcon = (ImageView) view.findViewById(R.id.im_register_focus_play);
                tvName = (TextView) view.findViewById(R.id.tv_register_focus_play);
                ivClick = (ImageView) view.findViewById(R.id.im_register_focus_play_click);
                ivIcon.setImageResource(R.drawable.choose_focus_play);
                // Every play cell shows this fixed label and the same icon.
                tvName.setText("SHILD");
            } else {
                tx_register_choose.setText(getString(R.string.register_text_choose_actor));
                view = inflater.inflate(R.layout.item_gridview_register_actor_content, null);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (gvContent.getHeight() / 4) - 20);
                view.setLayoutParams(params);
                ivIcon = (ImageView) view.findViewById(R.id.im_register_focus_actor);
                tvName = (TextView) view.findViewById(R.id.tv_register_focus_actor_name);
                tvActor = (TextView) view.findViewById(R.id.tv_register_focus_actor_role);
                ivClick = (ImageView) view.findViewById(R.id.im_register_focus_actor_click);
                ivIcon.setImageResource(R.drawable.choose_focus_play);
            }
            // The tick depends only on whether the position is a key in selectId.
            if (selectId.containsKey(position)) {
                ivClick.setImageResource(R.drawable.btn_me_circle_ok);
            } else {
                ivClick.setImageResource(R.drawable.btn_me_circle_);
            }
            return view;
        }
    }

}
