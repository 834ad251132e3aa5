/*
 * Value object for showing a timeline post's photos full screen. It holds the photo ids plus the
 * position to open at, which comes from BaseFullscreenGalleryParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;

@AutoValue
public abstract class TimelinePostPhotosParams implements BaseFullscreenGalleryParams {

    public abstract ArrayList<String> photoIds();

    public static TimelinePostPhotosParams create(int openPosition, ArrayList<String> photoIds) {
        return new AutoValue_TimelinePostPhotosParams(openPosition, photoIds);
    }
}
