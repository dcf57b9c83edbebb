/*
 * Exposes the root ConstraintLayout and a TextView of text_item and inflates that layout without a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class TextItemBinding3 extends ViewDataBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final TextView textView;

    public TextItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    /**
     * Forwards to the overload below with a null binding component.
     */
    public static TextItemBinding3 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * Passes a null parent with attachToRoot false, so the returned root is detached and the
     * caller must add it to a parent. LayoutInflater also ignores the root's layout parameters
     * when there is no parent.
     */
    @SuppressWarnings("deprecation")
    public static TextItemBinding3 inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<TextItemBinding3>inflateInternal(inflater, R.layout.text_item, null,
            false, bindingComponent);
    }
}
