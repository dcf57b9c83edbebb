/*
 * Abstract binding for the check-in status header row: it keeps a StatusHeader and the root
 * layout, title and subtitle views, and its factories inflate R.layout.item_check_in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import adapter2.TodoTaskResultAdapter.StatusHeaderViewHolder.StatusHeader;

public abstract class CheckInItemBinding extends ViewDataBinding {

    /**
     * Last StatusHeader bound; setModel is abstract, so storing it and refreshing the views is
     * left to the implementing class.
     */
    public StatusHeader mModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final IOTextView subtitleView;

    @NonNull
    public final IOTextView titleView;

    /**
     * Subclasses must pass views in this order: title, root layout, subtitle; each is then stored
     * in its own field.
     */
    public CheckInItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, ConstraintLayout rootLayout,
            IOTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(@Nullable StatusHeader Model);

    @NonNull
    public static CheckInItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component to the overload below.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CheckInItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding generated for item_check_in extends this class.
        return (CheckInItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_check_in, root, attachToRoot, component);
    }

}
