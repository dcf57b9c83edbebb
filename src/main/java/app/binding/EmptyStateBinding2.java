package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Base for an empty-state layout with a title, two texts and two dividers. It declares no
 * variables.
 */
public abstract class EmptyStateBinding2 extends ViewDataBinding {

    // views
    public final View divider1;
    public final View divider2;
    public final me.obteno.io.custom.view.IOTextView textView1;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView titleText;

    /**
     * The first text view comes before the dividers in the parameter list but after them among the
     * fields. Callers must follow the parameter order.
     */
    public EmptyStateBinding2(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.custom.view.IOTextView textView1, View divider1, View divider2, me.obteno.io.custom.view.IOTextView textView2, me.obteno.io.custom.view.IOTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.titleText = titleText;
    }

    @NonNull
    static public EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the empty_state layout is generated into an EmptyStateBinding2
        // subclass.
        return (EmptyStateBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.empty_state, root, attachToRoot, bindingComponent);
    }


}
