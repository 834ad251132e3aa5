/*
 * Shows the places of one map feature as markers on a Google map and opens a place's details when
 * its marker is tapped. The map arrives asynchronously through onMapReady into a BehaviorSubject,
 * and the places come from the stream of app stage configs. combineLatest joins the two, so
 * drawing waits until both exist and runs again whenever either emits. Each run clears the map,
 * redraws every marker, rebinds the tap listener to the current list and moves the camera to fit
 * the places.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.util.Pair;
import android.view.Display;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.R;
import com.brivivel.android.app.analytics.keen.KeenHelper;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.PlaceParams;
import com.brivivel.android.app.utils.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class MapFragment extends BaseAppFragment implements OnMapReadyCallback {

	/**
	 * Feature whose places are shown; MapFragmentBuilder.injectArguments sets it from the
	 * arguments.
	 */
	String featureId;

	/**
	 * The subject keeps the latest map and replays it to later subscribers, so the map may become
	 * ready before or after the subscription below.
	 */
	private BehaviorSubject<GoogleMap> googleMapSubject = BehaviorSubject.create();

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_map;
	}

	@Override
	protected boolean tracksScreen() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start is the child map fragment created and added; after a restore the
		// child fragment manager brings it back, and onViewCreated requests the map again.
		if (savedInstanceState == null) {
			final SupportMapFragment mapFragment = new SupportMapFragment();
			mapFragment.getMapAsync(this);
			getChildFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_map_root_container, mapFragment)
				.commit();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (savedInstanceState != null) {
			final SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragment_map_root_container);
			// The restored child holds no callback to this new fragment instance, so the map is
			// requested again here.
			mapFragment.getMapAsync(this);
		}

		final Observable<MapFeature> mapFeatureObservable = getBaseActivity()
			.getAppConfigsProvider().appStageConfigUpdates()
			.map((AppStageConfig config) -> {
				final MapFeature feature = (MapFeature) config.data.getFeatureById(featureId);
				if (feature != null) {
					return feature;
				} else {
					// A missing feature errors the stream; the error handler at the end logs it
					// and nothing more is drawn.
					throw new IllegalStateException("Feature not found");
				}
			});

		final Observable<List<Place>> placesObservable = mapFeatureObservable.map(MapFeature::places);

		final KeenHelper keenHelper = getBaseActivity().getKeenHelper();

		keepUntilDestroyView(
			Observable
				.combineLatest(
					googleMapSubject,
					placesObservable,
					Pair::create
				)
				.subscribe((Pair<GoogleMap, List<Place>> googleMapListPair) -> {
					final GoogleMap googleMap = googleMapListPair.first;
					final List<Place> places = googleMapListPair.second;

					// handle marker click, open clicked place if marker clicked
					final MapFragment me = this;
					// Markers are titled with their LatLng string, so a tap is matched to the
					// first place with the same coordinates; returning true consumes the tap,
					// while false leaves the map's default handling.
					googleMap.setOnMarkerClickListener((Marker marker) -> {
						for (Place place : places) {
							if (new LatLng(place.lat(), place.lng()).toString().equals(marker.getTitle())) {
								keenHelper.reportObjectDetails(
									place.featureId(),
									place.type(),
									place.id(),
									place.featureId(),
									"feature"
								);
								me
									.contentSwitcher()
									.switchContent(
										ContentTypes.PLACE,
										PlaceParams.create(place)
									);
								return true;
							}
						}
						return false;
					});

					// update points and zoom
					final Display display = getActivity().getWindowManager().getDefaultDisplay();
					@SuppressWarnings("deprecation") final int width = display.getWidth();
					@SuppressWarnings("deprecation") final int height = display.getHeight();
					final LatLngBounds.Builder latLgbuilder = new LatLngBounds.Builder();

					for (Place place : places) {
						latLgbuilder.include(new LatLng(place.lat(), place.lng()));
					}

					try {
						googleMap.clear();
						for (final Place place : places) {
							final LatLng latlong = new LatLng(place.lat(), place.lng());
							final MarkerOptions markerOptions = new MarkerOptions()
								.position(latlong)
								.title(latlong.toString())
								.icon(BitmapDescriptorFactory.fromResource(place.getGroupIcon()));
							googleMap.addMarker(markerOptions);
						}
						final FragmentActivity activity = getActivity();

						if (activity != null) {
							// Two or more places fit their bounds into the screen, less 80dp of
							// height, with 100px padding; a single place is centred at zoom 13;
							// with none the camera stays put, which also keeps
							// LatLngBounds.Builder.build from running without points.
							if (places.size() > 1) {
								googleMap
									.moveCamera(CameraUpdateFactory.newLatLngBounds(
										latLgbuilder.build(),
										width,
										height - Utils.dipToPixels(activity, 80),
										100
									));
							} else if (places.size() == 1) {
								googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
									new LatLng(places.get(0).lat(), places.get(0).lng()),
									13
								));
							}
						}
					} catch (Exception e) {
						timber.log.Timber.w("ERROR", e);
					}
				}, (Throwable throwable) -> timber.log.Timber.w(throwable, "ERROR")));
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Pushing the map into the subject starts the first drawing once the places are also
		// known.
		googleMapSubject.onNext(googleMap);
	}
}
