/*
 * Keeps an ordered stack of drawables, each with its own matrix, and draws them in list order so
 * later ones sit on top. Index i of pictures pairs with index i of matrices, and every add and
 * remove changes both lists together. A down event picks the topmost picture under the finger into
 * touched. Later move events change only that picture's matrix, measured against the finger
 * position, spacing and angle kept from the previous event.
 */
package touchcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// The editor's layer of text and stickers: one finger moves the picture touched, two scale and turn it
public class PhotoSorterView extends View {
    /**
     * Bounds stay at the picture's own size from the origin; its placement lives only in the
     * matrix at the same index.
     */
    private final List<Drawable> pictures = new ArrayList<>();
    private final List<Matrix> matrices = new ArrayList<>();
    /**
     * Index into both lists of the picture being handled, or -1 for none; reset on every removal
     * because the indices after a removed picture shift down.
     */
    private int touched = -1;
    /**
     * Gesture state from the previous event: the one-finger position, and the two-finger spacing
     * and angle in degrees, so each move applies only the change since then.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public PhotoSorterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Adds a picture in the middle of the layer
    public void addImage(Context context, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        Matrix matrix = new Matrix();
        // Centres by translation: a 100x60 drawable in a 400x300 view lands at (150, 120); before
        // layout getWidth() is 0, giving (-50, -30).
        matrix.setTranslate((getWidth() - width) / 2f, (getHeight() - height) / 2f);
        pictures.add(drawable);
        matrices.add(matrix);
        invalidate();
    }

    // Takes off the picture last touched, or the newest when none was
    public void removeImage() {
        if (!pictures.isEmpty()) {
            int index = touched >= 0 ? touched : pictures.size() - 1;
            pictures.remove(index);
            matrices.remove(index);
            touched = -1;
            invalidate();
        }
    }

    public void removeAllImages() {
        pictures.clear();
        matrices.clear();
        touched = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pictures.size(); i++) {
            // save and restore keep one picture's matrix from adding onto the next one's.
            canvas.save();
            canvas.concat(matrices.get(i));
            pictures.get(i).draw(canvas);
            canvas.restore();
        }
    }

    private int pictureAt(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        // Walks from the end so that where pictures overlap, the topmost one under the point wins.
        for (int i = pictures.size() - 1; i >= 0; i--) {
            point[0] = x;
            point[1] = y;
            // Maps the touch back into the picture's own coordinates, where a plain rectangle test
            // against its bounds also covers scaling and rotation.
            matrices.get(i).invert(inverse);
            inverse.mapPoints(point);
            if (pictures.get(i).getBounds().contains((int) point[0], (int) point[1])) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Chosen once per gesture; fingers that land later do not change which picture
                // moves.
                touched = pictureAt(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Spacing and angle are taken when the second finger lands, so the first
                // two-finger move starts from a ratio near 1 and a turn near 0.
                lastDistance = distance(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the picture
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                // No picture under the first finger, or none at that index: the move is ignored.
                if (touched < 0 || touched >= matrices.size()) {
                    break;
                }
                Matrix matrix = matrices.get(touched);
                if (event.getPointerCount() == 1) {
                    // Moves by the change since the last event: a finger going from (100, 100) to
                    // (130, 80) adds (30, -20).
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    // Scale and turn pivot on the midpoint of the first two fingers.
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // Ratio of the new spacing to the old: fingers going from 40 to 120 apart
                    // scale by 3.
                    float scale = distance(event) / lastDistance;
                    matrix.postScale(scale, scale, midX, midY);
                    matrix.postRotate(angle(event) - lastAngle, midX, midY);
                    // Stored after applying, so the next move measures from here.
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                }
                invalidate();
                break;
        }
        // Returning false when the down event hit no picture lets the touch go to views beneath;
        // true keeps the rest of the gesture coming to this view.
        return touched >= 0;
    }

    /**
     * Uses pointers 0 and 1 only; any further finger is ignored.
     */
    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
