/*
 * Binds the place-adding screen's layout to a PlaceAddViewModel. The constructor maps the inflated
 * views into slots, creates three click callbacks and calls invalidateAll, which sets the
 * full-rebind bit and schedules executeBindings. setViewModel, and LiveData changes routed through
 * onFieldChange to onChangeStatus, set bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the object lock, re-reads the view model's face-present LiveData and enables
 * firstText from it. Clicks reach onClick with the id each ClickListeners was built with and go to
 * the view model held at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


public class AddPlaceBinding extends PlaceAddBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into slots 4 to 9; slots 0 to 3 hold the root and the views whose tags
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.fourthText, 5);
        sViewsWithIds.put(R.id.fifthText, 6);
        sViewsWithIds.put(R.id.thirdText, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.imageView, 9);
    }
    // Bit 0: observed status; bit 1: view model; bit 2: full rebind.
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final View.OnClickListener callbackFirst;
    public final View.OnClickListener callbackSecond;
    public final View.OnClickListener callbackThird;

    public AddPlaceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is the slot count, indices 0 to 9, so every index the other constructor reads fits.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public AddPlaceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields; the only one, id 0, holds the face-present
        // LiveData.
        super(bindingComponent, root, 1
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (android.widget.ImageView) bindings[9]
                , (androidx.core.widget.NestedScrollView) bindings[8]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
        );
        // Clears the binding tags now that these views are held in fields.
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);

        setRootTag(root);

        // Ids 1, 2 and 3 are the sourceId values onClick switches on; the listeners are attached
        // to views only in executeBindings on a full rebind.
        this.callbackFirst = new ClickListeners(this, 1);        this.callbackSecond = new ClickListeners(this, 2);        this.callbackThird = new ClickListeners(this, 3);
        // Runs last, so the first executeBindings sees every field set and the full-rebind bit on.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been applied to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 2 alone makes executeBindings take both branches, since
            // 0x4 falls inside the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeStatus(androidx.lifecycle.MutableLiveData status, int fieldId) {
        // Only fieldId 0 marks bit 0 and returns true; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller learns the variable is not this layout's; a
        // value of the wrong type makes the cast throw.
        boolean variableSet = true;
        // 54 is the binding id of the view model variable
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.place.add.PlaceAddViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.place.add.PlaceAddViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear about id 54, then requestRebind schedules executeBindings
        // to apply bit 1.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views update sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.place.add.PlaceAddViewModel viewModel = this.viewModel;
        // Example: setViewModel alone leaves 0x2; 0x2 & 0x7 is non-zero, so the LiveData is
        // re-read and re-registered, while the listener branch (0x4) is skipped.
        long facePresentDirty = dirtyFlags & 0x7L;
        boolean FacePresentValue = false;

        if (facePresentDirty != 0) {
            androidx.lifecycle.LiveData FacePresent = null;

            if (viewModel != null) {
                // read viewModel.FacePresent
                FacePresent = viewModel.getFacePresent();
            }
            // Registers under local field id 0, so later value changes come back through
            // onFieldChange case 0 and set bit 0.
            updateLiveDataRegistration(0, FacePresent);

            // safeUnbox turns a missing view model, LiveData or value into false, so firstText is
            // then disabled.
            FacePresentValue = androidx.databinding.ViewDataBinding.safeUnbox(FacePresent != null ? (java.lang.Boolean) FacePresent.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // firstText gets id 3 (requestNavigation) and secondText id 2 (triggerLocation).
            this.titleView.setOnClickListener(this.callbackFirst);
            this.firstText.setOnClickListener(this.callbackThird);
            this.secondText.setOnClickListener(this.callbackSecond);
        }
        if (facePresentDirty != 0) {

            this.firstText.setEnabled(FacePresentValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch(sourceId) {
            case 1: {
                // viewModel
                me.obteno.io.architecture.place.add.PlaceAddViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read at click time, so a click while none is set does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerFace();
                }
                break;
            }
            case 2: {
                // viewModel
                me.obteno.io.architecture.place.add.PlaceAddViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.triggerLocation();
                }
                break;
            }
            case 3: {
                // viewModel
                me.obteno.io.architecture.place.add.PlaceAddViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.requestNavigation();
                }
                break;
            }
        }
    }
}
