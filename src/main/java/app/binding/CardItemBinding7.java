/*
 * Abstract data-binding base for the card item layout. It holds final references to one image,
 * seven text views and two constraint layouts, each set once in the constructor. Both static
 * inflate methods end in ViewDataBinding.inflateInternal, which inflates the item_card_detail
 * layout and returns the binding for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class CardItemBinding7 extends ViewDataBinding {

    public final ImageView icon;

    public final IOTextView code;

    public final IOTextView distance;

    public final IOTextView title;

    public final IOTextView subtitle;

    public final IOTextView name;

    public final IOTextView userCount;

    public final IOTextView time;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout rootLayout;

    public CardItemBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , IOTextView code
        , IOTextView distance
        , IOTextView title
        , IOTextView subtitle
        , IOTextView name
        , IOTextView userCount
        , IOTextView time
        , ConstraintLayout headerLayout
        , ConstraintLayout rootLayout
    ) {
        // The superclass stores the component, the root view and the number of observed local
        // fields; the final view fields below can only be assigned here, once.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.code = code;
        this.distance = distance;
        this.title = title;
        this.subtitle = subtitle;
        this.name = name;
        this.userCount = userCount;
        this.time = time;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
    }

    public static CardItemBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // inflated without a binding component
        return inflate(inflater, root, attachToRoot, null);
    }

    public static CardItemBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal attaches the inflated view to root only when attachToRoot is true, and
        // returns the generated binding cast to this abstract type.
        return ViewDataBinding.<CardItemBinding7>inflateInternal(inflater, R.layout.item_card_detail, root, attachToRoot, component);
    }
}
