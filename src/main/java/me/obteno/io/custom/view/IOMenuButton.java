package me.obteno.io.custom.view;

import res.LayoutIds;
import res.ResourceIds;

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

import shared.DrawableIds;
import app.resources2.StyleableIds;

/**
 * Menu entry built from an icon, a name and an optional "new" badge, all configured from XML
 * attributes.
 */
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
        root = LayoutInflater.from(context).inflate(LayoutIds.menuButton, this);
        icon = root.findViewById(ResourceIds.menuIcon);
        nameView = root.findViewById(ResourceIds.menuName);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MenuButton);
            if (a != null) {
                setName(a.getString(StyleableIds.MenuButton_name));
                // Falls back to the default menu icon when none is given; the badge is added only
                // when newIcon is true.
                setIcon(ContextCompat.getDrawable(context, a.getResourceId(StyleableIds.MenuButton_icon, DrawableIds.menuIconDefault)), a.getBoolean(StyleableIds.MenuButton_newIcon, false), context);
                a.recycle();
            }
            requestLayout();
        }
    }

    public void setIcon(Drawable drawable, Boolean showNewIcon, Context context) {
        if(showNewIcon) {
            // Each call with showNewIcon true inflates and adds another badge, and newIcon then
            // points only at the latest one.
            View newIconLayout = LayoutInflater.from(context).inflate(LayoutIds.newIcon, null);
            newIcon = newIconLayout.findViewById(ResourceIds.newIcon);

            ViewGroup menuImageLayout = root.findViewById(ResourceIds.menuImageLayout);
            if (menuImageLayout != null) {
                menuImageLayout.addView(newIconLayout);
            }
        }
        icon.setImageDrawable(drawable);
    }

    public void setName(String name) {
        // A null or empty name leaves the text the layout already shows.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }

    public void setNewIcon(boolean showNewIcon){
        // Does nothing unless a badge was created through setIcon.
        if(newIcon != null){
            newIcon.setVisibility(showNewIcon ? View.VISIBLE : View.GONE);
        }
    }
}
