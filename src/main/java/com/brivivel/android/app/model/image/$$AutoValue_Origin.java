/*
 * Stores an image's source file name, id and URL together with a crop position, zoom, crop URL and
 * nested CropResizeUrls, all fixed at construction. equals and hashCode read the same eight fields
 * in the same order, so two Origins that are equal always hash alike. A null reference field
 * counts as equal only to null.
 */
package com.brivivel.android.app.model.image;

abstract class $$AutoValue_Origin extends Origin {

  private final String originFileName;
  private final String originId;
  private final String originUrl;
  private final double cropPosX;
  private final double cropPosY;
  private final int cropZoom;
  private final String cropUrl;
  private final CropResizeUrls cropResizeUrls;

  $$AutoValue_Origin(
      String originFileName,
      String originId,
      String originUrl,
      double cropPosX,
      double cropPosY,
      int cropZoom,
      String cropUrl,
      CropResizeUrls cropResizeUrls) {
    this.originFileName = originFileName;
    this.originId = originId;
    this.originUrl = originUrl;
    this.cropPosX = cropPosX;
    this.cropPosY = cropPosY;
    this.cropZoom = cropZoom;
    this.cropUrl = cropUrl;
    this.cropResizeUrls = cropResizeUrls;
  }

  @Override
  public String originFileName() {
    return originFileName;
  }

  @Override
  public String originId() {
    return originId;
  }

  @Override
  public String originUrl() {
    return originUrl;
  }

  @Override
  public double cropPosX() {
    return cropPosX;
  }

  @Override
  public double cropPosY() {
    return cropPosY;
  }

  @Override
  public int cropZoom() {
    return cropZoom;
  }

  @Override
  public String cropUrl() {
    return cropUrl;
  }

  @Override
  public CropResizeUrls cropResizeUrls() {
    return cropResizeUrls;
  }

  @Override
  public String toString() {
    return "Origin{"
        + "originFileName=" + originFileName + ", "
        + "originId=" + originId + ", "
        + "originUrl=" + originUrl + ", "
        + "cropPosX=" + cropPosX + ", "
        + "cropPosY=" + cropPosY + ", "
        + "cropZoom=" + cropZoom + ", "
        + "cropUrl=" + cropUrl + ", "
        + "cropResizeUrls=" + cropResizeUrls
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Origin) {
      Origin that = (Origin) o;
      return ((this.originFileName == null) ? (that.originFileName() == null) : this.originFileName.equals(that.originFileName()))
           && ((this.originId == null) ? (that.originId() == null) : this.originId.equals(that.originId()))
           && ((this.originUrl == null) ? (that.originUrl() == null) : this.originUrl.equals(that.originUrl()))
           && (Double.doubleToLongBits(this.cropPosX) == Double.doubleToLongBits(that.cropPosX()))
           && (Double.doubleToLongBits(this.cropPosY) == Double.doubleToLongBits(that.cropPosY()))
           && (this.cropZoom == that.cropZoom())
           && ((this.cropUrl == null) ? (that.cropUrl() == null) : this.cropUrl.equals(that.cropUrl()))
           && ((this.cropResizeUrls == null) ? (that.cropResizeUrls() == null) : this.cropResizeUrls.equals(that.cropResizeUrls()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each step multiplies the running value by 1000003 before XOR-ing in the next field, so the
    // fields' order affects the result.
    h ^= (originFileName == null) ? 0 : this.originFileName.hashCode();
    h *= 1000003;
    h ^= (originId == null) ? 0 : this.originId.hashCode();
    h *= 1000003;
    h ^= (originUrl == null) ? 0 : this.originUrl.hashCode();
    // Folds the 64-bit pattern of cropPosX into 32 bits by XOR-ing its high and low halves, the
    // scheme Double.hashCode uses. Bit patterns that equals treats as equal therefore give equal
    // values here.
    long cp1 = Double.doubleToLongBits(this.cropPosX);
    h *= 1000003;
    h ^= (int) (cp1 ^ (cp1 >>> 32));
    long cp2 = Double.doubleToLongBits(this.cropPosY);
    h *= 1000003;
    h ^= (int) (cp2 ^ (cp2 >>> 32));
    h *= 1000003;
    // The int zoom is mixed in unchanged; it needs no null case because it is primitive.
    h ^= this.cropZoom;
    h *= 1000003;
    h ^= (cropUrl == null) ? 0 : this.cropUrl.hashCode();
    h *= 1000003;
    h ^= (cropResizeUrls == null) ? 0 : this.cropResizeUrls.hashCode();
    return h;
  }

}
