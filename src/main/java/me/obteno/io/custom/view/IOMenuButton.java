/*
 * Menu entry that inflates its own icon-and-label layout into itself and fills it from the
 * MenuButton attributes. The attributes are a name, an icon drawable and a flag that adds a "new"
 * badge beside the icon. setNewIcon later shows or hides that badge, but only once setIcon has
 * created it.
 */
package me.obteno.io.custom.view;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources2.StyleableIds;
import me.obteno.io.cps.R;

public class IOMenuButton extends LinearLayout {

    public ImageView icon;
    public View newIcon;
    public TextView nameView;
    public View root;

    public IOMenuButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public IOMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Inflating with this as parent attaches the layout and returns this view, so root is the
        // button itself.
        root = LayoutInflater.from(context).inflate(R.layout.menuButton, this);
        icon = root.findViewById(R.id.menuIcon);
        nameView = root.findViewById(R.id.menuName);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MenuButton);
            if (a != null) {
                setName(a.getString(R.styleable.MenuButton_name));
                // Without an icon attribute the default menu icon is used. The badge flag defaults
                // to false.
                setIcon(ContextCompat.getDrawable(context, a.getResourceId(R.styleable.MenuButton_icon, R.drawable.menuIconDefault)), a.getBoolean(R.styleable.MenuButton_newIcon, false), context);
                a.recycle();
            }
            requestLayout();
        }
    }

    /**
     * Each call with true inflates and adds another badge to the image container, if that
     * container exists. newIcon then refers to the newest one.
     */
    public void setIcon(Drawable drawable, Boolean showNewIcon, Context context) {
        if(showNewIcon) {
            View newIconLayout = LayoutInflater.from(context).inflate(R.layout.newIcon, null);
            newIcon = newIconLayout.findViewById(R.id.newIcon);

            ViewGroup menuImageLayout = root.findViewById(R.id.menuImageLayout);
            if (menuImageLayout != null) {
                menuImageLayout.addView(newIconLayout);
            }
        }
        icon.setImageDrawable(drawable);
    }

    public void setName(String name) {
        // An empty or null name leaves the label's existing text.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }

    public void setNewIcon(boolean showNewIcon){
        // Does nothing until setIcon has created a badge.
        if(newIcon != null){
            newIcon.setVisibility(showNewIcon ? View.VISIBLE : View.GONE);
        }
    }
}
