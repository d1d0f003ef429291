/*
 * Start screen with two buttons, one opening FramesActivity and one opening MyCreationActivity,
 * and a vertical list of apps from AppThumbnailAdapter. Tapping a row opens a market: store page
 * for the package at the same index in Constants.arrAppPackageName, so the adapter's rows must
 * line up one to one with that array.
 */
package i2tech.christmasphotoframes;

import Adapter.AppThumbnailAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.RecyclerItemClickListener;

public class MainActivity extends AdMobUtilsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btnStart).setOnClickListener(v -> startActivity(new Intent(this, FramesActivity.class)));
        findViewById(R.id.btnMyCreations).setOnClickListener(v -> startActivity(new Intent(this, MyCreationActivity.class)));

        RecyclerView rvApps = findViewById(R.id.rvApps);
        rvApps.setLayoutManager(new LinearLayoutManager(this));
        rvApps.setAdapter(new AppThumbnailAdapter());
        rvApps.addOnItemTouchListener(new RecyclerItemClickListener(this, rvApps, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Constants.arrAppPackageName[position])));
            }

            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
