/*
 * Holds the recycler view and toolbar of a list screen, together with a ChannelSettingsViewModel
 * kept in mPresenter.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.channel.settings.ChannelSettingsViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class RecyclerToolBarBinding extends ViewDataBinding {

    public final IRecyclerView recyclerView;
    public final IOSubToolBarV2View toolbar;
    // variables
    public ChannelSettingsViewModel mPresenter;

    public RecyclerToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount, IRecyclerView recyclerView, IOSubToolBarV2View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns mPresenter as last assigned, which is null until something sets it.
     */
    public ChannelSettingsViewModel getPresenter() {
        return mPresenter;
    }
}
