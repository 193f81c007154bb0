/*
 * Draws a caption banner, decoded from the caption's image file, scaled to 90% of the view's width
 * with its bottom at 95% of the height. The text is drawn centred on the banner and shrunk to fit.
 * The same drawCaption serves both the screen and saveDecorationViewAsBmp, so the saved image
 * matches what was shown. A tap on the banner shows a dashed outline and notifies the listener.
 * setZiMuResInfo must be called before refreshFont or any drawing that uses resInfo.
 */
package com.brinedor.fotoproedit.activity.zimu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ComposeListener;

/** The caption over the photo: its banner near the bottom, its text centred on it. */
public class TZiMuComposeView extends View {

    private ComposeListener listener;
    private TZiMuResInfo resInfo;
    private Bitmap image;
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT;
    private boolean labelLineShown = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public TZiMuComposeView(Context context) {
        super(context);
    }

    public void setComposeViewLisener(ComposeListener listener) {
        this.listener = listener;
    }

    public void setZiMuResInfo(TZiMuResInfo info) {
        resInfo = info;
        // decodeFile returns null when the file is missing or cannot be decoded. With image null,
        // nothing is drawn, touches fall through, and getCurZiMuViewBottom returns 0.
        image = BitmapFactory.decodeFile(info.getImageFile().getPath());
        // Replaces any earlier edited text with the caption's default text.
        text = info.text;
        refreshFont();
    }

    public TZiMuResInfo getZiMuResInfo() {
        return resInfo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** Draws with the caption's font once its file is there. */
    public void refreshFont() {
        // The font file is only used once it exists on disk; until then the default typeface keeps
        // the caption readable. Call this again after the font has downloaded.
        typeface = resInfo.fontInfo != null && resInfo.fontInfo.isExist() ? Typeface.createFromFile(resInfo.fontInfo.getFile()) : Typeface.DEFAULT;
        invalidate();
    }

    public void setLabelLineHidden() {
        labelLineShown = false;
        invalidate();
    }

    /** The distance from the caption's bottom to the view's bottom. */
    public int getCurZiMuViewBottom() {
        // For example, with a 1000x800 view and a 500x100 banner, the rectangle's bottom is at
        // 760, so this returns 40.
        return image == null ? 0 : (int) (getHeight() - getCaptionRect(getWidth(), getHeight()).bottom);
    }

    private RectF getCaptionRect(int width, int height) {
        // Worked example for a 1000x800 view and a 500x100 image: scale = 900/500 = 1.8, left =
        // (1000 - 900)/2 = 50, and top = 760 - 180 = 580. The rectangle is (50, 580, 950, 760).
        float scale = width * 0.9f / image.getWidth();
        float left = (width - image.getWidth() * scale) / 2;
        float top = height * 0.95f - image.getHeight() * scale;
        return new RectF(left, top, width - left, top + image.getHeight() * scale);
    }

    private void drawCaption(Canvas canvas, int width, int height) {
        if (image == null) {
            return;
        }
        RectF rect = getCaptionRect(width, height);
        canvas.drawBitmap(image, null, rect, paint);
        paint.setColor(resInfo.color);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text starts at 40% of the banner's height, which is 72 for a 180-tall banner. If it
        // measures wider than 90% of the banner, the size is scaled down in proportion. For
        // example, a width of 1200 against an allowed 810 gives 72 * 810 / 1200 = 48.6.
        paint.setTextSize(rect.height() * 0.4f);
        float textWidth = paint.measureText(text);
        if (textWidth > rect.width() * 0.9f) {
            paint.setTextSize(paint.getTextSize() * rect.width() * 0.9f / textWidth);
        }
        // ascent is negative and descent is positive, so subtracting half their sum places the
        // middle of the glyphs on the rectangle's centre line.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2, paint);
        // Restores an opaque colour for the next banner draw, because drawBitmap uses the paint's
        // alpha and the caption colour may be translucent.
        paint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCaption(canvas, getWidth(), getHeight());
        // The outline is shown only after a tap on the banner, until setLabelLineHidden clears it.
        if (labelLineShown && image != null) {
            Paint linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(Color.WHITE);
            linePaint.setStrokeWidth(3);
            linePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
            canvas.drawRect(getCaptionRect(getWidth(), getHeight()), linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false outside the banner lets the touch reach views underneath. Returning true
        // for a DOWN inside the banner is what makes the later UP arrive here.
        if (image == null || !getCaptionRect(getWidth(), getHeight()).contains(event.getX(), event.getY())) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            labelLineShown = true;
            invalidate();
            if (listener != null) {
                listener.onTextClick();
            }
        }
        return true;
    }

    /** The caption alone, drawn at scale times the view's size (the photo's pixels). */
    public Bitmap saveDecorationViewAsBmp(float scale) {
        // Uses the layout params, not the measured size, so they must hold exact pixel sizes.
        // MATCH_PARENT or WRAP_CONTENT are negative constants and would give no valid bitmap size.
        int width = getLayoutParams().width;
        int height = getLayoutParams().height;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(width * scale), Math.round(height * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas lets drawCaption work in view coordinates. For example, a 1000x800
        // view at scale 2 gives a 2000x1600 bitmap with the banner in the same relative place and
        // transparent pixels elsewhere.
        canvas.scale(scale, scale);
        drawCaption(canvas, width, height);
        return bitmap;
    }
}
