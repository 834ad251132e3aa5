/*
 * Base screen for composing a post: a text editor with a live remaining-character count, @mention
 * insertion and editing through MentionsFragment, a photo picker, and a send action enabled only
 * for non-blank text. Mentions make a round trip. Typing @ at a word start, or moving the cursor
 * into an existing mention, opens MentionsFragment with this fragment as target. Its result
 * reaches onActivityResult, which only stores it in mUpdateBundle. The runnable posted to the edit
 * text in onViewCreated later applies it, replacing the @ or the old mention. Subclasses handle a
 * chosen photo in onPhotoSelected.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.widget.BrivivelEditText;
import com.squareup.picasso.Target;
import com.yheriatovych.reductor.Cursor;

import timber.log.Timber;

import java.io.File;
import java.util.List;

import rx.Completable;
import rx.subscriptions.Subscriptions;

public abstract class BasePostFragment extends BaseAppFragment
        implements AppStageInjectable, Target {

    /**
     * Keys for mUpdateBundle, an in-memory bundle that carries a mention result from
     * onActivityResult to the posted runnable.
     */
    private static final String KEY_UPDATE_BUNDLE_TEXT = "UpdateBundle.KEY_UPDATE_BUNDLE_TEXT";
    private static final String KEY_UPDATE_BUNDLE_ATTENDEE_ID = "UpdateBundle.KEY_UPDATE_BUNDLE_ATTENDEE_ID";
    private static final String KEY_UPDATE_BUNDLE_IS_MENTION = "UpdateBundle.KEY_UPDATE_BUNDLE_IS_MENTION";
    private static final String KEY_UPDATE_BUNDLE_IS_EDITED = "UpdateBundle.KEY_UPDATE_BUNDLE_IS_EDITED";

    private static final int REQUEST_ADD_MENTION = 1;
    private static final int REQUEST_IMAGE = 241;

    @BindView(R.id.message_edit_text) BrivivelEditText mEditText;
    @BindView(R.id.new_photo_image_view) ImageView mPhotoImageView;
    @BindView(R.id.chars_left_text_view) TextView mCharLeftTextView;
    @BindView(R.id.linked_in_checkbox) CheckBox linkedinCheckbox;
    @BindViews({R.id.twitter_checkbox, R.id.facebook_checkbox, R.id.linked_in_checkbox, R.id.chatter_checkbox}) List<CheckBox> mSocialCheckboxes;
    /**
     * Limit read from an integer resource at bind time; the counter below is measured against it.
     */
    @BindInt(R.integer.max_message_length) int MAX_SYMBOLS_COUNT;
    @BindView(R.id.delete_image) View deleteImage;

    Cursor<AppearanceSettings.Colors> colorsCursor;
    ProfileReactiveDataset profileDataset;

    /**
     * Drives the send item's enabled state; it starts true and changes only after the first edit,
     * because the initial text emission is skipped.
     */
    protected boolean sendEnabled = true;
    protected Uri photoUri;
    /**
     * Pending mention result; it is non-null only from onActivityResult until the posted runnable
     * applies and clears it.
     */
    private Bundle mUpdateBundle;
    /**
     * Set just before MentionsFragment is opened; it blocks a second open and keeps the keyboard
     * up during the switch.
     */
    boolean mIsOpeningMentionsFragment = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved URI takes priority over the argument; both use the key written in
            // onSaveInstanceState, and arguments must exist on first creation.
            photoUri = savedInstanceState.getParcelable("SendMessageFragment.PARAM_PHOTO_URI");
        } else {
            photoUri = getArguments().getParcelable("SendMessageFragment.PARAM_PHOTO_URI");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIsOpeningMentionsFragment = false;
        mCharLeftTextView.setVisibility(View.GONE);

        // skip(1) drops the emission made on subscribe, so only real edits update sendEnabled; the
        // subscription ends with the view.
        keepUntilDestroyView(com.jakewharton.rxbinding.widget.RxTextView.textChanges(mEditText)
                .skip(1)
                .map(CharSequence::toString)
                .subscribe((text) -> {
                    // Whitespace-only text disables send; invalidating the menu reruns
                    // onPrepareOptionsMenu to apply it.
                    sendEnabled = text != null && !TextUtils.isEmpty(text.trim());
                    getActivity().invalidateOptionsMenu();

                    // Counter shows within 100 of the limit. For example, with a limit of 1000, a
                    // 950-character text gives 50 and shows "50 symbols left", while 890
                    // characters gives 110 and hides it; past the limit the value goes negative
                    // and stays shown.
                    int charLeft = MAX_SYMBOLS_COUNT - text.length();
                    if (charLeft <= 100) {
                        mCharLeftTextView.setVisibility(View.VISIBLE);

                        String tempSymbolsLeft = getResources().getQuantityString(R.plurals.d_symbols_left, charLeft, charLeft);
                        mCharLeftTextView.setText(tempSymbolsLeft);
                    } else {
                        mCharLeftTextView.setVisibility(View.GONE);
                    }
                }));

        MentionsHelper mentionsHelper = new MentionsHelper(getActivity());

        // The runnable is posted so it runs after the view is attached; disposing it at destroy
        // view removes it if it has not run yet.
        keepUntilDestroyView(postOnView(mEditText, () -> {
            if (mUpdateBundle != null) {
                String text = mUpdateBundle.getString(KEY_UPDATE_BUNDLE_TEXT);
                String attendeeId = mUpdateBundle.getString(KEY_UPDATE_BUNDLE_ATTENDEE_ID);
                boolean isMention = mUpdateBundle.getBoolean(KEY_UPDATE_BUNDLE_IS_MENTION);
                boolean isEdited = mUpdateBundle.getBoolean(KEY_UPDATE_BUNDLE_IS_EDITED);

                Editable editable = mEditText.getText();

                // If !isEdited, user clicked add mention icon, we just need backspace symbol to delete @
                if (!isEdited) {
                    // A fresh mention removes only the single character before the cursor, the @
                    // that opened the picker.
                    editable.delete(mEditText.getSelectionEnd() - 1, mEditText.getSelectionEnd());
                } else {
                    // Delete old text at cursor position
                    Object[] spans = editable.getSpans(0, editable.length(), Object.class);
                    int cursorPos = mEditText.getSelectionEnd();

                    int startDelete = 0;
                    int endDelete = 0;

                    // Check if cursor inside span
                    for (Object span : spans) {
                        if (span instanceof ImageSpan || span instanceof MentionsHelper
                                .AttendeeSpan) {
                            int spanStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span);

                            // The match is inclusive at both ends. For example, a span over 5..12
                            // matches cursor positions 5 through 12, and 5..12 is deleted; with no
                            // match both bounds stay 0 and the delete does nothing.
                            if (cursorPos < spanEnd + 1 && cursorPos > spanStart - 1) {
                                startDelete = spanStart;
                                endDelete = spanEnd;
                                editable.removeSpan(span);
                            }
                        }
                    }
                    editable.delete(startDelete, endDelete);
                }

                // Plain text goes in as typed, while an attendee result is turned into a mention
                // span by MentionsHelper.
                if (!isMention) {
                    editable.insert(mEditText.getSelectionEnd(), text);
                } else {
                    CharSequence mention = mentionsHelper.mentionForAttendee(
                            attendeeId, text);
                    editable.insert(mEditText.getSelectionEnd(), mention);
                    // An edited mention in the middle of the text sends the cursor to the end; in
                    // the other cases a space is added after the mention.
                    if (isEdited && mEditText.getSelectionEnd() != mEditText.getText().length()) {
                        mEditText.setSelection(editable.length());
                    } else {
                        editable.insert(mEditText.getSelectionEnd(), " ");
                    }
                }

                // Clearing the bundle makes the result apply once, not again on the next view
                // creation.
                mUpdateBundle = null;
            }

            // Moving the cursor into an existing mention reopens MentionsFragment prefilled with
            // that mention's text so it can be edited.
            mEditText.setOnSelectionChangedListener((selStart, selEnd) -> {
                // Do not open Mentions fragment if we already open it:
                if (mIsOpeningMentionsFragment) {
                    return;
                }

                Editable editable = mEditText.getText();
                MentionsHelper.AttendeeSpan[] mentionSpans = editable.getSpans(0, editable.length(),
                        MentionsHelper.AttendeeSpan.class);

                // Click at mention to Editing it
                int cursorPos = mEditText.getSelectionEnd();

                for (MentionsHelper.AttendeeSpan mentionSpan : mentionSpans) {
                    int startOfSpan = editable.getSpanStart(mentionSpan);
                    int endOfSpan = editable.getSpanEnd(mentionSpan);

                    // Uses the same inclusive bounds as the replacement loop above, so the span
                    // the user opens is the one later replaced; break stops after the first match.
                    if (cursorPos < endOfSpan + 1 && cursorPos > startOfSpan - 1) {
                        mIsOpeningMentionsFragment = true;

                        MentionsFragment mentionsFragment = MentionsFragment.newInstance(
                                getTitle(getActivity()), editable.subSequence(
                                startOfSpan, endOfSpan).toString());
                        mentionsFragment.setTargetFragment(BasePostFragment.this, REQUEST_ADD_MENTION);
                        getBaseActivity().switchInnerFragment(mentionsFragment);
                        break;
                    }
                }
            });

            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Timber.d("onTextChanged: " + s + ", start: " + start + ", before: " + before + ", count: " +
                            "" + count);
                    // Open mentions fragment if user clicked @ and it's not mention symbol but new
                    if (s.length() > 0 && count > 0 && s.charAt(start) == '@') {
                        // See if @ is not part of word
                        if (start == 0 || s.charAt(start - 1) == ' ' || s.charAt(start - 1) == '\n') {
                            mIsOpeningMentionsFragment = true;

                            MentionsFragment mentionsFragment = MentionsFragment.newInstance(
                                    getTitle(getActivity()));
                            mentionsFragment.setTargetFragment(BasePostFragment.this, REQUEST_ADD_MENTION);
                            getBaseActivity().switchInnerFragment(mentionsFragment);
                        }
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }).subscribe());
    }

    /**
     * Posts the action when subscribed; unsubscribing removes it from the view's queue if it is
     * still pending.
     */
    protected static Completable postOnView(View view, Runnable action) {
        return Completable.create(subscriber -> {
            view.post(action);
            subscriber.onSubscribe(Subscriptions.create(() -> view.removeCallbacks(action)));
        });
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared before super tears the view down so selection changes cannot
        // open the picker on a dead view.
        mEditText.setOnSelectionChangedListener(null);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_message;
    }

    /**
     * While MentionsFragment is opening, the keyboard stays up so typing can continue there.
     */
    @Override
    protected boolean hidesKeyboardOnPause() {
        // user is opening MentionsFragment, so don't hide keyboard
        return !mIsOpeningMentionsFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A mention result is only stored here and is applied by the posted runnable. An image
        // result becomes a file URI and is handed to the subclass.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_MENTION) {
                String result = data.getStringExtra("MentionsFragment.RESULT_TEXT");
                boolean isAttendee = data.getBooleanExtra("MentionsFragment.RESULT_IS_ATTENDEE", false);
                boolean isChanged = data.getBooleanExtra("MentionsFragment.RESULT_IS_EDITED", false);
                String attendeeId = data.getStringExtra("MentionsFragment.RESULT_ATTENDEE_ID");

                mUpdateBundle = new Bundle();
                mUpdateBundle.putString(KEY_UPDATE_BUNDLE_TEXT, result);
                mUpdateBundle.putString(KEY_UPDATE_BUNDLE_ATTENDEE_ID, attendeeId);
                mUpdateBundle.putBoolean(KEY_UPDATE_BUNDLE_IS_MENTION, isAttendee);
                mUpdateBundle.putBoolean(KEY_UPDATE_BUNDLE_IS_EDITED, isChanged);
            }

            if (requestCode == REQUEST_IMAGE) {
                String path = data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH");
                File file = new File(path);
                photoUri = Uri.fromFile(file);
                onPhotoSelected();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
        // colorsCursor must already be injected, since its current state is read with no null
        // check.
        MenuTint.colorIcons(getActivity(), menu, colorsCursor.getState().foreground());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem sendItem = menu.findItem(R.id.send_send_send);
        sendItem.setEnabled(sendEnabled);
        // A disabled send icon is drawn at 155 of 255 alpha, about 61% opacity, instead of fully
        // opaque.
        sendItem.getIcon().setAlpha(sendEnabled ? 255 : 155);
    }

    @OnClick(R.id.new_photo_image_view)
    public void onImageClick() {
        Intent startPhoto = new Intent(getActivity(), PhotoActivity.class);
        startActivityForResult(startPhoto, REQUEST_IMAGE);
    }

    protected abstract void onPhotoSelected();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same key onCreate reads, so a chosen photo survives recreation of the fragment.
        outState.putParcelable("SendMessageFragment.PARAM_PHOTO_URI",
                photoUri);

        super.onSaveInstanceState(outState);
    }
}
