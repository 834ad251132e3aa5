/*
 * Sends story analytics events through a Keen helper built with the name "stories" and the app
 * scope: log hands the event name and its parameters to report, which adds them to one flat array
 * and passes that array to sendReport.
 */
package com.brivivel.android.app.analytics.stories;

import com.brivivel.android.app.analytics.keen.BaseKeenHelper;

public class KeenAnalyticsBook extends BaseAnalyticsBook {

    private final StoriesKeenHelper keenHelper = new StoriesKeenHelper();

    @Override
    public void log(String event, String... params) {
        keenHelper.report(event, params);
    }

    private static class StoriesKeenHelper extends BaseKeenHelper {

        StoriesKeenHelper() {
            super("stories");
        }

        void report(String event, String... params) {
            // The two extra slots hold the "action" key and the event, so log("open", "a", "b")
            // sends ["action", "open", "a", "b"].
            String[] entities = new String[params.length + 2];
            entities[0] = "action";
            entities[1] = event;
            System.arraycopy(params, 0, entities, 2, params.length);
            sendReport(entities);
        }

        @Override
        protected String getScope() {
            return SCOPE_APP;
        }
    }
}
