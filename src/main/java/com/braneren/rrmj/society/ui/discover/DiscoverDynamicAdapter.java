/*
 * Binds a list of author activity items into RecyclerView rows, each showing the author's avatar,
 * a flag, a styled nickname followed by a fixed label, the role name and the item text.
 * DiscoverMainAdapter creates one for its type-1 section over that parcel's activity list. A row
 * tap records an analytics event and opens the detail screen for that item. The list reference is
 * kept as passed in, so later changes to it appear only after the adapter is notified.
 */
package com.braneren.rrmj.society.ui.discover;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.util.ActivityUtils;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class DiscoverDynamicAdapter extends RecyclerView.Adapter<DiscoverDynamicAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<ActiveParcel> mDatas;
    private Context         context;
    public  static final String DISCOVER_DYNAMIC = "dynamic";
    public  static final String DISCOVER_TOPIC   = "topic";

    public DiscoverDynamicAdapter(Context context, List<ActiveParcel> list) {
        inflater = LayoutInflater.from(context);
        this.mDatas = list;
        this.context = context;
    }

    @Override
    public DiscoverDynamicAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_listview_discover_star, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The flag view is shown only when the author's isConfirmed() is true, and it is set both
        // ways because holders are recycled.
        ImageLoadUtils.showPictureWithAvatarS(context, mDatas.get(position).getAuthor().getHeadImgUrlM(), holder.iv_avatar);
        if (!mDatas.get(position).getAuthor().isConfirmed()) {
            holder.iv_flag.setVisibility(View.GONE);
        } else {
            holder.iv_flag.setVisibility(View.VISIBLE);
        }
        // A missing or empty nickname becomes an empty builder, so the span covers 0..0 and the
        // row still gets the label below.
        String nick = null;
        if (mDatas != null && !TextUtils.isEmpty(mDatas.get(position).getAuthor().getNickName())) {
            nick = mDatas.get(position).getAuthor().getNickName();
        }
        SpannableStringBuilder mStsrSpannable = new SpannableStringBuilder(nick == null ? "" : nick);
        mStsrSpannable.setSpan(new TextAppearanceSpan(context, R.style.Font_12_color_f0_30_81), 0, nick == null ? 0 : nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvNick.setText(mStsrSpannable);

        // The label gets its own text appearance and is appended after the setText above, with two
        // spaces in between, so it always trails the nickname; a nickname of length 4 ends at
        // index 4 and the label starts at index 6.
        SpannableStringBuilder mSpannable = new SpannableStringBuilder("后援团");
        mSpannable.setSpan(new TextAppearanceSpan(context, R.style.Font_10_color_99_99_99), 0, "后援团".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvNick.append("  ");
        holder.tvNick.append(mSpannable);

        holder.tvRole.setText(mDatas.get(position).getAuthor().getRoleName());
        holder.tv_content.setText(mDatas.get(position).getCnText());
        // The listener captures this bind's position and looks the entry up again at tap time,
        // passing 0 as the third argument to the detail screen opener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhugeSDK.getInstance().track(context, "明星动态");
                ActivityUtils.goDynamicDetailActivity(context, mDatas.get(position), 0);
            }
        });
        // Only the row at index 2 hides its bottom separator, and every other index shows it; both
        // cases are set on each bind because a recycled holder keeps its old visibility.
        if (position == 2) {
            holder.v_bottom_seperate.setVisibility(View.GONE);
        } else {
            holder.v_bottom_seperate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_avatar;
        ImageView iv_flag;
        TextView tvNick;
        TextView tvRole;
        TextView tv_content;
        View     v_bottom_seperate;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            iv_flag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tvNick = (TextView) itemView.findViewById(R.id.tv_nick);
            tvRole = (TextView) itemView.findViewById(R.id.tv_role);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            v_bottom_seperate = itemView.findViewById(R.id.v_bottom_seperate);
        }
    }
}
