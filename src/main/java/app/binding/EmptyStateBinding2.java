package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


/**
 * Base for the comment menu popup: modify, reply (textView2) and delete rows with the dividers
 * between them. It declares no variables.
 */
public abstract class EmptyStateBinding2 extends ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IOTextView delete;
    public final View horizontalDivider1;
    public final View horizontalDivider2;
    public final me.obteno.io.custom.view.IOTextView modify;
    public final me.obteno.io.custom.view.IOTextView textView2;

    /**
     * The views come in the order of their ids, as the data-binding compiler lists them.
     */
    public EmptyStateBinding2(Object _bindingComponent, View _root, int _localFieldCount, me.obteno.io.custom.view.IOTextView delete, View horizontalDivider1, View horizontalDivider2, me.obteno.io.custom.view.IOTextView modify, me.obteno.io.custom.view.IOTextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.horizontalDivider1 = horizontalDivider1;
        this.horizontalDivider2 = horizontalDivider2;
        this.modify = modify;
        this.textView2 = textView2;
    }

    @NonNull
    static public EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    static public EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The comment menu's own layout (empty_state is ConstraintOnlyBinding's); mapped to ListItemBinding6.
        return (EmptyStateBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.zz_comment_menu, root, attachToRoot, bindingComponent);
    }


}
