/*
 * Drives the app under Robolectric for end-to-end tests against a local backend that each instance
 * starts and owns. The constructor starts that backend and publishes its address in the
 * BRIVIVEL_BACKEND system property; disconnect and reconnect swap that address, and close winds
 * down every tracked activity, clears the property and stops the backend, so a test wraps one
 * instance in try-with-resources. Most helpers wait through await, which idles the main looper
 * between checks so that work posted back to the main thread runs while a condition is polled. The
 * other helpers go from the splash screen to a target screen, follow started intents, find
 * fragments and views by their visible text and click them, while rpc and logInOnAnotherPhone call
 * the backend directly over HTTP.
 */
package com.brivivel.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.SplashActivity;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.StubBackend;
import okio.ByteString;

public final class Program implements AutoCloseable {

    /**
     * Owned by this instance: close stops it, so nothing may use it after close.
     */
    public final StubBackend backend;

    public Program() {
        backend = StubBackend.start(0);
        // Set before any activity is built, so the app's first calls already go to this backend;
        // disconnect and reconnect only rewrite this one property.
        System.setProperty("BRIVIVEL_BACKEND", backend.url());
        // a phone's screens start in touch mode, where a tappable row takes no focus (the list would scroll to keep it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // an error that RxAndroid hands to the main thread crashes the app on a device: fail the test with it
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    /** Points the app at a local port where nothing listens, so that each of its calls fails as offline. */
    public void disconnect() throws IOException {
        // Port 0 lets the system pick a free loopback port; the socket closes when the try block
        // ends, so that port is then free with nothing listening, and connections to it are
        // refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("BRIVIVEL_BACKEND", "http://127.0.0.1:" + free.getLocalPort() + "/");
        }
    }

    /**
     * Restores the address the constructor set, so calls made from now on reach the same backend
     * and its recorded state again.
     */
    public void reconnect() {
        System.setProperty("BRIVIVEL_BACKEND", backend.url());
    }

