/*
 * Parcelable form of EventsListParams holding a list Type enum and a showCheckout flag, written as
 * the enum's name and a 1 or 0 int.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

final class AutoValue_EventsListParams extends $AutoValue_EventsListParams {

  AutoValue_EventsListParams(EventsListPresenter.View.Type type, boolean showCheckout) {
    super(type, showCheckout);
  }

  public static final Parcelable.Creator<AutoValue_EventsListParams> CREATOR
      = new Parcelable.Creator<AutoValue_EventsListParams>() {
    @Override
    public AutoValue_EventsListParams createFromParcel(Parcel in) {
      return new AutoValue_EventsListParams(
        Enum.valueOf(EventsListPresenter.View.Type.class, in.readString()),
        in.readInt() == 1);
    }

    @Override
    public AutoValue_EventsListParams[] newArray(int size) {
      return new AutoValue_EventsListParams[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(type().name());
    // 1 means true; anything else reads as false.
    dest.writeInt(showCheckout() ? 1 : 0);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
