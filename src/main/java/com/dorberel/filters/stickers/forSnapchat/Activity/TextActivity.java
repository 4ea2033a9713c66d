/*
 * Lets the user lay text stickers over the bitmap held in EditingActivity.currentBitmap. The
 * add-text button opens a full-screen dialog where text is typed or dictated, then styled on
 * previewText with color, size, font, gradient, emboss and blur. Final done draws the dialog's
 * text frame into a bitmap and crops it to its non-transparent pixels. That bitmap becomes a
 * StickerImageView in stickerContainer, and its id goes into stickerIds so hideStickerControls can
 * reach every sticker. Next draws mainLayout the same way, writes the result back to
 * EditingActivity.currentBitmap and finishes. The dialog views are bound anew on each
 * showTextDialog call, so handlers for dialog controls assume the dialog has been built.
 */
package com.dorberel.filters.stickers.forSnapchat.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dorberel.filters.stickers.forSnapchat.MyConstant;
import com.dorberel.filters.stickers.forSnapchat.R;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.DemoStickerView;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.FontFace;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.FontList_Adapter;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.GradientManager;
import com.dorberel.filters.stickers.forSnapchat.TextMatiral.StickerImageView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import unnamed.ColorPickerBuilder;
import unnamed.GradientHintOkListener;
import unnamed.ColorPickerCancelListener;
import unnamed.ColorPickerOkListener;
import unnamed.ColorChangedListener;
import unnamed.PickerIconType;

