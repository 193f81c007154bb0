/*
 * Lets the user lay a two-line text, a big line and a small line, over a photo, pick one of ten
 * style presets, edit the text with the soft keyboard and render the finished picture. onCreate
 * wires every view to its listener objects and reads the launching intent. In direct-save mode it
 * hands the image URI to an ImageProcessor and configures no editing UI. Otherwise configView fits
 * the source bitmap into the canvas and stacks a preview ImageView and a TWiwTextCenterView over
 * it, and onResume starts the preview thumbnails. Keyboard handling and the bottom-panel animation
 * share keyboardHeight, textBottomOffset and the canvas margins recorded in configView. Filter
 * work runs on new threads through the task classes.
 */
package com.brinedor.wiw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.crashlytics.android.Crashlytics;
import com.foto.activity.FullscreenActivity;
import com.foto.application.WantuApplication;
import com.foto.proeditor.R;
import com.brinedor.fotoproedit.activity.font.FontTFontView;
import com.brinedor.fotoproedit.model.FontInfo;
import com.brinedor.fotoproedit.view.ui.FontPreViewDialog;
import com.brinedor.fotoproedit.view.ui.ProEidtActionBarView;
import com.brinedor.global.ImageView_Color;
import com.brinedor.global.TCustomTextInputView;
import com.brinedor.wiw.view.TMultyColorView;
import com.brinedor.wiw.view.TWiwTextCenterView;
import com.brinedor.wiw.view.TWiwTextFilterScrollView;
import com.brinedor.wiw.view.TWiwTextGroupListView;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.grafika.GPUImageBeautyFilterFactory;

import unnamed.ViewEventListener;
import unnamed.TextInputListener;
import unnamed.ImageFileHelper;
import unnamed.TextGroupListListenerImpl;
import unnamed.TextInputListenerImpl;
import unnamed.KeyboardLayoutListener;
import unnamed.DismissClickListener;
import unnamed.AlphaSeekBarListener;
import unnamed.AcceptClickListener;
import unnamed.ItemPreviewTask;
import unnamed.ItemPlainPreviewTask;
import unnamed.ImageSaveListenerImpl;
import unnamed.SelectFilterTask;
import unnamed.SelectPlainFilterTask;
import unnamed.FilterItemListenerImpl;
import unnamed.KeyboardDelayedScrollTask;
import unnamed.AnimationEndListener;
import unnamed.TranslateEndListener;
import unnamed.FontClickListener;
import unnamed.ColorClickListener;
import unnamed.ConfirmClickListener;
import unnamed.FontViewCallbackImpl;
import unnamed.ViewEventListenerImpl;
import unnamed.ColorSelectListenerImpl;
import unnamed.TextCenterListenerImpl;
import unnamed.TextFilterItem;
import unnamed.ColorSelectListener;
import unnamed.TextCenterListener;
import unnamed.TextFilterItemListener;
import unnamed.TextGroupItem;
import unnamed.TextGroupListListener;
import unnamed.ImageProcessor;
import unnamed.ImageSaveListener;
import unnamed.BitmapUtil;
import unnamed.DensityUtil;
import unnamed.EditorSession;
import unnamed.FontViewCallback;

public class TWiwActivity extends FullscreenActivity {

    /**
     * Replaced in onCreate by the list owned by textGroupListView. configView reads element 0 and
     * applyTextStyleItem takes a modulo of its size, so the list must not be empty.
     */
    List<TextGroupItem> textGroupItems = new ArrayList<TextGroupItem>();

    /**
     * Filled by initFilterItems with ten presets whose index field equals their list position, so
     * applyFilterPreview can look an item up by that index.
     */
    public List<TextFilterItem> filterItems = new ArrayList<TextFilterItem>();
    /**
     * Set from the "ISDIRECTTOSAVE" intent extra. When true, onCreate saves the image at once
     * without building the editor, and finishEditing skips the slide-out transition.
     */
    public boolean directSave = false;

