/*
 * Immutable value implementation of Exhibitor holding nineteen non-null fields: contact and social
 * strings, a logo image, a file list, a priority map, and feature and group data. The constructor
 * rejects any null with a NullPointerException naming the field, so equals, hashCode and toString
 * dereference fields without checks. The nested Builder collects values one setter at a time,
 * rejects null setter arguments at once, and build checks that every field was set before
 * constructing AutoValue_Exhibitor. toBuilder goes the other way, seeding a Builder from an
 * existing instance so a copy can be changed field by field.
 */
package com.brivivel.android.app.model.features.items;

import android.os.Parcelable;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.image.Image;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

abstract class $$AutoValue_Exhibitor extends Exhibitor {

  /**
   * Fields are final and set once; the lists and the map are stored by reference, so changes made
   * to them through another reference show up here.
   */
  private final String id;
  private final String type;
  private final String profile;
  private final String phone;
  private final String address;
  private final String booth;
  private final String website;
  private final String email;
  private final String company;
  private final String twitter;
  private final String facebook;
  private final String linkedin;
  private final Image logo;
  /**
   * files and group, like priority, must be non-null but may be empty, since only null is checked.
   */
  private final List<FileItem> files;
  private final Map<String, Double> priority;
  private final String featureId;
  private final String featureName;
  private final List<String> group;
  private final String groupName;

