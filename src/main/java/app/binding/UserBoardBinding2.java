/*
 * Binds the user board layout to a UserBoardViewModel. Three LiveData sources,
 * getLoadingFlagLive(), getTitleLive() and getPostCountLive(), are observed under local ids 0, 1
 * and 2, and each marks its own bit in mDirtyFlags. executeBindings re-reads only the flagged
 * sources and writes them into nameText, countText and mFooter. countText also carries one
 * debounced click listener, attached on a full bind, that forwards clicks to the model's
 * onTabClick().
 */
package app.binding;

import callback.ClickListeners;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;


import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.users.detail.board.UserBoardViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class UserBoardBinding2 extends UserBoardBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler list (slot 4) is found by view id; slots 0–3 are tagged views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iocomp_recycler_list, 4);
    }
    // views
    public final ConstraintLayout mRootLayout;
    public final LinearLayout mFooter;
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public UserBoardBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 slots, indexes 0–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public UserBoardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local ids, one for each case in onFieldChange.
        super(bindingComponent, root, 3
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[1]
            , (IRecyclerView) bindings[4]
            );
        this.nameText.setTag(null);
        this.countText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mFooter = (LinearLayout) bindings[3];
        this.mFooter.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 1);
        // Queued after mCallback1 exists, because the full bind attaches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask executeBindings tests, and it is the only bit that
                // attaches the click listener.
                mDirtyFlags = 0x10L;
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
        // Only id 54 maps to the model; other ids return false.
        if (54 == variableId) {
            setModel((UserBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(UserBoardViewModel Model) {
        mViewModel = Model;
        synchronized(this) {
            // Bit 0x8 is in all three source masks, so a new model re-reads every LiveData. The
            // listener stays attached because it reads the model only at click time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts follow the registrations in executeBindings: local 0 is the Boolean
        // getLoadingFlagLive(), and locals 1 and 2 are the String sources getTitleLive() and
        // getPostCountLive().
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelLoading((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(LiveData<Boolean> Title, int fieldId) {
        // Local id 0 is registered to getLoadingFlagLive(); bit 0x1 drives mFooter only.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelLoading(LiveData<String> Loading, int fieldId) {
        // Local id 1 is getTitleLive(); bit 0x2 updates the text of countText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelName(LiveData<String> Name, int fieldId) {
        // Local id 2 is getPostCountLive(); bit 0x4 updates nameText.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so no change is lost between the read and
            // the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelName = null;
        androidx.lifecycle.LiveData<java.lang.String> modelNameLiveData = null;
        java.lang.Boolean modelLoadingLiveGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelLoadingLiveGetValue = false;
        java.lang.String modelTitleLive = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        UserBoardViewModel Model = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelLoading = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1c = post count (0x4) | model (0x8) | invalidate (0x10). Example: a post count
            // emission sets only 0x4, so only nameText is rewritten.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        modelNameLiveData = Model.getPostCountLive();
                    }
                    updateLiveDataRegistration(2, modelNameLiveData);
                    if (modelNameLiveData != null) {
                        modelName = modelNameLiveData.getValue();
                    }
            }
            // 0x19 = loading flag (0x1) | model | invalidate; local id 0 is registered here.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        modelLoading = Model.getLoadingFlagLive();
                    }
                    updateLiveDataRegistration(0, modelLoading);
                    if (modelLoading != null) {
                        modelLoadingLiveGetValue = modelLoading.getValue();
                    }


                    // A null model, LiveData or value unboxes to false before it reaches mFooter.
                    androidxDatabindingViewDataBindingSafeUnboxModelLoadingLiveGetValue = safeUnbox(modelLoadingLiveGetValue);
            }
            // 0x1a = title (0x2) | model | invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        modelTitle = Model.getTitleLive();
                    }
                    updateLiveDataRegistration(1, modelTitle);
                    if (modelTitle != null) {
                        modelTitleLive = modelTitle.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, modelName);
            // The same string that set the text is then passed to setGoneIfZeroText.
            ViewBindingAdaptersKt.setGoneIfZeroText(this.nameText, modelName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.countText, modelTitleLive);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full bind, through setDebouncedClickListener rather than a plain
            // setOnClickListener.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.countText, mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.mFooter, androidxDatabindingViewDataBindingSafeUnboxModelLoadingLiveGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        UserBoardViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Checked at click time, so a click with no model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Every source id ends up here, since this binding builds only one listener.
            viewModel.onTabClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getLoadingFlagLive()
        flag 1 (0x2L): viewModel.getTitleLive()
        flag 2 (0x4L): viewModel.getPostCountLive()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
