/*
 * Shows a single note. Once the view exists, it watches the briefcase stream and picks the
 * NoteBriefcase whose id equals noteId. It fills in the note's time and text, then adds a tag view
 * for the note's target. When canOpenFeatureItem is set, tapping that tag opens the matching
 * attendee or feature item and may report analytics first. The options menu shares the loaded note
 * or opens it for editing. noteId and canOpenFeatureItem come from the fragment arguments. mAppId,
 * attendeesCursor and mKeenHelper come from injectMembers, and all of them must be set before
 * onViewCreated runs.
 */
package com.brivivel.android.app.fragments.note;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.ui.navigation.SwitcherParams;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Cursor;

import java.util.Arrays;

import org.threeten.bp.LocalDateTime;

import rx.Observable;

public class ViewNoteFragment extends BaseAppFragment implements AppStageInjectable {

    @AppId
    String mAppId;
    /**
     * When false, the tag is shown but tapping it does nothing.
     */
    boolean canOpenFeatureItem;
    String noteId;

    @BindView(R.id.note)
    TextView mNoteText;
    @BindView(R.id.note_tag_container)
    ViewGroup mNoteTagContainer;
    @BindView(R.id.note_time)
    TextView mNoteTime;

    /**
     * Read only on a tag tap, to find the full Attendee whose id matches the note's target.
     */
    Cursor<Attendees.State> attendeesCursor;

    KeenHelper mKeenHelper;

    /**
     * Stays null until the first matching briefcase arrives; the share action reads it.
     */
    private NoteBriefcase mNoteBriefcase;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        keepUntilDestroyView(
                getBaseActivity().getBriefcaseHelper()
                    .getBriefcaseObservable()
                    .flatMap(briefcases -> {
                        // Each emitted list is scanned for the first NoteBriefcase with the wanted
                        // id. If none matches, first(predicate) signals an error, which reaches
                        // the error handler below and closes the fragment.
                        return Observable.from(briefcases)
                                .ofType(NoteBriefcase.class)
                                .first(briefcase -> {
                                    return briefcase.id().equals(noteId);
                                });

                    })
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(briefcase -> {
                    mNoteBriefcase = briefcase;

                    // The stored timestamp is converted to a LocalDateTime and then formatted for
                    // display with the activity's settings.
                    LocalDateTime dateTime = TimeUtils.getDateTimeFromTimestamp(briefcase.timestamp());
                    String dateAndTime = TimeUtils.formatLocalDateTime(
                        getBaseActivity(),
                        dateTime
                    );
                    mNoteTime.setText(dateAndTime);
                    mNoteText.setText(briefcase.attrs().text());

                    final  Bookmarkable target = briefcase.getTarget();
                    // A note without a target shows only its text and time, with no tag.
                    if (target == null) {
                        return;
                    }

                    View tagView = TagsHelper.createTagView(target, mNoteTagContainer);

                    // The listener is attached only when opening items is allowed.
                    if (canOpenFeatureItem) {
                        tagView.setOnClickListener(v -> {
                            String bookmarkableEventId = briefcase.getEventId();

                            // An attendee target is looked up by id in the current store state; if
                            // no attendee matches, the tap has no effect.
                            if (target instanceof Attendee) {
                                Attendees.State state = attendeesCursor.getState();
                                for (Attendee currentAttendee : state.attendees()) {
                                    if (currentAttendee.getId().equals(target.getId())) {
                                        contentSwitcher().switchContent(ContentTypes.ATTENDEE,
                                                AttendeeParams.create(currentAttendee));
                                        break;
                                    }
                                }
                            } else if (Utils.getFeauteClass(target) == null) {
                                return;
                            } else {
                                final String currentAppId = mAppId;
                                if (currentAppId.equals(bookmarkableEventId) || ("s_" + currentAppId).equals(bookmarkableEventId)) {
                                }

                                // A null result means there is no navigation for this item; then
                                // nothing is reported and the content stays as is.
                                SwitcherParams switcherParams = NavigationParams.fromObjectItem(target);

                                if (switcherParams != null) {
                                    // Opening from a note is reported with the source "notes",
                                    // using the feature id, type and item id of a GuideItem or a
                                    // Place.
                                    if (target instanceof GuideItem) {
                                        mKeenHelper.reportObjectDetails(((GuideItem) target).getFeatureId(), ((GuideItem) target).getType(), ((GuideItem) target).getId(), null, "notes");
                                    } else if (target instanceof Place) {
                                        mKeenHelper.reportObjectDetails(((Place) target).featureId(), ((Place) target).type(), ((Place) target).id(), null, "notes");
                                    }
                                    contentSwitcher().switchContent(switcherParams);
                                }
                            }
                        });
                    }

                    mNoteTagContainer.addView(tagView);

                },
                e-> {
                    // Any failure, including a note id that no longer exists, is logged and the
                    // fragment is closed.
                    timber.log.Timber.e(e, "View note error");
                    closeFragment();
                })
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_edit_share, menu);
        // Icons are tinted with the app's foreground color so they match the toolbar.
        MenuTint.colorIcons(getActivity(), menu,
            getBaseActivity().getAppColors().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // The single note is wrapped in a one-element list because the share-text builder
            // takes a list of notes.
            IntentUtils.shareText(getBaseActivity(),
                Utils.buildNotesShareText(
                    getActivity(),
                    Arrays.asList(mNoteBriefcase)
                )
            );
            return true;
        } else if (item.getItemId() == R.id.menu_edit) {
            // Editing opens NewNoteFragment for the same noteId instead of passing the loaded
            // briefcase.
            getBaseActivity().switchContent(NewNoteFragment.newInstanceEditNote(getBaseActivity(), noteId));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills mAppId, attendeesCursor and mKeenHelper.
        component.inject(this);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.note);
    }

}
