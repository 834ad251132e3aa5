/*
 * Manages the profile avatar image. A click shows a picker dialog and reports the choice to
 * OnPickerActionListener. The caller then calls pickPhoto, which starts a camera or gallery
 * activity for a result, and passes onActivityResult data back into handleImagePickResult to get
 * an image Uri. updateIcon displays a URL and records it. An empty recorded URL drops Delete from
 * the picker.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.utils.PhotoUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditProfileAvatarHelper {

    public enum PickerAction {
        CAMERA,
        GALLERY,
        DELETE
    }

    public interface OnPickerActionListener {
        void onPickerAction(PickerAction action, String label);
    }

    public interface OnAvatarUpdateListener {
        void onAvatarUrlUpdated(String url);
    }

    /**
     * Package-private, so classes in the same package can read it directly; getAvatarImageView
     * also returns it.
     */
    final RoundedImageView avatarImageView;
    private final OnPickerActionListener pickerActionListener;
    private OnAvatarUpdateListener onAvatarUpdateListener;
    /**
     * The last URL given to updateIcon; while it is null or empty the picker offers no Delete
     * entry.
     */
    private String avatarUrl;

    public EditProfileAvatarHelper(View view, OnPickerActionListener pickerActionListener) {
        this.avatarImageView = (RoundedImageView) view.findViewById(R.id.avatar_image_view);
        this.pickerActionListener = pickerActionListener;
        // The view must contain avatar_image_view as a RoundedImageView, or the cast or the
        // listener call fails.
        avatarImageView.setOnClickListener(v -> showPicker(v.getContext()));
    }

    public RoundedImageView getAvatarImageView() {
        return avatarImageView;
    }

    public void setOnAvatarUpdateListener(OnAvatarUpdateListener listener) {
        this.onAvatarUpdateListener = listener;
    }

    /**
     * The URL is stored before loading, so a picker opened during the load already offers Delete.
     * The listener is told even when the URL is empty.
     */
    public void updateIcon(String url) {
        avatarUrl = url;
        // A null or empty URL shows the placeholder directly, without a Picasso request.
        if (TextUtils.isEmpty(url)) {
            avatarImageView.setImageResource(R.drawable.profile_placeholder);
        } else {
            // The placeholder shows while loading and on failure; fit then centerCrop scales the
            // image to fill the view's size.
            Picasso.with(avatarImageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.profile_placeholder)
                    .error(R.drawable.profile_placeholder)
                    .fit()
                    .centerCrop()
                    .into(avatarImageView);
        }
        if (onAvatarUpdateListener != null) {
            onAvatarUpdateListener.onAvatarUrlUpdated(url);
        }
    }

    private void showPicker(Context context) {
        // actions and labels stay index-aligned, so the dialog's position maps back to an action.
        // With no avatar, labels are take photo and gallery, and position 1 maps to GALLERY.
        final List<PickerAction> actions = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        actions.add(PickerAction.CAMERA);
        labels.add(context.getString(R.string.take_photo));
        actions.add(PickerAction.GALLERY);
        labels.add(context.getString(R.string.gallery));
        if (!TextUtils.isEmpty(avatarUrl)) {
            actions.add(PickerAction.DELETE);
            labels.add(context.getString(R.string.delete));
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.select_picture)
                .setItems(labels.toArray(new String[labels.size()]),
                        (dialog, which) -> pickerActionListener.onPickerAction(actions.get(which), labels.get(which)))
                .show();
    }

    /**
     * Each source uses its own request code so handleImagePickResult can tell the results apart.
     */
    public void pickPhoto(Fragment fragment, boolean fromGallery) {
        if (fromGallery) {
            fragment.startActivityForResult(PhotoUtils.createPhotoChooserIntent(), PhotoUtils.REQUEST_IMAGE_PICK);
        } else {
            final Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
            // Asks PhotoActivity for a square crop of the captured photo.
            intent.putExtra(PhotoActivity.EXTRA_SQUARE_CROP, true);
            fragment.startActivityForResult(intent, PhotoUtils.REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * Returns null for a cancelled result, an unknown request code or missing data, so the caller
     * can pass those on to other handling.
     */
    public Uri handleImagePickResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == PhotoUtils.REQUEST_IMAGE_PICK && data != null) {
            return data.getData();
        }
        // A camera result carries a file path in a string extra, which is turned into a file Uri.
        if (requestCode == PhotoUtils.REQUEST_TAKE_PHOTO && data != null
                && data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH") != null) {
            return Uri.fromFile(new File(data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH")));
        }
        return null;
    }
}
