/*
 * Exercises the event-stage features under Robolectric: favorites and follows, contact scan,
 * notes, photo and video galleries, and tagging notes with the picker. Each test logs into the
 * ev-summit event through summit and opens a feature from the left menu with openFromMenu. It then
 * walks the screens that follow, clicking views found by their text. Results are checked on screen
 * and in the backend's briefcases, which followOf and noteWith search as JSON.
 */
package com.brivivel.android.app.jobs.events;

import static com.brivivel.android.app.Program.click;
import static com.brivivel.android.app.Program.follow;
import static com.brivivel.android.app.Program.fragment;
import static com.brivivel.android.app.Program.laidOut;
import static com.brivivel.android.app.Program.shows;
import static com.brivivel.android.app.Program.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentActivity;

import com.brivivel.android.app.Program;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.FavoritesNotesByEventFragment;
import com.brivivel.android.app.fragments.FullscreenPhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.PhotoGalleryFragment;
import com.brivivel.android.app.fragments.event.VideoGalleryFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SpeakersFragment;
import com.brivivel.android.app.fragments.note.AddTagFragment;
import com.brivivel.android.app.fragments.note.NewNoteFragment;
import com.brivivel.android.app.fragments.note.ViewNoteFragment;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a screen tall enough for the whole left menu, whose last section holds Favorites and Contact scan
public class EventStageJobsTest {

    /**
     * Starts MainActivity logged in as the demo account on ev-summit, and fails at once if the
     * activity holds another event id.
     */
    static MainActivity summit(Program p) {
        MainActivity event = p.startLoggedIn("demo@brivivel.example", "demo1234", "ev-summit");
        assertEquals("ev-summit", event.eventId);
        return event;
    }

    /**
     * Looks the menu view up before opening the menu, asserts the item's text is shown (printing
     * all menu texts on failure), then clicks it. Callers pass some items literally and some from
     * string resources.
     */
    static void openFromMenu(MainActivity event, String item) {
        View menu = event.findViewById(R.id.navigation_view);
        event.openLeftMenu();
        assertTrue(Program.texts(menu).toString(), shows(menu, item));
        click(menu, item);
    }

    @Test
    public void favoritesAndFollow() {
        try (Program p = new Program()) {
            MainActivity event = summit(p);
            openFromMenu(event, "Speakers");
            // follow hands back the screen opened from the event, and fragment then gets its
            // SpeakersFragment.
            FragmentActivity speakers = follow(event);
            View list = fragment(speakers, SpeakersFragment.class).getView();
            assertTrue(Program.texts(list).toString(), shows(list, "Ada Moreira"));
            RecyclerView rows = list.findViewById(R.id.recycler_view);
            // Each pass requests a new layout and runs it at once through laidOut.
            for (int i = 0; i < 40; i++) { // a burst of layouts, more than the sticky header keeps up with
                rows.requestLayout();
                laidOut(rows);
            }
            // The condition never holds, so this only lets the limit of 500 pass for the layouts
            // to settle.
            Program.await(500, () -> false);
            View row = viewWithText(list, "Ada Moreira");
            // Climbs from the view holding the name through its parents until one contains a
            // bookmark button, which is that speaker's row.
            while (row.findViewById(R.id.bookmark_button) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.bookmark_button).performClick();
            // The bookmark creates a follow briefcase naming sp-ada, owned by the demo profile
            // pr-demo.
            assertTrue(Program.await(10000, () -> followOf(p, "sp-ada") != null));
            assertEquals("pr-demo", followOf(p, "sp-ada").path("ownerId").asText());

            openFromMenu(event, event.getString(R.string.favorites_notes));
            FragmentActivity favorites = follow(event);
            FavoritesNotesPagerFragment pager = fragment(favorites, FavoritesNotesPagerFragment.class);
            RecyclerView list2 = laidOut(fragment(favorites, FavoritesFragment.class).getView().findViewById(R.id.recycler_view));
            assertTrue(Program.texts(list2).toString(), shows(list2, "Ada Moreira"));
            favorites.findViewById(R.id.feature_selector).performClick();
            // The feature list is the pager fragment's private mRecyclerView, read by reflection;
            // renaming that field breaks the test.
            RecyclerView features = laidOut(ReflectionHelpers.getField(pager, "mRecyclerView"));
            Program.click(features, "Speakers");
            assertEquals("Speakers", ((TextView) favorites.findViewById(R.id.feature_name)).getText().toString());
            // Choosing Speakers sets the shown feature name and checks the row holding that text,
            // which is the text view's parent.
            assertTrue(((Checkable) Program.viewWithText(laidOut(features), "Speakers").getParent()).isChecked());

            // at hub level, before an event is opened, Favorites & notes lists the events holding favorites
            MainActivity hub = p.start(MainActivity.class);
            openFromMenu(hub, hub.getString(R.string.favorites_notes));
            View byEvent = fragment(follow(hub), FavoritesNotesByEventFragment.class).getView();
            assertTrue(Program.texts(byEvent).toString(), shows(byEvent, "Brivivel Summit 2026"));
            // The empty-state text must be absent, so the list holds events and not just the
            // placeholder.
            assertFalse(Program.texts(byEvent).toString(), Program.texts(byEvent).contains(hub.getString(R.string.no_favorites_and_notes)));
        }
    }

