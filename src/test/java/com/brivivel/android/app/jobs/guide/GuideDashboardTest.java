package com.brivivel.android.app.jobs.guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.DetailsGuideActivity;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.utils.AppMetadataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide dashboard (jobs.md 2 E, 28): the guide flavour of the app (manifest meta-data brivivel.social=false)
 * opens GuideActivity, whose home shows the hub's features as tiles or as a list (appearance.homeType).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class GuideDashboardTest {

    @Before
    public void guideFlavour() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putBoolean(AppMetadataHelper.META_SOCIAL, false);
    }

    @Test
    public void tileDashboardOpensAFeature() {
        try (Program p = new Program()) {
            GuideActivity guide = p.start(GuideActivity.class);
            View screen = Guide.content(guide);
            assertTrue("tiles: " + Program.texts(screen), Program.shows(screen, "News") && Program.shows(screen, "About us"));
            Guide.clickRow(screen, "News");
            Activity news = Program.follow(guide);
            assertTrue(Program.texts(Guide.content(news)).toString(),
                    Program.shows(Guide.content(news), "Summit schedule published"));
            // an article opens in the guide's details screen
            Guide.clickRow(Guide.content(news), "Summit schedule published");
            Activity article = Program.follow(news);
            assertTrue(article instanceof DetailsGuideActivity);
            Program.fragment(article, WebViewFragment.class);
        }
    }

    @Test
    public void listDashboardShowsTheFeatures() {
        try (Program p = new Program()) {
            p.backend.state().setHubAppearance("homeType", "list");
            GuideActivity guide = p.start(GuideActivity.class);
            View screen = Guide.content(guide);
            assertTrue("list: " + Program.texts(screen), Program.shows(screen, "News") && Program.shows(screen, "About us"));
            assertTrue(Program.fragment(guide, com.brivivel.android.app.fragments.guide.GuideDashboardListFragment.class) != null);
        }
    }
}
