/*
 * Binds a place-file view model to a screen with a name line, a status text, a bottom bar and a
 * paged list. Bits in mDirtyFlags record what changed: 0x1 list, 0x2 name, 0x4 bottom visibility,
 * 0x8 status, 0x10 view model, 0x20 full rebind. Setters and LiveData callbacks set bits and
 * request a rebind. executeBindings then reads only the affected LiveData and updates only their
 * views. Two click callbacks route taps on the second image and the status text to the view
 * model's sort and status actions.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.file.PlaceFileBindings;

import callback.ClickListeners;

import android.view.View;

public class PlaceFileBinding2 extends PlaceFileBinding implements ClickListeners.ClickHandler {

    /**
     * Slots 6 to 14 are views that are only looked up by id; slots 0 to 5 hold the root and the
     * bound views.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.horizontalScroll, 7);
        sViewsWithIds.put(R.id.horizontalLayout, 8);
        sViewsWithIds.put(R.id.appBar, 9);
        sViewsWithIds.put(R.id.frameLayout, 10);
        sViewsWithIds.put(R.id.iconImage, 11);
        sViewsWithIds.put(R.id.contentView, 12);
        sViewsWithIds.put(R.id.actionImage, 13);
        sViewsWithIds.put(R.id.infoText, 14);
    }
    // views
    public final android.widget.LinearLayout topLayout;
    public final android.widget.LinearLayout bottomLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback1;
    public final android.view.View.OnClickListener clickCallback2;

    public PlaceFileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots, indexes 0 to 14.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public PlaceFileBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData slots: 0 placeList, 1 placeName, 2 bottomVisible, 3 placeStatus.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.firstText.setTag(null);
        this.secondImage.setTag(null);
        // Slots 0 and 2 are not passed to the base constructor, so this class keeps them in its
        // own fields.
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (android.widget.LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.xRecyclerView.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback1 = new ClickListeners(this, 1);
        this.clickCallback2 = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask tested in executeBindings and is the only bit in the
                // 0x20 test. It refreshes all four values and also sets the click listeners and
                // the item animator.
                mDirtyFlags = 0x20L;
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
        // Id 54 is the view model variable; other ids return false, and a wrong object type fails
        // the cast.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.place.file.PlaceFileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.place.file.PlaceFileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 re-reads all four LiveData from the new view model. It leaves the click
            // listeners and the item animator as they were set.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; each handler sets its own
        // bit, 0x1 to 0x8, but only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onChangePlaceList((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangePlaceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeBottomVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePlaceStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaceList(androidx.lifecycle.LiveData ViewModelPlaceList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceName(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBottomVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelPlaceStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so flags raised during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlaceNameGetValue = null;
        androidx.paging.PagedList viewModelPlaceListGetValue = null;

        androidx.lifecycle.LiveData viewModelPlaceList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBottomVisible = null;
        java.lang.String viewModelPlaceStatusGetValue = null;
        me.obteno.io.architecture.place.file.PlaceFileViewModel viewModel = this.mViewModel;
        boolean viewModelBottomVisibleGetValueJavaLangBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaceName = null;
        java.lang.Boolean viewModelBottomVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPlaceStatus = null;

        // Example: placeStatus alone changed, so dirtyFlags is 0x8. 0x8 & 0x31, 0x8 & 0x32 and 0x8
        // & 0x34 are 0, so only the 0x38 branch reads data and only secondText is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.placeList
                    viewModelPlaceList = viewModel.getPlaceList();
                }
                // Registered even when null, so a replaced view model's list stops setting bits.
                updateLiveDataRegistration(0, viewModelPlaceList);


                // The raw value is cast to PagedList; a null LiveData or value reaches
                // submitPlaceFileList as null.
                if (viewModelPlaceList != null) {
                    // read viewModel.placeList.getValue()
                    viewModelPlaceListGetValue = (androidx.paging.PagedList) viewModelPlaceList.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeName
                        viewModelPlaceName = viewModel.getPlaceName();
                    }
                    updateLiveDataRegistration(1, viewModelPlaceName);


                    if (viewModelPlaceName != null) {
                        // read viewModel.placeName.getValue()
                        viewModelPlaceNameGetValue = viewModelPlaceName.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.bottomVisible
                        viewModelBottomVisible = viewModel.getBottomVisible();
                    }
                    updateLiveDataRegistration(2, viewModelBottomVisible);


                    // safeUnbox below makes a null value false, so an unset bottomVisible is
                    // passed to setVisibleOrGone as false.
                    if (viewModelBottomVisible != null) {
                        // read viewModel.bottomVisible.getValue()
                        viewModelBottomVisibleGetValue = viewModelBottomVisible.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.bottomVisible.getValue())
                    viewModelBottomVisibleGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBottomVisibleGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.placeStatus
                        viewModelPlaceStatus = viewModel.getPlaceStatus();
                    }
                    updateLiveDataRegistration(3, viewModelPlaceStatus);


                    if (viewModelPlaceStatus != null) {
                        // read viewModel.placeStatus.getValue()
                        viewModelPlaceStatusGetValue = viewModelPlaceStatus.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.firstText, viewModelPlaceNameGetValue);
        }
        // Runs only when bit 0x20 is set, so listeners and the animator setting are applied once
        // per invalidateAll and not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.secondImage.setOnClickListener(this.clickCallback1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.xRecyclerView, 0);
            this.secondText.setOnClickListener(this.clickCallback2);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs for bottom-visibility, view-model or full-rebind changes.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.bottomLayout, viewModelBottomVisibleGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The list is submitted after the name, listeners and bottom bar, and only when the
            // list, the view model or a full rebind is flagged.
            PlaceFileBindings.submitPlaceFileList(this.xRecyclerView, viewModelPlaceListGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.secondText, viewModelPlaceStatusGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId 1 sends onSortClick and 2 sends onStatusClick to the view model current at
        // click time. Any other id, or a null view model, does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                me.obteno.io.architecture.place.file.PlaceFileViewModel viewModel_1 = this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel_1.onSortClick();
                }
                break;
            }
            case 2: {
                // viewModel
                me.obteno.io.architecture.place.file.PlaceFileViewModel viewModel_2 = this.mViewModel;



                viewModelJavaLangObjectNull = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel_2.onStatusClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
