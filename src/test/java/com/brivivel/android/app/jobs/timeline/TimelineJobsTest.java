/*
 * Drives the timeline feed of a logged-in demo user under Robolectric, on a tall 360x2400dp screen
 * qualifier. Each test logs in with p.startLoggedIn and finds feed items by their text through
 * Program.item. It acts on an item, then either follows the next screen with Program.follow or
 * checks what reached the backend with p.recorded or p.backend.state(). The pick helper opens an
 * item's overflow popup and clicks a menu entry by id. It relies on find, a recursive search of a
 * view tree. The feed is looked up anew after each step through feed(summit), not held from the
 * start.
 */
package com.brivivel.android.app.jobs.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.AdsGalleryFragment;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.create_post.EditMessageFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2400dp")
public class TimelineJobsTest {

    /**
     * Login e-mail and event id for startLoggedIn; WELCOME and EXPO are post texts that
     * Program.item uses to locate feed items.
     */
    private static final String DEMO = "demo@brivivel.example";
    private static final String SUMMIT = "ev-summit";
    private static final String WELCOME = "Welcome to the Brivivel Summit!";
    private static final String EXPO = "Setting up the expo hall";

    /**
     * Program.fragment looks up the TimeLineFragment that summit hosts; its recycler_view is the
     * feed that Program.item searches.
     */
    private static RecyclerView feed(MainActivity summit) {
        return Program.fragment(summit, TimeLineFragment.class).getView().findViewById(R.id.recycler_view);
    }

