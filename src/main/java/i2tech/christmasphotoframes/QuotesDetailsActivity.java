/*
 * Shows one quote at a time from the static quote list held by QuotesListingActivity, starting at
 * the position passed in the intent. Previous and next buttons step through the list without going
 * past either end, and the action bar title shows the 1-based position and the total. Done copies
 * the shown text into AddTextActivity.strQuotes, sets Constants.isFromQuotes and opens the text
 * editor. A banner ad follows the activity's pause, resume and destroy calls.
 */
package i2tech.christmasphotoframes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import utils.AdMobUtilsActivity;
import utils.Constants;
import utils.Parser;

public class QuotesDetailsActivity extends AdMobUtilsActivity implements View.OnClickListener {
    private TextView tvData;
    /**
     * Index into QuotesListingActivity.arrayListQuotes; it defaults to 0 when the intent has no
     * position extra.
     */
    int position = 0;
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
        setContentView(R.layout.activity_quotes_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        init();

        if(getIntent()!=null){
            position=getIntent().getIntExtra(Constants.selectedQuotePosition,0);
        }

        // Restored in a new process, the list's static quotes are gone: read them again
        if (QuotesListingActivity.arrayListQuotes.isEmpty()) {
            QuotesListingActivity.arrayListQuotes = Parser.loadJSONFromAsset(this);
        }
        // The position from the intent is used as given and is not checked against the size of the
        // list.
        tvData.setText(QuotesListingActivity.arrayListQuotes.get(position).getBody());
        setActionbarTitle(position);
    }

    private void init() {
        adViewBanner = loadBanner(findViewById(R.id.ad_view_container));
        tvData=findViewById(R.id.tvData);
        findViewById(R.id.btnPrev).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_Done:

                // The flag and the static text are set before AddTextActivity starts so that it
                // can pick up the quote, and this screen finishes so it is not left on the back
                // stack.
                Constants.isFromQuotes=true;
                AddTextActivity.strQuotes=tvData.getText().toString();
                Intent intent = new Intent(this, AddTextActivity.class);
                startActivity(intent);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnPrev:
                // Stops at the first quote: at position 0, previous changes nothing.
                if(position!=0) {
                    position--;
                    tvData.setText(QuotesListingActivity.arrayListQuotes.get(position).getBody());
                }
                break;
            case R.id.btnNext:
                // Stops at the last quote, index size minus one.
                if(position!=QuotesListingActivity.arrayListQuotes.size()-1) {
                    position++;
                    tvData.setText(QuotesListingActivity.arrayListQuotes.get(position).getBody());
                }
                break;
        }
        // The title is refreshed even when the position did not change at either end.
        setActionbarTitle(position);
    }

    @Override
    public void onBackPressed() {
        // The list screen finishes itself when a quote is opened, so back starts it again here.
        Intent intent = new Intent(this, QuotesListingActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }

    void setActionbarTitle(int position){
        // Shows position + 1 out of the list size, so index 0 in a list of 10 quotes fills the
        // format with "1" and "10".
        getSupportActionBar().setTitle(String.format(getString(R.string.strTitleQuoteDetail),
                String.valueOf(position+1),
                String.valueOf(QuotesListingActivity.arrayListQuotes.size())));
    }
}
