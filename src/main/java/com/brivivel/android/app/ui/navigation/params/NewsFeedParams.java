/*
 * Value object pairing a screen title with the single RSS entry to show; create takes them in the
 * same order as the properties.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NewsFeedParams implements ContentParams {

    public abstract String title();

    public abstract RssFeed.RssEntry feed();

    public static NewsFeedParams create(String title, RssFeed.RssEntry feed) {
        return new AutoValue_NewsFeedParams(title, feed);
    }
}
