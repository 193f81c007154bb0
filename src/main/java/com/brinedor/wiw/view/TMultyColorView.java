/*
 * Draws a fixed palette as square cells laid out row by row over a chosen number of rows. A tap is
 * mapped from its coordinates to a cell index, and the cell's colour is reported on ACTION_UP.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ColorSelectListener;

/** A grid of colour swatches in a given number of rows; a tap picks one. */
public class TMultyColorView extends View {

    /**
     * Sixteen colours, all fully opaque; the grid's column count is derived from this length.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF888888, 0xFFFF0000, 0xFFFF8800, 0xFFFFEE00,
            0xFF88CC00, 0xFF00AA44, 0xFF00CCCC, 0xFF0088FF, 0xFF2244CC, 0xFF8844CC, 0xFFFF44AA, 0xFFFE819F, 0xFFFFEFCA, 0xFF884400};

    private int lines = 2;
    private int cellSize = 0;
    private ColorSelectListener listener;
    private final Paint paint = new Paint();

    public TMultyColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMultyColorSelectorLisener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public void setMaxSizeWithMultyLine(int lines, int width, int height) {
        this.lines = Math.max(1, lines);
        // For example, 2 rows at 800x200 give 8 columns and a cell of min(100, 100) = 100. With 3
        // rows there are 6 columns and the cell is min(133, 66) = 66.
        cellSize = Math.max(1, Math.min(width / getColumns(), height / this.lines));
        invalidate();
    }

    private int getColumns() {
        // Ceiling division: 16 colours over 3 rows give 6 columns, and the last row holds 4.
        return (COLORS.length + lines - 1) / lines;
    }

    private int getCellSize() {
        // Before setMaxSizeWithMultyLine is called, the cell size comes from the width so the
        // swatches span it.
        return cellSize > 0 ? cellSize : Math.max(1, getWidth() / getColumns());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int cell = getCellSize();
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            int left = i % getColumns() * cell;
            int top = i / getColumns() * cell;
            // A 4-pixel inset on each side leaves gaps between swatches.
            canvas.drawRect(left + 4, top + 4, left + cell - 4, top + cell - 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with a cell of 100, a touch at (250, 130) gives column 2 and row 1, so
        // index 1*8 + 2 = 10.
        int column = (int) event.getX() / getCellSize();
        int index = (int) event.getY() / getCellSize() * getColumns() + column;
        // The column check keeps touches to the right of the grid from wrapping into the next row.
        // The index check rejects touches below the last colour. Returning true for every event is
        // what delivers the UP.
        if (event.getAction() == MotionEvent.ACTION_UP && column < getColumns() && index < COLORS.length && listener != null) {
            listener.onColorSelected(COLORS[index]);
        }
        return true;
    }
}
