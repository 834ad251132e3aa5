/*
 * Composes a note tied to a Bookmarkable target, either creating a new note or editing an existing
 * one, as chosen by a scenario argument. In create mode the target comes from the arguments or
 * from AddTagFragment, which this fragment opens and which returns its pick through handleAddTag.
 * In edit mode the note is found by id in BriefcaseHelper's observable and loaded into the view.
 * Saving goes through isValidData, stores the note with BriefcaseHelper and finishes the activity.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteAttrs;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class NewNoteFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Stored under PARAM_SCENARIO. A missing value reads as 0 and so counts as create mode in
     * isEditNote.
     */
    private static final int SCENARIO_CREATE_NOTE = 1;
    private static final int SCENARIO_EDIT_NOTE = 2;

    private static final String PARAM_NOTE_ID = "NewNoteFragment.PARAM_NOTE_ID";
    private static final String PARAM_TAGGABLE_ID = "NewNoteFragment.PARAM_TAGGABLE_ID";
    private static final String PARAM_SCENARIO = "NewNoteFragment.PARAM_SCENARIO";
    private static final String PARAM_APP_ID = "NewNoteFragment.PARAM_APP_ID";
    private static final String PARAM_EVENT_ID = "NewNoteFragment.PARAM_EVENT_ID";

    private static final int REQUEST_ADD_TAG = 1;

    @BindView(R.id.message_edit_text)  EditText mMessageEditText;
    @BindView(R.id.tag_container) ViewGroup mTagContainer;
    @BindView(R.id.empty_tag) View mEmptyTag;
    @BriefcaseEventId String briefcaseEventId;
    BriefcaseHelper briefcaseHelper;
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    private String mNoteId;
    /**
     * The target shown in the tag container and saved with the note; only setupNoteTag sets it.
     */
    private Bookmarkable mNoteTarget;
    /**
     * Starts as the target argument and is replaced by handleAddTag. In create mode, onViewCreated
     * shows it.
     */
    private Bookmarkable taggableTarget;
    /**
     * Null until the edit observer emits; saveEditedNote builds on it.
     */
    private NoteBriefcase mEditNoteBriefcase;
    private String appId;
    private String eventId;
    /**
     * Cleared at the end of every onViewCreated, so the picker opens by itself only for the first
     * view.
     */
    private boolean firstStart = true;
    /**
     * True from openAddTag until a pick arrives or the view is created again. While true, the
     * keyboard stays up and back pops the picker.
     */
    private boolean mAddingTag;

    public static NewNoteFragment newInstanceCreateNote(String appId, String eventId,
                                                        Bookmarkable objectToAddNote) {
        return newInstance(appId, eventId, null, objectToAddNote, SCENARIO_CREATE_NOTE);
    }

    public static NewNoteFragment newInstanceEditNote(BaseAppActivity activity, String noteId) {
        return newInstance(activity.appId, activity.eventId, noteId, null, SCENARIO_EDIT_NOTE);
    }

    private static NewNoteFragment newInstance(String appId, String eventId,
                                               String noteId,
                                               Bookmarkable objectToAddNote, int scenario) {
        Bundle arguments = new Bundle();
        arguments.putInt(PARAM_SCENARIO, scenario);
        arguments.putString(PARAM_NOTE_ID, noteId);
        // The target must implement Parcelable or this cast throws. Null passes through for the
        // edit scenario.
        arguments.putParcelable(PARAM_TAGGABLE_ID, (Parcelable) objectToAddNote);
        arguments.putString(PARAM_APP_ID, appId);
        arguments.putString(PARAM_EVENT_ID, eventId);

        NewNoteFragment fragment = new NewNoteFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_new_note;
    }

    @Override public boolean startInModalMode() {
        return true;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mNoteId = getArguments().getString(PARAM_NOTE_ID);
        taggableTarget = getArguments().getParcelable(PARAM_TAGGABLE_ID);
        appId = getArguments().getString(PARAM_APP_ID);
        eventId = getArguments().getString(PARAM_EVENT_ID);

        // The arguments are read before injection because the app-stage component is looked up by
        // appId and eventId.
        BrivivelApplication.getApp(getActivity())
                .getOrCreateAppStageComponent(appId, eventId).inject(this);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);
        Observable<AppearanceSettings.Colors> observable = RxUtils.asObservable(appColorsCursor);
        // Re-tints the menu icons on each color emission until the view is destroyed.
        keepUntilDestroyView(observable.subscribe(colors -> {
            MenuTint.colorIcons(getBaseActivity(), menu, colors.foreground());
        }));

    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.submit:
                // Invalid input shows a dialog and nothing is saved, but the click still counts as
                // handled.
                if (isValidData()) {
                    if (isEditNote()) {
                        saveEditedNote();
                    } else {
                        saveNewNote();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // reset menu
        getBaseActivity().supportInvalidateOptionsMenu();

        if (isEditNote()) {
            // Searches the briefcase list for the note whose id equals mNoteId. debounce keeps
            // only the last match in any 200 ms burst, so rapid list updates fill in the text
            // once. A failure shows an error and closes the fragment.
            keepUntilDestroyView(briefcaseHelper.getBriefcaseObservable()
                    .flatMap(list -> Observable.from(list).ofType(NoteBriefcase.class)
                            .filter(briefcase -> briefcase.id().equals(mNoteId)))
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(editNoteBriefcase -> {
                        mEditNoteBriefcase = editNoteBriefcase;
                        setupNoteTag(editNoteBriefcase.getTarget());
                        mMessageEditText.setText(editNoteBriefcase.attrs().text());
                        // Puts the cursor after the last character, e.g. at position 5 for
                        // "Hello".
                        mMessageEditText.setSelection(editNoteBriefcase.attrs().text().length());
                        Utils.requestFocusAndKeyboard(mMessageEditText);
                    }, e -> Utils.userError(getContext(), e,
                            getString(R.string.cant_open_note_editing_screen),
                            "Unable to find note's target",
                            di -> closeFragment())));
        } else {
            // When the fragment is opened with a target argument, the tag is fixed; otherwise
            // tapping the tag area opens the picker.
            if (!startFromObjectDetails()) {
                mTagContainer.setOnClickListener(final_view -> openAddTag());
            }

            if (taggableTarget != null) {
                setupNoteTag(taggableTarget);
            } else {
                mEmptyTag.setVisibility(View.VISIBLE);
                // On the first view only, the picker opens by itself after 200 ms, so the user
                // picks a target first.
                if (firstStart) {
                    keepUntilDestroyView(
                            Observable.timer(200, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ignore -> openAddTag()));
                }
            }
        }

        firstStart = false;
        mAddingTag = false;
    }

    @Override public void onStart() {
        super.onStart();

        // Only in create mode, with a target already shown, is the message field focused, after a
        // 200 ms delay.
        if (!isEditNote() && mNoteTarget != null) {
            keepUntilDestroyView(
                    Observable.timer(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ignore ->
                                    Utils.requestFocusAndKeyboard(mMessageEditText)));
        }
    }

    private void setupNoteTag(Bookmarkable noteTarget) {
        // Clears the container before adding, so repeated calls show only the latest target.
        mTagContainer.removeAllViews();
        mTagContainer.addView(TagsHelper.createTagView(noteTarget, mTagContainer));
        mNoteTarget = noteTarget;
    }

    private void openAddTag() {
        // Set before the switch, so hidesKeyboardOnPause and onBackPressed treat the picker as
        // open.
        mAddingTag = true;

        AddTagFragment f = AddTagFragmentBuilder.newAddTagFragment(appId, eventId);
        f.setTargetFragment(this, REQUEST_ADD_TAG);
        getBaseActivity().switchInnerFragment(f);
    }

    /**
     * Called by AddTagFragment before it pops itself. It only stores the pick, which shows in the
     * tag container the next time onViewCreated runs.
     */
    public void handleAddTag(Bookmarkable bookmarkable) {
        taggableTarget = bookmarkable;
        mAddingTag = false;
    }

    private void saveEditedNote() {
        String text = mMessageEditText.getText().toString();
        // Needs mEditNoteBriefcase to be loaded by the edit observer in onViewCreated.
        NoteAttrs noteAttrs = NoteAttrs.create(mEditNoteBriefcase.attrs(), text, mNoteTarget);
        // The timestamp is in whole seconds: 12,345,678 ms becomes 12,345 s.
        long seconds = System.currentTimeMillis() / 1000L;
        mEditNoteBriefcase = mEditNoteBriefcase.toBuilder().attrs(noteAttrs).timestamp(seconds).build();
        briefcaseHelper.save(mEditNoteBriefcase);
        getBaseActivity().finish();

    }

    private void saveNewNote() {
        String text = mMessageEditText.getText().toString();
        NoteBriefcase newNoteBriefcase =
                NoteBriefcase.create(briefcaseEventId, text, mNoteTarget, true);
        briefcaseHelper.save(newNoteBriefcase);
        getBaseActivity().finish();
    }

    private boolean isValidData() {
        boolean valid;

        String noteMessage = mMessageEditText.getText().toString();
        // Needs a target and a message with non-space text: "  " fails because it trims to empty,
        // while " hi " passes.
        valid = (mNoteTarget != null) &&
                !TextUtils.isEmpty(noteMessage) &&
                !TextUtils.isEmpty(noteMessage.trim());
        if (!valid) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setMessage(R.string.uncompleted_note);
            dialogBuilder.setPositiveButton(android.R.string.ok, null);
            dialogBuilder.create().show();
        }

        return valid;
    }

    @Override public boolean onBackPressed() {
        // While the picker is open, back removes it from the back stack instead of leaving the
        // note.
        if (mAddingTag) {
            getBaseActivity().getSupportFragmentManager().popBackStack();
            return true; // handled
        }

        // just back if no selected target
        if (mNoteTarget == null && TextUtils.isEmpty(mMessageEditText.getText())) {
          return super.onBackPressed();
        }

        // Any other state, such as a target from the arguments with an empty message, asks whether
        // to save or discard. Save still validates, so invalid input shows the incomplete-note
        // dialog and the screen stays open; discard finishes the activity without saving.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setMessage(isEditNote() ?
                getString(R.string.want_to_save_changes) :
                getString(R.string.want_to_save_note));
        dialogBuilder.setPositiveButton(getString(R.string.save), (dialog, which) -> {
            if (!isValidData()) {
                return;
            }
            if (isEditNote()) {
                saveEditedNote();
            } else {
                saveNewNote();
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.discard),
                (dialog, which) -> getBaseActivity().finish());
        dialogBuilder.create().show();
        return true;
    }

    @Override public String getTitle(Context context) {
        return isEditNote() ?
                context.getString(R.string.edit_note) :
                context.getString(R.string.new_note);
    }

    @Override
    protected boolean hidesKeyboardOnPause() {
        // Keeps the keyboard up while the picker is being opened, so typing can go on there.
        return !mAddingTag;
    }

    public boolean isEditNote() {
        return getArguments().getInt(PARAM_SCENARIO) == SCENARIO_EDIT_NOTE;
    }

    public boolean startFromObjectDetails() {
        // Reads the original argument, so the result stays the same even after handleAddTag
        // changes taggableTarget.
        return getArguments().getParcelable(PARAM_TAGGABLE_ID) != null;
    }

    /* AppStageInjectable */
    @Override public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
