/*
 * Writes and reads the filteredTracks string set of a ScheduleFilterData through StringSetBagger;
 * it is the only field, so reading must mirror writing exactly.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Parcel;

import com.brivivel.android.app.utils.parcelable.StringSetBagger;

public class ScheduleFilterDataParcelablePlease {

  public static void writeToParcel(ScheduleFiltersFragment.ScheduleFilterData source, Parcel parcel, int flags) {
    StringSetBagger filteredTracksBagger = new StringSetBagger();
    filteredTracksBagger.write(source.filteredTracks, parcel, flags);
  }

  public static void readFromParcel(ScheduleFiltersFragment.ScheduleFilterData target, Parcel parcel) {
    StringSetBagger filteredTracksBagger = new StringSetBagger();
    // Replaces the field with the set read from the parcel.
    target.filteredTracks = filteredTracksBagger.readValue(parcel);
  }
}
