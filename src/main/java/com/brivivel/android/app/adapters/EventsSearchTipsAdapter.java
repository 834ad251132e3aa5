/*
 * Shows a list of search tips in a RecyclerView, each with a title, a body text and an optional
 * action button. The adapter inflates one layout per row and hands the tip at that position to the
 * holder. The holder sets both texts from resource ids and shows the button only when the tip has
 * an action. Tapping the button runs that action's click handler.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.utils.Utils;

import java.util.List;

import rx.functions.Action0;

public class EventsSearchTipsAdapter extends RecyclerView.Adapter<EventsSearchTipsAdapter.SearchTipViewHolder> {

    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<SearchTip> items;

    public EventsSearchTipsAdapter(List<SearchTip> items) {
        this.items = items;
    }

    @Override
    public SearchTipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SearchTipViewHolder(inflater.inflate(R.layout.adapter_item_find_event_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchTipViewHolder holder, int position) {
        // Rows bind through bindTip directly; onBindData does the same after casting the item.
        holder.bindTip(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SearchTipViewHolder extends AbstractItemViewHolder {

        @BindView(R.id.tip_title)
        TextView titleView;
        @BindView(R.id.tip_text)
        TextView textView;
        @BindView(R.id.tip_button)
        Button actionButton;

        @BindColor(R.color.ocean_blue)
        int buttonColor;

        @Override
        public void onBindData(Object item) {
            // The cast throws ClassCastException if any item other than a SearchTip reaches this
            // holder.
            SearchTip tip = (SearchTip) item;
            bindTip(tip);
        }

        public SearchTipViewHolder(View itemView) {
            super(itemView);
        }

        public void bindTip(SearchTip tip) {
            titleView.setText(tip.titleRes);
            textView.setText(tip.textRes);
            // A tip built with the two-argument constructor has a null action, so its button is
            // set to GONE and takes no space.
            if (tip.action == null) {
                actionButton.setVisibility(View.GONE);
            } else {
                final Context context = itemView.getContext();
                actionButton.setVisibility(View.VISIBLE);
                // The action icon is tinted with the color held in buttonColor and placed at the
                // left of the button text.
                actionButton.setCompoundDrawablesWithIntrinsicBounds(
                        Utils.tintedDrawable(context, tip.action.drawableRes, buttonColor), null, null, null);
                actionButton.setText(context.getString(tip.action.textRes));
                // The listener captures this tip, so rebinding a recycled holder replaces it, and
                // a tap runs the handler of the tip currently shown.
                actionButton.setOnClickListener(v -> onActionClicked(tip, v));
            }
        }

        private static void onActionClicked(SearchTip tip, View v) {
            tip.action.clickHandler.call();
        }

    }

    /**
     * Holds string resource ids for the title and body; action is null when the tip has no button.
     */
    public static class SearchTip {
        private final int titleRes;
        private final int textRes;
        private final SearchTipAction action;

        public SearchTip(int titleRes, int textRes) {
            this(titleRes, textRes, null);
        }

        public SearchTip(int titleRes, int textRes, SearchTipAction action) {
            this.titleRes = titleRes;
            this.textRes = textRes;
            this.action = action;
        }
    }

    /**
     * Holds the icon and label resource ids for the tip button and the handler run on each tap.
     */
    public static class SearchTipAction {
        private final int drawableRes;
        private final int textRes;
        private final Action0 clickHandler;

        public SearchTipAction(int drawableRes, int textRes, Action0 clickHandler) {
            this.drawableRes = drawableRes;
            this.textRes = textRes;
            this.clickHandler = clickHandler;
        }
    }
}
