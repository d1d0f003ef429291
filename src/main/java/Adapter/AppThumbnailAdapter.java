/*
 * Builds a fixed list of app entries from three parallel arrays in Constants and shows each one as
 * a row with a name and a thumbnail in a RecyclerView. The constructor fills the list once.
 * onCreateViewHolder inflates a row and lets ViewHolder cache its views, and onBindViewHolder
 * copies the entry's name and image into them.
 */
package Adapter;

import Bean.AppBean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import i2tech.christmasphotoframes.R;

import java.util.ArrayList;
import java.util.List;

import utils.Constants;

public class AppThumbnailAdapter extends RecyclerView.Adapter<AppThumbnailAdapter.ViewHolder> {

    private List<AppBean> mItems = new ArrayList<>();

    public AppThumbnailAdapter() {
        // The loop runs to arrAppName's length, so arrAppThumb and arrAppPackageName must be at
        // least as long. Index i ties the arrays together: entry 2 takes element 2 of each array.
        for (int i = 0; i < Constants.arrAppName.length; i++) {
            AppBean bean = new AppBean();
            bean.setName(Constants.arrAppName[i]);
            bean.setThumbnail(Constants.arrAppThumb[i]);
            bean.setAppPackageName(Constants.arrAppPackageName[i]);
            mItems.add(bean);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView imgThumbnail;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does no repeated findViewById.
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            tvName = itemView.findViewById(R.id.tv_name);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_app_thumbnail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AppBean bean = mItems.get(position);
        holder.tvName.setText(bean.getName());
        // The thumbnail is an int resource id, which setImageResource loads directly.
        holder.imgThumbnail.setImageResource(bean.getThumbnail());


    }


    @Override
    public int getItemCount() {
        // The count is fixed when the adapter is constructed.
        return mItems.size();
    }

}
