/*
 * Binds a list of ThumbnailBean frames into RecyclerView rows built from row_frames. Each bind
 * joins the asset folder Constants.folderNameBG with the bean's image path. bindFrame then sets
 * the name and loads the thumbnail from the app's assets through Glide. It also tints the name
 * strip with a colour taken from the same asset image.
 */
package Adapter;

import Bean.ThumbnailBean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import i2tech.christmasphotoframes.R;

import java.io.IOException;
import java.util.List;

import utils.Constants;
import utils.Utility;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.ViewHolder> {

    private List<ThumbnailBean> mItems;
    private Context mContext;

    public FramesAdapter(Context context, List<ThumbnailBean> items) {
        mItems = items;
        mContext = context;
    }

    /**
     * Holds the row's name text, thumbnail and the strip behind the name, so each lookup happens
     * once per inflated row instead of on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView imgThumbnail;
        LinearLayout placeNameHolder;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumbnail = itemView.findViewById(R.id.img_thumbnail);
            tvName = itemView.findViewById(R.id.tv_name);
            placeNameHolder = itemView.findViewById(R.id.placeNameHolder);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_frames, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ThumbnailBean bean = mItems.get(position);
        // For example, an image path of "a.png" becomes folderNameBG + "/a.png", which bindFrame
        // prefixes with the android_asset URL for Glide.
        bindFrame(mContext, holder, bean.getDisplayName(), Constants.folderNameBG + "/" + bean.getImagePath());
    }

    // A frame's row: its thumbnail from the asset path, its name on the frame's muted colour
    static void bindFrame(Context mContext, ViewHolder holder, String displayName, String assetPath) {
        holder.tvName.setText(displayName);
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(mContext).load("file:///android_asset/" + assetPath).placeholder(R.drawable.placeholder);
        drawableRequestBuilder.into(holder.imgThumbnail);

        // The same asset is decoded here separately from Glide because Palette needs a Bitmap. If
        // loading throws IOException, the bitmap stays null and the black branch below applies.
        Bitmap placeHolderBitmap = null;
        try {
            placeHolderBitmap = Utility.loadBitmapFromAssets(mContext, assetPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (placeHolderBitmap != null) {
            // Palette works off the main thread and sets the strip colour only when it finishes.
            // Black is the fallback when the image has no muted swatch.
            Palette.generateAsync(placeHolderBitmap, palette -> {
                int mutedColor = palette.getMutedColor(mContext.getResources().getColor(android.R.color.black));
                holder.placeNameHolder.setBackgroundColor(mutedColor);
            });
        } else {
            holder.placeNameHolder.setBackgroundColor(android.graphics.Color.BLACK);
        }

    }


    @Override
    public int getItemCount() {
        return mItems.size();
    }

}