    /**
     * Clicks the item's moreButton, then polls the application shadow for the latest popup window
     * and walks its ListView for the entry whose item id matches menuItem. It clicks that entry
     * through performItemClick with its own adapter view and returns the entry's title. If no
     * entry matches, it fails with every title and id listed.
     */
    private static CharSequence pick(View item, int menuItem) {
        item.findViewById(R.id.moreButton).performClick();
        // A one-element array lets the lambda below store the popup it finds, since a lambda
        // cannot assign a local variable.
        android.widget.PopupWindow[] shown = new android.widget.PopupWindow[1];
        Program.await(5000, () -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertNotNull("the item's menu did not open", shown[0]);
        android.widget.ListView entries = find(shown[0].getContentView(), android.widget.ListView.class);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            android.view.MenuItem entry = (android.view.MenuItem) entries.getAdapter().getItem(i);
            if (entry.getItemId() == menuItem) {
                entries.performItemClick(entries.getAdapter().getView(i, null, entries), i, i);
                // The condition is always false, so this only waits out the full 300 to let the
                // click's effects run before returning.
                Program.await(300, () -> false);
                return entry.getTitle();
            }
        }
        // Builds the failure text as "title=id " pairs in adapter order, e.g. "Edit=<id>
        // Report=<id> ", so a wrong id can be matched against what the menu really holds.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            android.view.MenuItem entry = (android.view.MenuItem) entries.getAdapter().getItem(i);
            all.append(entry.getTitle()).append('=').append(entry.getItemId()).append(' ');
        }
        throw new AssertionError("the menu has no entry " + menuItem + ": " + all);
    }

    /**
     * Depth-first, pre-order search that returns view itself if it is of the type, otherwise the
     * first match among its children in child order, or null if there is none. For example, a
     * FrameLayout that wraps a ListView fails the isInstance check, and the ListView is returned
     * from the child loop.
     */
    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void timelineFeed() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            RecyclerView feed = feed(summit);
            // Expands the welcome post through its show-more control before the poll and the ad
            // further down are looked up by text.
            Program.item(feed, WELCOME).findViewById(R.id.expandable_layout_show_more).performClick();
            Program.item(feed, "Which track are you most excited about?");
            Program.item(feed, "Globex: powering your events");

            View photo = Program.item(feed, EXPO).findViewById(R.id.photo);
            // The photo gets a click listener only once it has loaded, so its presence is polled
            // before clicking.
            assertTrue("the photo did not load", Program.await(10000, photo::hasOnClickListeners));
            photo.performClick();
            PhotoDetailsFragment details = Program.fragment(Program.follow(summit), PhotoDetailsFragment.class);
            // The texts of the details view serve as the failure message, so a miss shows what was
            // on screen.
            assertTrue(Program.texts(details.getView()).toString(), Program.shows(details.getView(), "Marco Rossi"));
            // The feed is fetched again after the photo screen, and the author name inside the
            // welcome post is clicked; the step passes if an AttendeeProfileFragment is found on
            // the screen that follows.
            Program.click(Program.item(feed(summit), WELCOME), "Dana Silva");
            Program.fragment(Program.follow(summit), AttendeeProfileFragment.class);
        }
    }

    @Test
    public void editPost() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // The edit entry of the demo user's own post opens an editor screen, which
            // Program.follow picks up.
            pick(Program.item(feed(summit), WELCOME), R.id.edit);
            FragmentActivity edit = Program.follow(summit);
            EditMessageFragment editor = Program.fragment(edit, EditMessageFragment.class);
            EditText text = editor.getView().findViewById(R.id.message_edit_text);
            assertTrue(text.getText().toString(), text.getText().toString().startsWith(WELCOME));
            text.setText("Welcome to the Summit! Doors open at 8:30");
            // Sends through the editor activity's send_send_send menu item by way of its
            // Robolectric shadow.
            shadowOf(edit).clickMenuItem(R.id.send_send_send);

            // Waits for a backend record whose "text" field is exactly the new message, and only
            // then looks for that message in the feed.
            p.recorded(c -> "Welcome to the Summit! Doors open at 8:30".equals(c.path("text").asText()));
            Program.item(feed(summit), "Doors open at 8:30");
        }
    }

    @Test
    public void likeUnlikeAndLikers() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            android.widget.CheckedTextView like = Program.item(feed(summit), EXPO).findViewById(R.id.likeButton);
            // The text color before the click is kept so that the liked state can be told apart
            // visually below.
            int unliked = like.getCurrentTextColor();
            like.performClick();
            // The like must reach the backend as a record of the EXPO post whose likes contain
            // "pr-demo", the id under which the demo user also votes in the poll test.
            p.recorded(c -> EXPO.equals(c.path("title").asText()) && c.path("likes").toString().contains("pr-demo"));
            assertTrue("the like button is not checked", Program.await(10000,
                    () -> ((android.widget.CheckedTextView) Program.item(feed(summit), EXPO).findViewById(R.id.likeButton)).isChecked()));
            // a liked post's button looks liked
            assertNotEquals(unliked, ((android.widget.CheckedTextView) Program.item(feed(summit), EXPO).findViewById(R.id.likeButton)).getCurrentTextColor());
            Program.item(feed(summit), EXPO).findViewById(R.id.likeButton).performClick();
            // The second click undoes the like: the recorded likes of the same post are empty.
            p.recorded(c -> EXPO.equals(c.path("title").asText()) && c.path("likes").size() == 0);

            Program.item(feed(summit), WELCOME).performClick();
            FragmentActivity details = Program.follow(summit);
            PostDetailsFragment post = Program.fragment(details, PostDetailsFragment.class);
            assertTrue(Program.shows(post.getView(), "1"));
            // The likes header may be hidden until its data loads; the wait's result is not
            // asserted, and the click follows either way.
            Program.await(10000, () -> post.getView().findViewById(R.id.likes_header).getVisibility() == View.VISIBLE);
            post.getView().findViewById(R.id.likes_header).performClick();
            FragmentActivity likers = Program.follow(details);
            LikesListFragment list = Program.fragment(likers, LikesListFragment.class);
            assertTrue(Program.texts(list.getView()).toString(), Program.shows(list.getView(), "Marco Rossi"));
        }
    }

    @Test
    public void hideOwnPostAndReportAnother() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // pick returns the entry's title, which lets the label of the report entry be checked
            // as well as its effect.
            assertEquals("Report", pick(Program.item(feed(summit), EXPO), R.id.send_complain).toString());
            p.recorded(c -> EXPO.equals(c.path("title").asText()) && c.path("reports").toString().contains("pr-demo"));

            // Removing the user's own post asks for confirmation; the latest dialog is taken as a
            // MaterialDialog and its positive button confirms. The backend then holds the post
            // with "hidden" set, and it is not deleted.
            pick(Program.item(feed(summit), WELCOME), R.id.remove);
            MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
            confirm.getActionButton(DialogAction.POSITIVE).performClick();
            p.recorded(c -> c.path("text").asText().startsWith(WELCOME) && c.path("hidden").asBoolean());
        }
    }

    @Test
    public void savePhotoToDownloads() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // The write-storage permission is granted up front, so the save goes on to the
            // download manager.
            shadowOf(summit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            pick(Program.item(feed(summit), EXPO), R.id.save_photo);
            ShadowDownloadManager downloads = shadowOf(
                    (DownloadManager) summit.getSystemService(Context.DOWNLOAD_SERVICE));
            // Exactly one request must be queued; a second one would fail this wait.
            assertTrue("the photo was not handed to the download manager", Program.await(5000, () -> downloads.getRequestCount() == 1));
            ShadowDownloadManager.ShadowRequest request = Program.firstRequest(downloads);
            assertNotNull("the photo goes to the download manager's cache", request.getDestination());
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The destination must be the public Downloads directory joined with the last segment
            // of the source URI; for a URI ending in expo.jpg, that is Downloads/expo.jpg.
            assertEquals(new File(downloadsDir, request.getUri().getLastPathSegment()).getPath(), request.getDestination().getPath());
        }
    }

    @Test
    public void quickPollVote() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            View poll = Program.item(feed(summit), "Which track are you most excited about?");
            // Before voting, the vote count view is not shown.
            assertFalse("the hidden vote bar leaves its count", poll.findViewById(R.id.votes_text_view).isShown());
            ViewGroup options = poll.findViewById(R.id.poll_options_group);
            assertEquals(2, options.getChildCount());
            // The second of the two options is clicked; the backend records 2 for pr-demo, so
            // option index 1 is stored as the vote 2.
            options.getChildAt(1).performClick();
            poll.findViewById(R.id.submit_button).performClick();

            // The wait's result is not asserted; if the vote never arrives, the assertEquals below
            // fails with the whole vote map as its message.
            Program.await(10000, () -> p.backend.state().pollVotes("poll-1").containsKey("pr-demo"));
            Map<String, Integer> votes = p.backend.state().pollVotes("poll-1");
            assertEquals(votes.toString(), Integer.valueOf(2), votes.get("pr-demo"));
        }
    }

    @Test
    public void sponsorAdOpensTheSponsorsSite() {
        try (Program p = new Program()) {
            // the app shows session ads only for sessions of a schedule that is not personalized
            p.backend.state().setFeatureSetting(SUMMIT, "f-schedule", "isPersonalized", false);
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            View ad = Program.item(feed(summit), "Globex: powering your events");
            assertFalse(Program.texts(ad).isEmpty());
            ad.performClick();
            // The ad's click starts an Intent whose data is the sponsor's site address.
            Intent site = Program.nextStarted(summit, 5000);
            assertNotNull("the ad opened nothing", site);
            assertEquals("https://globex.example", String.valueOf(site.getData()));

            // A session ad opens the session screen, and a gallery ad opens an AdsGalleryFragment
            // whose pager holds 2 pages.
            Program.item(feed(summit), "Initech invites you to the opening keynote").performClick();
            SessionFragment session = Program.fragment(Program.follow(summit), SessionFragment.class);
            assertTrue(Program.texts(session.getView()).toString(), Program.shows(session.getView(), "Opening keynote"));
            Program.item(feed(summit), "Globex at the summit, in pictures").performClick();
            AdsGalleryFragment gallery = Program.fragment(Program.follow(summit), AdsGalleryFragment.class);
            assertTrue(Program.texts(gallery.getView()).toString(), Program.shows(gallery.getView(), "Globex"));
            assertEquals(2, ((androidx.viewpager.widget.ViewPager) gallery.getView().findViewById(R.id.pager))
                    .getAdapter().getCount());
            // Clicking the sponsor name in the gallery opens the sponsor details.
            Program.click(gallery.getView(), "Globex");
            Program.fragment(Program.follow(summit), SponsorDetailsFragment.class);
        }
    }
}
