/*
 * Gives RssEntry its value semantics by storing seven properties, rejecting null title, link,
 * content and contentSnippet, and comparing and hashing on every field, with author, publishedDate
 * and imageURL allowed to be null. The nested Builder gathers the same properties and checks the
 * required ones twice: its setters reject null, and build lists every one still unset. build
 * returns the concrete parcelable AutoValue_RssFeed_RssEntry. toBuilder copies an existing entry
 * into a Builder so some properties can be changed and a new entry built.
 */
package com.brivivel.android.app.model.rss;

import java.util.Date;

abstract class $$AutoValue_RssFeed_RssEntry extends RssFeed.RssEntry {

  private final String title;
  private final String link;
  private final String author;
  private final Date publishedDate;
  private final String content;
  private final String contentSnippet;
  private final String imageURL;

  /**
   * Required fields are checked in parameter order, so the exception names the first null one
   * among them.
   */
  $$AutoValue_RssFeed_RssEntry(
      String title,
      String link,
      String author,
      Date publishedDate,
      String content,
      String contentSnippet,
      String imageURL) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (link == null) {
      throw new NullPointerException("Null link");
    }
    this.link = link;
    this.author = author;
    this.publishedDate = publishedDate;
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
    if (contentSnippet == null) {
      throw new NullPointerException("Null contentSnippet");
    }
    this.contentSnippet = contentSnippet;
    this.imageURL = imageURL;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String link() {
    return link;
  }

  @Override
  public String author() {
    return author;
  }

  @Override
  public Date publishedDate() {
    return publishedDate;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public String contentSnippet() {
    return contentSnippet;
  }

  @Override
  public String imageURL() {
    return imageURL;
  }

  /**
   * Compares with any RssEntry through its accessors rather than its fields, and treats two null
   * optional properties as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RssFeed.RssEntry) {
      RssFeed.RssEntry that = (RssFeed.RssEntry) o;
      return (this.title.equals(that.title()))
           && (this.link.equals(that.link()))
           && ((this.author == null) ? (that.author() == null) : this.author.equals(that.author()))
           && ((this.publishedDate == null) ? (that.publishedDate() == null) : this.publishedDate.equals(that.publishedDate()))
           && (this.content.equals(that.content()))
           && (this.contentSnippet.equals(that.contentSnippet()))
           && ((this.imageURL == null) ? (that.imageURL() == null) : this.imageURL.equals(that.imageURL()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and xors in each field in order, using 0 for a null optional field; it
    // uses the same fields as equals, so equal entries hash equally.
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.link.hashCode();
    h *= 1000003;
    h ^= (this.author == null) ? 0 : this.author.hashCode();
    h *= 1000003;
    h ^= (this.publishedDate == null) ? 0 : this.publishedDate.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    h *= 1000003;
    h ^= this.contentSnippet.hashCode();
    h *= 1000003;
    h ^= (this.imageURL == null) ? 0 : this.imageURL.hashCode();
    return h;
  }

  @Override
  public RssFeed.RssEntry.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Fields start null; the no-argument constructor is what RssEntry.builder() and Jackson's
   * builder-based deserialization use.
   */
  static final class Builder extends RssFeed.RssEntry.Builder {
    private String title;
    private String link;
    private String author;
    private Date publishedDate;
    private String content;
    private String contentSnippet;
    private String imageURL;
    Builder() {
    }
    private Builder(RssFeed.RssEntry source) {
      this.title = source.title();
      this.link = source.link();
      this.author = source.author();
      this.publishedDate = source.publishedDate();
      this.content = source.content();
      this.contentSnippet = source.contentSnippet();
      this.imageURL = source.imageURL();
    }
    @Override
    public RssFeed.RssEntry.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public RssFeed.RssEntry.Builder link(String link) {
      if (link == null) {
        throw new NullPointerException("Null link");
      }
      this.link = link;
      return this;
    }
    /**
     * author, publishedDate and imageURL setters accept null because those properties are optional
     * in the entry.
     */
    @Override
    public RssFeed.RssEntry.Builder author(String author) {
      this.author = author;
      return this;
    }
    @Override
    public RssFeed.RssEntry.Builder publishedDate(Date publishedDate) {
      this.publishedDate = publishedDate;
      return this;
    }
    @Override
    public RssFeed.RssEntry.Builder content(String content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public RssFeed.RssEntry.Builder contentSnippet(String contentSnippet) {
      if (contentSnippet == null) {
        throw new NullPointerException("Null contentSnippet");
      }
      this.contentSnippet = contentSnippet;
      return this;
    }
    @Override
    public RssFeed.RssEntry.Builder imageURL(String imageURL) {
      this.imageURL = imageURL;
      return this;
    }
    @Override
    public RssFeed.RssEntry build() {
      // Collects the names of all unset required properties so one exception reports them
      // together; a builder with only title set throws "Missing required properties: link content
      // contentSnippet".
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.link == null) {
        missing += " link";
      }
      if (this.content == null) {
        missing += " content";
      }
      if (this.contentSnippet == null) {
        missing += " contentSnippet";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The subclass constructors pass the values up to the base constructor, which repeats the
      // null checks.
      return new AutoValue_RssFeed_RssEntry(
          this.title,
          this.link,
          this.author,
          this.publishedDate,
          this.content,
          this.contentSnippet,
          this.imageURL);
    }
  }

}
