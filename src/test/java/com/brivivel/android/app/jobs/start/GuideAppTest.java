/*
 * A Robolectric test of the app in its guide variant: the splash routes to GuideActivity, which
 * shows a dashboard of the hub's features and switches screens from a bottom navigation bar. Each
 * tab selection makes the guide start an Intent. The test hands that Intent back to the same
 * activity through the controller's newIntent, and then polls the content frame for the fragment
 * that tab should show.
 */
package com.brivivel.android.app.jobs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.GuideDashboardFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideAppTest {

    @Test
    public void theGuideAppOpensItsHomeAndSwitchesWithTheBottomBar() {
        // This is called before the Program is created, so that everything built afterwards,
        // starting with the splash, runs as the guide app and routes to GuideActivity as asserted
        // below.
        Program.asGuideApp();
        try (Program p = new Program()) {
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = Program.nextStarted(splash.get(), 30000);
            assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
            // The activity is built with buildActivity instead of Program.open so that the
            // controller is kept, and its newIntent can deliver the tab Intents below to this same
            // instance.
            ActivityController<GuideActivity> screen = Robolectric.buildActivity(GuideActivity.class, next).setup();
            GuideActivity guide = screen.get();
            // hub appearance homeType "tile": the dashboard of the hub's features
            assertTrue(Program.await(5000, () -> StartJobsTest.content(guide) instanceof GuideDashboardFragment));
            assertTrue(Program.texts(guide.getWindow().getDecorView()).toString(),
                    Program.await(5000, () -> StartJobsTest.shows(guide, "News")));
            BottomNavigationView bar = guide.findViewById(R.id.bottom_navigation);

            // a tab shows its screen in the guide screen itself (single top, clearing what was opened above it)
            bar.setSelectedItemId(R.id.menu_search);
            // The tab's started Intent is fed back into the guide itself, which imitates
            // single-top delivery; no second GuideActivity is created.
            screen.newIntent(Program.nextStarted(guide, 3000));
            assertTrue(Program.await(3000, () -> StartJobsTest.content(guide) instanceof SearchFragment));

            bar.setSelectedItemId(R.id.menu_fav_note);
            screen.newIntent(Program.nextStarted(guide, 3000));
            assertTrue(Program.await(3000, () -> StartJobsTest.content(guide) instanceof FavoritesNotesPagerFragment));

            bar.setSelectedItemId(R.id.menu_home);
            screen.newIntent(Program.nextStarted(guide, 3000));
            assertTrue(Program.await(3000, () -> StartJobsTest.content(guide) instanceof GuideDashboardFragment));
        }
    }
}
