/*
 * Lets tests drive Robolectric-built activities as a user would: it starts screens, follows the
 * intent one screen started, sends synthetic taps, drags and two-finger pinches, and waits for
 * posted work. open drains the main looper after setup, and await drains it between polls, so work
 * posted by callbacks or touches has run before the test asserts. It also renders views to bitmaps
 * to check what they draw, and writes solid-colour PNG files for tests to load.
 */
package i2tech.christmasphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.InputDevice;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// What the tests do as a person would: start screens, tap, drag, and wait for the app's background work
class Ui {
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible; idle()
        // then runs what those callbacks posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    // The screen that the activity started last, opened as the system would
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The null check comes first, so a screen that started nothing fails the assertion instead
        // of throwing.
        assertTrue(next != null && next.getComponent().getClassName().equals(screen.getName()));
        // The started intent itself is reused, so any extras the first screen put in reach the new
        // one.
        return open(screen, next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        boolean isDone = false;
        // Polls at most 200 times, 25 ms apart, so about five seconds in all; the assignment
        // inside the condition keeps the last result, so if the loop ends by count, isDone is
        // still false and the assertion fails.
        for (int i = 0; i < 200 && !(isDone = done.getAsBoolean()); i++) {
            // Sleeping lets background threads progress; idle() then runs whatever they posted
            // back to the main thread.
            Thread.sleep(25);
            idle();
        }
        assertTrue(isDone);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // One midway move before the end, so a drag from (0, 0) to (100, 40) moves through (50,
        // 20) and then (100, 40).
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    // Two fingers on a line through (x, y), moving apart from one span to the other
    static void pinch(View view, float x, float y, float fromSpan, float toSpan) {
        touch(view, MotionEvent.ACTION_DOWN, x - fromSpan / 2, y);
        // The pointer index bits hold 1, so this is the second finger (id 1) going down while the
        // first stays.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        for (int step = 0; step <= 4; step++) {
            // The span grows in four equal steps: from 100 to 300 gives spans 100, 150, 200, 250
            // and 300, and step 0 is the second finger's pointer-down at the start span.
            float half = (fromSpan + (toSpan - fromSpan) * step / 4) / 2;
            view.dispatchTouchEvent(twoFingers(step == 0 ? pointerDown : MotionEvent.ACTION_MOVE, x - half, x + half, y));
        }
        // Swapping POINTER_DOWN for POINTER_UP keeps the index bits, so the second finger lifts
        // first, at the final span; the first finger then lifts alone.
        view.dispatchTouchEvent(twoFingers(pointerDown - MotionEvent.ACTION_POINTER_DOWN + MotionEvent.ACTION_POINTER_UP, x - toSpan / 2, x + toSpan / 2, y));
        touch(view, MotionEvent.ACTION_UP, x - toSpan / 2, y);
    }

    private static MotionEvent twoFingers(int action, float x0, float x1, float y) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[0].id = 0;
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = y;
        long now = SystemClock.uptimeMillis();
        // Both fingers share y; the precisions are 1 and the touchscreen source is set.
        return MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    static void tapRow(RecyclerView list, int position) {
        // This gives null for a row that is not laid out, so the row must be on screen; its x and
        // y are in the list's coordinates, which matches dispatching to the list.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        touch(list, MotionEvent.ACTION_DOWN, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
    }

    static Bitmap draw(View view) {
        // The view must be laid out with a nonzero size, since createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    // The darkest colour that the view draws: what stands on a light or clear view
    static int darkest(View view) {
        Bitmap bitmap = draw(view);
        int darkest = Color.WHITE;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Only fully opaque pixels count. Starting from white means a view with nothing
                // opaque and darker returns Color.WHITE.
                if (Color.alpha(pixel) == 255 && Color.luminance(pixel) < Color.luminance(darkest)) {
                    darkest = pixel;
                }
            }
        }
        return darkest;
    }

    static File png(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and every pixel keeps the
            // exact colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