  /**
   * Takes all nineteen values in declaration order; build passes them in the same order, so adding
   * a field means changing both places.
   */
  $$AutoValue_Exhibitor(
      String id,
      String type,
      String profile,
      String phone,
      String address,
      String booth,
      String website,
      String email,
      String company,
      String twitter,
      String facebook,
      String linkedin,
      Image logo,
      List<FileItem> files,
      Map<String, Double> priority,
      String featureId,
      String featureName,
      List<String> group,
      String groupName) {
    // Each check runs before its assignment, so the first null argument aborts construction with a
    // message naming that field, e.g. a null phone throws "Null phone" even if later arguments are
    // also null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (profile == null) {
      throw new NullPointerException("Null profile");
    }
    this.profile = profile;
    if (phone == null) {
      throw new NullPointerException("Null phone");
    }
    this.phone = phone;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (booth == null) {
      throw new NullPointerException("Null booth");
    }
    this.booth = booth;
    if (website == null) {
      throw new NullPointerException("Null website");
    }
    this.website = website;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (company == null) {
      throw new NullPointerException("Null company");
    }
    this.company = company;
    if (twitter == null) {
      throw new NullPointerException("Null twitter");
    }
    this.twitter = twitter;
    if (facebook == null) {
      throw new NullPointerException("Null facebook");
    }
    this.facebook = facebook;
    if (linkedin == null) {
      throw new NullPointerException("Null linkedin");
    }
    this.linkedin = linkedin;
    if (logo == null) {
      throw new NullPointerException("Null logo");
    }
    this.logo = logo;
    if (files == null) {
      throw new NullPointerException("Null files");
    }
    this.files = files;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (featureName == null) {
      throw new NullPointerException("Null featureName");
    }
    this.featureName = featureName;
    if (group == null) {
      throw new NullPointerException("Null group");
    }
    this.group = group;
    if (groupName == null) {
      throw new NullPointerException("Null groupName");
    }
    this.groupName = groupName;
  }

  /**
   * Accessors return the stored references directly; callers of files, priority or group get the
   * same collections held here.
   */
  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String profile() {
    return profile;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String booth() {
    return booth;
  }

  @Override
  public String website() {
    return website;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String company() {
    return company;
  }

  @Override
  public String twitter() {
    return twitter;
  }

  @Override
  public String facebook() {
    return facebook;
  }

  @Override
  public String linkedin() {
    return linkedin;
  }

  @Override
  public Image logo() {
    return logo;
  }

  @Override
  public List<FileItem> files() {
    return files;
  }

  @Override
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String featureName() {
    return featureName;
  }

  /**
   * Jackson maps this list under the JSON key category while the Java accessor stays group().
   */
  @JsonProperty("category")
  @Override
  public List<String> group() {
    return group;
  }

  @Override
  public String groupName() {
    return groupName;
  }

  @Override
  public String toString() {
    // Prints every field as name=value in declaration order; logo, files and priority appear
    // through their own toString.
    return "Exhibitor{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "profile=" + profile + ", "
        + "phone=" + phone + ", "
        + "address=" + address + ", "
        + "booth=" + booth + ", "
        + "website=" + website + ", "
        + "email=" + email + ", "
        + "company=" + company + ", "
        + "twitter=" + twitter + ", "
        + "facebook=" + facebook + ", "
        + "linkedin=" + linkedin + ", "
        + "logo=" + logo + ", "
        + "files=" + files + ", "
        + "priority=" + priority + ", "
        + "featureId=" + featureId + ", "
        + "featureName=" + featureName + ", "
        + "group=" + group + ", "
        + "groupName=" + groupName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut before comparing nineteen fields.
    if (o == this) {
      return true;
    }
    // Accepts any Exhibitor, not only this class, and reads the other side through its accessors,
    // so two implementations with equal values compare equal; null or a non-Exhibitor fails
    // instanceof and returns false.
    if (o instanceof Exhibitor) {
      Exhibitor that = (Exhibitor) o;
      // Fields compare with equals in declaration order and the chain stops at the first
      // difference; this side never holds null, so the left side needs no null guard.
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.profile.equals(that.profile()))
           && (this.phone.equals(that.phone()))
           && (this.address.equals(that.address()))
           && (this.booth.equals(that.booth()))
           && (this.website.equals(that.website()))
           && (this.email.equals(that.email()))
           && (this.company.equals(that.company()))
           && (this.twitter.equals(that.twitter()))
           && (this.facebook.equals(that.facebook()))
           && (this.linkedin.equals(that.linkedin()))
           && (this.logo.equals(that.logo()))
           && (this.files.equals(that.files()))
           && (this.priority.equals(that.priority()))
           && (this.featureId.equals(that.featureId()))
           && (this.featureName.equals(that.featureName()))
           && (this.group.equals(that.group()))
           && (this.groupName.equals(that.groupName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in declaration order: multiply by 1000003, then xor in the field's hash.
    // With a single field of hash 5 the result would be 1000003 ^ 5 = 1000006; here the step
    // repeats nineteen times over the same fields equals compares, so equal objects hash alike.
    int h = 1;
    h *= 1000003;
    // Each field's hashCode is called unguarded, which the constructor's null checks allow.
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= profile.hashCode();
    h *= 1000003;
    h ^= phone.hashCode();
    h *= 1000003;
    h ^= address.hashCode();
    h *= 1000003;
    h ^= booth.hashCode();
    h *= 1000003;
    h ^= website.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= company.hashCode();
    h *= 1000003;
    h ^= twitter.hashCode();
    h *= 1000003;
    h ^= facebook.hashCode();
    h *= 1000003;
    h ^= linkedin.hashCode();
    h *= 1000003;
    h ^= logo.hashCode();
    h *= 1000003;
    h ^= files.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= featureName.hashCode();
    h *= 1000003;
    h ^= group.hashCode();
    h *= 1000003;
    h ^= groupName.hashCode();
    return h;
  }

  /**
   * Returns a Builder filled from this instance; changing it and calling build yields a new
   * Exhibitor and leaves this one unchanged.
   */
  @Override
  public Exhibitor.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable builder whose fields start null, meaning not yet set; since setters reject null, in a
   * Builder made with the no-arg constructor a null field at build time means its setter was never
   * called.
   */
  static final class Builder extends Exhibitor.Builder {
    private String id;
    private String type;
    private String profile;
    private String phone;
    private String address;
    private String booth;
    private String website;
    private String email;
    private String company;
    private String twitter;
    private String facebook;
    private String linkedin;
    private Image logo;
    private List<FileItem> files;
    private Map<String, Double> priority;
    private String featureId;
    private String featureName;
    private List<String> group;
    private String groupName;
    /**
     * Empty starting point for a new Exhibitor; every field must be set before build.
     */
    Builder() {
    }
    /**
     * Copies each value from source through its accessors without null checks, so the lists and
     * the map are shared with source rather than copied.
     */
    private Builder(Exhibitor source) {
      this.id = source.id();
      this.type = source.type();
      this.profile = source.profile();
      this.phone = source.phone();
      this.address = source.address();
      this.booth = source.booth();
      this.website = source.website();
      this.email = source.email();
      this.company = source.company();
      this.twitter = source.twitter();
      this.facebook = source.facebook();
      this.linkedin = source.linkedin();
      this.logo = source.logo();
      this.files = source.files();
      this.priority = source.priority();
      this.featureId = source.featureId();
      this.featureName = source.featureName();
      this.group = source.group();
      this.groupName = source.groupName();
    }
    @Override
    public Exhibitor.Builder id(String id) {
      // Null is rejected at the call, so a mistake surfaces at the setter instead of at build;
      // each setter returns this for chaining.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Exhibitor.Builder type(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public Exhibitor.Builder profile(String profile) {
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public Exhibitor.Builder phone(String phone) {
      if (phone == null) {
        throw new NullPointerException("Null phone");
      }
      this.phone = phone;
      return this;
    }
    @Override
    public Exhibitor.Builder address(String address) {
      if (address == null) {
        throw new NullPointerException("Null address");
      }
      this.address = address;
      return this;
    }
    @Override
    public Exhibitor.Builder booth(String booth) {
      if (booth == null) {
        throw new NullPointerException("Null booth");
      }
      this.booth = booth;
      return this;
    }
    @Override
    public Exhibitor.Builder website(String website) {
      if (website == null) {
        throw new NullPointerException("Null website");
      }
      this.website = website;
      return this;
    }
    @Override
    public Exhibitor.Builder email(String email) {
      if (email == null) {
        throw new NullPointerException("Null email");
      }
      this.email = email;
      return this;
    }
    @Override
    public Exhibitor.Builder company(String company) {
      if (company == null) {
        throw new NullPointerException("Null company");
      }
      this.company = company;
      return this;
    }
    @Override
    public Exhibitor.Builder twitter(String twitter) {
      if (twitter == null) {
        throw new NullPointerException("Null twitter");
      }
      this.twitter = twitter;
      return this;
    }
    @Override
    public Exhibitor.Builder facebook(String facebook) {
      if (facebook == null) {
        throw new NullPointerException("Null facebook");
      }
      this.facebook = facebook;
      return this;
    }
    @Override
    public Exhibitor.Builder linkedin(String linkedin) {
      if (linkedin == null) {
        throw new NullPointerException("Null linkedin");
      }
      this.linkedin = linkedin;
      return this;
    }
    /**
     * There is no default logo, so an exhibitor cannot be built without a non-null Image.
     */
    @Override
    public Exhibitor.Builder logo(Image logo) {
      if (logo == null) {
        throw new NullPointerException("Null logo");
      }
      this.logo = logo;
      return this;
    }
    @Override
    public Exhibitor.Builder files(List<FileItem> files) {
      if (files == null) {
        throw new NullPointerException("Null files");
      }
      this.files = files;
      return this;
    }
    @Override
    public Exhibitor.Builder priority(Map<String, Double> priority) {
      if (priority == null) {
        throw new NullPointerException("Null priority");
      }
      this.priority = priority;
      return this;
    }
    @Override
    public Exhibitor.Builder featureId(String featureId) {
      if (featureId == null) {
        throw new NullPointerException("Null featureId");
      }
      this.featureId = featureId;
      return this;
    }
    @Override
    public Exhibitor.Builder featureName(String featureName) {
      if (featureName == null) {
        throw new NullPointerException("Null featureName");
      }
      this.featureName = featureName;
      return this;
    }
    /**
     * Sets the list read back by group(), which Jackson exposes as category.
     */
    @Override
    public Exhibitor.Builder group(List<String> group) {
      if (group == null) {
        throw new NullPointerException("Null group");
      }
      this.group = group;
      return this;
    }
    @Override
    public Exhibitor.Builder groupName(String groupName) {
      if (groupName == null) {
        throw new NullPointerException("Null groupName");
      }
      this.groupName = groupName;
      return this;
    }
    /**
     * build only reads the builder, so it can run more than once, and later setter calls do not
     * alter instances already built.
     */
    @Override
    public Exhibitor build() {
      // Missing names accumulate with a leading space each, in declaration order; e.g. a builder
      // with only id and type unset yields "Missing required properties: id type". Checking every
      // field before throwing reports all gaps at once.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      if (this.phone == null) {
        missing += " phone";
      }
      if (this.address == null) {
        missing += " address";
      }
      if (this.booth == null) {
        missing += " booth";
      }
      if (this.website == null) {
        missing += " website";
      }
      if (this.email == null) {
        missing += " email";
      }
      if (this.company == null) {
        missing += " company";
      }
      if (this.twitter == null) {
        missing += " twitter";
      }
      if (this.facebook == null) {
        missing += " facebook";
      }
      if (this.linkedin == null) {
        missing += " linkedin";
      }
      if (this.logo == null) {
        missing += " logo";
      }
      if (this.files == null) {
        missing += " files";
      }
      if (this.priority == null) {
        missing += " priority";
      }
      if (this.featureId == null) {
        missing += " featureId";
      }
      if (this.featureName == null) {
        missing += " featureName";
      }
      if (this.group == null) {
        missing += " group";
      }
      if (this.groupName == null) {
        missing += " groupName";
      }
      // Throws IllegalStateException, unlike the NullPointerException from setters and the
      // constructor, so an unset field and a null argument are different exception types.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Argument order must match the constructor's parameter list; two String fields swapped here
      // would still compile and silently swap values.
      return new AutoValue_Exhibitor(
          this.id,
          this.type,
          this.profile,
          this.phone,
          this.address,
          this.booth,
          this.website,
          this.email,
          this.company,
          this.twitter,
          this.facebook,
          this.linkedin,
          this.logo,
          this.files,
          this.priority,
          this.featureId,
          this.featureName,
          this.group,
          this.groupName);
    }
  }

}
