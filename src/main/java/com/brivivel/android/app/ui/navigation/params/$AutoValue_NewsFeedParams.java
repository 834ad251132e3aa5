/*
 * Immutable pair of a required title string and a required RssFeed.RssEntry, compared and hashed
 * on both.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.rss.RssFeed;

abstract class $AutoValue_NewsFeedParams extends NewsFeedParams {

  private final String title;

  private final RssFeed.RssEntry feed;

  $AutoValue_NewsFeedParams(
      String title,
      RssFeed.RssEntry feed) {
    // title is checked first and then feed, so the first null found is the one named in the
    // exception.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (feed == null) {
      throw new NullPointerException("Null feed");
    }
    this.feed = feed;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public RssFeed.RssEntry feed() {
    return feed;
  }

  @Override
  public String toString() {
    return "NewsFeedParams{"
        + "title=" + title + ", "
        + "feed=" + feed
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NewsFeedParams) {
      NewsFeedParams that = (NewsFeedParams) o;
      // Both fields must match, so equal entries with different titles are distinct values.
      return (this.title.equals(that.title()))
           && (this.feed.equals(that.feed()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is ((1000003 ^ title.hashCode()) * 1000003) ^ feed.hashCode(), with int overflow
    // wrapping.
    h ^= title.hashCode();
    h *= 1000003;
    h ^= feed.hashCode();
    return h;
  }

}
