/*
 * Shows one event feature, such as speakers, sponsors, exhibitors or an about page, as a list
 * inside a bottom sheet dialog. showFeature either returns a visible sheet or replaces a hidden
 * one. It passes the feature through the arguments and sets the parent as target fragment, and
 * onCreate adopts that target as the row click handler. onCreateDialog inflates the layout and
 * binds the views. onStart hands the presenter the feature and then this view; the onShow methods
 * and setAppColors, the view side of FeaturePresenter, title the toolbar and swap in a matching
 * adapter. onStop detaches the presenter, and dismissal drops the click handler.
 */
package com.brivivel.android.app.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.features.AboutSectionsAdapter;
import com.brivivel.android.app.adapters.features.ExhibitorListAdapter;
import com.brivivel.android.app.adapters.features.SpeakerListAdapter;
import com.brivivel.android.app.adapters.features.SponsorListAdapter;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.FeaturePresenter;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class FeatureListBottomSheet extends BottomSheetDialogFragment implements FeaturePresenter.View {
    /**
     * Fragment tag used both to show the sheet and to find an existing one in the parent's
     * fragment manager.
     */
    private static final String TAG = "FeatureListBottomSheet";
    /**
     * Arguments key under which the feature is stored as a Parcelable and read back in onStart.
     */
    private static final String ARG_FEATURE = "event_feature";

    /**
     * Implemented by the parent fragment to receive taps on list rows, each passed on as a
     * GuideItem.
     */
    public interface FeatureBottomSheetClickHandler {
        void onBottomSheetItemClicked(GuideItem item);
    }

    FeaturePresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Taken from the target fragment in onCreate and cleared in onDismiss. While it is null, new
     * adapters get no click action.
     */
    private FeatureBottomSheetClickHandler itemClickHandler;

    /**
     * The type bound makes the parent both a Fragment and a click handler, so the handler lookup
     * in onCreate succeeds for every sheet opened through this method.
     */
    public static <T extends Fragment & FeatureBottomSheetClickHandler> FeatureListBottomSheet showFeature(T parent, Feature feature) {
        final FragmentTransaction transaction = parent.getFragmentManager().beginTransaction();
        FeatureListBottomSheet existingSheet = (FeatureListBottomSheet) parent.getFragmentManager().findFragmentByTag(TAG);
        if (existingSheet != null) {
            // An already visible sheet is returned unchanged. The empty transaction is still
            // committed and no new sheet is created.
            if (existingSheet.isShowing()) {
                transaction.commit();
                return existingSheet;
            } else {
                // A sheet that exists but is not showing is removed in the same transaction that
                // shows the new one.
                transaction.remove(existingSheet);
            }
        }

        final FeatureListBottomSheet sheet = new FeatureListBottomSheet();
        final Bundle arguments = new Bundle();
        // The cast requires the feature to be Parcelable; any other Feature throws a
        // ClassCastException here.
        arguments.putParcelable(ARG_FEATURE, (Parcelable) feature);
        sheet.setArguments(arguments);
        // show adds a back stack entry and commits with the tag. The commit is scheduled rather
        // than run at once, so the target fragment set on the next line is already in place when
        // onCreate reads it.
        sheet.show(transaction.addToBackStack((String) null), TAG);
        sheet.setTargetFragment(parent, -1);
        return sheet;
    }

    /**
     * Returns false before the dialog is created, because getDialog returns null at that point.
     */
    private boolean isShowing() {
        return getDialog() != null
                && getDialog().isShowing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseAppActivity) getActivity()).getAppStageComponent().inject(this);

        // A target that is not a click handler, or no target at all, leaves itemClickHandler null.
        if (getTargetFragment() instanceof FeatureBottomSheetClickHandler) {
            itemClickHandler = (FeatureBottomSheetClickHandler) getTargetFragment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.fragment_event_features_sheet);
        // Views are bound against the dialog after its content is set, so toolbar and recyclerView
        // exist before onStart and setAppColors use them.
        ButterKnife.bind(this, dialog);

        toolbar.setNavigationOnClickListener(view -> dismiss());

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // init runs before attachView, so the presenter already holds the feature when the view
        // attaches. The feature is read again from the arguments on every start.
        presenter.init((Feature) getArguments().getParcelable(ARG_FEATURE));
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter is detached on every stop and reattached on the next start.
        presenter.detachView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any adapter built after dismissal gets no click action.
        itemClickHandler = null;
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The close icon is tinted with the foreground colour, and the toolbar uses the text and
        // background colours.
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_close, colors.foreground()));
        toolbar.setTitleTextColor(colors.text());
        toolbar.setBackgroundColor(colors.background());
    }

    /* region PresenterView that shows a feature implementation */

    @Override
    public void onShowSpeakers(SpeakersFeature speakersFeature) {
        // Each onShow method replaces the adapter outright, so showing another feature discards
        // the previous list.
        toolbar.setTitle(speakersFeature.name());

        final SpeakerListAdapter adapter = new SpeakerListAdapter();
        adapter.setItems(speakersFeature.speakers());
        // The click action is set only while a handler is present. Each speaker is forwarded to
        // the handler as a GuideItem.
        if (itemClickHandler != null) adapter.setClickAction(speaker -> itemClickHandler.onBottomSheetItemClicked(speaker));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onShowSponsors(SponsorsFeature sponsorsFeature) {
        toolbar.setTitle(sponsorsFeature.name());

        final SponsorListAdapter adapter = new SponsorListAdapter();
        adapter.setItems(sponsorsFeature.sponsors());
        if (itemClickHandler != null) adapter.setClickAction(s -> itemClickHandler.onBottomSheetItemClicked(s));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onShowExhibitors(ExhibitorsFeature exhibitorsFeature) {
        toolbar.setTitle(exhibitorsFeature.name());

        final ExhibitorListAdapter adapter = new ExhibitorListAdapter();
        adapter.setItems(exhibitorsFeature.exhibitors());
        if (itemClickHandler != null) adapter.setClickAction(e -> itemClickHandler.onBottomSheetItemClicked(e));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onShowAbout(AboutFeature aboutFeature) {
        toolbar.setTitle(aboutFeature.name());

        final AboutSectionsAdapter adapter = new AboutSectionsAdapter();
        adapter.setItems(aboutFeature.sections());
        if (itemClickHandler != null) adapter.setClickAction(section -> itemClickHandler.onBottomSheetItemClicked(section));
        recyclerView.setAdapter(adapter);

        // Existing decorations are removed first, so repeated calls leave a single divider instead
        // of stacking them. Only the about list adds a divider; the other onShow methods leave
        // decorations untouched.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        ContextCompat.getDrawable(getContext(), R.drawable.divider_guide_list)));
    }

    /* endregion */
}
