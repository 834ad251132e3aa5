/*
 * Robolectric tests that drive the people and chat screens end to end, each one inside its own
 * Program. Every test logs in as DEMO at SUMMIT, opens a screen through the content switcher or a
 * tapped view, and takes the resulting activity and fragment through Program's helpers. Because
 * lists fill in asynchronously, each test waits with Program.await until the expected rows appear
 * before it asserts. Some tests seed or read the backend state through p.backend.state(), either
 * before login so the data is there at startup or afterwards to check what the app sent. The two
 * private helpers find views inside the search bar.
 */
package com.brivivel.android.app.jobs.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilteredListFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.Empty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.fasterxml.jackson.databind.JsonNode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the activities and fragments on the JVM, so screens are started and results
 * handed back by hand through Program and Robolectric shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * DEMO signs in every test, and MARCO is the other side of the seeded conversations. Both keys
     * are also used for profile settings in the backend state.
     */
    private static final String DEMO = "demo@brivivel.example";
    private static final String MARCO = "marco@brivivel.example";
    /**
     * SUMMIT is the hub passed to every login, and its seeded attendees fill the lists below.
     */
    private static final String SUMMIT = "ev-summit";

    /**
     * Covers default ordering, switching to surname ordering through the sort dialog, and
     * free-text search on a separate screen.
     */
    @Test
    public void attendeeListSortAndSearch() {
        // Try-with-resources closes the Program even when an assertion fails, so one test's state
        // does not leak into the next.
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            // follow yields the activity that the content switch opened, so the fragment lookup
            // that follows runs against the new screen.
            Activity people = Program.follow(summit);
            AttendeeFragment list = Program.fragment(people, AttendeeFragment.class);
            RecyclerView rv = list.getView().findViewById(R.id.recycler_view);

            // The await waits for the last name in first-name order, so by then the whole seeded
            // list should be bound.
            Program.await(10000, () -> Program.listTexts(rv).contains("Yuki Tanaka"));
            List<String> shown = Program.listTexts(rv);
            // indexOf returns -1 for a missing row, so the chain only passes when the first name
            // is present and the three rows appear in the expected order. For example, if the
            // first row were missing, -1 < anything would pass without the final >= 0 check.
            assertTrue(shown.toString(), shown.indexOf("Dana Silva") < shown.indexOf("Marco Rossi")
                    && shown.indexOf("Marco Rossi") < shown.indexOf("Yuki Tanaka") && shown.indexOf("Dana Silva") >= 0);
            // A profile that was created in advance but not yet joined must not show up among
            // attendees.
            assertFalse("a precreated profile is listed", shown.contains("Invited Guest"));

            people.findViewById(R.id.sort_by).performClick();
            Program.await(2000, () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // -1 means the option was not found, and the loop matches the option by its localized
            // label instead of a fixed position.
            int lastName = -1;
            for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
                if (people.getString(R.string.sort_by_last_name).equals(dialog.getListView().getAdapter().getItem(i).toString())) {
                    lastName = i;
                }
            }
            assertTrue("no last-name sorting offered", lastName >= 0);
            // Passing null as the view is enough, because the position and id both pick the
            // surname entry.
            dialog.getListView().performItemClick(null, lastName, lastName);
            // The >= 0 guard keeps a missing row, with index -1, from satisfying the comparison
            // while the list is still rebinding.
            Program.await(10000, () -> {
                List<String> s = Program.listTexts(rv);
                return s.indexOf("Marco Rossi") >= 0 && s.indexOf("Marco Rossi") < s.indexOf("Dana Silva");
            });
            shown = Program.listTexts(rv);
            // In surname order the three seeded attendees come out in a different sequence from
            // first-name order, which shows that the sort really changed.
            assertTrue(shown.toString(), shown.indexOf("Marco Rossi") >= 0 && shown.indexOf("Marco Rossi") < shown.indexOf("Dana Silva")
                    && shown.indexOf("Dana Silva") < shown.indexOf("Yuki Tanaka"));

            // Search opens a new activity, which holds a filtered-list fragment instead of the
            // main list.
            people.findViewById(R.id.search).performClick();
            Activity search = Program.follow(people);
            AttendeeFilteredListFragment results = Program.fragment(search, AttendeeFilteredListFragment.class);
            // The query is typed in lowercase, so the later match shows that search ignores case.
            firstEditText(search.findViewById(R.id.search_view)).setText("yuki");
            RecyclerView found = results.getView().findViewById(R.id.recycler_view);
            // Both conditions are waited for because the results list can briefly show unfiltered
            // rows before the query applies.
            Program.await(10000, () -> {
                List<String> s = Program.listTexts(found);
                return s.contains("Yuki Tanaka") && !s.contains("Marco Rossi");
            });
            shown = Program.listTexts(found);
            assertTrue(shown.toString(), shown.contains("Yuki Tanaka"));
            assertFalse(shown.toString(), shown.contains("Marco Rossi") || shown.contains("Dana Silva"));
        }
    }

    /**
     * Picks two interest tags on the filter screen, returns them as an activity result, and checks
     * that the search results narrow.
     */
    @Test
    public void attendeeFilter() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Activity people = Program.follow(summit);
            RecyclerView all = Program.fragment(people, AttendeeFragment.class).getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(all).contains("Yuki Tanaka"));
            people.findViewById(R.id.search).performClick();
            Activity search = Program.follow(people);
            AttendeeFilteredListFragment results = Program.fragment(search, AttendeeFilteredListFragment.class);
            RecyclerView found = results.getView().findViewById(R.id.recycler_view);
            // The full results are waited for first, so that a row disappearing later proves the
            // filter worked and not that loading was slow.
            Program.await(10000, () -> Program.listTexts(found).contains("Dana Silva"));

            // The filter button is found by its position in the search view, because the test
            // reaches it through filterButton below and not by id.
            View filterButton = filterButton(search.findViewById(R.id.search_view));
            filterButton.performClick();
            // nextStarted only captures the intent the search screen fired within 5000 ms. launch
            // then has to start it by hand.
            Intent filterIntent = Program.nextStarted(search, 5000);
            Activity filter = Program.launch(filterIntent);
            AttendeeFilterFragment filterScreen = Program.fragment(filter, AttendeeFilterFragment.class);
            View interests = filterScreen.getView().findViewById(R.id.interests_layout);
            assertTrue(Program.texts(interests).toString(), Program.texts(interests).contains("Development"));
            // Each click selects an interest by its visible label inside the interests layout.
            Program.click(interests, "Development");
            Program.click(interests, "UX");
            // Apply finishes the filter activity, and the chosen filter travels back in its result
            // intent.
            filterScreen.getView().findViewById(R.id.apply_button).performClick();
            assertTrue(filter.isFinishing());
            Intent chosen = shadowOf(filter).getResultIntent();
            // The selected tags come back as ids, not labels: Development maps to tag-dev and UX
            // maps to tag-ux.
            List<String> tags = chosen.<AttendeeFilter>getParcelableExtra(AttendeeFilterFragment.RESULT_FILTER).tags();
            assertTrue(tags.toString(), tags.contains("tag-dev") && tags.contains("tag-ux"));
            // Robolectric does not pass results between activities by itself, so the filter's
            // RESULT_OK intent is delivered to the search screen here.
            shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, chosen);

            // The list shrinking is the signal that the search screen applied the returned filter.
            Program.await(10000, () -> !Program.listTexts(found).contains("Dana Silva"));
            List<String> shown = Program.listTexts(found);
            assertTrue(shown.toString(), shown.contains("Marco Rossi") && shown.contains("Yuki Tanaka"));
            assertFalse(shown.toString(), shown.contains("Dana Silva"));
        }
    }

    /**
     * Opens MARCO's profile directly by attendee id, then checks its content, the bookmark, vCard
     * sharing, and the path into a private chat.
     */
    @Test
    public void attendeeProfile() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create("at-pr-marco"));
            Activity profile = Program.follow(summit);
            AttendeeProfileFragment f = Program.fragment(profile, AttendeeProfileFragment.class);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            // The await waits for a text from the profile's activity section, which should be
            // among the last items to bind.
            Program.await(10000, () -> Program.listTexts(rv).contains("Setting up the expo hall"));
            List<String> shown = Program.listTexts(rv);
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
            // The whole joined list is searched because this text sits inside a longer row string,
            // not as a row of its own.
            assertTrue(shown.toString(), shown.toString().contains("Stackhouse"));
            assertTrue(shown.toString(), shown.contains("Likes APIs."));

            View bookmark = profile.findViewById(R.id.menu_bookmarks);
            bookmark.performClick();
            // The bookmark is saved as a backend briefcase entry whose text contains the attendee
            // id.
            Program.await(10000, () -> p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.toString().contains("at-pr-marco")));
            assertTrue(p.backend.state().briefcases().toString(), p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.toString().contains("at-pr-marco")));

            profile.findViewById(R.id.menu_vcard).performClick();
            Intent vcard = Program.nextStarted(profile, 3000);
            // String.valueOf keeps a null intent printable in the failure message, and the extras
            // must carry the attendee's name.
            assertTrue(String.valueOf(vcard), vcard != null && String.valueOf(vcard.getExtras()).contains("Marco Rossi"));

            Program.listTexts(rv);
            // The private message button lives inside a profile row, so it is looked up in the
            // recycler view.
            rv.findViewById(R.id.private_message).performClick();
            Activity chat = Program.follow(profile);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            // The chat screen takes its title from the attendee it was opened for.
            assertEquals("Marco Rossi", c.getTitle(chat));
        }
    }

    /**
     * A refresh that fails while offline must still end its spinner, and a refresh after
     * reconnecting must finish and keep the profile content.
     */
    @Test
    public void aProfileRefreshesAgainAfterARefreshFailed() throws Exception {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create("at-pr-marco"));
            AttendeeProfileFragment f = Program.fragment(Program.follow(summit), AttendeeProfileFragment.class);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(rv).contains("Likes APIs."));
            SwipeRefreshLayout swipe = f.getView().findViewById(R.id.swipe_layout);

            p.disconnect();
            Program.pullToRefresh(swipe);
            // await returns whether the condition became true before the timeout, so a spinner
            // that never stops fails here with the message.
            assertTrue("the failed refresh never ended", Program.await(10000, () -> !swipe.isRefreshing()));
            // Reconnecting before the second pull means that refresh can reach the backend.
            p.reconnect();
            Program.pullToRefresh(swipe);
            assertTrue("the next refresh never ended", Program.await(10000, () -> !swipe.isRefreshing()));
            // The profile text survives both the failed refresh and the later one.
            assertTrue(Program.listTexts(rv).toString(), Program.listTexts(rv).contains("Likes APIs."));
        }
    }

    @Test
    public void leaderboard() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // People reads the hub's settings once, as it opens: wait until the drawer's footer shows they arrived
            assertTrue(Program.await(10000, () -> summit.findViewById(R.id.text_powered_by_brivivel).getVisibility() == View.VISIBLE));
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Activity people = Program.follow(summit);
            Program.fragment(people, AttendeeFragment.class);
            people.findViewById(R.id.leaderboard_header).performClick();
            LeaderboardFragment board = Program.fragment(people, LeaderboardFragment.class);
            RecyclerView rv = board.getView().findViewById(R.id.recycler_view);
            // The leaderboard opens inside the same people activity as a fragment swap, so no
            // follow is needed.
            Program.await(10000, () -> Program.listTexts(rv).contains("Marco Rossi"));
            List<String> shown = Program.listTexts(rv);
            // ranked by points: Marco (a photo, a reply, a like) before Dana before Yuki
            assertTrue(shown.toString(), shown.indexOf("Marco Rossi") < shown.indexOf("Dana Silva")
                    && shown.indexOf("Dana Silva") < shown.indexOf("Yuki Tanaka"));
            // The points label is matched as an exact row text, for example "9 rating points".
            assertTrue(shown.toString(), shown.contains("9 rating points"));
            // isShown is false when the view or any ancestor is hidden, so a retry inside a hidden
            // error row passes.
            assertFalse("the hidden error row leaves its retry", board.getView().findViewById(R.id.retry).isShown());
        }
    }

    /**
     * Typing @ in the post editor brings up a mentions fragment, and its own field narrows
     * suggestions by prefix.
     */
    @Test
    public void mentionsTypeahead() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            // A fragment instance is handed in directly here instead of a content type with
            // params.
            summit.switchContent(com.brivivel.android.app.fragments.create_post.SendMessageFragment.newInstance(null));
            Activity compose = Program.follow(summit);
            com.brivivel.android.app.fragments.create_post.SendMessageFragment post =
                    Program.fragment(compose, com.brivivel.android.app.fragments.create_post.SendMessageFragment.class);
            ((EditText) post.getView().findViewById(R.id.message_edit_text)).setText("@");
            com.brivivel.android.app.fragments.MentionsFragment mentions =
                    Program.fragment(compose, com.brivivel.android.app.fragments.MentionsFragment.class);
            ((EditText) mentions.getView().findViewById(R.id.mention)).setText("@Mar");
            RecyclerView rv = mentions.getView().findViewById(R.id.recycler_view);
            // With the prefix @Mar, a suggestion whose name does not start with it must not be
            // listed.
            Program.await(10000, () -> Program.listTexts(rv).contains("Marco Rossi"));
            List<String> shown = Program.listTexts(rv);
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
            assertFalse(shown.toString(), shown.contains("Yuki Tanaka"));
        }
    }

    /**
     * On the user's own profile the screen reports isMe, hides private messaging, and offers
     * settings.
     */
    @Test
    public void myAttendeeRecord() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create("at-pr-demo"));
            Activity profile = Program.follow(summit);
            AttendeeProfileFragment f = Program.fragment(profile, AttendeeProfileFragment.class);
            // A one-element array lets the subscribe lambda store the emitted value. It stays null
            // if nothing is emitted, and the later assertEquals then fails.
            Boolean[] me = new Boolean[1];
            f.isMe().subscribe(v -> me[0] = v);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(rv).contains("Dana Silva"));
            List<String> shown = Program.listTexts(rv);
            assertEquals(Boolean.TRUE, me[0]);
            assertTrue(shown.toString(), shown.contains("Runs the demo hub."));
            Program.listTexts(rv);
            // Messaging yourself is not offered, so the row's button is GONE.
            assertEquals(View.GONE, rv.findViewById(R.id.private_message).getVisibility());

            androidx.appcompat.widget.Toolbar toolbar = f.getView().findViewById(R.id.toolbar);
            assertTrue(toolbar.getMenu().findItem(R.id.menu_settings).isVisible());
            // performIdentifierAction runs the toolbar's handler for the settings item without a
            // real tap.
            toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0);
            Program.fragment(Program.follow(profile), AppSettingsFragment.class);
        }
    }

    /**
     * A message seeded before login should appear in the conversation list together with its
     * sender.
     */
    @Test
    public void conversationList() {
        try (Program p = new Program()) {
            // Seeding before startLoggedIn puts the conversation on the backend before the app
            // first loads its data.
            p.backend.state().addMessage(MARCO, DEMO, "See you at the keynote?");
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            ConversationsFragment f = Program.fragment(conversations, ConversationsFragment.class);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(rv).contains("See you at the keynote?"));
            List<String> shown = Program.listTexts(rv);
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
        }
    }

    /**
     * Sends a reply in a chat thread, then clears and blocks it, and checks what reached the
     * backend at each step.
     */
    @Test
    public void chatThreadSendBlockClear() {
        try (Program p = new Program()) {
            p.backend.state().addMessage(MARCO, DEMO, "See you at the keynote?");
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            RecyclerView list = Program.fragment(conversations, ConversationsFragment.class).getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(list).contains("Marco Rossi"));
            // Only one conversation is seeded, so the first child is that conversation.
            list.getChildAt(0).performClick();
            Activity chat = Program.follow(conversations);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            RecyclerView thread = c.getView().findViewById(R.id.recycler_view);

            ((EditText) c.getView().findViewById(R.id.message_edit_text)).setText("Yes, front row!");
            // After tapping send, the message is first shown as pending, and the backend has it
            // only once the wait below sees it.
            c.getView().findViewById(R.id.send_message).performClick();
            // the pending message is sent once the thread shows it
            Program.await(10000, () -> Program.listTexts(thread) != null
                    && p.backend.state().messages().stream().anyMatch(m -> m.path("text").asText().equals("Yes, front row!")));
            // The last stored message is the reply, since the seeded message was added earlier.
            JsonNode sent = p.backend.state().messages().get(p.backend.state().messages().size() - 1);
            assertEquals("Yes, front row!", sent.path("text").asText());
            // Sender and recipient are stored as profile-and-device style identifiers, not as the
            // login keys.
            assertEquals("pr-demo@bd-demo", sent.path("from").asText());
            assertEquals("pr-marco@bd-marco", sent.path("to").asText());
            // once delivered, the next chat.fetch brings the message into the thread's history
            Program.await(10000, () -> {
                List<String> t = Program.listTexts(thread);
                return t.contains("Yes, front row!") && !t.contains("Delivered") && !t.contains("Sending…");
            });
            // The thread is read once more after the wait so that later steps start from a settled
            // list.
            List<String> shown = Program.listTexts(thread);

            // Menu actions are fed straight to onOptionsItemSelected with a RoboMenuItem, so the
            // toolbar menu is bypassed.
            c.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
            Program.await(10000, () -> !Program.listTexts(thread).contains("Yes, front row!"));
            assertFalse(Program.listTexts(thread).contains("Yes, front row!"));

            // Blocking hides the message bar and stores a chat:block briefcase entry.
            c.onOptionsItemSelected(new RoboMenuItem(R.id.action_block));
            // The UI change and the backend record are awaited together, because they land at
            // different times.
            Program.await(10000, () -> c.getView().findViewById(R.id.message_layout).getVisibility() == View.GONE
                    && p.backend.state().briefcases().stream().anyMatch(b -> b.path("type").asText().equals("chat:block")));
            assertEquals(View.GONE, c.getView().findViewById(R.id.message_layout).getVisibility());
            // Once the bar is GONE its field is no longer shown either.
            assertFalse("the hidden message bar leaves its field", c.getView().findViewById(R.id.message_edit_text).isShown());
            assertTrue(p.backend.state().briefcases().stream().anyMatch(b -> b.path("type").asText().equals("chat:block")
                    && b.path("attrs").path("profileId").asText().equals("pr-marco")));
            // The earlier clear also leaves a briefcase entry, whose type is matched only for
            // containing "clear".
            assertTrue(p.backend.state().briefcases().toString(), p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.path("type").asText().contains("clear")));
        }
    }

    /**
     * When the recipient has turned messaging off, a send is refused in the thread, the input is
     * hidden, and cancelling the failed message removes it.
     */
    @Test
    public void messageToAnAttendeeWhoDisabledMessagingIsRefused() {
        try (Program p = new Program()) {
            p.backend.state().addMessage(MARCO, DEMO, "Ping me later");
            // The setting is stored as the string "true", the same form that disableMessaging
            // reads back.
            p.backend.state().setProfileSetting(MARCO, "disable_messaging", "true");
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            RecyclerView list = Program.fragment(conversations, ConversationsFragment.class).getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(list).contains("Marco Rossi"));
            list.getChildAt(0).performClick();
            Activity chat = Program.follow(conversations);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            RecyclerView thread = c.getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> Program.listTexts(thread).contains("Ping me later"));

            ((EditText) c.getView().findViewById(R.id.message_edit_text)).setText("Are you there?");
            c.getView().findViewById(R.id.send_message).performClick();
            Program.await(10000, () -> Program.listTexts(thread).contains("Marco Rossi disabled private messages"));
            List<String> shown = Program.listTexts(thread);
            assertTrue(shown.toString(), shown.contains("Marco Rossi disabled private messages"));
            assertEquals(View.GONE, c.getView().findViewById(R.id.message_layout).getVisibility());
            // Only the seeded message is stored, so the refused send never reached the backend's
            // messages.
            assertEquals(1, p.backend.state().messages().size());

            // the refused message offers Retry and Cancel: cancelled, it leaves the thread
            Program.await(10000, () -> Program.listTexts(thread).contains("Not delivered"));
            // Tapping the undelivered message opens its Retry and Cancel popup.
            Program.click(thread, "Are you there?");
            PopupWindow[] popup = new PopupWindow[1];
            // The assignment inside the condition keeps the popup it found, so the click below can
            // use it.
            Program.await(5000, () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
            Program.click(popup[0].getContentView(), "Cancel");
            // Both the message and any Canceled status must be gone before the test checks the
            // thread.
            Program.await(10000, () -> {
                List<String> t = Program.listTexts(thread);
                return !t.contains("Are you there?") && !t.contains("Canceled");
            });
            shown = Program.listTexts(thread);
            assertFalse(shown.toString(), shown.contains("Are you there?") || shown.contains("Canceled"));
        }
    }

    /**
     * Turning off the private messages switch stores disable_messaging as "true" in the user's
     * backend profile settings.
     */
    @Test
    public void disableMessaging() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn(DEMO, "demo1234", SUMMIT);
            summit.contentSwitcher().switchContent(ContentTypes.APP_SETTINGS, Empty.create());
            Activity settings = Program.follow(summit);
            AppSettingsFragment f = Program.fragment(settings, AppSettingsFragment.class);
            CompoundButton messages = f.getView().findViewById(R.id.private_messages_switch);
            assertTrue("messages start enabled", messages.isChecked());
            // setChecked fires the switch's change listener just as a tap would.
            messages.setChecked(false);
            Program.await(10000, () -> "true".equals(p.backend.state().profileSetting(DEMO, "disable_messaging")));
            assertEquals("true", p.backend.state().profileSetting(DEMO, "disable_messaging"));
        }
    }

    /**
     * Depth-first, pre-order search that returns the view itself when it is an EditText, otherwise
     * the first one among its descendants, or null if there is none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Children are searched in index order, and the first hit ends the search at once.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) view).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    // FilterSearchView adds its filter button last to its search field
    private static View filterButton(View searchView) {
        // The cast throws if the view is not a ViewGroup.
        ViewGroup group = (ViewGroup) searchView;
        // The last child is taken. For a group with 4 children that is index 3, while an empty
        // group gives index -1, for which ViewGroup.getChildAt returns null.
        return group.getChildAt(group.getChildCount() - 1);
    }
}
