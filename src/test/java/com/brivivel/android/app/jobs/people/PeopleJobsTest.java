package com.brivivel.android.app.jobs.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.attendees.AttendeeFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.fragments.attendees.LeaderboardFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.fasterxml.jackson.databind.JsonNode;
import org.robolectric.fakes.RoboMenuItem;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 47-55: attendees and private messages inside the summit, for the logged-in demo user. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    @Test
    public void attendeeListSortAndSearch() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Activity people = Program.follow(summit);
            AttendeeFragment list = Program.fragment(people, AttendeeFragment.class);
            RecyclerView rv = list.getView().findViewById(R.id.recycler_view);

            List<String> shown = People.awaitList(rv, "Yuki Tanaka");
            assertTrue(shown.toString(), shown.indexOf("Dana Silva") < shown.indexOf("Marco Rossi")
                    && shown.indexOf("Marco Rossi") < shown.indexOf("Yuki Tanaka") && shown.indexOf("Dana Silva") >= 0);
            assertFalse("a precreated profile is listed", shown.contains("Invited Guest"));

            // sort by last name: Rossi, Silva, Tanaka
            people.findViewById(R.id.sort_by).performClick();
            Program.await(2000, () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            int lastName = -1;
            for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
                if (people.getString(R.string.sort_by_last_name).equals(dialog.getListView().getAdapter().getItem(i).toString())) {
                    lastName = i;
                }
            }
            assertTrue("no last-name sorting offered", lastName >= 0);
            dialog.getListView().performItemClick(null, lastName, lastName);
            Program.await(10000, () -> {
                List<String> s = People.listTexts(rv);
                return s.indexOf("Marco Rossi") >= 0 && s.indexOf("Marco Rossi") < s.indexOf("Dana Silva");
            });
            shown = People.listTexts(rv);
            assertTrue(shown.toString(), shown.indexOf("Marco Rossi") >= 0 && shown.indexOf("Marco Rossi") < shown.indexOf("Dana Silva")
                    && shown.indexOf("Dana Silva") < shown.indexOf("Yuki Tanaka"));

            // search
            people.findViewById(R.id.search).performClick();
            Activity search = Program.follow(people);
            AttendeeFilteredListFragment results = Program.fragment(search, AttendeeFilteredListFragment.class);
            People.firstEditText(search.findViewById(R.id.search_view)).setText("yuki");
            RecyclerView found = results.getView().findViewById(R.id.recycler_view);
            Program.await(10000, () -> {
                List<String> s = People.listTexts(found);
                return s.contains("Yuki Tanaka") && !s.contains("Marco Rossi");
            });
            shown = People.listTexts(found);
            assertTrue(shown.toString(), shown.contains("Yuki Tanaka"));
            assertFalse(shown.toString(), shown.contains("Marco Rossi") || shown.contains("Dana Silva"));
        }
    }

    @Test
    public void attendeeFilter() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Activity people = Program.follow(summit);
            RecyclerView all = Program.fragment(people, AttendeeFragment.class).getView().findViewById(R.id.recycler_view);
            People.awaitList(all, "Yuki Tanaka");
            people.findViewById(R.id.search).performClick();
            Activity search = Program.follow(people);
            AttendeeFilteredListFragment results = Program.fragment(search, AttendeeFilteredListFragment.class);
            RecyclerView found = results.getView().findViewById(R.id.recycler_view);
            People.awaitList(found, "Dana Silva");

            // the filter button of the search field opens the filter screen
            View filterButton = People.filterButton(search.findViewById(R.id.search_view));
            filterButton.performClick();
            Intent filterIntent = Program.nextStarted(search, 5000);
            Activity filter = Program.launch(filterIntent);
            AttendeeFilterFragment filterScreen = Program.fragment(filter, AttendeeFilterFragment.class);
            ViewGroupTexts interests = new ViewGroupTexts(filterScreen.getView().findViewById(R.id.interests_layout));
            assertTrue(interests.texts().toString(), interests.texts().contains("Development"));
            interests.click("Development");
            filterScreen.getView().findViewById(R.id.apply_button).performClick();
            assertTrue(filter.isFinishing());
            shadowOf(search).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());

            Program.await(10000, () -> !People.listTexts(found).contains("Dana Silva"));
            List<String> shown = People.listTexts(found);
            assertTrue(shown.toString(), shown.contains("Marco Rossi") && shown.contains("Yuki Tanaka"));
            assertFalse(shown.toString(), shown.contains("Dana Silva"));
        }
    }

    @Test
    public void attendeeProfile() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create("at-pr-marco"));
            Activity profile = Program.follow(summit);
            AttendeeProfileFragment f = Program.fragment(profile, AttendeeProfileFragment.class);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            List<String> shown = People.awaitList(rv, "Setting up the expo hall");
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
            assertTrue(shown.toString(), shown.toString().contains("Stackhouse"));
            assertTrue(shown.toString(), shown.contains("Likes APIs."));

            // follow: a bookmark briefcase for Marco
            View bookmark = profile.findViewById(R.id.menu_bookmarks);
            bookmark.performClick();
            Program.await(10000, () -> p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.toString().contains("at-pr-marco")));
            assertTrue(p.backend.state().briefcases().toString(), p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.toString().contains("at-pr-marco")));

            // vCard: a contact for the address book
            profile.findViewById(R.id.menu_vcard).performClick();
            Intent vcard = Program.nextStarted(profile, 3000);
            assertTrue(String.valueOf(vcard), vcard != null && String.valueOf(vcard.getExtras()).contains("Marco Rossi"));

            // message: the private chat with Marco
            People.listTexts(rv);
            rv.findViewById(R.id.private_message).performClick();
            Activity chat = Program.follow(profile);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            assertEquals("Marco Rossi", c.getTitle(chat));
        }
    }

    @Test
    public void leaderboard() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE_LIST, Empty.create());
            Activity people = Program.follow(summit);
            Program.fragment(people, AttendeeFragment.class);
            people.findViewById(R.id.leaderboard_header).performClick();
            LeaderboardFragment board = Program.fragment(people, LeaderboardFragment.class);
            RecyclerView rv = board.getView().findViewById(R.id.recycler_view);
            List<String> shown = People.awaitList(rv, "Marco Rossi");
            // ranked by points: Marco (a photo, a reply, a like) before Dana before Yuki
            assertTrue(shown.toString(), shown.indexOf("Marco Rossi") < shown.indexOf("Dana Silva")
                    && shown.indexOf("Dana Silva") < shown.indexOf("Yuki Tanaka"));
            assertTrue(shown.toString(), shown.contains("9 rating points"));
        }
    }

    @Test
    public void mentionsTypeahead() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.switchContent(com.brivivel.android.app.fragments.create_post.SendMessageFragment.newInstance(null));
            Activity compose = Program.follow(summit);
            com.brivivel.android.app.fragments.create_post.SendMessageFragment post =
                    Program.fragment(compose, com.brivivel.android.app.fragments.create_post.SendMessageFragment.class);
            ((EditText) post.getView().findViewById(R.id.message_edit_text)).setText("@");
            com.brivivel.android.app.fragments.MentionsFragment mentions =
                    Program.fragment(compose, com.brivivel.android.app.fragments.MentionsFragment.class);
            ((EditText) mentions.getView().findViewById(R.id.mention)).setText("@Mar");
            RecyclerView rv = mentions.getView().findViewById(R.id.recycler_view);
            List<String> shown = People.awaitList(rv, "Marco Rossi");
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
            assertFalse(shown.toString(), shown.contains("Yuki Tanaka"));
        }
    }

    @Test
    public void myAttendeeRecord() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create("at-pr-demo"));
            Activity profile = Program.follow(summit);
            AttendeeProfileFragment f = Program.fragment(profile, AttendeeProfileFragment.class);
            Boolean[] me = new Boolean[1];
            f.isMe().subscribe(v -> me[0] = v);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            List<String> shown = People.awaitList(rv, "Dana Silva");
            assertEquals(Boolean.TRUE, me[0]);
            assertTrue(shown.toString(), shown.contains("Runs the demo hub."));
            People.listTexts(rv);
            assertEquals(View.GONE, rv.findViewById(R.id.private_message).getVisibility());

            // the toolbar's menu of one's own profile: Settings opens the app's settings
            androidx.appcompat.widget.Toolbar toolbar = f.getView().findViewById(R.id.toolbar);
            assertTrue(toolbar.getMenu().findItem(R.id.menu_settings).isVisible());
            toolbar.getMenu().performIdentifierAction(R.id.menu_settings, 0);
            Program.fragment(Program.follow(profile), AppSettingsFragment.class);
        }
    }

    @Test
    public void conversationList() {
        try (Program p = new Program()) {
            p.backend.state().addMessage(People.MARCO, People.DEMO, "See you at the keynote?");
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            ConversationsFragment f = Program.fragment(conversations, ConversationsFragment.class);
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            List<String> shown = People.awaitList(rv, "See you at the keynote?");
            assertTrue(shown.toString(), shown.contains("Marco Rossi"));
        }
    }

    @Test
    public void chatThreadSendBlockClear() {
        try (Program p = new Program()) {
            p.backend.state().addMessage(People.MARCO, People.DEMO, "See you at the keynote?");
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            RecyclerView list = Program.fragment(conversations, ConversationsFragment.class).getView().findViewById(R.id.recycler_view);
            People.awaitList(list, "Marco Rossi");
            list.getChildAt(0).performClick();
            Activity chat = Program.follow(conversations);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            RecyclerView thread = c.getView().findViewById(R.id.recycler_view);

            ((EditText) c.getView().findViewById(R.id.message_edit_text)).setText("Yes, front row!");
            c.getView().findViewById(R.id.send_message).performClick();
            // the pending message is sent once the thread shows it
            Program.await(10000, () -> People.listTexts(thread) != null
                    && p.backend.state().messages().stream().anyMatch(m -> m.path("text").asText().equals("Yes, front row!")));
            JsonNode sent = p.backend.state().messages().get(p.backend.state().messages().size() - 1);
            assertEquals("Yes, front row!", sent.path("text").asText());
            assertEquals("pr-demo@bd-demo", sent.path("from").asText());
            assertEquals("pr-marco@bd-marco", sent.path("to").asText());
            // once delivered, the next chat.fetch brings the message into the thread's history
            Program.await(10000, () -> {
                List<String> t = People.listTexts(thread);
                return t.contains("Yes, front row!") && !t.contains("Delivered") && !t.contains("Sending…");
            });
            List<String> shown = People.listTexts(thread);

            // clear: the thread empties, a clear briefcase is saved
            c.onOptionsItemSelected(new RoboMenuItem(R.id.action_clear));
            Program.await(10000, () -> !People.listTexts(thread).contains("Yes, front row!"));
            assertFalse(People.listTexts(thread).contains("Yes, front row!"));

            // block: the input goes away and the block is saved for Marco
            c.onOptionsItemSelected(new RoboMenuItem(R.id.action_block));
            Program.await(10000, () -> c.getView().findViewById(R.id.message_layout).getVisibility() == View.GONE
                    && p.backend.state().briefcases().stream().anyMatch(b -> b.path("type").asText().equals("chat:block")));
            assertEquals(View.GONE, c.getView().findViewById(R.id.message_layout).getVisibility());
            assertTrue(p.backend.state().briefcases().stream().anyMatch(b -> b.path("type").asText().equals("chat:block")
                    && b.path("attrs").path("profileId").asText().equals("pr-marco")));
            assertTrue(p.backend.state().briefcases().toString(), p.backend.state().briefcases().stream()
                    .anyMatch(b -> b.path("type").asText().contains("clear")));
        }
    }

    @Test
    public void messageToAnAttendeeWhoDisabledMessagingIsRefused() {
        try (Program p = new Program()) {
            p.backend.state().addMessage(People.MARCO, People.DEMO, "Ping me later");
            p.backend.state().setProfileSetting(People.MARCO, "disable_messaging", "true");
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.CONVERSATIONS, Empty.create());
            Activity conversations = Program.follow(summit);
            RecyclerView list = Program.fragment(conversations, ConversationsFragment.class).getView().findViewById(R.id.recycler_view);
            People.awaitList(list, "Marco Rossi");
            list.getChildAt(0).performClick();
            Activity chat = Program.follow(conversations);
            ChatFragment c = Program.fragment(chat, ChatFragment.class);
            RecyclerView thread = c.getView().findViewById(R.id.recycler_view);
            People.awaitList(thread, "Ping me later");

            ((EditText) c.getView().findViewById(R.id.message_edit_text)).setText("Are you there?");
            c.getView().findViewById(R.id.send_message).performClick();
            List<String> shown = People.awaitList(thread, "Marco Rossi disabled private messages");
            assertTrue(shown.toString(), shown.contains("Marco Rossi disabled private messages"));
            assertEquals(View.GONE, c.getView().findViewById(R.id.message_layout).getVisibility());
            assertEquals(1, p.backend.state().messages().size());
        }
    }

    @Test
    public void disableMessaging() {
        try (Program p = new Program()) {
            MainActivity summit = People.summit(p);
            summit.contentSwitcher().switchContent(ContentTypes.APP_SETTINGS, Empty.create());
            Activity settings = Program.follow(summit);
            AppSettingsFragment f = Program.fragment(settings, AppSettingsFragment.class);
            CompoundButton messages = f.getView().findViewById(R.id.private_messages_switch);
            assertTrue("messages start enabled", messages.isChecked());
            messages.setChecked(false);
            Program.await(10000, () -> "true".equals(p.backend.state().profileSetting(People.DEMO, "disable_messaging")));
            assertEquals("true", p.backend.state().profileSetting(People.DEMO, "disable_messaging"));
        }
    }

    /** The checkable texts of a view group (the filter's interests). */
    static final class ViewGroupTexts {
        final android.view.ViewGroup group;

        ViewGroupTexts(android.view.ViewGroup group) {
            this.group = group;
        }

        List<String> texts() {
            return Program.texts(group);
        }

        void click(String text) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                    child.performClick();
                    return;
                }
            }
            throw new AssertionError("no " + text);
        }
    }
}
