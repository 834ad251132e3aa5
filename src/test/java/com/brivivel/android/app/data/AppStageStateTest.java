/*
 * Checks that the app stage component for the app id from resources first exposes a config for
 * that id. After a reload, the component takes the answer of a LocalServer, which replies with
 * canned JSON to the device registration and personalized snapshot fetch calls. setUp builds the
 * server and looks up the app, and tearDown closes the server after each test.
 */
package com.brivivel.android.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.LocalServer;
import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStageStateTest {

    /**
     * The snapshot the server returns carries hash 77 and an empty feature list, the two values
     * the test waits for after the reload.
     */
    private static final String SNAPSHOT = "{\"result\":{\"status\":\"ok\",\"hash\":77,\"data\":{\"type\":\"application\","
            + "\"id\":\"brivivel-demo\",\"features\":[]}}}";

    private LocalServer server;
    private BaseBrivivelApplication app;
    private String appId;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("device.registerWithSession", 200, "{\"result\":{\"device\":\"dev-1\",\"session\":\"ses-1\"}}")
                .answer("hub.snapshot.fetchPersonalizedIfModified", 200, SNAPSHOT);
        app = BrivivelApplication.getApp(RuntimeEnvironment.getApplication());
        appId = app.getString(R.string.builder_app_id);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void stageCursorSeesTheBundledSnapshotThenTheUpdate() {
        AppConfigsProvider configs = app.getOrCreateAppStageComponent(appId, null).getAppConfigsProvider();
        assertTrue(Program.await(5000, () -> configs.getAppStageConfig() != null));
        assertEquals(appId, configs.getAppStageConfig().data.id);

        // The config read before this point is the one already present, whose id was asserted.
        // Reload makes the provider fetch again, so the next check waits until the hash becomes
        // 77.
        configs.reload();

        assertTrue(Program.await(10000, () -> configs.getAppStageConfig().hash == 77L));
        assertTrue(configs.getAppStageConfig().data.features.isEmpty());
    }
}