    /**
     * Idles the main looper, checks the condition, and sleeps 20 ms between rounds; returns true
     * as soon as the condition holds, and false once the deadline has passed or the thread is
     * interrupted. With millis 50 the condition is checked at about 0, 20, 40 and 60 ms before
     * false is returned, so even millis 0 gives one check; callers pass () -> false just to let
     * the app run for that long.
     */
    public static boolean await(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is tested after the condition, so a condition that becomes true during
            // the last sleep is still seen.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, so the caller
                // can still see it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    // as SwipeRefreshLayout does on a pull
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        // setRefreshing(true) shows the spinner but calls no listener, so the listener is read
        // from the layout's private field and called directly.
        swipe.setRefreshing(true);
        // Tied to the library's private field name: if it changes, getDeclaredField throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    // the download manager's ids need not start at 0
    public static ShadowDownloadManager.ShadowRequest firstRequest(ShadowDownloadManager downloads) {
        // Scans ids upward from 0 and stops only on an id that has a request, so callers first
        // wait until at least one request exists.
        long id = 0;
        while (downloads.getRequest(id) == null) {
            id++;
        }
        return shadowOf(downloads.getRequest(id));
    }

    public static Intent nextStarted(Activity activity, long millis) {
        // The one-element array lets the lambda keep the intent it polled: getNextStartedActivity
        // removes the intent from Robolectric's queue, so it cannot be read a second time. null is
        // returned if nothing starts in time.
        Intent[] next = new Intent[1];
        await(millis, () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public <T extends Activity> T start(Class<T> expected) {
        // The splash screen is created, started and resumed; up to 30 s is allowed for it to start
        // its next screen.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(splash.get(), 30000);
        if (next == null) {
            throw new AssertionError("the splash screen opened nothing");
        }
        // open fails if the splash screen routed somewhere other than the expected class.
        return open(expected, next);
    }

    public MainActivity startLoggedIn(String email, String password, String event) {
        MainActivity main = start(MainActivity.class);
        logIn(main, email, password);
        // With a null event the logged-in main screen is returned as it is; otherwise a new
        // MainActivity is built for the event intent, so the returned activity is not the one that
        // logged in.
        return event == null ? main : open(MainActivity.class, IntentUtils.createOpenEventIntent(main, main.appId, event));
    }

    public static void logIn(MainActivity main, String email, String password) {
        // Switching to the login content carries the email in SignUpParams, so only the password
        // is typed below.
        main.contentSwitcher().switchContent(ContentTypes.LOGIN, SignUpParams.create(email));
        Intent next = nextStarted(main, 10000);
        assertNotNull("login opened nothing", next);
        // the main screen goes behind the login screen and comes back when it closes
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        // Mirrors a device's order: the old screen pauses, the new one is created and resumed,
        // then the old one stops; after login the old screen is restarted, started and resumed in
        // that order.
        screens.callActivityOnPause(main);
        Activity login = launch(next);
        screens.callActivityOnStop(main);
        ((FloatLabelEditText) login.findViewById(R.id.password_edit_text)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        // The login screen finishes itself once it is done; 20 s is allowed for the backend's
        // reply.
        assertTrue("the login screen did not close", await(20000, login::isFinishing));
        screens.callActivityOnRestart(main);
        screens.callActivityOnStart(main);
        screens.callActivityOnResume(main);
    }

    // the guide build's manifest says brivivel.social=false
    public static void asGuideApp() {
        // Edits the package info's metadata bundle in place, so only what the app reads after this
        // call sees the flag as false; the bundle must already exist.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putBoolean(AppMetadataHelper.META_SOCIAL, false);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Comparing class names first makes a routing mistake fail with both names, instead of a
        // ClassCastException later.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("opened " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what onCreate and onResume posted before the activity is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * T is inferred at the call site, so a caller expecting the wrong type gets a
     * ClassCastException there.
     */
    public static <T extends Activity> T follow(Activity from) {
        Intent next = nextStarted(from, 10000);
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        return launch(next);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            // The class is taken from the intent's component; the cast is unchecked and only fails
            // where the caller uses the result.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            // Lets the main looper and background work run for about 200 ms, so the new screen has
            // loaded before it is returned.
            await(200, () -> false);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls for up to 10 s, searching the activity's fragments and, depth-first, their child
     * fragments, and fails the test if none matches.
     */
    public static <F extends Fragment> F fragment(Activity activity, Class<F> type) {
        Object[] found = new Object[1];
        await(10000, () -> (found[0] = find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type)) != null);
        assertNotNull(activity.getClass().getSimpleName() + " shows no " + type.getSimpleName(), found[0]);
        return type.cast(found[0]);
    }

    private static Object find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            // A matching fragment whose view is not created yet is passed over, so callers can
            // rely on getView.
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            // Child managers are read only from added fragments; one that is not attached has no
            // usable child manager.
            Object inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Matches any visible text that contains the given one, not only whole texts; waits up to 10 s
     * and returns false instead of failing.
     */
    public static boolean shows(View view, String text) {
        return await(10000, () -> texts(view).stream().anyMatch(t -> t.contains(text)));
    }

    public static void assertShows(View view, String text) {
        // The message lists the texts seen after the wait, to show what the screen held instead.
        assertTrue(text + " not in " + texts(view), shows(view, text));
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view drops its whole subtree, as nothing under it is on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what a reader would see.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Unlike shows, this wants the whole text to equal the given one; the search is depth-first in
     * child order, skips hidden subtrees, and returns the first match or null.
     */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // a list view's rows take no clicks of their own: the list does
    public static void click(View root, String text) {
        View view = viewWithText(root, text);
        assertNotNull("no " + text + " in " + texts(root), view);
        // Climbs from the text to its nearest clickable ancestor, but stops at a direct child of a
        // list view; a label in a list row thus ends at the row itself.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        // A list row is clicked through the list, so its item click listener gets the row's
        // position and adapter id.
        if (view.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // If no clickable ancestor was found, the topmost view reached is clicked.
            view.performClick();
        }
    }

    // scrolls the list to each row in turn, as its rows exist only on screen
    public static View item(RecyclerView list, String text) {
        // Each poll walks every adapter position: it scrolls there, gives the main looper 20 ms of
        // time to lay out, then checks the rows now attached for a text containing the one given.
        // The whole walk repeats for up to 15 s, as the adapter may fill in later.
        View[] found = new View[1];
        await(15000, () -> {
            // A list with no adapter yet counts as empty, so the poll retries instead of failing.
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int pos = 0; pos < count && found[0] == null; pos++) {
                list.scrollToPosition(pos);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        assertNotNull("the list shows no item with '" + text + "'", found[0]);
        return found[0];
    }

    // the favorites/notes pager's pages measure 0 high on the test screen: lay the list out as a phone screen would
    public static RecyclerView laidOut(RecyclerView list) {
        // Waits for at least one item first, since laying out an empty list would create no rows.
        assertTrue("the list stays empty", await(10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // An exact 1080 by 1600 pixel measure and layout creates the rows a screen of that size
        // would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    // laid out on a tall screen, so that every row exists
    public static List<String> listTexts(RecyclerView list) {
        // A list that already has a width keeps it; one never laid out gets 480 pixels. The height
        // is 6000 pixels.
        int width = list.getWidth() > 0 ? list.getWidth() : 480;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 6000);
        // Layout listeners may change the list, so they are fired, their posted work runs for 50
        // ms, and the list is measured and laid out again before its texts are read.
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        await(50, () -> false);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 6000);
        return texts(list);
    }

    // the search field opens from the toolbar's search button
    public static void search(View screen, String words) {
        // The search item may be added to the menu after the screen opens, so up to 10 s is
        // allowed for it to exist and be visible.
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue("no search button", await(10000,
                () -> toolbar.getMenu().findItem(R.id.action_search) != null && toolbar.getMenu().findItem(R.id.action_search).isVisible()));
        // Acting on the item opens the search field, which must then be found in this screen's
        // views to be typed into.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) screen.findViewById(R.id.search_view_edit_text)).setText(words);
    }

    /**
     * Polls the backend's recorded contents for up to 15 s and returns the first match; on failure
     * the message dumps every recorded content.
     */
    public JsonNode recorded(Predicate<JsonNode> which) {
        JsonNode[] found = new JsonNode[1];
        await(15000, () -> (found[0] = backend.state().contents().stream().filter(which).findFirst().orElse(null)) != null);
        assertNotNull("the backend recorded no such content: " + backend.state().contents(), found[0]);
        return found[0];
    }

    public String logInOnAnotherPhone(String email, String password) throws Exception {
        // Registers a device to get a session, then logs into the profile under that session, and
        // returns the session from the login reply: a second session for the same account.
        // findValue takes the first session field anywhere in each reply.
        String registered = rpc(null, "{\"method\":\"device.registerWithSession\",\"params\":[\"android\",\"v2.7.12.12\",\"1\"]}");
        String session = new ObjectMapper().readTree(registered).findValue("session").asText();
        String login = rpc(session, "{\"method\":\"device.loginIntoProfile\",\"params\":[\"brivivel\",\""
                + email + "\",\"" + password + "\"]}");
        return new ObjectMapper().readTree(login).findValue("session").asText();
    }

    public String rpc(String session, String body) throws Exception {
        // POSTs the JSON body to the backend's v4/ path with the application headers the calls
        // need.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "v4/").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.setRequestProperty("x-kitapps-application-id", "brivivel-demo");
        // The signature is the hex SHA-256 of the UTF-8 text app. followed by the application id.
        c.setRequestProperty("x-kitapps-application-signature", ByteString.encodeUtf8("app.brivivel-demo").sha256().hex());
        // The session header is sent only when given; registration passes null because it is what
        // creates the session.
        if (session != null) {
            c.setRequestProperty("x-kitapps-application-session", session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public void close() {
        // the app ends with its test, as on a phone it ends with its process: its screens close, and with them the
        // syncs that would otherwise reach the next test's backend under the sessions of this one
        Instrumentation screens = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor stages = ActivityLifecycleMonitorRegistry.getInstance();
        // Each stage's list is copied before use, as the lifecycle calls move activities between
        // stages. Resumed screens are paused first; the paused list is read after that, so they
        // are then stopped with the started ones, and destroyed with the created and stopped ones,
        // each going through every step in order.
        new ArrayList<>(stages.getActivitiesInStage(Stage.RESUMED)).forEach(screens::callActivityOnPause);
        for (Stage stage : new Stage[]{Stage.STARTED, Stage.PAUSED}) {
            new ArrayList<>(stages.getActivitiesInStage(stage)).forEach(screens::callActivityOnStop);
        }
        for (Stage stage : new Stage[]{Stage.CREATED, Stage.STOPPED}) {
            new ArrayList<>(stages.getActivitiesInStage(stage)).forEach(screens::callActivityOnDestroy);
        }
        // Runs what onDestroy posted while the backend still answers.
        shadowOf(Looper.getMainLooper()).idle();
        // The address, the crash handler and the backend are all reset, so the next test builds
        // its own.
        System.clearProperty("BRIVIVEL_BACKEND");
        Thread.currentThread().setUncaughtExceptionHandler(null);
        backend.stop();
    }
}
