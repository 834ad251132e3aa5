/*
 * Shows a list of feature groups with their briefcase counts in a RecyclerView and keeps one row
 * highlighted. setItemGroups replaces the data and finds the selected feature again by id, falling
 * back to the first row. Clicks and setSelectedFeature move the highlight by rebinding only the
 * old and new rows. The selection lives in two fields, selectedPos and selectedFeature, which
 * every selection path updates together, and onBindViewHolder reads selectedPos to choose checked
 * state, icon tint and font.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class FeatureBriefcaseAdapter extends RecyclerView.Adapter<FeatureBriefcaseAdapter.FeatureViewHolder> {

    /**
     * Maps each featureId to a long for getItemId; with stable ids turned on, the same featureId
     * must keep yielding the same id across data changes.
     */
    private IdGenerator<String> mIdGenerator = new IdGenerator<>();
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 and getSelectedFeatureGroup throws until setItemGroups
     * has run.
     */
    private List<FeatureBriefcaseGroup> items = Collections.emptyList();
    /**
     * Index and id of the highlighted row; selectedFeature outlives a data reload, so the
     * highlight can follow the feature to its new index.
     */
    private int selectedPos;
    private String selectedFeature;

    private int colorSelected;
    private Action1<FeatureBriefcaseGroup> listener;
    private Context ctx;

    public FeatureBriefcaseAdapter(Context ctx) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
        this.colorSelected = ctx.getResources().getColor(R.color.ocean_blue);

        setHasStableIds(true);
    }

    /**
     * Expects a non-empty list, because items.get(0) is read when no group matches. Example:
     * selectedFeature is null on the first call and equals(null) is false for every group, so row
     * 0 becomes selected; on a later reload where the selected group moved from index 3 to 1,
     * selectedPos becomes 1.
     */
    public void setItemGroups(List<FeatureBriefcaseGroup> items) {
        this.items = items;
        boolean selectedExists = false;
        for (int i = 0; i < this.items.size(); i++) {
            FeatureBriefcaseGroup item = this.items.get(i);
            if (item.featureId.equals(selectedFeature)) {
                selectedPos = i;
                selectedExists = true;
                break;
            }
        }
        if (!selectedExists) {
            selectedPos = 0;
            selectedFeature = this.items.get(0).featureId;
        }
        notifyDataSetChanged();
    }

    public void setBookmarksClickListener(Action1<FeatureBriefcaseGroup> listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        FeatureBriefcaseGroup item = getItem(position);
        return mIdGenerator.getId(item.featureId);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeatureViewHolder(inflater.inflate(R.layout.adapter_item_feature_briefcases, parent, false));
    }

    @Override
    public void onBindViewHolder(final FeatureViewHolder holder, final int position) {

        final FeatureBriefcaseGroup group = getItem(position);

        // The "all" group has no feature icon resource and uses a fixed list icon.
        if (!"all".equals(group.featureId)) {
            holder.featureIcon.setImageResource(FeaturesUtils.getIconResource(ctx, group.featureIcon));
        } else {
            holder.featureIcon.setImageResource(R.drawable.ic_list);
        }

        holder.featureName.setText(group.featureName);
        holder.briefcasesCount.setText(Integer.toString(group.count));

        holder.briefcasesCount.setChecked(position == selectedPos);
        ((Checkable) holder.itemView).setChecked(position == selectedPos);

        // Selected rows get the accent tint and the medium font, and others get a fixed color
        // literal and the regular font, so a recycled holder never keeps a previous row's style.
        if (position == selectedPos) {
            Utils.setImageViewOverrideColor(holder.featureIcon, colorSelected);
            Utils.textFontFamily(holder.featureName, group.featureName, "sans-serif-medium");
        } else {
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#808080"));
            Utils.textFontFamily(holder.featureName, group.featureName, "sans-serif");
        }

        // The position captured here is the one at bind time; the listener runs first, then the
        // highlight moves to this row.
        if (listener != null) {
            holder.itemView.setOnClickListener(opt_view -> {
                listener.call(group);
                setSelectedFeature(group.featureId, position);
            });
        }

    }

    public FeatureBriefcaseGroup getSelectedFeatureGroup() {
        return getItem(selectedPos);
    }

    /**
     * Does nothing if the feature is already selected or no row has this id. The loop doesn't stop
     * at a match, so with duplicate ids the last matching row ends up selected.
     */
    public void setSelectedFeature(String featureId) {

        if (featureId.equals(selectedFeature)) {
            return;
        }

        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).featureId.equals(featureId)) {
                setSelectedFeature(featureId, i);
            }
        }
    }

    /**
     * Notifies the old row before selectedPos is overwritten, then the new one. Example: with
     * selectedPos 2, a tap on row 5 rebinds row 2 unhighlighted and row 5 highlighted; tapping row
     * 5 again returns early.
     */
    private void setSelectedFeature(String featureId, int position) {

        if (featureId.equals(selectedFeature) && position == selectedPos) {
            return;
        }

        if (position != selectedPos) {
            notifyItemChanged(selectedPos);
        }
        selectedPos = position;
        selectedFeature = featureId;
        notifyItemChanged(position);
    }


    public FeatureBriefcaseGroup getItem(int i) {
        return items.get(i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feature_name)
        TextView featureName;
        @BindView(R.id.count)
        CheckedTextView briefcasesCount;
        @BindView(R.id.feature_selector_icon)
        ImageView featureIcon;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
