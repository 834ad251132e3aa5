package com.brivivel.android.app.jobs.timeline;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.TimeLineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The timeline jobs (jobs.md 2 I, 56-64) inside the summit, for the logged-in demo user. */
@RunWith(RobolectricTestRunner.class)
public class TimelineJobsTest {

    static void dump(View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "")
                + (v instanceof androidx.recyclerview.widget.RecyclerView ? " items=" + ((androidx.recyclerview.widget.RecyclerView) v).getAdapter().getItemCount() : ""));
        if (v instanceof android.view.ViewGroup && ind.length() < 40) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
            }
        }
    }

    @Test
    public void timelineFeedShowsPostsPhotosPollsAndAds() {
        ShadowLog.stream = System.out;
        try (Program p = new Program()) {
            MainActivity summit = Summit.loggedIn(p, "demo@brivivel.example", "demo1234");
            TimeLineFragment timeline = Summit.fragment(summit, TimeLineFragment.class);
            View feed = timeline.getView();
            boolean post = Summit.shows(feed, "Welcome to the Brivivel Summit!");
            dump(summit.getWindow().getDecorView(), "");
            System.out.println("TIMELINE shows: " + Program.texts(feed));
            assertTrue(Program.texts(feed).toString(), post);
            assertTrue(Summit.shows(feed, "Setting up the expo hall"));
            assertTrue(Summit.shows(feed, "Which track are you most excited about?"));
            assertTrue(Summit.shows(feed, "Globex: powering your events"));
        }
    }
}
