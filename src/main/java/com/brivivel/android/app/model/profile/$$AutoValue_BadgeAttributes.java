/*
 * Holds a badge's personal and contact details as an immutable value in which name and firstName
 * are required and the other ten properties, including the tag list, may be null. Instances come
 * from the constructor or from the nested Builder. Its setters fill mutable fields, build() checks
 * that the two required properties are set and then creates an AutoValue_BadgeAttributes, and
 * toBuilder() starts a builder preloaded with an existing instance's values so a copy can be
 * edited. equals and hashCode cover all twelve properties, treating two nulls as equal and hashing
 * a null as zero.
 */
package com.brivivel.android.app.model.profile;

import com.brivivel.android.app.model.profile.tags.BadgeTag;

import java.util.List;

abstract class $$AutoValue_BadgeAttributes extends BadgeAttributes {

  private final String name;
  private final String firstName;
  private final String lastName;
  private final String icon;
  private final String company;
  private final String position;
  private final String phone;
  private final String email;
  private final String website;
  private final String address;
  private final String bio;
  private final List<BadgeTag> tags;

  /**
   * Only name and firstName are checked here; passing null for any other argument stores null, and
   * the accessor then returns it.
   */
  $$AutoValue_BadgeAttributes(
      String name,
      String firstName,
      String lastName,
      String icon,
      String company,
      String position,
      String phone,
      String email,
      String website,
      String address,
      String bio,
      List<BadgeTag> tags) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (firstName == null) {
      throw new NullPointerException("Null firstName");
    }
    this.firstName = firstName;
    this.lastName = lastName;
    this.icon = icon;
    this.company = company;
    this.position = position;
    this.phone = phone;
    this.email = email;
    this.website = website;
    this.address = address;
    this.bio = bio;
    this.tags = tags;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String firstName() {
    return firstName;
  }

  @Override
  public String lastName() {
    return lastName;
  }

  @Override
  public String icon() {
    return icon;
  }

  @Override
  public String company() {
    return company;
  }

  @Override
  public String position() {
    return position;
  }

