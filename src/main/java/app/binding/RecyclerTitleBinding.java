/*
 * Declares a title text and a recycler view bound to a single String variable. A generated
 * subclass implements setTitle, and the static inflate methods build the binding from the
 * recycler_title layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class RecyclerTitleBinding extends ViewDataBinding {
    public final IOTextView titleView;

    public final IRecyclerView recyclerView;

    /**
     * Null until setTitle is called; the constructor does not set it.
     */
    public String title;

    public RecyclerTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    /**
     * The implementation stores the text and schedules a rebind; null is accepted.
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Delegates to the four-argument overload with a null component.
     */
    @NonNull
    public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * The cast assumes that the recycler_title layout's generated binding extends this class.
     */
    @NonNull
    public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecyclerTitleBinding) inflateInternal(inflater, R.layout.recycler_title, root, attachToRoot, component);
    }
}
