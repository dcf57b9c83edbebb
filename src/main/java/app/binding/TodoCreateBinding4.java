package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class TodoCreateBinding4 extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final IOSubToolBarV2View toolBar;

    @Bindable
    public TodoCreateViewModel viewModel;

    /**
     * Passes the first three arguments to ViewDataBinding, then stores the frame and the toolbar.
     */
    public TodoCreateBinding4(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frame, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.toolBar = toolBar;
    }
}
