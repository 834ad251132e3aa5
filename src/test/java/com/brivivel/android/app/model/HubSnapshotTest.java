package com.brivivel.android.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's mapper reads a hub snapshot into its config model. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubSnapshotTest {

    private final ObjectMapper mapper = JsonUtils.buildObjectMapper();

    private AppStageConfig read() throws Exception {
        return mapper.readValue(getClass().getResourceAsStream("/hub-snapshot.json"), AppStageConfig.class);
    }

    @Test
    public void readsScheduleSpeakersAndWebViewFeatures() throws Exception {
        AppStageConfig config = read();
        assertEquals("ok", config.status);
        assertEquals(1733875200L, config.hash);

        ScheduleFeature schedule = config.data.getFeatureById("f-schedule");
        List<Session> sessions = schedule.getBookmarkableItems();
        assertEquals(2, sessions.size());
        List<String> titles = new ArrayList<>();
        for (Session session : sessions) {
            titles.add(session.title());
        }
        assertTrue(titles.contains("Opening keynote"));
        assertTrue(titles.contains("Closing panel"));
        Session keynote = sessions.get(titles.indexOf("Opening keynote"));
        assertEquals("Hall A", keynote.location());
        assertEquals(9, keynote.startTime().getHour());
        assertEquals("slides.pdf", keynote.files().get(0).name());
        assertEquals("Europe/Berlin", schedule.settings().timeZone());

        SpeakersFeature speakers = config.data.getFeatureById("f-speakers");
        Speaker ada = speakers.speakers().get(0);
        assertEquals("Ada", ada.firstName());
        assertEquals("Lovelace", ada.lastName());

        WebViewFeature venue = config.data.getFeatureById("f-venue");
        assertEquals("https://example.org/venue", venue.webview().url());
        assertFalse(venue.webview().openExternal());
    }

    @Test
    public void leavesOutAFeatureOfUnknownType() throws Exception {
        AppStageConfig config = read();
        assertNull(config.data.getFeatureById("f-future"));
        for (Feature feature : config.data.features) {
            assertFalse("feature-hologram-booth".equals(feature.type()));
        }
        assertEquals(3, config.data.features.size());
    }
}
