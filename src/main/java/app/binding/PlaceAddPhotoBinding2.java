/*
 * Binds a photo-adding screen's views to a PlaceAddPhotoViewModel using bits in mDirtyFlags.
 * Setting the model, or a change in the LiveData returned by its getLoading(), sets a bit and asks
 * for a rebind. executeBindings then takes and clears those bits under the lock and updates only
 * the views they cover. Clicks on title and subtitle reach onClick through two ClickListeners,
 * with source ids 2 and 1, and call whatever model is set at the moment of the click.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public class PlaceAddPhotoBinding2 extends PlaceAddPhotoBinding  implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills, so slots 3 to 7 are found
     * by id while slots 0 to 2 are found through their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 3);
        sViewsWithIds.put(R.id.photoHeaderText, 4);
        sViewsWithIds.put(R.id.photoDescriptionText, 5);
        sViewsWithIds.put(R.id.photoHintText, 6);
        sViewsWithIds.put(R.id.takeImageView, 7);
    }
    // views
    public final android.widget.LinearLayout layoutRoot;
    // click callbacks
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback1;

    public PlaceAddPhotoBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 to 7 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PlaceAddPhotoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-field slots, matching the single
        // updateLiveDataRegistration slot 0 used in executeBindings.
        super(bindingComponent, root, 1
            , (me.obteno.io.custom.view.IOTextView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[3]
            , (me.obteno.io.architecture.common.view.IOTakeImageView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The tags that mapBindings used to locate these views are cleared once the views are held
        // in fields.
        this.layoutRoot.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListeners(this, 2);
        // Source id 2 (mCallback2, on title) leads to checkWorkplaceMatch in onClick, and id 1
        // (mCallback1, on subtitle) leads to triggerSubmit.
        mCallback1 = new ClickListeners(this, 1);
        // Sets bit 0x4, which passes both the 0x7 and the 0x4 tests, so the first pass reads the
        // model and also attaches the click listeners.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel model = this.mViewModel;
        boolean modelPrimaryEnabledValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPrimaryEnabled = null;
        // 0x7 is the LiveData bit 0x1, the model bit 0x2 and the full-pass bit 0x4; any one of
        // them forces the LiveData to be read and registered again.
        if ((dirtyFlags & 0x7L) != 0) {

                // read model.getLoading()
                modelPrimaryEnabled = null;
            if (model != null) {
                modelPrimaryEnabled = model.getLoading();
            }
            // Registering slot 0 again, even with null, replaces what was observed before, so
            // after a model swap only the new model's LiveData reports changes through
            // onFieldChange case 0.
            updateLiveDataRegistration(0, modelPrimaryEnabled);


            // A null LiveData or a null value leaves the flag false, because safeUnbox turns null
            // into false.
            if (modelPrimaryEnabled != null) {
                // read model.getLoading().getValue()
                modelPrimaryEnabledValue = ViewDataBinding.safeUnbox(modelPrimaryEnabled.getValue());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // title is enabled exactly when the loading value is true, and is disabled for false
            // or null.
            this.title.setEnabled(modelPrimaryEnabledValue);
        }
        // The callback objects are final and never change, so they are attached only on a full
        // pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.title.setOnClickListener(mCallback2);
            this.subtitle.setOnClickListener(mCallback1);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits, which is harmless because the
            // 0x4 pass covers every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The case number must match the slot given to updateLiveDataRegistration.
                return onChangeModelPrimaryEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPrimaryEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelPrimaryEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the binding dirty; any
        // other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 54 is the only variable this binding accepts; any other id returns false and
            // nothing is stored.
            case 54 :
                setModel((me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x2 makes the next pass read the new model's LiveData but leaves the listeners
            // as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }


    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        me.obteno.io.architecture.place.add.PlaceAddPhotoViewModel Model = mViewModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // With no model set, or with a source id other than 1 or 2, a click does nothing.
        switch(sourceId) {
            case 2: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.checkWorkplaceMatch();
                }
                break;
            }
            case 1: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.triggerSubmit();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.primaryEnabled
        flag 1 (0x2L): model
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
