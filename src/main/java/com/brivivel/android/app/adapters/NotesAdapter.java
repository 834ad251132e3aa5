/*
 * Shows notes in a sectioned list where each group name string heads its notes, and supports
 * multi-select by adapter position. Selected positions live in a SparseBooleanArray. Selection
 * mode is on while any position below getItemCount is selected, and in that mode every note shows
 * a check icon and grows to full height. Clicks and long clicks only forward the position to
 * OnNoteClickListener, which decides when to call toggleSelection. The first selection refreshes
 * all rows so each one can show its icon; later changes refresh just the touched row.
 */
package com.brivivel.android.app.adapters;

import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.base.BaseSectionedItemAdapter;
import com.brivivel.android.app.adapters.note.TagsHelper;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.fragments.note.NotesFragment;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.utils.TimeUtils;
import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public class NotesAdapter extends BaseSectionedItemAdapter<NoteBriefcase> {

    /**
     * Keys are positions in the flattened list, headers included. Only true values are stored,
     * because deselecting deletes the key.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private NotesAdapter.OnNoteClickListener mOnNoteClickListener;
    private LayoutInflater inflater;

    public NotesAdapter(BaseAppActivity context) {
        super(context);
        mSelectedItemsIds = new SparseBooleanArray();
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent) {
        return createNoteViewHolder(parent);
    }

    protected NotesAdapter.NoteViewHolder createNoteViewHolder(ViewGroup parent) {
        return new NotesAdapter.NoteViewHolder(
                inflater.inflate(R.layout.adapter_item_note, parent, false));
    }

    @Override
    protected BaseSectionedItemAdapter.SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        // The header layout comes from getSectionHeaderLayout.
        View view = inflater.inflate(getSectionHeaderLayout(), parent, false);
        return new SectionHeaderViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NoteViewHolder) {
            NoteViewHolder viewHolder = (NoteViewHolder) holder;
            NoteBriefcase item = getItem(position);

            // Selection mode is recomputed on each bind by scanning all positions.
            if (isInSelectionMode()) {
                viewHolder.selectionIcon.setVisibility(View.VISIBLE);
                viewHolder.selectionIcon.setChecked(mSelectedItemsIds.get(position));
            } else {
                viewHolder.selectionIcon.setChecked(false);
                viewHolder.selectionIcon.setVisibility(View.GONE);
            }

            // Max lines is reset to 2 on every bind, because holders are reused between rows.
            viewHolder.description.setMaxLines(2);
            viewHolder.description.setText(item.attrs().text());
            LocalDateTime date = TimeUtils.getDateTimeFromTimestamp(item.timestamp());
            String timeString = TimeUtils.formatLocalDateTime(context, date);
            viewHolder.timeView.setText(timeString);
            // Old tag views are removed first, so a recycled holder does not keep tags from its
            // previous note.
            viewHolder.tagsView.removeAllViews();

            if (isInSelectionMode()) {
                // In selection mode, the content and text wrap their content and the text aligns
                // top-start. forceLayout makes the row measure again.
                viewHolder.content.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.description.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.description.setGravity(Gravity.START | Gravity.TOP);
                viewHolder.content.forceLayout();
            }

            // A tag view is added only when the note has a target.
            if (item.getTarget() != null) {
                Bookmarkable target = item.getTarget();
                viewHolder.tagsView.addView(TagsHelper.createTagView(target, viewHolder.tagsView));
                viewHolder.tagsView.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(view -> {
                if (mOnNoteClickListener != null) {
                    mOnNoteClickListener.onNoteClick(position);
                }
            });

            viewHolder.itemView.setOnLongClickListener(view -> {
                if (mOnNoteClickListener != null) {
                    mOnNoteClickListener.onNoteLongClick(position);
                }

                // Returning true consumes the long press, so the regular click does not also fire.
                return true;
            });
        }
    }

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        this.mOnNoteClickListener = listener;
    }

    public void toggleSelection(int position) {
        // An unstored position reads as false, so the first toggle selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new array replaces the old one, so a reference taken earlier from getSelectedIds keeps
        // the old selection.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    private boolean isInSelectionMode() {
        // With position 3 selected and 10 items, the loop returns true at i = 3; with nothing
        // selected it scans all 10 and returns false.
        for (int i = 0; i < getItemCount(); i++) {
            if (mSelectedItemsIds.get(i)) {
                return true;
            }
        }

        return false;
    }

    private void selectView(int position, boolean value) {
        // needUpdate is true only when nothing was selected before, so entering selection mode
        // redraws every row to show icons. For example, toggling 4 on an empty set refreshes
        // everything, and then toggling 6 refreshes only row 6.
        boolean needUpdate = mSelectedItemsIds.size() == 0;

        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        if (needUpdate) {
            notifyDataSetChanged();
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Deselected positions are deleted, so the size equals the number of selected positions.
     */
    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    /**
     * The live array is returned, so the caller sees later selection changes.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Groups A with notes n1 and n2 and B with note n3 flatten to [A, n1, n2, B, n3], so headers
     * sit at positions 0 and 3.
     */
    public void setGroupedItems(List<NotesFragment.NoteGroup> groups) {
        List<Object> flattenTimeItems = new ArrayList<>();

        for (NotesFragment.NoteGroup group : groups) {
            flattenTimeItems.add(group.name());
            flattenTimeItems.addAll(group.notes());
        }

        // The raw cast is needed because the list holds both header strings and notes.
        setItems((List) flattenTimeItems);
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.note_time)           TextView timeView;
        @BindView(R.id.note_text)           TextView description;
        @BindView(R.id.note_tag)            ViewGroup tagsView;
        @BindView(R.id.note_content)        View content;
        @BindView(R.id.selection_icon)      CheckableImageButton selectionIcon;

        NoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods receive the position in the flattened list, header slots included.
     */
    public interface OnNoteClickListener {

        void onNoteClick(int position);

        void onNoteLongClick(int number);
    }

}
