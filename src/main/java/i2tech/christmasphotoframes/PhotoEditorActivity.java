/*
 * Shows the chosen photo behind a frame image loaded from assets, lets the user swap the photo,
 * layer text bitmaps and stickers on a PhotoSorterView overlay, and save or share the composed
 * layout. Other screens hand data back through static fields: the bitmapText field here,
 * Constants.bitmapPhoto and AddTextActivity.strQuotes, which onResume reads and clears. Two touch
 * modes alternate: with no overlay items the photo gets a MultiTouchListener and the overlay frame
 * is hidden, and once an item is added the photo's listener is removed and the frame is shown.
 * Save and share first set actionPerform and show an interstitial, and the work runs in
 * saveImageAsyncTask only after isAdClosed fires.
 */
package i2tech.christmasphotoframes;

import Adapter.StickerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import collageview.CollageView;
import collageview.MultiTouchListener;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.ImageEntry;

import touchcode.PhotoSorterView;

import util.Picker;

import utils.AdMobUtilsActivity;
import utils.AppPreferences;
import utils.Constants;
import utils.Utility;

public class PhotoEditorActivity extends AdMobUtilsActivity implements View.OnClickListener, Picker.PickListener, AdMobUtilsActivity.InterstitialAdClosedListener {

    private CollageView ivPhoto;
    private ImageView ivHintClose, ivHint, ivFrames;
    private LinearLayout llMain;
    /**
     * Text rendered by another screen; onResume adds it to the overlay once and then sets it back
     * to null.
     */
    public static Bitmap bitmapText;

    private FrameLayout frmText;
    private PhotoSorterView photoSorter;
    /**
     * Menu id of the pending save or share, recorded before the interstitial is shown; it stays 0
     * until the user picks one, and then isAdClosed does nothing.
     */
    private int actionPerform = 0;
    /**
     * Read from the launching intent but not used again in this class.
     */
    private int positionSelectedFrame = 0;

    /**
     * Kept as a field because the sticker grid's click lambda looks up the file name by the tapped
     * position after the dialog has been built.
     */
    List<String> arrayStickers = null;

    @Override
    protected void onResume() {
        super.onResume();

        // Nulling bitmapText after the add means a later resume without new text does not add the
        // same bitmap again.
        if (bitmapText != null) {
            Drawable dr = new BitmapDrawable(getResources(), bitmapText);
            photoSorter.addImage(getApplicationContext(), dr);

            // Switches to overlay mode: the photo stops taking pan and zoom gestures so that
            // touches go to the overlay frame and its items.
            ivPhoto.setOnTouchListener(null);
            frmText.setVisibility(View.VISIBLE);
            frmText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            bitmapText = null;
        }
        // Reapplied on every resume so that any change made to the shared photo while another
        // screen was open is shown.
        ivPhoto.setImageBitmap(Constants.bitmapPhoto);
        AddTextActivity.strQuotes = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editor);

        getSupportActionBar().hide();
        setInterstitialAdClosedListener(this);

        init();

        floatingButtonEvents();

