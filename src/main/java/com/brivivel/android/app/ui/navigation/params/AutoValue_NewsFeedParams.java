/*
 * Parcels a title string and one RSS entry for navigation to a news item. writeToParcel writes the
 * title then the entry, and readNewsFeedParams reads them back in the same order to rebuild the
 * instance.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.rss.RssFeed;

final class AutoValue_NewsFeedParams extends $AutoValue_NewsFeedParams {

  AutoValue_NewsFeedParams(
      String title,
      RssFeed.RssEntry feed) {
    super(title, feed);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The title needs no separate null flag, because writeString handles null itself and
    // readString returns null for it.
    dest.writeString(title());
    dest.writeParcelable(feed(), flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoValue_NewsFeedParams> CREATOR = new Parcelable.Creator<AutoValue_NewsFeedParams>() {
    @Override
    public AutoValue_NewsFeedParams createFromParcel(Parcel in) {
      return readNewsFeedParams(in);
    }

    @Override
    public AutoValue_NewsFeedParams[] newArray(int size) {
      return newsFeedParamsArray(size);
    }

    // The entry is read with NewsFeedParams' class loader so the nested RssEntry class resolves.
    public AutoValue_NewsFeedParams readNewsFeedParams(Parcel in) {
      return new AutoValue_NewsFeedParams(
          in.readString(),
          (com.brivivel.android.app.model.rss.RssFeed.RssEntry) in.readParcelable(NewsFeedParams.class.getClassLoader()));
    }

    public AutoValue_NewsFeedParams[] newsFeedParamsArray(int size) {
      return new AutoValue_NewsFeedParams[size];
    }

  };
}
