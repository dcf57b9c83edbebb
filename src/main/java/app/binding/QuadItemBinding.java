/*
 * Groups four ItemIconBinding2 bindings with a container, an icon and a caption. Each itemOne to
 * itemFour is a nested binding object rather than a view, so its views are reached through that
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class QuadItemBinding extends ViewDataBinding {

    public final ItemIconBinding2 itemOne;

    public final ItemIconBinding2 itemTwo;

    public final ItemIconBinding2 itemThree;

    public final ItemIconBinding2 itemFour;

    public final LinearLayout container;

    public final ImageView icon;

    public final IOTextView caption;

    public QuadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemIconBinding2 itemOne, ItemIconBinding2 itemTwo, ItemIconBinding2 itemThree,
        ItemIconBinding2 itemFour, LinearLayout container, ImageView icon, IOTextView caption) {
        // The four nested bindings share one type, so their order in the call decides which slot
        // each one fills.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.container = container;
        this.icon = icon;
        this.caption = caption;
    }
}
