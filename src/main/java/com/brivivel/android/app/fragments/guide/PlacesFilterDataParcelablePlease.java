/*
 * Writes and reads the filteredGroups string set of a PlacesFilterData through StringSetBagger; it
 * is the only field, so reading must mirror writing exactly.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.StringSetBagger;

public class PlacesFilterDataParcelablePlease {

  public static void writeToParcel(MapFiltersFragment.PlacesFilterData source, Parcel parcel, int flags) {
    StringSetBagger filteredGroupsBagger = new StringSetBagger();
    filteredGroupsBagger.write(source.filteredGroups, parcel, flags);
  }

  public static void readFromParcel(MapFiltersFragment.PlacesFilterData target, Parcel parcel) {
    StringSetBagger filteredGroupsBagger = new StringSetBagger();
    // Replaces the field with the set read from the parcel.
    target.filteredGroups = filteredGroupsBagger.readValue(parcel);
  }
}
