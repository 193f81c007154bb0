/*
 * Draws a big string and a small string, both centred, with the small one sized from the big one
 * so it sits inside it. getTextRect computes each text's size and rectangle on demand from the
 * current strings, typeface and canvas size. Drawing, hit testing and the outline all use it, so
 * drawResultInCanvas at another size scales the same way. A tap selects the big or small text;
 * setSelectedText, setSelectedColor and setSelectedAlpha then change only that one, and do nothing
 * while nothing is selected.
 */
package com.brinedor.wiw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import unnamed.TextCenterListener;

/** Word in word: a big text with a small text inside it, centred; a tap selects one of them. */
public class TWiwTextCenterView extends View {

    private static final int NONE = 0, BIG = 1, SMALL = 2;

    private String strBig = "";
    private String strSmall = "";
    /**
     * Alpha is kept apart from colour. drawText applies it after the colour, so any alpha inside a
     * colour is replaced.
     */
    private int bigTextAlpha = 255, bigTextColor = Color.WHITE, smallTextAlpha = 255, smallTextColor = Color.WHITE;
    private Typeface typeface = Typeface.DEFAULT;
    private int selected = NONE;
    private TextCenterListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TWiwTextCenterView(Context context) {
        super(context);
    }

    public void setContentText(String bigText, String smallText) {
        strBig = bigText;
        strSmall = smallText;
        invalidate();
    }

    public void setLisener(TextCenterListener listener) {
        this.listener = listener;
    }

    public void setBigTextAlpha(int alpha) {
        bigTextAlpha = alpha;
        invalidate();
    }

    public void setBigTextColor(int color) {
        bigTextColor = color;
        invalidate();
    }

    public void setSmallTextAlpha(int alpha) {
        smallTextAlpha = alpha;
        invalidate();
    }

    public void setSmallTextColor(int color) {
        smallTextColor = color;
        invalidate();
    }

    public void setStrBig(String text) {
        strBig = text;
        invalidate();
    }

    public void setStrSmall(String text) {
        strSmall = text;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        invalidate();
    }

    public void setSelectedText(String text) {
        if (selected == BIG) {
            setStrBig(text);
        } else if (selected == SMALL) {
            setStrSmall(text);
        }
    }

    public void setSelectedColor(int color) {
        if (selected == BIG) {
            setBigTextColor(color);
        } else if (selected == SMALL) {
            setSmallTextColor(color);
        }
    }

    public void setSelectedAlpha(int alpha) {
        if (selected == BIG) {
            setBigTextAlpha(alpha);
        } else if (selected == SMALL) {
            setSmallTextAlpha(alpha);
        }
    }

    public void cancelSelected() {
        selected = NONE;
        invalidate();
    }

    /** The distance from the big text's bottom to the view's bottom. */
    public float getCurTextFormBomttom() {
        // For example, an 800-tall view with a big text size of 200 puts the rectangle's bottom at
        // 500, so this returns 300.
        return getHeight() - getTextRect(getWidth(), getHeight(), true).bottom;
    }

    private float getTextSize(int width, int height, boolean big) {
        if (big) {
            // Each character of the big text gets an equal share of 80% of the width, capped at
            // half the height. For example, "LOVE" on a 1000x800 canvas gives min(200, 400) = 200.
            // Using max(1, length) avoids dividing by zero for an empty string.
            return Math.min(width * 0.8f / Math.max(1, strBig.length()), height * 0.5f);
        }
        // The small text is 12% of the big size unless its own width share is smaller. With a big
        // size of 200 and a 10-character small text, that is min(24, 80) = 24.
        return Math.min(getTextSize(width, height, true) * 0.12f, width * 0.8f / Math.max(1, strSmall.length()));
    }

    private RectF getTextRect(int width, int height, boolean big) {
        // Sets the typeface and size on the shared paint; drawText depends on this, so it must
        // call getTextRect before drawing.
        paint.setTypeface(typeface);
        paint.setTextSize(getTextSize(width, height, big));
        float halfWidth = paint.measureText(big ? strBig : strSmall) / 2;
        // The height is taken as the text size, not the measured glyph bounds.
        float halfHeight = paint.getTextSize() / 2;
        return new RectF(width / 2f - halfWidth, height / 2f - halfHeight, width / 2f + halfWidth, height / 2f + halfHeight);
    }

    private void drawText(Canvas canvas, int width, int height, boolean big) {
        RectF rect = getTextRect(width, height, big);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(big ? bigTextColor : smallTextColor);
        // Alpha is set after the colour because setColor also overwrites alpha.
        paint.setAlpha(big ? bigTextAlpha : smallTextAlpha);
        // ascent is negative, so subtracting half of ascent plus descent centres the glyphs
        // vertically on the rectangle.
        canvas.drawText(big ? strBig : strSmall, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    /** Draws both texts on a canvas of the given size, as they stand over the photo. */
    public void drawResultInCanvas(Canvas canvas, int width, int height) {
        drawText(canvas, width, height, true);
        // The small text is drawn second so it sits on top of the big one.
        drawText(canvas, width, height, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawResultInCanvas(canvas, getWidth(), getHeight());
        // While a text is selected, a dashed outline is drawn around that text's rectangle.
        if (selected != NONE) {
            Paint linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeWidth(3);
            linePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
            canvas.drawRect(getTextRect(getWidth(), getHeight(), selected == BIG), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the big text's rectangle return false so they can reach views
        // underneath.
        if (!getTextRect(getWidth(), getHeight(), true).contains(event.getX(), event.getY())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The small rectangle is tested first, so a tap inside it selects the small text;
            // anywhere else in the big rectangle selects the big text.
            selected = getTextRect(getWidth(), getHeight(), false).contains(event.getX(), event.getY()) ? SMALL : BIG;
            invalidate();
            if (listener != null) {
                // Passes the selected text's current string, for example to fill an input field.
                listener.onTextClick(selected == BIG ? strBig : strSmall);
            }
        }
        return true;
    }
}
