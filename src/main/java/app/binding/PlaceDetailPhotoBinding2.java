/*
 * Binds a place-photo screen to a PlaceDetailPhotoViewModel: a title, a count text, a paged photo
 * list, and three image tabs whose selection and the grid span follow an integer state. Four
 * LiveData slots set bits 0x1 to 0x8, setViewModel sets 0x10 and invalidateAll sets 0x20.
 * executeBindings refreshes each view only when its mask overlaps a snapshot of those bits. Four
 * click listeners carry distinct source ids, and onClick switches on that id to pick a tab number
 * or the subtitle action on the view model.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.google.android.material.appbar.AppBarLayout;

import app.R;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.detail.sub.PlaceDetailPhotoViewModel;
import me.obteno.io.architecture.place.photo.main.PlacePhotoMainBindings;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class PlaceDetailPhotoBinding2 extends PlaceDetailPhotoBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.loading_view_holder, 9);
        sViewsWithIds.put(R.id.tab_view, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
    }
    /**
     * Starts with every bit set but is replaced by 0x20 in the constructor's invalidateAll; this
     * class changes it only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * The four listeners are built with source ids 4, 2, 3 and 1 in that order. On a full rebind
     * they are attached to the third image, first image, second image and count view respectively.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;

    public PlaceDetailPhotoBinding2(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, 1 to 6 the views tagged for binding, and 7 to 11 the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public PlaceDetailPhotoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves LiveData observation slots 0 to 3, the ones registered in
        // executeBindings.
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[8]
            , (ImageView) bindings[10]
            , (IOTextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (IRecyclerView) bindings[6]
            , (IOTextView) bindings[1]
            , (IOSubToolBarV2View) bindings[7]
            , (FrameLayout) bindings[9]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.titleView.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoList.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 4);
        mCallback2 = new ClickListeners(this, 2);
        mCallback3 = new ClickListeners(this, 3);
        mCallback4 = new ClickListeners(this, 1);
        // Runs last, so the first pass sees 0x20 and attaches all four listeners and sets the item
        // animator.
        invalidateAll();
    }

    /**
     * Sets exactly 0x20, which is part of every mask, so the next pass re-reads all four LiveData
     * and also repeats the one-time listener and animator setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 goes to setViewModel; any other id returns false and stores nothing.
        if (54 == variableId) {
            setViewModel((PlaceDetailPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order is fixed by the registrations: 0 state (photos a row), 1 photo list,
        // 2 title, 3 count.
        // Each handler must set bit 1<<slot for its mask to fire.
        switch (localFieldId) {
            case 0 :
                return onChangeState((LiveData) object, fieldId);
            case 1 :
                return onChangePhotoCount((LiveData) object, fieldId);
            case 2 :
                return onChangeLoading((LiveData) object, fieldId);
            case 3 :
                return onChangeEmpty((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id a LiveData value change arrives with, sets the bit; anything else
     * returns false and schedules no pass. The other three handlers follow this pattern with 0x4,
     * 0x8 and 0x2.
     */
    public final boolean onChangeState(LiveData ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmpty(LiveData ViewModelDetailPhotoEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoCount(LiveData ViewModelDetailPhotoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is in the 0x31, 0x32, 0x34 and 0x38 masks, so a new model moves all four
     * observation slots to its LiveData and refreshes every data-bound view. A null model
     * unregisters the slots and passes null, 0 or false to the views.
     */
    public void setViewModel(PlaceDetailPhotoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Takes and zeroes the flags under the lock, so a change that arrives during the pass sets new
     * bits and schedules another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PlaceDetailPhotoViewModel ViewModel = this.viewModel;
        String ViewModelDetailPhotoTitleValue;
        String ViewModelDetailPhotoDateValue;
        PagedList ViewModelDetailPhotoListValue;
        int ViewModelStateValue;
        boolean booleanViewModelStateInt1;
        boolean booleanViewModelStateInt2;
        boolean booleanViewModelStateInt3;
        // 0x3f covers all six bits; with none set, nothing is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData ViewModelState;
                if (ViewModel != null) {
                    ViewModelState = ViewModel.getState();
                } else {
                    ViewModelState = null;
                }
                updateLiveDataRegistration(0, ViewModelState);
                // A null or missing state unboxes to 0. That leaves all three tabs unselected and
                // passes 0 to setGridSpanCount, which ignores it.
                ViewModelStateValue = safeUnbox(ViewModelState != null ? (Integer) ViewModelState.getValue() : null);
                // For example, state 2 gives false, true and false for the three tests, so only
                // the second image is marked selected and 2 is passed as the grid span count; a
                // state of 4 selects no image.
                booleanViewModelStateInt2 = ViewModelStateValue == 2;
                booleanViewModelStateInt1 = ViewModelStateValue == 1;
                booleanViewModelStateInt3 = ViewModelStateValue == 3;
            } else {
                ViewModelStateValue = 0;
                booleanViewModelStateInt2 = false;
                booleanViewModelStateInt1 = false;
                booleanViewModelStateInt3 = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData ViewModelDetailPhotoList;
                if (ViewModel != null) {
                    ViewModelDetailPhotoList = ViewModel.getData();
                } else {
                    ViewModelDetailPhotoList = null;
                }
                // Moves observation slot 1 to the model's data LiveData; with a null model the
                // slot is cleared and the list value stays null.
                updateLiveDataRegistration(1, ViewModelDetailPhotoList);
                if (ViewModelDetailPhotoList != null) {
                    ViewModelDetailPhotoListValue = (PagedList) ViewModelDetailPhotoList.getValue();
                } else {
                    ViewModelDetailPhotoListValue = null;
                }
            } else {
                ViewModelDetailPhotoListValue = null;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData ViewModelDetailPhotoTitle;
                if (ViewModel != null) {
                    ViewModelDetailPhotoTitle = ViewModel.getAttrName();
                } else {
                    ViewModelDetailPhotoTitle = null;
                }
                updateLiveDataRegistration(2, ViewModelDetailPhotoTitle);
                if (ViewModelDetailPhotoTitle != null) {
                    ViewModelDetailPhotoTitleValue = (String) ViewModelDetailPhotoTitle.getValue();
                } else {
                    ViewModelDetailPhotoTitleValue = null;
                }
            } else {
                ViewModelDetailPhotoTitleValue = null;
            }
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData ViewModelDetailPhotoDate;
                if (ViewModel != null) {
                    // The total-count LiveData's value is cast to String, so it has to hold text;
                    // it fills the count view under the 0x38 mask.
                    ViewModelDetailPhotoDate = ViewModel.getTotalCount();
                } else {
                    ViewModelDetailPhotoDate = null;
                }
                updateLiveDataRegistration(3, ViewModelDetailPhotoDate);
                if (ViewModelDetailPhotoDate != null) {
                    ViewModelDetailPhotoDateValue = (String) ViewModelDetailPhotoDate.getValue();
                } else {
                    ViewModelDetailPhotoDateValue = null;
                }
            } else {
                ViewModelDetailPhotoDateValue = null;
            }
        } else {
            ViewModelStateValue = 0;
            booleanViewModelStateInt2 = false;
            booleanViewModelStateInt1 = false;
            booleanViewModelStateInt3 = false;
            ViewModelDetailPhotoDateValue = null;
            ViewModelDetailPhotoListValue = null;
            ViewModelDetailPhotoTitleValue = null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ViewModelDetailPhotoTitleValue);
        }
        // The listeners and the item animator type never change, so they are set only on a full
        // invalidation (0x20) and not on data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.firstImage.setOnClickListener(mCallback2);
            this.secondImage.setOnClickListener(mCallback3);
            this.thirdImage.setOnClickListener(mCallback1);
            ViewBindingAdaptersKt.setItemAnimatorType(this.photoList, 0);
            this.countView.setOnClickListener(mCallback4);
        }
        // The three selection flags and the span count all come from the state, so they share mask
        // 0x31 and always update together.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdaptersKt.setViewSelected(this.firstImage, booleanViewModelStateInt1);
            ViewBindingAdaptersKt.setViewSelected(this.secondImage, booleanViewModelStateInt2);
            ViewBindingAdaptersKt.setViewSelected(this.thirdImage, booleanViewModelStateInt3);
            PlacePhotoMainBindings.setGridSpanCount(this.photoList, ViewModelStateValue);
        }
        // A new paged list or a new model resubmits the list; a null value is handed to
        // submitPlacePhotoList unchanged.
        if ((dirtyFlags & 0x32L) != 0) {
            PlacePhotoMainBindings.submitPlacePhotoList(this.photoList, ViewModelDetailPhotoListValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.countView, ViewModelDetailPhotoDateValue);
        }
    }

    /**
     * Switches on the source id of the listener that fired. Ids 2, 3 and 4 (first, second and
     * third image) call selectTab with 1, 2 and 3, the same numbers whose state marks those images
     * selected. Id 1 (count view) calls onSubtitleClick. Without a view model, or for any other
     * id, the click does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            case 4: {
                PlaceDetailPhotoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectTab(3);
                }
                break;
            }
            case 2: {
                PlaceDetailPhotoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectTab(1);
                }
                break;
            }
            case 3: {
                PlaceDetailPhotoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.selectTab(2);
                }
                break;
            }
            case 1: {
                PlaceDetailPhotoViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubtitleClick();
                }
                break;
            }
        }
    }
}
