/*
 * Concrete binding for the plans and features screen. mapBindings collects three views, and the
 * constructor reserves one observed local field for the plan list LiveData. setViewModel, or
 * setVariable with id 54, sets dirty bit 1, and a change reported by the observed LiveData sets
 * bit 0 through onFieldChange. executeBindings snapshots and clears the flags under the lock. It
 * then registers the current view model's planList LiveData as local field 0, unwraps its value
 * and hands the list to the recycler's adapter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.plan.PlanAndFeaturesViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class PlanFeaturesBinding extends PlanAndFeaturesBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is located by its view id into slot 2; slot 0 is the root and slot 1 the
        // recycler view.
        sViewsWithIds.put(R.id.planToolBar, 2);
    }
    public final ConstraintLayout rootLayout;

    // bit 0: plan list changed, bit 1: view model changed, bit 2: rebind everything
    public long mDirtyFlags = -1L;

    public PlanFeaturesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
    }
    public PlanFeaturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the planList LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (IRecyclerView) bindings[1]
            , (IOSubToolBarV2View) bindings[2]
            );
            this.rootLayout = (ConstraintLayout) bindings[0];
            // Tags only served to locate views during mapBindings, so they are cleared; the
            // toolbar found by id keeps its tag.
            this.rootLayout.setTag(null);
            this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the full-rebind bit, which still passes the 0x7 mask in
            // executeBindings.
            mDirtyFlags = 4;
        }
          requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id returns false and leaves the
        // flags untouched.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(LiveData planListData, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed; bit 0 is set and true is
        // returned, so a rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the variable id for the view model; any other id returns false.
        if (54 == variableId) {
            setViewModel((PlanAndFeaturesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PlanAndFeaturesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Written under the same lock that executeBindings uses to snapshot and clear the
            // flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        List androidxDatabindingViewDataBindingSafeUnboxViewModelPlanList2 = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps any flag set during this pass for the next
            // rebind.
            mDirtyFlags = 0;
        }
        PlanAndFeaturesViewModel viewModel = this.mViewModel;
        LiveData viewModelPlanList = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.planList
                        viewModelPlanList = viewModel.getPlanList();
                    }
                    // Registering even a null value stops observation of the LiveData from a
                    // previously bound view model.
                    updateLiveDataRegistration(0, viewModelPlanList);


                    // A null view model or a null LiveData leaves the list null, and the submit
                    // step below is then skipped.
                    if (viewModelPlanList != null) {
                        // read viewModel.planList.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelPlanList2 = (List) viewModelPlanList.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The plan list goes to the screen's FeatureListAdapter as the hub's submitListItems
            // hands it (more than three items are cut to the first three).
            java.util.List<Object> planList = androidxDatabindingViewDataBindingSafeUnboxViewModelPlanList2;
            // Nothing is submitted when the list is null or when the recycler has no
            // FeatureListAdapter yet. A value that arrives before the adapter is attached is
            // applied only on a later rebind.
            if (planList != null && this.recyclerView.getAdapter() instanceof plan.ui.FeatureListAdapter) {
                ((plan.ui.FeatureListAdapter) this.recyclerView.getAdapter()).submitList(planList.size() > 3 ? planList.subList(0, 3) : planList);
            }
        }
    }
}
