/*
 * Abstract binding for item_search_edit with one edit text and a bindable ItemModel. setItem is
 * left to a subclass, and getItem reads the stored field back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import me.obteno.io.custom.view.IOEditText;
import schedule.rostering.ItemModel;

public abstract class SearchEditBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setItem assigns it.
     */
    @Bindable
    public ItemModel mItem;
    @NonNull
    public final IOEditText editText;

    public SearchEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOEditText editText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
    }

    /**
     * This overload passes a null component to the four-argument version.
     */
    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SearchEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SearchEditBinding>inflateInternal(inflater, R.layout.item_search_edit,
            root, attachToRoot, component);
    }

    public abstract void setItem(@Nullable ItemModel item);

    @Nullable
    public ItemModel getItem() {
        // Returns the field as stored, with no fallback when it is null.
        return mItem;
    }
}
