/*
 * Robolectric tests that drive the app's events screens: the home groups, the past-events list and
 * its search, the search screen, finding an event by access code, joining with a code, a refused
 * join and checking out. Each test opens a Program in try-with-resources and starts MainActivity,
 * either anonymously or logged in. It then walks from screen to screen: an action on one activity,
 * follow for the activity that action started, fragment for that screen's fragment, and shows or
 * texts for the visible text. p.backend.state() is seeded before the app starts (closed
 * registration) and read back afterwards (joined events), so joins and checkouts are checked on
 * the server side as well as on screen. The static helpers at the end open the find-event form,
 * type a code and press its button, or open an event card from the home screen's past group.
 */
package com.brivivel.android.app.jobs.events;

import static com.brivivel.android.app.Program.click;
import static com.brivivel.android.app.Program.follow;
import static com.brivivel.android.app.Program.fragment;
import static com.brivivel.android.app.Program.shows;
import static com.brivivel.android.app.Program.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsHomeFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.EventCardFragment;
import com.brivivel.android.app.fragments.event.EventPasswordFragment;
import com.brivivel.android.app.fragments.event.FindEventFragment;
import com.brivivel.android.app.fragments.event.OrganizationCardFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.ui.navigation.params.FindEventParams;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.HorizontalCardsGroup;
import com.brivivel.android.app.widget.search.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/**
 * Activities run on the JVM under Robolectric, so started intents, dialogs and activity results
 * are read or delivered through its shadows instead of a device.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsJobsTest {

    /**
     * SUMMIT and WORKSHOP are the titles of the two seeded events the assertions look for; the
     * queries "organisers" and "workshop" below are matched against these texts, so the titles and
     * the queries must change together.
     */
    static final String SUMMIT = "Brivivel Summit 2026";
    static final String WORKSHOP = "Organisers' workshop";

    @Test
    public void eventsHome() {
        // The app is started with start, not startLoggedIn, so no user's events exist and the
        // your_events group is expected to stay GONE; checkOut shows that group filled once a user
        // is logged in.
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            EventsHomeFragment home = fragment(main, EventsHomeFragment.class);
            HorizontalCardsGroup featured = home.getView().findViewById(R.id.featured_events);
            HorizontalCardsGroup past = home.getView().findViewById(R.id.past_events);
            // Passing the group's texts as the assertion message makes a failure print what the
            // group did show instead of just false.
            assertTrue(Program.texts(featured).toString(), shows(featured, SUMMIT));
            // SUMMIT counts in both groups: it is the one featured card, while the past group
            // below holds both seeded events.
            assertEquals(1, featured.getRecyclerView().getAdapter().getItemCount());
            // both events ended before today (Dec 2026): the latest first among the past ones
            assertTrue(Program.texts(past).toString(), shows(past, WORKSHOP));
            assertEquals(2, past.getRecyclerView().getAdapter().getItemCount());
            assertEquals(View.GONE, home.getView().findViewById(R.id.your_events).getVisibility());
        }
    }

    @Test
    public void eventList() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            assertTrue(shows(fragment(main, EventsHomeFragment.class).getView(), SUMMIT));
            // Switching to EVENTS_LIST with pastEvents params starts a new activity rather than
            // replacing the home's content, which is why follow is needed to reach the list.
            main.contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, EventsListParams.pastEvents());
            FragmentActivity list = follow(main);
            EventsFragment events = fragment(list, EventsFragment.class);
            View recycler = events.getView().findViewById(R.id.recycler_view);
            assertTrue(Program.texts(list.getWindow().getDecorView()).toString(), shows(recycler, WORKSHOP));
            assertTrue(Program.texts(recycler).toString(), Program.texts(recycler).contains(SUMMIT));
            Program.search(events.getView(), "organisers");
            // The filtering is polled for up to 5000 ms rather than checked once, so the test
            // allows the list to update some time after the query is entered.
            assertTrue(Program.texts(recycler).toString(), Program.await(5000, () -> !Program.texts(recycler).contains(SUMMIT)));
            // WORKSHOP must survive the filter because its title contains the query "organisers",
            // which is matched here regardless of the capital letter.
            assertTrue(Program.texts(recycler).toString(), Program.texts(recycler).contains(WORKSHOP));
        }
    }

    @Test
    public void eventSearch() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            EventsHomeFragment home = fragment(main, EventsHomeFragment.class);
            assertTrue(shows(home.getView(), SUMMIT));
            // The home's search button opens a separate search activity, again picked up with
            // follow.
            home.getView().findViewById(R.id.search).performClick();
            FragmentActivity search = follow(main);
            EventsSearchFragment f = fragment(search, EventsSearchFragment.class);
            ((SearchView) f.getView().findViewById(R.id.search_view)).setText("organisers");
            View screen = search.getWindow().getDecorView();
            assertTrue(Program.texts(screen).toString(), shows(screen, WORKSHOP));
            // The results are read from the whole window, so SUMMIT must be absent from every view
            // on the screen, not only from one list.
            assertFalse(Program.texts(screen).toString(), Program.texts(screen).contains(SUMMIT));
            // the search covers more than names: the summit's description mentions "workshops"
            ((SearchView) f.getView().findViewById(R.id.search_view)).setText("workshop");
            assertTrue(Program.texts(screen).toString(), shows(screen, SUMMIT));
        }
    }

    @Test
    public void findEventByCode() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            FragmentActivity find = openFindEvent(main);
            // The lower-case "vip2026" is expected to find the same event that "VIP2026" opens in
            // the join tests, so code matching is exercised here as case-insensitive.
            enterCode(find, "vip2026");
            FragmentActivity card = follow(find);  // the event card, last started
            Activity home = follow(find);          // over the home screen, the back stack cleared
            EventCardFragment f = fragment(card, EventCardFragment.class);
            assertTrue(Program.texts(card.getWindow().getDecorView()).toString(), shows(f.getView(), WORKSHOP));
            assertTrue(Program.texts(f.getView()).toString(), Program.texts(f.getView()).contains("An invitation-only workshop."));
            // Only the home activity's existence is asserted; the card, not the home, is checked
            // for content.
            assertNotNull(home);
        }
    }

    @Test
    public void findEventByUnknownCode() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            FragmentActivity find = openFindEvent(main);
            FloatLabelEditText code = enterCode(find, "NOPE42");
            String expected = find.getString(R.string.access_code_event_is_invalid);
            // the field shows its error as its hint
            assertTrue(Program.await(10000, () -> code.getError() != null));
            assertEquals(expected, String.valueOf(code.getHint()));
            // A 500 ms wait with no started intent shows that an unknown code leaves the user on
            // the find screen.
            assertTrue(Program.nextStarted(find, 500) == null);
        }
    }

    @Test
    public void joinEventWithCode() {
        try (Program p = new Program()) {
            // The user must be logged in for the check-in at the end, whose effect is read back
            // from p.backend under the same email.
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            FragmentActivity card = openCardFromHome(main, WORKSHOP);
            // The card's list links to the organiser, whose card lists both seeded events and
            // leads on to SUMMIT's own card.
            click(card.findViewById(R.id.recycler_view), "Brivivel Events");
            FragmentActivity organization = follow(card);
            View events = fragment(organization, OrganizationCardFragment.class).getView();
            assertTrue(shows(organization.getWindow().getDecorView(), "Brivivel Events"));
            assertTrue(Program.texts(events).toString(), shows(events, SUMMIT) && shows(events, WORKSHOP));
            click(events, SUMMIT);
            FragmentActivity summit = follow(organization);
            RecyclerView sections = fragment(summit, EventCardFragment.class).getView().findViewById(R.id.recycler_view);
            sections.scrollToPosition(1); // the featured speakers and photos, below the description
            assertTrue(Program.texts(sections).toString(), shows(sections, "Ada Moreira"));
            click(sections, "Ada Moreira");
            assertTrue(shows(fragment(follow(summit), SpeakerDetailsFragment.class).getView(), "Ada Moreira"));
            // Position 2 holds the photos; the image view is awaited because it appears only once
            // the section is bound, after the scroll.
            sections.scrollToPosition(2);
            assertTrue(Program.await(10000, () -> sections.findViewById(R.id.image) != null));
            // findViewById on the RecyclerView returns the first view with that id, so the first
            // photo is the one clicked.
            sections.findViewById(R.id.image).performClick();
            View photo = fragment(follow(summit), FullscreenPhotoGalleryFragment.class).getView();
            assertTrue(Program.texts(photo).toString(), shows(photo, "The main stage before the keynote"));

            // The WORKSHOP card stays alive under the screens opened since, so its check-in button
            // can still be pressed here.
            card.findViewById(R.id.button_check_in).performClick();
            FragmentActivity prompt = follow(card);
            fragment(prompt, EventPasswordFragment.class);
            enterCode(prompt, "VIP2026");
            // On an accepted code the password prompt finishes itself; waiting for isFinishing
            // confirms the code was taken.
            assertTrue(Program.await(10000, prompt::isFinishing));
            // The join is checked in p.backend's state, under the event's id, not only through the
            // UI.
            assertTrue(p.backend.state().joinedEvents("demo@brivivel.example").contains("ev-workshop"));
            // the prompt's result goes back to the card, which opens the event in its own stage
            org.robolectric.Shadows.shadowOf(card).receiveResult(
                    org.robolectric.Shadows.shadowOf(card).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(prompt).getResultIntent());
            // The card answers the result by starting an intent whose action must be "open_event",
            // which the next lines launch by hand.
            Intent open = Program.nextStarted(card, 5000);
            assertNotNull("the event was not opened", open);
            assertEquals("open_event", open.getAction());
            // MainActivity is built from that intent, so the event's id must travel in it for
            // eventId to read "ev-workshop".
            MainActivity event = Program.open(MainActivity.class, open);
            assertEquals("ev-workshop", event.eventId);
            assertTrue(Program.await(10000, () -> event.getSupportFragmentManager().findFragmentById(R.id.content_frame) != null));
        }
    }

    @Test
    public void joinClosedEventIsRefused() {
        try (Program p = new Program()) {
            // Registration is closed before the app starts, so the very first check-in request
            // already meets the closed event.
            p.backend.state().setRegistrationClosed("ev-workshop", true);
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            FragmentActivity find = openFindEvent(main);
            enterCode(find, "VIP2026");
            FragmentActivity card = follow(find);
            assertNotNull(Program.nextStarted(find, 5000)); // the home screen it opens under the card
            assertTrue(shows(fragment(card, EventCardFragment.class).getView(), WORKSHOP));
            card.findViewById(R.id.button_check_in).performClick();
            // The refusal shows as an AlertDialog; it is polled because it appears only after the
            // check-in request is answered.
            assertTrue(Program.await(10000, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
            TextView title = alert.findViewById(androidx.appcompat.R.id.alertTitle);
            // The title must be the unrecognized_email string exactly, so changing the refusal
            // message means changing this expectation.
            assertEquals(card.getString(R.string.unrecognized_email), title.getText().toString());
            assertFalse(p.backend.state().joinedEvents("demo@brivivel.example").contains("ev-workshop"));
            // With the join refused the card must start nothing within 500 ms, unlike the
            // open_event intent of a successful join.
            Intent opened = Program.nextStarted(card, 500);
            assertTrue("opened " + opened, opened == null);
        }
    }

    // the left menu offers checkout only for events taking place today, which neither seeded event does
    @Test
    public void checkOut() {
        // The demo user is expected to be seeded as attending SUMMIT, which is why it appears in
        // your_events on the home screen.
        try (Program p = new Program()) {
            MainActivity main = p.startLoggedIn("demo@brivivel.example", "demo1234", null);
            EventsHomeFragment home = fragment(main, EventsHomeFragment.class);
            assertTrue(shows(home.getView().findViewById(R.id.your_events), SUMMIT));
            // The attendedEvents params list only the logged-in user's events, so SUMMIT is
            // expected to be the only row.
            main.contentSwitcher().switchContent(ContentTypes.EVENTS_LIST, EventsListParams.attendedEvents());
            FragmentActivity list = follow(main);
            View recycler = fragment(list, EventsFragment.class).getView().findViewById(R.id.recycler_view);
            assertTrue(Program.texts(list.getWindow().getDecorView()).toString(), shows(recycler, SUMMIT));
            View row = viewWithText(recycler, SUMMIT);
            // Climbing from the matching text view to the RecyclerView's direct child gives the
            // whole row, so the checkout button is taken from SUMMIT's row and not from whichever
            // row comes first.
            while (row.getParent() != recycler) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.event_card_checkout).performClick();
            // The confirmation dialog is taken straight after the click without waiting, so it
            // must be shown synchronously by the click.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The checkout is first confirmed in p.backend's state, then on screen, each within 10
            // s.
            assertTrue(Program.await(10000, () -> !p.backend.state().joinedEvents("demo@brivivel.example").contains("ev-summit")));
            View screen = list.getWindow().getDecorView();
            assertTrue(Program.texts(screen).toString(), Program.await(10000, () -> !Program.texts(screen).contains(SUMMIT)));
            // Once the only attended event is removed, the list must fall back to its no_events
            // text rather than show an empty view.
            assertTrue(Program.texts(screen).contains(list.getString(R.string.no_events)));
        }
    }

    /**
     * Only the past_events group is searched, so name must be an event that has already ended; the
     * card it opens is checked to show the same name before it is returned.
     */
    static FragmentActivity openCardFromHome(MainActivity main, String name) {
        EventsHomeFragment home = fragment(main, EventsHomeFragment.class);
        View past = home.getView().findViewById(R.id.past_events);
        assertTrue(shows(past, name));
        click(past, name);
        FragmentActivity card = follow(main);
        assertTrue(shows(fragment(card, EventCardFragment.class).getView(), name));
        return card;
    }

    static FragmentActivity openFindEvent(MainActivity main) {
        // FIND_EVENT with findAny params opens the access-code form in a new activity, which
        // follow returns.
        main.contentSwitcher().switchContent(ContentTypes.FIND_EVENT, FindEventParams.findAny());
        FragmentActivity find = follow(main);
        // The fragment's value is not used; the call checks that the screen hosts the find-event
        // form before a code is typed.
        fragment(find, FindEventFragment.class);
        return find;
    }

    /**
     * Used both on the find-event form and on the check-in password prompt, which share the
     * event_code_text and event_action ids; the field is returned so callers can read its error
     * and hint.
     */
    static FloatLabelEditText enterCode(FragmentActivity activity, String code) {
        FloatLabelEditText field = activity.findViewById(R.id.event_code_text);
        field.setText(code);
        View action = activity.findViewById(R.id.event_action);
        // The button is awaited for up to 2 s because it becomes enabled only after the text is
        // set; a click on a disabled button would do nothing.
        assertTrue("the code button stays disabled", Program.await(2000, action::isEnabled));
        action.performClick();
        return field;
    }
}
