/*
 * Shows Session items in a RecyclerView list, using one of three row layouts chosen by the factory
 * methods. Each row gets the title, times, location, track colours, a live indicator when the
 * layout has one, and a bookmark button. Updates with a payload rebind only the bookmark; all
 * other updates go through the base class's full bind. The bookmark is wired to a
 * SessionReminderController only when both that controller and the items-changes listener are set.
 * The listener then receives the row's position when the bookmark changes.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.TimeUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SessionNowView;
import com.brivivel.android.app.widget.TracksStrokesView;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import java.util.List;

import rx.functions.Action1;

public class SessionDelegate extends BaseGuideDelegate {

    private final Context context;
    private final int layoutRes;
    private final SessionReminderController reminderController;
    private final boolean showBookmark;
    /**
     * Unlike the other fields, this one is not final. It is set after construction and read on
     * each bind, so it must be set before rows are bound to reach them.
     */
    private Action1<Integer> itemsChangesListener;
    private final boolean withoutConfirmation;

    public static SessionDelegate daySession(Context context,
                                             @Nullable SessionReminderController reminderController) {
        // Day and attached rows always show the bookmark button and ask for confirmation, because
        // withoutConfirmation is false.
        return new SessionDelegate(R.layout.adapter_item_session, context, reminderController, true, false);
    }

    public static SessionDelegate attachedSession(Context context,
                                                  @Nullable SessionReminderController reminderController) {
        return new SessionDelegate(R.layout.adapter_item_session_attached, context, reminderController, true, false);
    }

    public static SessionDelegate scheduleSession(Context context) {
        // With no reminder controller, the bookmark button is never wired; with showBookmark
        // false, it stays invisible.
        return scheduleSession(context, null, false, false);
    }

    public static SessionDelegate scheduleSession(Context context,
                                                  @Nullable SessionReminderController reminderController,
                                                  boolean showBookmark, boolean withoutConfirmation) {
        // Schedule rows use their own layout and let the caller choose both bookmark visibility
        // and whether confirmation is skipped.
        return new SessionDelegate(R.layout.adapter_item_session_schedule, context,
                reminderController, showBookmark, withoutConfirmation);
    }

    private SessionDelegate(int layoutRes, Context context,
                            @Nullable SessionReminderController reminderController,
                            boolean showBookmark, boolean withoutConfirmation) {
        super(Session.class);
        this.layoutRes = layoutRes;
        this.context = context;
        this.reminderController = reminderController;
        this.showBookmark = showBookmark;
        this.withoutConfirmation = withoutConfirmation;
    }

    public void setItemsChangesListener(Action1<Integer> itemsChangesListener) {
        this.itemsChangesListener = itemsChangesListener;
    }

    @Override
    protected void bindItemData(RecyclerView.ViewHolder holder, Object item, int position, List payloads) {
        // Payloads arrive as a raw List and are passed on as List<Object>. Their content is never
        // read; only whether the list is empty matters.
        bindSessionWithPayloads((SessionViewHolder) holder, (Session) item, position, payloads);
    }

    // A non-empty payload only refreshes the bookmark state.
    protected void bindSessionWithPayloads(SessionViewHolder holder, Session item, int position, List<Object> payloads) {
        if (!payloads.isEmpty()) {
            updateBookmark(holder, item, position, itemsChangesListener);
        } else {
            super.bindItemData(holder, item, position, payloads);
        }
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindSession((SessionViewHolder) holder, (Session) item, position);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createSessionViewHolder(parent);
    }

    protected void bindSession(SessionViewHolder holder, Session session, int position) {
        bindSessionViewHolder(holder, session, position, itemsChangesListener);
    }

    public SessionViewHolder createSessionViewHolder(ViewGroup parent) {
        return new SessionViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public void bindSessionViewHolder(SessionViewHolder holder, Session session,
                                      int position, Action1<Integer> changesListener) {
        Utils.setValueOrHide(session.title(), holder.titleTextView);
        // Track colours are set only when the session's settings enable multiple tracks.
        if (session.settings().multiTracks()) {
            int[] trackColors = Utils.getSessionTracksColors(context, session);
            if (trackColors.length <= 0) {
                // Fallback stroke colour for sessions without tracks
                trackColors = new int[]{0x66C0C5CD};
            }
            holder.tracksView.setTrackColors(trackColors);
        }
        String startTime = TimeUtils.formatLocalTime(context, session.startTime());
        String endTime = TimeUtils.formatLocalTime(context, session.endTime());
        // Layouts with separate start and end views get the times there and the location in the
        // description view. Other layouts get one combined line. For example, if the times format
        // as "9:00" and "10:30" and the location is "Room 2", the description reads "9:00 - 10:30,
        // Room 2", or "9:00 - 10:30" when the location is null or empty.
        if (holder.startTimeView != null && holder.endTimeView != null) {
            holder.startTimeView.setText(startTime);
            holder.endTimeView.setText(endTime);
            Utils.setValueOrHide(session.location(), holder.descriptionTextView);
        } else {
            String time = TextUtils.isEmpty(session.location())
                    ? String.format("%s - %s", startTime, endTime)
                    : String.format("%s - %s, %s", startTime, endTime, session.location());

            holder.descriptionTextView.setText(time);
        }
        // Only layouts that contain the live view get the session's interval and zone id.
        if (holder.mSessionNowView != null) {
            holder.mSessionNowView.setInterval(
                    session.startTime(),
                    session.endTime(),
                    session.settings().zoneId());
        }
        // clickListener comes from the base class; a tap passes the bound session to it.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(v -> clickListener.call(session));
        }

        // The bookmark is refreshed on every full bind, using the listener the caller passed in.
        updateBookmark(holder, session, position, changesListener);
    }

    private void updateBookmark(SessionViewHolder holder, Session session,
                                int position, Action1<Integer> changesListener) {
        // INVISIBLE rather than GONE keeps the button's space in the layout whether or not
        // bookmarks are shown.
        holder.favoriteButton.setVisibility(showBookmark ? View.VISIBLE : View.INVISIBLE);
        if (changesListener != null && reminderController != null) {
            // The callback reports the position the row had when it was bound. withoutConfirmation
            // and the session's personalized setting go to the controller unchanged.
            reminderController.bindBookmarkButton(session, holder.favoriteButton,
                    () -> changesListener.call(position),
                    withoutConfirmation,
                    session.settings().personalized());
        }
    }

    public static class SessionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_time)
        TextView startTimeView;

        @BindView(R.id.end_time)
        TextView endTimeView;

        @BindView(R.id.title)
        TextView titleTextView;

        @BindView(R.id.zone)
        TextView descriptionTextView;

        @Nullable
        @BindView(R.id.color_paint)
        TracksStrokesView tracksView;

        @BindView(R.id.check_icon)
        ImageView favoriteButton;

        @Nullable
        @BindView(R.id.live)
        SessionNowView mSessionNowView;

        public SessionViewHolder(View itemView) {
            super(itemView);
            // The fields are bound in the constructor, so every holder is ready before its first
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
