/*
 * Shows a rating form for one object, made of a star bar, a review field and an anonymity switch.
 * Each part is shown or hidden by the hub settings for featureId and featureType. On first
 * creation the form is filled from any saved RatingBriefcase whose targetId equals objectId.
 * Submitting saves a new RatingBriefcase through the activity's briefcase helper and closes the
 * fragment, unless both the stars and the comment are empty.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import javax.inject.Inject;

public class RatingFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Nothing in this class assigns these four fields, so they must be set before onViewCreated.
     * featureId and featureType select hub settings, objectId is matched against saved ratings,
     * and objectType is the screen title.
     */
    String featureId;
    String featureType;
    String objectId;
    String objectType;

    @Inject
    Cursor<HubSettings> hubSettingsCursor;
    @Inject
    @BriefcaseEventId
    String briefcaseEventId;
    @Inject
    Cursor<AppearanceSettings.Colors> colorsCursor;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.anonymously_switch)
    SwitchCompat anonymouslySwitch;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.feedback_edit_text)
    ClearableFloatLabelEditText feedbackEditText;
    @BindView(R.id.tap_star_text_view)
    TextView tapStarTextView;
    /**
     * Holds both the tap hint and the star bar, so one visibility flag hides or shows them
     * together.
     */
    @BindViews({R.id.tap_star_text_view, R.id.rating_bar})
    List<View> starsViews;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads one snapshot of the settings. Later changes to the cursor do not re-run these
        // visibility choices.
        final HubSettings hubSettings = hubSettingsCursor.getState();
        final boolean allowStars = hubSettings.allowStars(featureId, featureType);
        final boolean allowReview = hubSettings.allowReview(featureId, featureType);
        final boolean allowAnonymous = hubSettings.allowAnonymous(featureId, featureType);

        for (View starsView : starsViews) {
            starsView.setVisibility(allowStars ? View.VISIBLE : View.GONE);
        }
        feedbackEditText.setVisibility(allowReview ? View.VISIBLE : View.GONE);
        anonymouslySwitch.setVisibility(allowAnonymous ? View.VISIBLE : View.GONE);

        // Fills the form only on fresh creation. On restore, the widgets bring back the user's
        // unsaved edits, and filling again would overwrite them.
        if (savedInstanceState == null) {
            final RatingBriefcase existing = findExistingRating();
            if (existing != null) {
                ratingBar.setRating(existing.attrs().rate());
                feedbackEditText.setText(existing.attrs().comment());
                anonymouslySwitch.setChecked(existing.attrs().anonymous());
            }
        }
    }

    private RatingBriefcase findExistingRating() {
        // The first RatingBriefcase whose targetId equals objectId wins. Null means nothing is
        // filled. A null objectId throws here.
        for (Briefcase briefcase : getBaseActivity().getBriefcaseHelper().getBriefcases()) {
            if (briefcase instanceof RatingBriefcase
                    && objectId.equals(((RatingBriefcase) briefcase).attrs().targetId())) {
                return (RatingBriefcase) briefcase;
            }
        }
        return null;
    }

    @Override
    public String getTitle(Context context) {
        return objectType;
    }

    @OnClick(R.id.submit_button)
    public void onSubmit() {
        // A null text counts as empty, and trimming makes a whitespace-only comment empty too.
        final String comment = feedbackEditText.getText() == null ? "" : feedbackEditText.getText().toString().trim();
        final float rate = ratingBar.getRating();
        // Rejects only when both are empty: rating 0 with comment "  " scrolls to the top so the
        // stars come into view, while rating 3 with "" or rating 0 with "ok" is saved.
        if (rate == 0 && TextUtils.isEmpty(comment)) {
            mScrollView.smoothScrollTo(0, 0);
            return;
        }
        // The saved values are the current widget values, including those of hidden widgets. For
        // example, a hidden star bar contributes its rating, 0 unless it was filled in.
        getBaseActivity().getBriefcaseHelper().save(RatingBriefcase.create(
                briefcaseEventId, featureId, objectId, rate, comment, anonymouslySwitch.isChecked()));
        closeFragment();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected String getScreenName2() {
        return "rating";
    }
}
