/*
 * Shows quotes and native ads in one list where each row is a single TextView. The list starts
 * empty and is swapped whole by setData. The view type depends on whether the element is a
 * UnifiedNativeAd, and both types are bound by setting text: the ad's headline or the quote's
 * body.
 */
package Adapter;

import Bean.QuotesBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import i2tech.christmasphotoframes.R;

import java.util.ArrayList;
import java.util.List;

// The quotes of QuotesAdapter's rows, with native ads standing between them
public class QuotesNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_QUOTE = 0;
    private static final int TYPE_AD = 1;

    /**
     * Starting with an empty list makes getItemCount return 0 until setData is called.
     */
    private List<Object> listData = new ArrayList<>();
    private final Context mContext;

    public QuotesNewAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list by reference and rebinds every row through notifyDataSetChanged. A
     * null list would make getItemCount throw a NullPointerException.
     */
    public void setData(List<Object> data) {
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return listData.get(position) instanceof UnifiedNativeAd ? TYPE_AD : TYPE_QUOTE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of row_quotes must be a TextView, because the inflated view is cast to one. Ad
        // rows use a new TextView with default styling.
        TextView view = viewType == TYPE_AD ? new TextView(mContext)
                : (TextView) LayoutInflater.from(mContext).inflate(R.layout.row_quotes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any element that is not an ad must be a QuotesBean, or the cast fails.
        Object item = listData.get(position);
        ((TextView) holder.itemView).setText(item instanceof UnifiedNativeAd
                ? ((UnifiedNativeAd) item).getHeadline() : ((QuotesBean) item).getBody());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }
}
