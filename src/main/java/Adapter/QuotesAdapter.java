/*
 * Shows the body text of each quote as a row in a RecyclerView. The constructor only stores the
 * context; rows come from setData, which replaces the list and refreshes the view. listData starts
 * null, so setData must get a non-empty list before the RecyclerView asks for getItemCount.
 */
package Adapter;

import Bean.QuotesBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i2tech.christmasphotoframes.R;

import java.util.List;

public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.ViewHolder> {

    private List<QuotesBean> listData;
    private Context mContext;

    public QuotesAdapter(Context context) {
        mContext = context;

    }

    public void setData(List<QuotesBean> data) {
        // Null or empty input is ignored: the previous list stays and no refresh happens.
        if (data != null && data.size() > 0) {
            // The caller's list is kept by reference.
            listData = data;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvType;

        ViewHolder(View itemView) {
            super(itemView);

            tvType = itemView.findViewById(R.id.tvType);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quotes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Only getBody is shown; the tvType view holds the quote text.
        holder.tvType.setText(listData.get(position).getBody());


    }


    @Override
    public int getItemCount() {
        return listData.size();
    }

}
