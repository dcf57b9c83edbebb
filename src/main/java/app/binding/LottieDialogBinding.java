/*
 * Concrete dialog binding whose container is a constraint layout and which passes an image view
 * and a Lottie animation view up to its parent. mapBindings fills a three-slot array: slot 0 is
 * the container, and slots 1 and 2 are the two ids listed in sViewsWithIds. setVariable accepts
 * only variable id 54, casts it to the image-scan view model and stores it through setDialogModel.
 * executeBindings only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

public class LottieDialogBinding extends BaseDialogBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_image, 1);
        sViewsWithIds.put(R.id.dialog_lottie, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public LottieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LottieDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // The sole flag bit here is 0x2, so a freshly invalidated binding reports pending work
            // until executeBindings sets the field to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch(variableId) {
            case 54 :
                setDialogModel((me.obteno.io.architecture.common.dialog.AIScanImageViewModel) variable);
                return true;
            default: 
                return false;
        }
    }

    @Override
    public boolean onFieldChange(int index, Object localFieldObject, int fieldId)  {
        return false;
    }

    public void setDialogModel(me.obteno.io.architecture.common.dialog.AIScanImageViewModel dialogModel) {
        this.viewModel = dialogModel;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
