/*
 * Immutable holder of an RSS feed's entry list, with equality based on its value.
 */
package com.brivivel.android.app.model.rss;

import java.util.List;

final class AutoValue_RssFeed extends RssFeed {

  private final List<RssFeed.RssEntry> entries;

  AutoValue_RssFeed(
      List<RssFeed.RssEntry> entries) {
    // entries is required: a null list fails at construction, so entries() never returns null.
    if (entries == null) {
      throw new NullPointerException("Null entries");
    }
    this.entries = entries;
  }

  @Override
  public List<RssFeed.RssEntry> entries() {
    return entries;
  }

  @Override
  public String toString() {
    return "RssFeed{"
        + "entries=" + entries
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any RssFeed, not only this class, whose entries() list is equal.
    if (o instanceof RssFeed) {
      RssFeed that = (RssFeed) o;
      return (this.entries.equals(that.entries()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash depends only on entries, which matches equals.
    int h = 1;
    h *= 1000003;
    h ^= this.entries.hashCode();
    return h;
  }

}
