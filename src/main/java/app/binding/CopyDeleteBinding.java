/*
 * Abstract binding for a row with copy and delete buttons and a selection view, tied to a
 * YNCheckCopyDeleteWidget; the static inflate methods inflate R.layout.item_copy_delete and return
 * it as this type.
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

import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget;

public abstract class CopyDeleteBinding extends ViewDataBinding {

    /**
     * Widget bound to the row; this class only declares the field and its abstract setter.
     */
    public YNCheckCopyDeleteWidget mWidget;

    @NonNull
    public final ImageView copyButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final View selectionView;

    /**
     * Views arrive as selection view, copy button, then delete button, and a subclass must keep
     * that order.
     */
    public CopyDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View selectionView, ImageView copyButton, ImageView deleteButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectionView = selectionView;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setWidget(@Nullable YNCheckCopyDeleteWidget Widget);

    @NonNull
    public static CopyDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Uses a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CopyDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding for item_copy_delete; the cast fails at run time if
        // that binding does not extend this class.
        return (CopyDeleteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_copy_delete, root, attachToRoot, component);
    }

}
