/*
 * Walks through the summit's guide features from the drawer, each test in its own Program:
 * Schedule, Speakers, Exhibitors and Sponsors lists that open a detail screen, the floor plan's
 * image download, the News RSS feed with its article and search, a web page feature with its back
 * button, a Twitter feed read from the test backend, and a session poll vote. Every test reaches
 * its feature through Guide.openFeature and follows each click to the next activity with
 * Program.follow. News and About us are opened from the plain main activity without switching
 * event.
 */
package com.brivivel.android.app.jobs.guide;

import static com.brivivel.android.app.Program.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.guide.InteractiveMapFragment;

import java.io.File;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class GuideJobsTest {

    @Test
    public void scheduleListsTheSessionsAndOpensOne() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            View screen = Guide.content(schedule);
            assertShows(screen, "Opening keynote");
            assertShows(screen, "Designing event APIs");
            Program.click(screen, "Opening keynote");
            Activity session = Program.follow(schedule);
            View details = Guide.content(session);
            assertShows(details, "Hall A");
            assertShows(details, "Ada Moreira");
            assertShows(details, "Keynote slides.pdf");
        }
    }

    @Test
    public void speakersListOpensASpeakerWithHerSessions() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity speakers = Guide.openFeature(summit, "Speakers");
            View screen = Guide.content(speakers);
            assertShows(screen, "Ada Moreira");
            assertShows(screen, "Lin Okafor");
            // Searches for one speaker's name; the await below passes only once the other
            // speaker's row is gone from the same screen.
            Program.search(speakers.getWindow().getDecorView(), "Ada");
            assertTrue("the search still lists Lin Okafor", Program.await(5000, () -> Program.viewWithText(screen, "Lin Okafor") == null));
            Program.click(screen, "Ada Moreira");
            View details = Guide.content(Program.follow(speakers));
            assertShows(details, "Eventify");
            assertShows(details, "Community panel");
        }
    }

    @Test
    public void exhibitorsListOpensAnExhibitor() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity exhibitors = Guide.openFeature(summit, "Exhibitors");
            View screen = Guide.content(exhibitors);
            assertShows(screen, "Tickety");
            Program.click(screen, "Acme Badges");
            View details = Guide.content(Program.follow(exhibitors));
            assertShows(details, "hello@acme.example");
            assertShows(details, "https://acme.example");
        }
    }

    @Test
    public void sponsorsListByLevelOpensASponsor() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity sponsors = Guide.openFeature(summit, "Sponsors");
            View screen = Guide.content(sponsors);
            assertShows(screen, "Gold");
            assertShows(screen, "Initech");
            Program.click(screen, "Globex");
            View details = Guide.content(Program.follow(sponsors));
            assertShows(details, "events@globex.example");
        }
    }

    @Test
    public void floorPlanDownloadsTheMapImage() {
        try (Program p = new Program()) {
            MainActivity summit = Guide.openSummit(p);
            Activity floor = Guide.openFeature(summit, "Floor plan");
            Program.fragment((androidx.fragment.app.FragmentActivity) floor, InteractiveMapFragment.class);
            // Looks in the external files directory, or in the internal one when
            // getExternalFilesDir returns null.
            File dir = floor.getExternalFilesDir(null) != null ? floor.getExternalFilesDir(null) : floor.getFilesDir();
            // The downloaded file is expected to be named by the hex MD5 of the image URL, so the
            // name follows from the URL alone. The await below passes once that file has any
            // bytes.
            File image = new File(dir,
                    ByteString.encodeUtf8("https://files.example/images/floor-plan.png").md5().hex());
            assertTrue("the floor plan's image was not downloaded", Program.await(10000, () -> image.length() > 0));
        }
    }

    @Test
    public void newsFeatureReadsTheRssFeed() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            Activity news = Guide.openFeature(main, "News");
            View screen = Guide.content(news);
            assertShows(screen, "Summit schedule published");
            assertShows(screen, "Workshop registrations open");
            Program.click(screen, "Summit schedule published");
            WebView article = webView(Guide.content(Program.follow(news)));
            // The article's HTML reaches the WebView through loadDataWithBaseURL, not by URL, so
            // the shadow's last loaded data is checked and must equal the feed item's paragraph.
            assertTrue(Program.await(5000, () -> Shadows.shadowOf(article).getLastLoadDataWithBaseURL() != null));
            assertEquals("<p>The full schedule of the Brivivel Summit is online.</p>",
                    Shadows.shadowOf(article).getLastLoadDataWithBaseURL().data);
            // Searching for workshop must hide the schedule news item while the workshop item
            // stays; the assertShows after the await checks that second part.
            Program.search(news.getWindow().getDecorView(), "workshop");
            assertTrue("the search still lists the schedule's news", Program.await(5000,
                    () -> Program.viewWithText(screen, "Summit schedule published") == null));
            assertShows(screen, "Workshop registrations open");
        }
    }

    @Test
    public void webViewFeatureLoadsItsPage() {
        try (Program p = new Program()) {
            MainActivity main = p.start(MainActivity.class);
            Activity page = Guide.openFeature(main, "About us");
            WebView web = webView(Guide.content(page));
            assertTrue("no web view in " + Program.texts(Guide.content(page)), web != null);
            // Passes once the shadow's last loaded URL is the page that the About us feature
            // points to.
            assertTrue(Program.await(5000, () -> "https://vendor.example/about".equals(Shadows.shadowOf(web).getLastLoadedUrl())));
            // the page's back button shows its icon and has a word
            ImageButton back = Guide.content(page).findViewById(R.id.go_back);
            assertEquals("Back", back.getContentDescription());
            // A positive intrinsic width shows that the button holds a drawable of real size, not
            // an empty one.
            assertTrue(back.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    /**
     * Depth-first search of the view tree that returns the first WebView in child order, or null
     * when the tree has none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void twitterFeedShowsTheTweetsOfTheQuery() {
        // Set before the Program is created, to a loopback address with port 0; inside the try it
        // is replaced by the backend's own address.
        System.setProperty("twitter4j.restBaseURL", "http://127.0.0.1:0/1.1/");
        try (Program p = new Program()) {
            // twitter4j reads its REST base URL from this system property (as from twitter4j.properties)
            System.setProperty("twitter4j.restBaseURL", p.backend.url() + "1.1/");
            MainActivity summit = Guide.openSummit(p);
            Activity twitter = Guide.openFeature(summit, "Twitter");
            View screen = Guide.content(twitter);
            assertShows(screen, "Only ten days until the #brivivel Summit!");
            assertShows(screen, "Polishing my keynote for #brivivel");
        } finally {
            // Cleared in finally, so the property does not carry into later tests whether this
            // test passes or fails.
            System.clearProperty("twitter4j.restBaseURL");
        }
    }

    @Test
    public void sessionPollTakesTheVote() {
        try (Program p = new Program()) {
            // Starts signed in, directly on the summit, instead of going through openSummit; the
            // vote is then checked on the backend's state.
            MainActivity summit = p.startLoggedIn("demo@brivivel.example", "demo1234", Guide.SUMMIT);
            Activity schedule = Guide.openFeature(summit, "Schedule");
            Program.shows(Guide.content(schedule), "Opening keynote");
            Program.click(Guide.content(schedule), "Opening keynote");
            Activity session = Program.follow(schedule);
            View details = Guide.content(session);
            assertShows(details, "1 poll");
            session.findViewById(com.brivivel.android.app.R.id.polls_layout).performClick();
            Activity polls = Program.follow(session);
            View screen = Guide.content(polls);
            assertShows(screen, "Did the keynote answer your questions?");
            View option = Program.viewWithText(screen, "Partly");
            // The view found by the option's text sits inside a PollOptionButton; climbing parents
            // up to that type gives the view whose click selects the option.
            while (!(option instanceof com.brivivel.android.app.widget.PollOptionButton)) {
                option = (View) option.getParent();
            }
            option.performClick();
            polls.findViewById(com.brivivel.android.app.R.id.submit_button).performClick();
            // Passes once poll-2's recorded votes contain the value 2; the next line checks that
            // exactly one vote was stored.
            assertTrue("no vote recorded", Program.await(10000, () -> p.backend.state().pollVotes("poll-2").containsValue(2)));
            assertEquals(1, p.backend.state().pollVotes("poll-2").size());
        }
    }
}
