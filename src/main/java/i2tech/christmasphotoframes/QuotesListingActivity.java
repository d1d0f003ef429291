/*
 * Parses the quotes asset into a public static list and shows it in a RecyclerView with a divider
 * under each row. Tapping a row opens QuotesDetailsActivity with the row position, which that
 * screen uses as an index into the same static list, and this screen then finishes. A banner ad is
 * paused, resumed and destroyed along with the activity.
 */
package i2tech.christmasphotoframes;

import Adapter.QuotesAdapter;

import Bean.QuotesBean;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.DividerScroll;
import utils.Parser;
import utils.RecyclerItemClickListener;

public class QuotesListingActivity extends AdMobUtilsActivity {


    private RecyclerView rvData;
    /**
     * Shared with QuotesDetailsActivity, which reads quotes from it by index, so its order must
     * match the rows shown here.
     */
    public static ArrayList<QuotesBean> arrayListQuotes = new ArrayList<>();
    AdView adViewBanner;

    @Override public void onPause() {
        if (adViewBanner != null) {
            adViewBanner.pause();
        }
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        if (adViewBanner != null) {
            adViewBanner.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (adViewBanner != null) {
            adViewBanner.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotes_listing);
        init();
        // Replaced with a fresh parse on each create, so this list and the details screen see the
        // same order.
        arrayListQuotes = Parser.loadJSONFromAsset(this);
        populateDataInRecyclerView();
    }

    private void init() {
        getSupportActionBar().setTitle(R.string.strTitleQuotes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adViewBanner = loadBanner(findViewById(R.id.ad_view_container));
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

        QuotesAdapter adapter = new QuotesAdapter(this);
        rvData.setAdapter(adapter);
        // The list has just been parsed and contains only quotes, so a row position equals a quote
        // index and is passed on unchanged.
        adapter.setData(arrayListQuotes);

        rvData.addOnItemTouchListener(new RecyclerItemClickListener(this, rvData, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(QuotesListingActivity.this,QuotesDetailsActivity.class);
                intent.putExtra(Constants.selectedQuotePosition,position);
                startActivity(intent);
                // Finishing here is why QuotesDetailsActivity starts this screen again when back
                // is pressed.
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }
}
