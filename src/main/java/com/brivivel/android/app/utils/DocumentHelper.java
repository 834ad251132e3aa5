/*
 * Adds one row per document to a given container, with a type icon, the file name and an optional
 * human-readable size. Each addDocument call inflates a fresh row, binds the annotated fields to
 * that row's views, fills them and appends the row. As a result, the fields always refer to the
 * most recently added row.
 */
package com.brivivel.android.app.utils;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.FileItem;

public class DocumentHelper {

    /**
     * These fields are rebound on every addDocument call, so they point only at the last row
     * added.
     */
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.size_text_view)
    TextView sizeTextView;
    @BindView(R.id.root_container)
    View rootView;
    private final ViewGroup rootLayout;
    private final LayoutInflater layoutInflater;

    public DocumentHelper(ViewGroup rootLayout) {
        this.rootLayout = rootLayout;
        layoutInflater = LayoutInflater.from(rootLayout.getContext());
    }

    public void addDocument(FileItem fileItem, View.OnClickListener onClickListener) {
        // Inflating with the container as parent but without attaching gives the row that
        // container's layout params. The row is attached explicitly at the end.
        final View root = layoutInflater.inflate(R.layout.adapter_item_document, rootLayout, false);
        ButterKnife.bind(this, root);

        // Lower-casing makes the extension check case-insensitive, so "Report.PDF" gets the PDF
        // icon. An unlisted extension keeps the layout's default icon.
        final String name = fileItem.name().toLowerCase();

        if (name.endsWith(".pdf")) {
            icon.setImageResource(R.drawable.ic_pdf);
        } else if (name.endsWith(".ppt")) {
            icon.setImageResource(R.drawable.ic_ppt);
        } else if (name.endsWith(".doc")) {
            icon.setImageResource(R.drawable.ic_doc);
        } else if (name.endsWith(".docx")) {
            icon.setImageResource(R.drawable.ic_docx);
        } else if (name.endsWith(".xls")) {
            icon.setImageResource(R.drawable.ic_xls);
        } else if (name.endsWith(".xlsx")) {
            icon.setImageResource(R.drawable.ic_xlsx);
        } else if (name.endsWith(".pptx")) {
            icon.setImageResource(R.drawable.ic_pptx);
        }

        nameTextView.setText(fileItem.name());

        // A size of zero or less hides the size label. Otherwise the byte count is formatted into
        // a localized unit string (bytes, kB, MB).
        if (fileItem.size() > 0) {
            sizeTextView.setVisibility(View.VISIBLE);
            final String readableFileSize =
                    Formatter.formatFileSize(sizeTextView.getContext(), fileItem.size());
            sizeTextView.setText(readableFileSize);
        } else {
            sizeTextView.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(onClickListener);

        rootLayout.addView(root);
    }
}
