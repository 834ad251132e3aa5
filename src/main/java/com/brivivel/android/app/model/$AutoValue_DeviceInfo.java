/*
 * Holds an immutable record of twelve device properties, eleven strings plus a nested Version, and
 * gives it value equality, hashing and a readable string form. The constructor and every builder
 * setter reject null, so all fields are non-null once an object exists. That lets equals, hashCode
 * and toString use the fields without null checks. Callers set properties on the nested Builder in
 * any order, then call build, which checks that all twelve are present before passing them to the
 * AutoValue_DeviceInfo constructor.
 */
package com.brivivel.android.app.model;

/**
 * Abstract, so instances come only from subclasses; each accessor below overrides one declared on
 * DeviceInfo and returns the field stored at construction.
 */
abstract class $AutoValue_DeviceInfo extends DeviceInfo {

  /**
   * All fields are final and assigned once in the constructor, so an instance's values cannot be
   * reassigned after construction.
   */
  private final String brand;
  private final String device;
  private final String display;
  private final String hardware;
  private final String host;
  private final String id;
  private final String manufacturer;
  private final String model;
  private final String product;
  private final String serial;
  private final DeviceInfo.Version version;
  private final String timezone;

  /**
   * Checks each argument in declaration order and throws NullPointerException naming the first
   * null one. For example, passing null for both host and model reports "Null host", and no object
   * is returned.
   */
  $AutoValue_DeviceInfo(
      String brand,
      String device,
      String display,
      String hardware,
      String host,
      String id,
      String manufacturer,
      String model,
      String product,
      String serial,
      DeviceInfo.Version version,
      String timezone) {
    if (brand == null) {
      throw new NullPointerException("Null brand");
    }
    this.brand = brand;
    if (device == null) {
      throw new NullPointerException("Null device");
    }
    this.device = device;
    if (display == null) {
      throw new NullPointerException("Null display");
    }
    this.display = display;
    if (hardware == null) {
      throw new NullPointerException("Null hardware");
    }
    this.hardware = hardware;
    if (host == null) {
      throw new NullPointerException("Null host");
    }
    this.host = host;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (manufacturer == null) {
      throw new NullPointerException("Null manufacturer");
    }
    this.manufacturer = manufacturer;
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    if (product == null) {
      throw new NullPointerException("Null product");
    }
    this.product = product;
    if (serial == null) {
      throw new NullPointerException("Null serial");
    }
    this.serial = serial;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
    if (timezone == null) {
      throw new NullPointerException("Null timezone");
    }
    this.timezone = timezone;
  }

  @Override
  public String brand() {
    return brand;
  }

  @Override
  public String device() {
    return device;
  }

  @Override
  public String display() {
    return display;
  }

  @Override
  public String hardware() {
    return hardware;
  }

