/*
 * Runs the logo editor screen: an EditorView canvas holding image cards and stickers, a main menu
 * strip, and a child menu strip whose items change with the kind of sticker selected. Sticker
 * touches and editor events call initControlsView, which loads the background, text or logo menu.
 * Menu clicks then pass through dispatchers keyed by integer tags to one of five panels: font
 * picker, colour view, gradient list, toggle switch or seek bar. showLayout keeps only one of
 * these panels visible. Integer tags on the seek bar, toggle switch, colour view and child menu
 * record which property the open panel edits, so each panel listener reads its tag to choose the
 * sticker operation. Picker screens report back through onActivityResult by request code, and a
 * finished save shows a dialog that can show an interstitial ad before opening the saved image.
 */
package com.welrevik.fflogomaker.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andprogram.fontviewpicker.FontPickerView;
import com.darwindeveloper.horizontalscrollmenulibrary.custom_views.HorizontalScrollMenuView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welrevik.fflogomaker.MenuManager;
import com.welrevik.fflogomaker.R;
import com.welrevik.fflogomaker.others.FileUtil;
import com.welrevik.fflogomaker.others.GlideHelper;
import com.welrevik.fflogomaker.others.SmartAdAlert;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorView;
import com.xiaopo.flying.gradient.Gradients;
import com.xiaopo.flying.gradient.GradientsAdapter;
import com.xiaopo.flying.gradient.WebGradientDrawable;
import com.xiaopo.flying.listeners.EditorViewListener;
import com.xiaopo.flying.listeners.OnStickerOperationAdapter;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.DrawableStickerOperation;
import com.xiaopo.flying.sticker.Emboss;
import com.xiaopo.flying.sticker.Shadow;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerUtils;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.TextStickerOperation;
import com.xiaopo.flying.toggleswitch.BaseToggleSwitch;
import com.xiaopo.flying.toggleswitch.ToggleSwitch;
import com.xiaopo.flying.views.EditorView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Colour dialog results arrive through ColorPickerDialogListener and feed the same setColors
 * targets as the inline colour view, with the dialog id used as the target tag.
 */
public class CreateLogosActivity extends BaseActivity implements ColorPickerDialogListener {

    /**
     * The tag holds the setColors target (0 to 8) for picks made in this inline view; -1 matches
     * no target.
     */
    public ColorView colorView;
    /**
     * The tag selects what onToggleSwitchChangeListener changes: 0 grid lines, 1 shadow, 2 stroke,
     * 3 blur style, 4 emboss, 5 arc text, 6 alignment.
     */
    public ToggleSwitch toggleSwitch;
    public EditorView editorView;
    public StickerView stickerView;
    /**
     * Main menu strip; initControlsView replaces its items and its click listener whenever the
     * selected kind of content changes.
     */
    public HorizontalScrollMenuView controlsHSMV;
    /**
     * Child menu strip; its tag, set in initChildControlsView, picks the handler in
     * childControlsHSMVListener.
     */
    public HorizontalScrollMenuView childControlsHSMV;

    /**
     * Buttons in the layout for picking a background image, adding a logo, adding text, and
     * opening the background colour and gradient panels.
     */
    LinearLayout btnBG, btnLogo, btnText, btnBGColor, btnBGGradient;

    /**
     * The tag is the seek-bar type: 0 to 19 edit the current text sticker and 20 to 25 transform
     * any sticker.
     */
    private DiscreteSeekBar seekBar;
    private FontPickerView fontPickerView;