    public boolean textEditing = false;

    /**
     * Source pixels per on-screen pixel of the fitted canvas, set in configView. For example, a
     * 4000-pixel-wide image shown 1080 pixels wide gives about 3.70.
     */
    float imageScale = 1;
    float imageAspectRatio = 1;
    float viewAspectRatio = 1;

    public boolean filterApplied = false;

    View rootDismissArea;
    FrameLayout editAreaContainer;
    FrameLayout canvasContainer;
    FrameLayout bottomContainer;

    /**
     * Zero until checkKeyboardHeight first sees a keyboard. That method treats zero as the first
     * show, and hideEditPanels uses it to choose which edit field to unfocus. This class never
     * resets it to zero.
     */
    public int keyboardHeight;

    /**
     * Only read within this class. animateBottomPanel compares it with the target bottom to decide
     * whether the canvas must move up.
     */
    public int textBottomOffset;

    public boolean stateFlag;

    /**
     * Set true in onCreate and cleared in onResume after the thumbnails are built, so previews are
     * generated once per instance and not on every resume.
     */
    public boolean needsPreviewRefresh;

    public RelativeLayout rootLayout;
    public LinearLayout toolbarLayout;
    private FontInfo currentFontInfo;
    private FontPreViewDialog fontPreviewDialog;

    public TCustomTextInputView textInputView;

    public SeekBar alphaSeekBar;

    FrameLayout colorButtonContainer;
    FrameLayout confirmButtonContainer;

    ImageView_Color colorIconView1;
    public ImageView_Color colorIconView2;
    public ImageView_Color colorIconView3;

    TMultyColorView colorView;
    public EditText textInputEdit;
    public FontTFontView fontView;


    public ImageView previewImageView;

    public TWiwTextCenterView textCenterView;

    public TWiwTextFilterScrollView filterScrollView;
    public TWiwTextGroupListView textGroupListView;

    /**
     * Recycled in onDestroy if still alive.
     */
    private Bitmap resultBitmap;

    /**
     * Created only on the direct-save path. onDestroy detaches its listener so a late result does
     * not reach a destroyed activity.
     */
    ImageProcessor imageSaveTask;
    ImageSaveListener imageSaveListener;


    public Bitmap sourceBitmap;


    /**
     * Last preset passed to selectFilterItem. createResultBitmap records its index, and stays null
     * if no preset was ever selected.
     */
    TextFilterItem currentFilterItem;


    TextGroupListListener textGroupListListener = new TextGroupListListenerImpl(this);

    TextFilterItemListener filterItemListener = new FilterItemListenerImpl(this);


    /**
     * Advanced on each style application while the text is not fixed. With three text groups it
     * goes 0 to 1 (group 1), then 2, then 3 % 3 = 0 (group 0).
     */
    private int textIndex = 0;

    public boolean textFixed = false;

