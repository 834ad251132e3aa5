/*
 * Draws a rule-of-thirds overlay: two vertical and two horizontal lines that split the canvas into
 * a three-by-three grid, in the ghost color resource.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brivivel.android.app.R;

public class CameraGridView extends View {
	private Paint mPaint;

	public CameraGridView(Context context) {
		this(context, null);
	}
	
	public CameraGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CameraGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A fresh Paint keeps the default stroke width, so the lines are drawn as hairlines.
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.ghost));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Integer division: a 1000-pixel width gives lines at 333 and 667, measured from both
        // edges so the outer cells match.
        int rowImage = width / 3;
        int columnImage = height / 3;

        canvas.drawLine(rowImage, 0, rowImage, height, mPaint);
        canvas.drawLine(width - rowImage, 0, width - rowImage, height, mPaint);
        canvas.drawLine(0, columnImage, width, columnImage, mPaint);
        canvas.drawLine(0, height - columnImage, width, height - columnImage, mPaint);
    }
}
