/*
 * Shows String items as section headers. Each header row is inflated from a layout id the caller
 * passes in, and the string becomes its text. The adapter path runs through onCreateViewHolder and
 * bindItem, while the public create and bind methods reach the same code directly.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SectionHeaderDelegate extends BaseGuideDelegate {

    private final Context context;
    private final int layoutRes;

    public static SectionHeaderDelegate create(Context context, int layoutRes) {
        return new SectionHeaderDelegate(context, layoutRes);
    }

    public SectionHeaderDelegate(Context context, int layoutRes) {
        super(String.class);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        // The parent supplies the layout params, and attachToRoot is false so the view is not
        // attached here.
        return new SectionHeaderViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public void bindSectionHeaderViewHolder(SectionHeaderViewHolder holder, String string) {
        holder.headerText.setText(string);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createSectionHeaderViewHolder(parent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // The cast throws ClassCastException for any item that is not a String.
        bindSectionHeader((SectionHeaderViewHolder) holder, (String) item, position);
    }

    protected void bindSectionHeader(SectionHeaderViewHolder holder, String string, int position) {
        bindSectionHeaderViewHolder(holder, string);
    }


    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // The root view of layoutRes must itself be a TextView; any other root type makes this
            // cast throw ClassCastException.
            this.headerText = (TextView) itemView;
        }
    }
}
