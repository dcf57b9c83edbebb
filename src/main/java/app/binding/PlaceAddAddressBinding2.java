/*
 * Binds an address-entry screen to a PlaceAddAddressViewModel. Each of six observed LiveData
 * slots, a view-model change (0x40) and the first-setup pass (0x80) sets one bit in mDirtyFlags.
 * executeBindings later reads and clears those bits and refreshes only the views tied to them.
 * Text typed into the two edit fields flows back into the view model through two inverse-binding
 * listeners, and clicks on eight views reach the view model through one onClick dispatcher keyed
 * by listener id. Until a view model is set, the pass binds from null LiveData, so texts are null
 * and the address check counts as 0.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.common.view.IOMapViewV2;
import me.obteno.io.architecture.ext.WorkplaceLegacyExtensionsKt;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.add.PlaceAddAddressViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class PlaceAddAddressBinding2
        extends PlaceAddAddressBinding
        implements ClickListeners.ClickHandler {
    
    /**
     * No included layouts, so mapBindings has no nested bindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array.
     * Those are slots 14 to 22, after the tagged views in 0 to 13, which is why mapBindings is
     * sized 23.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.addressToolbar, 14);
        sViewsWithIds.put(R.id.addressTitleText, 15);
        sViewsWithIds.put(R.id.addressSubtitleText, 16);
        sViewsWithIds.put(R.id.addressDescriptionText, 17);
        sViewsWithIds.put(R.id.addressScrollView, 18);
        sViewsWithIds.put(R.id.addressMapView, 19);
        sViewsWithIds.put(R.id.addressNoticeText, 20);
        sViewsWithIds.put(R.id.addressGuideText, 21);
        sViewsWithIds.put(R.id.addressCaptionText, 22);
    }
    
    /**
     * Bound views held by this subclass itself, taken from slots 0, 11 and 2 of the bindings
     * array.
     */
    public final LinearLayout rootLayout;
    public final Group optionGroup;
    public final IOTextView titleText;
    
    /**
     * Each listener is created with an id that selects a case in onClick, so the field name does
     * not decide the action. For example, saveListener carries 7 and calls submitPlace, while
     * dismissListener carries 3 and calls markAddressChecked.
     */
    public final View.OnClickListener dismissListener;
    public final View.OnClickListener saveListener;
    public final View.OnClickListener deleteListener;
    public final View.OnClickListener cancelListener;
    public final View.OnClickListener backListener;
    public final View.OnClickListener pickListener;
    public final View.OnClickListener confirmListener;
    public final View.OnClickListener clearListener;
    
    /**
     * Two-way path for nameEdit: the text watcher installed in the 0x80 pass fires this, and it
     * copies the current text into getAddressLive. When no view model is set or its LiveData is
     * null, the typed text is dropped rather than stored.
     */
    public InverseBindingListener addressCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String address = TextViewBindingAdapter.getTextString(nameEdit);
            PlaceAddAddressViewModel model = viewModel;
            if (model == null) return;
            MutableLiveData liveData = model.getAddressLive();
            if (liveData == null) return;
            liveData.setValue(address);
        }
    };
    
    /**
     * Same path for detailEdit, writing into getAddressDetailLive, with the same early returns on
     * a null view model or LiveData.
     */
    public InverseBindingListener secondAddressCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String address = TextViewBindingAdapter.getTextString(detailEdit);
            PlaceAddAddressViewModel model = viewModel;
            if (model == null) return;
            MutableLiveData liveData = model.getAddressDetailLive();
            if (liveData == null) return;
            liveData.setValue(address);
        }
    };
    
    // Bits 0x1-0x20: observed LiveData fields, 0x40: view model, 0x80: initial listener setup
    public long mDirtyFlags = -1L;
    
    /**
     * Locates all 23 views, tagged ones plus the nine listed in sViewsWithIds, and hands them to
     * the main constructor.
     */
    public PlaceAddAddressBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    
    /**
     * The 6 passed to super is the number of LiveData observer slots, matching ids 0 to 5 in
     * onFieldChange and in executeBindings.
     */
    public PlaceAddAddressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (IOEditText) bindings[8],
                (IOTextView) bindings[22], (IOTextView) bindings[20], (IOEditText) bindings[10],
                (IOTextView) bindings[21], (Group) bindings[7], (IOMapViewV2) bindings[19],
                (NestedScrollView) bindings[18], (IOTextView) bindings[13],
                (IOTextView) bindings[4], (IOTextView) bindings[12], (IORadioButton) bindings[3],
                (IORadioButton) bindings[1], (IOSubToolBarV2View) bindings[14],
                (IOTextView) bindings[17], (IOTextView) bindings[15], (IOTextView) bindings[16],
                (IOTextView) bindings[9], (IOTextView) bindings[6], (IOTextView) bindings[5]);
        // Clears the tags mapBindings used to find each bound view.
        nameEdit.setTag(null);
        detailEdit.setTag(null);
        extraGroup.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        optionGroup = (Group) bindings[11];
        optionGroup.setTag(null);
        titleText = (IOTextView) bindings[2];
        titleText.setTag(null);
        hintView.setTag(null);
        errorView.setTag(null);
        saveView.setTag(null);
        homeRadio.setTag(null);
        officeRadio.setTag(null);
        labelFour.setTag(null);
        labelFive.setTag(null);
        labelSix.setTag(null);
        // Ties this binding to the root view so it can be found from that view.
        setRootTag(root);
        dismissListener = new ClickListeners(this, 3);
        saveListener = new ClickListeners(this, 7);
        deleteListener = new ClickListeners(this, 8);
        cancelListener = new ClickListeners(this, 4);
        backListener = new ClickListeners(this, 1);
        pickListener = new ClickListeners(this, 5);
        confirmListener = new ClickListeners(this, 2);
        clearListener = new ClickListeners(this, 6);
        // mDirtyFlags starts at -1; invalidateAll replaces that with 0x80 alone and schedules the
        // first full pass.
        invalidateAll();
    }
    
    /**
     * Called when the LiveData observed in slot localFieldId changes. Slot n sets bit 1<<n (slot 3
     * sets 0x8), and true asks for a rebind. Unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAddress((MutableLiveData) object, fieldId);
            case 1:
                return onChangeAddressDetail((MutableLiveData) object, fieldId);
            case 2:
                return onChangeSaveEnabled((MutableLiveData) object, fieldId);
            case 3:
                return onChangeZipCode((MutableLiveData) object, fieldId);
            case 4:
                return onChangeLoading((MutableLiveData) object, fieldId);
            case 5:
                return onChangeErrorMessage((MutableLiveData) object, fieldId);
        }
        return false;
    }
    
    /**
     * Only variable id 54 is accepted, as the view model. Any other id returns false so the caller
     * knows this layout has no such variable, and a wrong object type for 54 fails with a
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((PlaceAddAddressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * Field id 0 means the LiveData value itself changed; other ids are ignored. Bit 0x4 is
     * matched by mask 0xc4, which re-reads slot 2, the address detail, into detailEdit. The lock
     * matches the one executeBindings holds while it snapshots the flags, so a bit set here is not
     * lost.
     */
    public final boolean onChangeSaveEnabled(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x10 is matched by mask 0xd0, which re-reads slot 4, getAddressLive, into nameEdit.
     */
    public final boolean onChangeLoading(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x2 is matched by mask 0xc2, which re-reads slot 1, the full address, into labelFive.
     */
    public final boolean onChangeAddressDetail(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x20 is matched by mask 0xe0, which re-reads slot 5, the address check, and so refreshes
     * both radios, both groups, hintView and two text colours.
     */
    public final boolean onChangeErrorMessage(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x1 is matched by mask 0xc1, which re-reads slot 0, the expanded flag, into labelFour's
     * colour and selection.
     */
    public final boolean onChangeAddress(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x8 is matched by mask 0xc8, which re-reads slot 3, the place, into labelSix.
     */
    public final boolean onChangeZipCode(MutableLiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x40 is in every section mask of executeBindings. A new view model therefore re-reads
     * all six LiveData and moves each observer registration onto the new instance. Null is
     * accepted and rebinds from null LiveData.
     */
    public void setViewModel(PlaceAddAddressViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    
    /**
     * Receives the id of whichever listener was clicked. Ids 1 and 2 both reset the address check,
     * and 3 and 4 both mark it checked. Id 5 requests exit, 6 toggles expansion, 7 calls
     * submitPlace and 8 calls validateAndSubmit. With no view model, or an id outside 1 to 8,
     * nothing happens.
     */
    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.resetAddressCheck
                if (eventHandler != null) {
                    eventHandler.resetAddressCheck();
                }
                break;
            }
            case 2: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.resetAddressCheck
                if (eventHandler != null) {
                    eventHandler.resetAddressCheck();
                }
                break;
            }
            case 3: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.markAddressChecked
                if (eventHandler != null) {
                    eventHandler.markAddressChecked();
                }
                break;
            }
            case 4: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.markAddressChecked
                if (eventHandler != null) {
                    eventHandler.markAddressChecked();
                }
                break;
            }
            case 5: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.requestExit
                if (eventHandler != null) {
                    eventHandler.requestExit();
                }
                break;
            }
            case 6: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.toggleExpanded
                if (eventHandler != null) {
                    eventHandler.toggleExpanded();
                }
                break;
            }
            case 7: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.submitPlace
                if (eventHandler != null) {
                    eventHandler.submitPlace();
                }
                break;
            }
            case 8: {
                PlaceAddAddressViewModel eventHandler = viewModel;
                // viewModel.validateAndSubmit
                if (eventHandler != null) {
                    eventHandler.validateAndSubmit();
                }
                break;
            }
        }
    }
    
    /**
     * Snapshot and clear the flags under the lock, so a change arriving mid-pass sets a fresh bit
     * and triggers another pass instead of being erased.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section binds against the same view model throughout the
        // pass.
        PlaceAddAddressViewModel viewModel = this.viewModel;
        boolean viewModelExpanded = false;
        int labelFourTextColor = 0;
        java.lang.String viewModelFullAddress = null;
        java.lang.String viewModelAddressDetail = null;
        java.lang.String viewModelPlaceLabel = null;
        java.lang.String viewModelAddress = null;
        boolean viewModelHomeChecked = false;
        boolean viewModelOfficeChecked = false;
        boolean viewModelCheckUnset = false;
        boolean viewModelCheckSet = false;
        int errorViewTextColor = 0;
        int optionGroupVisibility = 0;
        int titleTextColor = 0;
        
        // Every section mask is 0xc0 plus one slot bit. The 0x80 first pass or a view-model change
        // (0x40) refreshes all sections, while a lone LiveData change refreshes only its own: a
        // slot 3 change gives 0x8, which only 0xc8 matches.
        if ((dirtyFlags & 0xffL) != 0) {
            
            if ((dirtyFlags & 0xc1L) != 0) {
                
                LiveData viewModelExpandedLive = null;
                if (viewModel != null) {
                    viewModelExpandedLive = viewModel.getExpandedLive();
                }
                // Points slot 0's observer at the current LiveData, so its later changes arrive
                // through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelExpandedLive);
                
                // A null LiveData or null value unboxes to false.
                viewModelExpanded = safeUnbox(viewModelExpandedLive != null ? (Boolean) viewModelExpandedLive.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModelExpanded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // labelFour shows the selected colour while expanded and the unselected colour
                // otherwise.
                labelFourTextColor = getColorFromResource(
                        labelFour,
                        viewModelExpanded ?
                                R.color.colorSelected :
                                R.color.colorUnselected);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                
                LiveData viewModelFullAddressLive = null;
                if (viewModel != null) {
                    viewModelFullAddressLive = viewModel.getFullAddressLive();
                }
                updateLiveDataRegistration(1, viewModelFullAddressLive);
                
                if (viewModelFullAddressLive != null) {
                    viewModelFullAddress = (String) viewModelFullAddressLive.getValue();
                }
            }
            
            if ((dirtyFlags & 0xc4L) != 0) {
                
                LiveData viewModelAddressDetailLive = null;
                if (viewModel != null) {
                    viewModelAddressDetailLive = viewModel.getAddressDetailLive();
                }
                updateLiveDataRegistration(2, viewModelAddressDetailLive);
                
                if (viewModelAddressDetailLive != null) {
                    viewModelAddressDetail = (String) viewModelAddressDetailLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                
                LiveData viewModelPlaceLive = null;
                if (viewModel != null) {
                    viewModelPlaceLive = viewModel.getPlaceLive();
                }
                updateLiveDataRegistration(3, viewModelPlaceLive);
                
                // The place value, or null when the LiveData is missing, goes through
                // workplaceLabel to give labelSix's text.
                viewModelPlaceLabel = WorkplaceLegacyExtensionsKt.workplaceLabel(viewModelPlaceLive != null ? (WorkplaceLegacy) viewModelPlaceLive.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                
                LiveData viewModelAddressLive = null;
                if (viewModel != null) {
                    viewModelAddressLive = viewModel.getAddressLive();
                }
                updateLiveDataRegistration(4, viewModelAddressLive);
                
                if (viewModelAddressLive != null) {
                    viewModelAddress = (String) viewModelAddressLive.getValue();
                }
            }
            
            if ((dirtyFlags & 0xe0L) != 0) {
                
                LiveData viewModelAddressCheckLive = null;
                if (viewModel != null) {
                    viewModelAddressCheckLive = viewModel.getAddressCheck();
                }
                updateLiveDataRegistration(5, viewModelAddressCheckLive);
                
                // The address check is an integer where 1 selects homeRadio, 0 selects officeRadio
                // and -1 means no choice. A null LiveData or value unboxes to 0 and so shows the
                // office choice.
                int viewModelAddressCheck = safeUnbox(viewModelAddressCheckLive != null ? (Integer) viewModelAddressCheckLive.getValue() : null);
                viewModelHomeChecked = viewModelAddressCheck == 1;
                viewModelOfficeChecked = viewModelAddressCheck == 0;
                viewModelCheckUnset = viewModelAddressCheck == -1;
                viewModelCheckSet = viewModelAddressCheck != -1;
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelHomeChecked) {
                        dirtyFlags |= 0x22000L;
                    } else {
                        dirtyFlags |= 0x11000L;
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelOfficeChecked) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelCheckUnset) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // errorView takes the checked colour only for 1, and titleText only for 0.
                errorViewTextColor = getColorFromResource(
                        errorView,
                        viewModelHomeChecked ?
                                R.color.colorChecked :
                                R.color.colorUnchecked);
                // 0 and 8 are View.VISIBLE and View.GONE, so optionGroup shows only when the check
                // is 1.
                optionGroupVisibility = viewModelHomeChecked ? 0 : 8;
                titleTextColor = getColorFromResource(
                        titleText,
                        viewModelOfficeChecked ?
                                R.color.colorChecked :
                                R.color.colorUnchecked);
            }
            
        }
        // extraGroup shows when the check is -1 or 0 and hides for 1. For -1, 0 and 1 exactly one
        // of the two groups is visible, and any other value hides both.
        int extraGroupVisibility = 0;
        if ((dirtyFlags & 0xe0L) != 0) {
            boolean viewModelShowExtra = viewModelCheckUnset ? true : viewModelOfficeChecked;
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModelShowExtra) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            extraGroupVisibility = viewModelShowExtra ? 0 : 8;
        }
        // Runs only on the 0x80 pass from invalidateAll, so listeners and text watchers are
        // installed once, not on every data change.
        if ((dirtyFlags & 0x80L) != 0) {
            
            this.nameEdit.setOnClickListener(pickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, addressCallback);
            TextViewBindingAdapter.setTextWatcher(this.detailEdit, null, null, null, secondAddressCallback);
            this.titleText.setOnClickListener(confirmListener);
            this.hintView.setOnClickListener(deleteListener);
            this.errorView.setOnClickListener(cancelListener);
            this.saveView.setOnClickListener(saveListener);
            this.homeRadio.setOnClickListener(dismissListener);
            this.officeRadio.setOnClickListener(backListener);
            this.labelFour.setOnClickListener(clearListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            
            TextViewBindingAdapter.setText(this.nameEdit, viewModelAddress);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            
            TextViewBindingAdapter.setText(this.detailEdit, viewModelAddressDetail);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            
            this.extraGroup.setVisibility(extraGroupVisibility);
            this.optionGroup.setVisibility(optionGroupVisibility);
            this.titleText.setTextColor(titleTextColor);
            // hintView is enabled only once a choice exists, meaning the check is not -1.
            this.hintView.setEnabled(viewModelCheckSet);
            this.errorView.setTextColor(errorViewTextColor);
            CompoundButtonBindingAdapter.setChecked(this.homeRadio, viewModelHomeChecked);
            CompoundButtonBindingAdapter.setChecked(this.officeRadio, viewModelOfficeChecked);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            
            this.labelFour.setTextColor(labelFourTextColor);
            ViewBindingAdaptersKt.setTextViewSelected(this.labelFour, viewModelExpanded);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            
            TextViewBindingAdapter.setText(this.labelFive, viewModelFullAddress);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            
            TextViewBindingAdapter.setText(this.labelSix, viewModelPlaceLabel);
        }
        
    }
    
    /**
     * Any set bit, including the initial -1 before invalidateAll runs, reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Overwrites all bits with 0x80 rather than OR-ing it in. That suffices because 0x80 is in
     * every section mask; requestRebind then schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80;
        }
        requestRebind();
    }
}
