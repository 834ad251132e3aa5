/*
 * Identifies one day's schedule by a day id and a feature id, both required because neither
 * property is marked @Nullable.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DayScheduleParams implements ContentParams {
    public static DayScheduleParams create(String dayId, String featureId) {
        return new AutoValue_DayScheduleParams(dayId, featureId);
    }
    public abstract String dayId();
    public abstract String featureId();
}
