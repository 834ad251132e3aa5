/*
 * Shows one sponsor's details page. It takes the sponsor from the navigation params in onCreate
 * and feeds its contact, social, document and description fields to the SocialDetailsFragment base
 * through the extract and get overrides. When the config arrives, buildItemData replaces the
 * sponsor with the matching copy found in the SponsorsFeature lists, so later reads of mSponsor
 * see those fields, and resolves its parent feature and attached maps. bindDetails then hides the
 * menu button when the sponsor's feature is absent and wires bookmark and notes to the sponsor.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.FileItem;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.DefaultDetailsTitleAnimatorImpl;

import java.util.List;

/**
 * Fragment that shows sponsor information page.
 */
public class SponsorDetailsFragment extends SocialDetailsFragment<Sponsor>
        implements ParametrizedFragment<SponsorParams>, AppStageInjectable
{


    /**
     * Set in onCreate from the params and possibly replaced in buildItemData by the matching
     * sponsor from the config; most overrides read this field rather than their entity argument.
     */
    private Sponsor mSponsor;

    @Override
    protected String getScreenName2() {
        return "feature-item-sponsor";
    }

    private DefaultDetailsTitleAnimatorImpl titleAnimator;

    @Override
    protected boolean isOvalImage() {
        return false;
    }

    @Override
    protected boolean isRatingEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which passes mSponsor to the title animator.
        mSponsor = getContentParams(this).sponsor();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title animator is built from the sponsor and page title and attached to
        // appbarLayout's behaviour.
        titleAnimator = new DefaultDetailsTitleAnimatorImpl(view, mSponsor, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appbarLayout, titleAnimator);
    }

    protected Sponsor getSponsor() {
        return mSponsor;
    }

    @Override
    protected List<FileItem> getDocuments(Sponsor entity) {
        return mSponsor.files();
    }

    @Override
    protected String extractEmail(Sponsor entity) {
        return mSponsor.email();
    }

    @Override
    protected String extractPhone(Sponsor entity) {
        return mSponsor.phone();
    }

    @Override
    protected String extractWebsite(Sponsor entity) {
        return entity.website();
    }

    @Override
    protected String getDescription(Sponsor entity) {
        return mSponsor.profile();
    }

    @Override
    protected String extractTwitterLink(Sponsor entity) {
        return mSponsor.twitter();
    }

    @Override
    protected String extractFacebookLink(Sponsor entity) {
        return mSponsor.facebook();
    }

    @Override
    protected String extractLinkedinLink(Sponsor entity) {
        return mSponsor.linkedin();
    }

    @Override
    protected Sponsor getItem() {
        return getSponsor();
    }

    @Override
    protected ItemData<Sponsor> buildItemData(AppStageConfig appStageConfig) {
        // Defaults kept when no feature lists the sponsor: its own featureId and the fixed type
        // "feature-sponsors".
        String parentId = mSponsor.featureId();
        String featureType = "feature-sponsors";

        //finding in features
        Sponsor result = null;
        for(SponsorsFeature feature : appStageConfig.data.getFeaturesByClass(SponsorsFeature.class)) {
            //finding actual sponsor
            result = null;
            for (Sponsor sponsor : feature.sponsors()) {
                if (sponsor.id().equals(mSponsor.id())) {
                    result = sponsor;
                    break;
                }
            }
            if (result != null) {
                parentId = feature.id();
                featureType = feature.type();
                break;
            }
        }
        // Falls back to the sponsor from the params when no feature lists its id.
        mSponsor = result != null ? result : mSponsor;
        // Booth and interactive map pairs attached to this sponsor's id in the config.
        List<androidx.core.util.Pair<com.brivivel.android.app.model.features.items.Booth, com.brivivel.android.app.model.features.items.InteractiveMap>> mapIds = Utils.findAttachedMaps(mSponsor.id(), appStageConfig);
        return ItemData.create(mSponsor, mapIds, parentId, featureType);
    }

    @Override
    protected void bindDetails(AppStageConfig appStageConfig, Sponsor entity) {
        super.bindDetails(appStageConfig, entity);
        // Hides the menu button when the config has no feature with the sponsor's featureId; with
        // a null config the button is left as it is. The bookmark and notes binding runs either
        // way, and its result is kept until the view is destroyed.
        if(appStageConfig != null && appStageConfig.data.getFeatureById(entity.featureId()) == null) {
            mMenuFab.setVisibility(View.GONE);
        }
        this.keepUntilDestroyView(
                guideActionFabController.bindBookmarkAndNotesButton(entity, mMenuFab, getBaseActivity())
        );
    }

    @Override
    protected Drawable loadIconDrawable(Sponsor entity) {
        // Always the organization placeholder; nothing from the sponsor is read here.
        return getResources().getDrawable(R.drawable.placeholder_organization);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
