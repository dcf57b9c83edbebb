/*
 * Binds an input-detail screen's views to six LiveData values of an FMInputDetailViewModel and
 * passes taps on the save view to that model. Observed LiveData changes and setViewModel only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the same lock, then refreshes only the views whose masks overlap them. Bits 0x1 to 0x20
 * stand for observation slots 0 to 5, 0x40 for a new view model and 0x80 for a full invalidation.
 * Every view mask includes 0x80, and every data mask also includes 0x40.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.R;
import me.obteno.io.architecture.fm.staff.dialog.FMInputDetailViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * The constructor casts fixed positions of the mapped view array to concrete view types, so this
 * binding only fits the layout those positions were built from.
 */
public class FmInputDetailBinding extends FMInputDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their fixed positions 7 to 11 in the bindings array; positions 1 to 6 hold
     * the views the layout tags for binding, and 0 holds the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.sub_toolbar, 9);
        sViewsWithIds.put(R.id.save_view, 10);
        sViewsWithIds.put(R.id.loading_view_holder, 11);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x80
     * before any pass runs; this class changes it only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * The one click listener, built with source id 1, is attached to the save view on a full
     * rebind and calls back into onClick.
     */
    public final View.OnClickListener mCallback;

    public FmInputDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FmInputDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves LiveData observation slots 0 to 5, matching the slots passed to
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 6
            , (AppBarLayout) bindings[8]
            , (ImageView) bindings[2]
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (View) bindings[10]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[3]
            , (IRecyclerView) bindings[5]
            , (IOSubToolBarV2View) bindings[7]
            , (FrameLayout) bindings[11]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views keep no
        // leftover tag values.
        this.profileImage.setTag(null);
        this.brandNameView.setTag(null);
        this.saveView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.productNameView.setTag(null);
        this.itemRecycler.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback = new ClickListeners(this, 1);
        // Runs last, so the first pass sees 0x80 and binds every view, including the save listener
        // created just above.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80 rather than ORing it in; that bit is in every mask, so the next
     * pass refreshes every view and re-attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, between a change being recorded and executeBindings
     * clearing the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 54 is accepted, and it goes to setViewModel; for any other id nothing is
     * stored and false tells the caller the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((FMInputDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Slot n maps to bit 1 << n, following the registrations in executeBindings: slot 0 (brand
     * name) 0x1, slot 1 (item list) 0x2, slot 2 (brand logo) 0x4, slot 3 (input) 0x8, slot 4 (save
     * enabled) 0x10 and slot 5 (error) 0x20. An unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInput((LiveData) object, fieldId);
            case 1 :
                return onChangeStatus((LiveData) object, fieldId);
            case 2 :
                return onChangeError((LiveData) object, fieldId);
            case 3 :
                return onChangeProductName((LiveData) object, fieldId);
            case 4 :
                return onChangeValid((LiveData) object, fieldId);
            case 5 :
                return onChangeMessage((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id a LiveData value change arrives with, marks the slot dirty; any other
     * id returns false and leaves the flags alone. The handlers below follow the same pattern,
     * each with its own bit.
     */
    public final boolean onChangeInput(LiveData ViewModelInputLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds the 0xc4 mask, which refreshes both the profile image and the date text.
     */
    public final boolean onChangeError(LiveData ViewModelErrorLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProductName(LiveData ViewModelProductNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeValid(LiveData ViewModelSaveEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeMessage(LiveData ViewModelMessageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds the 0xc2 mask, which re-reads the item list and submits it to the recycler.
     */
    private boolean onChangeStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in every data mask, so the next pass re-reads all six LiveData from the new
     * model and moves each observation slot over to it. With a null model those slots are
     * unregistered, and the views receive null or false.
     */
    public void setViewModel(FMInputDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Works on a snapshot of the flags that is taken and zeroed under the lock, so a change
     * arriving mid-pass sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass works against one model even if setViewModel
        // runs on another thread.
        FMInputDetailViewModel ViewModel = this.viewModel;
        String BrandNameLiveDataValue;
        String ViewModelInputValue;
        String ViewModelErrorValue;
        String BrandLogoLiveDataValue;
        ArrayList ItemListLiveDataValue;
        boolean ViewModelSaveEnabledLiveDataValueAndroidDatabindingLibraryObservablesTrue;
        // 0xff is the union of all eight bits; when none is set, every value stays null or false
        // and no view check below passes.
        if ((dirtyFlags & 0xffL) != 0L) {
            // For example, when the brand name LiveData changes, onFieldChange sets 0x1 and
            // dirtyFlags is 0x1. 0xc1 & 0x1 is non-zero, so this block re-reads the name, while
            // 0xc2, 0xc4, 0xc8, 0xd0 and 0xe0 all give zero and their views keep their content.
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData BrandNameLiveData;
                if (ViewModel != null) {
                    BrandNameLiveData = ViewModel.getBrandNameLiveData();
                } else {
                    BrandNameLiveData = null;
                }
                // Moves observation slot 0 to this LiveData and drops the previous one; passing
                // null just clears the slot, so a missing model stops further updates.
                updateLiveDataRegistration(0, BrandNameLiveData);
                if (BrandNameLiveData != null) {
                    BrandNameLiveDataValue = (String) BrandNameLiveData.getValue();
                } else {
                    BrandNameLiveDataValue = null;
                }
            } else {
                BrandNameLiveDataValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData ItemListLiveData;
                if (ViewModel != null) {
                    ItemListLiveData = ViewModel.getItemListLiveData();
                } else {
                    ItemListLiveData = null;
                }
                updateLiveDataRegistration(1, ItemListLiveData);
                if (ItemListLiveData != null) {
                    ItemListLiveDataValue = (ArrayList) ItemListLiveData.getValue();
                } else {
                    ItemListLiveDataValue = null;
                }
            } else {
                ItemListLiveDataValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData BrandLogoLiveData;
                if (ViewModel != null) {
                    BrandLogoLiveData = ViewModel.getBrandLogoLiveData();
                } else {
                    BrandLogoLiveData = null;
                }
                updateLiveDataRegistration(2, BrandLogoLiveData);
                if (BrandLogoLiveData != null) {
                    BrandLogoLiveDataValue = (String) BrandLogoLiveData.getValue();
                } else {
                    BrandLogoLiveDataValue = null;
                }
            } else {
                BrandLogoLiveDataValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData ViewModelInputLiveData;
                if (ViewModel != null) {
                    ViewModelInputLiveData = ViewModel.getInputLiveData();
                } else {
                    ViewModelInputLiveData = null;
                }
                updateLiveDataRegistration(3, ViewModelInputLiveData);
                if (ViewModelInputLiveData != null) {
                    ViewModelInputValue = (String) ViewModelInputLiveData.getValue();
                } else {
                    ViewModelInputValue = null;
                }
            } else {
                ViewModelInputValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData ViewModelSaveEnabledLiveData;
                if (ViewModel != null) {
                    ViewModelSaveEnabledLiveData = ViewModel.getSaveEnabledLiveData();
                } else {
                    ViewModelSaveEnabledLiveData = null;
                }
                updateLiveDataRegistration(4, ViewModelSaveEnabledLiveData);
                // safeUnbox turns a null Boolean, whether from a missing model, LiveData or value,
                // into false, so the save view stays disabled until a true value arrives.
                ViewModelSaveEnabledLiveDataValueAndroidDatabindingLibraryObservablesTrue = ViewDataBinding.safeUnbox((ViewModelSaveEnabledLiveData != null) ? (Boolean) ViewModelSaveEnabledLiveData.getValue() : null);
            } else {
                ViewModelSaveEnabledLiveDataValueAndroidDatabindingLibraryObservablesTrue = false;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                LiveData ModelError;
                if (ViewModel != null) {
                    ModelError = ViewModel.getErrorLiveData();
                } else {
                    ModelError = null;
                }
                updateLiveDataRegistration(5, ModelError);
                if (ModelError != null) {
                    ViewModelErrorValue = (String) ModelError.getValue();
                } else {
                    ViewModelErrorValue = null;
                }
            } else {
                ViewModelErrorValue = null;
            }
        } else {
            BrandLogoLiveDataValue = null;
            ViewModelSaveEnabledLiveDataValueAndroidDatabindingLibraryObservablesTrue = false;
            ViewModelErrorValue = null;
            BrandNameLiveDataValue = null;
            ViewModelInputValue = null;
            ItemListLiveDataValue = null;
        }
            if ((dirtyFlags & 0xc4L) != 0) {
                ViewBindingAdaptersKt.loadImageUrl(this.profileImage, BrandLogoLiveDataValue);
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                TextViewBindingAdapter.setText(this.brandNameView, BrandNameLiveDataValue);
            }
            // The listener never changes, so it is attached only on a full invalidation (0x80) and
            // not on data changes.
            if ((dirtyFlags & 0x80L) != 0) {
                this.saveView.setOnClickListener(mCallback);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                ViewBindingAdaptersKt.setTextViewEnabled(this.saveView, ViewModelSaveEnabledLiveDataValueAndroidDatabindingLibraryObservablesTrue);
            }
            // Uses the same 0xc4 mask and value as the profile image above, so this text always
            // changes together with that image.
            if ((dirtyFlags & 0xc4L) != 0) {
                TextViewBindingAdapter.setText(this.dateView, BrandLogoLiveDataValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                TextViewBindingAdapter.setText(this.productNameView, ViewModelInputValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ViewBindingAdaptersKt.submitListItems(this.itemRecycler, ItemListLiveDataValue);
            }
    }

    /**
     * Every click that reaches here comes from the single save-view listener, so sourceId is not
     * checked; with no view model set, the tap does nothing.
     */
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        FMInputDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.collectChanges();
        }
    }
}