    View.OnClickListener fontClickListener = new FontClickListener(this);
    View.OnClickListener colorClickListener = new ColorClickListener(this);
    View.OnClickListener confirmClickListener = new ConfirmClickListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsPreviewRefresh = true;
        this.setContentView(R.layout.activity_proedit_wiw);
        // Must run before saveImages below, which hands imageSaveListener to the processor.
        initImageSaveListener();
        this.rootDismissArea = findViewById(R.id.rootDismissArea);
        rootDismissArea.setOnClickListener(new DismissClickListener(this));
        bottomContainer = (FrameLayout) findViewById(R.id.bottomContainer);
        editAreaContainer = (FrameLayout) findViewById(R.id.editContainer);
        canvasContainer = (FrameLayout) findViewById(R.id.canvasContainer);
        filterScrollView = (TWiwTextFilterScrollView) findViewById(R.id.filterScrollView);
        filterScrollView.setOnWiwTextFilterItemViewLisener(filterItemListener);
        // The presets must exist before the scroll view is filled with them.
        initFilterItems();
        filterScrollView.fillScrollViewWithTextFilterItems(filterItems);
        textGroupListView = (TWiwTextGroupListView) findViewById(R.id.textGroupListView);
        textGroupListView.setTWiwTextGroupListLisener(textGroupListListener);
        textGroupItems = textGroupListView.getTextGroupItems();
        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
        fontPanelLayout = (RelativeLayout) findViewById(R.id.fontPanelLayout);
        alphaSeekBar = (SeekBar) findViewById(R.id.alphaSeekBar);
        // Alpha runs from 0 to 255 and starts fully opaque.
        alphaSeekBar.setMax(255);
        alphaSeekBar.setProgress(255);
        alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        colorView = (TMultyColorView) findViewById(R.id.moreColorView);
        colorView.setOnMultyColorSelectorLisener(colorSelectListener);
        fontView = (FontTFontView) findViewById(R.id.fontView);
        fontView.setCallback(fontViewCallback);
        textInputEdit = (EditText) findViewById(R.id.textInputEdit);
        toolbarLayout = (LinearLayout) findViewById(R.id.toolbarLayout);
        fontButtonContainer = (FrameLayout) findViewById(R.id.toolbarButtonContainer1);
        fontButtonContainer.setOnClickListener(fontClickListener);
        colorIconView1 = (ImageView_Color) findViewById(R.id.colorIconView1);
        colorButtonContainer = (FrameLayout) findViewById(R.id.toolbarButtonContainer2);
        colorButtonContainer.setOnClickListener(colorClickListener);
        colorIconView2 = (ImageView_Color) findViewById(R.id.colorIconView2);
        confirmButtonContainer = (FrameLayout) findViewById(R.id.toolbarButtonContainer3);
        confirmButtonContainer.setOnClickListener(confirmClickListener);
        colorIconView3 = (ImageView_Color) findViewById(R.id.colorIconView3);
        textInputView = (TCustomTextInputView) findViewById(R.id.textInputView);
        textInputView.setTCustomTextInputLisener(textInputListener);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        // Focus is cleared and the keyboard is hidden at start, so the editor opens without a
        // keyboard.
        textInputEdit.clearFocus();
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        actionBarView = (ProEidtActionBarView) findViewById(R.id.action_bar);
        actionBarView.setActionBarTitle("字中字");
        actionBarView.setOnAcceptListener(new AcceptClickListener(this));


