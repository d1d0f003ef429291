package i2tech.christmasphotoframes;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppPreferences;
import utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    /**
     * Goes through the list's item-click listener with no row view, using the position as the id.
     */
    static void pick(AddTextActivity addText, int list, int position) {
        ((AdapterView<?>) addText.findViewById(list)).performItemClick(null, position, position);
    }

    static AddTextActivity typed(String text) {
        AddTextActivity addText = Ui.open(AddTextActivity.class);
        ((EditText) addText.findViewById(R.id.etContent)).setText(text);
        // Idles after typing so the checks see the preview updated.
        Ui.idle();
        return addText;
    }

    /**
     * These statics outlive a test, so quote state left by an earlier test would change the next
     * one.
     */
    @Before
    public void notFromQuotes() {
        Constants.isFromQuotes = false;
        AddTextActivity.strQuotes = "";
        PhotoEditorActivity.bitmapText = null;
    }

    @Test
    public void savedTextStandsOnTheEditorsLayer() {
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, PhotoEditorTest.withFrame()).setup();
        PhotoEditorActivity editor = controller.get();
        editor.findViewById(R.id.ibAddText).performClick();
        AddTextActivity addText = Ui.follow(editor, AddTextActivity.class);
        ((EditText) addText.findViewById(R.id.etContent)).setText("Merry");
        Ui.idle();
        addText.findViewById(R.id.ivSave).performClick();
        assertTrue(addText.isFinishing());

        // Pause and resume make the editor take up the saved text. It then clears bitmapText and
        // shows the layer.
        controller.pause().resume();
        assertNull(PhotoEditorActivity.bitmapText);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frmAddText).getVisibility());
        assertEquals(Color.rgb(0xe9, 0x1d, 0x62), Ui.darkest(PhotoEditorTest.layer(editor)));
    }

    @Test
    public void emptyTextIsRefused() {
        // Text of spaces alone counts as empty.
        AddTextActivity addText = typed("   ");
        addText.findViewById(R.id.ivSave).performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(addText.isFinishing());
    }

    @Test
    public void previewSizeFollowsTheTextsLength() {
        TextView preview = typed("Joy").findViewById(R.id.tvPreview);
        // Three letters give 30, and the 56-character line gives 20.
        assertEquals(30f, preview.getTextSize(), 0.01f);
        preview = typed("A very merry Christmas to you and yours, from all of us!").findViewById(R.id.tvPreview);
        assertEquals(20f, preview.getTextSize(), 0.01f);
    }

    @Test
    public void fontsColoursAndShadersChangeThePreview() {
        AddTextActivity addText = typed("Joy");
        TextView preview = addText.findViewById(R.id.tvPreview);
        pick(addText, R.id.lvFonts, 0);
        // The first font must replace the default typeface.
        assertTrue(preview.getTypeface() != null && preview.getTypeface() != Typeface.DEFAULT);

        // On each of the three shader tabs, the second entry sets a shader on the preview's paint.
        for (int button : new int[]{R.id.btnCandy, R.id.btnMetal, R.id.btnMore}) {
            addText.findViewById(button).performClick();
            pick(addText, R.id.gridvShader, 1);
            assertNotNull(preview.getPaint().getShader());
        }
        // A plain colour takes the shader off again.
        pick(addText, R.id.gridvColor, 3);
        assertNull(preview.getPaint().getShader());
        assertEquals(Color.parseColor("#3e50b4"), preview.getCurrentTextColor());

        // Position 8 opens a colour dialog. Confirming it applies the colour, here Color.GREEN.
        pick(addText, R.id.gridvColor, 8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        assertEquals(Color.GREEN, preview.getCurrentTextColor());
    }

    @Test
    public void fromAQuoteSaveAddsTheTextTheFirstTimeAndLater() {
        // The second pass checks that the text is still added once the ad flag was set by the
        // first.
        for (int time = 0; time < 2; time++) {
            Constants.isFromQuotes = true;
            AddTextActivity.strQuotes = "Peace on earth";
            PhotoEditorActivity.bitmapText = null;
            AddTextActivity addText = Ui.open(AddTextActivity.class);
            assertEquals("Peace on earth", ((EditText) addText.findViewById(R.id.etContent)).getText().toString());
            addText.findViewById(R.id.ivSave).performClick();
            assertTrue(addText.isFinishing());
            assertNotNull(PhotoEditorActivity.bitmapText);
            assertTrue(AppPreferences.getIsAdShown(addText));
        }
    }
}
