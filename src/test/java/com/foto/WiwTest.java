/*
 * Robolectric tests of the word-in-word screen on a 1080 by 1920 window with real drawing. open
 * seeds EditorSession with an 800 by 600 test photo and waits for the filter thumbnails. The
 * helpers reach views by child position, tap the big or the small text, and count exact-colour
 * pixels in rendered bitmaps.
 */
package com.foto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinedor.wiw.activity.TWiwActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.BitmapUtil;
import unnamed.EditorSession;

import static com.foto.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WiwTest {

    TWiwActivity open() throws Exception {
        EditorSession.getInstance().setSourceBitmap(photo(800, 600));
        TWiwActivity activity = Robolectric.buildActivity(TWiwActivity.class).setup().get();
        // Waits until the thumbnail at index 9 has a drawable, since thumbnails appear only after
        // background work.
        waitFor(() -> thumbnail(activity, 9).getDrawable() != null);
        return activity;
    }

    ImageView thumbnail(TWiwActivity activity, int index) {
        // filterScrollView holds one container whose index-th child is an item with the ImageView
        // first; any change in that nesting breaks every lookup here.
        return (ImageView) ((ViewGroup) ((ViewGroup) activity.filterScrollView.getChildAt(0)).getChildAt(index)).getChildAt(0);
    }

    /** Taps the big (or the small) text; the input then holds the tapped text. */
    String tapText(TWiwActivity activity, boolean big) {
        View view = activity.textCenterView;
        // The small text is tapped at the centre and the big text 100 px above it; the returned
        // input text is the copy TextCenterListenerImpl makes.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f - (big ? 100 : 0));
        return activity.textInputView.getEditText().getText().toString();
    }

    int count(Bitmap bitmap, int color) {
        int n = 0;
        // Every second column and row is sampled, so an 800 by 600 bitmap gives 120000 samples,
        // and only exact colour matches count.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    Bitmap preview(TWiwActivity activity) {
        return ((BitmapDrawable) activity.previewImageView.getDrawable()).getBitmap();
    }

    @Test
    public void opensWithTextAndTenFilterThumbnails() throws Exception {
        TWiwActivity activity = open();
        assertSame(EditorSession.getInstance().getSourceBitmap(), preview(activity));
        assertEquals("爱", tapText(activity, true));
        Bitmap blurred = ((BitmapDrawable) thumbnail(activity, 0).getDrawable()).getBitmap();
        Bitmap grey = ((BitmapDrawable) thumbnail(activity, 4).getDrawable()).getBitmap();
        // The blurred thumbnail is 120 px wide, and (60, 45) lies on the border between the dark
        // and grey halves, so the blur leaves neither colour there.
        assertEquals(120, blurred.getWidth());
        int edge = blurred.getPixel(60, 45);
        assertTrue(edge != Color.GRAY && edge != Color.DKGRAY);
        assertEquals(Color.red(grey.getPixel(90, 45)), Color.blue(grey.getPixel(90, 45)));
    }

    @Test
    public void filterItemFiltersThePhotoAndRestylesTheText() throws Exception {
        TWiwActivity activity = open();
        ((ViewGroup) activity.filterScrollView.getChildAt(0)).getChildAt(1).performClick();
        // The filter runs on a worker thread, so the test waits for the preview to differ from the
        // source.
        waitFor(() -> preview(activity) != activity.sourceBitmap);
        int warm = preview(activity).getPixel(700, 300);
        // (700, 300) is in the grey half; red above blue means item 1 warms it.
        assertTrue(Color.red(warm) > Color.blue(warm));
        assertEquals(0xFFFF8800, ((android.graphics.drawable.ColorDrawable) ((ViewGroup) activity.filterScrollView.getChildAt(0)).getChildAt(1).getBackground()).getColor());
        assertEquals("家", tapText(activity, true));
        // Item 1's style leaves no pure white pixel in the rendered result.
        assertEquals(0, count(activity.createResultBitmap(800, 600), Color.WHITE));

        // Calling applyTextStyleItem directly resets the big text to item 0's while textFixed is
        // false; with textFixed true the current text is kept.
        activity.applyTextStyleItem(activity.filterItems.get(0));
        assertEquals("梦", tapText(activity, true));
        activity.textFixed = true;
        activity.applyTextStyleItem(activity.filterItems.get(0));
        assertEquals("梦", tapText(activity, true));
        // blur keeps the full 600 px height and changes the centre pixel, where the halves meet.
        Bitmap blurred = BitmapUtil.blur(activity.sourceBitmap);
        assertEquals(600, blurred.getHeight());
        assertNotEquals(Color.GRAY, blurred.getPixel(400, 300));
    }

    @Test
    public void textGroupSetsBothTexts() throws Exception {
        TWiwActivity activity = open();
        ((ViewGroup) activity.textGroupListView.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("梦", tapText(activity, true));
        assertEquals("有梦想谁都了不起", tapText(activity, false));
    }

    @Test
    public void typedTextReplacesTheSelectedText() throws Exception {
        TWiwActivity activity = open();
        tapText(activity, true);
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.toolbarLayout.getVisibility());
        // keyboard(800) leaves a 1120 px frame, which checkKeyboardHeight reads as an open
        // keyboard and answers by showing the input.
        keyboard(800);
        activity.checkKeyboardHeight();
        assertEquals(View.VISIBLE, activity.textInputView.getVisibility());
        keyboard(0);
        // After the keyboard goes, 400 ms of looper time lets the hide animation end before
        // bottomContainer is checked.
        idle(400);
        assertEquals(View.INVISIBLE, activity.findViewById(com.foto.proeditor.R.id.bottomContainer).getVisibility());
        activity.textInputView.getEditText().setText("");
        assertNotNull(activity.createResultBitmap(800, 600));
        activity.textInputView.getEditText().setText("新");
        assertTrue(activity.textFixed);
        activity.findViewById(com.foto.proeditor.R.id.toolbarButtonContainer3).performClick();
        assertFalse(activity.textEditing);
        assertEquals(View.INVISIBLE, activity.rootLayout.getVisibility());
        activity.findViewById(com.foto.proeditor.R.id.rootDismissArea).performClick();
        // After dismissing, the typed big text stays and the small text keeps its default.
        assertEquals("新", tapText(activity, true));
        assertEquals("我爱你一生一世", tapText(activity, false));
    }

    @Test
    public void fontColourAndAlphaStyleTheSelectedText() throws Exception {
        TWiwActivity activity = open();
        tapText(activity, true);
        int white = count(activity.createResultBitmap(800, 600), Color.WHITE);
        activity.findViewById(com.foto.proeditor.R.id.toolbarButtonContainer1).performClick();
        assertEquals(View.VISIBLE, activity.fontView.getVisibility());
        ((ViewGroup) activity.fontView.getChildAt(0)).getChildAt(1).performClick();
        // A different white count after picking the second font shows the font was applied.
        assertNotEquals(white, count(activity.createResultBitmap(800, 600), Color.WHITE));

        activity.findViewById(com.foto.proeditor.R.id.toolbarButtonContainer2).performClick();
        assertEquals(View.VISIBLE, activity.fontPanelLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.fontView.getVisibility());
        View colors = activity.findViewById(com.foto.proeditor.R.id.moreColorView);
        // A tap 3.5/8 across the colour bar, near its top, picks a colour that renders pure red in
        // over 100 samples.
        tap(colors, colors.getWidth() * 3.5f / 8, 10);
        assertTrue(count(activity.createResultBitmap(800, 600), Color.RED) > 100);
        assertNotNull(activity.colorIconView2.getColorFilter());
        activity.alphaSeekBar.setProgress(0);
        // Alpha 0 makes the text fully transparent, so no red remains.
        assertEquals(0, count(activity.createResultBitmap(800, 600), Color.RED));
    }

    @Test
    public void acceptHandsBackThePhotoWithTheText() throws Exception {
        TWiwActivity activity = open();
        ((ViewGroup) activity.findViewById(com.foto.proeditor.R.id.action_bar)).getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Accepting writes the result back to EditorSession with the white text drawn in.
        assertTrue(count(EditorSession.getInstance().getSourceBitmap(), Color.WHITE) > 100);

        TWiwActivity cancelled = open();
        ((ViewGroup) cancelled.findViewById(com.foto.proeditor.R.id.action_bar)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void directSaveWritesThePhotoWithTheFirstTextGroup() throws Exception {
        // A 2000 by 1500 photo is saved to the cache directory and handed over as a file Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            photo(2000, 1500).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TWiwActivity.class)
                .putExtra("ISDIRECTTOSAVE", true).putExtra("KIMAGEURISTRING", android.net.Uri.fromFile(photo).toString());
        TWiwActivity activity = Robolectric.buildActivity(TWiwActivity.class, intent).setup().get();
        // Direct save finishes the screen by itself, so the test waits for that.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // The photo comes back 1280 px wide; 100 px above the centre of a 1280 by 960 image, at
        // (640, 380), the first group's text must be near white.
        assertEquals(1280, saved.getWidth());
        int centre = saved.getPixel(640, 480 - 100);
        assertTrue(Color.red(centre) > 0xF0 && Color.blue(centre) > 0xF0);
    }
}
