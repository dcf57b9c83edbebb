/*
 * Abstract base binding for the plan_and_features layout. It holds that layout's recycler view and
 * toolbar plus a nullable PlanAndFeaturesViewModel, and leaves setViewModel to a concrete
 * subclass. Both inflate methods go through inflateInternal with no parent and without attaching,
 * so the caller adds the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.plan.PlanAndFeaturesViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class PlanAndFeaturesBinding extends ViewDataBinding {

    // bindings

    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final IOSubToolBarV2View toolBar;
    // variables
    @Nullable
    public PlanAndFeaturesViewModel mViewModel;

    public PlanAndFeaturesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IRecyclerView recyclerView
            , IOSubToolBarV2View toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    public abstract void setViewModel(@Nullable PlanAndFeaturesViewModel ViewModel);

    @NonNull
    public static PlanAndFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * The cast holds only if the binding class registered for plan_and_features extends this
     * class.
     */
    public static PlanAndFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PlanAndFeaturesBinding) inflateInternal(inflater, R.layout.plan_and_features
                , null, false, bindingComponent);
    }

}
