/*
 * Abstract binding holding a child view, an IRecyclerView and a text view, plus an
 * OtwListViewModel kept in a field named adapter. The constructor stores only the views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.list2.OtwListViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public OtwListViewModel adapter;
    public final View childView;
    public final IRecyclerView recyclerView;
    public final IOTextView textView;

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, View childView, IRecyclerView recyclerView, IOTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.childView = childView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    /**
     * Returns the stored model, which is null until assigned because no setter exists here.
     */
    public OtwListViewModel getAdapter() {
        return this.adapter;
    }
}
