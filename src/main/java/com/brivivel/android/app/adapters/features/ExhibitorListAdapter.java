/*
 * Lists exhibitors. Each row is inflated from the exhibitor layout; when the holder is made, its
 * bookmark button is hidden and its side padding is replaced once. Each bind fills the company and
 * booth text and loads the exhibitor's icon into the round photo view. List contents, taps and
 * collapsing come from the shared features adapter.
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
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ExhibitorListAdapter extends AbstractFeaturesAdapter<Exhibitor, ExhibitorListAdapter.ExhibitorViewHolder> {
    @Override
    public ExhibitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(
                R.layout.adapter_item_exhibitor, parent, false);
        return new ExhibitorViewHolder(itemView);
    }

    static class ExhibitorViewHolder extends AbstractItemViewHolder<Exhibitor> {
        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.booth)
        TextView boothView;
        @BindView(R.id.bookmark_button)
        ImageView bookmarkButton;
        @BindDimen(R.dimen.profile_card_horizontal_padding)
        int horizontalPadding;

        @Override
        public void onBindData(Exhibitor data) {
            bindExhibitor(data);
        }

        public ExhibitorViewHolder(View itemView) {
            super(itemView);
            bookmarkButton.setVisibility(View.GONE);

            // Only the left and right padding are replaced with the profile-card value; top and
            // bottom keep what the layout set.
            itemView.setPadding(
                    horizontalPadding, itemView.getPaddingTop(),
                    horizontalPadding, itemView.getPaddingBottom());
        }

        public void bindExhibitor(Exhibitor exhibitor) {
            // Both text fields go through the app's setValueOrHide helper rather than a plain
            // setText.
            Utils.setValueOrHide(exhibitor.company(), nameView);
            Utils.setValueOrHide(exhibitor.booth(), boothView);

            String iconUrl = exhibitor.getIconUrl();
            // Picasso shows the organization placeholder while loading and again on failure, and a
            // null icon URL makes no request and keeps the placeholder. The bitmap goes to a
            // GuideCircleIconTarget that wraps the photo view, not to the view directly.
            Picasso.with(itemView.getContext())
                    .load(iconUrl)
                    .placeholder(R.drawable.placeholder_organization)
                    .error(R.drawable.placeholder_organization)
                    .into(new GuideCircleIconTarget(photoImageView));
        }
    }
}