        if (getIntent() != null) {
            Intent intent = getIntent();
            directSave = intent.getBooleanExtra("ISDIRECTTOSAVE", false);
            String srcImageUri = intent.getStringExtra("KIMAGEURISTRING");
            // The source URI is wrapped in a one-element list. If the extra is missing, nothing is
            // saved and no view is configured.
            if (directSave) {
                if (srcImageUri != null) {
                    ArrayList<Uri> imageUris = new ArrayList<Uri>();
                    imageUris.add(Uri.parse(srcImageUri));
                    saveImages(imageUris);
                }
            } else {
                // getSourceBitmap falls back to the editor session bitmap, and configView finishes
                // the activity if both are null.
                sourceBitmap = getSourceBitmap();
                configView();
            }
        }
    }

    private void initFilterItems() {
        // Each preset gets its index right after construction, matching its position in
        // filterItems.
        TextFilterItem item1 = new TextFilterItem("模糊", 255, 0xFFFFFF, 255, 0xFFFFFF, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BEGIN, true);
        item1.index = 0;
        filterItems.add(item1);
        TextFilterItem item2 = new TextFilterItem("旅行", 127, 0x000000, 127, 0x000000, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_LVXING, false);
        item2.index = 1;
        filterItems.add(item2);
        TextFilterItem item3 = new TextFilterItem("我们", 153, 0xFFFFFF, 204, 0xFFFFFF, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_WOMEN, false);
        item3.index = 2;
        filterItems.add(item3);
        TextFilterItem item4 = new TextFilterItem("毕业", 255, 0xFFEFCA, 255, 0xFFEFCA, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_BIYE, false);
        item4.index = 3;
        filterItems.add(item4);
        TextFilterItem item5 = new TextFilterItem("这是我", 255, 0xFFFFFF, 255, 0xFFFFFF, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_ZHESHIWO, false);
        item5.index = 4;
        filterItems.add(item5);
        TextFilterItem item6 = new TextFilterItem("小确幸", 255, 0xF0DCCA, 255, 0xF0DCCA, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_XIAOQUEXING, false);
        item6.index = 5;
        filterItems.add(item6);
        TextFilterItem item7 = new TextFilterItem("闺蜜", 255, 0xFE819F, 255, 0xFCABBE, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_GUIMI, false);
        item7.index = 6;
        filterItems.add(item7);
        TextFilterItem item8 = new TextFilterItem("生活", 173, 0x000000, 173, 0x000000, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHENGHUO, false);
        item8.index = 7;
        filterItems.add(item8);
        TextFilterItem item9 = new TextFilterItem("处女座", 255, 0xFFFC94, 255, 0xFFFC94, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_CHUNVZUO, false);
        item9.index = 8;
        filterItems.add(item9);
        TextFilterItem item10 = new TextFilterItem("瘦子", 255, 0xE64997, 255, 0xE64997, GPUImageBeautyFilterFactory.BEAUTYCAM_FILTER_TYPE.BEAUTYCAM_FILTER_ZZZ_SHOUZI, false);
        item10.index =9;
        filterItems.add(item10);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result bitmap is recycled only if present and not already recycled; the field is
        // then cleared.
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
            resultBitmap = null;
        }
        if (imageSaveTask != null) {
            imageSaveTask.setListener(null);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only once and only with a live source bitmap. A single thumbnail from
        // BitmapUtil.scaleBitmap(…, 120, 120) is shared by every preset's slot, and preview work
        // starts at index 0.
        if (needsPreviewRefresh && sourceBitmap != null && !sourceBitmap.isRecycled()) {
            needsPreviewRefresh = false;
            Bitmap bmp = BitmapUtil.scaleBitmap(sourceBitmap, 120, 120);
            for (TextFilterItem filterItem : filterItems) {
                filterScrollView.setBmpByFilterItem(filterItem, bmp);
            }
            applyFilterPreview(bmp, 0);
        }
    }

    public void applyFilterPreview(Bitmap bmp, int index) {
        // isActivityPause comes from the superclass. While paused, no preview work is started.
        if (isActivityPause) {
            return;
        }
        // Out-of-range indexes are ignored. With ten presets, index 10 does nothing. The item's
        // isBlur flag picks which task type renders it.
        if (index < filterItems.size()) {
            TextFilterItem filterItem = filterItems.get(index);
            if (filterItem.isBlur) {
                new Thread(new ItemPreviewTask(this, bmp, filterItem, index)).start();
            } else {
                new Thread(new ItemPlainPreviewTask(this, filterItem, bmp, index)).start();
            }
        }
    }


    public void finishEditing() {
        // Always reports RESULT_CANCELED. The exit transition is overridden after finish, except
        // in direct-save mode.
        setResult(Activity.RESULT_CANCELED);
        finish();
        if (!directSave) {
            overridePendingTransition(0, R.anim.slide_out_bottom);
        }
    }

    private void initImageSaveListener() {
        imageSaveListener = new ImageSaveListenerImpl(this);
    }


    //******************主要view的展示修改 ***************
    @SuppressLint("ShowToast")
    public void configView() {
        // Without a bitmap there is nothing to edit, so the activity logs the problem and closes.
        if (sourceBitmap == null) {
            Log.e("configView", "The bitmap is null");
            finishEditing();
            return;
        }

        imageAspectRatio = (float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) canvasContainer.getLayoutParams();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The space available is the screen size minus the canvas container's layout margins.
        float containerWidth = metrics.widthPixels - (layoutParams.leftMargin + layoutParams.rightMargin);
        float containerHeight = metrics.heightPixels - (layoutParams.topMargin + layoutParams.bottomMargin);

        float imageWidth, imageHeight;
        viewAspectRatio = containerWidth / containerHeight;

        // Fit inside the space. With a 1080x1500 space (ratio 0.72) and a 4000x3000 image (1.33),
        // the image is wider, so it gets width 1080 and height 810, and imageScale becomes
        // 4000/1080.
        if (imageAspectRatio > viewAspectRatio) {
            imageWidth = containerWidth;
            imageHeight = imageWidth / imageAspectRatio;
        } else {
            imageHeight = containerHeight;
            imageWidth = imageHeight * imageAspectRatio;
        }
        imageScale = sourceBitmap.getWidth() / imageWidth;

        // Leftover space is split evenly onto opposite margins to center the canvas. In the
        // example, 690 spare pixels add 345 to both the top and bottom margins.
        float horizontalSpacing = containerWidth - imageWidth;
        float verticalSpacing = containerHeight - imageHeight;
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) imageHeight;
        layoutParams.leftMargin = (int) (layoutParams.leftMargin + horizontalSpacing / 2.0F);
        layoutParams.rightMargin = (int) (layoutParams.rightMargin + horizontalSpacing / 2.0F);
        layoutParams.bottomMargin = (int) (layoutParams.bottomMargin + verticalSpacing / 2.0F);
        layoutParams.topMargin = (int) (layoutParams.topMargin + verticalSpacing / 2.0F);

        canvasContainer.setLayoutParams(layoutParams);

        // Kept as baselines: animateBottomPanel derives the raised top margin from
        // containerTopMargin, and hideEditPanels passes containerBottomMargin.
        containerBottomMargin = layoutParams.bottomMargin;
        containerTopMargin = layoutParams.topMargin;

        // The image view and the text view share the same centered size, so text coordinates line
        // up with the image.
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        imageParams.gravity = Gravity.CENTER;
        previewImageView = new ImageView(this);
        canvasContainer.addView(previewImageView, imageParams);
        previewImageView.setImageBitmap(sourceBitmap);
        textCenterView = new TWiwTextCenterView(this);
        // The text view starts with the first text group.
        textCenterView.setContentText(textGroupItems.get(0).bigText, textGroupItems.get(0).smallText);
        textCenterView.setLisener(textCenterListener);
        canvasContainer.addView(textCenterView, imageParams);
    }

    public void selectFilterItem(TextFilterItem filterItem) {
        // The scroll view's selection is updated and the item is stored before the background task
        // starts. The task type depends on isBlur.
        filterScrollView.setSelectedByFilterItem(filterItem);
        currentFilterItem = filterItem;
        if (filterItem.isBlur) {
            new Thread(new SelectFilterTask(this, filterItem)).start();
        } else {
            new Thread(new SelectPlainFilterTask(this, filterItem)).start();
        }
    }


    /**
     * 对文字内全部属性们进行设置
     */
    public void applyTextStyleItem(TextFilterItem filterItem) {
        // Colors and alphas are applied on every call. The text changes only while textFixed is
        // false.
        textCenterView.setBigTextAlpha(filterItem.bigTextAlpha);
        textCenterView.setBigTextColor(filterItem.bigTextColor);
        textCenterView.setSmallTextAlpha(filterItem.smallTextAlpha);
        textCenterView.setSmallTextColor(filterItem.smallTextColor);

        if (!textFixed) {
            textIndex++;
            // The modulo wraps textIndex so it cycles through the groups and never runs past the
            // list.
            int index = textIndex % textGroupItems.size();
            TextGroupItem textGroupItem = textGroupItems.get(index);
            textCenterView.setStrBig(textGroupItem.bigText);
            textCenterView.setStrSmall(textGroupItem.smallText);
        }


    }


    FontViewCallback fontViewCallback = new FontViewCallbackImpl(this);
    FrameLayout fontButtonContainer;
    public RelativeLayout fontPanelLayout;


    public ViewEventListener viewEventListener = new ViewEventListenerImpl(this);

    public void hideEditPanels() {
        // A recorded keyboard height means the floating input view was in use, so that field loses
        // focus; otherwise the inline textInputEdit does.
        if (keyboardHeight > 0) {
            hideSoftInput(textInputView.getEditText());
            textInputView.getEditText().clearFocus();
        } else {
            hideSoftInput(textInputEdit);
            textInputEdit.clearFocus();
        }
        textCenterView.cancelSelected();

        if (textGroupListView.getVisibility() == View.VISIBLE) {
            // The animation helpers only act on views that are still VISIBLE. Each animation
            // therefore starts before setVisibility(INVISIBLE); reversing the order would skip it.
            animateViewAlpha(textGroupListView, R.anim.view_tag_list_push_out, 300, false);
        }
        rootLayout.setVisibility(View.INVISIBLE);
        textInputView.setVisibility(View.INVISIBLE);
        // The toolbar slides down by its own height plus the canvas height, taking it off screen.
        animateViewTranslate(toolbarLayout, 0, toolbarLayout.getHeight() + canvasContainer.getHeight(), 300, false);
        toolbarLayout.setVisibility(View.INVISIBLE);
        animateViewAlpha(fontPanelLayout, R.anim.view_tag_list_push_out, 300, false);
        fontPanelLayout.setVisibility(View.INVISIBLE);
        animateViewAlpha(fontView, R.anim.view_tag_list_push_out, 300, false);
        fontView.setVisibility(View.INVISIBLE);
        // unhide=true fades the bottom container back in, collapses the edit area and returns the
        // canvas to its original top margin.
        animateBottomPanel(containerBottomMargin, 300, true);
        textEditing = false;
    }

    ProEidtActionBarView actionBarView;
    TextCenterListener textCenterListener = new TextCenterListenerImpl(this);

    ColorSelectListener colorSelectListener = new ColorSelectListenerImpl(this);

    public void setBottomMargin(int bottomMargin) {
        // The input view and the toolbar are pinned at this distance from the bottom, which is the
        // keyboard height when called from checkKeyboardHeight.
        FrameLayout.LayoutParams textInputViewLayoutParams = (FrameLayout.LayoutParams) textInputView.getLayoutParams();
        textInputViewLayoutParams.bottomMargin = bottomMargin;

        FrameLayout.LayoutParams toolbarLayoutParams = (FrameLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.bottomMargin = bottomMargin;


        RelativeLayout.LayoutParams colorviewParams = (RelativeLayout.LayoutParams) colorView.getLayoutParams();
        // The color grid fills the margin minus the seek bar and 10dp. With an 800-pixel margin, a
        // 60-pixel seek bar and 10dp = 30px, it gets 710px.
        colorviewParams.height = bottomMargin - alphaSeekBar.getHeight() - DensityUtil.dip2px(this, 10.0f);
        colorView.setMaxSizeWithMultyLine(4, DensityUtil.getScreenWidth(getApplicationContext()), colorviewParams.height);

        FrameLayout.LayoutParams fontParams = (FrameLayout.LayoutParams) fontView.getLayoutParams();
        // The font panel takes the full height freed by the keyboard.
        fontParams.height = bottomMargin;

    }

    TextInputListener textInputListener = new TextInputListenerImpl(this);
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);


    public void checkKeyboardHeight() {
        // Keyboard height is the screen height minus the visible window frame. With a 1920-pixel
        // screen and a 1100-pixel visible frame, the difference is 820, so the keyboard is treated
        // as shown.
        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int heightDiff = dm.heightPixels - (r.bottom - r.top);
        Log.e("TWiwActivity", "heightDifference：" + heightDiff);
        // Differences of 100 pixels or less are treated as no keyboard, and the floating input
        // view is hidden.
        if (heightDiff > 100) {
            boolean isFirstTimeShow = false;
            if (keyboardHeight == 0) {
                isFirstTimeShow = true;
            }
            keyboardHeight = heightDiff;

            setBottomMargin(keyboardHeight);
            textInputView.setVisibility(View.VISIBLE);
            // On the first detection while textInputEdit has focus, the bottom panel is raised by
            // keyboard plus toolbar height, and a scroll task is posted 10 ms later. Otherwise
            // focus moves to the floating input's edit text.
            if (isFirstTimeShow && textInputEdit.isFocused()) {
                animateBottomPanel(keyboardHeight + toolbarLayout.getHeight(), 300, false);

                new Handler().postDelayed(new KeyboardDelayedScrollTask(this), 10);
            } else {
                textInputView.getEditText().requestFocus();
            }

        } else {
            textInputView.setVisibility(View.INVISIBLE);
        }


    }

    public void showSoftInput(View v) {
        // The keyboard is requested only if the view actually took focus.
        if (v.requestFocus()) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideSoftInput(View v) {
        // The argument is ignored. The keyboard is hidden for whatever view currently has window
        // focus.
        hideSoftInputFromWindow();
    }

    private void hideSoftInputFromWindow() {
        // If no view has focus, getCurrentFocus returns null. The resulting exception is caught
        // and printed.
        try {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveImages(ArrayList<Uri> urlList) {
        try {
            // Every branch below overwrites this initial value. Quality setting 0 gives 1280 (960
            // on low memory); any other value gives 960 (640 on low memory).
            int sideLength = 960;
            imageSaveTask = new ImageProcessor();
            imageSaveTask.setListener(imageSaveListener);
            imageSaveTask.setImageUris(urlList);
            SharedPreferences sp = getSharedPreferences("SP", Context.MODE_PRIVATE);
            int quality = sp.getInt("setting_func_img_quality", 0);
            if (quality == 0) {
                sideLength = 1280;
                if (WantuApplication.isLowMemory) {
                    sideLength = 960;
                }
                imageSaveTask.setMaxSize(sideLength);
            } else {
                sideLength = 960;
                if (WantuApplication.isLowMemory) {
                    sideLength = 640;
                }
                imageSaveTask.setMaxSize(sideLength);
            }
            // Failures while setting up or starting the processor are printed, and nothing else is
            // reported.
            imageSaveTask.execute(urlList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //***********************创建bitmap，执行操作
    public Bitmap getSourceBitmap() {
        // The field is reused while alive; otherwise the shared editor session supplies the
        // bitmap.
        return (sourceBitmap == null || sourceBitmap.isRecycled()) ? EditorSession.getInstance().getSourceBitmap() : sourceBitmap;
    }

    public Bitmap createResultBitmap(int width, int height) {
        Log.e("TWiwActivity", "TWiwActivity:scale " + imageScale);
        if (currentFilterItem != null) {
            // The chosen preset's index is recorded before drawing, and only if one was selected.
            ImageFileHelper.recordFilterIndex(currentFilterItem.index);
        }
        Bitmap bitmap = null;

        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(4);

            // The preview drawable's bitmap is drawn at the origin without scaling. The source
            // bitmap is the fallback if it is gone.
            Bitmap previewBitmap = ((BitmapDrawable) previewImageView.getDrawable()).getBitmap();

            if (previewBitmap != null && !previewBitmap.isRecycled()) {
                canvas.drawBitmap(previewBitmap, 0, 0, paint);
            } else {
                canvas.drawBitmap(sourceBitmap, 0, 0, paint);
            }

            // The text view draws its text into the full width and height given by the caller.
            textCenterView.drawResultInCanvas(canvas, width, height);

        } catch (Exception e) {
            // Exceptions and out-of-memory errors are logged, not rethrown. The caller may get
            // null or a partly drawn bitmap.
            Crashlytics.logException(e);
        } catch (OutOfMemoryError e) {
            Crashlytics.logException(e);
        }
        return bitmap;
    }

    //animation

    private void animateViewAlpha(View v, int animId, long duration, boolean unhide) {
        try {
            // Views that are null or not visible are skipped. The end listener gets the unhide
            // flag and the view, and any exception is swallowed.
            if (v != null && v.getVisibility() == View.VISIBLE) {
                Animation outAni = AnimationUtils.loadAnimation(getApplicationContext(), animId);
                outAni.setDuration(duration);
                outAni.setAnimationListener(new AnimationEndListener(this,unhide, v));
                v.startAnimation(outAni);
            }
        } catch (Exception e) {
        }
    }

    private void animateViewTranslate(View v, int aniFromY, int aniToY, long duration, boolean unhide) {
        try {
            // Same visibility guard as animateViewAlpha, but the view slides vertically from
            // aniFromY to aniToY.
            if (v != null && v.getVisibility() == View.VISIBLE) {
                Animation outAni = new TranslateAnimation(0, 0, aniFromY, aniToY);
                outAni.setDuration(duration);
                outAni.setAnimationListener(new TranslateEndListener(this, unhide, v));
                v.startAnimation(outAni);
            }
        } catch (Exception e) {
        }
    }

    public int getTextBottomOffset() {
        // The text view's bottom offset is shifted by the canvas bottom margin recorded in
        // configView, moving it into the parent's frame.
        return (int) (textCenterView.getCurTextFormBomttom()) + containerBottomMargin;
    }


    int containerBottomMargin;
    int containerTopMargin;


    private void animateBottomPanel(int bottom, long duration, boolean unhide) {

        Log.e("make animation", "containerBottom : " + containerBottomMargin + ", bottom:" + bottom + ", curtextbuttom : " + textBottomOffset);


        if (!unhide) {
            // Hiding fades the bottom container out. Showing makes it VISIBLE first, because
            // animateViewAlpha only animates visible views.
            animateViewAlpha(bottomContainer, R.anim.abc_fade_out, duration, false);
        } else {
            bottomContainer.setVisibility(View.VISIBLE);
            animateViewAlpha(bottomContainer, R.anim.abc_fade_in, duration, true);
        }

        // The canvas moves only when the text sits below the target bottom, or when restoring.
        if (textBottomOffset < bottom || unhide) {
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) editAreaContainer.getLayoutParams();
                int oHeight = params.height;
                if (unhide) {
                    params.height = 0;
                } else {
                    // The edit area grows so the text clears the target with 20dp to spare. With
                    // bottom 1000, textBottomOffset 400 and 20dp = 60px, the height becomes 660.
                    params.height = bottom - textBottomOffset + DensityUtil.dip2px(this, 20);
                }
                int dHeight = params.height - oHeight;

                RelativeLayout.LayoutParams tParams = ((RelativeLayout.LayoutParams) canvasContainer.getLayoutParams());
                // Raising the canvas by the edit-area height keeps the two in step. Restoring sets
                // the height to 0, which puts back containerTopMargin.
                tParams.topMargin = containerTopMargin - params.height;
                editAreaContainer.requestLayout();
                canvasContainer.requestLayout();

                // The canvas is drawn starting at its old position, offset by the height change
                // dHeight, and slides into its new layout. For example, from 0 to 660 it starts
                // 660px lower and glides up.
                Animation outAni = new TranslateAnimation(0, 0, dHeight, 0);
                outAni.setDuration(duration);
                canvasContainer.startAnimation(outAni);
            } catch (Exception e) {
            }
        }
    }


}
