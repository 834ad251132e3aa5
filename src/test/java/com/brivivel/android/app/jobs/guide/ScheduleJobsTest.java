/*
 * Exercises the summit's Schedule feature end to end against the test backend. It covers reminders
 * set from a row's bell or from the session details, with the alarm, the notification and its tap;
 * star ratings and written reviews; track filters, search and day tabs; favorites when the
 * schedule is not personalized; a reminder synced from another login; and the sign-up prompt when
 * rating while signed out. Saved items are read back through briefcase, which scans the backend's
 * stored briefcases. row climbs from a text to its list row so that the row's check_icon can be
 * clicked or inspected. Some tests move the schedule days relative to today before starting.
 */
package com.brivivel.android.app.jobs.guide;

import static com.brivivel.android.app.Program.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.receivers.ReminderReceiver;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class ScheduleJobsTest {

    /**
     * Returns the first stored briefcase whose type matches and whose attrs field named by
     * targetKey equals targetId, or null when none does. path() yields missing nodes instead of
     * null, so a briefcase lacking type or attrs simply fails to match rather than throwing. For
     * example, briefcase(p, "schedule", "session", "s-keynote") finds the item whose attrs.session
     * is s-keynote.
     */
    private static JsonNode briefcase(Program p, String type, String targetKey, String targetId) {
        for (JsonNode b : p.backend.state().briefcases()) {
            if (type.equals(b.path("type").asText()) && targetId.equals(b.path("attrs").path(targetKey).asText())) {
                return b;
            }
        }
        return null;
    }

    /**
     * Finds the view showing the text and asserts that it exists. It then climbs parents until the
     * next parent is a RecyclerView, so the result is the whole row as the list holds it; callers
     * look up check_icon within that row.
     */
    private static View row(View root, String text) {
        View view = Program.viewWithText(root, text);
        assertNotNull("no " + text + " in " + Program.texts(root), view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void reminderOnAScheduleRowIsSavedAndScheduled() {
        try (Program p = new Program()) {
            // the summit is a month ahead, so a reminder before the keynote lies in the future
            LocalDate start = LocalDate.now().plusDays(30);
            // Both days are moved, with day-2 one day after day-1, so the two-day schedule stays
            // consecutive from the new start.
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-1", start);
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-2", start.plusDays(1));
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            View screen = Guide.content(schedule);
            assertShows(screen, "Opening keynote");
            // The row's check_icon is the bell; clicking it opens a dialog of reminder lengths,
            // which is read below as the latest dialog.
            ImageView bell = row(screen, "Opening keynote").findViewById(R.id.check_icon);
            bell.performClick();
            // The condition is never true, so this call only lets the await limit pass before the
            // dialog is read.
            Program.await(200, () -> false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull("no reminder choice", dialog);
            ListView choices = ((AlertDialog) dialog).getListView();
            // Choosing 30 m must store a schedule briefcase with reminder 30 and event set to the
            // summit, and then switch the bell to the 30-minute drawable.
            Program.click(choices, "30 m");
            assertTrue("no schedule briefcase saved: " + p.backend.state().briefcases(),
                    Program.await(10000, () -> briefcase(p, "schedule", "session", "s-keynote") != null));
            JsonNode saved = briefcase(p, "schedule", "session", "s-keynote");
            assertEquals(30, saved.path("attrs").path("reminder").asInt());
            assertEquals(Guide.SUMMIT, saved.path("attrs").path("event").asText());
            assertTrue(Program.await(5000, () -> Shadows.shadowOf(row(screen, "Opening keynote")
                    .<ImageView>findViewById(R.id.check_icon).getDrawable()).getCreatedFromResId() == R.drawable.ic_reminder_30_fl));
            // 30 minutes before the keynote, 9:00 in Lisbon
            AlarmManager alarms = (AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE);
            assertTrue("no reminder alarm", Program.await(5000,
                    () -> Shadows.shadowOf(alarms).peekNextScheduledAlarm() != null));
            ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf(alarms).peekNextScheduledAlarm();
            // toInstant turns the Lisbon wall time of 08:30 on the start day into an epoch
            // instant, so the expected value does not depend on the device's default zone.
            assertEquals(ZonedDateTime.of(start.atTime(8, 30), ZoneId.of("Europe/Lisbon")).toInstant().toEpochMilli(),
                    alarm.triggerAtTime);
            // The alarm's PendingIntent carries the saved intent. Its session_id and target
            // receiver are checked, and it is then handed straight to a new ReminderReceiver
            // rather than waiting for the alarm to fire.
            Intent reminder = Shadows.shadowOf(alarm.operation).getSavedIntent();
            assertEquals("s-keynote", reminder.getStringExtra("session_id"));
            assertEquals(ReminderReceiver.class.getName(), reminder.getComponent().getClassName());
            new ReminderReceiver().onReceive(schedule.getApplicationContext(), reminder);
            NotificationManager notifications = (NotificationManager) schedule.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification is looked up by the tag reminder_ plus the session id, together
            // with the id 465, so each session has its own notification.
            Notification shown = Shadows.shadowOf(notifications).getNotification("reminder_s-keynote", 465);
            assertNotNull("no reminder notification", shown);
            assertEquals("Opening keynote in 30 minutes", Shadows.shadowOf(shown).getContentText().toString());
            // the lab's reminder fires next; tapping the keynote's still opens the keynote
            new ReminderReceiver().onReceive(schedule.getApplicationContext(), new Intent(reminder)
                    .putExtra("session_id", "s-apis").putExtra("session_title", "Designing event APIs"));
            // The copy built from the keynote's intent changes only session_id and session_title,
            // so a second notification appears under its own tag while the first keeps its content
            // intent.
            assertNotNull("no lab reminder notification", Shadows.shadowOf(notifications).getNotification("reminder_s-apis", 465));
            // The keynote notification's content intent is opened as a ModalEventActivity, which
            // must show the keynote's details and not those of the lab session whose reminder
            // fired later.
            Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
            Activity opened = Program.open(ModalEventActivity.class, tap);
            assertShows(Guide.content(opened), "Hall A");
            assertShows(Guide.content(opened), "Ada Moreira");
        }
    }

    @Test
    public void ratingASessionIsRecorded() {
        try (Program p = new Program()) {
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            View panel = session.findViewById(R.id.rating_layout);
            // Waits for the panel to become visible before reading its empty-state text.
            assertTrue("no rating panel", Program.await(10000, () -> panel.getVisibility() == View.VISIBLE));
            assertShows(panel, "No ratings yet. Be the first!");
            panel.performClick();
            Activity rating = Program.follow(session);
            RatingBar bar = rating.findViewById(R.id.rating_bar);
            // setRating sets 4 stars directly on the bar. Submitting must then store a rating
            // briefcase whose attrs.targetId is the keynote and whose rate is 4.
            bar.setRating(4f);
            rating.findViewById(R.id.submit_button).performClick();
            assertTrue("no rating briefcase saved: " + p.backend.state().briefcases(),
                    Program.await(10000, () -> briefcase(p, "rating", "targetId", "s-keynote") != null));
            assertEquals(4.0, briefcase(p, "rating", "targetId", "s-keynote").path("attrs").path("rate").asDouble(), 0.01);
            // After a successful submit the rating screen finishes, and the session's panel shows
            // the user's rating and a count of one.
            assertTrue("the rating screen stayed open", rating.isFinishing());
            assertShows(panel, "Your rating: 4");
            assertShows(panel, "1 rating");
        }
    }

    @Test
    public void filteringTheScheduleByTrackListsOnlyItsSessions() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            assertShows(Guide.content(schedule), "Opening keynote");
            Toolbar toolbar = schedule.findViewById(R.id.toolbar);
            // The filter item is checked for presence as well as visibility, because findItem
            // returns null while the menu has no such item.
            assertTrue("no filter button", Program.await(10000,
                    () -> toolbar.getMenu().findItem(R.id.menu_filter_item) != null
                            && toolbar.getMenu().findItem(R.id.menu_filter_item).isVisible()));
            // Triggers the toolbar action as a menu press. The intent this starts is read from the
            // schedule with nextStarted and opened by hand as a ModalActivity.
            toolbar.getMenu().performIdentifierAction(R.id.menu_filter_item, 0);
            Intent filterIntent = Program.nextStarted(schedule, 5000);
            assertNotNull("the filter button opened nothing", filterIntent);
            Activity filters = Program.open(ModalActivity.class, filterIntent);
            View filterScreen = Guide.content(filters);
            assertShows(filterScreen, "Lab");
            Program.click(filterScreen, "Lab");
            // Picking the Lab track leaves one session, so the apply button reads Show 1 result
            // before it is pressed.
            assertEquals(Arrays.asList("Show 1 result"), Program.texts(filters.findViewById(R.id.apply_button)));
            filters.findViewById(R.id.apply_button).performClick();
            assertTrue(filters.isFinishing());
            // Delivers the filters' result intent back to the schedule by hand, through
            // onActivityResult; the schedule then starts the filtered list, which follow picks up.
            Shadows.shadowOf(schedule).receiveResult(filterIntent, Activity.RESULT_OK,
                    Shadows.shadowOf(filters).getResultIntent());
            Activity list = Program.follow(schedule);
            View listScreen = Guide.content(list);
            assertShows(listScreen, "Designing event APIs");
            assertTrue("other tracks' sessions listed: " + Program.texts(listScreen),
                    Program.viewWithText(listScreen, "Opening keynote") == null
                            && Program.viewWithText(listScreen, "Community panel") == null
                            && Program.viewWithText(listScreen, "Closing party") == null);
            assertEquals("1", ((TextView) list.findViewById(R.id.results_count_text_view)).getText().toString());
            // Clearing the filter brings back the sessions of every track and hides
            // filter_results_layout.
            list.findViewById(R.id.clear_button).performClick();
            assertShows(listScreen, "Closing party");
            assertShows(listScreen, "Opening keynote");
            assertEquals(View.GONE, list.findViewById(R.id.filter_results_layout).getVisibility());
        }
    }

    @Test
    public void scheduleDaysAreTabsOpeningOnTheLastDayOnceTheEventIsOver() {
        try (Program p = new Program()) {
            // Moving day-1 ten days back puts both days in the past, so the schedule must open on
            // the last tab, index 1, which shows the second day's session.
            LocalDate start = LocalDate.now().minusDays(10);
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-1", start);
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-2", start.plusDays(1));
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            ViewPager pager = schedule.findViewById(R.id.pager);
            assertTrue(Program.await(10000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2));
            assertEquals(1, pager.getCurrentItem());
            assertShows(currentPage(pager), "Community panel");
            assertTrue(Program.viewWithText(currentPage(pager), "Opening keynote") == null);
            // The tab strip's first child holds one view per tab, and their texts must match title
            // for each day in order.
            ViewGroup tabs = (ViewGroup) ((ViewGroup) schedule.findViewById(R.id.tabs)).getChildAt(0);
            assertEquals(Arrays.asList(title(start), title(start.plusDays(1))), Program.texts(tabs));
            tabs.getChildAt(0).performClick();
            assertEquals(0, pager.getCurrentItem());
            assertShows(currentPage(pager), "Opening keynote");
            assertTrue(Program.viewWithText(currentPage(pager), "Community panel") == null);
        }
    }

    /**
     * Builds the tab label the test expects: the short weekday name in upper case, a line break,
     * then the day number and short month name from the d MMM pattern, all in the default locale.
     */
    private static String title(LocalDate date) {
        return date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault())
                .toUpperCase(java.util.Locale.getDefault()) + "\n" + date.format(java.time.format.DateTimeFormatter.ofPattern("d MMM"));
    }

    /**
     * instantiateItem for the current position returns the adapter's fragment for that page, and
     * that fragment's view is the visible day's list.
     */
    private static View currentPage(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    @Test
    public void searchingTheScheduleListsTheMatchingSessions() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            assertShows(Guide.content(schedule), "Opening keynote");
            Toolbar toolbar = schedule.findViewById(R.id.toolbar);
            // Waits for the search action to become visible. Clicking it opens a search activity
            // that first lists every session.
            assertTrue("no search button", Program.await(10000,
                    () -> toolbar.getMenu().findItem(R.id.menu_search).isVisible()));
            toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
            Activity search = Program.follow(schedule);
            View screen = Guide.content(search);
            assertShows(screen, "Closing party");
            ((EditText) search.findViewById(R.id.search_view_edit_text)).setText("panel");
            assertTrue("the search still lists other sessions: " + Program.texts(screen), Program.await(5000,
                    () -> Program.viewWithText(screen, "Opening keynote") == null && Program.viewWithText(screen, "Closing party") == null));
            assertShows(screen, "Community panel");
        }
    }

    @Test
    public void reminderRemovedOnTheSessionDetailsCancelsItsAlarm() {
        try (Program p = new Program()) {
            LocalDate start = LocalDate.now().plusDays(30);
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-1", start);
            p.backend.state().moveScheduleDay(Guide.SUMMIT, "day-2", start.plusDays(1));
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            View screen = Guide.content(schedule);
            assertShows(screen, "Designing event APIs");
            // Sets a 10 m reminder from the lab row's bell, through the same dialog flow as the
            // keynote test. It then waits for both the alarm and the briefcase before opening the
            // details.
            row(screen, "Designing event APIs").findViewById(R.id.check_icon).performClick();
            Program.await(200, () -> false);
            Program.click(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "10 m");
            AlarmManager alarms = (AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE);
            assertTrue("no reminder alarm", Program.await(5000, () -> Shadows.shadowOf(alarms).peekNextScheduledAlarm() != null));
            assertTrue(Program.await(10000, () -> briefcase(p, "schedule", "session", "s-apis") != null));

            Program.click(screen, "Designing event APIs");
            Activity session = Program.follow(schedule);
            // On the details screen the reminder is a floating action button inside menu_fab, and
            // its label reads Remove reminder once the saved reminder has loaded.
            FloatingActionButton bell = session.findViewById(R.id.menu_bookmarks);
            assertTrue("the details show no reminder set: " + bell.getLabelText(),
                    Program.await(5000, () -> "Remove reminder".equals(bell.getLabelText())));
            bell.performClick();
            Program.await(200, () -> false);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // With a reminder set, the dialog lists the three lengths and then Remove reminder, in
            // this order.
            assertEquals(Arrays.asList("10 m", "30 m", "60 m", "Remove reminder"), Program.texts(choices));
            Program.click(choices, "Remove reminder");
            // After removal the briefcase stays stored, marked with hidden.status true;
            // asBoolean(false) keeps the check false while that field is missing. The alarm must
            // be cancelled as well.
            assertTrue("the reminder was not removed on the backend: " + p.backend.state().briefcases(), Program.await(10000,
                    () -> briefcase(p, "schedule", "session", "s-apis").path("hidden").path("status").asBoolean(false)));
            assertTrue("the alarm stays set", Program.await(5000, () -> Shadows.shadowOf(alarms).peekNextScheduledAlarm() == null));
            FloatingActionMenu menu = session.findViewById(R.id.menu_fab);
            // The menu is opened and the main looper idled for a second, so pending UI work runs
            // before the label is read.
            menu.open(false);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals("Set reminder", bell.getLabelText());
        }
    }

    @Test
    public void sessionsWithoutStarsTakeAWrittenReview() {
        try (Program p = new Program()) {
            // the organisers let sessions be reviewed, not rated with stars
            p.backend.state().setHubSetting("ratings_allow_stars_defaults", new ObjectMapper().createObjectNode()
                    .put("default", true).put("feature-schedule", false));
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            View panel = session.findViewById(R.id.rating_layout);
            assertShows(panel, "Write a review");
            assertEquals(View.GONE, panel.findViewById(R.id.rating_bar).getVisibility());
            panel.performClick();
            Activity review = Program.follow(session);
            assertEquals(View.GONE, review.findViewById(R.id.rating_bar).getVisibility());
            // Submitting an empty review must keep the screen open and store nothing. Only after
            // text is entered does a rating briefcase appear, with the comment and a rate of 0.
            review.findViewById(R.id.submit_button).performClick();
            Program.await(200, () -> false);
            assertTrue(!review.isFinishing() && p.backend.state().briefcases().isEmpty());
            ((FloatLabelEditText) review.findViewById(R.id.feedback_edit_text)).setText("Clear and inspiring");
            review.findViewById(R.id.submit_button).performClick();
            assertTrue("no review saved: " + p.backend.state().briefcases(),
                    Program.await(10000, () -> briefcase(p, "rating", "targetId", "s-keynote") != null));
            JsonNode saved = briefcase(p, "rating", "targetId", "s-keynote");
            assertEquals("Clear and inspiring", saved.path("attrs").path("comment").asText());
            assertEquals(0.0, saved.path("attrs").path("rate").asDouble(), 0.0);
            assertShows(panel, "Edit your review");
        }
    }

    @Test
    public void withoutRemindersASessionIsAddedToMySchedule() {
        try (Program p = new Program()) {
            // a schedule that is not personalized keeps favorites, without reminders
            p.backend.state().setFeatureSetting(Guide.SUMMIT, "f-schedule", "isPersonalized", false);
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            View screen = Guide.content(schedule);
            assertShows(screen, "Community panel");
            row(screen, "Community panel").findViewById(R.id.check_icon).performClick();
            assertTrue("no schedule briefcase saved: " + p.backend.state().briefcases(),
                    Program.await(10000, () -> briefcase(p, "schedule", "session", "s-panel") != null));
            assertEquals(0, briefcase(p, "schedule", "session", "s-panel").path("attrs").path("reminder").asInt());
            assertEquals("Added to your favorites", ShadowToast.getTextOfLatestToast());
            assertTrue(Program.await(5000, () -> Shadows.shadowOf(row(screen, "Community panel")
                    .<ImageView>findViewById(R.id.check_icon).getDrawable()).getCreatedFromResId() == R.drawable.ic_star_active));
            AlarmManager alarms = (AlarmManager) schedule.getSystemService(Context.ALARM_SERVICE);
            assertEquals(null, Shadows.shadowOf(alarms).peekNextScheduledAlarm());
            // The fab opens the favorites list. laidOut is called on its RecyclerView before
            // reading, and the list must hold only the starred session under its day heading.
            View fab = schedule.findViewById(R.id.fab);
            assertEquals(View.VISIBLE, fab.getVisibility());
            fab.performClick();
            Activity favorites = Program.follow(schedule);
            RecyclerView mine = Program.fragment((FragmentActivity) favorites, FavoritesFragment.class)
                    .getView().findViewById(R.id.recycler_view);
            Program.laidOut(mine);
            assertShows(mine, "Community panel");
            assertShows(mine, "June 11");
            assertTrue("my schedule lists other sessions: " + Program.texts(mine),
                    Program.viewWithText(mine, "Opening keynote") == null);
        }
    }

    @Test
    public void reminderSetOnAnotherPhoneShowsOnTheSchedule() throws Exception {
        try (Program p = new Program()) {
            // A second login saves a schedule briefcase for the lab session, with reminder 60,
            // through the backend's RPC before the app starts, so the app can learn of that
            // reminder only by syncing.
            String session = p.logInOnAnotherPhone("demo@brivivel.example", "demo1234");
            p.rpc(session, "{\"method\":\"briefcase.save\",\"params\":[{\"id\":\"schedule:s-apis\",\"type\":\"schedule\","
                    + "\"attrs\":{\"event\":\"ev-summit\",\"session\":\"s-apis\",\"reminder\":60}}]}");
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            View screen = Guide.content(schedule);
            assertShows(screen, "Designing event APIs");
            assertTrue("the synced reminder does not show", Program.await(10000, () -> Shadows.shadowOf(row(screen, "Designing event APIs")
                    .<ImageView>findViewById(R.id.check_icon).getDrawable()).getCreatedFromResId() == R.drawable.ic_reminder_60_fl));
            // The keynote has no saved briefcase and keeps the add-reminder icon, so only the
            // synced session's row changed.
            assertEquals(R.drawable.ic_reminder_add_fl, Shadows.shadowOf(row(screen, "Opening keynote")
                    .<ImageView>findViewById(R.id.check_icon).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void ratingWithoutAProfileAsksToSignUp() {
        try (Program p = new Program()) {
            // openSummit starts without logging in, so the rating panel must lead to sign-up
            // instead of the rating screen.
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            View panel = session.findViewById(R.id.rating_layout);
            assertTrue("no rating panel", Program.await(10000, () -> panel.getVisibility() == View.VISIBLE));
            panel.performClick();
            // The started intent names SignupFragment in its fragmentName extra. It is opened as a
            // ModalActivity, and nothing may have been stored on the backend.
            Intent next = Program.nextStarted(session, 5000);
            assertNotNull("the rating panel opened nothing", next);
            assertEquals(SignupFragment.class.getName(), next.getStringExtra("fragmentName"));
            Activity signUp = Program.open(ModalActivity.class, next);
            assertShows(Guide.content(signUp), "Sign up to get your badge");
            assertTrue("a rating was saved: " + p.backend.state().briefcases(), p.backend.state().briefcases().isEmpty());
        }
    }
}
