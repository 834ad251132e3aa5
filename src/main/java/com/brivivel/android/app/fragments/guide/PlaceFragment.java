/*
 * Shows one place: its name, address and group pin, a map marker, and a floating menu with
 * bookmark/notes and navigation actions. onCreate reads the place from the navigation params and
 * retains the instance. onViewCreated installs a map fragment whose readiness triggers onMapReady.
 * That callback draws the marker and subscribes to configuration updates. Each update re-finds the
 * place by id among all map features and rebinds the labels and menu.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map callback comes through OnMapReadyCallback, and the floating controller is injected
 * through AppStageInjectable.
 */
public class PlaceFragment extends BaseAppFragment
        implements  ParametrizedFragment<PlaceParams>,
                    AppStageInjectable,
                    OnMapReadyCallback {

    //////////////////////////////////////////////////////////
    //                   VIEWS HIERARCHY                    //
    //////////////////////////////////////////////////////////
    @BindView(R.id.name_text_view) TextView mNameTextView;
    @BindView(R.id.address_text_view) TextView mAddressTextView;
    @BindView(R.id.map_pin) ImageView mMapPin;

    /**
     * Hidden in onViewCreated; bookmarking goes through the floating menu instead.
     */
    @BindView(R.id.bookmark_button) ImageView bookmarksButton;

    @BindView(R.id.menu_fab) FloatingActionMenu mActionsFam;
    @BindView(R.id.menu_bookmarks) FloatingActionButton mBookmarksButton;
    @BindView(R.id.menu_navigate) FloatingActionButton mNavigationButton;

    /**
     * Set by PlaceFragment_MembersInjector, and used in onMapReady to bind the bookmark and notes
     * actions.
     */
    GuideActionFabController guideActionFabController;

    /**
     * Wrapped and tinted with mSecondaryColor in onViewCreated, then used as the navigation button
     * icon.
     */
    @BindDrawable(R.drawable.ic_directions_fl) Drawable mDirection;
    @BindColor(R.color.ocean_blue) int mSecondaryColor;
    /////////////////////////////////////////////////////////


    private Place mPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setRetainInstance keeps this instance, and so mPlace, across configuration changes
        // instead of rebuilding it.
        mPlace = getContentParams(this).place();
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bookmarksButton.setVisibility(View.GONE);

        // A new map fragment is created on every view creation; getMapAsync calls onMapReady
        // later, once the map is available.
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.getMapAsync(this);

        // The drawable is wrapped before tinting so the tint applies through DrawableCompat on all
        // API levels.
        mDirection = DrawableCompat.wrap(mDirection);
        DrawableCompat.setTint(mDirection, mSecondaryColor);

        getChildFragmentManager().beginTransaction().
            replace(R.id.fragment_map_root_container, fragment).commit();
    }

    /**
     * Tries a geo intent with the coordinates and address first. Any exception, such as no app
     * handling it, falls back to a Google navigation intent with the address. If that also throws,
     * an alert is shown.
     */
    private void onMoveToClick() {
        try {
            startActivity(IntentUtils.getGeoIntent(mPlace.lat(), mPlace.lng(), mPlace.address()));
        } catch (Exception e) {
            try {
                startActivity(IntentUtils.getGoogleNavigationIntent(mPlace.address()));
            } catch (Exception ee) {
                Utils.showAlert(getActivity(), "Can't find app to launch navigation");
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without a place, no marker is drawn and no configuration subscription is made.
        if (mPlace == null) {
            return;
        }
        LatLng cameraTarget = new LatLng(mPlace.lat(), mPlace.lng());

        MarkerOptions options = new MarkerOptions()
                .position(cameraTarget)
                .icon(BitmapDescriptorFactory.fromResource(mPlace.getGroupIcon()));

        googleMap.addMarker(options);

        // Zoom 18 frames the marker at street level.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 18));
        googleMap.getUiSettings().setZoomControlsEnabled(true);

        // The id is captured once because mPlace is reassigned inside the subscription.
        final String placeId = mPlace.id();
        // For each emission, every place of every MapFeature is scanned for a matching id. The
        // first match replaces mPlace, and the labeled break leaves both loops. If nothing
        // matches, mPlace keeps its previous value and the UI is rebound with it.
        keepUntilDestroyView(getBaseActivity()
                .getAppConfigsProvider()
                .appStageConfigUpdates()
                .subscribe(config -> {

                    // refresh the place from the updated config
                    featureLoop:
                    for (final MapFeature mapFeature : config.data.getFeaturesByClass(MapFeature.class)) {
                        for (final Place place : mapFeature.places()) {
                            if (placeId.equals(place.id())) {
                                mPlace = place;
                                break featureLoop;
                            }
                        }
                    }

                    // Runs on every configuration emission, so the bookmark and notes state
                    // follows the refreshed place.
                    guideActionFabController.bindBookmarkAndNotesButton(mPlace, mActionsFam, getBaseActivity());

                    mNavigationButton.setImageDrawable(mDirection);
                    // The navigation button copies the bookmarks button's normal, pressed and
                    // ripple colors so the menu items match.
                    mNavigationButton.setColorNormal(mBookmarksButton.getColorNormal());
                    mNavigationButton.setColorPressed(mBookmarksButton.getColorPressed());
                    mNavigationButton.setColorRipple(mBookmarksButton.getColorRipple());
                    // After starting navigation, the menu is closed.
                    mNavigationButton.setOnClickListener(v -> {
                        onMoveToClick();
                        mActionsFam.close(true);
                    });

                    Utils.setValueOrHide(mPlace.name(), mNameTextView);
                    Utils.setValueOrHide(mPlace.address(), mAddressTextView);
                    mMapPin.setImageResource(mPlace.getGroupIcon());
                }));

    }

    @Override
    public String getTitle(Context context) {
        // onMapReady already treats mPlace as possibly null, so the title falls back to an empty
        // string.
        if (mPlace == null) {
            return "";
        }
        return mPlace.name();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
