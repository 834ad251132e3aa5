/*
 * Robolectric tests of moving between screens from the main activity: the drawer menu, content
 * routing, global search, and the request-a-demo form in the drawer's footer. Routing works by
 * starting Intents. A screen calls switchContent or a view is clicked, and the follow helper opens
 * the started Intent as the expected activity type, so a route that chose a different activity
 * fails in Program.open or in the fragment check. The demo tests share requestDemoFromTheMenu and
 * fill, then read what reached the backend state, or check that nothing did.
 */
package com.brivivel.android.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.DetailsActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.RequestDemoFragment;
import com.brivivel.android.app.fragments.WebViewFeatureFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.PhotoGalleryFeature;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.FullscreenPhotoGalleryParams;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationJobsTest {

    /**
     * This returns the root view of the drawer fragment, not its list. Some footer views live
     * outside the RecyclerView.
     */
    private static View menu(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /**
     * The assertion message names the source activity, so a route that started nothing is easy to
     * tell apart from one that opened the wrong screen.
     */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        Intent next = Program.nextStarted(from, 5000);
        assertNotNull("nothing opened from " + from, next);
        return Program.open(type, next);
    }

    @Test
    public void theDrawerListsTheHubMenuAndOpensAFeature() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            // the toolbar's button that opens the drawer shows its icon
            assertTrue(((Toolbar) main.findViewById(R.id.activity_toolbar)).getNavigationIcon().getIntrinsicWidth() > 0);
            main.openLeftMenu();
            RecyclerView list = menu(main).findViewById(R.id.navigation_view);
            assertTrue(Program.texts(list).toString(), Program.await(5000, () -> Program.viewWithText(list, "About us") != null));
            List<String> texts = Program.texts(list);
            assertTrue(texts.toString(), texts.contains("News"));
            // The footer text may sit outside the RecyclerView, in the drawer's root view, so a
            // match in either place passes.
            assertTrue(texts.toString(), texts.contains("Powered by Brivivel") || Program.texts(menu(main)).contains("Powered by Brivivel"));

            // a guest's tap on the avatar goes to the avatar's container, which asks to sign up
            ((View) list.findViewById(R.id.avatar_image_view).getParent()).performClick();
            Intent signUp = Program.nextStarted(main, 5000);
            // The null guard turns "nothing started" into a plain assertion failure instead of a
            // NullPointerException. The sign-up screen is identified by the fragmentName extra.
            assertEquals(SignupFragment.class.getName(), signUp == null ? null : signUp.getStringExtra("fragmentName"));

            // a top-level feature opens in the main screen again (single top)
            Program.click(list, "About us");
            Intent next = Program.nextStarted(main, 5000);
            assertNotNull(next);
            MainActivity feature = Program.open(MainActivity.class, next);
            assertTrue(StartJobsTest.content(feature) instanceof WebViewFeatureFragment);
        }
    }

    @Test
    public void routingOpensDetailsModalAndFullscreenScreens() throws Exception {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);

            // Each content type is routed to its own activity: past events open in
            // DetailsActivity, search in ModalActivity, and the photo gallery in
            // FullScreenActivity.
            main.contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, EventsListParams.pastEvents());
            DetailsActivity details = follow(main, DetailsActivity.class);
            assertTrue(StartJobsTest.content(details) instanceof EventsFragment);

            main.contentSwitcher().switchContent(ContentTypes.SEARCH, Empty.create());
            ModalActivity modal = follow(main, ModalActivity.class);
            assertTrue(StartJobsTest.content(modal) instanceof SearchFragment);

            // The type field of the JSON selects the PhotoGalleryFeature subtype through the app's
            // own object mapper. The gallery has exactly one photo, so index 0 below is its only
            // valid position.
            PhotoGalleryFeature gallery = (PhotoGalleryFeature) JsonUtils.buildObjectMapper().readValue(
                    "{\"type\":\"feature-photo-gallery\",\"id\":\"f-photos\",\"name\":\"Photos\",\"icon\":\"https://files.example/images/icon-web.png\",\"sorting\":\"manual\","
                            + "\"priority\":{\"manual\":1},\"photos\":[{\"id\":\"ph-1\",\"type\":\"photo\",\"caption\":\"Stage\","
                            + "\"priority\":{\"manual\":1},\"file\":{\"id\":\"img-1\",\"origin\":{\"cropUrl\":\"https://files.example/images/summit-banner.png\"}}}]}",
                    Feature.class);
            main.contentSwitcher().switchContent(ContentTypes.FULLSCREEN_PHOTO_GALLERY, FullscreenPhotoGalleryParams.create(0, gallery));
            FullScreenActivity fullscreen = follow(main, FullScreenActivity.class);
            assertTrue(StartJobsTest.content(fullscreen) instanceof FullscreenPhotoGalleryFragment);
        }
    }

    @Test
    public void globalSearchFindsTheHubsPeople() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            main.contentSwitcher().switchContent(ContentTypes.SEARCH, Empty.create());
            ModalActivity search = follow(main, ModalActivity.class);
            EditText field = search.findViewById(R.id.search_view_edit_text);
            // Setting the text is enough to start the search. The results load asynchronously, so
            // the await polls for up to 8000 ms.
            field.setText("Dana");
            RecyclerView results = StartJobsTest.content(search).getView().findViewById(R.id.recycler_view);
            assertTrue(Program.texts(search.getWindow().getDecorView()).toString(),
                    Program.await(8000, () -> Program.viewWithText(results, "Dana Silva") != null));
        }
    }

    /**
     * The footer may open the form in either ModalActivity or DetailsActivity. The raw Class cast
     * lets the conditional choose between the two, and the cast to FragmentActivity works for
     * both.
     */
    private static RequestDemoFragment requestDemoFromTheMenu(MainActivity main) {
        main.openLeftMenu();
        View footer = menu(main).findViewById(R.id.footer_container);
        // The footer is clicked only once its powered-by text is visible, which shows that the
        // drawer has finished filling it in.
        assertTrue(Program.await(5000, () -> menu(main).findViewById(R.id.text_powered_by_brivivel).getVisibility() == View.VISIBLE));
        footer.performClick();
        Intent next = Program.nextStarted(main, 5000);
        assertNotNull(next);
        android.app.Activity screen = Program.open(ModalActivity.class.getName().equals(next.getComponent().getClassName())
                ? ModalActivity.class : (Class) DetailsActivity.class, next);
        return (RequestDemoFragment) StartJobsTest.content((androidx.fragment.app.FragmentActivity) screen);
    }

    private static void fill(RequestDemoFragment form, String name, String email, String company) {
        ((FloatLabelEditText) form.getView().findViewById(R.id.name_edit_text)).setText(name);
        ((FloatLabelEditText) form.getView().findViewById(R.id.email_edit_text)).setText(email);
        ((FloatLabelEditText) form.getView().findViewById(R.id.company_edit_text)).setText(company);
        // All three fields are set before the button is tapped, because validation runs on the
        // click.
        form.getView().findViewById(R.id.request_a_demo_button).performClick();
    }

    @Test
    public void requestADemoFromThePoweredByFooter() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            RequestDemoFragment form = requestDemoFromTheMenu(main);
            fill(form, "Ann Lee", "ann@company.example", "Company Ltd");
            // Exactly one request must arrive. A second one would mean the click was handled
            // twice.
            assertTrue(Program.await(5000, () -> p.backend.state().demoRequests().size() == 1));
            JsonNode request = p.backend.state().demoRequests().get(0);
            // Each value is checked as a substring of the whole JSON, so the test does not depend
            // on the field names or the shape of the request.
            assertTrue(request.toString(), request.toString().contains("Ann") && request.toString().contains("Lee")
                    && request.toString().contains("ann@company.example") && request.toString().contains("Company Ltd"));
        }
    }

    @Test
    public void aDemoRequestWithAnInvalidEmailIsNotSent() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            RequestDemoFragment form = requestDemoFromTheMenu(main);
            fill(form, "Ann Lee", "ann-at-company", "Company Ltd");
            // This condition never becomes true, so the call just waits 1000 ms. That gives a
            // request that was wrongly sent time to reach the backend before the count is read.
            Program.await(1000, () -> false);
            assertEquals(0, p.backend.state().demoRequests().size());
            FloatLabelEditText email = form.getView().findViewById(R.id.email_edit_text);
            assertNotNull(email.getError());
            // the form with its error is shown again, not hidden behind the progress
            assertEquals(View.VISIBLE, form.getView().findViewById(R.id.request_a_demo_form).getVisibility());
        }
    }
}
