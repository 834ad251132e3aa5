/*
 * Builds a vertical layout whose label comes from an inflated layout, setting the label's text and
 * bottom margin from XML attributes. Attributes are read by index from the LabeledLayout
 * styleable: index 0 is the label text and index 1 the bottom margin, which defaults to 2 dp.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

public class LabeledLayout extends LinearLayout {

    @BindView(R.id.text)
    TextView labelText;

    public LabeledLayout(Context context) {
        this(context, null);
    }

    public LabeledLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabeledLayout, 0, 0);
        String text = a.getString(0);
        int marginBottom = a.getDimensionPixelSize(1,
                Utils.dipToPixels(context, 2));
        // Both values are read before recycling, since the array cannot be used afterwards.
        a.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_labeled, this, true);
        // Binding after inflation fills labelText, which the margin and text steps below need.
        ButterKnife.bind(this, this);

        // The cast assumes the label's parent is a LinearLayout; only the bottom margin is
        // replaced and the other three are kept.
        LayoutParams layoutParams = (LayoutParams) labelText.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottom);
        labelText.setLayoutParams(layoutParams);

        labelText.setText(text);
    }

    public void setLabelText(String label) {
        labelText.setText(label);
    }

}