        String strFramePath = getIntent().getStringExtra(Constants.selectedFrameImagePath);
        positionSelectedFrame = getIntent().getIntExtra(Constants.KEY_POSITION, 0);
        try {
            // View.setBackground exists only from Jelly Bean, so older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                ivFrames.setBackground(Utility.getAssetImage(this, strFramePath));
            else
                ivFrames.setBackgroundDrawable(Utility.getAssetImage(this, strFramePath));
        } catch (Exception ex) {
            // Any failure to load the frame asset leaves the frame view blank and shows only this
            // toast.
            Toast.makeText(this, "Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        loadInterstitialAd(this);

        llMain = findViewById(R.id.llMain);
        ivPhoto = findViewById(R.id.ivPhoto);
        ivFrames = findViewById(R.id.ivFrames);
        ivHint = findViewById(R.id.ivHint);

        ivHintClose = findViewById(R.id.ivHintClose);
        ivHintClose.setOnClickListener(this);
        findViewById(R.id.ibGallery).setOnClickListener(this);
        findViewById(R.id.ibFrames).setOnClickListener(this);
        findViewById(R.id.ibAddText).setOnClickListener(this);
        findViewById(R.id.ibQuotes).setOnClickListener(this);
        findViewById(R.id.ibAddsticker).setOnClickListener(this);
        findViewById(R.id.ibRemoveText).setOnClickListener(this);
        findViewById(R.id.ibRemoveTextAll).setOnClickListener(this);
        findViewById(R.id.ibFilter).setOnClickListener(this);

        ivPhoto.setOnTouchListener(new MultiTouchListener());

        frmText = findViewById(R.id.frmAddText);
        frmText.setOnTouchListener(null);
        // A new overlay is created and placed as the only child of frmText; photoSorter must exist
        // before onResume, which can add text to it.
        photoSorter = new PhotoSorterView(this, null);
        frmText.removeAllViews();
        frmText.addView(photoSorter);
        // The hint stays hidden unless the stored preference says it has not yet been dismissed.
        if (AppPreferences.getHintMain(this)) {
            ivHint.setVisibility(View.VISIBLE);
            ivHintClose.setVisibility(View.VISIBLE);
        }
        // Replaces the listener set a few lines above, so a tap on the close icon runs this lambda
        // rather than onClick.
        ivHintClose.setOnClickListener(v -> {
            ivHint.setVisibility(View.GONE);
            ivHintClose.setVisibility(View.GONE);
            AppPreferences.setHintMain(this, false);
        });
    }

    @Override
    public void onClick(View v) {
        // Called before the switch, so tapping any editor button also dismisses the first-run
        // hint.
        hideHintLayout();
        switch (v.getId()) {
            case R.id.ivHintClose:
                hideHintLayout();
                break;

            case R.id.ibFrames:
                startActivity(new Intent(this, FramesNewActivity.class));
                break;

            case R.id.ibGallery:
                PickImage();
                break;

            case R.id.ibFilter:
                startActivity(new Intent(this, FilterActivity.class));
                break;

            case R.id.ibAddText:
                startActivity(new Intent(this, AddTextActivity.class));
                break;

            case R.id.ibQuotes:
                startActivity(new Intent(this, QuotesListingActivity.class));
                break;

            case R.id.ibAddsticker:
                openDialogStickers();
                break;

            case R.id.ibRemoveText:
                // Hides the soft keyboard before removing an overlay item.
                hideKeyboard(v);
                photoSorter.removeImage();
                break;

            // Clears every overlay item and the pending text, then returns to photo mode: the
            // photo regains its gesture listener and the hidden frame's listener consumes every
            // touch it gets.
            case R.id.ibRemoveTextAll:
                photoSorter.removeAllImages();
                AddTextActivity.strQuotes = "";
                bitmapText = null;
                ivPhoto.setOnTouchListener(new MultiTouchListener());
                frmText.setVisibility(View.INVISIBLE);
                frmText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }

    public void PickImage() {
        // Picker is set to single-image mode, so only one entry is expected to come back.
        Picker picker = new Picker.Builder(this, this, R.style.ThemeNoActionbar)
                .setPickMode(Picker.PickMode.SINGLE_IMAGE)
                .build();
        picker.startActivity();
    }

    //Check Picked Images
    @Override
    public void onPickedSuccessfully(ArrayList<ImageEntry> list) {
        Log.d("", "Picked images  " + list.toString());
        // An empty result leaves the current photo and overlay items unchanged.
        if (list.size() > 0) {
            // A new photo starts from a clean overlay, following the same reset steps as the
            // remove-all button.
            photoSorter.removeAllImages();
            AddTextActivity.strQuotes = "";
            bitmapText = null;
            ivPhoto.setOnTouchListener(new MultiTouchListener());
            frmText.setVisibility(View.INVISIBLE);
            frmText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // Only the first picked entry is used; the decoded bitmap is stored in the shared
            // Constants field so that onResume and other screens see the same photo.
            Constants.bitmapPhoto = Utility.decodeFile(list.get(0).path);
            ivPhoto.setImageBitmap(null);
            ivPhoto.setImageBitmap(Constants.bitmapPhoto);
        }
    }

    private void openDialogStickers() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_stickers);

        GridView gridvStickers = dialog.findViewById(R.id.gridvStickers);
        Button btnClose = dialog.findViewById(R.id.btnClose);

        try {
            arrayStickers = Utility.getFileNamesFromAssets(getApplicationContext(),Constants.folderStickers);
            // If the asset folder cannot be listed, the IOException is only logged and the grid is
            // shown with no adapter, so there is nothing to tap.
            if (arrayStickers.size() > 0) {
                gridvStickers.setAdapter(new StickerAdapter(this, arrayStickers));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        btnClose.setOnClickListener(view -> dialog.dismiss());

        gridvStickers.setOnItemClickListener((adapterView, view, i, l) -> {
            {
                // The asset path is built as folder name, slash, then the file name at the tapped
                // grid position.
                Drawable dr = Utility.loadDrawableFromAssets(this,
                        Constants.folderStickers+"/"+arrayStickers.get(i));
                photoSorter.addImage(getApplicationContext(), dr);
                dialog.dismiss();

                // After a sticker is added, the same switch to overlay mode is made as when text
                // arrives in onResume.
                ivPhoto.setOnTouchListener(null);
                frmText.setVisibility(View.VISIBLE);
                frmText.setOnTouchListener((view1, motionEvent) -> false);
            }
        });


        dialog.show();
    }

    void hideHintLayout() {
        // Only a hint that is actually on screen is hidden and saved as dismissed, so repeated
        // calls do not rewrite the preference.
        if (ivHint.isShown()) {
            ivHint.setVisibility(View.GONE);
            ivHintClose.setVisibility(View.GONE);
            AppPreferences.setHintMain(this, false);
        }
    }

    private void floatingButtonEvents() {
        FabSpeedDial fabSpeedDial = findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.actionSave:
                        // Only the chosen action is stored here; the save or share itself starts
                        // in isAdClosed once the interstitial has closed.
                        actionPerform = R.id.actionSave;
                        showInterstitialAd();
                        break;
                    case R.id.actionShare:
                        actionPerform = R.id.actionShare;
                        showInterstitialAd();
                        break;

                }
                return false;
            }
        });
    }

    @Override
    public void onCancel() {
    }


    @Override
    public void isAdClosed(boolean isClosed) {
        // The boolean argument is not read; the recorded menu id alone chooses between a save
        // (true) and a share (false) task.
        switch (actionPerform) {
            case R.id.actionSave:
                new saveImageAsyncTask(true).execute();
                break;
            case R.id.actionShare:
                new saveImageAsyncTask(false).execute();
                break;
        }
    }



    /**
     * Renders the whole llMain layout, photo, frame and overlay, into one bitmap, writes it off
     * the UI thread and then either opens the saved photos screen or shares the file.
     */
    private class saveImageAsyncTask extends AsyncTask<Void, Void, Void> {
        boolean isSave;
        /**
         * Starts empty, so a save that never sets a path is reported as an error in onPostExecute.
         */
        String strSavedImagePath = "";

        saveImageAsyncTask(boolean isSave) {
            this.isSave = isSave;
            // The progress dialog opens as soon as the task is constructed, which is on the UI
            // thread in isAdClosed, and onPostExecute closes it.
            Utility.showProgressDialog(PhotoEditorActivity.this, getString(R.string.strPleaseWait));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Bitmap bmOverlay = Utility.viewToBitmap(llMain);
            // The file name is the current time in milliseconds followed by .png, so each save
            // gets a new name.
            strSavedImagePath = Utility.SaveImage(PhotoEditorActivity.this, bmOverlay, System.currentTimeMillis() + ".png");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Utility.dismissProgressDialog();
            // A null or empty path from SaveImage means the write failed, and only the error toast
            // is shown.
            if (strSavedImagePath != null && strSavedImagePath.length() > 0) {
                if (isSave) {
                    Toast.makeText(PhotoEditorActivity.this, R.string.str_alert_photo_saved, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(PhotoEditorActivity.this, MyCreationActivity.class);
                    intent.putExtra(Constants.KEY_IS_PHOTO_SAVED, true);
                    // The saved photos screen opens in a new task with the old task cleared, so
                    // back does not return to this editor.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Utility.shareImage(PhotoEditorActivity.this, strSavedImagePath);
                }
            } else Toast.makeText(PhotoEditorActivity.this, "Error! Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    void hideKeyboard(View viewToHide) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(viewToHide.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // Back returns to MainActivity in a cleared task instead of to whatever screen opened this
        // editor.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
