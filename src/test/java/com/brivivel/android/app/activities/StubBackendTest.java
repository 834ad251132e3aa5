package com.brivivel.android.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own RpcApi, as Rpcfit builds it for the splash screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class StubBackendTest {

    private Program program;
    private RpcApi rpcApi;

    @Before
    public void setUp() {
        program = new Program();
        rpcApi = Robolectric.buildActivity(SplashActivity.class).create().get().rpcApi;
    }

    @After
    public void tearDown() {
        program.close();
    }

    @Test
    public void registersADeviceSession() {
        rpcApi.hubSnapshot("0").toBlocking().value();
        assertTrue(program.backend.state().sessionCount() > 0);
        assertTrue(program.backend.state().devices().size() > 0);
    }

    @Test
    public void fetchesTheHubSnapshotThenNotModifiedForItsHash() {
        AppStageConfig snapshot = rpcApi.hubSnapshot("0").toBlocking().value();
        assertEquals("ok", snapshot.status);
        assertEquals("brivivel-demo", snapshot.data.id);

        AppStageConfig again = rpcApi.hubSnapshot(Long.toString(snapshot.hash)).toBlocking().value();
        assertEquals("not-modified", again.status);
    }

    @Test
    public void signsUpThenLogsIn() {
        LoginResponse signup = rpcApi.register("brivivel", "new@brivivel.example", "secret123").toBlocking().value();
        assertEquals(LoginResponse.Action.register, signup.action);
        assertNotNull(signup.profile);

        LoginResponse login = rpcApi.login("brivivel", "new@brivivel.example", "secret123").toBlocking().value();
        assertEquals(LoginResponse.Action.login, login.action);
        assertEquals(signup.profile.id(), login.profile.id());
    }

    @Test
    public void aWrongPasswordGivesTheAppsError() {
        try {
            rpcApi.login("brivivel", "demo@brivivel.example", "not-the-password").toBlocking().value();
            fail("logged in with a wrong password");
        } catch (JsonRpcException e) {
            assertEquals("wrong_email_pass", e.mRpcError.message);
        }
    }
}
