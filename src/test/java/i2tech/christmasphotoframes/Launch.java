/*
 * A run that asserts nothing: it finds the activity that the package's launch intent names, opens
 * it with that intent, and draws its whole window into a PNG under target for a look at the first
 * screen. Class.forName with asSubclass turns the launcher's class name into an Activity type, and
 * throws if that class is not an Activity.
 */
package i2tech.christmasphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

// The start: runs the app from its launcher entry and writes what the screen shows to target/start.png
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Bitmap bitmap = Ui.draw(Ui.open(start, launcher).getWindow().getDecorView());
        // A relative path, so the file lands under the working directory of the test run.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The start screen: " + png.getAbsolutePath());
    }
}
