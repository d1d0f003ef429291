/*
 * Tests of the quotes screens. The list reached from the editor holds five quotes, and a tapped
 * row opens details titled with its position over the total. The details' done action opens the
 * text screen with the quote filled in and a static flag set. Prev and next stop at the first and
 * last quotes. Both the details screen and the list with native ads still show the quotes when the
 * static quote list starts empty.
 */
package i2tech.christmasphotoframes;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import utils.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * Text of the quote at index 1, titled 2/5.
     */
    static final String SECOND = "Snowflakes outside, laughter inside: that is Christmas.";

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static QuotesDetailsActivity details(int position) {
        // Opens details straight from an intent carrying only the position, without the list in
        // front.
        return Ui.open(QuotesDetailsActivity.class, new Intent().putExtra(Constants.selectedQuotePosition, position));
    }

    @Test
    public void editorsQuotesListOpensDetailsWhoseDoneOpensAddText() {
        PhotoEditorActivity editor = Ui.open(PhotoEditorActivity.class, PhotoEditorTest.withFrame());
        editor.findViewById(R.id.ibQuotes).performClick();
        QuotesListingActivity quotes = Ui.follow(editor, QuotesListingActivity.class);
        RecyclerView list = quotes.findViewById(R.id.rvData);
        assertEquals(5, list.getAdapter().getItemCount());
        // Each row view is itself the TextView.
        assertEquals(SECOND, ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        Ui.tapRow(list, 1);
        QuotesDetailsActivity details = Ui.follow(quotes, QuotesDetailsActivity.class);
        // The title is the 1-based position over the count: index 1 gives 2/5.
        assertEquals("2/5", details.getSupportActionBar().getTitle());
        assertEquals(SECOND, text(details, R.id.tvData));

        // The menu item is passed straight to onOptionsItemSelected rather than found in the
        // toolbar.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.action_Done));
        AddTextActivity addText = Ui.follow(details, AddTextActivity.class);
        assertTrue(Constants.isFromQuotes);
        assertEquals(SECOND, ((EditText) addText.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void prevAndNextStopAtTheEnds() {
        // The list is opened first here, unlike the test below that empties its static quotes.
        Ui.open(QuotesListingActivity.class);
        QuotesDetailsActivity first = details(0);
        // Prev on the first quote leaves the title at 1/5.
        first.findViewById(R.id.btnPrev).performClick();
        assertEquals("1/5", first.getSupportActionBar().getTitle());
        first.findViewById(R.id.btnNext).performClick();
        assertEquals(SECOND, text(first, R.id.tvData));

        QuotesDetailsActivity last = details(4);
        String lastQuote = text(last, R.id.tvData);
        // Next on the last quote keeps both the title and the text.
        last.findViewById(R.id.btnNext).performClick();
        assertEquals("5/5", last.getSupportActionBar().getTitle());
        assertEquals(lastQuote, text(last, R.id.tvData));
    }

    @Test
    public void detailsRestoredInANewProcessReadsTheQuotesAgain() {
        // Emptying the static list mimics a new process in which details open without the list
        // having run; the five quotes must still be found.
        QuotesListingActivity.arrayListQuotes = new ArrayList<>();
        QuotesDetailsActivity details = details(1);
        assertEquals("2/5", details.getSupportActionBar().getTitle());
        assertEquals(SECOND, text(details, R.id.tvData));
    }

    @Test
    public void nativeAdListOpensTheDetailsOfTheQuoteTapped() {
        // Also emptied here, so this list has to load the quotes itself.
        QuotesListingActivity.arrayListQuotes = new ArrayList<>();
        QuotesListingNewActivity quotes = Ui.open(QuotesListingNewActivity.class);
        RecyclerView list = quotes.findViewById(R.id.rvData);
        assertEquals(5, list.getAdapter().getItemCount());

        Ui.tapRow(list, 1);
        QuotesDetailsActivity details = Ui.follow(quotes, QuotesDetailsActivity.class);
        assertEquals(SECOND, text(details, R.id.tvData));
    }
}
