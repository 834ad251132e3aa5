package com.brivivel.android.app.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.brivivel.android.app.LocalServer;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.utils.JsonUtils;
import com.brivivel.android.app.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The RPC client against a server on this machine: results, errors and a refused access code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpcApiClientTest {

    private LocalServer server;
    private RpcApiClient client;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        client = new RpcApiClient(Utils.buildOkHttpClient(), JsonUtils.buildObjectMapper());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private Throwable failure(String method) {
        try {
            client.call(new RpcRequest(method), String.class, new RpcHeaders("brivivel")).blockingGet();
        } catch (RuntimeException e) {
            return e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
        }
        fail("no error");
        return null;
    }

    @Test
    public void turnsAResultIntoTheTypedValue() {
        server.answer("briefcase.save", 200, "{\"result\":{\"id\":\"note:1\",\"rev\":\"3-abc\"}}");

        IdAndRev result = client.<IdAndRev>call(new RpcRequest("briefcase.save", "x"), IdAndRev.class,
                new RpcHeaders("brivivel")).blockingGet();

        assertEquals("note:1", result.id);
        assertEquals("3-abc", result.rev);
        assertEquals("brivivel", server.calls.get(0).headers.getFirst("x-kitapps-application-id"));
        assertEquals(Utils.sign("app.brivivel"), server.calls.get(0).headers.getFirst("x-kitapps-application-signature"));
    }

    @Test
    public void turnsAnErrorIntoAJsonRpcException() {
        server.answer("device.restoreSession", 500, "{\"error\":{\"code\":-32603,\"message\":\"Session not found\"}}");

        Throwable error = failure("device.restoreSession");

        assertTrue(error.toString(), error instanceof JsonRpcException);
        assertEquals(-32603, ((JsonRpcException) error).mRpcError.code);
        assertEquals("Session not found", ((JsonRpcException) error).mRpcError.message);
    }

    @Test
    public void turnsARefusedAccessCodeIntoASecurityException() {
        server.answer("hub.settings", 403, "{\"error\":{\"code\":403,\"message\":\"Invalid Access Code\"}}");

        Throwable error = failure("hub.settings");

        assertTrue(error.toString(), error instanceof SecurityRpcException);
    }
}
