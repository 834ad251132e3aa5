/*
 * Top-level JSON wrapper: Jackson passes the "feed" property to create, and a missing or null feed
 * makes the constructor throw NullPointerException.
 */
package com.brivivel.android.app.model.rss;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RssFeedResponse {

    public abstract RssFeed feed();

    @JsonCreator
    public static RssFeedResponse create(@JsonProperty("feed") RssFeed feed) {
        return new AutoValue_RssFeedResponse(feed);
    }
}
