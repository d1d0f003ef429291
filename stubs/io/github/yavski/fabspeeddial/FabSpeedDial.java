// Stand-in for the fab-speed-dial library (not served here): a button that, tapped, shows the items of its
// menu resource (attribute fabMenu) and hands the one tapped to the listener.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import i2tech.christmasphotoframes.R;

public class FabSpeedDial extends ImageButton {
    private SimpleMenuListenerAdapter menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        int menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();
        setImageResource(android.R.drawable.ic_input_add);
        setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(context, this);
            menu.inflate(menuRes);
            menu.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
            menu.show();
        });
    }

    public void setMenuListener(SimpleMenuListenerAdapter listener) {
        menuListener = listener;
    }
}
