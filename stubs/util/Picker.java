// Stand-in for the image picker library (not served here): asks the system for one image (ACTION_GET_CONTENT,
// image/*), copies it to a file and hands that file's path to the listener, or tells it that nothing was chosen.
package util;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import model.ImageEntry;

public class Picker {
    public enum PickMode {SINGLE_IMAGE}

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    private final ComponentActivity activity;
    private final PickListener listener;

    private Picker(Builder builder) {
        activity = (ComponentActivity) builder.activity;
        listener = builder.listener;
    }

    public void startActivity() {
        activity.getActivityResultRegistry()
                .register("picker", new ActivityResultContracts.GetContent(), this::onResult)
                .launch("image/*");
    }

    private void onResult(Uri uri) {
        File file = new File(activity.getCacheDir(), "picked_image");
        if (uri == null || !copy(uri, file)) {
            listener.onCancel();
            return;
        }
        ArrayList<ImageEntry> images = new ArrayList<>();
        images.add(new ImageEntry(file.getAbsolutePath()));
        listener.onPickedSuccessfully(images);
    }

    private boolean copy(Uri uri, File file) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final PickListener listener;

        public Builder(Activity activity, PickListener listener, int themeResId) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder setPickMode(PickMode pickMode) {
            return this;
        }

        public Picker build() {
            return new Picker(this);
        }
    }
}
