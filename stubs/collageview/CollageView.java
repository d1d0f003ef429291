// Stand-in for the collage-view library (not served here): the ImageView that holds the editor's photo.
package collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CollageView extends ImageView {
    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