/**
 * Both the activity layout and the dialog layout send their clicks to the single onClick below,
 * because initViews and initDialogViews register this activity as the listener.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The dialog-related views among these are reassigned each time showTextDialog builds a new
     * dialog, so they always refer to the latest dialog.
     */
    public ImageView backIcon, nextIcon, originalImageView, compareIcon, compareImage, addTextIcon, doneIcon, enterTextIcon,
            colorIcon, sizeIcon, gradientIcon, gradientDoneIcon,styleIcon, finalDoneIcon, backButton,textBlurIcon,sizeDoneIcon,blurDoneIcon,micIcon;
    public TextView gradientButton;
    public FrameLayout mainLayout, mainFrame, stickerContainer, textFrame;
    public CardView textCard;
    public EditText textInput;
    /**
     * Static, and holds the dialog's preview TextView. The styling listeners change its paint
     * directly, and every styling button refuses to open its panel while its text is empty.
     */
    public static TextView previewText;
    public Bitmap originalBitmap;
    /**
     * Static, and set by final_done from captureView just before addStickerView reads it. It holds
     * the most recently captured text bitmap.
     */
    public static Bitmap stickerBitmap;
    public Context context;
    public StickerImageView currentSticker;
    /**
     * stickerId is the non-negative id given to the newest sticker. layoutWidth and layoutHeight
     * record the preview's size at the moment a gradient is generated.
     */
    public int stickerId, layoutWidth, layoutHeight;
    public ArrayList<Typeface> fontList;
    public GradientManager gradientManager;
    public Shader shader;
    public GridView fontGrid;
    public LinearLayout enterTextLayout, colorLayout, sizeLayout, styleLayout,blurLayout, gradientLayout,sizeSeekLayout;
    public Dialog dialog;
    public RadioGroup embossRadioGroup, blurRadioGroup;
    public SeekBar sizeSeekBar;
    /**
     * Last text committed by commitText; GradientClickListener writes it back into previewText
     * each time it applies a new gradient.
     */
    public String textValue;
    /**
     * Request code passed to startActivityForResult for speech input and checked again in
     * onActivityResult.
     */
    public final int speechRequestCode = 100;
    /**
     * Starting color handed to the color picker each time showColorPicker runs.
     */
    public int pickerColor = Color.WHITE;

    /**
     * Shared generator used by GradientClickListener to choose one of three gradient kinds.
     */
    public Random random = new Random();

    /**
     * Dispatches on the clicked view's id. Each case that opens a styling panel also hides the
     * other panels (text card, size bar, font grid, gradient, blur), so panels do not stack on top
     * of each other.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

        // Ids from the dialog layout only arrive here after showTextDialog has bound those views,
        // so those cases may use the dialog fields.
        switch (view.getId()) {

            case R.id.ll_Add_Text:

                // Sticker handles are hidden before the dialog opens; a new dialog is built on
                // every press.
                hideStickerControls();
                showTextDialog();
                break;

            case R.id.text_Back:

                hideStickerControls();
                finish();
                break;

            case R.id.text_Next:

                // Controls are hidden first so captureView draws mainLayout with every sticker's
                // control items hidden.
                hideStickerControls();
                MyConstant.registerClick(getApplicationContext());
                // The cropped capture replaces the shared bitmap, so it can be smaller than
                // mainLayout. It can also be null if every pixel of mainLayout is transparent.
                EditingActivity.currentBitmap = captureView(mainLayout);
                finish();
                break;

            case R.id.text_iv_Original_Image:

                // A tap on the base image only dismisses the handles of any selected sticker.
                hideStickerControls();
                break;

            case R.id.iv_done:
                MyConstant.registerClick(getApplicationContext());
                // An empty input shows an inline error and leaves the card open; nothing is
                // committed.
                if (textInput.getText().toString().isEmpty()) {
                    textInput.setError("Please Enter Text");
                } else {
                    // The keyboard is closed through doneIcon's window token, which belongs to the
                    // dialog window that holds the input.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(doneIcon.getWindowToken(), 0);

                    textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    // commitText copies the input into previewText and textValue and then clears
                    // the input field.
                    commitText();
                    textCard.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);

                }
                break;

            case R.id.iv_Enter_text:
                // Reopens the text card for new input and closes every other panel.
                textCard.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                textCard.setVisibility(View.VISIBLE);
                sizeSeekLayout.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_Mic:
                // All panels close before the speech recognizer starts; its text comes back
                // through onActivityResult.
                blurLayout.setVisibility(View.GONE);
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                startSpeechInput();
                break;


            case R.id.iv_color:
                // Styling needs text, so an empty preview only produces a snackbar anchored to the
                // dialog's mainFrame.
                if (previewText.getText().toString().isEmpty())
                {
                    Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    // snackbar_text is the support library's message TextView inside the snackbar,
                    // recolored to the accent color and set to 16sp.
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                    Toast.makeText(this,"Text Is Not Found, Please Insert Text First.",Toast.LENGTH_LONG);
                }
                else
                {
                    // The picker opens as its own dialog while the inline panels are hidden behind
                    // it.
                    showColorPicker();
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_size:
                // Same empty-text guard as the color case, this time for the size seek bar.
                if (previewText.getText().toString().isEmpty())
                {
                    Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                    Toast.makeText(this,"Text Is Not Found, Please Insert Text First.",Toast.LENGTH_LONG);
                }
                else
                {
                    // The seek bar panel slides up; its changes reach previewText through
                    // TextSizeListener.
                    sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    sizeSeekLayout.setVisibility(View.VISIBLE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_DoneSize:
                // Closes the size panel, along with the gradient and blur panels in case either
                // was left open.
                sizeSeekLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                sizeSeekLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                break;

            case R.id.iv_style:
                // Same guard before the font grid opens; FontItemClickListener closes the grid
                // again after a pick.
                if (previewText.getText().toString().isEmpty())
                {
                    Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                    Toast.makeText(this,"Text Is Not Found, Please Insert Text First.",Toast.LENGTH_LONG);
                }
                else
                {
                    fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    fontGrid.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_gradiont:

                // The gradient case checks for empty text too. When text is present, it shows a
                // hint dialog before opening the panel; gradientButton's GradientClickListener
                // applies the actual shader.
                if (previewText.getText().toString().isEmpty())
                {
                    Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                }
                else
                {
                    showGradientHint();
                    gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                    gradientLayout.setVisibility(View.VISIBLE);
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.iv_DoneGradiont:
                // Only closes the gradient panel; the shader already set on previewText's paint
                // stays applied.
                gradientLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                gradientLayout.setVisibility(View.GONE);
                break;

            case R.id.final_done:

                // Every press with text adds a new sticker, and several stickers can be added one
                // after another this way.
                MyConstant.registerClick(getApplicationContext());
                if (previewText.getText().toString().isEmpty())
                {
                    Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.colorAccent));
                    textView.setTextSize(16);
                    snackbar.show();
                }
                else
                {
                    sizeSeekLayout.setVisibility(View.GONE);
                    textCard.setVisibility(View.GONE);
                    fontGrid.setVisibility(View.GONE);
                    gradientLayout.setVisibility(View.GONE);
                    blurLayout.setVisibility(View.GONE);
                    // stickerBitmap must be assigned here, before addStickerView reads it. The
                    // capture is cropped to the visible text, so the sticker is only as large as
                    // its content.
                    stickerBitmap = captureView(textFrame);
                    addStickerView();
                    // The dialog is dismissed after the capture, because textFrame has to be on
                    // screen and laid out to be drawn.
                    dialog.dismiss();
                }
                break;
            case R.id.fback:
                // Back in the dialog closes the dialog and the activity together.
                // EditingActivity.currentBitmap is only written by text_Next, so it stays
                // unchanged here.
                sizeSeekLayout.setVisibility(View.GONE);
                textCard.setVisibility(View.GONE);
                fontGrid.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                dialog.dismiss();
                finish();
                break;

                case R.id.iv_Donetextblur:
                    // Only hides the blur panel; the chosen blur stays on previewText's paint.
                    blurLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
                    blurLayout.setVisibility(View.GONE);
                    break;

                case R.id.iv_textblur:
                    // Same guard as the other styling buttons; when text is present, the blur
                    // panel opens and the others close.
                    if (previewText.getText().toString().isEmpty())
                    {
                        Snackbar snackbar = Snackbar.make(mainFrame,"Text Is Not Found, Please Insert Text First.", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(getResources().getColor(R.color.colorAccent));
                        textView.setTextSize(16);
                        snackbar.show();
                        Toast.makeText(this,"Text Is Not Found, Please Insert Text First.",Toast.LENGTH_LONG);
                    }
                    else
                    {
                        blurLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up));
                        sizeSeekLayout.setVisibility(View.GONE);
                        textCard.setVisibility(View.GONE);
                        fontGrid.setVisibility(View.GONE);
                        gradientLayout.setVisibility(View.GONE);
                        blurLayout.setVisibility(View.VISIBLE);
                    }

                    break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // originalBitmap is read before initViews because initViews puts it into
        // originalImageView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        originalBitmap = EditingActivity.currentBitmap;

        initViews();
    }

    /**
     * Builds a fresh title-less dialog each time it is called. initDialogViews must run before the
     * listeners are attached, since they are set on the views it binds.
     */
    public final void showTextDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_text);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialogViews();
        // text is read after initDialogViews, so it takes the text of the newly inflated preview,
        // not that of an earlier dialog.
        text = previewText.getText().toString();

        // The font list is rebuilt for each dialog. Its order must match the positions handled in
        // FontItemClickListener.
        loadFonts();

        fontGrid.setAdapter(new FontList_Adapter(TextActivity.this, fontList));

        gradientButton.setOnClickListener(new GradientClickListener());
        embossRadioGroup.setOnCheckedChangeListener(new EmbossRadioListener());
        blurRadioGroup.setOnCheckedChangeListener(new BlurRadioListener());
        fontGrid.setOnItemClickListener(new FontItemClickListener());
        sizeSeekBar.setOnSeekBarChangeListener(new TextSizeListener());

        // Restores the last chosen size. Because the listener is already attached, SeekBar calls
        // onProgressChanged when the progress actually changes, which applies textSize to the new
        // preview.
        sizeSeekBar.setProgress(textSize);


        dialog.show();

        // The size is set after show. copyFrom keeps the window's other attributes, and only width
        // and height are forced to fill the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    /**
     * Binds the dialog's views to fields and registers this activity as the click listener for its
     * icons. The seek bar, radio groups, font grid and gradient button get their listeners in
     * showTextDialog instead.
     */
    public final void initDialogViews() {
        textInput = dialog.findViewById(R.id.ET_text);
        doneIcon = dialog.findViewById(R.id.iv_done);
        doneIcon.setOnClickListener(this);
        enterTextLayout = dialog.findViewById(R.id.llEnter_text);
        enterTextIcon = dialog.findViewById(R.id.iv_Enter_text);
        enterTextIcon.setOnClickListener(this);
        sizeLayout = dialog.findViewById(R.id.llSize);
        sizeIcon = dialog.findViewById(R.id.iv_size);
        sizeIcon.setOnClickListener(this);
        previewText = dialog.findViewById(R.id.TV_Text);
        textCard = dialog.findViewById(R.id.CV_TEXT);
        mainFrame = dialog.findViewById(R.id.mainFrame);
        colorLayout = dialog.findViewById(R.id.llcolor);
        colorIcon = dialog.findViewById(R.id.iv_color);
        colorIcon.setOnClickListener(this);
        sizeDoneIcon = dialog.findViewById(R.id.iv_DoneSize);
        sizeDoneIcon.setOnClickListener(this);
        sizeSeekLayout = dialog.findViewById(R.id.llSizeSeek);
        sizeSeekBar = dialog.findViewById(R.id.sizeseekBar);
        fontGrid = dialog.findViewById(R.id.grid_font);
        styleIcon = dialog.findViewById(R.id.iv_style);
        styleIcon.setOnClickListener(this);
        styleLayout = dialog.findViewById(R.id.llstyle);
        backButton = dialog.findViewById(R.id.fback);
        backButton.setOnClickListener(this);
        finalDoneIcon = dialog.findViewById(R.id.final_done);
        finalDoneIcon.setOnClickListener(this);
        textFrame = dialog.findViewById(R.id.FLText);
        gradientIcon = dialog.findViewById(R.id.iv_gradiont);
        gradientIcon.setOnClickListener(this);

        gradientButton = dialog.findViewById(R.id.btn);
        embossRadioGroup = dialog.findViewById(R.id.rg);
        gradientDoneIcon = dialog.findViewById(R.id.iv_DoneGradiont);
        gradientDoneIcon.setOnClickListener(this);
        gradientLayout = dialog.findViewById(R.id.gradient);
        micIcon = dialog.findViewById(R.id.iv_Mic);
        micIcon.setOnClickListener(this);

        blurLayout = dialog.findViewById(R.id.Blurtextdata);
        textBlurIcon = dialog.findViewById(R.id.iv_textblur);
        textBlurIcon.setOnClickListener(this);
        blurRadioGroup = dialog.findViewById(R.id.rediogroupblur);
        blurDoneIcon = dialog.findViewById(R.id.iv_Donetextblur);
        blurDoneIcon.setOnClickListener(this);


    }


    /**
     * textValue keeps a copy of the text so GradientClickListener can set it again. The input
     * field is cleared afterwards, so the next entry starts empty.
     */
    public final void commitText() {
        textValue = textInput.getText().toString();
        previewText.setText(textInput.getText().toString());
        textInput.getText().clear();
    }

    /**
     * Asks for free-form recognition in the device's default locale. If no app on the device
     * handles ACTION_RECOGNIZE_SPEECH, startActivityForResult throws ActivityNotFoundException and
     * a short toast is shown instead.
     */
    public final void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            startActivityForResult(intent, speechRequestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /** The first words heard become the text, as if typed and confirmed with Done. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled recognition and empty result lists, so textInput
        // is only touched on success.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (result != null && !result.isEmpty()) {
                // The text takes the same commitText path as Done, but skips the empty check, the
                // keyboard hiding and the card animation.
                textInput.setText(result.get(0));
                commitText();
            }
        }
    }

    /**
     * Looks up each tracked id in stickerContainer. An id with no view there gives null, and null
     * fails the instanceof test, so it is skipped without error.
     */
    public final void hideStickerControls() {
        for (int i = 0; i < stickerIds.size(); i++) {
            View v = stickerContainer.findViewById(stickerIds.get(i));

            if (v instanceof StickerImageView)
                ((StickerImageView) v).setControlItemsHidden(true);
        }

    }

    /**
     * Adds 32 typefaces, so list index i matches grid position i in FontItemClickListener (index 0
     * is F2, index 31 is F39).
     */
    public final void loadFonts() {
        fontList = new ArrayList<>();
        fontList.add(FontFace.getTypefaceF2(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF3(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF4(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF5(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF6(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF7(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF8(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF9(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF10(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF11(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF16(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF17(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF18(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF19(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF20(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF22(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF23(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF24(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF25(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF26(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF27(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF28(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF30(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF31(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF32(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF33(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF34(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF35(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF36(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF37(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF38(getApplicationContext()));
        fontList.add(FontFace.getTypefaceF39(getApplicationContext()));

    }

    /**
     * Shown every time the gradient panel opens; its OK button is handled by
     * GradientHintOkListener, which receives this activity and the dialog.
     */
    public final void showGradientHint() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setMessage("Mutiple Click to apply different gradient text");
        alertDialog.setButton("OK", new GradientHintOkListener(this, alertDialog));
        alertDialog.show();
    }


    /**
     * Binds the activity layout's views. originalImageView and compareImage both show the shared
     * bitmap as it was when the activity was created.
     */
    public final void initViews() {
        backIcon = findViewById(R.id.text_Back);
        backIcon.setOnClickListener(this);
        nextIcon = findViewById(R.id.text_Next);
        nextIcon.setOnClickListener(this);
        mainLayout = findViewById(R.id.text_fl_Main);
        stickerContainer = findViewById(R.id.fl_Text);
        originalImageView = findViewById(R.id.text_iv_Original_Image);
        originalImageView.setImageBitmap(originalBitmap);
        originalImageView.setOnClickListener(this);
        compareImage = findViewById(R.id.text_iv_CompareImage);
        compareImage.setImageBitmap(EditingActivity.currentBitmap);
        compareIcon = findViewById(R.id.text_iv_Compare);
        // compareImage is shown only while the compare icon is pressed; see CompareTouchListener.
        compareIcon.setOnTouchListener(new CompareTouchListener());
        addTextIcon = findViewById(R.id.ll_Add_Text);
        addTextIcon.setOnClickListener(this);


    }

    public final void addStickerView() {
        // stickerTouchListener hides the controls of every sticker when any sticker reports a
        // touch. StickerClickListener then shows the controls again on the sticker that was
        // tapped.
        currentSticker = new StickerImageView(this, stickerTouchListener);
        currentSticker.setImageBitmap(stickerBitmap);
        // A random int is used as the view id; the next step makes a negative draw positive, for
        // example -7 - 2 * (-7) = 7.
        stickerId = new Random().nextInt();

        if (stickerId < 0)
            stickerId = stickerId - 2 * stickerId;

        currentSticker.setId(stickerId);
        // The id is recorded so hideStickerControls can find this sticker again among the
        // container's children.
        stickerIds.add(stickerId);//add id to keep track

        currentSticker.setOnClickListener(new StickerClickListener());
        // Each sticker is added on top of the earlier ones in stickerContainer, so the newest is
        // drawn above the rest.
        stickerContainer.addView(currentSticker);

    }

    /**
     * Opens a flower-wheel color picker with density 12 and a hex edit field, starting from
     * pickerColor. The change, OK and cancel listeners each receive this activity.
     */
    public final void showColorPicker()
    {
        ColorPickerBuilder colorPickerBuilder = ColorPickerBuilder.with(TextActivity.this);
        colorPickerBuilder.initialColor(pickerColor);
        colorPickerBuilder.wheelType(PickerIconType.WheelType.FLOWER);
        colorPickerBuilder.density(12);
        colorPickerBuilder.setOnColorChangedListener(new ColorChangedListener(TextActivity.this));
        colorPickerBuilder.setPositiveButton("ok", new ColorPickerOkListener(TextActivity.this));
        colorPickerBuilder.setNegativeButton("cancel", new ColorPickerCancelListener(TextActivity.this));
        colorPickerBuilder.showColorEdit(true);
        colorPickerBuilder.setColorEditTextColor(getResources().getColor(R.color.colorPrimary));
        colorPickerBuilder.build().show();

    }

    /**
     * Draws the view at its current laid-out size into an ARGB_8888 bitmap and then crops it. A
     * view with zero width or height makes Bitmap.createBitmap throw IllegalArgumentException, so
     * the view must already be measured and laid out.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        bitmap = cropToContent(bitmap);
        return bitmap;
    }


    /**
     * Finds the smallest rectangle holding every pixel with non-zero alpha and returns a copy of
     * that region. The start values (smallX equal to the width, largeX equal to -1) make sure that
     * the first visible pixel sets all four bounds.
     */
    public Bitmap cropToContent(Bitmap bmp) {

        int imgHeight = bmp.getHeight();
        int imgWidth = bmp.getWidth();

        int smallX = imgWidth;
        int largeX = -1;
        int smallY = imgHeight;
        int largeY = -1;

        // With a limit of 0, any pixel that is even slightly visible counts as content.
        int alphaLimit = 0;

        for (int y = 0; y < imgHeight; ++y) {
            for (int x = 0; x < imgWidth; ++x) {
                // Shifting the ARGB pixel right by 24 and masking with 255 gives its alpha byte.
                // For example, 0x80FFFFFF yields 0x80, which is 128.
                if (((bmp.getPixel(x, y) >> 24) & 255) > alphaLimit) {
                    if (x < smallX)
                        smallX = x;
                    if (x > largeX)
                        largeX = x;
                    if (y < smallY)
                        smallY = y;
                    if (y > largeY)
                        largeY = y;
                }
            }
        }

        // Check that we have a bitmap with actual content.
        if (largeX < smallX || largeY < smallY)
            return null;

        // Create new bitmap containing the content.
        return Bitmap.createBitmap(bmp, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
    }

    /**
     * The blur radius scales with the text size in pixels, so 50px text gets a 5px radius.
     * Android's hardware-accelerated drawing does not support blur mask filters on many versions,
     * so the view is switched to a software layer first.
     */
    public final void applyBlur(TextView tv, BlurMaskFilter.Blur blurStyle) {

        float radius = tv.getTextSize() / 10;
        BlurMaskFilter filter = new BlurMaskFilter(radius, blurStyle);
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        tv.getPaint().setMaskFilter(filter);
    }

    /**
     * Static; assigned in showTextDialog from the freshly bound preview.
     */
    public static String text;
    /**
     * Last seek bar value, 25 at first. It is passed to setTextSize(int), which Android reads as
     * scaled pixels, and each new dialog restores it.
     */
    public int textSize = 25;

    /**
     * Maps the tapped grid position to the same typeface that loadFonts placed at that index, then
     * closes the grid. A position outside 0 to 31 leaves the font unchanged but still closes the
     * grid.
     */
    class FontItemClickListener implements AdapterView.OnItemClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (position == 0) {
                previewText.setTypeface(FontFace.getTypefaceF2(getApplicationContext()));
            }
            if (position == 1) {
                previewText.setTypeface(FontFace.getTypefaceF3(getApplicationContext()));
            }
            if (position == 2) {
                previewText.setTypeface(FontFace.getTypefaceF4(getApplicationContext()));
            }
            if (position == 3) {
                previewText.setTypeface(FontFace.getTypefaceF5(getApplicationContext()));
            }
            if (position == 4) {
                previewText.setTypeface(FontFace.getTypefaceF6(getApplicationContext()));
            }
            if (position == 5) {
                previewText.setTypeface(FontFace.getTypefaceF7(getApplicationContext()));
            }
            if (position == 6) {
                previewText.setTypeface(FontFace.getTypefaceF8(getApplicationContext()));
            }
            if (position == 7) {
                previewText.setTypeface(FontFace.getTypefaceF9(getApplicationContext()));
            }
            if (position == 8) {
                previewText.setTypeface(FontFace.getTypefaceF10(getApplicationContext()));
            }
            if (position == 9) {
                previewText.setTypeface(FontFace.getTypefaceF11(getApplicationContext()));
            }
            if (position == 10) {
                previewText.setTypeface(FontFace.getTypefaceF16(getApplicationContext()));
            }
            if (position == 11) {
                previewText.setTypeface(FontFace.getTypefaceF17(getApplicationContext()));
            }
            if (position == 12) {
                previewText.setTypeface(FontFace.getTypefaceF18(getApplicationContext()));
            }
            if (position == 13) {
                previewText.setTypeface(FontFace.getTypefaceF19(getApplicationContext()));
            }
            if (position == 14) {
                previewText.setTypeface(FontFace.getTypefaceF20(getApplicationContext()));
            }
            if (position == 15) {
                previewText.setTypeface(FontFace.getTypefaceF22(getApplicationContext()));
            }
            if (position == 16) {
                previewText.setTypeface(FontFace.getTypefaceF23(getApplicationContext()));
            }
            if (position == 17) {
                previewText.setTypeface(FontFace.getTypefaceF24(getApplicationContext()));
            }
            if (position == 18) {
                previewText.setTypeface(FontFace.getTypefaceF25(getApplicationContext()));
            }
            if (position == 19) {
                previewText.setTypeface(FontFace.getTypefaceF26(getApplicationContext()));
            }
            if (position == 20) {
                previewText.setTypeface(FontFace.getTypefaceF27(getApplicationContext()));
            }
            if (position == 21) {
                previewText.setTypeface(FontFace.getTypefaceF28(getApplicationContext()));
            }
            if (position == 22) {
                previewText.setTypeface(FontFace.getTypefaceF30(getApplicationContext()));
            }
            if (position == 23) {
                previewText.setTypeface(FontFace.getTypefaceF31(getApplicationContext()));
            }
            if (position == 24) {
                previewText.setTypeface(FontFace.getTypefaceF32(getApplicationContext()));
            }
            if (position == 25) {
                previewText.setTypeface(FontFace.getTypefaceF33(getApplicationContext()));
            }
            if (position == 26) {
                previewText.setTypeface(FontFace.getTypefaceF34(getApplicationContext()));
            }
            if (position == 27) {
                previewText.setTypeface(FontFace.getTypefaceF35(getApplicationContext()));
            }
            if (position == 28) {
                previewText.setTypeface(FontFace.getTypefaceF36(getApplicationContext()));
            }
            if (position == 29) {
                previewText.setTypeface(FontFace.getTypefaceF37(getApplicationContext()));
            }
            if (position == 30) {
                previewText.setTypeface(FontFace.getTypefaceF38(getApplicationContext()));
            }
            if (position == 31) {
                previewText.setTypeface(FontFace.getTypefaceF39(getApplicationContext()));
            }
            fontGrid.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down));
            fontGrid.setVisibility(View.GONE);
        }
    }

    // text size
    class TextSizeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The value is stored as well as applied, so the next dialog's seek bar and preview
            // start at this size.
            textSize = progress;
            previewText.setTextSize(textSize);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    public ArrayList<Integer> stickerIds = new ArrayList<>();

    /**
     * Attached to each new sticker; a tap on a sticker shows that sticker's control items again.
     */
    class StickerClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            ((StickerImageView) v).setControlItemsHidden(false);
        }
    }

    /**
     * Created as a field initializer, so it exists before any sticker is constructed with it.
     */
    public DemoStickerView.OnTouchSticker stickerTouchListener = new StickerTouchListener();

    /**
     * Any sticker reporting a touch hides the controls on all tracked stickers through
     * hideStickerControls.
     */
    class StickerTouchListener implements DemoStickerView.OnTouchSticker {

        @Override
        public void onStickerTouched() {
            hideStickerControls();
        }
    }

    class CompareTouchListener implements View.OnTouchListener {

        @SuppressLint("WrongConstant")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The comparison image shows only while the finger is held down. Returning true on
            // ACTION_DOWN is required for ACTION_UP or ACTION_CANCEL to reach this listener.
            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    compareImage.setVisibility(View.VISIBLE);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    compareImage.setVisibility(View.GONE);
                    return true;
            }
            return false;
        }
    }
    // Applies a random gradient shader to the preview text
    class GradientClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The gradient is sized to the preview's current width and height, so it spans the
            // whole text box at the time of the click.
            layoutWidth = previewText.getWidth();
            layoutHeight = previewText.getHeight();
            gradientManager = new GradientManager(context, new Point(layoutWidth, layoutHeight));

            // nextInt(3) yields 0, 1 or 2, which picks a linear, radial or sweep gradient. Every
            // click draws a new random gradient.
            int gradientType = random.nextInt(3);

            if (gradientType == 0) {
                shader = gradientManager.getRandomLinearGradient();
                // The committed text is written back into previewText in each branch before the
                // new shader is installed.
                previewText.setText(textValue);
            } else if (gradientType == 1) {
                shader = gradientManager.getRandomRadialGradient();
                previewText.setText(textValue);
            } else {
                shader = gradientManager.getRandomSweepGradient();
                previewText.setText(textValue);
            }



            // The shader replaces the paint's solid color for the text. The view is put on a
            // software layer, as applyBlur also does for its filter.
            previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            previewText.getPaint().setShader(shader);

        }
    }
    /**
     * Emboss and blur both use the single mask filter on previewText's paint. Whichever radio
     * group changed last decides the look, and normal clears any blur as well.
     */
    class EmbossRadioListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_normal) {

                previewText.getPaint().setMaskFilter(null);
            } else if (checkedId == R.id.rb_emboss) {
                // Emboss settings: a light direction vector, ambient light 0.8, specular 8 and
                // blur radius 7.
                float[] direction = new float[]{1, 5, 1};
                previewText.getPaint().setMaskFilter(new EmbossMaskFilter(direction,0.8f, 8, 7));
            } else if (checkedId == R.id.rb_deboss) {
                // Deboss lights from the negative y direction and uses a sharper specular of 13
                // with the same ambient light and radius.
                float[] direction = new float[]{0, -1, .5f};
                previewText.getPaint().setMaskFilter(
                        new EmbossMaskFilter(direction, 0.8f, 13, 7));
            }
        }
    }

    /**
     * Each blur style goes through applyBlur, so its radius follows the preview's current text
     * size. The checks are separate ifs, but a checked id matches only one of them.
     */
    class BlurRadioListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            if (checkedId == R.id.rb_none) {

                // None removes the mask filter, which also clears any emboss chosen in the other
                // group.
                previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                previewText.getPaint().setMaskFilter(null);

            }

            if (checkedId == R.id.rb_inner) {

                applyBlur(previewText, BlurMaskFilter.Blur.INNER);

            }

            if (checkedId == R.id.rb_normal) {

                applyBlur(previewText, BlurMaskFilter.Blur.NORMAL);
            }

            if (checkedId == R.id.rb_outer) {

                applyBlur(previewText, BlurMaskFilter.Blur.OUTER);
            }

            if (checkedId == R.id.rb_solid) {

                applyBlur(previewText, BlurMaskFilter.Blur.SOLID);
            }

        }
    }
}
