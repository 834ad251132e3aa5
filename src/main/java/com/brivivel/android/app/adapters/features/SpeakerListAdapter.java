/*
 * Lists speakers. Each row comes from the speaker layout; when the holder is made, its bookmark
 * button is hidden and its left and right padding are set to the profile-card value. Binding shows
 * the full name, position and company, and loads the avatar resized to the large icon size.
 * Storage, taps and collapsing come from the shared features adapter.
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
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerListAdapter extends AbstractFeaturesAdapter<Speaker, SpeakerListAdapter.SpeakerViewHolder> {
    @Override
    public SpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(
                R.layout.adapter_item_speaker, parent, false);
        return new SpeakerViewHolder(itemView);
    }

    static class SpeakerViewHolder extends AbstractItemViewHolder<Speaker> {
        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.name)
        TextView nameView;
        @BindView(R.id.position)
        TextView positionView;
        @BindView(R.id.company)
        TextView companyView;
        @BindView(R.id.bookmark_button)
        ImageView bookmarksButton;

        @BindDimen(R.dimen.icon_large_size)
        int dAvatarSize;
        @BindDimen(R.dimen.profile_card_horizontal_padding)
        int horizontalPadding;

        @Override
        public void onBindData(Speaker data) {
            bindSpeaker(data);
        }

        public SpeakerViewHolder(View itemView) {
            super(itemView);
            bookmarksButton.setVisibility(View.GONE);

            // Top and bottom padding are read back from the view, so only the sides change.
            itemView.setPadding(
                    horizontalPadding, itemView.getPaddingTop(),
                    horizontalPadding, itemView.getPaddingBottom());
        }

        public void bindSpeaker(Speaker speaker) {
            // trim drops the joining space when one part is empty. For example, first name "A"
            // with an empty last name formats as "A " and trims to "A", and two empty parts give
            // "". String.format turns a null part into the word null, which is kept.
            final String name = String.format("%s %s",
                    speaker.firstName(), speaker.lastName()).trim();
            Utils.setValueOrHide(name, nameView);
            Utils.setValueOrHide(speaker.position(), positionView);
            Utils.setValueOrHide(speaker.company(), companyView);

            // The avatar is sized to dAvatarSize, the large icon dimension read when the holder
            // was created.
            AvatarLoader.with(itemView.getContext())
                    .forItem(speaker)
                    .resize(dAvatarSize)
                    .into(photoImageView);
        }
    }
}