  @Override
  public String phone() {
    return phone;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String website() {
    return website;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String bio() {
    return bio;
  }

  @Override
  public List<BadgeTag> tags() {
    return tags;
  }

  /**
   * Prints every property in declaration order, null ones as "null"; the tag list appears through
   * its own toString.
   */
  @Override
  public String toString() {
    return "BadgeAttributes{"
        + "name=" + name + ", "
        + "firstName=" + firstName + ", "
        + "lastName=" + lastName + ", "
        + "icon=" + icon + ", "
        + "company=" + company + ", "
        + "position=" + position + ", "
        + "phone=" + phone + ", "
        + "email=" + email + ", "
        + "website=" + website + ", "
        + "address=" + address + ", "
        + "bio=" + bio + ", "
        + "tags=" + tags
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BadgeAttributes) {
      BadgeAttributes that = (BadgeAttributes) o;
      // name and firstName are compared directly because the constructor guarantees they are
      // non-null, while each optional property matches only when both sides are null or both are
      // equal. The other side is read through its accessors, so any BadgeAttributes implementation
      // can compare equal to this one.
      return (this.name.equals(that.name()))
          && (this.firstName.equals(that.firstName()))
          && ((this.lastName == null) ? (that.lastName() == null) : this.lastName.equals(that.lastName()))
          && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
          && ((this.company == null) ? (that.company() == null) : this.company.equals(that.company()))
          && ((this.position == null) ? (that.position() == null) : this.position.equals(that.position()))
          && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()))
          && ((this.email == null) ? (that.email() == null) : this.email.equals(that.email()))
          && ((this.website == null) ? (that.website() == null) : this.website.equals(that.website()))
          && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
          && ((this.bio == null) ? (that.bio() == null) : this.bio.equals(that.bio()))
          && ((this.tags == null) ? (that.tags() == null) : this.tags.equals(that.tags()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR step per property, in the order equals checks
    // them, with a null optional property contributing 0, so objects that are equal, including
    // ones sharing nulls, get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.firstName.hashCode();
    h *= 1000003;
    h ^= (lastName == null) ? 0 : this.lastName.hashCode();
    h *= 1000003;
    h ^= (icon == null) ? 0 : this.icon.hashCode();
    h *= 1000003;
    h ^= (company == null) ? 0 : this.company.hashCode();
    h *= 1000003;
    h ^= (position == null) ? 0 : this.position.hashCode();
    h *= 1000003;
    h ^= (phone == null) ? 0 : this.phone.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : this.email.hashCode();
    h *= 1000003;
    h ^= (website == null) ? 0 : this.website.hashCode();
    h *= 1000003;
    h ^= (address == null) ? 0 : this.address.hashCode();
    h *= 1000003;
    h ^= (bio == null) ? 0 : this.bio.hashCode();
    h *= 1000003;
    h ^= (tags == null) ? 0 : this.tags.hashCode();
    return h;
  }

  /**
   * Returns a builder filled from this instance; this object's fields are final, so edits to the
   * builder never change it, and build() yields a new instance.
   */
  @Override
  public BadgeAttributes.Builder toBuilder() {
    return new $$AutoValue_BadgeAttributes.Builder(this);
  }

  /**
   * Mutable counterpart of the value class: every field starts null, each setter returns this for
   * chaining, and only build() enforces the required properties.
   */
  static final class Builder extends BadgeAttributes.Builder {
    private String name;
    private String firstName;
    private String lastName;
    private String icon;
    private String company;
    private String position;
    private String phone;
    private String email;
    private String website;
    private String address;
    private String bio;
    private List<BadgeTag> tags;
    Builder() {
    }
    /**
     * Reads each property through the accessors, so the source can be any BadgeAttributes, not
     * only this class.
     */
    private Builder(BadgeAttributes source) {
      this.name = source.name();
      this.firstName = source.firstName();
      this.lastName = source.lastName();
      this.icon = source.icon();
      this.company = source.company();
      this.position = source.position();
      this.phone = source.phone();
      this.email = source.email();
      this.website = source.website();
      this.address = source.address();
      this.bio = source.bio();
      this.tags = source.tags();
    }
    @Override
    public BadgeAttributes.Builder name(String name) {
      // The required setters reject null at once, so a required property can stay unset only if
      // its setter is never called.
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public BadgeAttributes.Builder firstName(String firstName) {
      if (firstName == null) {
        throw new NullPointerException("Null firstName");
      }
      this.firstName = firstName;
      return this;
    }
    /**
     * Optional setters accept null, which clears a value carried over by toBuilder().
     */
    @Override
    public BadgeAttributes.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }
    @Override
    public BadgeAttributes.Builder icon(String icon) {
      this.icon = icon;
      return this;
    }
    @Override
    public BadgeAttributes.Builder company(String company) {
      this.company = company;
      return this;
    }
    @Override
    public BadgeAttributes.Builder position(String position) {
      this.position = position;
      return this;
    }
    @Override
    public BadgeAttributes.Builder phone(String phone) {
      this.phone = phone;
      return this;
    }
    @Override
    public BadgeAttributes.Builder email(String email) {
      this.email = email;
      return this;
    }
    @Override
    public BadgeAttributes.Builder website(String website) {
      this.website = website;
      return this;
    }
    @Override
    public BadgeAttributes.Builder address(String address) {
      this.address = address;
      return this;
    }
    @Override
    public BadgeAttributes.Builder bio(String bio) {
      this.bio = bio;
      return this;
    }
    @Override
    public BadgeAttributes.Builder tags(List<BadgeTag> tags) {
      this.tags = tags;
      return this;
    }
    @Override
    public BadgeAttributes build() {
      // Collects the names of every unset required property before failing, so one exception
      // reports all of them; a builder with neither set fails with "Missing required properties:
      // name firstName".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.firstName == null) {
        missing += " firstName";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the twelve values positionally, in declaration order.
      return new AutoValue_BadgeAttributes(
          this.name,
          this.firstName,
          this.lastName,
          this.icon,
          this.company,
          this.position,
          this.phone,
          this.email,
          this.website,
          this.address,
          this.bio,
          this.tags);
    }
  }

}
