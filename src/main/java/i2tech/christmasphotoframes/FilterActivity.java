/*
 * Shows the shared photo from Constants.bitmapPhoto and offers grey, sepia and invert buttons,
 * whose colour matrices are built once in onCreate. applyFilter draws the photo through the chosen
 * matrix into a new bitmap, stores that bitmap back into Constants.bitmapPhoto and closes the
 * screen, so the next reader of that field gets the filtered picture. Without a photo, the screen
 * shows a toast and finishes before any layout is set.
 */
package i2tech.christmasphotoframes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import utils.AdMobUtilsActivity;
import utils.Constants;

// Colour filters for the picked photo; the one chosen replaces Constants.bitmapPhoto
public class FilterActivity extends AdMobUtilsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return skips setContentView and every findViewById below, so nothing touches a null
        // bitmap.
        if (Constants.bitmapPhoto == null) {
            Toast.makeText(this, R.string.strPickPhotoFirst, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_filter);
        getSupportActionBar().setTitle(R.string.strFilter);
        ((ImageView) findViewById(R.id.ivFilterPhoto)).setImageBitmap(Constants.bitmapPhoto);

        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        ColorMatrix sepia = new ColorMatrix();
        sepia.setSaturation(0);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1f, 0.9f, 0.7f, 1f);
        // Sepia first removes saturation, which gives all three channels the same grey value, then
        // scales red by 1, green by 0.9 and blue by 0.7. For example, a grey of 200 becomes 200,
        // 180, 140.
        sepia.postConcat(tint);
        // The rows are R, G, B and A, with the fifth column as an offset. Each colour becomes 255
        // minus itself and alpha is kept, so red 30 becomes 225.
        ColorMatrix invert = new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
        findViewById(R.id.btnGrey).setOnClickListener(v -> applyFilter(grey));
        findViewById(R.id.btnSepia).setOnClickListener(v -> applyFilter(sepia));
        findViewById(R.id.btnInvert).setOnClickListener(v -> applyFilter(invert));
    }

    private void applyFilter(ColorMatrix matrix) {
        Bitmap source = Constants.bitmapPhoto;
        // The output is a new ARGB_8888 bitmap of the same size. The source bitmap is left as it
        // is, and only the static reference is replaced.
        Bitmap filtered = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(source, 0, 0, paint);
        Constants.bitmapPhoto = filtered;
        finish();
    }
}
