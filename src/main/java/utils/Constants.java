/*
 * Static values shared across the app: asset folder names and an asset URL format, intent extra
 * keys, mutable global state for the current photo and a quotes flag, parallel arrays describing
 * listed apps, and groups of drawable ids.
 */
package utils;

import android.graphics.Bitmap;

import i2tech.christmasphotoframes.BuildConfig;
import i2tech.christmasphotoframes.R;

public class Constants {
    public static final String folderNameBG = "frames";
    public static final String folderStickers = "stickers";
    public static final String folderFonts = "fonts";
    public static final String folderCreations = "creations";
    public static final String stickersPath = "file:///android_asset/%s/%s";

    public static final String selectedFrameImagePath = "selectedFrameImagePath";
    public static final String KEY_POSITION = "position";
    public static final String KEY_IS_PHOTO_SAVED = "isPhotoSaved";
    public static final String selectedQuotePosition = "selectedQuotePosition";

    /**
     * The one shared photo that FilterActivity reads and replaces. It lives as long as the
     * process, and null means no photo, which FilterActivity refuses.
     */
    public static Bitmap bitmapPhoto;
    public static boolean isFromQuotes = false;

    /**
     * These three arrays are parallel, with one index per app. MainActivity indexes the package
     * array by list position, so all three must keep the same length as the list's rows.
     */
    public static final String[] arrAppName = {"Christmas Photo Frames"};
    public static final int[] arrAppThumb = {R.drawable.placeholder};
    public static final String[] arrAppPackageName = {BuildConfig.APPLICATION_ID};

    public static final int[] image_ids_candy = {R.drawable.shader_candy1, R.drawable.shader_candy2};
    public static final int[] image_ids_hot_metal = {R.drawable.shader_metal1, R.drawable.shader_metal2};
    public static final int[] image_ids_text = {R.drawable.shader_text1, R.drawable.shader_text2};
}
