/*
 * Builds a season detail list whose first row is an intro header and whose remaining rows are the
 * season's actors. updateData swaps in a new SeasonDetailParcel and refreshes every row; until it
 * is called the count is zero, so nothing binds. Position 0 always maps to the header type and
 * each later position n maps to actor n - 1, and getItemViewType, getItemCount and
 * onBindViewHolder all rely on that one-row offset. The header renders the brief as HTML with
 * inline images through HtmlImageGetter and hides the actor caption when there are no actors.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.html.image.HtmlImageGetter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.SeasonDetailParcel;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;

public class SeasonActorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity context;

    private LayoutInflater inflater;

    /**
     * Null until updateData is called; every bind reads from it.
     */
    SeasonDetailParcel mSeasonDetailParcel;

    /**
     * View type ids returned by getItemViewType and switched on when holders are created and
     * bound.
     */
    private final int TYPE_HEADER = 1, TYPE_ITEM = 2;

    public SeasonActorsAdapter(Activity context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void updateData(SeasonDetailParcel seasonDetailParcel) {
        mSeasonDetailParcel = seasonDetailParcel;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                return TYPE_HEADER;
            default:
                return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // A null parcel gives 0 rows, a parcel with a null or empty actor list gives only the
        // header row, and three actors give 4 rows.
        return mSeasonDetailParcel == null ? 0 : mSeasonDetailParcel.getSeasonActors() == null || mSeasonDetailParcel.getSeasonActors().size() == 0 ? 1 : mSeasonDetailParcel.getSeasonActors().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than these two, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.layout_header_tv_detail_intro, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_gridview_season_actors, parent, false);
                viewHolder = new ActorViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case TYPE_HEADER:

                // The actor caption is hidden when there are no actors, so the header does not
                // introduce an empty list; both branches set visibility because the header holder
                // can be rebound.
                if (mSeasonDetailParcel.getSeasonActors() == null || mSeasonDetailParcel.getSeasonActors().size() == 0) {
                    ((HeaderViewHolder) holder).actorText.setVisibility(View.GONE);
                } else {
                    ((HeaderViewHolder) holder).actorText.setVisibility(View.VISIBLE);
                }

                ((HeaderViewHolder) holder).introText.setText(Html.fromHtml(mSeasonDetailParcel.getBrief(),
                        new HtmlImageGetter(((HeaderViewHolder) holder).introText), null));



                break;

            case TYPE_ITEM:

                // the header occupies position 0
                int truePos = position - 1;

                // truePos indexes getSeasonActors, so position 1 shows actor 0.
                ImageLoadUtils.showPictureWithAvatar(context, mSeasonDetailParcel.getSeasonActors().get(truePos).getHeadUrl(), ((ActorViewHolder) holder).avatar);
                ((ActorViewHolder) holder).nameZh.setText(mSeasonDetailParcel.getSeasonActors().get(truePos).getName());
                ((ActorViewHolder) holder).nameEn.setText(mSeasonDetailParcel.getSeasonActors().get(truePos).getEnName());

                



                String roleName = mSeasonDetailParcel.getSeasonActors().get(truePos).getRoleName();
                if (!TextUtils.isEmpty(roleName) && roleName.contains("饰")) {
                    // The -1 limit keeps trailing empty strings, so a role ending in the marker,
                    // such as "张三饰", splits into ["张三", ""] and names[1] exists. Without it, split
                    // would drop the trailing empty string and names[1] would be out of range.
                    String[] names = roleName.split("饰", -1);
                    SpannableStringBuilder builder = new SpannableStringBuilder("饰");
                    // The marker character and the text after it get separate text appearances.
                    // setText places the styled marker first, and append then adds the styled role
                    // name to the same TextView.
                    builder.setSpan(new TextAppearanceSpan(context, R.style.TVDetail_season_actor_role), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((ActorViewHolder) holder).roleName.setText(builder);

                    builder = new SpannableStringBuilder(names[1]);

                    builder.setSpan(new TextAppearanceSpan(context, R.style.TVDetail_season_actor_role_name), 0, names[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((ActorViewHolder) holder).roleName.append(builder);
                } else {
                    ((ActorViewHolder) holder).roleName.setText(roleName);
                }

                ((ActorViewHolder) holder).itemView.setOnClickListener(new SeasonActorClickListener(this, truePos));

                break;

            default:
                break;
        }
    }

    /**
     * Holds the intro text, rendered from HTML, and the caption shown above the actors.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView introText;
        public TextView actorText;


        public HeaderViewHolder(View headerView) {
            super(headerView);

            introText = (TextView) headerView.findViewById(R.id.tv_intro);
            actorText = (TextView) headerView.findViewById(R.id.tv_actor_txt);
        }
    }

    final class ActorViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView nameZh;
        TextView nameEn;
        TextView roleName;


        public ActorViewHolder(View convertView) {
            super(convertView);

            avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            nameZh = (TextView) convertView.findViewById(R.id.tv_name_zh);
            nameEn = (TextView) convertView.findViewById(R.id.tv_name_en);
            roleName = (TextView) convertView.findViewById(R.id.tv_name_role);
        }
    }


}
