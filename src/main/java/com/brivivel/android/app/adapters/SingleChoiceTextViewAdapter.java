/*
 * Shows a list of values as single-line text rows and highlights the row at the given selected
 * position. Each row's text comes from toStringFunc. A tapped row reports its adapter position to
 * the click listener. The adapter never changes selectedPosition itself, so moving the highlight
 * means building a new adapter.
 */
package com.brivivel.android.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivel.android.app.R;

import java.util.List;

import rx.functions.Func1;

public class SingleChoiceTextViewAdapter<T> extends RecyclerView.Adapter<SingleChoiceTextViewAdapter.TextViewHolder> {

    /**
     * The list reference is kept as passed, without a copy, so the caller's later changes show up
     * at the next bind.
     */
    private List<T> items;
    private Func1<T, String> toStringFunc;
    private ItemClickListener clickListener;
    /**
     * A value of -1 means no row is selected. An out-of-range value likewise highlights nothing.
     */
    private int selectedPosition = -1;

    public SingleChoiceTextViewAdapter(List<T> items, ItemClickListener clickListener, Func1<T, String> toStringFunc) {
        this.items = items;
        this.clickListener = clickListener;
        this.toStringFunc = toStringFunc;
    }

    public SingleChoiceTextViewAdapter(List<T> items,
                                       ItemClickListener clickListener,
                                       Func1<T, String> toStringFunc,
                                       int selectedPosition) {
        this(items, clickListener, toStringFunc);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onBindViewHolder(SingleChoiceTextViewAdapter.TextViewHolder holder, int position) {
        holder.label.setText(toStringFunc.call(getItem(position)));
        // Set on every bind so that a recycled holder does not keep the highlight from its
        // previous position.
        holder.itemView.setSelected(selectedPosition == position);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_choice_item, viewGroup, false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * As an inner class, the holder reads the adapter's current clickListener when a click
     * happens, so setClickListener also applies to rows already on screen.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView label;

        public TextViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while a row
                // is being removed or the data is changing.
                clickListener.onItemClicked(getAdapterPosition());
            }
        }
    }

    public interface ItemClickListener {
        void onItemClicked(int position);
    }
}
