/*
 * Shows Speaker items as list rows with a name, position, company and a resized avatar, plus the
 * follow/bookmark star handled by BaseFollowableDelegate. onCreateViewHolder inflates the row, and
 * bindItem goes through bindSpeaker, which binds the bookmark first and then the text and avatar.
 * The static bindSpeakerView lets other code fill a SpeakerViewHolder without a delegate instance,
 * and in that case no placeholder cache is used. Each delegate keeps one avatar cache that all of
 * its rows share.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerDelegate extends BaseFollowableDelegate<Speaker, SpeakerDelegate.SpeakerViewHolder> {

    private final Context context;
    /**
     * Passed to AvatarLoader as the placeholder cache for every row this delegate binds; callers
     * of the static bindSpeakerView get no cache.
     */
    private final AvatarLoader.Cache avatarCache = new AvatarLoader.Cache();

    private SpeakerDelegate(Context context, FollowBookmarkController followBookmarkController, RecyclerView.Adapter<?> adapter, boolean showStar) {
        super(Speaker.class, followBookmarkController, showStar, adapter);
        this.context = context;
    }

    public static SpeakerDelegate create(Context context) {
        // Short form with no controller and no adapter, and with the star hidden.
        return create(context, null, null, false);
    }

    public static SpeakerDelegate create(Context context, FollowBookmarkController followBookmarkController, RecyclerView.Adapter<?> adapter, boolean showStar ) {
        return new SpeakerDelegate(context, followBookmarkController, adapter, showStar);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates with the delegate's own context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        final LayoutInflater inflater = LayoutInflater.from(context);
        return new SpeakerViewHolder(inflater.inflate(R.layout.adapter_item_speaker, parent, false));
    }

    @Override
    protected void bindItem(SpeakerViewHolder viewHolder, Speaker item, int adapterPosition) {
        bindSpeaker(viewHolder, item, adapterPosition);
    }



    protected void bindSpeaker(SpeakerViewHolder holder, final Speaker item, int adapterPosition) {
        bindBookmark(holder, item, adapterPosition);
        bindSpeakerView(holder, item, context, avatarCache);
    }

    public static void bindSpeakerView(SpeakerViewHolder holder, Speaker item, Context context) {
        bindSpeakerView(holder, item, context, null);
    }

    private static void bindSpeakerView(SpeakerViewHolder holder, Speaker item, Context context, AvatarLoader.Cache cache) {
        // The names are joined with a space and then trimmed, so a blank part leaves no stray
        // space; for example, "Ada" and "" give "Ada " and then "Ada".
        Utils.setValueOrHide(String.format("%s %s", item.firstName(), item.lastName()).trim(), holder.name);
        Utils.setValueOrHide(item.position(), holder.position);
        Utils.setValueOrHide(item.company(), holder.company);

        AvatarLoader.Builder builder = AvatarLoader.with(context).forItem(item);
        // The cache is attached only when one is given, which happens only through bindSpeaker;
        // the public static overload passes null.
        if (cache != null) {
            builder = builder.placeholderCache(cache, holder);
        }
        builder.resize(holder.dAvatarSize)
                .into(holder.photoImageView);
    }

    public static class SpeakerViewHolder extends BaseFollowableViewHolder {
        @BindView(R.id.photo_image_view) RoundedImageView photoImageView;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.company) TextView company;

        /**
         * Target avatar size in pixels, passed to resize in bindSpeakerView.
         */
        @BindDimen(R.dimen.icon_large_size) int dAvatarSize;

        public SpeakerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
