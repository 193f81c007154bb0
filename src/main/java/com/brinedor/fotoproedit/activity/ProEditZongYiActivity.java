/*
 * Edits one image with a caption overlay: it fits the bitmap into a canvas container, stacks a
 * caption compose view on top, and offers a caption library filled from a local JSON cache or a
 * network request. In direct-save mode, onCreate starts an ImageProcessor on the intent's image
 * URI and hides the loading overlay. Otherwise showLoading schedules LoadingTask. Soft-keyboard
 * handling is shared by checkKeyboardHeight, adjustForKeyboard and hideInputPanel through
 * keyboardHeight, keyboardHiddenPending and the canvas margins saved in setupComposeView.
 * captureCompositeBitmap draws the source bitmap and the caption layer, which is rendered at
 * scaleFactor, into one bitmap.
 */
package com.brinedor.fotoproedit.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.foto.activity.FullscreenActivity;
import com.foto.application.WantuApplication;
import com.foto.proeditor.R;
import com.brinedor.comlib.util.ImageCache;
import com.brinedor.fotoproedit.activity.zimu.TZiMuComposeView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuMainLibraryView;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.TCustomFontDownloadTipView;
import com.brinedor.global.TCustomTextInputView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.TypeInfoParser;
import unnamed.ComposeListener;
import unnamed.ImageLoader;
import unnamed.TypeInfo;
import unnamed.ItemClickListener;
import unnamed.AcceptListener;
import unnamed.LocalDataCache;
import unnamed.FontTipListener;
import unnamed.TextInputListener;
import unnamed.JsonArrayUtils;
import unnamed.NetworkUtils;
import unnamed.HttpRequest;
import unnamed.ImageProcessor;
import unnamed.ImageSaveListener;
import unnamed.ApiUrls;
import unnamed.ImageLoadOptions;
import unnamed.FontTipListenerImpl;
import unnamed.ShareReceiver;
import unnamed.KeyboardDelayTask;
import unnamed.LoadingTask;
import unnamed.ComposeRestoreTask;
import unnamed.LibraryHideTask;
import unnamed.ShakeTask;
import unnamed.LibraryResponseHandler;
import unnamed.CanvasLiftEndListener;
import unnamed.ViewFadeInListener;
import unnamed.ViewFadeOutListener;
import unnamed.CaptionTextInputListener;
import unnamed.ComposeListenerImpl;
import unnamed.LayoutListenerImpl;
import unnamed.AcceptListenerImpl;
import unnamed.ProcessCallbackImpl;
import unnamed.ItemClickListenerImpl;
import unnamed.OverlayClickListener;
import unnamed.BackClickListener;
import unnamed.EditorSession;

public class ProEditZongYiActivity extends FullscreenActivity {

	/**
	 * Log tag for showSoftKeyboard and forceHideKeyboard; checkKeyboardHeight logs under its own
	 * literal tag.
	 */
	private String TAG = "ProEditZongYiActivity";