  @Override
  public String host() {
    return host;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String manufacturer() {
    return manufacturer;
  }

  @Override
  public String model() {
    return model;
  }

  @Override
  public String product() {
    return product;
  }

  @Override
  public String serial() {
    return serial;
  }

  @Override
  public DeviceInfo.Version version() {
    return version;
  }

  @Override
  public String timezone() {
    return timezone;
  }

  /**
   * Lists all twelve fields in declaration order, for example "DeviceInfo{brand=x, device=y, ...,
   * timezone=z}", with version shown through its own toString.
   */
  @Override
  public String toString() {
    return "DeviceInfo{"
        + "brand=" + brand + ", "
        + "device=" + device + ", "
        + "display=" + display + ", "
        + "hardware=" + hardware + ", "
        + "host=" + host + ", "
        + "id=" + id + ", "
        + "manufacturer=" + manufacturer + ", "
        + "model=" + model + ", "
        + "product=" + product + ", "
        + "serial=" + serial + ", "
        + "version=" + version + ", "
        + "timezone=" + timezone
        + "}";
  }

  /**
   * Returns true at once for the same instance. Otherwise it accepts any DeviceInfo, not only this
   * class, and compares fields through the other object's accessors in declaration order; && stops
   * at the first mismatch. This side's fields are never null, so the calls cannot throw, and a
   * null from the other side's accessor yields false because String.equals(null) is false.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceInfo) {
      DeviceInfo that = (DeviceInfo) o;
      return (this.brand.equals(that.brand()))
           && (this.device.equals(that.device()))
           && (this.display.equals(that.display()))
           && (this.hardware.equals(that.hardware()))
           && (this.host.equals(that.host()))
           && (this.id.equals(that.id()))
           && (this.manufacturer.equals(that.manufacturer()))
           && (this.model.equals(that.model()))
           && (this.product.equals(that.product()))
           && (this.serial.equals(that.serial()))
           && (this.version.equals(that.version()))
           && (this.timezone.equals(that.timezone()));
    }
    // Reached for any object that is not a DeviceInfo, including null, since instanceof is false
    // for null.
    return false;
  }

  /**
   * Mixes field hashes in the same order equals compares them, so equal objects hash equally.
   * Before each field, h is multiplied by 1000003 and then XORed with that field's hash. Starting
   * from 1, the first step gives 1000003 ^ brand.hashCode(); later multiplications overflow and
   * wrap silently, which only scrambles the bits further.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.brand.hashCode();
    h *= 1000003;
    h ^= this.device.hashCode();
    h *= 1000003;
    h ^= this.display.hashCode();
    h *= 1000003;
    h ^= this.hardware.hashCode();
    h *= 1000003;
    h ^= this.host.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.manufacturer.hashCode();
    h *= 1000003;
    h ^= this.model.hashCode();
    h *= 1000003;
    h ^= this.product.hashCode();
    h *= 1000003;
    h ^= this.serial.hashCode();
    h *= 1000003;
    h ^= this.version.hashCode();
    h *= 1000003;
    h ^= this.timezone.hashCode();
    return h;
  }

  /**
   * Mutable builder whose fields start null, meaning "not yet set". Setters return this so calls
   * can chain, and setting a property twice keeps the later value.
   */
  static final class Builder extends DeviceInfo.Builder {
    private String brand;
    private String device;
    private String display;
    private String hardware;
    private String host;
    private String id;
    private String manufacturer;
    private String model;
    private String product;
    private String serial;
    private DeviceInfo.Version version;
    private String timezone;
    Builder() {
    }
    @Override
    public DeviceInfo.Builder brand(String brand) {
      if (brand == null) {
        throw new NullPointerException("Null brand");
      }
      this.brand = brand;
      return this;
    }
    @Override
    public DeviceInfo.Builder device(String device) {
      if (device == null) {
        throw new NullPointerException("Null device");
      }
      this.device = device;
      return this;
    }
    @Override
    public DeviceInfo.Builder display(String display) {
      if (display == null) {
        throw new NullPointerException("Null display");
      }
      this.display = display;
      return this;
    }
    @Override
    public DeviceInfo.Builder hardware(String hardware) {
      if (hardware == null) {
        throw new NullPointerException("Null hardware");
      }
      this.hardware = hardware;
      return this;
    }
    @Override
    public DeviceInfo.Builder host(String host) {
      if (host == null) {
        throw new NullPointerException("Null host");
      }
      this.host = host;
      return this;
    }
    @Override
    public DeviceInfo.Builder id(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public DeviceInfo.Builder manufacturer(String manufacturer) {
      if (manufacturer == null) {
        throw new NullPointerException("Null manufacturer");
      }
      this.manufacturer = manufacturer;
      return this;
    }
    @Override
    public DeviceInfo.Builder model(String model) {
      if (model == null) {
        throw new NullPointerException("Null model");
      }
      this.model = model;
      return this;
    }
    @Override
    public DeviceInfo.Builder product(String product) {
      if (product == null) {
        throw new NullPointerException("Null product");
      }
      this.product = product;
      return this;
    }
    @Override
    public DeviceInfo.Builder serial(String serial) {
      if (serial == null) {
        throw new NullPointerException("Null serial");
      }
      this.serial = serial;
      return this;
    }
    @Override
    public DeviceInfo.Builder version(DeviceInfo.Version version) {
      if (version == null) {
        throw new NullPointerException("Null version");
      }
      this.version = version;
      return this;
    }
    @Override
    public DeviceInfo.Builder timezone(String timezone) {
      if (timezone == null) {
        throw new NullPointerException("Null timezone");
      }
      this.timezone = timezone;
      return this;
    }
    @Override
    public DeviceInfo build() {
      String missing = "";
      if (this.brand == null) {
        missing += " brand";
      }
      if (this.device == null) {
        missing += " device";
      }
      if (this.display == null) {
        missing += " display";
      }
      if (this.hardware == null) {
        missing += " hardware";
      }
      if (this.host == null) {
        missing += " host";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.manufacturer == null) {
        missing += " manufacturer";
      }
      if (this.model == null) {
        missing += " model";
      }
      if (this.product == null) {
        missing += " product";
      }
      if (this.serial == null) {
        missing += " serial";
      }
      if (this.version == null) {
        missing += " version";
      }
      if (this.timezone == null) {
        missing += " timezone";
      }
      // An empty string means all twelve properties were set, so the constructor's null checks
      // cannot fire on this path.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder is not cleared, so calling build again gives a new object with the same
      // values.
      return new AutoValue_DeviceInfo(
          this.brand,
          this.device,
          this.display,
          this.hardware,
          this.host,
          this.id,
          this.manufacturer,
          this.model,
          this.product,
          this.serial,
          this.version,
          this.timezone);
    }
  }

}
