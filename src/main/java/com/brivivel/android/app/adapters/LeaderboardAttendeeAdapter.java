/*
 * Shows leaderboard attendees as RecyclerView rows, with an optional footer row at the end. Each
 * row has an avatar, a name, an optional position and company, a bookmark button, a place number
 * with an icon, and a rating bar scaled against maxScore. swap hands the list to the base adapter
 * and takes maxScore from the first item, so the bar scale assumes the first item has the top
 * score. getItemCount and getItemViewType reserve the last slot as type 1 when the footer is on.
 * onCreateViewHolder inflates that slot as the footer, and onBindViewHolder leaves it untouched.
 * showPosition, showCompany and setLeftPadding do not notify, so they only reach rows bound
 * afterward.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.utils.AvatarLoader;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.RatingBarView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.functions.Action1;

public class LeaderboardAttendeeAdapter extends ListRecyclerViewAdapter<LeaderboardAttendee, RecyclerView.ViewHolder> {

    private final Context mContext;
    private final AvatarLoader.Cache mAvatarCache;

    private final FollowBookmarkController bookmarkController;

    /**
     * Both flags default to true, so position and company are shown unless turned off before
     * binding.
     */
    private boolean showCompany = true;
    private boolean showPosition = true;
    /**
     * A value of 0 means the row keeps its layout padding, and any other value replaces only the
     * start padding.
     */
    private int startPadding;
    private Action1<LeaderboardAttendee> clickListener;
    /**
     * This is the scale for every rating bar, taken from the first item of the last non-empty
     * swap.
     */
    private int maxScore;
    private boolean showFooter;

    public LeaderboardAttendeeAdapter(BaseAppActivity activity,
                                      FollowBookmarkController bookmarkController) {
        this.mContext = activity;
        this.bookmarkController = bookmarkController;
        this.mAvatarCache = new AvatarLoader.Cache();
    }

    @Override
    public void swap(List<LeaderboardAttendee> items) {
        super.swap(items);
        // An empty list leaves maxScore at its previous value instead of resetting it.
        if (!items.isEmpty()) {
            maxScore = items.get(0).score();
        }
    }

    public void setOnItemClickListener(Action1<LeaderboardAttendee> clickListener) {
        this.clickListener = clickListener;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is an attendee row and type 1 is the footer, matching getItemViewType; any other
        // type returns null.
        if (viewType == 0) {
            return new AttendeeViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.adapter_item_attendee, parent, false));
        }
        if (viewType == 1) {
            return new FooterViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.leaderboard_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttendeeViewHolder) {
            AttendeeViewHolder viewHolder = (AttendeeViewHolder) holder;

            // Only attendee holders reach this point, so the footer slot past the last item is
            // never looked up.
            LeaderboardAttendee item = getItem(position);

            // The avatar is loaded at dSize pixels, and the adapter-wide placeholder cache is
            // shared by all rows.
            AvatarLoader.with(mContext)
                    .forItem(item)
                    .resize(viewHolder.dSize)
                    .placeholderCache(mAvatarCache, viewHolder)
                    .into(viewHolder.photo);

            Utils.setValueOrHide(item.name(), viewHolder.name);
            // When the flag is off the field is forced to GONE; otherwise setValueOrHide decides
            // from the value itself.
            if (showPosition) {
                Utils.setValueOrHide(item.position(), viewHolder.position);
            } else {
                viewHolder.position.setVisibility(View.GONE);
            }
            if (showCompany) {
                Utils.setValueOrHide(item.company(), viewHolder.company);
            } else {
                viewHolder.company.setVisibility(View.GONE);
            }

            // The callback redraws only this row, using the position captured when the row was
            // bound.
            bookmarkController.bindBookmarkButton(item.toFullAttendee(), viewHolder.bookmarksButton, () -> {
                notifyItemChanged(position);
            });

            // Both layouts are set VISIBLE on every bind, so a recycled holder always shows rating
            // and place.
            viewHolder.ratingLayout.setVisibility(View.VISIBLE);
            viewHolder.points.setText(getRatingText(item.score()));
            setupRatingBar(viewHolder.ratingBar,
                    item.leaderboardPosition(),
                    item.score(),
                    maxScore);
            viewHolder.placeLayout.setVisibility(View.VISIBLE);
            viewHolder.ratingPositionIcon.setImageResource(Utils.getPlaceIconRes(item.leaderboardPosition()));
            viewHolder.place.setText(getRatingPlaceText(item.leaderboardPosition()));
            int textColor;
            // Places 1 and 3 get white text and every other place gets steel. For example, place 2
            // and place 7 both use steel.
            if (item.leaderboardPosition() == 1 || item.leaderboardPosition() == 3) {
                textColor = android.R.color.white;
            } else {
                textColor = R.color.steel;
            }
            viewHolder.place.setTextColor(mContext.getResources().getColor(textColor));

            View itemView = viewHolder.itemView;
            if (clickListener != null) {
                // The listener looks up the item at click time using the position captured at
                // bind.
                itemView.setOnClickListener(v -> clickListener.call(getItem(position)));
            }
            // Only the relative start padding changes, and top, end and bottom keep the row's
            // current values.
            if (startPadding != 0) {
                ViewCompat.setPaddingRelative(itemView, startPadding, itemView.getPaddingTop(),
                        ViewCompat.getPaddingEnd(itemView), itemView.getPaddingBottom());
            }
        }
    }

    /**
     * Places 1, 2 and 3 get the gold, silver and bronze gradients, and every other place,
     * including 0 or negatives, gets the metal gradient. The score and the scale are then passed
     * to the bar.
     */
    private void setupRatingBar(RatingBarView ratingBar, int position, int score, int maxScore) {
        switch (position) {
            case 1:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.gold_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.gold_end_color));
                break;
            case 2:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.silver_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.silver_end_color));
                break;
            case 3:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.bronze_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.bronze_end_color));
                break;
            default:
                ratingBar.setStartColor(mContext.getResources().getColor(R.color.metal_start_color));
                ratingBar.setEndColor(mContext.getResources().getColor(R.color.metal_end_color));
                break;
        }
        ratingBar.setRating(score);
        ratingBar.setMaxRating(maxScore);
    }

    /**
     * The plural form is chosen by the score itself, and the same number is formatted into the
     * text. So 1 and 5 can use different wording.
     */
    private String getRatingText(int key) {
        return mContext.getResources()
                .getQuantityString(R.plurals.d_rating_points, key, key);
    }

    /**
     * The place is shown as plain digits, so 12 becomes "12".
     */
    private String getRatingPlaceText(int key) {
        return String.valueOf(key);
    }

    @Override
    public int getItemCount() {
        // With 10 attendees and the footer on, this returns 11.
        int itemCount = super.getItemCount();
        return showFooter ? itemCount + 1 : itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 attendees and the footer on, only position 10 is type 1; positions 0 to 9 are
        // attendee rows.
        if (showFooter && position == getItemCount() - 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * This does not refresh rows, so call it before data is bound or notify separately.
     */
    public void showPosition(boolean show) {
        this.showPosition = show;
    }

    public void showCompany(boolean show) {
        this.showCompany = show;
    }

    /**
     * The value is applied as relative start padding, so it lands on the right in right-to-left
     * layouts.
     */
    public void setLeftPadding(int padding) {
        this.startPadding = padding;
    }

    /**
     * Changing the footer changes the item count, so every row is refreshed.
     */
    public void setShowFooter(boolean show) {
        this.showFooter = show;
        notifyDataSetChanged();
    }

    /**
     * Holds one attendee row's views; dSize is the pixel size used to resize the avatar.
     */
    static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_image_view) RoundedImageView photo;
        @BindView(R.id.name)             TextView name;
        @BindView(R.id.position)         TextView position;
        @BindView(R.id.company)          TextView company;
        @BindView(R.id.bookmark_button)  ImageView bookmarksButton;
        @BindView(R.id.place_layout)                View placeLayout;
        @BindView(R.id.rating_position_icon)        ImageView ratingPositionIcon;
        @BindView(R.id.place)                       TextView place;
        @BindView(R.id.rating_layout)               View ratingLayout;
        @BindView(R.id.points)                      TextView points;
        @BindView(R.id.rating_bar)                  RatingBarView ratingBar;

        @BindDimen(R.dimen.icon_large_size) int dSize;

        AttendeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The footer has no bound views and needs no per-position data.
     */
    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
