/*
 * Lists the files in Utility.getCreationsFolder in a ViewPager, newest first, and shows the
 * empty-state text when there are none. Up and back both go through onBackPressed, which first
 * starts MainActivity when the launching intent carries KEY_IS_PHOTO_SAVED as true.
 */
package i2tech.christmasphotoframes;

import Adapter.MyCreationsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.Utility;

public class MyCreationActivity extends AdMobUtilsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        getSupportActionBar().setTitle(R.string.strMyCreations);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The saved pictures, newest first
        List<String> listImages = new ArrayList<>();
        File[] files = Utility.getCreationsFolder(this).listFiles();
        // listFiles returns null when the path is not a readable directory. The list then stays
        // empty, and the empty text is shown.
        if (files != null) {
            // Comparing b before a sorts by descending modification time: files stamped 100 and
            // 300 put the 300 one first. Long.compare avoids the overflow that subtracting longs
            // could cause.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // Every entry is added unfiltered, including any subfolder or non-image file.
                listImages.add(file.getAbsolutePath());
            }
        }
        ViewPager vpCreations = findViewById(R.id.vpCreations);
        vpCreations.setAdapter(new MyCreationsAdapter(this, listImages));
        findViewById(R.id.tvEmpty).setVisibility(listImages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routing Up through onBackPressed makes both exits follow the same saved-photo rule.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // After a save the editor's task was cleared: lead back to the start
        if (getIntent().getBooleanExtra(Constants.KEY_IS_PHOTO_SAVED, false)) {
            // A missing extra reads as false, so the back press then only finishes this screen.
            // Otherwise the start screen is launched before this screen finishes.
            startActivity(new Intent(this, MainActivity.class));
        }
        super.onBackPressed();
    }
}
