/*
 * Tests of saving and sharing from the editor and of the creations screen. speedDial fires one
 * item of the speed-dial popup through the popup's own click listener and returns the intent the
 * editor then starts. Saving is checked on the written PNG's width and on pixels where frame,
 * photo and sticker show. Sharing is checked on the send intent inside the chooser and on a
 * content URI that opens to an image. The creations screen is checked on its empty state, its
 * newest-first order and a pinch zoom.
 */
package i2tech.christmasphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    // The speed-dial's item, tapped; returns what the editor started once the picture was written
    static Intent speedDial(PhotoEditorActivity editor, int item) throws Exception {
        // Drops activities started earlier in the test, so the intent found next comes from this
        // item.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.fab_speed_dial).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly, with the item taken from the popup's own menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // A one-element array lets the lambda hand the intent back, because a lambda cannot assign
        // a local variable.
        Intent[] started = new Intent[1];
        Ui.await(() -> (started[0] = shadowOf(editor).getNextStartedActivity()) != null);
        return started[0];
    }

    static PhotoEditorActivity editorWithPhotoAndSticker() throws Exception {
        PhotoEditorActivity editor = Ui.open(PhotoEditorActivity.class, PhotoEditorTest.withFrame());
        PhotoEditorTest.pickPhoto(editor);
        // Sticker 1 ends on top at the layer's centre, which the save test reads at the picture's
        // centre.
        PhotoEditorTest.addSticker(editor, 1);
        return editor;
    }

    @Test
    public void saveWritesFramePhotoAndStickerAndShowsThemInMyCreations() throws Exception {
        PhotoEditorActivity editor = editorWithPhotoAndSticker();
        View picture = editor.findViewById(R.id.llMain);
        // Size of the picture area, read to locate the pixels checked in the saved PNG.
        int w = picture.getWidth(), h = picture.getHeight();
        Intent creations = speedDial(editor, R.id.actionSave);
        assertEquals("Photo saved to My creations", ShadowToast.getTextOfLatestToast());
        assertTrue(creations.getBooleanExtra(Constants.KEY_IS_PHOTO_SAVED, false));
        // Saving ends the editor and hands a saved flag on to the creations screen.
        assertTrue(editor.isFinishing());

        File[] saved = new File(editor.getFilesDir(), "creations").listFiles();
        // One save writes one file.
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(w, png.getWidth());
        // The three pixels pick out frame, photo and sticker: the left edge shows the frame; 60
        // below centre is past the sticker's 24-pixel half-width, so the photo shows; the centre
        // holds sticker 1.
        assertEquals(Color.rgb(0xc6, 0x28, 0x28), png.getPixel(5, h / 2));
        assertEquals(PhotoEditorTest.PHOTO, png.getPixel(w / 2, h / 2 + 60));
        assertEquals(Color.rgb(0x7b, 0x1f, 0xa2), png.getPixel(w / 2, h / 2));

        // The intent the save started is used to open the creations screen.
        MyCreationActivity myCreations = Ui.open(MyCreationActivity.class, creations);
        assertEquals(1, ((ViewPager) myCreations.findViewById(R.id.vpCreations)).getAdapter().getCount());
        assertEquals(View.GONE, myCreations.findViewById(R.id.tvEmpty).getVisibility());
        // Back from creations leads to the main screen.
        myCreations.onBackPressed();
        Ui.follow(myCreations, MainActivity.class);
    }

    @Test
    public void myCreationsShowsTheNewestFirstOrSaysThereAreNone() throws Exception {
        MyCreationActivity none = Ui.open(MyCreationActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.tvEmpty).getVisibility());

        File folder = new File(none.getFilesDir(), "creations");
        folder.mkdirs();
        // The timestamps make 2.png the newer file.
        Ui.png(new File(folder, "1.png"), Color.RED).setLastModified(1000000);
        Ui.png(new File(folder, "2.png"), Color.GREEN).setLastModified(2000000);
        ViewPager pages = Ui.open(MyCreationActivity.class).findViewById(R.id.vpCreations);
        assertEquals(2, pages.getAdapter().getCount());
        // Page 0 turns out GREEN, the newer file, so creations run newest first.
        ImageView first = pages.getChildAt(0).findViewById(R.id.ivImage);
        // Glide replaces the placeholder with the picture
        int[] shown = new int[1];
        // The check inside passes once the centre pixel differs from the placeholder's (224, 224,
        // 224), and keeps that pixel in shown for the assertion.
        Ui.await(() -> {
            Bitmap bitmap = ((BitmapDrawable) first.getDrawable()).getBitmap();
            return (shown[0] = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)) != Color.rgb(224, 224, 224);
        });
        assertEquals(Color.GREEN, shown[0]);

        // The pinch is made on the image's parent at the image's centre; the zoom shows as a scale
        // over 1.2 on the image view.
        Ui.pinch((View) first.getParent(), first.getWidth() / 2f, first.getHeight() / 2f, 180, 310);
        assertTrue(first.getScaleX() > 1.2f);
    }

    @Test
    public void shareOffersThePngThroughAContentUri() throws Exception {
        PhotoEditorActivity editor = editorWithPhotoAndSticker();
        Intent chooser = speedDial(editor, R.id.actionShare);
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, so other apps can read the file from internal storage through the
        // provider.
        assertEquals("content", uri.getScheme());
        // Opening the URI through the editor's resolver shows that the provider serves the saved
        // image.
        try (InputStream in = editor.getContentResolver().openInputStream(uri)) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }
}
