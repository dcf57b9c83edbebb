/*
 * Declares the binding type for a screen with an app bar, a toolbar, two text views and a recycler
 * view, tied to a LeaderHomeEditViewModel. Being abstract, it leaves setViewModel and the binding
 * logic to a subclass. The static inflate methods build an instance from the layout resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.leader.home.edit.LeaderHomeEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class LeaderHomeEditBinding extends ViewDataBinding {
    // variables
    public LeaderHomeEditViewModel mViewModel;
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    @NonNull
    public final IOTextView subtitleText;

    /**
     * The views arrive already resolved, so this constructor only stores them and passes the local
     * field count on to the base class.
     */
    public LeaderHomeEditBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView titleText, IRecyclerView recyclerView, IOSubToolBarV2View toolBar, IOTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.subtitleText = subtitleText;
    }
    /**
     * Subclasses store the model in mViewModel and schedule the views' refresh from it.
     */
    public abstract void setViewModel(@Nullable LeaderHomeEditViewModel viewModel);
    @NonNull
    public static LeaderHomeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // the default component is queried, but inflation goes on without a component
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @NonNull
    public static LeaderHomeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and attachToParent false, so the caller must add the
        // returned root to a view hierarchy. The cast holds only if the binding created for this
        // layout extends this class.
        return (LeaderHomeEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.leaderHomeEdit, null, false, component);
    }
}
