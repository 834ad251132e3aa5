/*
 * Shows Sponsor items as list rows with a logo loaded by Picasso into a GuideCircleIconTarget, the
 * company name, an optional level label and the follow/bookmark star from BaseFollowableDelegate.
 * onCreateViewHolder inflates the row with the delegate's context, and bindItem passes through to
 * bindSponsor. Whether the level label shows depends on the per-delegate showLevel switch and on
 * whether the sponsor has level text. setShowLevel therefore has to be called before rows are
 * bound to affect them.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SponsorDelegate extends BaseFollowableDelegate<Sponsor, SponsorDelegate.SponsorViewHolder> {

    private final Context context;
    /**
     * Defaults to true; it is changed only by setShowLevel and read on each bind.
     */
    private boolean showLevel = true;

    private SponsorDelegate( Context context, FollowBookmarkController followBookmarkController,  RecyclerView.Adapter<?> adapter, boolean showStar) {
        super(Sponsor.class, followBookmarkController, showStar, adapter);
        this.context = context;
    }

    public static SponsorDelegate create(Context context) {
        // No controller and no adapter, with the star hidden.
        return create(context,null,null,false);
    }

    public static SponsorDelegate create(Context context, FollowBookmarkController followBookmarkController,  RecyclerView.Adapter<?> adapter, boolean showStar ) {
        return new SponsorDelegate(context, followBookmarkController,  adapter,showStar);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return new SponsorViewHolder(inflater.inflate(R.layout.adapter_item_sponsor, parent, false));
    }

    @Override
    protected void bindItem(SponsorViewHolder viewHolder, Sponsor item, int adapterPosition) {
        bindSponsor( viewHolder,item,adapterPosition);
    }


    protected void bindSponsor(SponsorViewHolder holder, Sponsor item, int adapterPosition) {
        // The whole chain from item to logo URL runs inside Utils.nullSafe, so the call is not
        // made directly on item.logo().
        final String logoUrl = Utils.nullSafe(() -> item.logo().getURL());

        // The same organization drawable is shown while loading and if the load fails.
        Picasso.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.placeholder_organization)
                .error(R.drawable.placeholder_organization)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        holder.sponsorTextView.setText(item.company());

        holder.levelTextView.setText(item.processedLevel());
        // GONE, which takes no space, when showLevel is false or processedLevel is null or empty;
        // for example, showLevel true with level "" gives GONE.
        holder.levelTextView.setVisibility(showLevel && ! TextUtils.isEmpty(item.processedLevel()) ? View.VISIBLE : View.GONE);

        bindBookmark(holder, item, adapterPosition);
    }

    /**
     * Only rows bound after the call pick this up; rows already on screen keep their state until
     * they are bound again.
     */
    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }

    static class SponsorViewHolder extends BaseFollowableViewHolder {
        @BindView(R.id.photo_image_view) RoundedImageView photoImageView;
        @BindView(R.id.sponsor) TextView sponsorTextView;
        @BindView(R.id.level) TextView levelTextView;

        SponsorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
