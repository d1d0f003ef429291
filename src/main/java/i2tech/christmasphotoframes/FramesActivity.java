/*
 * Shows the frame images found in the background asset folder as a scrolling grid and opens the
 * photo editor with the tapped frame. onCreate sets up the action bar and recycler view, fills
 * thumbnailBeans from the asset file names, and only then attaches the adapter and click listener
 * over that list. A menu toggle switches the staggered layout between two columns and one, keeping
 * the item's icon and title in step with isListView.
 */
package i2tech.christmasphotoframes;

import Adapter.FramesAdapter;

import Bean.ThumbnailBean;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.RecyclerItemClickListener;
import utils.Utility;

public class FramesActivity extends AdMobUtilsActivity {

    /**
     * Filled by getImageFromAssets before the adapter is built; click positions index straight
     * into it.
     */
    public ArrayList<ThumbnailBean> thumbnailBeans = new ArrayList<>();

    RecyclerView.Adapter mAdapter;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    RecyclerView mRecyclerView;
    /**
     * False while in two-column grid mode; toggle flips this flag together with the span count.
     */
    private boolean isListView = false;
    /**
     * Kept from onCreateOptionsMenu so toggle can update the toggle item; toggle relies on the
     * menu having been created.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        init();

        getImageFromAssets();

        setDataToRecyclerView();

    }

    private void init() {
        getSupportActionBar().setTitle(R.string.str_title_select_frame);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
    }

    private void setDataToRecyclerView() {

        mStaggeredLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mStaggeredLayoutManager);
        // The layout is created with one span and then set to two, so the screen opens as a grid.
        // This matches isListView being false and the show-list icon set in onCreateOptionsMenu.
        mStaggeredLayoutManager.setSpanCount(2);
        mAdapter = new FramesAdapter(this, thumbnailBeans);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent in = new Intent(FramesActivity.this, PhotoEditorActivity.class);
                // The editor receives the asset path, which is the folder name, a slash and the
                // file name, under the selected-frame key.
                in.putExtra(Constants.selectedFrameImagePath, Constants.folderNameBG + "/" + thumbnailBeans.get(position).getImagePath());
                startActivity(in);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_grid, menu);
        this.menu = menu;
        MenuItem toggleItem = menu.findItem(R.id.action_toggle);
        toggleItem.setIcon(R.drawable.ic_action_list);
        toggleItem.setTitle(getString(R.string.strToggleShowList));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_toggle:
                toggle();
                return true;

            case android.R.id.home:

                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    private void getImageFromAssets() {
        try {
            List<String> listFileNames = Utility.getFileNamesFromAssets(getApplicationContext(), Constants.folderNameBG);
            // A null or empty listing, or an IOException, leaves the list empty and the grid
            // blank.
            if (listFileNames != null && listFileNames.size() > 0) {
                ThumbnailBean bean;
                for (int i = 0; i < listFileNames.size(); i++) {
                    bean = new ThumbnailBean();
                    bean.setImagePath(listFileNames.get(i));
                    // Labels are numbered from one, so the first file gets the singular label
                    // followed by " - 1".
                    bean.setDisplayName(getString(R.string.strLabelSingular) + " - " + (i + 1));
                    thumbnailBeans.add(bean);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void toggle() {
        MenuItem item = menu.findItem(R.id.action_toggle);
        // Changing the span count reflows the existing items without rebuilding the adapter. The
        // icon and title always advertise the mode that the next tap switches to.
        if (isListView) {
            mStaggeredLayoutManager.setSpanCount(2);
            item.setIcon(R.drawable.ic_action_list);
            item.setTitle(getString(R.string.strToggleShowList));
            isListView = false;
        } else {
            mStaggeredLayoutManager.setSpanCount(1);
            item.setIcon(R.drawable.ic_action_grid);
            item.setTitle(getString(R.string.strToggleShowGrid));

            isListView = true;
        }
    }
}
