/*
 * Sits between the value base class and the parcelable class and adds withImageURL, which returns
 * a new entry with the other six properties copied and only the image URL replaced, leaving the
 * receiver unchanged.
 */
package com.brivivel.android.app.model.rss;

import java.util.Date;

abstract class $AutoValue_RssFeed_RssEntry extends $$AutoValue_RssFeed_RssEntry {

  $AutoValue_RssFeed_RssEntry(
      String title,
      String link,
      String author,
      Date publishedDate,
      String content,
      String contentSnippet,
      String imageURL) {
    super(title, link, author, publishedDate, content, contentSnippet, imageURL);
  }

  @Override
  public final RssFeed.RssEntry withImageURL(String imageURL) {
    return new AutoValue_RssFeed_RssEntry(title(), link(), author(), publishedDate(), content(), contentSnippet(), imageURL);
  }

}
