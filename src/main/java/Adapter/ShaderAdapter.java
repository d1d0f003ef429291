/*
 * Supplies an AdapterView with one image row per drawable resource id, using the row_font_image
 * layout. The count is the array length, and each item's id is its position.
 */
package Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import i2tech.christmasphotoframes.R;

public class ShaderAdapter extends BaseAdapter {
    private Context context;
    private int[] drawableIds;

    public ShaderAdapter(Context context, int[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }


    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        convertView = layoutInflater.inflate(R.layout.row_font_image, parent, false);
        ImageView ivImage = convertView.findViewById(R.id.ivImage);
        // Unlike ColorAdapter, this passes the resource id straight to the ImageView, which loads
        // the drawable itself instead of receiving a pre-decoded Bitmap.
        ivImage.setImageResource(drawableIds[position]);

        return convertView;
    }

}