    ProEidtActionBarView actionBar;
    public ImageView backButton;
    FrameLayout canvasContainer;
    private ImageView bitmapView;
    public TZiMuComposeView composeView;
    public FrameLayout loadingLayout;
    ProgressBar progressBar;
    TextView loadingText;
    public TCustomFontDownloadTipView fontTipView;
    public TZiMuMainLibraryView libraryView;
    public RelativeLayout inputContainer;
    public EditText inputEditText;
    private LocalDataCache localCache;
    View clickOverlay;
    public TCustomTextInputView textInputView;
    /**
     * Stays 0 until checkKeyboardHeight first sees a visible keyboard, then holds the last
     * measured height in pixels. Nothing in this class sets it back to 0, so "> 0" means a
     * keyboard has been measured at least once.
     */
    public int keyboardHeight=0;
    /**
     * Bottom margin of the fitted canvas, captured in setupComposeView; adjustForKeyboard with
     * restore=true moves the canvas back until its bottom margin equals this value.
     */
    int savedBottomMargin;
    int savedTopMargin;
    /**
     * When true, a layout pass that finds no keyboard also hides the input container and the label
     * line; adjustForKeyboard clears it.
     */
    private boolean keyboardHiddenPending = false;
    ImageLoader imageLoader = null;
    public Bitmap sourceBitmap;
    /**
     * Parsed library categories, with the local type appended last; cleared only when a non-empty
     * "data" array arrives.
     */
    private List<TypeInfo> typeInfos = new ArrayList<>();
    /**
     * False only while a library request started by loadLibraryData is in flight; parseLibraryJson
     * sets it back to true even when parsing fails.
     */
    public boolean libraryLoaded = true;
    /**
     * Read from an intent extra. When set, the loading overlay is not shown, a null bitmap
     * finishes the activity, and finishing skips the slide-out transition.
     */
    public boolean savingDirectly = false;
    /**
     * Set when a hide animation starts, so animateLibraryHide does not start a second one while it
     * is set.
     */
    public boolean libraryAnimating = false;
    public boolean inputShown = false;
    /**
     * Ratio of source bitmap width to displayed canvas width; for example, a 2000 px bitmap shown
     * 1000 px wide gives 2.0. captureCompositeBitmap passes it on so the caption layer is drawn at
     * bitmap resolution.
     */
    float scaleFactor = 1.0f;
    float imageAspect = 1.0f;
    float screenAspect = 1.0f;
    ImageProcessor imageProcessor;
    private BroadcastReceiver shareReceiver = null;
    /**
     * -1 means no caption to restore; any other id is looked up after the compose view is built.
     */
    public int downloadResId = -1;
    public FontInfo curFontInfo = null;
    /**
     * Each callback object is built with this activity, so the listeners can be attached in
     * onCreate once the views are found.
     */
    FontTipListener fontTipCallbackListener = new FontTipListenerImpl(this);
    TextInputListener textInputCallbackListener = new CaptionTextInputListener(this);
    ComposeListener composeViewCallbackListener = new ComposeListenerImpl(this);
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new LayoutListenerImpl(this);

    AcceptListener clickListener = new AcceptListenerImpl(this);
    ImageSaveListener imageProcessCallbackListener = new ProcessCallbackImpl(this);
    ItemClickListener libraryItemClickListener = new ItemClickListenerImpl(this);

