/*
 * Shows Place items in a RecyclerView list. It inflates the place row layout, fills the name and
 * address text, and sets a map pin icon chosen by the place's group. Bookmark handling is left to
 * BaseFollowableDelegate. The one-argument create binds with no follow controller, no adapter and
 * bookmarks off.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

public class PlaceDelegate extends BaseFollowableDelegate {

    private final Context context;

    public static PlaceDelegate create(Context context) {
        return create(context, null, null, false);
    }

    public static PlaceDelegate create(Context context,
                                       @Nullable FollowBookmarkController followController,
                                       @Nullable RecyclerView.Adapter adapter,
                                       boolean showBookmark) {
        // Unlike ExhibitorDelegate, the arguments go to the constructor in the same order they
        // arrive.
        return new PlaceDelegate(context, followController, adapter, showBookmark);
    }

    private PlaceDelegate(Context context, FollowBookmarkController bookmarkController,
                          RecyclerView.Adapter adapter, boolean showBookmark) {
        super(Place.class, bookmarkController, showBookmark, adapter);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts throw ClassCastException if a non-Place item or a holder from another delegate
        // arrives here.
        bindPlace((PlaceViewHolder) holder, (Place) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent supplies the layout params, and attachToRoot is false so the view is not
        // attached here.
        return new PlaceViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.adapter_item_place, parent, false));
    }

    protected void bindPlace(PlaceViewHolder holder, Place place, int position) {
        Utils.setValueOrHide(place.name(), holder.nameTextView);
        Utils.setValueOrHide(place.address(), holder.addressTextView);
        // getGroupIcon supplies a drawable resource id; an id with no matching resource makes
        // getDrawable throw Resources.NotFoundException.
        holder.mapPin.setImageDrawable(context.getResources().getDrawable(place.getGroupIcon()));
        bindBookmark(holder, place, position);
    }

    static class PlaceViewHolder extends BaseFollowableViewHolder {

        @BindView(R.id.name_text_view)
        TextView nameTextView;

        @BindView(R.id.address_text_view)
        TextView addressTextView;

        @BindView(R.id.map_pin)
        ImageView mapPin;

        PlaceViewHolder(View itemView) {
            super(itemView);
        }
    }

}
