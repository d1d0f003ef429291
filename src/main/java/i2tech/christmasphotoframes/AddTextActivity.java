/*
 * Lets the user type a caption, style its preview with a font from the assets, a preset or picked
 * colour, or a tiled image shader, and then hands the rendered preview to the photo editor. Setup
 * runs once from onCreate: it wires the preview, the input watcher and three option panels (font
 * list, colour grid, shader layout), and the tab buttons switch which panel is visible. Saving
 * draws the preview view into a bitmap, stores it in PhotoEditorActivity.bitmapText and finishes.
 * When the screen came from quotes and no interstitial has been shown yet, saving first shows the
 * ad loaded in onCreate, and the ad-closed callback records the ad as shown and performs the same
 * save.
 */
package i2tech.christmasphotoframes;

import Adapter.ColorAdapter;
import Adapter.FontAdapter;
import Adapter.ShaderAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import utils.AdMobUtilsActivity;
import utils.AppPreferences;
import utils.Constants;
import utils.Utility;

import yuku.ambilwarna.AmbilWarnaDialog;

public class AddTextActivity extends AdMobUtilsActivity implements View.OnClickListener, AdMobUtilsActivity.InterstitialAdClosedListener {
    /**
     * Text to prefill the input and preview with; it is read once during setup, and an empty value
     * leaves both blank.
     */
    public static String strQuotes = "";
    TextView tvPreview;
    /**
     * Swatch drawables for the colour grid, one more than arrayColorCode: the extra last entry
     * opens a custom colour picker instead of applying a preset.
     */
    int[] arrayColor = {
            R.drawable.color1,
            R.drawable.color2,
            R.drawable.color3,
            R.drawable.color4,
            R.drawable.color5,
            R.drawable.color6,
            R.drawable.color7,
            R.drawable.color8,
            R.drawable.button20};
    /**
     * Text colours matched by index to the first eight swatches in arrayColor.
     */
    int[] arrayColorCode = {
            Color.parseColor("#f44236"),
            Color.parseColor("#e91d62"),
            Color.parseColor("#9b27b0"),
            Color.parseColor("#3e50b4"),
            Color.parseColor("#2095f2"),
            Color.parseColor("#019587"),
            Color.parseColor("#4baf4f"),
            Color.parseColor("#fdc006")};
    private ListView mListFontFace;
    private EditText etContent;
    private GridView gridViewColor;
    private GridView gridview_shader;
    private ShaderAdapter shaderGridAdapter;
    private LinearLayout shader_layout;
    /**
     * Which shader set the grid shows: 0 candy, 1 hot metal, 2 texture. Item clicks decode from
     * the matching array, so the clicked index lines up with the adapter's images.
     */
    private int shaderPosition = 0;
    private Bitmap shaderBitmap = null;
    List<String> arrayFonts = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addtext);

        openAddTextDialog();

        // The ad is loaded up front only under the same condition the save button checks before
        // showing it.
        if (Constants.isFromQuotes && !AppPreferences.getIsAdShown(AddTextActivity.this))
            loadInterstitialAd(AddTextActivity.this);
    }

    private void openAddTextDialog() {
        etContent = findViewById(R.id.etContent);
        tvPreview = findViewById(R.id.tvPreview);
        findViewById(R.id.btnFonts).setOnClickListener(this);
        findViewById(R.id.btnShader).setOnClickListener(this);
        findViewById(R.id.btnColor).setOnClickListener(this);

        tvPreview.setTextColor(Color.parseColor("#E91D62"));
        hideKeyboard(etContent);

        // The watcher is attached further down, so these sizes stay until the first edit, when the
        // watcher's tiers take over.
        if (strQuotes.length() > 0) {
            etContent.setText(strQuotes);
            tvPreview.setText(strQuotes);
            tvPreview.setTextSize(20);
            etContent.setTextSize(12);
            // Puts the cursor after the prefilled text.
            etContent.setSelection(etContent.getText().length());
        }

        View btnSave = findViewById(R.id.ivSave);
        btnSave.setOnClickListener(v -> {
            // Blank or whitespace-only input is rejected with a toast.
            if (etContent.getText().toString().trim().length() > 0) {
                if (Constants.isFromQuotes && !AppPreferences.getIsAdShown(AddTextActivity.this)) {
                    // The flag is cleared before showing, so a later save in this run goes
                    // straight to setFinalResult instead of showing the ad again.
                    Constants.isFromQuotes = false;
                    showInterstitialAd();
                } else {
                    setFinalResult();
                }
            } else
                Toast.makeText(AddTextActivity.this, "Please enter text", Toast.LENGTH_SHORT).show();
        });

        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("Text Count == > ", "" + s.length());

                // Shorter text gets larger type in both views. For example, 25 characters falls in
                // the second tier, giving a 25sp preview and an 18sp input; beyond 50 characters
                // the smallest tier applies.
                if (s.length() <= 10) {
                    tvPreview.setTextSize(30);
                    etContent.setTextSize(20);
                } else if (s.length() <= 30) {
                    tvPreview.setTextSize(25);
                    etContent.setTextSize(18);
                } else if (s.length() <= 50) {
                    tvPreview.setTextSize(22);
                    etContent.setTextSize(16);
                } else {
                    tvPreview.setTextSize(20);
                    etContent.setTextSize(14);
                }

                // The preview shows the trimmed input, so surrounding whitespace is dropped from
                // the rendered bitmap once the user edits.
                tvPreview.setText(etContent.getText().toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        final ImageView iv_colorDialog = findViewById(R.id.ivColordialog);

        if (iv_colorDialog != null) {
            // Leaves for the quotes list and closes this screen, discarding the current text.
            iv_colorDialog.setOnClickListener(v -> {
                startActivity(new Intent(AddTextActivity.this, QuotesListingActivity.class));
                finish();
            });
        }

        // These must run before any tab click, since onClick uses the panel fields these calls
        // assign.
        populateFontsData();
        populateColorData();
        populateShaderData();
    }

    @Override
    public void onClick(View view) {
        // Each tab hides the keyboard and shows only its own panel among the font list, shader
        // layout and colour grid.
        switch (view.getId()) {
            case R.id.btnColor:
                hideKeyboard(view);
                mListFontFace.setVisibility(View.GONE);
                shader_layout.setVisibility(View.GONE);
                gridViewColor.setVisibility(View.VISIBLE);

                break;

            case R.id.btnFonts:
                hideKeyboard(view);
                mListFontFace.setVisibility(View.VISIBLE);
                shader_layout.setVisibility(View.GONE);
                gridViewColor.setVisibility(View.GONE);


                break;

            case R.id.btnShader:
                hideKeyboard(view);
                mListFontFace.setVisibility(View.GONE);
                shader_layout.setVisibility(View.VISIBLE);
                gridViewColor.setVisibility(View.GONE);

                break;

            default:
                break;
        }
    }

    private void populateFontsData() {

        try {
            // Font names come from the asset folder. A click loads the chosen file as a Typeface
            // for the preview only; the input keeps its own font.
            arrayFonts = Utility.getFileNamesFromAssets(getApplicationContext(), Constants.folderFonts);

            if (arrayFonts.size() > 0) {
                mListFontFace = findViewById(R.id.lvFonts);
                mListFontFace.setAdapter(new FontAdapter(AddTextActivity.this, arrayFonts));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        mListFontFace.setOnItemClickListener((parent, view, position, id) -> {
            Typeface fontBook = Typeface.createFromAsset(getAssets(), "fonts/" + arrayFonts.get(position));
            tvPreview.setTypeface(fontBook);
        });
    }

    private void populateShaderData() {

        shader_layout = findViewById(R.id.llShader);
        gridview_shader = findViewById(R.id.gridvShader);


        // The candy set is shown first, matching the initial shaderPosition of 0.
        shaderGridAdapter = new ShaderAdapter(getApplicationContext(), Constants.image_ids_candy);
        gridview_shader.setAdapter(shaderGridAdapter);

        Button candyBtn = findViewById(R.id.btnCandy);
        Button metalBtn = findViewById(R.id.btnMetal);
        Button textureBtn = findViewById(R.id.btnMore);

        candyBtn.setOnClickListener(view -> {
            shaderPosition = 0;
            shaderGridAdapter = new ShaderAdapter(getApplicationContext(), Constants.image_ids_candy);
            gridview_shader.setAdapter(shaderGridAdapter);
        });
        metalBtn.setOnClickListener(view -> {
            shaderPosition = 1;
            shaderGridAdapter = new ShaderAdapter(getApplicationContext(), Constants.image_ids_hot_metal);
            gridview_shader.setAdapter(shaderGridAdapter);
        });
        textureBtn.setOnClickListener(view -> {
            shaderPosition = 2;
            shaderGridAdapter = new ShaderAdapter(getApplicationContext(), Constants.image_ids_text);
            gridview_shader.setAdapter(shaderGridAdapter);
        });


        gridview_shader.setOnItemClickListener((parent, view, position, id) -> {

            if (shaderPosition == 0) {
                shaderBitmap = BitmapFactory.decodeResource(getResources(), Constants.image_ids_candy[position]);
            } else if (shaderPosition == 1) {
                shaderBitmap = BitmapFactory.decodeResource(getResources(), Constants.image_ids_hot_metal[position]);
            } else if (shaderPosition == 2) {
                shaderBitmap = BitmapFactory.decodeResource(getResources(), Constants.image_ids_text[position]);
            }

            // MIRROR tiling repeats the bitmap flipped in both directions, so it covers text
            // larger than the image.
            BitmapShader shader = new BitmapShader(shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

            etContent.clearFocus();
            // A shader on the paint overrides the text colour until it is cleared. invalidate
            // forces a redraw, since changing the paint alone does not trigger one.
            tvPreview.getPaint().setShader(shader);
            tvPreview.invalidate();

        });
    }

    protected void populateColorData() {

        gridViewColor = findViewById(R.id.gridvColor);

        gridViewColor.setAdapter(new ColorAdapter(getApplicationContext(), arrayColor));

        gridViewColor.setOnItemClickListener((parent, view, position, id) -> {

            // The grid has nine cells and eight preset codes, so position 8, the last cell, equals
            // arrayColorCode.length and opens the picker starting at green. Positions 0 to 7 apply
            // a preset directly.
            if (position == arrayColorCode.length) {

                AmbilWarnaDialog dialog = new AmbilWarnaDialog(AddTextActivity.this, Color.GREEN, true, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // The shader is cleared first; otherwise it would keep painting over the
                        // chosen colour.
                        tvPreview.getPaint().setShader(null);
                        tvPreview.setTextColor(color);
                    }

                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }
                });
                dialog.show();
            } else {
                tvPreview.getPaint().setShader(null);
                tvPreview.setTextColor(arrayColorCode[position]);
            }
        });
    }

    @Override
    public void isAdClosed(boolean isAdClosed) {
        AppPreferences.setIsAdShown(AddTextActivity.this, true);
        setFinalResult();
    }

    void setFinalResult() {
        // Blank preview text does nothing. The bitmap takes the preview's laid-out size, so the
        // view must already be measured, because createBitmap rejects a zero width or height. The
        // result is handed over through the static field before the screen closes.
        if (tvPreview.getText() != null && tvPreview.getText().toString().trim().length() > 0) {
            Bitmap textBitmap = Bitmap.createBitmap(tvPreview.getWidth(), tvPreview.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas backGroundCanvas = new Canvas(textBitmap);
            tvPreview.draw(backGroundCanvas);
            PhotoEditorActivity.bitmapText = textBitmap;
            finish();
        }
    }

    /**
     * Uses the window token of the given view; flag 0 hides the keyboard without the implicit-only
     * restriction.
     */
    void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
