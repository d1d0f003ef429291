/*
 * Shows the quotes asset in a RecyclerView with native ads mixed into the rows. listItems holds
 * both quotes and ads for the adapter, while arrayListQuotes holds only quotes and is also
 * assigned to QuotesListingActivity.arrayListQuotes, the list that QuotesDetailsActivity reads.
 * Quotes are parsed into both lists before the ads request starts, and ads are loaded
 * asynchronously and inserted into listItems only once the loader has finished, after which the
 * adapter is refreshed. A tap converts the row position back to a quote index by subtracting the
 * ads above it.
 */
package i2tech.christmasphotoframes;

import Adapter.QuotesNewAdapter;

import Bean.QuotesBean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.DividerScroll;
import utils.RecyclerItemClickListener;

public class QuotesListingNewActivity extends AdMobUtilsActivity {

    private RecyclerView rvData;
    public static ArrayList<QuotesBean> arrayListQuotes = new ArrayList<>();

    // Quotes with native ads mixed in
    List<Object> listItems = new ArrayList<>();

    /**
     * Number of native ads asked for in a single loadAds call.
     */
    public int NUMBER_OF_ADS = 2;

    private AdLoader adLoader;
    /**
     * Collects the ads that loaded successfully; failed requests add nothing.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_listing);
        getSupportActionBar().setTitle(R.string.strTitleQuotes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        // Must run before loadNativeAds, because the parse also fills listItems, and the ad
        // insertion counts and indexes into listItems.
        QuotesListingActivity.arrayListQuotes = arrayListQuotes = loadJSONFromAsset(this);
        loadNativeAds();
        populateDataInRecyclerView();
    }

    private void init() {
        rvData=findViewById(R.id.rvData);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void populateDataInRecyclerView() {
        rvData.setHasFixedSize(true);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        DividerScroll.decorate(rvData, R.drawable.listing_divider,false,false);
        QuotesNewAdapter adapter = new QuotesNewAdapter(this);
        rvData.setAdapter(adapter);
        adapter.setData(listItems);

        rvData.addOnItemTouchListener(new RecyclerItemClickListener(this, rvData, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Count the ads up to the clicked row to get the quote's own index
                int adCount = 0;
                // An ad row fails the cast to QuotesBean and adds one to adCount. With one ad at
                // row 5, a tap on row 7 finds one ad in rows 0 to 7 and sends quote index 6.
                for (int i = 0; i <= position; i++) {
                    try {
                        QuotesBean obj = (QuotesBean)listItems.get(i);
                    }catch(Exception e){
                        adCount++;
                    }
                }

                Intent intent = new Intent(QuotesListingNewActivity.this,QuotesDetailsActivity.class);
                intent.putExtra(Constants.selectedQuotePosition,(position-adCount));
                startActivity(intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    // Parsing quotes from asset
    public ArrayList<QuotesBean> loadJSONFromAsset(Activity context) {
        String json = null;
        ArrayList<QuotesBean> listObjBeans = new ArrayList<>();
        try {
            // Reads the whole asset into a buffer sized by available(), then decodes it as UTF-8.
            InputStream is = context.getAssets().open("quotes.json");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            if (json.length() > 0) {
                JSONArray arrayQuotes = new JSONArray(json);
                for (int i = 0; i < arrayQuotes.length(); i++) {
                    JSONObject obj = arrayQuotes.getJSONObject(i);
                    QuotesBean objBean = new QuotesBean();
                    // A quote object without a body key gets an empty string from optString.
                    objBean.setBody(obj.optString("body"));
                    // Each quote goes into listItems as well as the returned list, so this method
                    // fills the adapter's list as a side effect.
                    listItems.add(objBean);
                    listObjBeans.add(objBean);
                }
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            // A read failure returns null instead of a list.
            return null;
        } catch (JSONException e) {
            // A JSON error returns the quotes parsed before the bad element, which is an empty
            // list if the array itself fails to parse.
            e.printStackTrace();
        }
        return listObjBeans;
    }


    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_native_ad));
        adLoader = builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // A native ad loaded successfully, check if the ad loader has finished loading
                    // and if so, insert the ads into the list.
                    mNativeAds.add(unifiedNativeAd);

                    Log.e("loadNativeAds ==> ", ""+mNativeAds.size());
                    // Inserting only after loading stops means all loaded ads are placed together,
                    // with one adapter refresh.
                    if (!adLoader.isLoading()) {
                        insertAdsInMenuItems();
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // Failures also trigger the check, so ads that did load are still inserted
                        // when the last request fails.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    private void insertAdsInMenuItems() {

        // When no ad loaded, the list stays quotes-only.
        if (mNativeAds.size() <= 0) {
            return;
        }
        // Spacing between ads after the first one. For example, 40 quotes and 2 ads give 40 / 2 +
        // 1 = 21: the first ad goes in at row 10 and the second at row 21.
        int offset = (listItems.size() / mNativeAds.size()) + 1;
        Log.d("Ad Offset ==> ", ""+offset);
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            // When the list has 15 items or fewer, every ad is inserted at row 5, so each new ad
            // pushes the previous one down one row; with 12 quotes and 2 ads they end up at rows 5
            // and 6.
            if(listItems.size()<=15){
                listItems.add(5, ad);
            }else if (index == 0) {
                listItems.add(10, ad);
            } else {
                listItems.add(index, ad);
            }
            index = index + offset;

            Log.e("New index ==> ", ""+index);
        }
        rvData.getAdapter().notifyDataSetChanged();

    }
}
