// Stand-in for the fab-speed-dial library (not served here): told which item of the speed-dial's menu was tapped.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

public class SimpleMenuListenerAdapter {
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