    /**
     * Kind of main menu now loaded (0 background, 1 text, 2 logo). Starting at -1 means the first
     * initControlsView call always loads a menu.
     */
    private int activeControlsType = -1;
    /**
     * Id of the panel now visible, or -1 before any is shown; showLayout compares against it to
     * skip repeated requests.
     */
    private int showedLayoutId = -1;
    /**
     * Read when a gradient is clicked, not when the panel opens. When true the gradient shades the
     * current sticker; when false it becomes the canvas background. Every path that opens the
     * gradient panel sets it first.
     */
    public boolean isStickerGradient;
    /**
     * Created and loaded in onCreate, then reloaded after each showing in showSavedFilePath. Being
     * static, it is shared by every instance of this activity.
     */
    public static InterstitialAd fbInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_create_logos);

        // Loading starts at creation so the ad may be ready when a save finishes.
        // showSavedFilePath checks isAdLoaded and falls back to opening the details screen
        // directly.
        fbInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.full_ad));
        fbInterstitialAd.loadAd();

        btnBG = findViewById(R.id.btnBG);
        btnLogo = findViewById(R.id.btnLogo);
        btnText = findViewById(R.id.btnText);
        btnBGColor = findViewById(R.id.btnBGColor);
        btnBGGradient = findViewById(R.id.btnGradient);

        // Tag 0 sends the next colour pick to the canvas background.
        btnBGColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showColorLayout(0);
            }
        });

        // Clearing the flag makes a gradient click replace the canvas background instead of
        // shading a sticker.
        btnBGGradient.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isStickerGradient = false;
                showGradient(0);
            }
        });

        // Request code 3: onActivityResult loads the returned image_path into the card being
        // handled, or into a new card when no card is being handled.
        btnBG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), DataThumbActivity.class);
                intent.putExtra("folder_name", "backgrounds");
                intent.putExtra("title", "Pick Background");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", false);
                intent.putExtra("item_height", 150);
                startActivityForResult(intent, 3);
            }
        });

        // Request code 5: the returned image becomes a DrawableSticker, decoded from a file path
        // or looked up in assets according to the image_picker extra.
        btnLogo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivityContext(), DataThumbActivity.class);
                intent.putExtra("folder_name", "logos");
                intent.putExtra("title", "Pick Logo");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", true);
                intent.putExtra("num_columns", 4);
                startActivityForResult(intent, 5);
            }
        });

        btnText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editorView.inputText();
            }
        });

        TextView txtMainTitle = findViewById(R.id.titleText);

        txtMainTitle.setTypeface(Typeface.createFromAsset(getAssets(),
                "fonts/font_09.ttf"));

        // editorView must be assigned before initStickerView, which takes its sticker view and
        // registers both listener sets on it.
        editorView = findViewById(R.id.editorView);
        initStickerView();

        // An optional image_path extra on the launching intent is loaded into a fresh card, so the
        // editor can open with a picture already on the canvas.
        if (getIntent().getStringExtra("image_path") != null) {
            GlideHelper.loadImageWithGlide(this, editorView.getNewCardView(), getIntent().getStringExtra("image_path"));
        }

        controlsHSMV = findViewById(R.id.controlsHSMV);
        childControlsHSMV = findViewById(R.id.childControlsHSMV);
        // These -1 tags are set before the listeners are attached. Each listener unboxes its tag
        // with an (int) cast, and unboxing a missing (null) tag would throw. A value of -1 matches
        // no case, so early events do nothing.
        childControlsHSMV.setTag(-1);
        childControlsHSMV.setOnHSMenuClickListener(childControlsHSMVListener);

        colorView = findViewById(R.id.colorView);
        colorView.setTag(-1);
        // Each pick is routed by the view's current tag, so it reaches whichever target
        // showColorLayout last chose.
        colorView.setColorViewListener(color -> setColors(color, (int) colorView.getTag()));

        fontPickerView = findViewById(R.id.fontPickerView);
        fontPickerView.setFontPickerViewListener(fontPickerViewListener);

        toggleSwitch = findViewById(R.id.toggleSwitch);
        toggleSwitch.setTag(-1);
        toggleSwitch.setOnToggleSwitchChangeListener(onToggleSwitchChangeListener);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setTag(-1);
        seekBar.setOnProgressChangeListener(onSeekBarChangeListener);

        // Runs last because it loads the background menu and, through bgOperationClick(0), opens
        // the colour panel. Both steps need every panel, tag and listener above to exist already.
        initControlsView(0);
    }

    /**
     * Main menu listeners, one for each kind of content. Each marks the clicked item, then hands
     * the position to that kind's dispatcher. initControlsView attaches the one that matches the
     * loaded menu.
     */
    private final HorizontalScrollMenuView.OnHSMenuClickListener bgHSMVListener = (view, position) -> {
        controlsHSMV.setItemSelected(position);
        bgOperationClick(position);
    };

    private final HorizontalScrollMenuView.OnHSMenuClickListener textHSMVListener = (view, position) -> {
        controlsHSMV.setItemSelected(position);
        textOperationClick(position);
    };

    private final HorizontalScrollMenuView.OnHSMenuClickListener stickerHSMVListener = (view, position) -> {
        controlsHSMV.setItemSelected(position);
        stickerOperationClick(position);
    };

    /**
     * Dispatches on the child tag, not the position. Tags 0 to 10 mirror the text menu positions
     * that textOperationClick passes through. Any tag with no case, such as -1, only highlights
     * the item.
     */
    private final HorizontalScrollMenuView.OnHSMenuClickListener childControlsHSMVListener =
            (view, position) -> {
                childControlsHSMV.setItemSelected(position);
                switch ((int) childControlsHSMV.getTag()) {
                    case 0:
                        fontsOperationClick(position);
                        break;
                    case 1:
                        colorsOperationClick(position);
                        break;
                    case 7:
                        gradientsOperationClick(position);
                        break;
                    case 2:
                        textBgOperationClick(position);
                        break;
                    case 3:
                        textStrokeOperationClick(position);
                        break;
                    case 4:
                        textSpacingOperationClick(position);
                        break;
                    case 6:
                        shadowOperationClick(position);
                        break;
                    case 8:
                        textEmbossOperationClick(position);
                        break;
                    case 9:
                        textBlurOperationClick(position);
                        break;
                    case 10:
                        textArcOperationClick(position);
                        break;
                }
            };
    /**
     * The picked font's asset path becomes a Typeface applied to the current text sticker; the
     * preview text is not used.
     */
    private final FontPickerView.FontPickerViewListener fontPickerViewListener =
            (fontPath, previewText) -> TextStickerOperation.setTypeface(stickerView, Typeface.createFromAsset(getAssets(), fontPath));

    private final DiscreteSeekBar.OnProgressChangeListener onSeekBarChangeListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
            int type = (int) seekBar.getTag();
            // Only user drags reach the sticker. Values set by code, such as the starting progress
            // from showSeekBar, are not written back.
            if (!fromUser) return;
            // types up to 19 edit text stickers, the rest transform any sticker
            if (type <= 19)
                CreateLogosActivity.this.seekBarTextOperations(type, value);
            else
                CreateLogosActivity.this.seekBarStickerOperations(type, value);
        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        }
    };

    /**
     * Switch position 1 means ON for every two-label toggle, because getToggleLabels puts OFF at
     * index 0 and ON at index 1.
     */
    private final BaseToggleSwitch.OnToggleSwitchChangeListener onToggleSwitchChangeListener = (position, isChecked) -> {
        switch ((int) toggleSwitch.getTag()) {
            case 0:
                editorView.showGridLines(toggleSwitch.getCheckedTogglePosition() == 1);
                break;
            case 1:
                // Turning shadow or stroke on applies a fixed 5; turning it off sets 0. Their open
                // checks treat a value of 0 or less as off.
                TextStickerOperation.setTextShadowRadius(stickerView, toggleSwitch.getCheckedTogglePosition() == 1 ? 5 : 0);
                break;
            case 2:
                TextStickerOperation.setTextStroke(stickerView, toggleSwitch.getCheckedTogglePosition() == 1 ? 5 : 0);
                break;
            case 3:
                // The blur labels at positions 0 to 4 map onto textBlurOperationClick cases 2 to
                // 6. For example, position 3 (OUTER) becomes case 5, which applies Blur.OUTER at
                // the current radius.
                textBlurOperationClick(position + 2);
                break;
            case 4:
                // ON builds a fresh Emboss with fixed light direction, ambient, specular and blur
                // values. OFF passes null, after which textEmbossOperationClick offers only this
                // switch.
                TextStickerOperation.setTextEmboss(stickerView, toggleSwitch.getCheckedTogglePosition() == 1 ? new Emboss(new float[]{1, 5, 1}, 0.6f, 11f, 7.2f) : null);
                break;
            case 5:
                // Arc text is switched with a fixed start of 200 and sweep of 120. The sliders of
                // types 18 and 19 adjust them afterwards.
                TextStickerOperation.setTextOnArc(stickerView, toggleSwitch.getCheckedTogglePosition() == 1, 200, 120);
                break;
            case 6:
                TextStickerOperation.setTextAlign(stickerView, toggleAlignmentView(position));
                break;
        }
    };

    /**
     * Background menu: position 0 is colour, 1 is gradients, 2 is the grid-line switch. Other
     * positions do nothing.
     */
    public void bgOperationClick(int position) {
        if (position == 0) {
            showColorLayout(0);
            // Child tag 1 leads colorsOperationClick(0) to ask for the colour panel again.
            // showLayout returns early because that panel is already shown.
            initChildControlsView(1);
        } else if (position == 1) {
            isStickerGradient = false;
            initChildControlsView(7);
        } else if (position == 2) {
            // Tag 0 makes the switch drive grid lines. Its starting position mirrors whether the
            // editor shows them now.
            toggleSwitch.setTag(0);
            toggleSwitch.setLabels(getToggleLabels());
            toggleSwitch.setCheckedTogglePosition(editorView.isShowGridLines() ? 1 : 0, false);
            showLayout(R.id.switchLayout);
            // -1 empties the child strip because the grid switch has no submenu.
            initChildControlsView(-1);
        }
    }

    /**
     * Logo sticker menu: positions 0 to 5 open seek-bar types 20 to 25 at the sticker's current
     * values, 6 to 8 the colour tags 6 to 8, and 9 the gradients for the sticker.
     */
    public void stickerOperationClick(int position) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            Matrix matrix = sticker.getMatrix();
            switch (position) {
                case 0:
                    showSeekBar(20, -180, 180, sticker.getCurrentAngle());
                    break;
                case 1:
                    // Translation sliders use raw pixels, bounded by the sticker view's width (or
                    // height for Y), and start at the matrix translation.
                    showSeekBar(21, 0, stickerView.getWidth(), sticker.getMatrixValue(matrix, Matrix.MTRANS_X));
                    break;
                case 2:
                    showSeekBar(22, 0, stickerView.getHeight(), sticker.getMatrixValue(matrix, Matrix.MTRANS_Y));
                    break;
                case 3:
                    // Scale is shown times ten, so 1 to 50 covers 0.1 to 5.0. A scale of 1.5
                    // starts the bar at 15, and seekBarStickerOperations divides by ten on the way
                    // back.
                    showSeekBar(23, 1, 50, sticker.getCurrentScale() * 10);
                    break;
                case 4:
                    // Skew is also shown times ten, so -10 to 10 covers -1.0 to 1.0 and a skew of
                    // 0.3 starts at 3.
                    showSeekBar(24, -10, 10, sticker.getMatrixValue(matrix, Matrix.MSKEW_X) * 10);
                    break;
                case 5:
                    showSeekBar(25, -10, 10, sticker.getMatrixValue(matrix, Matrix.MSKEW_Y) * 10);
                    break;
                case 6:
                case 7:
                case 8:
                    showColorLayout(position);
                    break;
                case 9:
                    isStickerGradient = true;
                    showGradient(0);
                    break;
            }
        } else {
            // With no sticker selected, none of these panels has a target, so the sticker view
            // reports an error.
            stickerView.showError();
        }
    }

    public void seekBarTextOperations(int type, float value) {
        // Types 0 to 19 come only from panels opened for text stickers, which is why the current
        // sticker is cast to TextSticker.
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            // An emboss slider stays open when another text sticker is chosen; with its emboss
            // off there is nothing to tune.
            if (type >= 12 && type <= 17 && textSticker.getTextEmboss() == null) return;
            switch (type) {
                case 0:
                    TextStickerOperation.setTextStroke(stickerView, value);
                    break;
                case 1:
                    TextStickerOperation.setTextLineSpacing(stickerView, value);
                    break;
                case 2:
                    // Letter spacing is applied only on API 21 and later, where the platform's
                    // letter-spacing support exists.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) break;
                    // The bar spans 0 to 50 and is divided by 100, giving 0 to 0.5. For example,
                    // 25 becomes 0.25, matching the times-100 used in textSpacingOperationClick.
                    TextStickerOperation.setTextLetterSpacing(stickerView, value / 100);
                    break;
                case 3:
                    TextStickerOperation.setTextShadowRadius(stickerView, (int) value);
                    break;
                case 4:
                    TextStickerOperation.setTextShadowDx(stickerView, (int) value);
                    break;
                case 5:
                    TextStickerOperation.setTextShadowDy(stickerView, (int) value);
                    break;
                case 6:
                    // The opacity slider (0 to 255) is combined with the colour view's selected
                    // colour. A value of 128 gives that colour at about half opacity.
                    TextStickerOperation.setTextBackgroundColor(stickerView,
                            colorView.getColorWithAlpha(colorView.getSelectedColor(), (int) value));
                    break;
                case 7:
                    TextStickerOperation.setBackgroundWidth(stickerView, (int) value);
                    break;
                case 8:
                    TextStickerOperation.setBackgroundHeight(stickerView, (int) value);
                    break;
                case 9:
                    TextStickerOperation.setBackgroundRadius(stickerView, (int) value);
                    break;
                case 10:
                    TextStickerOperation.setBackgroundStroke(stickerView, (int) value);
                    break;
                case 11:
                    // A radius change keeps the sticker's current blur style.
                    TextStickerOperation.setTextBlur(stickerView, textSticker.getBlurMask(), (int) value);
                    break;
                case 12:
                    // Each emboss setter mutates the sticker's own Emboss, then passes it back so
                    // the sticker redraws. Values are divided by ten to undo the display scale; a
                    // slider value of 35 sets 3.5.
                    textSticker.getTextEmboss().setX(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 13:
                    textSticker.getTextEmboss().setY(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 14:
                    textSticker.getTextEmboss().setZ(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 15:
                    textSticker.getTextEmboss().setAmbient(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 16:
                    textSticker.getTextEmboss().setSpecular(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 17:
                    textSticker.getTextEmboss().setBlurRadius(value / 10);
                    TextStickerOperation.setTextEmboss(stickerView, textSticker.getTextEmboss());
                    break;
                case 18:
                    // Moving either arc slider forces arc mode on and keeps the other angle. For
                    // example, start 90 with sweep 120 stays at sweep 120.
                    TextStickerOperation.setTextOnArc(stickerView, true, value, textSticker.getArcSweepAngle());
                    break;
                case 19:
                    TextStickerOperation.setTextOnArc(stickerView, true, textSticker.getArcStartAngle(), value);
                    break;
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * Handles seek-bar types 20 to 25 for any sticker kind. Each axis is changed on its own by
     * reading the other value back from the sticker matrix.
     */
    public void seekBarStickerOperations(int type, float value) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker != null) {
            switch (type) {
                case 20:
                    stickerView.rotateSticker(sticker, value);
                    break;
                case 21:
                    // A horizontal move keeps the current Y translation; type 22 does the reverse.
                    stickerView.moveSticker(sticker, value, sticker.getMatrixValue(sticker.getMatrix(), Matrix.MTRANS_Y));
                    break;
                case 22:
                    stickerView.moveSticker(sticker, sticker.getMatrixValue(sticker.getMatrix(), Matrix.MTRANS_X), value);
                    break;
                case 23:
                    // Undoes the times-ten display scale: a bar value of 25 zooms to 2.5.
                    stickerView.zoomSticker(sticker, value / 10);
                    break;
                case 24:
                    // Skew X takes the bar value over ten and keeps the current skew Y; type 25
                    // mirrors this.
                    stickerView.skewSticker(sticker, value / 10, sticker.getMatrixValue(sticker.getMatrix(), Matrix.MSKEW_Y));
                    break;
                case 25:
                    stickerView.skewSticker(sticker, sticker.getMatrixValue(sticker.getMatrix(), Matrix.MSKEW_X), value / 10);
                    break;
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * The tag is set first so the next progress change is routed correctly. Float inputs are
     * truncated to int, so a scaled value of 15.7 starts the bar at 15.
     */
    private void showSeekBar(int type, float min, float max, float value) {
        seekBar.setTag(type);
        seekBar.setMin((int) min);
        seekBar.setMax((int) max);
        seekBar.setProgress((int) value);
        showLayout(R.id.seekBarLayout);
    }

    /**
     * The tag must be set before the panel shows, so the next pick in the colour view reaches the
     * intended setColors target.
     */
    private void showColorLayout(int colorViewTag) {
        colorView.setTag(colorViewTag);
        showLayout(R.id.colorsLayout);
    }

    /**
     * Only position 0 has an action; it shows the inline colour panel.
     */
    public void colorsOperationClick(int position) {
        if (position == 0) {
            showLayout(R.id.colorsLayout);
        }
    }

    public void gradientsOperationClick(int position) {
        if (position == 0)
            showGradient(0);
    }

    /**
     * Also widens the toggle to 100 dp. Being evaluated as the argument to setLabels, this width
     * is set before the labels are.
     */
    private ArrayList<String> getToggleLabels() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(100));
        ArrayList<String> strings = new ArrayList<>();
        strings.add("OFF");
        strings.add("ON");
        return strings;
    }

    /**
     * Label order fixes the blur positions: 0 off, then NORMAL, SOLID, OUTER and INNER at 1 to 4.
     * Both the toggle listener and textBlurOperationClick rely on this order.
     */
    private ArrayList<String> getToggleLabelsForBlur() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(130));
        ArrayList<String> strings = new ArrayList<>();
        strings.add("OFF");
        strings.add("NORMAL");
        strings.add("SOLID");
        strings.add("OUTER");
        strings.add("INNER");
        return strings;
    }

    /**
     * Positions 0 to 2 (left, centre, right) are what toggleAlignmentView and updateAlignmentView
     * translate to and from Layout.Alignment.
     */
    private ArrayList<String> getToggleLabelsForAlignment() {
        toggleSwitch.setToggleWidth(StickerUtils.convertDpToPx(120));
        ArrayList<String> strings = new ArrayList<>();
        strings.add("LEFT");
        strings.add("CENTER");
        strings.add("RIGHT");
        return strings;
    }

    /**
     * Builds a new horizontal layout manager and a new adapter each time. Position 0 lists
     * two-colour gradients, 1 three-colour and 2 multi-colour; only 0 is requested here.
     */
    private void showGradient(int position) {
        RecyclerView gradientRV = findViewById(R.id.gradientsView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gradientRV.setLayoutManager(linearLayoutManager);

        // Stays null for any other position. The panel then still opens, with whatever adapter the
        // list already had.
        GradientsAdapter gradientsAdapter = null;
        switch (position) {
            case 0:
                gradientsAdapter = new GradientsAdapter(Gradients.getTwoColorGradients(), null);
                break;
            case 1:
                gradientsAdapter = new GradientsAdapter(Gradients.getThreeColorsGradients(), null);
                break;
            case 2:
                gradientsAdapter = new GradientsAdapter(Gradients.getMultiColorsGradients(), null);
                break;
        }
        if (gradientsAdapter != null) {
            gradientsAdapter.setOnGradientClickListener(gradient -> {
                // A text sticker's shader is sized to its current width and text size. A drawable
                // sticker's shader is sized to its width and height. Other sticker kinds are
                // ignored.
                if (isStickerGradient) {
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker instanceof TextSticker) {
                        TextStickerOperation.setTextShader(stickerView, gradient.getTextShader((int) sticker.getCurrentWidth(), (int) ((TextSticker) sticker).getTextSize()));
                    } else if (sticker instanceof DrawableSticker) {
                        DrawableStickerOperation.setShader(stickerView, gradient.getTextShader((int) sticker.getCurrentWidth(), (int) sticker.getCurrentHeight()));
                    }
                } else {
                    // stickerView is the editor's sticker view, the same one setColors tag 0
                    // colours. A gradient and a plain colour therefore replace each other.
                    stickerView.setBackground(new WebGradientDrawable(gradient));
                }
            });
            gradientRV.setAdapter(gradientsAdapter);
        }
        showLayout(R.id.gradientsLayout);
    }

    /**
     * Positions that open a submenu are passed straight on as child tags. The text menu's order
     * must therefore match the cases in childControlsHSMVListener and initChildControlsView.
     */
    public void textOperationClick(int position) {
        switch (position) {
            case 0://fonts
            case 2://background
            case 3://stroke
            case 4://spacing
            case 6://shadow
            case 8://emboss
            case 9://blur
            case 10://arc
                initChildControlsView(position);
                break;
            // Request code 6: the chosen asset is decoded in onActivityResult and applied as the
            // text fill pattern.
            case 11://pattern
                Intent intent = new Intent(getActivityContext(), DataThumbActivity.class);
                intent.putExtra("folder_name", "patterns");
                intent.putExtra("title", "Pick Pattern");
                startActivityForResult(intent, 6);
                break;
            // Tag 1 sends colour picks to the text colour. The child call then asks for the same
            // colour panel, which showLayout ignores as already shown.
            case 1://colors
                showColorLayout(1);
                initChildControlsView(position);
                break;
            case 5://align
                // The alignment tag is set before updateAlignmentView, because that method moves
                // the switch only while the tag is 6.
                toggleSwitch.setTag(6);
                toggleSwitch.setLabels(getToggleLabelsForAlignment());
                TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
                updateAlignmentView(sticker.getTextAlignment());
                showLayout(R.id.switchLayout);
                initChildControlsView(-1);
                break;
            case 7://gradients
                // Set before initChildControlsView(7), which opens the gradient list, so clicks
                // shade the text sticker.
                isStickerGradient = true;
                initChildControlsView(position);
                break;
        }
    }

    /**
     * Text background submenu. Colour uses tag 2 and stroke colour tag 4. The sliders use types 6
     * to 10, each starting from the sticker's background rectangle.
     */
    public void textBgOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            switch (position) {
                case 0://colors
                    showColorLayout(2);
                    break;
                case 1://opacity
                    // Opacity starts from the alpha of the colour view's selected colour, not from
                    // the sticker's own background.
                    showSeekBar(6, 0, 255, Color.alpha(colorView.getSelectedColor()));
                    break;
                case 2://width
                    // Width runs from 50 up to the screen width in pixels. Height below is capped
                    // by the sticker view's measured height.
                    showSeekBar(7, 50, getResources().getDisplayMetrics().widthPixels,
                            textSticker.getRectangleDrawable().getWidth());
                    break;
                case 3://height
                    showSeekBar(8, 50, stickerView.getMeasuredHeight(),
                            textSticker.getRectangleDrawable().getHeight());
                    break;
                case 4://radius
                    showSeekBar(9, 0, 200,
                            textSticker.getRectangleDrawable().getRadius());
                    break;
                case 5://stroke
                    showSeekBar(10, 0, 150,
                            textSticker.getRectangleDrawable().getStrokeWidth());
                    break;
                case 6://stroke color
                    showColorLayout(4);
                    break;
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * Stroke submenu: 0 is the on/off switch (tag 2), 1 is the width slider 0 to 20 (type 0), 2 is
     * the stroke colour (tag 3).
     */
    public void textStrokeOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (position == 0) {
                toggleSwitch.setTag(2);
                toggleSwitch.setLabels(getToggleLabels());
                // The switch shows ON whenever the current stroke width is above zero.
                toggleSwitch.setCheckedTogglePosition(textSticker.getStrokeWidth() <= 0 ? 0 : 1, false);
                showLayout(R.id.switchLayout);
            } else if (position == 1) {
                showSeekBar(0, 0, 20, textSticker.getStrokeWidth());
            } else if (position == 2) {
                showColorLayout(3);
            }
        } else {
            stickerView.showError();
        }
    }

    public void textSpacingOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (position == 0) {
                // Letter spacing is shown times 100, so 0.1 starts the bar at 10. Line spacing
                // below is shown unscaled.
                showSeekBar(2, 0, 50, textSticker.getLetterSpacingExtra() * 100);
            } else if (position == 1) {
                showSeekBar(1, 0, 20, textSticker.getLineSpacingExtra());
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * Positions 0 and 1 come from the blur submenu. Positions 2 to 6 come only from the blur
     * toggle, offset by two, and apply no blur or one of the four styles at the current radius.
     */
    public void textBlurOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            switch (position) {
                case 0:
                    toggleSwitch.setTag(3);
                    toggleSwitch.setLabels(getToggleLabelsForBlur());
                    // The switch mirrors the current mask: no mask selects OFF, and each style
                    // selects its label's index.
                    if (textSticker.getBlurMask() != null) {
                        switch (textSticker.getBlurMask()) {
                            case NORMAL:
                                toggleSwitch.setCheckedTogglePosition(1, false);
                                break;
                            case SOLID:
                                toggleSwitch.setCheckedTogglePosition(2, false);
                                break;
                            case OUTER:
                                toggleSwitch.setCheckedTogglePosition(3, false);
                                break;
                            case INNER:
                                toggleSwitch.setCheckedTogglePosition(4, false);
                                break;
                        }
                    } else {
                        toggleSwitch.setCheckedTogglePosition(0, false);
                    }
                    showLayout(R.id.switchLayout);
                    break;
                case 1:
                    showSeekBar(11, 1, 30, textSticker.getBlurMaskRadius());
                    break;
                case 2:
                    // A null style removes the blur but keeps the stored radius, so turning blur
                    // back on restores it.
                    TextStickerOperation.setTextBlur(stickerView, null, textSticker.getBlurMaskRadius());
                    break;
                case 3:
                    TextStickerOperation.setTextBlur(stickerView, BlurMaskFilter.Blur.NORMAL, textSticker.getBlurMaskRadius());
                    break;
                case 4:
                    TextStickerOperation.setTextBlur(stickerView, BlurMaskFilter.Blur.SOLID, textSticker.getBlurMaskRadius());
                    break;
                case 5:
                    TextStickerOperation.setTextBlur(stickerView, BlurMaskFilter.Blur.OUTER, textSticker.getBlurMaskRadius());
                    break;
                case 6:
                    TextStickerOperation.setTextBlur(stickerView, BlurMaskFilter.Blur.INNER, textSticker.getBlurMaskRadius());
                    break;
            }
        } else {
            stickerView.showError();
        }
    }

    public void textEmbossOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            Emboss emboss = textSticker.getTextEmboss();
            // Menu positions do not follow seek-bar type order: 1 is blur radius, 2 ambient, 3
            // specular, 4 Z, 5 Y and 6 X. Every value is shown times ten, so X in -10..10 spans
            // -100..100 and specular in 0..30 spans 0..300. With emboss off there is nothing to
            // tune, so every entry shows the on/off switch.
            switch (emboss == null ? 0 : position) {
                case 0:
                    // Tag 4 routes the switch to the emboss case, which creates a default Emboss
                    // or removes it.
                    toggleSwitch.setTag(4);
                    toggleSwitch.setLabels(getToggleLabels());
                    toggleSwitch.setCheckedTogglePosition(textSticker.getTextEmboss() != null ? 1 : 0, false);
                    showLayout(R.id.switchLayout);
                    break;
                case 6:
                    showSeekBar(12, -100, 100, emboss.getX() * 10);
                    break;
                case 5:
                    showSeekBar(13, -100, 100, emboss.getY() * 10);
                    break;
                case 4:
                    showSeekBar(14, -100, 100, emboss.getZ() * 10);
                    break;
                case 2:
                    showSeekBar(15, 0, 10, emboss.getAmbient() * 10);
                    break;
                case 3:
                    showSeekBar(16, 0, 300, emboss.getSpecular() * 10);
                    break;
                case 1:
                    showSeekBar(17, 1, 30, emboss.getBlurRadius() * 10);
                    break;
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * Arc submenu: 0 is the arc switch (tag 5), 1 is the start angle 0 to 360 (type 18), 2 is the
     * sweep -180 to 180 (type 19).
     */
    public void textArcOperationClick(int position) {
        TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
        if (textSticker != null) {
            if (position == 0) {
                toggleSwitch.setTag(5);
                toggleSwitch.setLabels(getToggleLabels());
                toggleSwitch.setCheckedTogglePosition(textSticker.isArcText() ? 1 : 0, false);
                showLayout(R.id.switchLayout);
            } else if (position == 1) {
                showSeekBar(18, 0, 360, textSticker.getArcStartAngle());
            } else if (position == 2) {
                showSeekBar(19, -180, 180, textSticker.getArcSweepAngle());
            } else if (position == 3) {
                // Positions 3 and 4 reuse the text background width and height sliders, so the
                // arc's box is sized with the same types 7 and 8.
                textBgOperationClick(2);
            } else if (position == 4) {
                textBgOperationClick(3);
            }
        } else {
            stickerView.showError();
        }
    }

    /**
     * Maps a switch position to an alignment and refreshes the menu icon. Any position outside 0
     * to 2 returns ALIGN_NORMAL without touching the view.
     */
    public Layout.Alignment toggleAlignmentView(int position) {
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        if (position == 0) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
            updateAlignmentView(alignment);
        } else if (position == 1) {
            alignment = Layout.Alignment.ALIGN_CENTER;
            updateAlignmentView(alignment);
        } else if (position == 2) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            updateAlignmentView(alignment);
        }
        return alignment;
    }

    public void updateAlignmentView(Layout.Alignment alignment) {
        // Rewrites item 5 of the main menu, the text menu's align entry, to show the current
        // alignment's icon. This keeps the icon in step when another text sticker is selected.
        switch (alignment) {
            case ALIGN_NORMAL:
                controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_left_black_24dp, false, 0);
                // The switch moves only while it is set up for alignment, so selecting a sticker
                // cannot disturb a switch that is showing another property.
                if ((int) toggleSwitch.getTag() == 6) {
                    toggleSwitch.setCheckedTogglePosition(0, false);
                }
                break;
            case ALIGN_CENTER:
                controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_center_black_24dp, false, 0);
                if ((int) toggleSwitch.getTag() == 6) {
                    toggleSwitch.setCheckedTogglePosition(1, false);
                }
                break;
            case ALIGN_OPPOSITE:
                controlsHSMV.editItem(5, "Text Align", R.drawable.ic_format_align_right_black_24dp, false, 0);
                if ((int) toggleSwitch.getTag() == 6) {
                    toggleSwitch.setCheckedTogglePosition(2, false);
                }
                break;
        }
    }

    /**
     * Applies a color to the target chosen by the colorView or dialog tag: 0 is the canvas
     * background, 1 to 5 are parts of a text sticker, and 6 to 8 are drawable sticker colors.
     */
    public void setColors(int color, int tag) {
        switch (tag) {
            case 0:
                // A colour value of 0 clears the background instead of drawing a fully transparent
                // drawable.
                editorView.getStickerView().setBackground(color == 0 ? null : new ColorDrawable(color));
                break;
            case 1:
                TextStickerOperation.setTextColor(stickerView, color);
                break;
            case 2:
                TextStickerOperation.setTextBackgroundColor(stickerView, color);
                break;
            case 3:
                TextStickerOperation.setTextStrokeColor(stickerView, color);
                break;
            case 4:
                TextStickerOperation.setBackgroundStrokeColor(stickerView, color);
                break;
            case 5:
                TextStickerOperation.setTextShadowColor(stickerView, color);
                break;
            case 6:
                DrawableStickerOperation.setForegroundColor(stickerView, color);
                break;
            case 7:
                DrawableStickerOperation.setBackgroundColor(stickerView, color);
                break;
            case 8:
                DrawableStickerOperation.setCombinationColor(stickerView, color);
                break;
        }
    }

    /**
     * After a dialog pick the child strip goes back to its first item, as it also does on
     * dismissal.
     */
    @Override
    public void onColorSelected(int tag, int color) {
        setColors(color, tag);
        childControlsHSMV.setItemSelected(0);
    }

    @Override
    public void onDialogDismissed(int dialogId) {
        childControlsHSMV.setItemSelected(0);
    }

    /**
     * Ignores the position: every font submenu click loads fonts from the assets fonts folder with
     * the preview word "Text" and shows the picker.
     */
    public void fontsOperationClick(int position) {
        fontPickerView.setFontDisplayText("Text");
        fontPickerView.setFontsDirectory("fonts");
        showLayout(R.id.fontLayout);
    }

    /**
     * Shadow submenu: 0 is the switch (tag 1), 1 is the radius 0 to 30 (type 3), 2 and 3 are the
     * offsets -20 to 20 (types 4 and 5), 4 is the shadow colour (tag 5).
     */
    public void shadowOperationClick(int position) {
        TextSticker sticker = (TextSticker) stickerView.getCurrentSticker();
        if (sticker != null) {
            Shadow shadow = sticker.getShadowLayer();
            if (position == 0) {
                toggleSwitch.setTag(1);
                toggleSwitch.setLabels(getToggleLabels());
                // The switch shows ON whenever the shadow radius is above zero.
                toggleSwitch.setCheckedTogglePosition(shadow.getShadowRadius() <= 0 ? 0 : 1, false);
                showLayout(R.id.switchLayout);
            } else if (position == 1) {
                showSeekBar(3, 0, 30, shadow.getShadowRadius());
            } else if (position == 2) {
                showSeekBar(4, -20, 20, shadow.getShadowDx());
            } else if (position == 3) {
                showSeekBar(5, -20, 20, shadow.getShadowDy());
            } else if (position == 4) {
                showColorLayout(5);
            }
        }
    }

    /**
     * Replaces the sticker view's listener but first forwards each event to the editor's own
     * adapter, so the editor keeps its handling. Only then does it switch menus to match the
     * sticker kind.
     */
    private void initStickerView() {

        stickerView = editorView.getStickerView();
        // Adding or touching a text sticker loads the text menu and refreshes the align icon. A
        // drawable sticker loads the logo menu.
        stickerView.setOnStickerOperationListener(new OnStickerOperationAdapter() {
            @Override
            public void onStickerAdded(Sticker sticker) {
                super.onStickerAdded(sticker);
                editorView.getOnStickerOperationAdapter().onStickerAdded(sticker);
                if (sticker instanceof TextSticker) {
                    initControlsView(1);
                    updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    initControlsView(2);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                super.onStickerDeleted(sticker);
                editorView.getOnStickerOperationAdapter().onStickerDeleted(sticker);
                // Deleting any sticker returns to the background menu.
                initControlsView(0);
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                super.onStickerTouchedDown(sticker);
                // Touching a sticker shows the strips again after onTouchDown hid them.
                childControlsHSMV.setVisibility(View.VISIBLE);
                controlsHSMV.setVisibility(View.VISIBLE);
                editorView.getOnStickerOperationAdapter().onStickerTouchedDown(sticker);
                if (sticker instanceof TextSticker) {
                    initControlsView(1);
                    updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    initControlsView(2);
                }
            }
        });
        editorView.setEditorViewListener(new EditorViewListener() {

            @Override
            public void onTouchDown(MotionEvent event) {
                // A touch on the editor switches to the background menu and hides both strips
                // until a sticker is touched.
                initControlsView(0);
                childControlsHSMV.setVisibility(View.INVISIBLE);
                controlsHSMV.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStickerViewLock(boolean locked) {
            }

            @Override
            public void onStickerLayerClick(Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    initControlsView(1);
                    updateAlignmentView(((TextSticker) sticker).getTextAlignment());
                } else if (sticker instanceof DrawableSticker) {
                    initControlsView(2);
                }
            }

            @Override
            public void onSave(String path) {
                // The editor reports the saved file's path here once a save started by saveAll
                // completes.
                showSavedFilePath(path);
            }

            @Override
            public void onReset() {
                initControlsView(0);
            }

            // Request code 3 may fill a new card. onReplace below uses code 4, which loads only
            // into the card being handled.
            @Override
            public void onPickPhoto() {
                Intent intent = new Intent(getActivityContext(), DataThumbActivity.class);
                intent.putExtra("folder_name", "backgrounds");
                intent.putExtra("title", "Pick Background");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", false);
                startActivityForResult(intent, 3);
            }

            @Override
            public void onReplace() {
                Intent intent = new Intent(getActivityContext(), DataThumbActivity.class);
                intent.putExtra("folder_name", "backgrounds");
                intent.putExtra("title", "Pick Background");
                intent.putExtra("image_picker", true);
                intent.putExtra("fit_center", false);
                startActivityForResult(intent, 4);
            }
        });
    }

    /**
     * Alerts with the saved path. Only a callback whose which value is 1 acts, and it opens
     * LogoDetailsActivity with the path as ImgUrl.
     */
    public void showSavedFilePath(final String path) {
        SmartAdAlert.alert(this, "Image saved to " + path, "View", (dialog, which) -> {

                    if (which == 1) {
                        // The ad is shown only if it exists, has loaded and is still valid;
                        // otherwise the details screen opens at once.
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded() && !fbInterstitialAd.isAdInvalidated()) {
                            fbInterstitialAd.show();
                            // Reloads right after showing and attaches the listener through this
                            // load. Its dismissal callback opens the details screen and starts yet
                            // another load.
                            fbInterstitialAd.loadAd(
                                    fbInterstitialAd.buildLoadAdConfig()
                                            .withAdListener(new InterstitialAdListener() {
                                                @Override
                                                public void onError(Ad ad, AdError adError) {
                                                }

                                                @Override
                                                public void onAdLoaded(Ad ad) {
                                                }

                                                @Override
                                                public void onAdClicked(Ad ad) {
                                                }

                                                @Override
                                                public void onLoggingImpression(Ad ad) {
                                                }

                                                @Override
                                                public void onInterstitialDisplayed(Ad ad) {

                                                }

                                                @Override
                                                public void onInterstitialDismissed(Ad ad) {
                                                    Intent intent = new Intent(getActivityContext(), LogoDetailsActivity.class);
                                                    intent.putExtra("ImgUrl", path);
                                                    startActivity(intent);
                                                    fbInterstitialAd.loadAd();
                                                }
                                            })
                                            .build());
                        } else {
                            Intent intent = new Intent(getActivityContext(), LogoDetailsActivity.class);
                            intent.putExtra("ImgUrl", path);
                            startActivity(intent);
                        }

                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            // Uses the card being handled, or a new card when there is none, so a background pick
            // always has a target.
            GlideHelper.loadImageWithGlide(
                    this,
                    editorView.getCollageView().getHandlingCardView() == null ?
                            editorView.getNewCardView() : editorView.getCollageView().getHandlingCardView(),
                    data.getStringExtra("image_path")
            );
        } else if (requestCode == 4 && resultCode == RESULT_OK) {

            // Replace always targets the card being handled, because onReplace is the editor's
            // request for that card.
            GlideHelper.loadImageWithGlide(
                    this,
                    editorView.getCollageView().getHandlingCardView(),
                    data.getStringExtra("image_path")
            );
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // A picked file is decoded from its path. An asset pick has its prefix dropped before
            // the assets lookup, and requireNonNull throws if the extra is missing.
            if (data.getBooleanExtra("image_picker", false)) {
                stickerView.addSticker(new DrawableSticker(this, Drawable.createFromPath(data.getStringExtra("image_path"))));
            } else {
                stickerView.addStickerFromAssets(Objects.requireNonNull(data.getStringExtra("image_path")).substring(GlideHelper.ASSET_PREFIX.length()));
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // Pattern picks are asset paths: the prefix is dropped, the stream is decoded to a
            // bitmap, and try-with-resources closes the stream.
            try (InputStream pattern = getAssets().open(Objects.requireNonNull(data.getStringExtra("image_path")).substring(GlideHelper.ASSET_PREFIX.length()))) {
                TextStickerOperation.setPatternText(stickerView, BitmapFactory.decodeStream(pattern));
            } catch (IOException e) {
                // A pattern that fails to open is only logged, and the text keeps its current
                // fill.
                e.printStackTrace();
            }
        }
    }

    private void showLayout(int layoutId) {
        // Asking again for the visible panel does nothing. This only holds while showedLayoutId
        // matches what is actually on screen.
        if (layoutId == showedLayoutId)
            return;
        int[] layoutIds = {R.id.fontLayout,
                R.id.colorsLayout, R.id.gradientsLayout,
                R.id.switchLayout, R.id.seekBarLayout};
        // All five panels are hidden before the requested one is shown, so at most one is visible.
        for (int id : layoutIds) {
            findViewById(id).setVisibility(View.INVISIBLE);
        }
        showedLayoutId = layoutId;
        if (showedLayoutId != -1)
            findViewById(layoutId).setVisibility(View.VISIBLE);
    }

    public void initControlsView(int type) {
        // Calling again with the active type returns early, so touching another sticker of the
        // same kind keeps the current menu and scroll position.
        if (activeControlsType == type) {
            return;
        }

        // Each branch loads a menu, attaches its listener and opens that menu's first panel. Type
        // 0 opens colours, type 1 opens fonts, and type 2 clears the child strip and opens the
        // rotation slider.
        if (type == 0) {
            controlsHSMV.addItems(MenuManager.getBackgroundMenuItems());
            controlsHSMV.setOnHSMenuClickListener(bgHSMVListener);
            bgOperationClick(0);
        } else if (type == 1) {
            controlsHSMV.addItems(MenuManager.getTextMenuItems());
            controlsHSMV.setOnHSMenuClickListener(textHSMVListener);
            initChildControlsView(0);
        } else if (type == 2) {
            controlsHSMV.addItems(MenuManager.getStickerMenuItems());
            controlsHSMV.setOnHSMenuClickListener(stickerHSMVListener);
            initChildControlsView(-1);
            stickerOperationClick(0);
        }
        // Recorded even for a type with no branch; the strip is still shown and scrolled to the
        // start.
        activeControlsType = type;
        controlsHSMV.showItems();
        controlsHSMV.moveToPosition(0);
    }

    private void initChildControlsView(int type) {
        // The tag routes later child-menu clicks through childControlsHSMVListener. Cases 0, 1
        // and 7 open a panel directly without loading child items.
        childControlsHSMV.setTag(type);
        switch (type) {
            case 0:
                fontsOperationClick(0);
                break;
            case 1:
                colorsOperationClick(0);
                break;
            case 7:
                gradientsOperationClick(0);
                break;
            case 2:
                // Each submenu case loads its items, selects the first and opens that entry's
                // panel at once.
                childControlsHSMV.addItems(MenuManager.getTextBackgroundMenu());
                childControlsHSMV.setItemSelected(0);
                textBgOperationClick(0);
                break;
            case 3:
                childControlsHSMV.addItems(MenuManager.getTextStrokeMenu());
                childControlsHSMV.setItemSelected(0);
                textStrokeOperationClick(0);
                break;
            case 4:
                childControlsHSMV.addItems(MenuManager.getTextSpacingMenu());
                childControlsHSMV.setItemSelected(0);
                textSpacingOperationClick(0);
                break;
            case 6:
                childControlsHSMV.addItems(MenuManager.getTextShadowMenu());
                childControlsHSMV.setItemSelected(0);
                shadowOperationClick(0);
                break;
            case 8:
                childControlsHSMV.addItems(MenuManager.getTextEmbossMenu());
                childControlsHSMV.setItemSelected(0);
                textEmbossOperationClick(0);
                break;
            case 9:
                childControlsHSMV.addItems(MenuManager.getTextBlurMenu());
                childControlsHSMV.setItemSelected(0);
                textBlurOperationClick(0);
                break;
            case 10:
                childControlsHSMV.addItems(MenuManager.getTextArcMenu());
                childControlsHSMV.setItemSelected(0);
                textArcOperationClick(0);
                break;
        }
        if (type != -1) {
            childControlsHSMV.showItems();
            childControlsHSMV.moveToPosition(0);

        } else {
            // -1 empties the child menu; alignment, the grid and the logo menu use this because
            // they need no submenu.
            childControlsHSMV.clearItems();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving the editor directly.
        showExitConfirmation();
    }

    public void resetAll(View v) {
        // The View parameter fits a layout click handler. The editor's onReset callback then
        // restores the background menu.
        editorView.reset();
    }

    public void saveAll(View v) {
        // Saves into a new file named from the app name with spaces removed, so "My App" gives
        // "MyApp". The path comes back through onSave.
        editorView.save(FileUtil.getNewFile(getActivityContext(), getString(R.string.app_name).replace(" ", "")));
    }


}
