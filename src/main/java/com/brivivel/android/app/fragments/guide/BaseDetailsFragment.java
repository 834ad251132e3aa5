/*
 * Base screen that shows one guide item in detail: title, subtitle, an expandable HTML
 * description, downloadable documents, a rating panel and booths grouped by interactive map.
 * Subclasses supply the item, its texts, documents and rating type, and an ItemData built from
 * each app config. The view is bound once from getItem() alone. It is then rebound on every
 * distinct config the app-config cursor emits, which also sets the feature id and type that the
 * rating panel needs. The booth and document setters end by calling refreshDescriptionState, which
 * expands the description when no section below it is visible and otherwise collapses it behind a
 * show-more control.
 */
package com.brivivel.android.app.fragments.guide;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.InteractiveMapParams;
import com.brivivel.android.app.utils.AnimationUtils;
import com.brivivel.android.app.utils.DocumentHelper;
import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ExpandablePanel;
import com.brivivel.android.app.widget.FrameWebView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.auto.value.AutoValue;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.subscriptions.SerialSubscription;

public abstract class BaseDetailsFragment<T extends Identifiable & Parcelable> extends BaseAppFragment {
    @BindView(R.id.appbar)
    protected AppBarLayout appbarLayout;
    /**
     * Injected; read once in onViewCreated to colour the toolbar, the navigation icon and the
     * title.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;
    /**
     * Injected; its app config stream drives every rebind after the first one.
     */
    Cursor<AppConfigs.State> appConfigCursor;
    @BindView(R.id.details_content)
    View detailsContent;
    /**
     * The four sections below the description whose visibility refreshDescriptionState checks; the
     * rating layout is not among them.
     */
    @BindViews({R.id.speakers_layout, R.id.sessions_layout, R.id.booths_layout, R.id.documents_layout})
    List<View> belowDescriptionViews;
    @BindView(R.id.documents_layout)
    LinearLayout mDocumentsLayout;
    @BindView(R.id.rating_layout)
    View mRatingLayout;
    @BindView(R.id.booths_layout)
    LinearLayout mMapsLayout;
    @BindView(R.id.documents_header)
    TextView mDocumentsHeader;
    @BindView(R.id.expandable_description_layout)
    ExpandablePanel mExpandableDescriptionLayout;
    @BindView(R.id.description_header)
    TextView mDescriptionHeader;
    @BindView(R.id.guide_subtitle)
    TextView mSubtitleView;
    @BindView(R.id.description_view)
    FrameWebView mDescriptionView;
    @BindView(R.id.guide_title)
    TextView mTitleView;
    @BindView(R.id.description_show_more)
    View mDescriptionShowMore;
    @BindView(R.id.scroll_view)
    ObservableScrollView mScrollView;
    @BindView(R.id.menu_fab)
    protected FloatingActionMenu mMenuFab;
    @BindView(R.id.sessions_layout)
    protected LinearLayout mSessionsLayout;
    @BindView(R.id.speakers_layout)
    protected LinearLayout mSpeakersLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected CustomToolbarTitle titleView;
    protected KeenHelper keenHelper;
    protected RpcApi rpcApi;
    protected FollowBookmarkController followBookmarkController;
    protected GuideActionFabController guideActionFabController;
    RatingPanelController ratingPanelController;
    /**
     * Holds the current rating-panel binding; set() disposes of the previous binding, so repeated
     * updates replace each other rather than accumulate.
     */
    private SerialSubscription ratingSubscription;
    /**
     * Feature id and type from the latest ItemData; they stay null until the config cursor first
     * emits and are passed to the rating panel as null before then.
     */
    private String mFeatureId;
    private String mFeatureType;
    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.details);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both stubs are inflated before ButterKnife.bind so that views inside the chosen header
        // and toolbar layouts can be bound.
        View v = inflater.inflate(R.layout.fragment_guide_details, container, false);
        ViewStub headerView = (ViewStub) v.findViewById(R.id.details_header_stub);
        int headerRes = getHeaderLayoutRes();
        // -1 means no override, and the header stub then inflates with the layout it already has.
        if(headerRes != -1) {
            headerView.setLayoutResource(headerRes);
        }
        headerView.inflate();
        ViewStub toolbarViewStub = (ViewStub) v.findViewById(R.id.details_action_bar);
        int toolbarRes = getActionBarLayoutRes();
        // Unlike the header, the toolbar stub is inflated only when a subclass supplies a layout.
        if(toolbarRes != -1) {
            toolbarViewStub.setLayoutResource(toolbarRes);
            toolbarViewStub.inflate();
        }
        ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final T item = getItem();
        // Binds straight from getItem() with a null config so content shows before any config
        // arrives; overrides of bindDetails must therefore accept a null config.
        if(item != null) {
            bindDetails(null, item);
        }
        AppearanceSettings.Colors colors = appColorsCursor.getState();
        toolbar.setBackgroundColor(colors.background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(getContext(), R.drawable.ic_arrow_back, colors.foreground()));
        toolbar.setNavigationOnClickListener(view1 -> closeFragment());
        titleView.setTextColor(colors.text(), colors.subtitle());
        // distinctUntilChanged skips a config equal to the previous one, so the screen is rebuilt
        // only when the config actually changes.
        keepUntilDestroyView(RxUtils.asObservable(appConfigCursor)
            .map(AppConfigs.State::appConfig)
            .distinctUntilChanged()
            .subscribe(
            stageConfig -> {
                ItemData<T> data = buildItemData(stageConfig);
                // Feature id and type are stored before updateRatingPanel, which reads them;
                // setupBoothes runs after bindDetails so that booth visibility is the last input
                // to refreshDescriptionState.
                mFeatureId = data.featureId();
                mFeatureType = data.featureType();
                updateRatingPanel();
                bindDetails(stageConfig, data.item());
                setupBoothes(data.item(), stageConfig, data.attachedBoothes());
            },
            e -> {
                // A failure in buildItemData or in the binding ends here: the user is shown an
                // error, with a callback that closes the fragment.
                Utils.userError(getContext(), e, getString(R.string.cant_open_details_screen), "Unable to find item object", di -> closeFragment());
            }
        ));
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the rating panel on each resume as well as on each config change.
        updateRatingPanel();
    }
    private void updateRatingPanel(){
        T item = getItem();
        // The panel is bound only when the subclass enables rating and an item exists; otherwise
        // its layout is hidden.
        if(isRatingEnabled() && item != null) {
            // A new SerialSubscription is needed when none exists yet or the old one was
            // unsubscribed, because an unsubscribed SerialSubscription immediately unsubscribes
            // anything set into it.
            if (ratingSubscription == null || ratingSubscription.isUnsubscribed()) {
                ratingSubscription = new SerialSubscription();
                keepUntilDestroyView(ratingSubscription);
            }
            ratingSubscription.set(ratingPanelController.bind(mRatingLayout, item.getId(), getRatingItemType(item), mFeatureId, mFeatureType, getBaseActivity()));
        } else {
            mRatingLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Binds title, subtitle, description and documents; it is called with a null config from
     * onViewCreated and with the real config on each config change.
     */
    protected void bindDetails(AppStageConfig appStageConfig, T item) {
        Utils.setValueOrHide(getItemTitle(item), mTitleView);
        Utils.setValueOrHide(getSubtitle2(item), mSubtitleView);
        setupDescription(item);
        setupDocuments(item);
    }
    private void setupBoothes(T item, AppStageConfig appStageConfig, List<Pair<Booth, InteractiveMap>> attachedBoothes) {
        // Cleared first so that a rebind on a new config does not duplicate rows.
        mMapsLayout.removeAllViews();
        if(attachedBoothes != null && !attachedBoothes.isEmpty()) {
            mMapsLayout.setVisibility(View.VISIBLE);
            final Context activity = getActivity();
            final LayoutInflater inflater = LayoutInflater.from(activity);
            // Tracks the feature id of the previous booth and adds a header whenever it changes. A
            // list ordered A, A, B gets headers before the first A and before B, while A, B, A
            // gets three headers.
            String iterableInteractiveMapId = null;
            for (Pair<Booth, InteractiveMap> pair: attachedBoothes) {
                final Booth booth = pair.first;
                final InteractiveMap map = pair.second;
                if(!booth.featureId().equals(iterableInteractiveMapId)) {
                    iterableInteractiveMapId = booth.featureId();
                    // The header text is the name of the booth's feature, looked up in the current
                    // config.
                    TextView header = createSectionHeader(appStageConfig.data.getFeatureById(iterableInteractiveMapId).name(), mMapsLayout);
                    mMapsLayout.addView(header);
                }
                View view = inflater.inflate(R.layout.adapter_item_interactive_map_location, mMapsLayout, false);
                TextView boothNameView = (TextView) view.findViewById(R.id.booth_name_text_view);
                TextView boothNumberView = (TextView) view.findViewById(R.id.booth_number);
                // mutate() gives this row its own drawable state, so tinting one pin does not
                // recolour other pins loaded from the same resource.
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_map_pin).mutate();
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable, booth.color());
                ImageView mapIconPin = (ImageView) view.findViewById(R.id.map_icon_pin);
                mapIconPin.setImageDrawable(drawable);

                boothNameView.setText(booth.name());
                boothNumberView.setText(booth.number());
                view.setOnClickListener(view1 -> {

                    // The object view is reported only for GuideItem items and only if the helper
                    // was injected; navigation happens in either case.
                    if(item instanceof GuideItem && keenHelper != null) {
                        GuideItem guideItem = (GuideItem) item;

                        keenHelper.reportObjectDetails(
                            booth.featureId(),
                            booth.type(),
                            booth.id(),
                            guideItem.getId(),
                            "object"
                        );
                    }

                    // Opens the interactive map fixed on this booth and passes along the current
                    // item.
                    InteractiveMapParams params = InteractiveMapParams.createFixedOnItem(map, booth.id(), item);
                    contentSwitcher().switchContent(ContentTypes.INTERACTIVE_MAP, params);
                });
                mMapsLayout.addView(view);
            }
        } else {
            mMapsLayout.setVisibility(View.GONE);
        }
        // Booth visibility may have changed, so the description's expanded state is worked out
        // again.
        refreshDescriptionState();
    }
    private void setupDescription(T item) {
        // Get from the item
        final String description = getDescription(item);
        // Tapping the collapsed description expands it, fades out the show-more control, and then
        // hands later taps to the web view.
        mExpandableDescriptionLayout.setOnClickListener(view -> {
            mExpandableDescriptionLayout.expand();
            final ObjectAnimator interactive = AnimationUtils.fadeOut(mDescriptionShowMore);
            interactive.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The alpha is reset after hiding so that the control is fully opaque the next
                    // time it is made visible.
                    mDescriptionShowMore.setVisibility(View.GONE);
                    mDescriptionShowMore.setAlpha(1f);
                }
            });
            interactive.setDuration(300).start();
            mExpandableDescriptionLayout.setClickable(false);
            mDescriptionView.setClickable(true);
        });
        // Null, empty and whitespace-only descriptions all hide both the description and its
        // header.
        if(TextUtils.isEmpty(description) || TextUtils.isEmpty(description.trim())) {
            mExpandableDescriptionLayout.setVisibility(View.GONE);
            mDescriptionHeader.setVisibility(View.GONE);

        } else {
            mDescriptionView.loadHtml(description);
            mExpandableDescriptionLayout.setVisibility(View.VISIBLE);
            mDescriptionHeader.setVisibility(View.VISIBLE);
            // The panel takes taps itself only when it is expandable; when the content already
            // fits, taps go straight to the web view and show-more stays hidden.
            mExpandableDescriptionLayout.setClickable(mExpandableDescriptionLayout.isExpandable());
            mDescriptionShowMore.setVisibility(mExpandableDescriptionLayout.isExpandable() ? View.VISIBLE : View.GONE);
            mDescriptionView.setClickable(!mExpandableDescriptionLayout.isExpandable());
        }
    }
    private void setupDocuments(T item) {
        final List<FileItem> documents = getDocuments(item);
        mDocumentsLayout.removeAllViews();
        // A null or empty list hides the documents header and layout; otherwise one row is added
        // per file, and each row starts a download on click.
        if(documents != null && !documents.isEmpty()) {
            mDocumentsHeader.setVisibility(View.VISIBLE);
            mDocumentsLayout.setVisibility(View.VISIBLE);
            DocumentHelper documentHelper = new DocumentHelper(mDocumentsLayout);
            for (FileItem fileItem : getDocuments(item)) {
                documentHelper.addDocument(fileItem, view -> downloadDocument(fileItem));
            }
        } else {
            mDocumentsHeader.setVisibility(View.GONE);
            mDocumentsLayout.setVisibility(View.GONE);
        }
        refreshDescriptionState();
    }
    /**
     * Asks for permission to write external storage. The file view is reported and the download
     * started only once permission is granted; otherwise a long toast explains why the permission
     * is needed.
     */
    private void downloadDocument(final FileItem fileItem) {
        //start download
        PermissionsHelper.requestPermissions(getBaseActivity(),
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            new PermissionsHelper.PermissionListener() {
                @Override
                public void onPermissionsGranted() {
                    keenHelper.reportFileView(fileItem.id());
                    Utils.downloadFileItem(fileItem, getBaseActivity());
                }
                @Override
                public void onPermissionsRejected() {
                    Toast.makeText(getBaseActivity(),
                        R.string.application_needs_this_permission_to_save_a_file,
                        Toast.LENGTH_LONG).show();
                }
            }
        );
    }
    /**
     * Expand description to fill empty space if nothing is shown right after it.
     */
    protected void refreshDescriptionState() {
        // When the description is hidden there is nothing to expand or collapse.
        if(mExpandableDescriptionLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean hasOnlyDetails = true;
        // check that none of the views below are visible
        for (View view : belowDescriptionViews) {
            // Stays true only if none of the four sections is VISIBLE; for example, a visible
            // documents section makes it false, and the description then collapses.
            hasOnlyDetails = hasOnlyDetails && View.VISIBLE != view.getVisibility();
        }
        if(hasOnlyDetails) {
            // Nothing follows the description, so it is fully expanded without animation and taps
            // go to the web view instead of the panel.
            mExpandableDescriptionLayout.expand(false);
            mDescriptionShowMore.setVisibility(View.GONE);
            mExpandableDescriptionLayout.setClickable(false);
            mDescriptionView.setClickable(true);
        } else {
            // Collapsed without animation; the show-more control is offered and the panel takes
            // taps.
            mExpandableDescriptionLayout.collapse(false);
            mDescriptionShowMore.setVisibility(View.VISIBLE);
            mExpandableDescriptionLayout.setClickable(true);
            mDescriptionView.setClickable(false);
        }
    }
    protected TextView createSectionHeader(String name, final ViewGroup rootView) {
        TextView textView = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.adapter_item_section_header, rootView, false);
        // The header's top is relative to its parent, so the parent's top is added to it: a parent
        // at 400 and a header at 120 give a scroll to 520.
        textView.setOnClickListener(view -> {
            int viewTop = rootView.getTop();
            int position = view.getTop() + viewTop;
            onHeaderClick(position);
        });
        textView.setTag("sticky");
        textView.setText(name);
        return textView;
    }
    /**
     * Hides the view for null or empty text; text made only of whitespace still counts as
     * non-empty here.
     */
    protected static void setVisibleIfNotEmpty(String text, View view) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.documents_header, R.id.description_header})
    protected void onHeaderClick(View header) {
        // Scrolls to the header's top within its own parent, without the parent offset that
        // createSectionHeader adds.
        int position = header.getTop();
        onHeaderClick(position);
    }

    private void onHeaderClick(int position) {
        // x stays 0, so only the vertical scroll position changes.
        mScrollView.smoothScrollTo(0, position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_details;
    }

    /**
     * A subclass that returns false keeps the rating panel hidden for every item.
     */
    protected boolean isRatingEnabled(){
        return true;
    }

    /**
     *
     * @return item object
     */
    protected abstract ItemData<T> buildItemData(AppStageConfig appStageConfig);
    /**
     * A null or empty list hides the documents section.
     */
    protected abstract List<FileItem> getDocuments(T item);
    protected abstract String getSubtitle2(T item);
    protected abstract String getItemTitle(T item);
    /**
     * May return null, in which case the first bind is skipped and the rating panel stays hidden.
     */
    protected abstract T getItem();
    /**
     * Loaded as HTML; null or blank text hides the description.
     */
    protected abstract String getDescription(T item);
    /**
     * Passed to the rating panel controller together with the item id.
     */
    protected abstract String getRatingItemType(final T item);
    /**
     * Returning -1 keeps the header stub's own layout; any other value must be a layout resource.
     */
    protected int getHeaderLayoutRes(){
        return -1;
    }
    @Override
    public boolean hideSystemToolbar() {
        return true;
    }
    /**
     * Returning -1 leaves the toolbar stub uninflated.
     */
    protected int getActionBarLayoutRes() {
        return -1;
    }
    /**
     * Result of buildItemData: the item, its booths paired with their maps, and the feature id and
     * type used for rating; create builds it as a GuideItemData.
     */
    @AutoValue
    public static abstract class ItemData<T extends Identifiable & Parcelable> {
        protected ItemData(){
        }
        public static <T extends Identifiable & Parcelable> ItemData<T> create(
            T item,
            List<Pair<Booth, InteractiveMap>> attachedBoothes,
            String featureId,
            String featureType
        ) {
            return new GuideItemData<>(item, attachedBoothes, featureId, featureType);
        }
        public abstract T item();
        public abstract List<Pair<Booth, InteractiveMap>> attachedBoothes();
        public abstract String featureId();
        public abstract String featureType();
    }
}
