package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.toolbar.AttendanceViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

/**
 * Binding that holds only a toolbar, with AttendanceViewModel as its one variable.
 */
public abstract class ToolBarOnlyBinding extends ViewDataBinding {
    public AttendanceViewModel viewModel;
    public final IOSubToolBarV2View toolBar;

    public ToolBarOnlyBinding(Object obj, View view, int i, IOSubToolBarV2View toolBar) {
        super(obj, view, i);
        this.toolBar = toolBar;
    }
}
