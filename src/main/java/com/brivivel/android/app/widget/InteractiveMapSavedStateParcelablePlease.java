/*
 * Writes and reads an InteractiveMapSavedState as a flag byte followed by the selected booth id.
 * The read must follow the same order as the write.
 */
package com.brivivel.android.app.widget;

import android.os.Parcel;

public class InteractiveMapSavedStateParcelablePlease {

  public static void writeToParcel(InteractiveMapView.InteractiveMapSavedState source, Parcel parcel, int flags) {
    parcel.writeByte(source.fixedBooth ? (byte) 1 : (byte) 0);
    parcel.writeString(source.selectedBoothId);
  }

  public static void readFromParcel(InteractiveMapView.InteractiveMapSavedState target, Parcel parcel) {
    // Any byte other than 1 reads back as false.
    target.fixedBooth = (parcel.readByte() == 1);
    target.selectedBoothId = parcel.readString();
  }
}
