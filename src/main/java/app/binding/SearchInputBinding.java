/*
 * Abstract binding for a text-input row with an edit field, title and description texts and an
 * icon. It is fed a TextInput item from PlaceLeaderAddAdapter2 through an abstract setItem. Its
 * inflate overloads build it from search_input, and the short one forwards a null component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.input2.PlaceLeaderAddAdapter2;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class SearchInputBinding extends ViewDataBinding {

    @NonNull
    public final IOEditText editText;

    @NonNull
    public final IOTextView titleText;

    @NonNull
    public final IOTextView descText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Public item field, null until assigned. setItem is the only typed entry point this class
     * declares for it.
     */
    public PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput mItem;

    /**
     * titleText and descText share a type, so their argument order must match this signature
     * exactly.
     */
    public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount, IOEditText editText, IOTextView titleText, IOTextView descText,
            ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.titleText = titleText;
        this.descText = descText;
        this.iconImage = iconImage;
    }

    public abstract void setItem(@Nullable PlaceLeaderAddAdapter2.PlaceLeaderAddItem2.TextInput item);

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root the view takes that parent's layout params, and it is attached only
        // if attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.search_input, root, attachToRoot, component);
    }
}