    /**
     * Returns the first briefcase of type follow whose whole JSON text contains the item id, or
     * null. The id may match anywhere in the JSON, not only in one field.
     */
    private static JsonNode followOf(Program p, String itemId) {
        for (JsonNode b : p.backend.state().briefcases()) {
            if ("follow".equals(b.path("type").asText()) && b.toString().contains(itemId)) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void contactScan() {
        try (Program p = new Program()) {
            MainActivity event = summit(p);
            openFromMenu(event, event.getString(R.string.contact_scan));
            FragmentActivity scan = follow(event);
            ContactScanFragment f = fragment(scan, ContactScanFragment.class);
            ImageView barcode = f.getView().findViewById(R.id.barcode_view);
            // The barcode image is set after loading, so its drawable is polled.
            assertTrue("no barcode shown", Program.await(10000, () -> barcode.getDrawable() != null));
        }
    }

    @Test
    public void notes() {
        String text = "Ask Ada about the API lab";
        try (Program p = new Program()) {
            MainActivity event = summit(p);
            openFromMenu(event, "Speakers");
            FragmentActivity speakers = follow(event);
            View list = fragment(speakers, SpeakersFragment.class).getView();
            assertTrue(shows(list, "Ada Moreira"));
            click(list, "Ada Moreira");
            FragmentActivity details = follow(speakers);
            fragment(details, SpeakerDetailsFragment.class);
            // The notes action on the speaker details opens the note editor, already tagged with
            // that speaker.
            details.findViewById(R.id.menu_notes).performClick();
            FragmentActivity editor = follow(details);
            View form = fragment(editor, NewNoteFragment.class).getView();
            assertTrue("the note is not tagged with the speaker", shows(form.findViewById(R.id.tag_container), "Ada Moreira"));
            ((EditText) form.findViewById(R.id.message_edit_text)).setText(text);
            // clickMenuItem returns whether the submit item was handled. The note then appears as
            // a note briefcase owned by pr-demo and naming sp-ada.
            assertTrue(shadowOf(editor).clickMenuItem(R.id.submit));
            assertTrue(Program.await(10000, () -> noteWith(p, text) != null));
            JsonNode note = noteWith(p, text);
            assertEquals("pr-demo", note.path("ownerId").asText());
            assertTrue(note.toString(), note.toString().contains("sp-ada"));

            openFromMenu(event, event.getString(R.string.favorites_notes));
            FragmentActivity favorites = follow(event);
            fragment(favorites, FavoritesNotesPagerFragment.class);
            ((ViewPager) favorites.findViewById(R.id.pager)).setCurrentItem(1, false);
            RecyclerView notes = laidOut(fragment(favorites, NotesFragment.class).getView().findViewById(R.id.recycler_view));
            assertTrue(Program.texts(notes).toString(), shows(notes, text));
            click(notes, text);
            FragmentActivity viewer = follow(favorites);
            View shown = fragment(viewer, ViewNoteFragment.class).getView();
            assertTrue(shows(shown.findViewById(R.id.note), text));
            assertTrue(shows(shown.findViewById(R.id.note_tag_container), "Ada Moreira"));
        }
    }

    @Test
    public void photoAndVideoGalleries() {
        try (Program p = new Program()) {
            MainActivity event = summit(p);
            openFromMenu(event, "Photos");
            FragmentActivity photos = follow(event);
            RecyclerView grid = fragment(photos, PhotoGalleryFragment.class).getView().findViewById(R.id.recycler_view);
            // Both the adapter and the laid-out grid must hold two photos before the second one is
            // opened.
            assertTrue(Program.await(10000, () -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));
            grid.getChildAt(1).findViewById(R.id.image).performClick();
            FragmentActivity fullscreen = follow(photos);
            View shown = fragment(fullscreen, FullscreenPhotoGalleryFragment.class).getView();
            // The fullscreen view of the second photo shows its caption.
            assertTrue(Program.texts(shown).toString(), shows(shown, "Booths in the expo hall"));

            openFromMenu(event, "Videos");
            FragmentActivity videos = follow(event);
            View list = fragment(videos, VideoGalleryFragment.class).getView();
            assertTrue(Program.texts(list).toString(), shows(list, "Opening keynote (recording)"));
            click(list, "Opening keynote (recording)");
            // Opening a video starts an ACTION_VIEW intent on the video's URL instead of a screen
            // of the app.
            Intent player = Program.nextStarted(videos, 5000);
            assertNotNull("the video did not open", player);
            assertEquals(Intent.ACTION_VIEW, player.getAction());
            assertEquals("https://videos.example/summit/keynote.mp4", player.getDataString());
        }
    }

    @Test
    public void noteTaggedWithThePicker() {
        String text = "Ask Acme about badge scanners";
        try (Program p = new Program()) {
            MainActivity event = summit(p);
            openFromMenu(event, event.getString(R.string.favorites_notes));
            FragmentActivity favorites = follow(event);
            ((ViewPager) favorites.findViewById(R.id.pager)).setCurrentItem(1, false);
            fragment(favorites, NotesFragment.class).getView().findViewById(R.id.fab).performClick();
            FragmentActivity editor = follow(favorites);
            AddTagFragment addTag = fragment(editor, AddTagFragment.class); // an untagged new note opens the picker itself
            // The picker's target fragment is the new note it tags, kept so the form can be
            // checked after the picker closes.
            NewNoteFragment newNote = (NewNoteFragment) addTag.getTargetFragment();
            View picker = addTag.getView();
            // Before any typing the picker shows its hint text; typing Acme replaces it with
            // matching suggestions.
            Program.assertShows(picker, editor.getString(R.string.start_typing_to_see_suggestions));
            ((EditText) picker.findViewById(R.id.edit_tag)).setText("Acme");
            assertTrue(Program.texts(picker).toString(), shows(picker.findViewById(R.id.recycler_view), "Acme Badges"));
            assertFalse(Program.texts(picker).toString(), Program.texts(picker).contains(editor.getString(R.string.start_typing_to_see_suggestions)));
            click(picker.findViewById(R.id.recycler_view), "Acme Badges");
            // Choosing a suggestion returns to the note form, which counts as back once it has a
            // view and is resumed.
            assertTrue("the picker stays open", Program.await(5000, () -> newNote.getView() != null && newNote.isResumed()));
            View form = newNote.getView();
            assertTrue("the note is not tagged with the exhibitor", shows(form.findViewById(R.id.tag_container), "Acme Badges"));
            ((EditText) form.findViewById(R.id.message_edit_text)).setText(text);
            assertTrue(shadowOf(editor).clickMenuItem(R.id.submit));
            assertTrue(Program.await(10000, () -> noteWith(p, text) != null));
            // The saved note names ex-acme, the exhibitor picked from the suggestions.
            assertTrue(noteWith(p, text).toString(), noteWith(p, text).toString().contains("ex-acme"));

            RecyclerView notes = laidOut(fragment(favorites, NotesFragment.class).getView().findViewById(R.id.recycler_view));
            assertTrue(Program.texts(notes).toString(), shows(notes, text));
            View row = viewWithText(notes, text);
            // Climbs from the note's text view to the list's direct child, the whole row, whose
            // tag view must show the exhibitor.
            while (row.getParent() != notes) {
                row = (View) row.getParent();
            }
            assertTrue(Program.texts(row).toString(), shows(row.findViewById(R.id.note_tag), "Acme Badges"));
            click(notes, text);
            View shown = fragment(follow(favorites), ViewNoteFragment.class).getView();
            assertTrue(shows(shown.findViewById(R.id.note_tag_container), "Acme Badges"));
        }
    }

    /**
     * Runs the same scan as followOf, for note briefcases whose JSON contains the note's text;
     * returns null when none match.
     */
    private static JsonNode noteWith(Program p, String text) {
        for (JsonNode b : p.backend.state().briefcases()) {
            if ("note".equals(b.path("type").asText()) && b.toString().contains(text)) {
                return b;
            }
        }
        return null;
    }
}
