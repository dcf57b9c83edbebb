/*
 * Abstract binding with a single IOSubToolBarV2View and an AttendanceViewModel field that nothing
 * here assigns; the constructor stores only the tool bar.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.toolbar.AttendanceViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;

public abstract class ToolBarOnlyBinding extends ViewDataBinding {
    public AttendanceViewModel viewModel;
    public final IOSubToolBarV2View toolBar;

    public ToolBarOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
    }
}
