/*
 * Lists attendees as mention suggestions, each with an avatar, a name, and a company and position
 * that can be hidden. swap replaces the whole list and refreshes every row. Stable ids come from
 * IdGenerator, which turns each attendee's string id into a long so RecyclerView can match rows
 * across swaps. A click passes the attendee at the bound position to the listener, if one is set.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class MentionsAdapter extends RecyclerView.Adapter<MentionsAdapter.MentionsViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final AvatarLoader.Cache mAvatarCache;
    private final IdGenerator<String> idGenerator;

    private boolean hideProfileCompany;
    private boolean hideProfilePosition;

    private Action1<AttendeeStripped> onItemClickListener;

    private List<AttendeeStripped> items;

    public MentionsAdapter(Context context) {
        this.context = context;
        // Starting with an empty list makes getItemCount return 0 before the first swap.
        this.items = Collections.emptyList();
        this.inflater = LayoutInflater.from(context);
        this.mAvatarCache = new AvatarLoader.Cache();
        this.idGenerator = new IdGenerator<>();
        // Stable ids rely on getItemId giving the same long for the same attendee id.
        setHasStableIds(true);
    }

    public void swap(List<AttendeeStripped> items) {
        // The list passed in is kept as is, not copied, and every row is redrawn.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public MentionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MentionsViewHolder(
                inflater.inflate(R.layout.adapter_item_attendee_mention, parent, false));
    }

    @Override
    public void onBindViewHolder(MentionsViewHolder holder, int position) {
        AttendeeStripped item = getItem(position);

        Utils.setValueOrHide(item.name(), holder.name);
        // The third argument hides the field outright when its flag is true; otherwise the value
        // decides.
        Utils.setValueOrHide(item.company(), holder.company, hideProfileCompany);
        Utils.setValueOrHide(item.position(), holder.position, hideProfilePosition);

        AvatarLoader.with(context)
                .forItem(item)
                .resize(holder.dSize)
                .placeholderCache(mAvatarCache, holder)
                .into(holder.icon);

        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setting it after binding still works for rows
            // already shown.
            if (onItemClickListener != null) {
                onItemClickListener.call(getItem(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public long getItemId(int i) {
        // The long id comes from idGenerator for the attendee's string id, not from the position.
        return idGenerator.getId(items.get(i).id());
    }

    /**
     * This does not notify, so the flags only affect rows bound after the call.
     */
    public void setProfileFieldsVisibility(boolean hideCompany, boolean hidePosition) {
        this.hideProfileCompany = hideCompany;
        this.hideProfilePosition = hidePosition;
    }

    public AttendeeStripped getItem(int pos) {
        return items.get(pos);
    }

    public void setOnItemClickListener(Action1<AttendeeStripped> clickListener) {
        this.onItemClickListener = clickListener;
    }

    static class MentionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)                RoundedImageView icon;
        @BindView(R.id.name)                TextView name;
        @BindView(R.id.position)            TextView position;
        @BindView(R.id.company)             TextView company;

        @BindDimen(R.dimen.small_photo_size) int dSize;

        MentionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
