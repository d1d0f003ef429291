/*
 * Static helpers the screens share for images and files. Pictures come from the app's assets or,
 * for the picked photo, from a file decoded at reduced size. A finished picture is drawn from a
 * view into a bitmap, saved as a PNG in the app's private creations folder, and offered to other
 * apps. The path SaveImage returns is what shareImage turns into a content URI. One progress
 * dialog is kept in a static field for the whole app.
 */
package utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utility {
    private static final int MAX_PHOTO_SIZE = 1280;
    /**
     * Only one dialog is tracked; showing a new one dismisses the old first.
     */
    private static ProgressDialog progressDialog;

    public static List<String> getFileNamesFromAssets(Context context, String folder) throws IOException {
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list that callers
        // could not add to or remove from.
        return new ArrayList<>(Arrays.asList(context.getAssets().list(folder)));
    }

    public static Bitmap loadBitmapFromAssets(Context context, String path) throws IOException {
        try (InputStream is = context.getAssets().open(path)) {
            // BitmapFactory gives null, not an exception, when the stream is not a decodable
            // image.
            return BitmapFactory.decodeStream(is);
        }
    }

    public static Drawable getAssetImage(Context context, String path) throws IOException {
        try (InputStream is = context.getAssets().open(path)) {
            return Drawable.createFromResourceStream(context.getResources(), null, is, path);
        }
    }

    public static Drawable loadDrawableFromAssets(Context context, String path) {
        try {
            // Turns an unreadable asset into null, so callers must check for it.
            return getAssetImage(context, path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // The picked photo, scaled down by powers of two until it fits MAX_PHOTO_SIZE
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // For a 4000x3000 photo, 4000 and then 2000 are over the limit, so scale stops at 4 and
        // the decode is about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / scale > MAX_PHOTO_SIZE) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }

    public static void showProgressDialog(Context context, String message) {
        // Dismissing first keeps an older dialog from staying on screen with nothing left to close
        // it.
        dismissProgressDialog();
        // Indeterminate and not cancelable, so it stays until dismissProgressDialog is called.
        progressDialog = ProgressDialog.show(context, null, message, true, false);
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the field does not keep an old dialog.
        progressDialog = null;
    }

    public static Bitmap viewToBitmap(View view) {
        // The view must be laid out, since createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File getCreationsFolder(Context context) {
        // Internal storage, so these files can reach other apps only through the FileProvider used
        // below.
        return new File(context.getFilesDir(), Constants.folderCreations);
    }

    // Writes the PNG into the creations folder; its path, or "" when it could not be written
    public static String SaveImage(Context context, Bitmap bitmap, String name) {
        File folder = getCreationsFolder(context);
        File file = new File(folder, name);
        // Creates the folder on first save; an existing folder is left as it is.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void shareImage(Context context, String path) {
        // The authority is the package name plus .provider, which has to match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the app that receives the intent read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
