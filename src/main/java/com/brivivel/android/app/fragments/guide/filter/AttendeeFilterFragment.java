/*
 * Shows an attendee filter screen built from a fixed set of social-network checkboxes plus a row
 * of interest chips. It then returns the edited filter to the host activity as its result.
 * onCreate reads the starting filter and the available options from the navigation params,
 * onCreateView inflates the layout and binds the views, and onViewCreated fills them. Every
 * checkbox handler, chip click and reset replaces mFilterData through filterChanged. showResults
 * hands that final value back with RESULT_OK and finishes the activity.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import androidx.core.view.MarginLayoutParamsCompat;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.profile.tags.BadgeTagListItem;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.BrivivelButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment extends BaseAppFragment
        implements ParametrizedFragment<AttendeeFilterParams>, AppStageInjectable {
    /**
     * Intent extra key under which showResults stores the filter; whoever reads this screen's
     * result must use the same key.
     */
    public static final String RESULT_FILTER = "filter";

    @BindView(R.id.interests_layout) FlowLayout mInterestsLayout;
    @BindView(R.id.twitter_checkbox) CheckBox mTwitterCheckbox;
    @BindView(R.id.linked_in_checkbox) CheckBox mLinkedInCheckbox;
    @BindView(R.id.facebook_checkbox) CheckBox mFacebookCheckbox;
    @BindView(R.id.chatter_checkbox) CheckBox mChatterCheckbox;
    @BindView(R.id.interests_category_text_view) View mInterestsHeader;
    @BindView(R.id.social_category_text_view) View mSocialsHeader;

    @BindView(R.id.apply_button) BrivivelButton mApplyButton;

    @Inject BadgeTagsReactiveDataset badgeTagsReactiveDataset;

    @BindDimen(R.dimen.margin_small) int smallMargin;

    /**
     * Working filter, starting as the one passed in the params; it is replaced only through
     * filterChanged and is what showResults returns.
     */
    private AttendeeFilter mFilterData;
    /**
     * Decides which social checkboxes, headers and interest chips appear; set once in onCreate and
     * read on every bindData.
     */
    private AttendeeAvailableFilters availableFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read here, before any view exists, so bindData can rely on them being
        // set.
        AttendeeFilterParams params = getContentParams(this);
        mFilterData = params.attendeeFilter();
        availableFilters = params.availableFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_filter_base, container, false);
        // The shared base layout holds a stub that is swapped for the attendee-specific layout
        // before binding.
        ViewStub stub = (ViewStub) contentView.findViewById(R.id.content_stub);
        stub.setLayoutResource(R.layout.fragment_filter_attendee);
        stub.inflate();
        // Binding must follow stub.inflate, because the checkboxes and the interests layout live
        // in the stub's layout and a required view that is not yet in the hierarchy makes the bind
        // fail.
        ButterKnife.bind(this, contentView);
        mApplyButton.setText(getString(R.string.show_results));
        return contentView;
    }

    @OnClick(R.id.apply_button)
    protected void showResults() {
        // The result carries only the filter under RESULT_FILTER; finishing right after setResult
        // delivers it to the caller.
        Intent intent = new Intent();
        intent.putExtra(RESULT_FILTER, mFilterData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    @OnClick(R.id.reset_button)
    protected void reset() {
        // Clearing alone would leave the widgets showing old state, so loadAndBindData rebuilds
        // the chips and resets every checkbox from the cleared filter.
        filterChanged(mFilterData.clear());
        loadAndBindData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAndBindData();
    }

    /**
     * Blocks the calling thread until the dataset emits, then takes just that first list; an empty
     * stream surfaces as an exception here.
     */
    private void loadAndBindData() {
        List<BadgeTagListItem> badgeTags = badgeTagsReactiveDataset
                .getUpdates().first().toBlocking().single();
        bindData(availableFilters, badgeTags, mFilterData);
    }

    private void bindData(AttendeeAvailableFilters availableFilters,
                          List<BadgeTagListItem> tags,
                          final AttendeeFilter filterVal) {
        // Each social checkbox is shown only when its option is available, and the social header
        // only when at least one is.
        mTwitterCheckbox.setVisibility(availableFilters.twitterAvailable() ? View.VISIBLE : View.GONE);
        mLinkedInCheckbox.setVisibility(availableFilters.linkedinAvailable() ? View.VISIBLE : View.GONE);
        mFacebookCheckbox.setVisibility(availableFilters.facebookAvailable() ? View.VISIBLE : View.GONE);
        mChatterCheckbox.setVisibility(availableFilters.chatterAvailable() ? View.VISIBLE : View.GONE);
        boolean hasSocialFilters = availableFilters.twitterAvailable()
                || availableFilters.facebookAvailable()
                || availableFilters.linkedinAvailable()
                || availableFilters.chatterAvailable();
        mSocialsHeader.setVisibility(hasSocialFilters
                ? View.VISIBLE : View.GONE);
        // This header depends only on the available tag ids, not on how many of them match a
        // dataset tag.
        mInterestsHeader.setVisibility(availableFilters.tags().isEmpty() ? View.GONE : View.VISIBLE);

        // Removing old chips first keeps a second bind, as after reset, from duplicating them.
        mInterestsLayout.removeAllViews();
        // A chip is made only for a dataset tag whose id is also available, in dataset order; for
        // dataset tags a, b, c and available ids b, c, d, chips appear for b and c and d is
        // skipped.
        Set<String> availableTags = new HashSet<>(availableFilters.tags());
        for (final BadgeTagListItem tag : tags) {
            if (!availableTags.contains(tag.id())) {
                continue;
            }

            // Inflating with the parent but without attaching yields FlowLayout layout params, so
            // the cast below holds; the chip is attached at the end of the loop.
            final CheckedTextView checkBox = (CheckedTextView) LayoutInflater
                    .from(getActivity())
                    .inflate(R.layout.widget_profile_interest, mInterestsLayout, false);
            FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) checkBox.getLayoutParams();
            layoutParams.bottomMargin = smallMargin;
            // Start margin rather than left, so the spacing follows right-to-left layouts.
            MarginLayoutParamsCompat.setMarginStart(layoutParams, smallMargin);
            checkBox.setLayoutParams(layoutParams);

            checkBox.setText(tag.name());
            // Tick state comes from filterVal, while clicks update mFilterData.
            checkBox.setChecked(filterVal.tags().contains(tag.id()));
            checkBox.setOnClickListener(v -> {
                // A CheckedTextView does not toggle itself when clicked, so the state is flipped
                // here before it is read to add or remove the tag id.
                checkBox.toggle();
                if (checkBox.isChecked()) {
                    filterChanged(mFilterData.withTagId(tag.id()));
                } else {
                    filterChanged(mFilterData.withoutTagId(tag.id()));
                }
            });
            mInterestsLayout.addView(checkBox);
        }

        // setChecked calls the bound onXChecked handler when the state actually changes, which
        // writes the same value back into mFilterData.
        mTwitterCheckbox.setChecked(filterVal.twitter());
        mLinkedInCheckbox.setChecked(filterVal.linkedin());
        mFacebookCheckbox.setChecked(filterVal.facebook());
        mChatterCheckbox.setChecked(filterVal.chatter());
    }

    /**
     * The single place mFilterData is assigned, so every change passes through here.
     */
    private void filterChanged(AttendeeFilter newFilter) {
        mFilterData = newFilter;
    }

    /**
     * Wired to the checkbox by the view binding; checked is the box's new state.
     */
    @OnCheckedChanged(R.id.twitter_checkbox)
    protected void onTwitterChecked(boolean checked){
        filterChanged(mFilterData.withTwitter(checked));
    }

    @OnCheckedChanged(R.id.linked_in_checkbox)
    protected void onLinkedinhecked(boolean checked){
        filterChanged(mFilterData.withLinkedin(checked));
    }

    @OnCheckedChanged(R.id.facebook_checkbox)
    protected void onFacebookChecked(boolean checked){
        filterChanged(mFilterData.withFacebook(checked));
    }

    @OnCheckedChanged(R.id.chatter_checkbox)
    protected void onChatterChecked(boolean checked){
        filterChanged(mFilterData.withChatter(checked));
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
