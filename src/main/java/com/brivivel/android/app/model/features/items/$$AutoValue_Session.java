/*
 * Holds one session's twelve properties as an immutable value and builds such values through a
 * nested Builder. The constructor rejects null for every property and stores each reference as
 * passed, so a list or map changed later by whoever owns it also changes this value. Equality and
 * hashing walk all twelve properties in the same order and compare against any Session through its
 * accessors. toBuilder copies the current values into a Builder, whose setters reject null and
 * whose build names every unset property in one exception before calling the AutoValue_Session
 * constructor.
 */
package com.brivivel.android.app.model.features.items;

import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

/**
 * Abstract, so instances exist only as subclasses; build below creates them as AutoValue_Session,
 * which hands its arguments to this constructor.
 */
abstract class $$AutoValue_Session extends Session {

  private final LocalDateTime startTime;
  private final LocalDateTime endTime;
  private final List<String> track;
  private final List<String> speakers;
  private final List<FileItem> files;
  private final String location;
  private final String title;
  private final String type;
  private final String id;
  private final String description;
  private final Map<String, Double> priority;
  private final Session.Settings settings;

  $$AutoValue_Session(
      LocalDateTime startTime,
      LocalDateTime endTime,
      List<String> track,
      List<String> speakers,
      List<FileItem> files,
      String location,
      String title,
      String type,
      String id,
      String description,
      Map<String, Double> priority,
      Session.Settings settings) {
    // Checks run in parameter order, so when several arguments are null only the first is
    // reported, e.g. a null track and a null title give "Null track". Nothing here relates endTime
    // to startTime, so an end before the start is accepted.
    if (startTime == null) {
      throw new NullPointerException("Null startTime");
    }
    this.startTime = startTime;
    if (endTime == null) {
      throw new NullPointerException("Null endTime");
    }
    this.endTime = endTime;
    if (track == null) {
      throw new NullPointerException("Null track");
    }
    this.track = track;
    if (speakers == null) {
      throw new NullPointerException("Null speakers");
    }
    this.speakers = speakers;
    if (files == null) {
      throw new NullPointerException("Null files");
    }
    this.files = files;
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
  }

  /**
   * Accessors return the stored references themselves, so a caller gets the same list, map and
   * settings objects this value holds.
   */
  @Override
  public LocalDateTime startTime() {
    return startTime;
  }

  @Override
  public LocalDateTime endTime() {
    return endTime;
  }

  @Override public List<String> track() {
    return track;
  }

  @Override public List<String> speakers() {
    return speakers;
  }

  @Override public List<FileItem> files() {
    return files;
  }

  @Override public String location() {
    return location;
  }

  @Override public String title() {
    return title;
  }

  @Override public String type() {
    return type;
  }

  @Override public String id() {
    return id;
  }

  @Override public String description() {
    return description;
  }

  @Override public Map<String, Double> priority() {
    return priority;
  }

  @Override public Session.Settings settings() {
    return settings;
  }

