/*
 * Holds final references to an icon ImageView, a LinearLayout, an IRecyclerView and an
 * IOSubToolBarV2View, each assigned once by the constructor. It also keeps a viewModel field
 * readable through getViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.push.PushViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PushBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final LinearLayout listLayout;
    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolBar;
    public PushViewModel viewModel;

    public PushBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView2, LinearLayout listLayout2, IRecyclerView recyclerView2, IOSubToolBarV2View toolBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView2;
        this.listLayout = listLayout2;
        this.recyclerView = recyclerView2;
        this.toolBar = toolBar2;
    }

    /**
     * Returns the field as it stands: null until something assigns viewModel, since the
     * constructor never does.
     */
    public PushViewModel getViewModel() {
        return this.viewModel;
    }
}