      @Override
      public void onCreate(Bundle savedInstanceState) {
          // The order matters: views and listeners are wired first, then the intent is read, and
          // the cache is fetched before loadLibraryData reads from it.
          super.onCreate(savedInstanceState);
          this.setContentView(R.layout.activity_pro_edit_zongyi);
          this.clickOverlay = this.findViewById(com.facebook.ads.R.style.Base_ThemeOverlay_AppCompat);
          this.clickOverlay.setOnClickListener(new OverlayClickListener(this));
          this.canvasContainer = (FrameLayout)this.findViewById(com.facebook.ads.R.style.Base_ThemeOverlay_AppCompat_Dark);
          this.actionBar = (ProEidtActionBarView)this.findViewById(com.facebook.ads.R.style.Base_ThemeOverlay_AppCompat_ActionBar);
          this.actionBar.setActionBarTitle(this.getString(R.string.FunText));
          this.loadingLayout = (FrameLayout)this.findViewById(com.facebook.ads.R.style.Base_V7_Theme_AppCompat_Light);
          this.progressBar = (ProgressBar)this.findViewById(com.facebook.ads.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView);
          this.loadingText = (TextView)this.findViewById(com.facebook.ads.R.style.Base_V7_Widget_AppCompat_EditText);
          this.fontTipView = (TCustomFontDownloadTipView)this.findViewById(com.facebook.ads.R.style.Base_V7_Theme_AppCompat);
          this.fontTipView.setLisener(this.fontTipCallbackListener);
          this.libraryView = (TZiMuMainLibraryView)this.findViewById(com.facebook.ads.R.style.Base_V7_Theme_AppCompat_Dialog);
          // The overlay starts hidden; showLoading opens it again unless saving directly.
          this.setLoadingVisible(false, "");
          this.backButton = (ImageView)this.findViewById(com.facebook.ads.R.style.Base_ThemeOverlay_AppCompat_Light);
          this.backButton.setOnClickListener(new BackClickListener(this));
          this.inputContainer = (RelativeLayout)this.findViewById(com.facebook.ads.R.style.Base_Widget_AppCompat_ActionBar_Solid);
          this.inputEditText = (EditText)this.findViewById(com.facebook.ads.R.style.Base_Widget_AppCompat_ActionBar_TabBar);
          this.textInputView = (TCustomTextInputView)this.findViewById(com.facebook.ads.R.style.Base_Widget_AppCompat_ActionBar);
          this.textInputView.setTCustomTextInputLisener(this.textInputCallbackListener);
          // Global layout changes of the input container's tree, such as the soft keyboard opening
          // or closing, are reported to keyboardLayoutListener.
          this.inputContainer.getViewTreeObserver().addOnGlobalLayoutListener(this.keyboardLayoutListener);
          this.textInputView.clearFocus();
          this.actionBar.setOnAcceptListener(this.clickListener);
          if(this.getIntent() != null) {
              Intent intent = this.getIntent();
              this.savingDirectly = intent.getBooleanExtra("KISDERECTEDTOSAVE_STRING", false);
              String imageUri = intent.getStringExtra("KIMAGEURI");
              this.downloadResId = intent.getIntExtra("KDOWNLOADRESID", -1);
              // Processing only starts when a URI is present. The single URI is wrapped in a list
              // because ImageProcessor takes its input as a list.
              if(this.savingDirectly && imageUri != null) {
                  ArrayList<Uri> uris = new ArrayList<>();
                  uris.add(Uri.parse(imageUri));
                  this.processImagesForSave(uris);
              }
          }

          this.localCache = LocalDataCache.getInstance(this);
          // The library view first shows the default types while hidden; loadLibraryData may
          // replace them with cached or downloaded ones.
          this.initLibraryView();
          this.loadLibraryData();
          if(!this.savingDirectly) {
              this.showLoading();
          }

          // The receiver must exist before registerShareReceiver runs; onDestroy unregisters it.
          this.shareReceiver = new ShareReceiver(this);
          this.registerShareReceiver();
      }

