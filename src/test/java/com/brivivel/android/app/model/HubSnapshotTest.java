/*
 * Deserialises the bundled /hub-snapshot.json resource into AppStageConfig with the mapper from
 * JsonUtils, under Robolectric, and checks that a feature of a type the model does not know is
 * dropped: its id resolves to null, no feature keeps the type "feature-hologram-booth", and three
 * features remain.
 */
package com.brivivel.android.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubSnapshotTest {

    private final ObjectMapper mapper = JsonUtils.buildObjectMapper();

    private AppStageConfig read() throws Exception {
        // getResourceAsStream yields null when the resource is absent from the test classpath, and
        // the read then throws before any assertion runs.
        return mapper.readValue(getClass().getResourceAsStream("/hub-snapshot.json"), AppStageConfig.class);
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
