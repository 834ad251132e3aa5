/*
 * Screen for editing an existing timeline post. newInstance packs the photo Uri, post id,
 * revision, text and attachments into the arguments, and onCreate rebuilds the editable text with
 * its mentions. onViewCreated puts that text in the field, hides the cross-posting and
 * photo-deletion controls, and loads or hides the photo. The send menu item calls editMessage,
 * which hands the new text and mentions to LocalTimelineManager and closes the screen. The
 * fragment is itself the Picasso target for the thumbnail, so the bitmap callbacks fill the image
 * view.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.model.timeline.attachment.Mention;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class EditMessageFragment extends BasePostFragment {
    private static final String PARAM_POST_ID = "SendMessageFragment.PARAM_POST_ID";
    private static final String PARAM_POST_REV = "SendMessageFragment.PARAM_POST_REV";
    private static final String PARAM_ATTACHMENTS = "SendMessageFragment.PARAM_ATTACHMENTS";
    private static final String PARAM_INITIAL_TEXT = "SendMessageFragment.PARAM_INITIAL_TEXT";

    /**
     * Filled by the members injector; editMessage uses it to submit the change.
     */
    LocalTimelineManager localTimelineManager;

    private String mPostId;
    private String mPostRev;
    private CharSequence mInitialText;

    public static EditMessageFragment newInstance(Uri photoUri, String postId, String postRev, String initialText, List<Attachment> attachments) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SendMessageFragment.PARAM_PHOTO_URI", photoUri);
        bundle.putString(PARAM_POST_ID, postId);
        bundle.putString(PARAM_POST_REV, postRev);
        bundle.putString(PARAM_INITIAL_TEXT, initialText);
        // A null attachment list is stored as an empty list, so onCreate can always read one.
        bundle.putParcelableArrayList(PARAM_ATTACHMENTS, attachments != null ? new ArrayList<>(attachments) : new ArrayList<>());
        EditMessageFragment fragment = new EditMessageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.timeline_edit_post);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mPostId = getArguments().getString(PARAM_POST_ID);
        mPostRev = getArguments().getString(PARAM_POST_REV);

        String initialTextNoMentions = getArguments().getString(PARAM_INITIAL_TEXT);

        // Keeps only the Mention items of the attachments. The blocking chain runs synchronously
        // over the list, so the result is ready before the next line.
        List mentions = (List) Observable.from(getArguments().getParcelableArrayList(PARAM_ATTACHMENTS))
                .ofType(Mention.class)
                .toList()
                .toBlocking()
                .single();

        // Ensures a trailing separator so typing continues after a space: "Hello" becomes "Hello
        // ", while "Hello\n" is kept as is. The initial text must not be null here.
        final String previousText = initialTextNoMentions + (initialTextNoMentions.endsWith(" ") || initialTextNoMentions.endsWith("\n") ? "" : " ");
        mInitialText = new MentionsHelper(getActivity()).buildEditableText(previousText, mentions);

        getBaseActivity().setupTitle(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // On recreation the text field restores its own content, so the initial text is set only
        // on first creation and typed edits are not overwritten.
        if (savedInstanceState == null) {
            mEditText.setText(mInitialText);
        }

        // Edits are not cross-posted and the photo cannot be removed, so every social checkbox is
        // gone and the delete control is invisible.
        butterknife.ViewCollections.run(mSocialCheckboxes, Utils.<View>visibilityAction(View.GONE));
        deleteImage.setVisibility(View.INVISIBLE);

        if (photoUri == null) {
            keepUntilDestroyView(postOnView(mPhotoImageView, () -> mPhotoImageView.setVisibility(View.GONE)).subscribe());
        } else {
            loadPhoto();
        }

        // Runs through postOnView on the text field, then places the cursor at the end, focuses
        // the field and forces the soft keyboard open.
        keepUntilDestroyView(postOnView(mEditText, () -> {
            mEditText.setSelection(mEditText.getText().length());
            mEditText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }).subscribe());
    }

    @Override
    protected void onPhotoSelected() {
        loadPhoto();
    }

    /**
     * Loads into this fragment as the target, scaled to fit inside a margin_large square;
     * onPrepareLoad shows the placeholder until the bitmap arrives.
     */
    protected void loadPhoto() {
        Picasso.with(getActivity())
                .load(photoUri)
                .placeholder(R.drawable.ic_add_photo)
                .centerInside()
                .resizeDimen(R.dimen.margin_large, R.dimen.margin_large)
                .into(this);
    }

    @Override
    public void onStop() {
        // Cancels the pending load so no bitmap callback touches the views after the fragment
        // stops.
        Picasso.with(getActivity()).cancelRequest(this);

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.send_send_send) {
            editMessage();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void editMessage() {
        String message = mEditText.getText().toString();
        // The text is trimmed, so a whitespace-only message with no photo is rejected with a
        // toast.
        if (photoUri != null || !TextUtils.isEmpty(message.trim())) {
            // sendEnabled is cleared before submitting, so later calls return here until it is set
            // true again; this prevents a double submit.
            if (!sendEnabled) return;
            sendEnabled = false;

            // Mentions are collected from the current text, not from the original attachments.
            ArrayList<com.brivivel.android.app.model.timeline.attachment.Attachment> mentionedUsers = new ArrayList<>(MentionsHelper.findMentions(mEditText.getText()));

            Toast.makeText(getActivity(), getString(R.string.sending), Toast.LENGTH_SHORT).show();
            // The last argument only tells the manager whether a photo is attached.
            localTimelineManager.edit(mPostId, mPostRev, message, mentionedUsers, photoUri != null);

            closeFragment();
        } else {
            Toast.makeText(getActivity(), getString(R.string.message_is_empty), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onImageClick() {
        // Opens the full-screen photo view for this single post, starting at position 0.
        PhotoDetailsFragment fragment = PhotoDetailsFragment.newInstance(new String[]{mPostId}, 0);
        startActivity(FullScreenActivity.intent(getBaseActivity(), fragment));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mPhotoImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // пока не делаем ничего, просто плейсхоледер
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        mPhotoImageView.setImageDrawable(placeHolderDrawable);
    }
}
