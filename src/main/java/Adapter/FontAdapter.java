/*
 * Shows font file names in an AdapterView list, with each row previewing its font. getView
 * inflates a row and loads the typeface from assets under fonts/. It then sets a fixed sample
 * string in that face.
 */
package Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import i2tech.christmasphotoframes.R;

import java.util.List;

public class FontAdapter extends BaseAdapter {
    private Context context;
    private List<String> arrayFonts;

    public FontAdapter(Context context, List<String> arrayFonts) {
        this.context = context;
        this.arrayFonts = arrayFonts;
    }

    @Override
    public int getCount() {
        return arrayFonts.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns null, so callers must read the chosen font from their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        // Each call inflates a fresh row; convertView is not reused.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.row_font, parent, false);

        TextView tvFont = view.findViewById(R.id.tvFont);
        tvFont.setText(arrayFonts.get(position));
        // For a name "a.ttf" the asset path becomes "fonts/a.ttf". That file must exist in assets,
        // or createFromAsset throws.
        tvFont.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + arrayFonts.get(position)));
        // Overwrites the font name set above, so the row shows the sample text in the font.
        tvFont.setText(R.string.str_HelloWorld);

        return view;
    }
}
