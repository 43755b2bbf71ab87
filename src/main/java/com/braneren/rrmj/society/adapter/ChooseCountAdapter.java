/*
 * Fills a grid with one button per EpisodeParcel, each labelled with its episode number. The
 * button whose number equals the current episode is drawn blue and ignores taps. Every other
 * button is gray and passes its episode number to the controller listener supplied by the caller.
 */
package com.braneren.rrmj.society.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.EpisodeParcel;
import com.braneren.rrmj.society.ui.TV.play.MyMediaController;

import java.util.List;

public class ChooseCountAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<EpisodeParcel> episode_brief;
    private MyMediaController.ControllerListener listener;
    /**
     * Current episode number, compared with each item's number in getView.
     */
    private int episode;

    public ChooseCountAdapter(Context context, List<EpisodeParcel> episode_brief, MyMediaController.ControllerListener listener, int episode) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.episode_brief = episode_brief;
        this.listener = listener;
        this.episode = episode;
    }

    @Override
    public int getCount() {
        return episode_brief.size();
    }

    @Override
    public Object getItem(int arg0) {
        return episode_brief.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = mInflater.inflate(R.layout.item_gridview_tv_play_count, parent, false);
            // The minimum height is in pixels, not dp.
            convertView.setMinimumHeight(90);
            listItemView.btn_count = (Button) convertView.findViewById(R.id.btn_gridview_tv_play_count);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        // Prefixing "" turns the number into text, so 7 becomes "7".
        listItemView.btn_count.setText("" + episode_brief.get(position).getEpisodeNo());
        // The episode number is narrowed to int before the comparison; with episode 3, the item
        // numbered 3 is highlighted.
        if (new Long(episode_brief.get(position).getEpisodeNo()).intValue() == episode) {
            listItemView.btn_count.setBackground(context.getResources().getDrawable(R.drawable.bg_blue));
            // Clearing the listener matters because a recycled button may still hold one from
            // another position.
            listItemView.btn_count.setOnClickListener(null);
        } else {
            listItemView.btn_count.setBackground(context.getResources().getDrawable(R.drawable.bg_gray));
            listItemView.btn_count.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // position is final, so each listener reports its own item's number, narrowed
                    // to int.
                    listener.count(new Long(episode_brief.get(position).getEpisodeNo()).intValue());
                }
            });
        }
        return convertView;
    }

    final public class ListItemView {
        public Button btn_count;
    }
}
