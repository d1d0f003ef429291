/*
 * Shows the background frames in a single-column list with native ads mixed in, and opens the
 * photo editor for the tapped frame. onCreate reads the frame names into two lists:
 * listThumbnailItems, which the adapter shows and which later gains ad objects, and the static
 * arrListThumbnails, which holds frames only. It then shows a progress dialog, requests native
 * ads, and after a fixed two-second delay builds the list and closes the dialog. Ads are spliced
 * into listThumbnailItems once the loader finishes, which may happen before or after the list
 * exists. A click maps its list position back to a frame index by discounting the ads before it.
 */
package i2tech.christmasphotoframes;

import Adapter.FramesNewAdapter;

import Bean.ThumbnailBean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.Utility;

public class FramesNewActivity extends AdMobUtilsActivity {

    /**
     * Holds frames only, without ads; the click handler indexes into it after removing ad slots
     * from the position.
     */
    public static ArrayList<ThumbnailBean> arrListThumbnails = new ArrayList<>();
    RecyclerView mRecyclerView;

    /**
     * Holds ThumbnailBean and UnifiedNativeAd objects mixed together, in display order.
     */
    List<Object> listThumbnailItems = new ArrayList<>();

    FramesNewAdapter adapter;
    /**
     * Number of native ads requested in the single loadAds call.
     */
    public int NUMBER_OF_ADS = 2;

    private AdLoader adLoader;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);

        init();

        getImageFromAssets();

        Utility.showProgressDialog(FramesNewActivity.this, getString(R.string.strLoading));

        loadNativeAds();

        // The list is built after a fixed 2000 ms wait whether or not the ads have arrived; ads
        // that arrive later are handled in insertAdsInMenuItems.
        new Handler().postDelayed(() -> {
            setRecyclerViewDataView();
            Utility.dismissProgressDialog();
        }, 2000);
    }

    private void init() {
        getSupportActionBar().setTitle(R.string.str_title_select_frame);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    void setRecyclerViewDataView() {

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);

        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mStaggeredLayoutManager);

        adapter = new FramesNewAdapter(FramesNewActivity.this, listThumbnailItems, position -> {
            // Count the ads up to the clicked position to map it back to a frame index
            ThumbnailBean bean;
            int adPos = 0;
            // Each item at or before the clicked position that fails the cast is an ad. For
            // example, with an ad at index 5, tapping position 7 counts one ad, so newPosition is
            // 6, the seventh frame.
            for (int i = 0; i <= position; i++) {
                try {
                    bean = (ThumbnailBean) listThumbnailItems.get(i);
                } catch (Exception e) {
                    adPos = adPos + 1;
                }
            }

            int newPosition = position - adPos;
            bean = arrListThumbnails.get(newPosition);
            Intent intent = new Intent(FramesNewActivity.this, PhotoEditorActivity.class);
            // Both the frame index and its asset path go to the editor.
            intent.putExtra(Constants.KEY_POSITION, newPosition);
            intent.putExtra(Constants.selectedFrameImagePath, bean.getImagePath());
            startActivity(intent);
        });

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so no toggle is shown; only the up button is
        // handled.
        return true;
    }

    private void getImageFromAssets() {
        try {
            List<String> listFileNames = Utility.getFileNamesFromAssets(getApplicationContext(), Constants.folderNameBG);
            if (listFileNames != null && listFileNames.size() > 0) {
                ThumbnailBean bean;
                for (int i = 0; i < listFileNames.size(); i++) {
                    bean = new ThumbnailBean();
                    bean.setName(listFileNames.get(i));
                    // The stored path already includes the asset folder, so the click handler
                    // passes it on unchanged.
                    bean.setImagePath(Constants.folderNameBG + "/" + bean.getName());
                    bean.setDisplayName(getString(R.string.strLabelSingular) + " - " + (i + 1));
                    listThumbnailItems.add(bean);
                    arrListThumbnails.add(bean);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(FramesNewActivity.this, getString(R.string.admob_native_ad));
        adLoader = builder.forUnifiedNativeAd(unifiedNativeAd -> {
            // A native ad loaded successfully, check if the ad loader has finished loading
            // and if so, insert the ads into the list.
            mNativeAds.add(unifiedNativeAd);
            Log.e("loadNativeAds ==> ", "" + mNativeAds.size());
            // Insertion waits until the loader reports it is no longer loading, that is, after its
            // final response.
            if (!adLoader.isLoading()) {
                insertAdsInMenuItems();
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A native ad failed to load, check if the ad loader has finished loading
                // and if so, insert the ads into the list.
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another.");
                // A failure that is the last response still triggers insertion, so the ads that
                // did load are placed.
                if (!adLoader.isLoading()) {
                    insertAdsInMenuItems();
                }
            }
        }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    private void insertAdsInMenuItems() {

        // If no ad loaded, the list keeps only frames.
        if (mNativeAds.size() <= 0) {
            return;
        }

        // Loop through the ads and insert them into the item list.
        int items_offset = listThumbnailItems.size() / mNativeAds.size();
        // The step is frames per ad plus one: 20 items and 2 ads give 20 / 2 + 1 = 11.
        items_offset = items_offset + 1;

        Log.d("Ad Offset ==> ", "" + items_offset);
        int offset = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            // The size check sees the list as it grows. With 15 items or fewer, every ad goes in
            // at index 5, pushing earlier ads down. With more, the first ad goes at 5 and later
            // ones at 11, 22 and so on, so 20 frames get ads at indexes 5 and 11.
            if (listThumbnailItems.size() <= 15) {
                listThumbnailItems.add(5, ad);
            } else {
                if (offset == 0) {
                    listThumbnailItems.add(5, ad);
                } else {
                    listThumbnailItems.add(offset, ad);
                }
            }

            offset = offset + items_offset;
            Log.e("New index ==> ", "" + offset);
        }
        // The list is shown after a delay; once it is, it must learn of the ads
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
