/*
 * Shows Exhibitor items in a RecyclerView list. It inflates the exhibitor row layout, fills the
 * company and booth text, and loads the icon with Picasso. Bookmark handling goes to
 * BaseFollowableDelegate. Instances come from the create factories, which pass the item class, an
 * optional follow controller, the adapter and the bookmark flag up to that base class.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class ExhibitorDelegate extends BaseFollowableDelegate {

    private final Context context;

    public static ExhibitorDelegate create(Context context) {
        // The short form has no follow controller and no adapter, and sets the bookmark flag to
        // false.
        return create(context, null, null, false);
    }

    public static ExhibitorDelegate create(Context context,
                                           @Nullable FollowBookmarkController followController,
                                           @Nullable RecyclerView.Adapter adapter,
                                           boolean showBookmark) {
        // The constructor takes its arguments in another order: showBookmark lands in withBookmark
        // and followController in bookmarkController.
        return new ExhibitorDelegate(context, showBookmark, adapter, followController);
    }

    private ExhibitorDelegate(Context context,
                              boolean withBookmark,
                              RecyclerView.Adapter adapter,
                              FollowBookmarkController bookmarkController) {
        super(Exhibitor.class, bookmarkController, withBookmark, adapter);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The casts throw ClassCastException if a non-Exhibitor item or a holder from another
        // delegate arrives here.
        bindExhibitor((ExhibitorViewHolder) holder, (Exhibitor) item, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The parent is passed so the layout params suit the RecyclerView, and attachToRoot is
        // false so the view is not attached here.
        return new ExhibitorViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_item_exhibitor, parent, false));
    }

    protected void bindExhibitor(ExhibitorViewHolder holder, Exhibitor exhibitor, int position) {
        Utils.setValueOrHide(exhibitor.company(), holder.name);
        Utils.setValueOrHide(exhibitor.booth(), holder.booth);

        String photoUrl = exhibitor.getIconUrl();

        // The same placeholder drawable shows while loading and when the load fails. The image
        // goes into a GuideCircleIconTarget that wraps the photo view, not straight into the view.
        Picasso.with(context)
                .load(photoUrl)
                .placeholder(R.drawable.placeholder_organization)
                .error(R.drawable.placeholder_organization)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        bindBookmark(holder, exhibitor, position);
    }


    static class ExhibitorViewHolder extends BaseFollowableViewHolder {

        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.booth)
        TextView booth;

        ExhibitorViewHolder(View itemView) {
            super(itemView);
        }
    }
}
