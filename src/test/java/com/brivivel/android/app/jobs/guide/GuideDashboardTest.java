/*
 * Checks the guide app's home screen in both of its layouts. With the default tiles, News leads to
 * an article shown in a WebViewFragment. With a hub appearance whose homeType is list, the same
 * features show through GuideDashboardListFragment. Each test runs inside a Program that
 * try-with-resources closes, after guideApp has called Program.asGuideApp.
 */
package com.brivivel.android.app.jobs.guide;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.fragments.WebViewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class GuideDashboardTest {

    /**
     * Runs before every test, so each Program starts as the guide app.
     */
    @Before
    public void guideApp() {
        Program.asGuideApp();
    }

    @Test
    public void tileDashboardOpensAFeature() {
        try (Program p = new Program()) {
            GuideActivity guide = p.start(GuideActivity.class);
            View screen = Guide.content(guide);
            assertTrue("tiles: " + Program.texts(screen), Program.shows(screen, "News") && Program.shows(screen, "About us"));
            Program.click(screen, "News");
            Activity news = Program.follow(guide);
            assertTrue(Program.texts(Guide.content(news)).toString(),
                    Program.shows(Guide.content(news), "Summit schedule published"));
            Program.click(Guide.content(news), "Summit schedule published");
            Activity article = Program.follow(news);
            assertTrue(article instanceof DetailsGuideActivity);
            Program.fragment(article, WebViewFragment.class);
        }
    }

    @Test
    public void listDashboardShowsTheFeatures() {
        try (Program p = new Program()) {
            // Set on the backend before the guide activity starts, so the list layout is already
            // in place when the activity first loads.
            p.backend.state().setHubAppearance("homeType", "list");
            GuideActivity guide = p.start(GuideActivity.class);
            View screen = Guide.content(guide);
            assertTrue("list: " + Program.texts(screen), Program.shows(screen, "News") && Program.shows(screen, "About us"));
            assertTrue(Program.fragment(guide, com.brivivel.android.app.fragments.guide.GuideDashboardListFragment.class) != null);
        }
    }
}
