/*
 * Pages through saved images, given as file paths, in a ViewPager. Each page inflates
 * row_mycreation, loads its file into a zoomable image view through Glide with a placeholder, and
 * adds itself to the container. The page view itself is the key object, so pages are matched by
 * identity and removed as that same view.
 */
package Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import i2tech.christmasphotoframes.R;

import java.io.File;
import java.util.List;

import views.ZoomImageView;

public class MyCreationsAdapter extends PagerAdapter {
    private Context context;
    private List<String> mItems;

    public MyCreationsAdapter(Context context, List<String> items) {
        this.context = context;
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.row_mycreation, container, false);


        ZoomImageView ivImage = itemView.findViewById(R.id.ivImage);

        // Each list entry is a filesystem path, turned into a file Uri for Glide.
        File file = new File(mItems.get(position));
        Uri uri = Uri.fromFile(file);
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri).placeholder(R.drawable.placeholder);
        requestBuilder.into(ivImage);

        container.addView(itemView);
        return itemView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast expects the root of row_mycreation to be a RelativeLayout; any other root type
        // would throw ClassCastException here.
        container.removeView((RelativeLayout) object);
    }
}
