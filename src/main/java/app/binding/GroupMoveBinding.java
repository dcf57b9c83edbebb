/*
 * Holds final references to a title IOTextView, an IRecyclerView and an IOSubToolBarV2View, each
 * assigned once by the constructor. It also keeps a viewModel field the constructor leaves null.
 * No setter or inflate method is declared, and each parameter has a distinct type, so misordered
 * arguments fail to compile.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.group.edit.move.GroupMoveViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class GroupMoveBinding extends ViewDataBinding {
    public final IOTextView titleView;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;
    public GroupMoveViewModel viewModel;

    public GroupMoveBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleView, IRecyclerView recyclerView, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }
}
