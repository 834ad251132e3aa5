/*
 * Shows the details screen for one exhibitor on top of SocialDetailsFragment. onCreate takes the
 * exhibitor from the navigation params. buildItemData swaps in the matching exhibitor from the app
 * config when one exists, and the document, contact, link and description hooks all read the
 * mExhibitor field, so they see that config copy. bindDetails hides the menu FAB when the
 * exhibitor's feature is missing from the config and binds the bookmark and notes actions. The
 * title animator is attached to the app bar once the view exists.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

import java.util.List;

public class ExhibitorDetailsFragment extends SocialDetailsFragment<Exhibitor> implements ParametrizedFragment<ExhibitorParams>, AppStageInjectable {
    /**
     * Starts as the params copy and is replaced by the config copy in buildItemData when a match
     * is found.
     */
    private Exhibitor mExhibitor;
    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExhibitor = getContentParams(this).exhibitor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after super.onViewCreated, since it needs the inflated view and the bound
        // appbarLayout.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mExhibitor, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    @Override
    protected boolean isOvalImage() {
        return false;
    }

    @Override
    protected Exhibitor getItem() {
        return mExhibitor;
    }

    /**
     * These hooks ignore their item argument and read mExhibitor; after buildItemData both refer
     * to the same object when the config had a match.
     */
    @Override
    protected List<FileItem> getDocuments(Exhibitor item) {
        return mExhibitor.files();
    }

    @Override
    protected String extractEmail(Exhibitor item) {
        return mExhibitor.email();
    }

    @Override
    protected String extractPhone(Exhibitor item) {
        return mExhibitor.phone();
    }

    @Override
    protected String extractWebsite(Exhibitor item) {
        return mExhibitor.website();
    }

    @Override
    protected String extractTwitterLink(Exhibitor item) {
        return mExhibitor.twitter();
    }

    @Override
    protected String extractFacebookLink(Exhibitor item) {
        return mExhibitor.facebook();
    }

    @Override
    protected String extractLinkedinLink(Exhibitor item) {
        return mExhibitor.linkedin();
    }

    @Override
    protected String getDescription(Exhibitor item) {
        return mExhibitor.profile();
    }

    @Override
    protected String getScreenName2() {
        return "feature-item-exhibitor";
    }

    @Override
    protected ItemData<Exhibitor> buildItemData(AppStageConfig config) {
        // Defaults used when no match is found: the exhibitor's own featureId and the fixed type
        // "feature-exhibitors".
        String featureId = mExhibitor.featureId();
        String featureType = "feature-exhibitors";

        Exhibitor exhibitor = null;
        // The first exhibitor with an equal id wins. The inner break leaves the exhibitors loop,
        // and the null check below then leaves the features loop.
        for (ExhibitorsFeature f : config.data.getFeaturesByClass(ExhibitorsFeature.class)) {
            for (Exhibitor e : f.exhibitors()) {
                if (e.id().equals(mExhibitor.id())) {
                    exhibitor = e;
                    featureId = f.id();
                    featureType = f.type();
                    break;
                }
            }

            if (exhibitor != null) {
                break;
            }
        }
        // With no match, the params exhibitor is kept and the default feature id and type are
        // passed on.
        if (exhibitor != null) {
            mExhibitor = exhibitor;
        }

        // Attached maps are looked up by the exhibitor id.
        return ItemData.create(mExhibitor, Utils.findAttachedMaps(mExhibitor.id(), config), featureId, featureType);
    }

    @Override
    protected void bindDetails(AppStageConfig config, Exhibitor exhibitor) {
        super.bindDetails(config, exhibitor);
        // With a config whose features do not include the exhibitor's feature id, the FAB is
        // hidden; a null config leaves it visible.
        if (config != null && config.data.getFeatureById(exhibitor.featureId()) == null) {
            mMenuFab.setVisibility(View.GONE);
        }
        // The bookmark and notes binding still runs when the FAB has just been hidden.
        keepUntilDestroyView(guideActionFabController.bindBookmarkAndNotesButton(exhibitor, mMenuFab, getBaseActivity()));
    }

    @Override
    protected Drawable loadIconDrawable(Exhibitor exhibitor) {
        // The same placeholder drawable is returned for every exhibitor.
        return getResources().getDrawable(R.drawable.placeholder_organization);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