  /**
   * Lists every property in declaration order; lists, the map and settings appear through their
   * own toString.
   */
  @Override
  public String toString() {
    return "Session{"
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "track=" + track + ", "
        + "speakers=" + speakers + ", "
        + "files=" + files + ", "
        + "location=" + location + ", "
        + "title=" + title + ", "
        + "type=" + type + ", "
        + "id=" + id + ", "
        + "description=" + description + ", "
        + "priority=" + priority + ", "
        + "settings=" + settings
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Tests against Session rather than this class, so any Session implementation with equal
    // accessor values is equal; a null argument fails instanceof and yields false.
    if (o instanceof Session) {
      Session that = (Session) o;
      // Lists are compared with List.equals, so the same speakers in a different order make two
      // sessions unequal; settings is compared through its own equals.
      return (this.startTime.equals(that.startTime()))
           && (this.endTime.equals(that.endTime()))
           && (this.track.equals(that.track()))
           && (this.speakers.equals(that.speakers()))
           && (this.files.equals(that.files()))
           && (this.location.equals(that.location()))
           && (this.title.equals(that.title()))
           && (this.type.equals(that.type()))
           && (this.id.equals(that.id()))
           && (this.description.equals(that.description()))
           && (this.priority.equals(that.priority()))
           && (this.settings.equals(that.settings()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property's hash, letting int overflow
    // wrap. Starting from 1, the first step gives 1000003 ^ startTime.hashCode(). The order
    // matters, and the properties must stay the same ones equals compares, or equal sessions could
    // hash differently.
    int h = 1;
    h *= 1000003;
    h ^= startTime.hashCode();
    h *= 1000003;
    h ^= endTime.hashCode();
    h *= 1000003;
    h ^= track.hashCode();
    h *= 1000003;
    h ^= speakers.hashCode();
    h *= 1000003;
    h ^= files.hashCode();
    h *= 1000003;
    h ^= location.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= settings.hashCode();
    return h;
  }

  /**
   * The new builder already holds every value, so build can be called at once; setting one
   * property and then building yields a copy that differs only there.
   */
  @Override
  public Session.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable holder for the twelve properties; each toBuilder call makes a fresh one, so edits
   * never reach the source session.
   */
  static final class Builder extends Session.Builder {
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    private List<String> track;
    private List<String> speakers;
    private List<FileItem> files;
    private String location;
    private String title;
    private String type;
    private String id;
    private String description;
    private Map<String, Double> priority;
    private Session.Settings settings;
    /**
     * Starts with every property null, so build fails until all twelve setters have been called.
     */
    Builder() {
    }
    /**
     * Copies references, not contents: builder and source share the same lists, map and settings
     * objects.
     */
    private Builder(Session source) {
      this.startTime = source.startTime();
      this.endTime = source.endTime();
      this.track = source.track();
      this.speakers = source.speakers();
      this.files = source.files();
      this.location = source.location();
      this.title = source.title();
      this.type = source.type();
      this.id = source.id();
      this.description = source.description();
      this.priority = source.priority();
      this.settings = source.settings();
    }
    @Override
    public Session.Builder startTime(LocalDateTime startTime) {
      // Each setter rejects null at once and returns this for chaining, so the only way a property
      // is null at build time is that its setter was never called.
      if (startTime == null) {
        throw new NullPointerException("Null startTime");
      }
      this.startTime = startTime;
      return this;
    }
    @Override
    public Session.Builder endTime(LocalDateTime endTime) {
      if (endTime == null) {
        throw new NullPointerException("Null endTime");
      }
      this.endTime = endTime;
      return this;
    }
    @Override
    public Session.Builder track(List<String> track) {
      if (track == null) {
        throw new NullPointerException("Null track");
      }
      this.track = track;
      return this;
    }
    @Override
    public Session.Builder speakers(List<String> speakers) {
      if (speakers == null) {
        throw new NullPointerException("Null speakers");
      }
      this.speakers = speakers;
      return this;
    }
    @Override
    public Session.Builder files(List<FileItem> files) {
      if (files == null) {
        throw new NullPointerException("Null files");
      }
      this.files = files;
      return this;
    }
    @Override
    public Session.Builder location(String location) {
      if (location == null) {
        throw new NullPointerException("Null location");
      }
      this.location = location;
      return this;
    }
    @Override
    public Session.Builder title(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public Session.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Session.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Session.Builder description(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public Session.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Session.Builder settings(Session.Settings settings) {
      if (settings == null) {
        throw new NullPointerException("Null settings");
      }
      this.settings = settings;
      return this;
    }
    @Override
    public Session build() {
      // Collects the name of every unset property, each with a leading space, so one exception
      // reports them all: with title and id unset the message reads "Missing required properties:
      // title id".
      String missing = "";
      if (startTime == null) {
        missing += " startTime";
      }
      if (endTime == null) {
        missing += " endTime";
      }
      if (track == null) {
        missing += " track";
      }
      if (speakers == null) {
        missing += " speakers";
      }
      if (files == null) {
        missing += " files";
      }
      if (location == null) {
        missing += " location";
      }
      if (title == null) {
        missing += " title";
      }
      if (type == null) {
        missing += " type";
      }
      if (id == null) {
        missing += " id";
      }
      if (description == null) {
        missing += " description";
      }
      if (priority == null) {
        missing += " priority";
      }
      if (settings == null) {
        missing += " settings";
      }
      // The exception is IllegalStateException rather than NullPointerException, so an incomplete
      // builder is told apart from a null passed to a setter.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Values pass in the same order as this class's constructor parameters, which the subclass
      // forwards.
      return new AutoValue_Session(
          this.startTime,
          this.endTime,
          this.track,
          this.speakers,
          this.files,
          this.location,
          this.title,
          this.type,
          this.id,
          this.description,
          this.priority,
          this.settings);
    }
  }

}
