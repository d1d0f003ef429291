/*
 * Robolectric tests of the photo editor. Shared helpers open it with the first frame, answer the
 * gallery request with a generated single-colour photo, and pick a sticker from the dialog. The
 * layer helpers check the text and sticker layer by drawing it and reading pixels. The tests
 * follow the photo from pick to a drag, the hint's closed state across screens, and how stickers
 * stack, move, scale and come off. They also check a filter returning to the editor and the filter
 * screen closing when no photo was picked.
 */
package i2tech.christmasphotoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * Solid colour of the test photo; the filter test expects it inverted.
     */
    static final int PHOTO = Color.rgb(10, 120, 200);

    static Intent withFrame() {
        return new Intent().putExtra(Constants.selectedFrameImagePath, "frames/frame1.png");
    }

    // Gallery, then the system hands back an image of the photo's colour
    static void pickPhoto(PhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.ibGallery).performClick();
        // The gallery button starts an activity for a result, which the test answers itself below.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File photo = Ui.png(new File(editor.getCacheDir(), "photo.png"), PHOTO);
        // The result carries a file URI to photo.png in the editor's cache folder.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static void addSticker(PhotoEditorActivity editor, int position) {
        editor.findViewById(R.id.ibAddsticker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView stickers = dialog.findViewById(R.id.gridvStickers);
        // Two stickers in the grid; after the pick the dialog has closed.
        assertEquals(2, stickers.getAdapter().getCount());
        // performItemClick with a null view works on the position alone.
        stickers.performItemClick(null, position, position);
        assertTrue(!dialog.isShowing());
    }

    // The text and sticker layer
    static View layer(PhotoEditorActivity editor) {
        return ((ViewGroup) editor.findViewById(R.id.frmAddText)).getChildAt(0);
    }

    static int layerPixel(PhotoEditorActivity editor, int x, int y) {
        return Ui.draw(layer(editor)).getPixel(x, y);
    }

    @Before
    public void noPhoto() {
        // Constants.bitmapPhoto is static and outlives an activity, so it is cleared before each
        // test to keep one test's photo out of the next.
        Constants.bitmapPhoto = null;
    }

    @Test
    public void pickedPhotoShowsUnderTheFrameAndMovesWithADrag() throws Exception {
        PhotoEditorActivity editor = Ui.open(PhotoEditorActivity.class, withFrame());
        pickPhoto(editor);
        ImageView photo = editor.findViewById(R.id.ivPhoto);
        assertSame(Constants.bitmapPhoto, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        // (50, 50) lies inside the photo, whose pixels are all PHOTO.
        assertEquals(PHOTO, Constants.bitmapPhoto.getPixel(50, 50));

        // A finger on the editor moves the photo it touches
        Ui.drag((View) photo.getParent(), 100, 100, 130, 80);
        // 30 and -20 are the differences between the two points passed, 130 - 100 and 80 - 100,
        // checked within half a pixel.
        assertEquals(30f, photo.getTranslationX(), 0.5f);
        assertEquals(-20f, photo.getTranslationY(), 0.5f);
    }

    @Test
    public void hintOnceClosedStaysClosed() {
        PhotoEditorActivity editor = Ui.open(PhotoEditorActivity.class, withFrame());
        // With nothing stored, the hint is visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ivHint).getVisibility());
        editor.findViewById(R.id.ivHintClose).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.ivHint).getVisibility());

        // A second editor opens with the hint closed, so the choice was stored beyond the first
        // activity.
        PhotoEditorActivity again = Ui.open(PhotoEditorActivity.class, withFrame());
        assertEquals(View.GONE, again.findViewById(R.id.ivHint).getVisibility());
    }

    @Test
    public void stickersStandOnTheLayerMoveAndComeOff() {
        PhotoEditorActivity editor = Ui.open(PhotoEditorActivity.class, withFrame());
        View layer = layer(editor);
        // Centre of the layer; the pixel checks below read stickers there.
        int x = layer.getWidth() / 2, y = layer.getHeight() / 2;
        addSticker(editor, 0);
        addSticker(editor, 1);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frmAddText).getVisibility());
        // Both stickers sit at the centre and sticker 1, added last, is on top, so its colour
        // shows.
        assertEquals(Color.rgb(0x7b, 0x1f, 0xa2), layerPixel(editor, x, y));

        // The newest goes when none was touched; then the one touched, wherever it was moved
        editor.findViewById(R.id.ibRemoveText).performClick();
        // With nothing touched the newest sticker went, uncovering sticker 0.
        assertEquals(Color.rgb(0xfd, 0xd8, 0x35), layerPixel(editor, x, y));
        addSticker(editor, 1);
        Ui.drag(layer, x, y, x + 60, y);
        // After the 60-pixel move, x + 60 shows sticker 1 and x shows sticker 0 again.
        assertEquals(Color.rgb(0x7b, 0x1f, 0xa2), layerPixel(editor, x + 60, y));
        assertEquals(Color.rgb(0xfd, 0xd8, 0x35), layerPixel(editor, x, y));
        editor.findViewById(R.id.ibRemoveText).performClick();
        // x + 60 is now clear, so the moved sticker came off and sticker 0 stays at x.
        assertEquals(Color.TRANSPARENT, layerPixel(editor, x + 60, y));

        // Two fingers scale the sticker touched: 48 pixels wide, three times that
        assertEquals(Color.TRANSPARENT, layerPixel(editor, x + 50, y));
        // Before the pinch, x + 50 is 50 from the centre, beyond the 24-pixel half-width;
        // threefold, the half-width is 72 and covers it.
        Ui.pinch(layer, x, y, 40, 120);
        assertEquals(Color.rgb(0xfd, 0xd8, 0x35), layerPixel(editor, x + 50, y));

        // Remove-all clears the stickers and hides the layer's container again.
        editor.findViewById(R.id.ibRemoveTextAll).performClick();
        assertEquals(Color.TRANSPARENT, layerPixel(editor, x, y));
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.frmAddText).getVisibility());
    }

    @Test
    public void filterChosenShowsOnTheEditorsPhoto() throws Exception {
        // A controller rather than a plain open, so the test can pause and resume the editor as
        // when coming back from the filter screen.
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, withFrame()).setup();
        PhotoEditorActivity editor = controller.get();
        pickPhoto(editor);
        editor.findViewById(R.id.ibFilter).performClick();
        FilterActivity filter = Ui.follow(editor, FilterActivity.class);
        filter.findViewById(R.id.btnInvert).performClick();
        // The filter screen closes itself after the button.
        assertTrue(filter.isFinishing());

        // The editor is paused and resumed as on return; the pixel then holds PHOTO inverted: 255
        // - 10 = 245, 255 - 120 = 135, 255 - 200 = 55.
        controller.pause().resume();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivPhoto)).getDrawable()).getBitmap();
        assertEquals(Color.rgb(245, 135, 55), shown.getPixel(50, 50));
    }

    @Test
    public void filterWithNoPhotoSaysSoAndCloses() {
        // Opened with bitmapPhoto null, as set before each test.
        FilterActivity filter = Ui.open(FilterActivity.class);
        assertTrue(filter.isFinishing());
        assertEquals("Pick a photo first", ShadowToast.getTextOfLatestToast());
    }
}
