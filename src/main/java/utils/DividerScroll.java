/*
 * Adds a drawable divider to a vertical RecyclerView through decorate, the only way to build one.
 * getItemOffsets reserves the drawable's intrinsic height above rows, and below the last row when
 * showLast is set. onDraw paints the drawable into exactly those gaps. Both methods decide through
 * above and below, so the reserved space and the drawing always agree, and dividers span the
 * list's width inside its left and right padding.
 */
package utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

// A divider of a drawable between the rows of a vertical list, and above the first or below the last when asked
public class DividerScroll extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirst;
    private final boolean showLast;

    private DividerScroll(Drawable divider, boolean showFirst, boolean showLast) {
        this.divider = divider;
        this.showFirst = showFirst;
        this.showLast = showLast;
    }

    public static void decorate(RecyclerView recyclerView, int drawable, boolean showFirst, boolean showLast) {
        recyclerView.addItemDecoration(new DividerScroll(ContextCompat.getDrawable(recyclerView.getContext(), drawable), showFirst, showLast));
    }

    /**
     * Every row after the first gets a divider above; the first gets one only with showFirst. With
     * 3 rows and showFirst false, rows 1 and 2 get dividers, so nothing sits over the top of the
     * list.
     */
    private boolean above(int position) {
        // A view being removed has position NO_POSITION (-1), which fails position > 0, so it gets
        // a top divider only when showFirst is set.
        return position > 0 || showFirst;
    }

    private boolean below(int position, RecyclerView.State state) {
        // This uses the item count of the current layout pass. With 5 items, only position 4 gets
        // space below, and only if showLast is set.
        return showLast && position == state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = above(position) ? divider.getIntrinsicHeight() : 0;
        outRect.bottom = below(position, state) ? divider.getIntrinsicHeight() : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (above(position)) {
                // The bounds run from the child's layout top minus the divider height up to that
                // top, which is the gap getItemOffsets reserved.
                divider.setBounds(parent.getPaddingLeft(), child.getTop() - height, parent.getWidth() - parent.getPaddingRight(), child.getTop());
                divider.draw(c);
            }
            if (below(position, state)) {
                // Mirrors the top case: the divider fills the height reserved under the last row.
                divider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height);
                divider.draw(c);
            }
        }
    }
}
