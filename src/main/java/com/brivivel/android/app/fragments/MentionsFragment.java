/*
 * Lets the user type an @-mention, shows matching attendees from the presenter, and returns the
 * chosen text to the target fragment through onActivityResult. Typed text is debounced and handed
 * to the presenter, which calls back showAttendees, setAttendeesSettings, mentionAttendee,
 * showLoadingError or closeView while it is attached between onStart and onStop. Both ways of
 * returning report whether the fragment was opened to edit an existing value, and picking an
 * attendee also reports that attendee's id.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MentionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MentionsFragment extends BaseAppFragment implements MentionAttendeesPresenter.View, AppStageInjectable {

    private static final String PARAM_TITLE = "MentionsFragment.PARAM_TITLE";
    private static final String PARAM_EDIT = "MentionsFragment.PARAM_EDIT";
    public static final String RESULT_TEXT = "MentionsFragment.RESULT_TEXT";
    public static final String RESULT_IS_EDITED = "MentionsFragment.RESULT_IS_EDITED";
    public static final String RESULT_IS_ATTENDEE = "MentionsFragment.RESULT_IS_ATTENDEE";
    public static final String RESULT_ATTENDEE_ID = "MentionsFragment.RESULT_ATTENDEE_ID";

    @BindView(R.id.mention) EditText mention;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    MentionAttendeesPresenter presenter;

    private MentionsAdapter mentionsAdapter;

    /**
     * Opens with no value to edit, so RESULT_IS_EDITED comes back false.
     */
    public static MentionsFragment newInstance(String title) {
        return newInstance(title, null);
    }

    public static MentionsFragment newInstance(String title, String value) {
        Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        // A null or empty value is left out, so it counts as a new mention and not as an edit.
        if (!TextUtils.isEmpty(value)) {
            args.putString(PARAM_EDIT, value);
        }

        MentionsFragment fragment = new MentionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();

        super.onStop();
    }

    @Override
    public void showAttendees(List<AttendeeStripped> items) {
        // An empty list of matches after text that ends in a space closes the picker and returns
        // the typed text as plain text, for example "@Bob " with no matches.
        if (items.isEmpty() && mention.getText().toString().endsWith(" ")) {
            exit();
        }
        mentionsAdapter.swap(items);
    }

    @Override
    public void setAttendeesSettings(HubSettings settings) {
        mentionsAdapter.setProfileFieldsVisibility(settings.hideProfileCompany,
                settings.hideProfilePosition);
    }

    @Override
    public void mentionAttendee(AttendeeStripped attendee) {
        Intent data = new Intent();
        // Sets RESULT_IS_ATTENDEE and the attendee id, which exit does not set, so the receiver
        // can tell a picked attendee apart from typed text.
        data.putExtra(RESULT_TEXT, attendee.name());
        data.putExtra(RESULT_IS_ATTENDEE, true);
        data.putExtra(RESULT_ATTENDEE_ID, attendee.id());
        data.putExtra(RESULT_IS_EDITED, getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        closeFragment();
    }

    @Override
    public void showLoadingError() {
        Toast.makeText(getActivity(), "Mention load error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeView() {
        exit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field always starts with @, and an edit value is added after it, so editing "Ann"
        // shows "@Ann".
        mention.setText("@");

        mentionsAdapter = new MentionsAdapter(getActivity());
        mentionsAdapter.setOnItemClickListener(item -> {
            presenter.attendeeClicked(item);
        });
        recyclerView.setAdapter(mentionsAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable
                .divider_guide_list)));

        // Waits 100 ms after the last change and skips text that has not changed before it
        // queries. debounce delivers off the main thread, so observeOn runs before the presenter
        // is called.
        keepUntilDestroyView(com.jakewharton.rxbinding.widget.RxTextView.textChanges(mention)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .distinctUntilChanged()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(text -> presenter.loadAttendee(text))
        );

        // Added after subscribing, so the edit value also reaches the presenter as a text change.
        if (getArguments() != null && getArguments().containsKey(PARAM_EDIT)) {
            mention.getText().append(getArguments().getString(PARAM_EDIT));
        }
        // Posted so focus and the cursor move after the view is laid out; the null check covers a
        // view that was unbound before the post runs.
        mention.post(() -> {
            if (mention != null) {
                mention.requestFocus();
                mention.setSelection(mention.getText().length());
            }
        });
    }

    public void exit() {
        // Returns whatever was typed, including the leading @, with no attendee extras.
        Intent data = new Intent();
        data.putExtra(RESULT_TEXT, mention.getText().toString());
        data.putExtra(RESULT_IS_EDITED, getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        closeFragment();
    }

    @Override
    protected boolean hidesKeyboardOnPause() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mentions;
    }

    @Override
    public String getTitle(Context context) {
        // Reads the title passed to newInstance, so the arguments must be set, as newInstance
        // does.
        return getArguments().getString(PARAM_TITLE);
    }

    @Override
    public void injectMembers(AppStageComponent graph) {
        graph.inject(this);
    }

    @OnClick(R.id.exit)
    public void onExitClick() {
        // The close button goes to the presenter instead of calling exit directly.
        presenter.closeClicked();
    }
}
