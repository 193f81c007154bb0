package com.foto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.fotoproedit.activity.ProEditZongYiActivity;
import com.brinedor.fotoproedit.activity.zimu.TZiMuComposeView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.foto.application.WantuApplication;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.EditorSession;
import unnamed.HttpRequest;
import unnamed.LibraryResponseHandler;
import unnamed.LocalDataCache;

import static com.foto.TestUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZongYiTest {

    /**
     * Static, so one server process serves every test and can be stopped after the class.
     */
    static Process server;

    @BeforeClass
    public static void startCaptionServer() throws Exception {
        server = startServer();
    }

    @AfterClass
    public static void stopCaptionServer() {
        server.destroy();
    }

    @Before
    public void setUp() throws Exception {
        // Robolectric gives each test a fresh application, so singletons built in an earlier test,
        // LocalDataCache with its files directory among them, are cleared and rebuilt.
        reset(TZiMuInfoManager.class, LocalDataCache.class);
        EditorSession.getInstance().setSourceBitmap(photo(800, 600));
    }

    ProEditZongYiActivity open(int resId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProEditZongYiActivity.class).putExtra("KDOWNLOADRESID", resId);
        ProEditZongYiActivity activity = Robolectric.buildActivity(ProEditZongYiActivity.class, intent).setup().get();
        // Both the compose view and the library flag come from background work, so open waits for
        // the two.
        waitFor(() -> activity.composeView != null && activity.libraryLoaded);
        return activity;
    }

    /** Opens the library and picks the first caption of its first type (101). */
    ProEditZongYiActivity openWithCaption() throws Exception {
        ProEditZongYiActivity activity = open(-1);
        activity.backButton.performClick();
        // libraryView's third child holds the caption row; its first item is caption 101 of the
        // first type.
        ViewGroup items = (ViewGroup) ((ViewGroup) activity.libraryView.getChildAt(2)).getChildAt(0);
        items.getChildAt(0).performClick();
        waitFor(() -> activity.composeView.getZiMuResInfo() != null);
        return activity;
    }

    void tapCaption(ProEditZongYiActivity activity) {
        TZiMuComposeView view = activity.composeView;
        // y is the view height minus getCurZiMuViewBottom() minus 10, which is 10 px above that
        // measured bottom.
        tap(view, view.getWidth() / 2f, view.getHeight() - view.getCurZiMuViewBottom() - 10);
    }

    @Test
    public void opensOnTheSessionPhotoAfterLoading() throws Exception {
        ProEditZongYiActivity activity = Robolectric.buildActivity(ProEditZongYiActivity.class).setup().get();
        // Without extras the screen shows loading until the compose view exists.
        assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        waitFor(() -> activity.composeView != null);
        assertEquals(View.INVISIBLE, activity.loadingLayout.getVisibility());
        assertSame(EditorSession.getInstance().getSourceBitmap(), activity.sourceBitmap);
        // The compose view is placed in the view found by that resource id.
        assertSame(activity.findViewById(com.foto.proeditor.R.style.Base_ThemeOverlay_AppCompat_Dark), activity.composeView.getParent());

        // With no session photo nothing is built: after 500 ms there is still no compose view, and
        // loading stays up.
        EditorSession.getInstance().setSourceBitmap(null);
        ProEditZongYiActivity waiting = Robolectric.buildActivity(ProEditZongYiActivity.class).setup().get();
        idle(500);
        assertNull(waiting.composeView);
        assertEquals(View.VISIBLE, waiting.loadingLayout.getVisibility());
    }

    @Test
    public void libraryIsFetchedCachedAndShownWithThumbnails() throws Exception {
        ProEditZongYiActivity activity = open(-1);
        // The fetched library is cached under json_zimuLibrary.
        assertNotNull(LocalDataCache.getInstance(activity).readJson("json_zimuLibrary"));
        activity.backButton.performClick();
        assertEquals(View.VISIBLE, activity.libraryView.getVisibility());
        ViewGroup types = (ViewGroup) ((ViewGroup) activity.libraryView.getChildAt(1)).getChildAt(0);
        assertEquals("综艺", ((TextView) types.getChildAt(0)).getText().toString());
        assertEquals("已下载", ((TextView) types.getChildAt(2)).getText().toString());
        ViewGroup items = (ViewGroup) ((ViewGroup) activity.libraryView.getChildAt(2)).getChildAt(0);
        // The first type holds two captions.
        assertEquals(2, items.getChildCount());
        // The second caption's thumbnail loads from the server; libraryView's first child is then
        // GONE, and the images cache directory holds files.
        waitFor(() -> ((android.widget.ImageView) items.getChildAt(1)).getDrawable() != null);
        assertEquals(View.GONE, activity.libraryView.getChildAt(0).getVisibility());
        assertTrue(new File(activity.getCacheDir(), "images").list().length > 0);
    }

    @Test
    public void libraryRules() throws Exception {
        ProEditZongYiActivity activity = open(-1);
        // parseLibraryJson returns false for an empty or missing data array and true once one type
        // parses; the entry without a list is dropped, leaving two tabs in all.
        assertFalse(activity.parseLibraryJson(new JSONObject("{\"data\":[]}")));
        assertFalse(activity.parseLibraryJson(new JSONObject()));
        assertTrue(activity.parseLibraryJson(new JSONObject("{\"data\":[{\"name\":\"新\",\"list\":[]},{\"name\":\"bad\"}]}")));
        activity.backButton.performClick();
        ViewGroup types = (ViewGroup) ((ViewGroup) activity.libraryView.getChildAt(1)).getChildAt(0);
        assertEquals(2, types.getChildCount());

        activity.libraryLoaded = false;
        activity.libraryView.setIsFinishLoad(false);
        // A request for a missing file still ends loading: LibraryResponseHandler sets
        // libraryLoaded, and libraryView's first child becomes GONE.
        new HttpRequest().get("http://127.0.0.1:8765/zimu/missing.json", null, new LibraryResponseHandler(activity));
        waitFor(() -> activity.libraryLoaded);
        assertEquals(View.GONE, activity.libraryView.getChildAt(0).getVisibility());

        activity.libraryLoaded = false;
        // With no active network, NetworkUtils reports false and loadLibraryData sets
        // libraryLoaded at once, as the check that follows runs without waiting.
        shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.loadLibraryData();
        assertTrue(activity.libraryLoaded);
    }

    @Test
    public void chosenCaptionIsStoredShownAndRestored() throws Exception {
        ProEditZongYiActivity activity = openWithCaption();
        assertEquals(101, activity.composeView.getZiMuResInfo().id);
        idle(400);
        // 400 ms lets the library hide animation end.
        assertEquals(View.INVISIBLE, activity.libraryView.getVisibility());
        assertTrue(activity.libraryLoaded);

        // Clearing only the manager shows caption 101 was stored: a new manager still finds it and
        // lists it first among local captions.
        reset(TZiMuInfoManager.class);
        assertNotNull(TZiMuInfoManager.getInstance().getZiMuInfoById(101));
        assertEquals(101, TZiMuInfoManager.getInstance().getLocalTypeInfo().resInfos.get(0).id);
        ProEditZongYiActivity restored = open(101);
        waitFor(() -> restored.composeView.getZiMuResInfo() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProEditZongYiActivity.class).putExtra("KDOWNLOADRESID", 999);
        ProEditZongYiActivity unknown = Robolectric.buildActivity(ProEditZongYiActivity.class, intent).setup().get();
        // An unknown id, 999, leaves the compose view without a caption; the library is not
        // awaited here.
        idle(100);
        assertNull(unknown.composeView.getZiMuResInfo());
    }

    @Test
    public void missingFontIsDownloadedFromTheTip() throws Exception {
        ProEditZongYiActivity activity = openWithCaption();
        tapCaption(activity);
        // The caption's font file is absent, so a tip appears; the tip's second child downloads
        // the font, whose size must match the server's copy.
        assertEquals(View.VISIBLE, activity.fontTipView.getVisibility());
        assertFalse(activity.curFontInfo.isExist());
        ViewGroup tip = activity.fontTipView;
        tip.getChildAt(1).performClick();
        waitFor(() -> activity.curFontInfo.isExist());
        assertEquals(new File("stubs/server/fonts/fzcy.ttf").length(), activity.curFontInfo.getFile().length());
    }

    @Test
    public void captionTextIsEdited() throws Exception {
        ProEditZongYiActivity activity = openWithCaption();
        tapCaption(activity);
        assertTrue(activity.inputShown);
        assertEquals(View.VISIBLE, activity.inputContainer.getVisibility());
        assertEquals("双击修改文字", activity.textInputView.getEditText().getText().toString());
        activity.textInputView.getEditText().setText("你好");
        // Input changes reach the compose view at once, and an empty text still renders.
        assertEquals("你好", activity.composeView.getText());
        activity.textInputView.getEditText().setText("");
        assertNotNull(activity.captureCompositeBitmap(800, 600));
        assertTrue(keyboardShown(activity));
        ((ViewGroup) activity.textInputView).getChildAt(1).performClick();
        // The input's second child closes it and hides the soft keyboard.
        assertFalse(activity.inputShown);
        assertFalse(keyboardShown(activity));
        assertEquals(View.INVISIBLE, activity.inputContainer.getVisibility());

        tapCaption(activity);
        // An 800 px keyboard makes checkKeyboardHeight show the input; with the keyboard gone and
        // 400 ms idled, the next check hides the input container and the action bar view too.
        keyboard(800);
        activity.checkKeyboardHeight();
        assertEquals(View.VISIBLE, activity.textInputView.getVisibility());
        keyboard(0);
        idle(400);
        activity.checkKeyboardHeight();
        assertEquals(View.INVISIBLE, activity.inputContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(com.foto.proeditor.R.style.Base_ThemeOverlay_AppCompat_ActionBar).getVisibility());
    }

    @Test
    public void acceptHandsBackTheCaptionedPhoto() throws Exception {
        ProEditZongYiActivity activity = openWithCaption();
        ((ViewGroup) activity.findViewById(com.foto.proeditor.R.style.Base_ThemeOverlay_AppCompat_ActionBar)).getChildAt(2).performClick();
        // Action bar child 2 accepts: the session photo becomes the 800 px result, with its lower
        // left pixel in the given caption colour and its top right still the photo's Color.GRAY,
        // 0xFF888888.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = EditorSession.getInstance().getSourceBitmap();
        assertEquals(800, result.getWidth());
        assertEquals(0xFFCC2244, result.getPixel(60, 560));
        assertEquals(0xFF888888, result.getPixel(790, 10));
    }

    @Test
    public void backKeyClosesLibraryThenInputThenLeaves() throws Exception {
        ProEditZongYiActivity activity = openWithCaption();
        // The library opened here closes first on back; the first two presses pass a null event,
        // so those branches must not read it.
        activity.backButton.performClick();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        idle(400);
        assertEquals(View.INVISIBLE, activity.libraryView.getVisibility());
        activity.textInputView.setVisibility(View.VISIBLE);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        // A visible text input is hidden by back without leaving the screen.
        assertEquals(View.INVISIBLE, activity.textInputView.getVisibility());
        assertFalse(activity.isFinishing());
        // Only with nothing open does back finish the screen, with RESULT_CANCELED.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    ProEditZongYiActivity saveDirectly(File photo, int resId) throws Exception {
        // Direct save reads the flag, the photo Uri and the caption id from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProEditZongYiActivity.class)
                .putExtra("KISDERECTEDTOSAVE_STRING", true).putExtra("KIMAGEURI", android.net.Uri.fromFile(photo).toString()).putExtra("KDOWNLOADRESID", resId);
        ProEditZongYiActivity activity = Robolectric.buildActivity(ProEditZongYiActivity.class, intent).setup().get();
        // The screen saves and finishes by itself, and a successful save returns RESULT_OK.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    @Test
    public void directSaveWritesTheCaptionedPhotoAtTheSettingsSize() throws Exception {
        // Opening with a caption first stores caption 101 for the direct save to use.
        openWithCaption();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            photo(2000, 1500).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ProEditZongYiActivity activity = saveDirectly(photo, 101);
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // By default the 2000 px photo is saved 1280 px wide, with the pixel at (100, 700) near
        // red 0xCC and low in blue.
        assertEquals(1280, saved.getWidth());
        int banner = saved.getPixel(100, 700);
        assertTrue(Math.abs(android.graphics.Color.red(banner) - 0xCC) < 10 && android.graphics.Color.blue(banner) < 0x50);

        // Quality setting 1 in the SP preferences gives 960 px.
        activity.getSharedPreferences("SP", 0).edit().putInt("setting_func_img_quality", 1).commit();
        assertEquals(960, BitmapFactory.decodeFile(shadowOf(saveDirectly(photo, 101)).getResultIntent().getData().getPath()).getWidth());
        // isLowMemory gives 640 px, also without a caption; the static flag is put back so later
        // tests see the default.
        WantuApplication.isLowMemory = true;
        assertEquals(640, BitmapFactory.decodeFile(shadowOf(saveDirectly(photo, -1)).getResultIntent().getData().getPath()).getWidth());
        WantuApplication.isLowMemory = false;
    }

    @Test
    public void shareBroadcastReloadsTheLibrary() throws Exception {
        ProEditZongYiActivity activity = open(-1);
        // The cached library is overwritten with one type, 分享; after the broadcast and 100 ms
        // idle, the first tab shows it.
        LocalDataCache.getInstance(activity).writeJson("json_zimuLibrary", new JSONObject("{\"data\":[{\"name\":\"分享\",\"list\":[]}]}"));
        activity.sendBroadcast(new Intent("ACTION_MAG_MATERIAL_SHARETOWECHAT"));
        idle(100);
        activity.backButton.performClick();
        ViewGroup types = (ViewGroup) ((ViewGroup) activity.libraryView.getChildAt(1)).getChildAt(0);
        assertEquals("分享", ((TextView) types.getChildAt(0)).getText().toString());
    }
}
