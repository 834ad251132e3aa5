package com.brivivel.android.app.fragments.guide;

import android.os.Parcelable;
import androidx.core.util.Pair;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import java.util.List;

final class AutoValue_BaseDetailsFragment_ItemData<T extends Identifiable & Parcelable> extends BaseDetailsFragment.ItemData<T> {

  private final T item;
  private final List<Pair<Booth, InteractiveMap>> attachedBoothes;
  private final String featureId;
  private final String featureType;

  AutoValue_BaseDetailsFragment_ItemData(
      T item,
      List<Pair<Booth, InteractiveMap>> attachedBoothes,
      String featureId,
      String featureType) {
    if (item == null) {
      throw new NullPointerException("Null item");
    }
    this.item = item;
    if (attachedBoothes == null) {
      throw new NullPointerException("Null attachedBoothes");
    }
    this.attachedBoothes = attachedBoothes;
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (featureType == null) {
      throw new NullPointerException("Null featureType");
    }
    this.featureType = featureType;
  }

  @Override
  public T item() {
    return item;
  }

  @Override
  public List<Pair<Booth, InteractiveMap>> attachedBoothes() {
    return attachedBoothes;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String featureType() {
    return featureType;
  }

  @Override
  public String toString() {
    return "ItemData{"
        + "item=" + item + ", "
        + "attachedBoothes=" + attachedBoothes + ", "
        + "featureId=" + featureId + ", "
        + "featureType=" + featureType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseDetailsFragment.ItemData) {
      BaseDetailsFragment.ItemData<?> that = (BaseDetailsFragment.ItemData<?>) o;
      return (this.item.equals(that.item()))
           && (this.attachedBoothes.equals(that.attachedBoothes()))
           && (this.featureId.equals(that.featureId()))
           && (this.featureType.equals(that.featureType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= item.hashCode();
    h *= 1000003;
    h ^= attachedBoothes.hashCode();
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= featureType.hashCode();
    return h;
  }

}
