// Stand-in for the collage-view library (not served here): one finger moves the view it is set on,
// two scale and turn it.
package collageview;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // In the parent's coordinates, which the view's own moves do not change
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP) {
            int index = action == MotionEvent.ACTION_POINTER_UP && e.getActionIndex() == 0 ? 1 : 0;
            lastX = e.getX(index);
            lastY = e.getY(index);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            lastSpan = span(e);
            lastAngle = angle(e);
        } else if (action == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1) {
            view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
            view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
            lastX = e.getX();
            lastY = e.getY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float scale = span(e) / lastSpan;
            view.setScaleX(view.getScaleX() * scale);
            view.setScaleY(view.getScaleY() * scale);
            view.setRotation(view.getRotation() + angle(e) - lastAngle);
            lastSpan = span(e);
            lastAngle = angle(e);
        }
        e.recycle();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
