package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.approval.ApprovalStatusProgress;
import app.callbacks.ResultListener;
import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding of the approval progress row (recycler_list): a text shown when there are no steps and a
 * horizontal list of the steps, bound to an approval's progress and the dialog's listener.
 * RecyclerSectionBinding is its implementation.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {

    public final IOTextView emptyText;

    public final IRecyclerView list;

    @Bindable
    protected ApprovalStatusProgress mItem;

    @Bindable
    protected ResultListener mFilter;

    protected RecyclerListBinding(Object bindingComponent, View root, int localFieldCount,
                                  IOTextView emptyText, IRecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.list = list;
    }

    public abstract void setItem(@Nullable ApprovalStatusProgress item);

    @Nullable
    public ApprovalStatusProgress getItem() {
        return mItem;
    }

    public abstract void setFilter(@Nullable ResultListener filter);

    @Nullable
    public ResultListener getFilter() {
        return mFilter;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recycler_list, root, attachToRoot, component);
    }
}
