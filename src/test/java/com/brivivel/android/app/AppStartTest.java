package com.brivivel.android.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.brivivel.android.app.dagger.components.AppStageComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application from the manifest builds its object graphs, and the splash screen's layout inflates. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationBuildsItsComponentsAndSplashLayoutInflates() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BrivivelApplication);
        BaseBrivivelApplication app = BrivivelApplication.getApp(RuntimeEnvironment.getApplication());
        String appId = app.getString(R.string.builder_app_id);

        AppStageComponent stage = app.getOrCreateAppStageComponent(appId, null);
        assertNotNull(stage.getPersister());
        assertNotNull(stage.getAppConfigsProvider());
        assertSame(stage, app.getOrCreateAppStageComponent(appId, null));
        assertNotNull(app.getPhotoComponent());

        View splash = LayoutInflater.from(app).inflate(R.layout.activity_splash, null);
        assertNotNull(splash);
    }
}
