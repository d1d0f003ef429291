/*
 * Shows frames and native ads from one caller-owned list in a single RecyclerView. Each element's
 * type is decided by whether it is a UnifiedNativeAd, and the same test is used at each step:
 * getItemViewType picks the view type, onCreateViewHolder builds a bare TextView for ads or
 * FramesAdapter's row holder for frames, and onBindViewHolder casts the element to match. The list
 * is stored by reference, not copied, so after changing it the caller must use the RecyclerView
 * notify methods.
 */
package Adapter;

import Bean.ThumbnailBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import i2tech.christmasphotoframes.R;

import java.util.List;

// The frames of FramesAdapter's rows, with native ads standing between them
public class FramesNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FRAME = 0;
    private static final int TYPE_AD = 1;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * Every element must be either a UnifiedNativeAd or a ThumbnailBean, since any other object is
     * treated as a frame and cast to ThumbnailBean when bound.
     */
    private final List<Object> mItems;
    private final OnItemClickListener mListener;

    public FramesNewAdapter(Context context, List<Object> items, OnItemClickListener listener) {
        mContext = context;
        mItems = items;
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position) instanceof UnifiedNativeAd ? TYPE_AD : TYPE_FRAME;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // An ad row is only a TextView holding the headline. RecyclerView.ViewHolder is
            // abstract, so it is created as an empty anonymous subclass.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }
        FramesAdapter.ViewHolder holder = new FramesAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_frames, parent, false));
        // The position is read at click time, so a reused or moved holder reports its current row.
        // That position indexes mItems, ads included: with frames at 0 and 1, an ad at 2 and a
        // frame at 3, the third frame reports 3. While the row is being removed,
        // getAdapterPosition can give NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mItems.get(position);
        if (item instanceof UnifiedNativeAd) {
            ((TextView) holder.itemView).setText(((UnifiedNativeAd) item).getHeadline());
        } else {
            ThumbnailBean bean = (ThumbnailBean) item;
            // Frames are drawn by FramesAdapter's own binding, from the bean's display name and
            // image path.
            FramesAdapter.bindFrame(mContext, (FramesAdapter.ViewHolder) holder, bean.getDisplayName(), bean.getImagePath());
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
