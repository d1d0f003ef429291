/*
 * Shows sticker images in an AdapterView grid or list. getView inflates a row and formats the
 * sticker's file name into a path with Constants.stickersPath. Glide then loads that path into the
 * row's image, with a placeholder shown until it arrives.
 */
package Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import i2tech.christmasphotoframes.R;

import java.util.List;

import utils.Constants;

public class StickerAdapter extends BaseAdapter {

    private Context context;
    private List<String> arrayStickers;

    public StickerAdapter(Context context, List<String> arrayStickers) {
        this.context = context;
        this.arrayStickers = arrayStickers;
    }

    @Override
    public int getCount() {
        return arrayStickers.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null, so callers must take the sticker name from their own list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Each call inflates a new row and ignores convertView.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.row_stickers, parent, false);

        ImageView ivSticker = view.findViewById(R.id.ivSticker);

        // The format pattern gets the folder first and the file name second, so its placeholders
        // must be in that order.
        String stickersPath = String.format(Constants.stickersPath, Constants.folderStickers, arrayStickers.get(position));

        // Glide ties the request to this context's lifecycle and shows R.drawable.placeholder
        // while loading.
        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(context).load(stickersPath).placeholder(R.drawable.placeholder);
        // into starts the load without blocking and puts the result in ivSticker when it is ready.
        drawableRequestBuilder.into(ivSticker);

        return view;
    }
}
