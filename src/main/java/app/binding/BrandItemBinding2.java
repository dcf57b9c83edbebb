/*
 * Declares the abstract binding for a brand list row. It holds the row's root layout, title, icon
 * and subtitle views together with the bound BrandData. Its inflate methods build the row from
 * list_item_brand, and a subclass supplies setBrandData and the binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.fm.BrandData;

public abstract class BrandItemBinding2 extends ViewDataBinding {
    public final LinearLayout rootLayout;

    public final IOTextView titleText;
    public final ImageView iconImage;
    public final IOTextView subtitleText;
    public BrandData brandData;

    public static BrandItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When the caller gives no component, DataBindingUtil's default component is used.
        return inflate(inflater, parent, attachToParent,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static BrandItemBinding2 inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // inflateInternal inflates list_item_brand and returns the binding created for it; the
        // cast requires that layout to map to a subclass of this type.
        return (BrandItemBinding2) ViewDataBinding.inflateInternal(inflater,
                R.layout.list_item_brand, parent, attachToParent, component);
    }

    public BrandItemBinding2(Object component, View root, int localFieldCount,
            LinearLayout rootLayout,
            IOTextView titleText,
            ImageView iconImage,

            IOTextView subtitleText)
    {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    public abstract void setBrandData(BrandData brandData);
}
