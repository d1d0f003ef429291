/*
 * Robolectric tests of the two frame-choosing screens. The first checks the plain list's three
 * frames and the toolbar button that switches between one and two columns and relabels itself. It
 * also checks that tapping the second row opens the editor with that frame's asset path, which
 * then shows as the frame view's background. The second checks that the list with native ads waits
 * behind a progress dialog before showing the frames, and that tapping its third row sends
 * position 2 and that frame's path on.
 */
package i2tech.christmasphotoframes;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

import utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void framesListTogglesAndOpensTheEditorWithTheFrameTapped() {
        FramesActivity frames = Ui.open(FramesActivity.class);
        RecyclerView list = frames.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 is the third frame; its name counts from 1.
        TextView name = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name);
        assertEquals("Frame - 3", name.getText().toString());

        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) list.getLayoutManager();
        ActionMenuItemView toggle = frames.findViewById(R.id.action_toggle);
        toggle.performClick();
        // One click goes from two columns to one, and the title then offers the other layout.
        assertEquals(1, layout.getSpanCount());
        assertEquals("Show as grid", toggle.getItemData().getTitle().toString());
        toggle.performClick();
        assertEquals(2, layout.getSpanCount());
        assertEquals("Show as list", toggle.getItemData().getTitle().toString());

        Ui.tapRow(list, 1);
        PhotoEditorActivity editor = Ui.follow(frames, PhotoEditorActivity.class);
        // Row 1 is the second frame, so the path ends in frame2.
        assertEquals("frames/frame2.png", editor.getIntent().getStringExtra(Constants.selectedFrameImagePath));
        assertNotNull(editor.findViewById(R.id.ivFrames).getBackground());
    }

    @Test
    public void nativeAdListShowsFramesAfterItsWaitAndOpensTheThird() {
        FramesNewActivity frames = Ui.open(FramesNewActivity.class);
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
        // Advancing the main looper's clock by two seconds runs the delayed filling of the list.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Ui.idle();
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        RecyclerView list = frames.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());

        // A plain performClick on the row's view, so this list handles clicks on the item view
        // itself.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(frames).getNextStartedActivity();
        // Position and path agree: index 2 names frame3.
        assertEquals(2, intent.getIntExtra(Constants.KEY_POSITION, -1));
        assertEquals("frames/frame3.png", intent.getStringExtra(Constants.selectedFrameImagePath));
    }
}
