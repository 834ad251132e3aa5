/*
 * End-to-end tests of the guide app's event content: each test builds a fresh Program, opens the
 * summit event and one of its features through Guide, and walks the screens as a user would by
 * clicking visible texts and following the intents each screen starts. Results are checked on the
 * screens, on Robolectric's shadows of the download manager, web view, toast and permission
 * requests, and on files the app saved. Any wait for data from the backend goes through
 * Program.await or a helper built on it, as loading and decoding run in the background.
 */
package com.brivivel.android.app.jobs.guide;

import static com.brivivel.android.app.Program.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.guide.AboutListFragment;
import com.brivivel.android.app.fragments.guide.AboutSectionCollapsingToolbarFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapListFragment;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.fragments.maps.MapFeatureFragment;
import com.brivivel.android.app.fragments.guide.PlaceFragment;
import com.brivivel.android.app.fragments.guide.SponsoredPostsFragment;
import com.brivivel.android.app.widget.InteractiveMapView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * A 2000dp tall screen, so lists lay out many rows at once instead of keeping them off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ContentJobsTest {

    // an image view builds its tiles when drawn
    private static void draw(View view) {
        // A bitmap needs a width and height above zero, so a view that is not laid out yet is
        // skipped; callers draw again on each poll until it is.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /**
     * Depth-first search for the first view of the type, the root included; unlike Program's
     * helpers it ignores visibility.
     */
    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A sponsor's posts bar opens the posts list, and a post opens the sponsor's web address in a
     * view intent; the sponsor is then opened once more from the same sponsors screen.
     */
    @Test
    public void sponsorsSponsoredPostsAreShownAndOpened() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity sponsors = Guide.openFeature(summit, "Sponsors");
            Activity sponsor = openGlobex(sponsors);
            // Clicked only after openGlobex has seen the bar visible with a click listener.
            sponsor.findViewById(R.id.posts_layout).performClick();
            Activity posts = Program.follow(sponsor);
            SponsoredPostsFragment list = Program.fragment((FragmentActivity) posts, SponsoredPostsFragment.class);
            assertShows(list.getView(), "Globex: powering your events");
            Program.click(list.getView(), "Globex: powering your events");
            // The post opens an outside page, so its intent is read instead of launched.
            Intent opened = Program.nextStarted(posts, 5000);
            assertNotNull("the sponsored post opened nothing", opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals("https://globex.example", String.valueOf(opened.getData()));
            // The sponsors screen must still open the sponsor and show its posts bar after the
            // round trip.
            openGlobex(sponsors);
        }
    }

    /**
     * Clicks the sponsor's name, follows the started screen, and waits up to 10 s for the posts
     * bar, which may be shown and wired only after the screen opens.
     */
    private static Activity openGlobex(Activity sponsors) {
        Program.click(Guide.content(sponsors), "Globex");
        Activity sponsor = Program.follow(sponsors);
        View postsBar = sponsor.findViewById(R.id.posts_layout);
        assertTrue("the sponsor's posts bar stays hidden", Program.await(10000,
                () -> postsBar.getVisibility() == View.VISIBLE && postsBar.hasOnClickListeners()));
        return sponsor;
    }

    /**
     * Each floor has its own tab; the ground floor's image must be downloaded to a file and then
     * decoded by the image view on that page.
     */
    @Test
    public void exhibitMapsShowEachFloorsMap() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity maps = Guide.openFeature(summit, "Exhibit maps");
            View screen = Guide.content(maps);
            assertShows(screen, "Ground floor");
            assertShows(screen, "First floor");
            ExhibitMapQueryFragment page = Program.fragment((FragmentActivity) maps, ExhibitMapQueryFragment.class);
            // Looks in the external files directory, or in the internal one when
            // getExternalFilesDir returns null because external storage is unavailable.
            File dir = maps.getExternalFilesDir(null) != null ? maps.getExternalFilesDir(null) : maps.getFilesDir();
            // The file name is the hex MD5 of the image address's UTF-8 bytes.
            File image = new File(dir, ByteString.encodeUtf8("https://files.example/images/exhibit-ground.png").md5().hex());
            assertTrue("the ground floor's map was not downloaded", Program.await(10000, () -> image.length() > 0));
            SubsamplingScaleImageView[] view = new SubsamplingScaleImageView[1];
            assertTrue("the map shows no image view",
                    Program.await(10000, () -> (view[0] = find(page.getView(), SubsamplingScaleImageView.class)) != null));
            // The view is drawn on each poll, since it builds its tiles when drawn; isReady turns
            // true once the image is decoded.
            assertTrue("the map's image was not decoded", Program.await(10000, () -> {
                draw(view[0]);
                return view[0].isReady();
            }));
        }
    }

    /**
     * The about list shows its sections; a section opens with its name as the collapsing toolbar's
     * title and its HTML loaded in a web view.
     */
    @Test
    public void aboutSectionsListOpensASection() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity about = Guide.openFeature(summit, "About the summit");
            View list = Program.fragment((FragmentActivity) about, AboutListFragment.class).getView();
            assertShows(list, "Getting there");
            assertShows(list, "Code of conduct");
            Program.click(list, "Getting there");
            Activity section = Program.follow(about);
            View page = Program.fragment((FragmentActivity) section, AboutSectionCollapsingToolbarFragment.class).getView();
            CollapsingToolbarLayout title = page.findViewById(R.id.title);
            assertEquals("Getting there", String.valueOf(title.getTitle()));
            WebView web = find(page, WebView.class);
            assertNotNull("the section shows no web view", web);
            // The content is passed to loadDataWithBaseURL, so the shadow's last call is checked
            // for a known sentence of the section.
            assertTrue("the section's content was not loaded", Program.await(5000, () ->
                    Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                            && Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Take the metro to Harbour Street.")));
        }
    }

    /**
     * With the storage permission granted up front, clicking a session's attached file enqueues
     * exactly one download request whose address, title, file name and notification setting are
     * checked; the file is then fetched from the backend to check what it serves.
     */
    @Test
    public void sessionsAttachedFileIsHandedToTheDownloadManager() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Shadows.shadowOf(summit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            // The result is ignored: the click below fails itself if the text is missing.
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            assertShows(session.findViewById(R.id.documents_layout), "Keynote slides.pdf");
            Program.click(session.findViewById(R.id.documents_layout), "Keynote slides.pdf");
            ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) session.getSystemService(Context.DOWNLOAD_SERVICE));
            assertTrue("the file was not handed to the download manager", Program.await(5000, () -> downloads.getRequestCount() == 1));
            // Called only once the count has reached 1, so its scan finds a request.
            ShadowDownloadManager.ShadowRequest request = Program.firstRequest(downloads);
            assertEquals("https://files.example/download/slides-keynote", String.valueOf(request.getUri()));
            assertEquals("Keynote slides.pdf", String.valueOf(request.getTitle()));
            assertEquals("Keynote slides.pdf", request.getDestination().getLastPathSegment());
            assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
            // the download manager's part: the stand-in serves the file under that address
            try (Response file = new OkHttpClient().newCall(new Request.Builder()
                    .url(p.backend.url() + request.getUri().getPath().substring(1)).build()).execute()) {
                assertEquals("application/pdf", file.header("Content-Type"));
                // A PDF file starts with the bytes %PDF.
                assertTrue(file.body().string().startsWith("%PDF"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Without the permission granted, the app asks for it; the test answers with a refusal by
     * calling onRequestPermissionsResult itself, then expects the toast and no download.
     */
    @Test
    public void attachedFileIsNotSavedWhenStoragePermissionIsRefused() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            assertShows(session.findViewById(R.id.documents_layout), "Keynote slides.pdf");
            Program.click(session.findViewById(R.id.documents_layout), "Keynote slides.pdf");
            ShadowActivity.PermissionsRequest[] asked = new ShadowActivity.PermissionsRequest[1];
            assertTrue("the app did not ask for the storage permission", Program.await(5000,
                    () -> (asked[0] = Shadows.shadowOf(session).getLastRequestedPermission()) != null));
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0].requestedPermissions[0]);
            // Robolectric does not answer permission requests, so the refusal is delivered with
            // the request code the app used.
            session.onRequestPermissionsResult(asked[0].requestCode, asked[0].requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            // The result is ignored; the next assertion reports a missing toast with the expected
            // text.
            Program.await(500, () -> ShadowToast.getLatestToast() != null);
            assertEquals("The application needs this permission to save a file.", ShadowToast.getTextOfLatestToast());
            ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) session.getSystemService(Context.DOWNLOAD_SERVICE));
            // Refusing must leave the download manager with no request at all.
            assertEquals(0, downloads.getRequestCount());
        }
    }

    /**
     * An exhibitor's booth opens the interactive map showing that booth; on the floor plan, a tap
     * on another booth shows the exhibitor linked to it, whose page shows its web address.
     */
    @Test
    public void exhibitorsBoothOpensTheInteractiveMapOnIt() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity exhibitors = Guide.openFeature(summit, "Exhibitors");
            Program.click(Guide.content(exhibitors), "Acme Badges");
            Activity exhibitor = Program.follow(exhibitors);
            View booths = exhibitor.findViewById(R.id.booths_layout);
            assertShows(booths, "A12");
            Program.click(booths, "A12");
            Activity map = Program.follow(exhibitor);
            InteractiveMapFragment fragment = Program.fragment((FragmentActivity) map, InteractiveMapFragment.class);
            InteractiveMapView view = fragment.getView().findViewById(R.id.mapView);
            assertTrue("the floor plan was not decoded", Program.await(10000, () -> {
                draw(view);
                return view.isReady();
            }));
            assertShows(fragment.getView(), "A12");

            // Opened from the summit's main screen again, as a separate feature screen.
            Activity floor = Guide.openFeature(summit, "Floor plan");
            InteractiveMapFragment plan = Program.fragment((FragmentActivity) floor, InteractiveMapFragment.class);
            InteractiveMapView planView = plan.getView().findViewById(R.id.mapView);
            // The plan must be decoded before its source size is known and coordinates can be
            // mapped.
            assertTrue(Program.await(10000, () -> {
                draw(planView);
                return planView.isReady();
            }));
            // booth B3 spans 0.5-0.7 of the plan's width and 0.4-0.55 of its height
            PointF b3 = planView.sourceToViewCoord(0.6f * planView.getSWidth(), 0.475f * planView.getSHeight());
            // A down and an up at the same time and point make a tap.
            long now = SystemClock.uptimeMillis();
            planView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, b3.x, b3.y, 0));
            planView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, b3.x, b3.y, 0));
            View linked = plan.getView().findViewById(R.id.booth_content_container);
            assertShows(linked, "Tickety");
            Program.click(linked, "Tickety");
            assertShows(Guide.content(Program.follow(floor)), "https://tickety.example");
        }
    }

    /**
     * The venues screen's list button switches to a list of places; clicking one opens the place
     * screen with that place as its title.
     */
    @Test
    public void venuesPlacesListShowsThePlacesAndOpensOne() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity maps = Guide.openFeature(summit, "Venues");
            maps.findViewById(R.id.list_button).performClick();
            View list = Program.fragment((FragmentActivity) maps, MapListFragment.class).getView();
            // the list sits in MapFeatureFragment's pager: it must get the screen's height to show its rows
            assertShows(list, "Congress Centre");
            assertShows(list, "Riverside Hotel");
            Program.click(list, "Riverside Hotel");
            // the place screen binds its texts once its Google map is ready, which needs Play services
            PlaceFragment place = Program.fragment((FragmentActivity) Program.follow(maps), PlaceFragment.class);
            // The title is read from the fragment, since the place screen's texts may never be
            // bound in the test.
            assertEquals("Riverside Hotel", place.getTitle(maps));
        }
    }

    /**
     * A plan whose file cannot be downloaded shows a failure message on its page, leaves no file
     * under its name, and shows no image view.
     */
    @Test
    public void exhibitMapThatCannotBeDownloadedShowsTheFailure() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity maps = Guide.openFeature(summit, "Exhibit maps");
            assertShows(Guide.content(maps), "Annex (plan not uploaded)");
            ((androidx.viewpager.widget.ViewPager) maps.findViewById(R.id.pager)).setCurrentItem(2);
            String url = "https://files.example/download/exhibit-annex-missing";
            ExhibitMapQueryFragment[] page = new ExhibitMapQueryFragment[1];
            assertTrue("the annex page was not shown", Program.await(10000, () -> {
                for (androidx.fragment.app.Fragment f : Program.fragment((FragmentActivity) maps,
                        com.brivivel.android.app.fragments.guide.PagerFragment.class).getChildFragmentManager().getFragments()) {
                    // The pager keeps neighbouring pages alive, so several map pages can have
                    // views at once; the annex's page is picked by the address in its arguments.
                    if (f instanceof ExhibitMapQueryFragment && f.getView() != null
                            && url.equals(f.getArguments().getString("BaseQueryFragment.PARAM_ARG"))) {
                        page[0] = (ExhibitMapQueryFragment) f;
                    }
                }
                return page[0] != null;
            }));
            assertShows(page[0].getView(), "The exhibit map could not be loaded");
            File dir = maps.getExternalFilesDir(null) != null ? maps.getExternalFilesDir(null) : maps.getFilesDir();
            // A failed download must not leave a file under the address's MD5 name, where it would
            // be taken for the map.
            assertTrue("a failed download was kept as the map",
                    !new File(dir, ByteString.encodeUtf8(url).md5().hex()).exists());
            assertTrue(find(page[0].getView(), SubsamplingScaleImageView.class) == null);
        }
    }

    /**
     * Choosing the Hotel group makes the apply button count one result; applying returns the
     * choice to the venues screen, which opens a list holding only hotel places.
     */
    @Test
    public void venuesFilterByGroupListsOnlyThatGroupsPlaces() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity maps = Guide.openFeature(summit, "Venues");
            Intent filterIntent = openFilters(maps);
            // openFilters only reads the started intent, so the filter screen is built here as a
            // ModalActivity.
            Activity filters = Program.open(ModalActivity.class, filterIntent);
            View filterScreen = Program.fragment((FragmentActivity) filters, MapFiltersFragment.class).getView();
            assertShows(filterScreen, "Venue");
            Program.click(filterScreen, "Hotel");
            assertEquals(Arrays.asList("Show 1 result"), Program.texts(filters.findViewById(R.id.apply_button)));
            filters.findViewById(R.id.apply_button).performClick();
            assertTrue(filters.isFinishing());
            // Robolectric does not return results by itself, so the filter screen's result intent
            // is handed to the venues screen for the intent that started it.
            Shadows.shadowOf(maps).receiveResult(filterIntent, Activity.RESULT_OK, Shadows.shadowOf(filters).getResultIntent());
            Activity list = Program.follow(maps);
            View listScreen = Program.fragment((FragmentActivity) list, MapsFilteredListFragment.class).getView();
            assertShows(listScreen, "Riverside Hotel");
            // Checked by exact text, as a hidden or missing row gives null.
            assertTrue("the venue is listed under the hotel filter: " + Program.texts(listScreen),
                    Program.viewWithText(listScreen, "Congress Centre") == null);
        }
    }

    /**
     * All checks every group; unchecking one group then unchecks All but keeps the others, and the
     * apply button counts 2 results and then 1.
     */
    @Test
    public void venuesFilterAllChoosesEveryGroupUntilOneIsUnchosen() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity filters = Program.open(ModalActivity.class, openFilters(Guide.openFeature(summit, "Venues")));
            View screen = Program.fragment((FragmentActivity) filters, MapFiltersFragment.class).getView();
            assertShows(screen, "Hotel");
            Program.click(screen, "All");
            assertTrue("All did not choose every group", Program.await(5000,
                    () -> checked(screen, "All") && checked(screen, "Hotel") && checked(screen, "Venue")));
            // The button must hold exactly one visible text, the count.
            assertEquals(Arrays.asList("Show 2 results"), Program.texts(filters.findViewById(R.id.apply_button)));
            Program.click(screen, "Hotel");
            assertTrue("All stayed chosen", Program.await(5000,
                    () -> !checked(screen, "All") && !checked(screen, "Hotel") && checked(screen, "Venue")));
            assertEquals(Arrays.asList("Show 1 result"), Program.texts(filters.findViewById(R.id.apply_button)));
        }
    }

    private static Intent openFilters(Activity maps) {
        // The filter item sits on the toolbar of the activity that holds the map feature fragment,
        // and up to 10 s is allowed for it to exist and be visible.
        Toolbar toolbar = Program.fragment((FragmentActivity) maps, MapFeatureFragment.class).getBaseActivity().getToolbar();
        assertTrue("no filter button", Program.await(10000,
                () -> toolbar.getMenu().findItem(R.id.menu_filter_item) != null
                        && toolbar.getMenu().findItem(R.id.menu_filter_item).isVisible()));
        toolbar.getMenu().performIdentifierAction(R.id.menu_filter_item, 0);
        // The started intent is returned, not launched, so each caller opens it as it needs.
        Intent filterIntent = Program.nextStarted(maps, 5000);
        assertNotNull("the filter button opened nothing", filterIntent);
        return filterIntent;
    }

    /**
     * The group's label must be a visible CheckedTextView with exactly this text; otherwise the
     * cast or the null result throws.
     */
    private static boolean checked(View screen, String group) {
        return ((CheckedTextView) Program.viewWithText(screen, group)).isChecked();
    }
}