    protected void registerShareReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_MAG_MATERIAL_SHARETOWECHAT");
        this.registerReceiver(this.shareReceiver, filter);
    }

    /**
     * Raises the text input view above the keyboard by setting its bottom margin, for example to
     * the 820 px height measured in checkKeyboardHeight. Its layout params must be FrameLayout's.
     */
    public void setInputBottomMargin(int bottomMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.textInputView.getLayoutParams();
        params.bottomMargin = bottomMargin;
        this.textInputView.requestLayout();
    }

    public void hideInputPanel() {
        this.inputShown = false;
        // Pushes the font tip up and out over 300 ms; animateViewVisibility does nothing if the
        // tip is already invisible.
        this.animateViewVisibility(this.fontTipView, R.anim.push_up_out, 300L, false);
        // Once a keyboard height has been measured, the text input view's own edit text owns the
        // keyboard; before that, inputEditText does. INVISIBLE lets the views keep
        // their layout space.
        if(this.keyboardHeight > 0) {
            this.hideKeyboardForView(this.textInputView.getEditText());
        } else {
            this.hideKeyboardForView(this.inputEditText);
        }

        this.inputContainer.setVisibility(View.INVISIBLE);
        this.textInputView.setVisibility(View.INVISIBLE);
        this.composeView.setLabelLineHidden();
    }

    public void checkKeyboardHeight() {
          // Keyboard height is the screen height minus the visible window frame height. For
          // example, a 1920 px screen with a frame from 60 to 1100 gives 1920 - 1040 = 880, so the
          // keyboard counts as shown.
          Rect frame = new Rect();
          this.inputContainer.getWindowVisibleDisplayFrame(frame);
          int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
          int heightDiff = screenHeight - (frame.bottom - frame.top);
          Log.e("ZongYiActivity", "keyboardheight " + heightDiff);
          // a difference of more than 100px means the soft keyboard is shown
          if(heightDiff > 100) {
              // True only for the first measurement, because keyboardHeight is set nowhere else
              // after this.
              boolean firstShow = this.keyboardHeight == 0;
               this.keyboardHeight = heightDiff;
               this.setInputBottomMargin(this.keyboardHeight);
               this.textInputView.setVisibility(View.VISIBLE);
               // On the first appearance with the plain edit text focused, the canvas is lifted so
               // the content clears the keyboard plus the input view, and KeyboardDelayTask runs
               // 10 ms later. On later appearances, focus moves to the input view's own edit text.
               if(firstShow && this.inputEditText.isFocused()) {
                   this.adjustForKeyboard(this.keyboardHeight + this.textInputView.getHeight(), 300, false);
                   (new Handler()).postDelayed(new KeyboardDelayTask(this), 10L);
               } else {
                   this.textInputView.getEditText().requestFocus();
               }
          } else {
              // No keyboard. The input container and label line are hidden only if a hide was
              // requested; this does the same as hideInputPanel, without the font tip animation or
              // the inputShown reset.
              this.textInputView.setVisibility(View.INVISIBLE);
              if(this.keyboardHiddenPending) {
                  if(this.keyboardHeight > 0) {
                      this.hideKeyboardForView(this.textInputView.getEditText());
                  } else {
                      this.hideKeyboardForView(this.inputEditText);
                  }

                  this.inputContainer.setVisibility(View.INVISIBLE);
                  this.textInputView.setVisibility(View.INVISIBLE);
                  this.composeView.setLabelLineHidden();
              }
          }
    }

    /**
     * The keyboard is requested only if the view actually takes focus; SHOW_IMPLICIT asks for it
     * as a non-forced request.
     */
    public void showSoftKeyboard(View view) {
         view.setFocusableInTouchMode(true);
         if(view.requestFocus()) {
             Log.e(this.TAG, "showSoftKeyboard");
             ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
         }
    }

    private void hideKeyboardForView(View view) {
        // The view argument is not passed on. Both paths end in forceHideKeyboard, which clears
        // focus from both edit fields.
        this.forceHideKeyboard();
    }

    private void forceHideKeyboard() {
        try {
            this.inputEditText.clearFocus();
            this.textInputView.clearFocus();
            Log.e(this.TAG, "forceHideSoftKeyBoard");
            ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processImagesForSave(ArrayList<Uri> uris) {
        try {
            this.imageProcessor = new ImageProcessor();
            this.imageProcessor.setListener(this.imageProcessCallbackListener);
            this.imageProcessor.setImageUris(uris);
            // A quality of 0, the default when unset, allows 1280 px or 960 px on low memory; any
            // other value allows 960 px or 640 px. For example, quality 1 on a low-memory device
            // gives 640. Results come back through imageProcessCallbackListener.
            int quality = this.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("setting_func_img_quality", 0);
            int maxSize;
            if(quality == 0) {
                if(WantuApplication.isLowMemory) {
                    maxSize = 960;
                } else {
                    maxSize = 1280;
                }

                this.imageProcessor.setMaxSize(maxSize);
            } else {
                if(WantuApplication.isLowMemory) {
                    maxSize = 640;
                } else {
                    maxSize = 960;
                }

                this.imageProcessor.setMaxSize(maxSize);
            }

            this.imageProcessor.execute(uris);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initLibraryView() {
         // Hooks up clicks and the image loader, then marks the view as not finished loading and
         // shows the default types while it stays invisible.
         this.libraryView.setItemClickLisener(this.libraryItemClickListener);
         this.libraryView.initWithImageWorker(this.getImageLoader());
         this.libraryView.setIsFinishLoad(false);
         this.libraryView.handleData(TZiMuInfoManager.getInstance().getDefaultTypeInfos());
         this.libraryView.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
         // Shows the localized loading text, then LoadingTask runs 100 ms later.
         this.setLoadingVisible(true, WantuApplication.instance.getString(R.string.loading));
         (new Handler()).postDelayed(new LoadingTask(this), 100L);
    }

    @SuppressLint({"ShowToast"})
    public void setupComposeView() {
          // Without a bitmap, normal mode shows the loading overlay again and direct-save mode
          // finishes; the toast appears in both cases.
          if(this.sourceBitmap == null) {
              Log.e("configView", "The bitmap is null");
              if(!this.savingDirectly) {
                  this.showLoading();
              } else {
                  this.finishWithResult();
              }

              Toast.makeText(this.getApplicationContext(), "The bitmap is null", Toast.LENGTH_SHORT).show();
          } else {
            // Fits the image inside the area left by the margins while keeping its aspect ratio.
            // For example, a 1080x1600 area (aspect 0.675) and a 2000x1000 image (aspect 2.0) give
            // a width of 1080, a height of 540 and a scaleFactor of about 1.85.
            this.imageAspect = (float) sourceBitmap.getWidth()
                    / (float) sourceBitmap.getHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.canvasContainer.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
         DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            float availableWidth = (float) metrics.widthPixels
                    - (float) (params.leftMargin + params.rightMargin);
            float availableHeight = (metrics.heightPixels - (params.topMargin + params.bottomMargin));
            this.screenAspect = availableWidth / availableHeight;
            float height;
            float width;
            // fit the image into the available area keeping its aspect ratio
            if (imageAspect > screenAspect) {
                width = availableWidth;
                height = availableWidth / imageAspect;
            } else {
                height = availableHeight;
                width = availableHeight * imageAspect;
            }
            // Since the aspect ratio is kept, width alone gives the same ratio as height would.
            this.scaleFactor = sourceBitmap.getWidth() / width;
            float widthDiff = availableWidth - width;
            float heightDiff = availableHeight - height;
            params.width = (int) width;
            params.height = (int) height;
            // Leftover space is split evenly between opposite margins, which centers the canvas.
            // In the example above, 1060 spare pixels of height add 530 to the top and 530 to the
            // bottom; each value is truncated to an int.
            params.topMargin = (int) ((float) params.topMargin + heightDiff / 2.0F);
            params.leftMargin = (int) ((float) params.leftMargin + widthDiff / 2.0F);
            params.bottomMargin = (int) ((float) params.bottomMargin + heightDiff / 2.0F);
            params.rightMargin = (int) ((float) params.rightMargin + widthDiff / 2.0F);
            this.canvasContainer.setLayoutParams(params);
            // These margins are the rest position that adjustForKeyboard restores to.
            this.savedBottomMargin = params.bottomMargin;
            this.savedTopMargin = params.topMargin;
          // The bitmap view and the compose view share the same size params, so caption
          // coordinates line up with the displayed image. The compose view is added second, so it
          // draws on top.
          FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(params.width, params.height);
          childParams.gravity = Gravity.CENTER;
          this.bitmapView = new ImageView(this);
          this.canvasContainer.addView(this.bitmapView, childParams);
          this.bitmapView.setImageBitmap(this.sourceBitmap);
          this.composeView = new TZiMuComposeView(this);
          this.composeView.setComposeViewLisener(this.composeViewCallbackListener);
          this.canvasContainer.addView(this.composeView, childParams);
          // A caption is restored 10 ms later only if the id is set and known; otherwise the back
          // button shakes, and ShakeTask runs after 1100 ms.
          if(this.downloadResId != -1) {
              TZiMuResInfo resInfo = TZiMuInfoManager.getInstance().getZiMuInfoById(this.downloadResId);
              if(resInfo != null && this.composeView != null) {
                  (new Handler()).postDelayed(new ComposeRestoreTask(this, resInfo), 10L);
              } else {
                  this.shakeBackButton();
              }
          } else {
              this.shakeBackButton();
          }
      }
    }

    public Bitmap getCurrentBitmap() {
        // Falls back to the session's bitmap when this activity's bitmap is missing or recycled.
        return this.sourceBitmap != null && !this.sourceBitmap.isRecycled()?this.sourceBitmap:EditorSession.getInstance().getSourceBitmap();
    }

    public void setKeyboardHiddenPending(boolean pending) {
        this.keyboardHiddenPending = pending;
    }

    public void animateLibraryHide(boolean animated) {
        // Only the animated path hides anything: the library pushes up and out, and
        // LibraryHideTask runs after 300 ms, matching the animation.
        if(this.libraryView.getVisibility() != View.INVISIBLE && !this.libraryAnimating) {
            if(animated) {
                try {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_out);
                    this.libraryView.startAnimation(animation);
                    this.libraryAnimating = true;
                    (new Handler()).postDelayed(new LibraryHideTask(this), 300L);
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered, and the processor's listener is detached from this
        // activity if processing was started.
        this.unregisterReceiver(this.shareReceiver);
         super.onDestroy();
         if (this.imageProcessor != null) {
            this.imageProcessor.setListener(null);
         }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean handled = false;
         // For the back key, the order is: close the library, then close the input
         // panel, then leave. The first two branches skip super, so that press does not finish the
         // activity.
         if(keyCode == KeyEvent.KEYCODE_BACK) {
             if(this.libraryView.getVisibility() == View.VISIBLE) {
                 this.animateLibraryHide(true);
             } else if(this.textInputView != null && this.textInputView.getVisibility() == View.VISIBLE) {
                 this.textInputView.setVisibility(View.INVISIBLE);
                 // restore=true ignores the first argument, puts the canvas back at its saved
                 // margin and fades the action bar in.
                 this.adjustForKeyboard(0, 300, true);
             } else {
                 this.finishWithResult();
                 handled = super.onKeyDown(keyCode, event);
             }
         } else {
             handled = super.onKeyDown(keyCode, event);
         }

         return handled;
    }

    public void finishWithResult() {
        // In direct-save mode the activity closes without the
        // slide-out transition.
        this.setResult(RESULT_CANCELED);
        this.finish();
        if(!this.savingDirectly) {
            this.overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }

    public void setLoadingVisible(boolean visible, String text) {
        if(visible) {
            this.loadingLayout.setVisibility(View.VISIBLE);
            // The text is only replaced when showing; hiding leaves the old text in place.
            this.loadingText.setText(text);
        } else {
            this.loadingLayout.setVisibility(View.INVISIBLE);
        }

    }

    private ImageLoader getImageLoader() {
         // Built once on first use; its disk cache stores PNG and its memory cache share is set to
         // 0.05.
         if(this.imageLoader == null) {
             ImageLoadOptions options = new ImageLoadOptions(this, ImageCache.DEFAULT_CACHE_DIR);
             options.cacheEnabled = true;
             options.compressFormat = Bitmap.CompressFormat.PNG;
             options.setMemCacheSizePercent(0.05F);
             this.imageLoader = new ImageLoader(this, 200);
             this.imageLoader.addImageCache(this.getSupportFragmentManager(), options);
         }

         return this.imageLoader;
    }

    private void showLibrary(boolean animated) {
        // Does nothing if the library is already visible; otherwise it shows it, pushing it in
        // when animated.
        if(this.libraryView.getVisibility() != View.VISIBLE) {
            try {
                this.libraryView.setVisibility(View.VISIBLE);
                if(animated) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
                    this.libraryView.startAnimation(animation);
                }
            } catch (Exception e) {
            }

        }
    }

    public void refreshLibrary() {
         this.showLibrary(true);
         // Three cases: data already loaded is handed straight to the view; loading finished but
         // the list is empty triggers a new fetch; a request still in flight leaves the view in
         // its loading state.
         if(this.libraryLoaded) {
             if(this.typeInfos.size() > 0) {
                 this.libraryView.setIsFinishLoad(this.libraryLoaded);
                 this.libraryView.handleData(this.typeInfos);
             } else {
                 this.loadLibraryData();
             }
         } else {
             this.libraryView.setIsFinishLoad(false);
         }
    }

    private void shakeBackButton() {
        try {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_y);
            this.backButton.startAnimation(animation);
            (new Handler()).postDelayed(new ShakeTask(this), 1100L);
        } catch (Exception e) {
        }
    }

    @SuppressLint({"ShowToast"})
    public void loadLibraryData() {
        // Offline, the library is marked loaded so the view stops waiting and keeps what it
        // already shows; a short toast is displayed.
        if(!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
            this.libraryLoaded = true;
            this.libraryView.setIsFinishLoad(this.libraryLoaded);
        } else {
            JSONObject cached = this.localCache.readJson("json_zimuLibrary");
            // fall back to the network when there is no usable cached library
            if(cached == null || !this.parseLibraryJson(cached)) {
                String url = ApiUrls.getZiMuLibraryUrl();
                HttpRequest request = new HttpRequest();
                request.setReadTimeout(20000);
                request.setConnectTimeout(20000);
                this.libraryLoaded = false;
                request.get(url, null, new LibraryResponseHandler(this));
            }

        }
    }

    /**
     * Returns true only for a non-empty "data" array. An empty array puts the defaults in the view
     * and returns false; null or empty JSON, or any exception, returns false without touching the
     * view.
     */
    public boolean parseLibraryJson(JSONObject json) {
         try {
             this.libraryLoaded = true;
             if(json != null && json.length() > 0) {
                 JSONArray dataArray = JsonArrayUtils.getJSONArray(json, "data");
                 if(dataArray != null && dataArray.length() > 0) {
                     this.typeInfos.clear();
                     // Items that are null or do not parse are skipped. For example, 3 items with
                     // 1 unparsable give 2 entries, plus the local type, so 3 in total.
                     for(int i = 0; i < dataArray.length(); ++i) {
                         JSONObject item = JsonArrayUtils.getJSONObject(dataArray, i);
                         if(item != null) {
                             TypeInfo typeInfo = TypeInfoParser.parse(item);
                             if(typeInfo != null) {
                                 this.typeInfos.add(typeInfo);
                             }
                         }
                     }

                    // The local type always comes last, after the remote ones.
                    typeInfos.add(TZiMuInfoManager.getInstance()
                            .getLocalTypeInfo());
                     // The view is only updated while visible; otherwise refreshLibrary hands
                     // typeInfos over when the library is opened.
                     if(this.libraryView.getVisibility() == View.VISIBLE && this.typeInfos.size() > 0) {
                         this.libraryView.setIsFinishLoad(this.libraryLoaded);
                         this.libraryView.handleData(this.typeInfos);
                     }
                     return true;
                 } else {
                     this.libraryView.setIsFinishLoad(this.libraryLoaded);
                     this.libraryView.handleData(TZiMuInfoManager.getInstance().getDefaultTypeInfos());
                     return false;
                 }
             } else {
                 return false;
             }
         } catch (Exception e) {
             return false;
         }
    }

    public void adjustForKeyboard(int targetBottom, int duration, boolean restore) {
        if(!restore) {
            this.animateViewAlpha(this.actionBar, com.facebook.ads.R.anim.abc_fade_out, duration, false);
        } else {
            this.actionBar.setVisibility(View.VISIBLE);
            this.animateViewAlpha(this.actionBar, com.facebook.ads.R.anim.abc_fade_in, duration, true);
        }

         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.canvasContainer.getLayoutParams();
         // Compares in margin-plus-offset terms: for example, a bottom margin of 530 and a caption
         // bottom of 400 give 930. With a target of 970 (keyboard 820 plus input view 150), the
         // canvas moves up by 40.
         int contentBottom = params.bottomMargin + this.composeView.getCurZiMuViewBottom();
         // After this call, a layout pass without a keyboard no longer hides the input container
         // unless the flag is set again.
         this.keyboardHiddenPending = false;
         if(restore) {
             // The offset from the saved margin is undone. For example, a saved margin of 530 and
             // a current one of 570 give -40: the top margin grows by 40 and the bottom margin
             // returns to 530.
             int offset = this.savedBottomMargin - params.bottomMargin;
             params.topMargin -= offset;
             params.bottomMargin += offset;
             this.canvasContainer.requestLayout();
             // The layout moves at once. Translating from +offset back to 0 makes the move look
             // animated from the old position.
             Animation animation = new TranslateAnimation(0.0F, 0.0F, offset, 0.0F);
             animation.setDuration(duration);
             this.canvasContainer.startAnimation(animation);
         } else if(targetBottom >= contentBottom) {
             int offset = targetBottom - contentBottom;
             params.topMargin -= offset;
             params.bottomMargin += offset;
             this.canvasContainer.requestLayout();
             Animation animation = new TranslateAnimation(0.0F, 0.0F, offset, 0.0F);
             animation.setDuration(duration);
             this.canvasContainer.startAnimation(animation);
             animation.setAnimationListener(new CanvasLiftEndListener(this));
         }

    }

    private void animateViewAlpha(View view, int animRes, long duration, boolean show) {
        try {
            // Only views that are currently visible are animated; this is why the restore path
            // makes the action bar visible before fading it in.
            if(view != null && view.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), animRes);
                animation.setDuration(duration);
                animation.setAnimationListener(new ViewFadeInListener(this, show, view));
                view.startAnimation(animation);
            }
        } catch (Exception e) {
        }
    }

    public void animateViewVisibility(View view, int animRes, long duration, boolean show) {
        try {
            // Skips a show when the view is already visible and a hide when it is already
            // invisible. An invisible view being shown is made visible first so the animation can
            // be seen.
            if(view != null && (view.getVisibility() != View.VISIBLE || !show) && (view.getVisibility() != View.INVISIBLE || show)) {
                if(view.getVisibility() == View.INVISIBLE && show) {
                    view.setVisibility(View.VISIBLE);
                }

                Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), animRes);
                animation.setDuration(duration);
                animation.setAnimationListener(new ViewFadeOutListener(this, show, view));
                view.startAnimation(animation);
            }
        } catch (Exception e) {
        }
    }

    public Bitmap captureCompositeBitmap(int width, int height) {
         Bitmap result = null;
         try {
             // Output is ARGB_8888, with the source drawn at the origin and the caption layer over
             // it. An exception or OutOfMemoryError is logged: the result is null if allocation
             // failed, or only partly drawn if drawing failed.
             result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
             Canvas canvas = new Canvas(result);
             Paint paint = new Paint();
             paint.setColor(Color.WHITE);
             paint.setAntiAlias(true);
             paint.setStrokeWidth(4.0F);
             canvas.drawBitmap(this.sourceBitmap, 0.0F, 0.0F, paint);
             canvas.drawBitmap(this.composeView.saveDecorationViewAsBmp(this.scaleFactor), 0.0F, 0.0F, paint);
         } catch (Exception e) {
             Crashlytics.logException(e);
         } catch (OutOfMemoryError e) {
             Crashlytics.logException(e);
         }

         return result;
    }
}
