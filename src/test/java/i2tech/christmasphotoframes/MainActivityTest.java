/*
 * Checks that the app runs under its own Application class and that the launcher entry is
 * MainActivity. It then checks that the start and creations buttons open their screens, and that
 * the first row of the apps list starts a view intent for a store page rather than a screen of
 * this app.
 */
package i2tech.christmasphotoframes;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensMainWhoseButtonsAndAppListLeadOn() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof AppApplicationClass);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Ui.open(MainActivity.class, launcher);
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());

        // Both buttons are clicked on the same main screen, which stays open between the two.
        main.findViewById(R.id.btnStart).performClick();
        Ui.follow(main, FramesActivity.class);
        main.findViewById(R.id.btnMyCreations).performClick();
        Ui.follow(main, MyCreationActivity.class);

        Ui.tapRow(main.findViewById(R.id.rvApps), 0);
        Intent store = shadowOf(main).getNextStartedActivity();
        // A view intent with a market URI, handled outside this app.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=i2tech.christmasphotoframes", store.getDataString());
    }
}
