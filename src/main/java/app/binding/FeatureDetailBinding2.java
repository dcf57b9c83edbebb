/*
 * Feeds the `viewItems` LiveData list of a `FeatureDetailViewModel` into a recycler view.
 * `setModel` stores the model, sets flag 0x2 and schedules a rebind. `executeBindings` reads
 * `model.getViewItems()` and registers it in observation slot 0, then submits the list's current
 * value through `submitListItems`. Later changes to the LiveData come back through `onFieldChange`
 * to `onChangeLiveData`, which sets flag 0x1 so the next pass reads the list again. The toolbar is
 * only exposed as a field, not bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.plan.detail.FeatureDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class FeatureDetailBinding2 extends FeatureDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar has no binding tag, so it is placed in slot 2 by id; slot 0 is the root and
        // slot 1 is the recycler view.
        sViewsWithIds.put(R.id.feature_detail_toolbar, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FeatureDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FeatureDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observation slot that
        // `updateLiveDataRegistration(0, ...)` uses.
        super(bindingComponent, root, 1
            , (IRecyclerView) bindings[1]
            , (IOSubToolBarV2View) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 alone is enough to pass the 0x7 mask, which forces the first binding
                // pass.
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
        // 54 is the binding variable id of model
        if (54 == variableId) {
            setModel((FeatureDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(FeatureDetailViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Marks the model itself as changed, which makes the next pass fetch `viewItems` from
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observation, so any other slot returns false.
                return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.LiveData LiveData, int fieldId) {
        // 0 is the id for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the flag is set here; returning true tells the binding base that a
                    // rebind is needed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData modelViewItems = null;
        List modelViewItemsGetValue = null;
        FeatureDetailViewModel model = this.mViewModel;

        // Any of the three bits reruns the whole read chain. For example, a LiveData update sets
        // only 0x1, and 0x1 & 0x7 = 1, so the model is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.viewItems
                    modelViewItems = model.getViewItems();
                }
                // This runs even when `modelViewItems` is null, so replacing the model with null
                // or with a different model replaces the earlier registration in slot 0.
                updateLiveDataRegistration(0, modelViewItems);


                // `getValue()` can still be null if nothing has been posted yet, and in that case
                // null is submitted to the recycler view.
                if (modelViewItems != null) {
                    // read model.viewItems.getValue()
                    modelViewItemsGetValue = (List) modelViewItems.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdaptersKt.submitListItems(this.recyclerView, modelViewItemsGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.viewItems
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
