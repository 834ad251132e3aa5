/*
 * Lists sponsors. Each row comes from the sponsor layout; when the holder is made, its bookmark
 * button is hidden and its side padding is set once. Binding shows the company name, the processed
 * level and the sponsor's logo in the round photo view. Storage, taps and collapsing come from the
 * shared features adapter.
 */
package com.brivivel.android.app.adapters.features;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class SponsorListAdapter extends AbstractFeaturesAdapter<Sponsor, SponsorListAdapter.SponsorViewHolder> {
    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(
                R.layout.adapter_item_sponsor, parent, false);
        return new SponsorViewHolder(itemView);
    }

    static class SponsorViewHolder extends AbstractItemViewHolder<Sponsor> {
        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.sponsor)
        TextView sponsorTextView;
        @BindView(R.id.level)
        TextView levelTextView;
        @BindView(R.id.bookmark_button)
        ImageView bookmarksButton;

        @BindDimen(R.dimen.profile_card_horizontal_padding)
        int horizontalPadding;

        @Override
        public void onBindData(Sponsor data) {
            bindSponsor(data);
        }

        public SponsorViewHolder(View itemView) {
            super(itemView);
            bookmarksButton.setVisibility(View.GONE);

            itemView.setPadding(
                    horizontalPadding, itemView.getPaddingTop(),
                    horizontalPadding, itemView.getPaddingBottom());
        }

        public void bindSponsor(Sponsor sponsor) {
            // Unlike the level, the company is set directly, so the name view stays visible even
            // when the company is empty.
            sponsorTextView.setText(sponsor.company());
            Utils.setValueOrHide(sponsor.processedLevel(), levelTextView);

            // logoUrl calls getURL on logo() with no check, so the lookup is passed to the
            // nullSafe helper instead of being called directly.
            String iconUrl = Utils.nullSafe(() -> logoUrl(sponsor));
            // Picasso shows the organization placeholder while loading and on error, and a null
            // URL makes no request and keeps the placeholder.
            Picasso.with(itemView.getContext())
                    .load(iconUrl)
                    .placeholder(R.drawable.placeholder_organization)
                    .error(R.drawable.placeholder_organization)
                    .into(new GuideCircleIconTarget(photoImageView));
        }

        /**
         * Private and static; its only caller is the supplier passed to nullSafe above.
         */
        private static String logoUrl(Sponsor sponsor) {
            return sponsor.logo().getURL();
        }
    }
}
