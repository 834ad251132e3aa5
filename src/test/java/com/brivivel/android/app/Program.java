package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubBackend;
import okio.ByteString;

/** Runs the app as a user would: the stand-in backend on this machine, then the launcher activity and what it opens. */
public final class Program implements AutoCloseable {

    public final StubBackend backend;

    public Program() {
        backend = StubBackend.start(0);
        System.setProperty("BRIVIVEL_BACKEND", backend.url());
    }

    /** Idles the main looper until the condition holds, for at most the given time. */
    public static boolean await(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The activity started next by this one, within the given time, or null. */
    public static Intent nextStarted(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        await(millis, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches SplashActivity and follows it to the screen it opens. */
    public <T extends Activity> T start(Class<T> expected) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(splash.get(), 30000);
        if (next == null) {
            throw new AssertionError("the splash screen opened nothing");
        }
        return open(expected, next);
    }

    /** Starts the program, logs in through the app's login screen, then opens the event as the events home opens one. */
    public MainActivity startLoggedIn(String email, String password, String event) {
        MainActivity main = start(MainActivity.class);
        main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create(email));
        Activity login = follow(main);
        ((FloatLabelEditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        assertTrue("the login screen did not close", await(20000, login::isFinishing));
        return open(MainActivity.class, IntentUtils.createOpenEventIntent(main, main.appId, event));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity the given one started last. */
    public static <T extends Activity> T follow(Activity from) {
        Intent next = nextStarted(from, 10000);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return launch(next);
    }

    /** Starts the activity the intent names, whatever its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            await(200, () -> false);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The fragment of the given type the activity shows (child fragments too), waiting for it. */
    public static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        Object[] found = new Object[1];
        await(10000, () -> (found[0] = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type)) != null);
        assertNotNull(activity.getClass().getSimpleName() + " shows no " + type.getSimpleName(), found[0]);
        return type.cast(found[0]);
    }

    private static Object find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Waits until the view shows a text containing the given one. */
    public static boolean shows(View view, String text) {
        return await(10000, () -> texts(view).stream().anyMatch(t -> t.contains(text)));
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Another phone logs in to the profile through the protocol; its session. */
    public String logInOnAnotherPhone(String email, String password) throws Exception {
        String registered = rpc(null, "{\"method\":\"device.registerWithSession\",\"params\":[\"android\",\"v2.7.12.12\",\"1\"]}");
        String session = new ObjectMapper().readTree(registered).findValue("session").asText();
        String login = rpc(session, "{\"method\":\"device.loginIntoProfile\",\"params\":[\"brivivel\",\""
                + email + "\",\"" + password + "\"]}");
        return new ObjectMapper().readTree(login).findValue("session").asText();
    }

    /** One call of the backend's protocol, as a phone makes it; its answer. */
    public String rpc(String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "v4/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("x-kitapps-application-id", "brivivel-demo");
        c.setRequestProperty("x-kitapps-application-signature", ByteString.encodeUtf8("app.brivivel-demo").sha256().hex());
        if (session != null) {
            c.setRequestProperty("x-kitapps-application-session", session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        System.clearProperty("BRIVIVEL_BACKEND");
        backend.stop();
    }
}
