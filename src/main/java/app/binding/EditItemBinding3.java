/*
 * Exposes the two icons, the IOEditText input field and the divider of the edit_item layout as
 * final fields, and inflates that layout into a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;

public abstract class EditItemBinding3 extends ViewDataBinding {
    @NonNull public final ImageView rootIcon;
    @NonNull public final ImageView secondIcon;
    @NonNull public final IOEditText inputField;
    @NonNull public final View dividerView;

    /**
     * The views must come in the order rootIcon, secondIcon, inputField, dividerView, and each is
     * stored in the field of the same name.
     */
    public EditItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView rootIcon, ImageView secondIcon, IOEditText inputField, View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootIcon = rootIcon;
        this.secondIcon = secondIcon;
        this.inputField = inputField;
        this.dividerView = dividerView;
    }

    /**
     * Forwards to the four-argument overload with a null binding component.
     */
    public static EditItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates R.layout.edit_item under root and attaches it only when attachToRoot is true; the
     * suppressed warning covers the deprecated inflateInternal call.
     */
    @SuppressWarnings("deprecation")
    public static EditItemBinding3 inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<EditItemBinding3>inflateInternal(inflater, R.layout.edit_item, root,
            attachToRoot, bindingComponent);
    }
}
