/*
 * Binds the staff main layout to a StaffViewModel, whose getShowSpinner() LiveData, observed under
 * local id 0, sets the visibility of bottomNav. A model change, a LiveData change and a full
 * invalidation each set their own bit in mDirtyFlags. Because the only mask tested is 0x7, any one
 * of them re-reads the LiveData and updates bottomNav.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.staff.StaffViewModel;

public class StaffBinding extends StaffMainBinding {

    public static final ViewDataBinding.IncludedLayouts setModelHolder = null;
    /**
     * Only the fragment container (slot 2) is found by view id; slots 0 and 1 are the tagged root
     * layout and bottom navigation.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.staff_fragment_container, 2);
    }

    public StaffBinding(DataBindingComponent bindingComponent, View root) {
        // 3 slots, indexes 0–2; setModelHolder is null, so there are no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, setModelHolder, sViewsWithIds));
    }
    public StaffBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 LiveData registration, local id 0, for getShowSpinner.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (BottomNavigationView) bindings[1]
            );
        // Clears the markers on the two views that were found by tag.
        this.rootLayout.setTag(null);
        this.bottomNav.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside the 0x7 mask, so a full invalidation re-reads the LiveData
                // and rebinds bottomNav.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            // Only variable id 54 reaches setModel; any other id returns false.
            setModel((StaffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(StaffViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next bind fetch getShowSpinner() from the new model and move the
            // observer over to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelLoading(LiveData<Boolean> Loading, int fieldId) {
        // Only the whole-value change (fieldId 0) counts; other field ids return false and
        // schedule no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a change made mid-bind sets new bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> modelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetValue = false;
        StaffViewModel Model = mViewModel;
        java.lang.Boolean modelLoadingGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (Model != null) {
                        modelLoading = Model.getShowSpinner();
                    }
                    // With a null model this passes null and drops any earlier observer on local
                    // id 0.
                    updateLiveDataRegistration(0, modelLoading);
                    if (modelLoading != null) {
                        modelLoadingGetValue = modelLoading.getValue();
                    }


                    // A null model, LiveData or value unboxes to false, and that false is what
                    // setVisibleOrGone receives.
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetValue = safeUnbox(modelLoadingGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.bottomNav, androidxDatabindingViewDataBindingSafeUnboxModelLoadingGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getShowSpinner()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
