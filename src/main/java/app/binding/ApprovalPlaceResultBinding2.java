/*
 * Binds an approval place result screen: a view model supplies six LiveData values that fill a
 * profile view, the root layout background and four text views, and six included layouts are wired
 * in as child bindings. Setters and LiveData change callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views whose masks match. The slot number passed to updateLiveDataRegistration
 * is the localFieldId that later arrives in onFieldChange, which links the two halves. Child
 * bindings share this binding's lifecycle owner, invalidation, pending state and execution pass.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import bindingutils.ViewBackgroundAdapter;
import me.obteno.io.architecture.approvalV2.detail.ApprovalPlaceResultViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class ApprovalPlaceResultBinding2 extends ApprovalPlaceResultBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // There are sixteen binding slots in all; the view in slot 1 hosts six included layouts,
        // whose bindings land in slots 8 to 13 in the order the layout names are listed.
        INCLUDES.setIncludes(
                1
                , new String[] {"view_approval_place_summary", "view_approval_place_face", "view_approval_place_photo", "view_approval_place_address", "view_approval_place_location", "view_approval_place_wifi"}
                , new int[] {8, 9, 10, 11, 12, 13}
                , new int[] {R.layout.view_approval_place_summary, R.layout.view_approval_place_face, R.layout.view_approval_place_photo, R.layout.view_approval_place_address, R.layout.view_approval_place_location, R.layout.view_approval_place_wifi});
        // Id-based lookups put the toolbar view in slot 14 and the scroll view in slot 15.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.toolbar, 14);
        VIEWS_WITH_IDS.put(R.id.scroll_view, 15);
    }

    // views
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout photoLayout;
    @NonNull
    public final IOTextView addressText;
    @NonNull
    public final IOTextView wifiText;

    /**
     * mapBindings walks the root view tree and returns a 16-entry array indexed by the slots set
     * up in the static block; the other constructor reads views out of it by fixed index.
     */
    public ApprovalPlaceResultBinding2(@Nullable androidx.databinding.DataBindingComponent androidxDatabindingComponent, @NonNull View root) {
        this(androidxDatabindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(androidxDatabindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public ApprovalPlaceResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 12 is the local field count, one for each case 0 to 11 in onFieldChange. The remaining
        // arguments are cast from fixed slots, so these indices must agree with INCLUDES and
        // VIEWS_WITH_IDS.
        super(bindingComponent, root, 12
                , (IProfileView) bindings[3]
                , (WorkplaceApprovalBinding) bindings[11]
                , (ApprovalBinding) bindings[9]
                , (ConstraintLayout) bindings[2]
                , (ApprovalBinding2) bindings[12]
                , (NestedScrollView) bindings[15]
                , (ApprovalItemBinding4) bindings[10]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[5]
                , (IOSubToolBarV2View) bindings[14]
                , (ProfileBinding2) bindings[8]
                , (SimpleItemBinding3) bindings[13]
                );
        // Clearing the tags and marking each included binding as contained happen before
        // invalidateAll, which reaches into those child bindings.
        this.profileView.setTag(null);
        setContainedBinding(headerBinding);
        setContainedBinding(footerBinding);
        this.rootLayout.setTag(null);
        setContainedBinding(bodyBinding);
        // Slots 0, 1, 6 and 7 feed this class's own view fields rather than the base constructor.
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.photoLayout = (LinearLayout) bindings[1];
        this.photoLayout.setTag(null);
        this.addressText = (IOTextView) bindings[6];
        this.addressText.setTag(null);
        this.wifiText = (IOTextView) bindings[7];
        this.wifiText.setTag(null);
        setContainedBinding(toolbarBinding);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setContainedBinding(actionBinding);
        setContainedBinding(bottomBinding);
        setRootTag(root);
        // Leaves only the 0x2000 full-refresh bit set, so the first executeBindings updates every
        // view and child binding.
        invalidateAll();
    }

    /**
     * Slot 0 holds the profile user LiveData registered in executeBindings. Only field id 0 counts
     * as a change and marks bit 0x1; any other id returns false and sets no flag.
     */
    private boolean onChangeSummaryTitle(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds the wifi text LiveData; a change marks bit 0x2, which selects the wifi text
     * update.
     */
    private boolean onChangeSummaryStatus(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds the summary title LiveData; bit 0x4 selects the title view update.
     */
    public final boolean onChangeFaceLabel(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds the status icon LiveData; bit 0x8 selects the root background update.
     */
    public final boolean onChangeFaceTitle(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slots 4 to 7, 10 and 11 set bits 0x10, 0x20, 0x40, 0x80, 0x400 and 0x800. No mask in
     * executeBindings tests these bits, so they only keep hasPendingBindings true until the next
     * pass clears them.
     */
    public final boolean onChangeAddressCard(ApprovalBinding2 fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeWifiCard(ProfileBinding2 fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSummaryDetails(WorkplaceApprovalBinding fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeHeaderCard(SimpleItemBinding3 fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds the address text LiveData; bit 0x100 selects the address text update.
     */
    public final boolean onChangeAddressLabel(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 holds the summary status LiveData; bit 0x200 selects the subtitle update.
     */
    public final boolean onChangeWifiLabel(LiveData fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePhotoCard(ApprovalBinding fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLocationCard(ApprovalItemBinding4 fieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeSummaryStatus((LiveData) object, fieldId);
            case 2 :
                return onChangeFaceLabel((LiveData) object, fieldId);
            case 3 :
                return onChangeFaceTitle((LiveData) object, fieldId);
            case 4 :
                return onChangeAddressCard((ApprovalBinding2) object, fieldId);
            case 5 :
                return onChangeWifiCard((ProfileBinding2) object, fieldId);
            case 6 :
                return onChangeSummaryDetails((WorkplaceApprovalBinding) object, fieldId);
            case 7 :
                return onChangeHeaderCard((SimpleItemBinding3) object, fieldId);
            case 8 :
                return onChangeAddressLabel((LiveData) object, fieldId);
            case 9 :
                return onChangeWifiLabel((LiveData) object, fieldId);
            case 10 :
                return onChangePhotoCard((ApprovalBinding) object, fieldId);
            case 11 :
                return onChangeLocationCard((ApprovalItemBinding4) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        bodyBinding.setLifecycleOwner(lifecycleOwner);
        bottomBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((ApprovalPlaceResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1000, which every update mask in executeBindings includes, so the next pass
     * re-reads all six LiveData values from the new model.
     */
    public void setViewModel(@Nullable ApprovalPlaceResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that arrives while views
        // are being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalPlaceResultViewModel viewModel = this.viewModel;
        String addressTextLiveDataGetValue = null;
        UserLegacy profileUserLiveDataGetValue = null;
        String wifiTextLiveDataGetValue = null;
        String summaryStatusGetValue = null;
        Drawable statusIconLiveDataStatusDrawable = null;
        String summaryTitleGetValue = null;
        LiveData wifiTextLiveData = null;
        LiveData statusIconLiveData = null;
        LiveData profileUserLiveData = null;
        LiveData summaryTitle = null;
        LiveData summaryStatus = null;
        LiveData addressTextLiveData = null;

        // Mask 0x330f is the union of the six per-value masks, and each inner mask pairs one
        // LiveData bit with 0x1000 (new view model) and 0x2000 (full refresh). For example, after
        // invalidateAll the flags are 0x2000 and every block runs, while a status icon change
        // alone gives 0x8 and runs only the 0x3008 block.
        if ((dirtyFlags & 0x330fL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                // With a null view model the LiveData stays null. Registering null in the slot
                // drops any earlier observation, and the view later receives a null value.
                if (viewModel != null) {
                    profileUserLiveData = viewModel.getProfileUserLiveData();
                }
                // Registering the current LiveData in slot 0 routes its later changes to case 0 of
                // onFieldChange.
                updateLiveDataRegistration(0, profileUserLiveData);
                if (profileUserLiveData != null) {
                    profileUserLiveDataGetValue = (UserLegacy) profileUserLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    wifiTextLiveData = viewModel.getWifiTextLiveData();
                }
                updateLiveDataRegistration(1, wifiTextLiveData);
                if (wifiTextLiveData != null) {
                    wifiTextLiveDataGetValue = (String) wifiTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    summaryTitle = viewModel.getSummaryTitle();
                }
                updateLiveDataRegistration(2, summaryTitle);
                if (summaryTitle != null) {
                    summaryTitleGetValue = (String) summaryTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    statusIconLiveData = viewModel.getStatusIconLiveData();
                }
                updateLiveDataRegistration(3, statusIconLiveData);
                // the live data holds a drawable resource id
                int statusIconRes = androidx.databinding.ViewDataBinding.safeUnbox(statusIconLiveData != null ? (Integer) statusIconLiveData.getValue() : null);
                // safeUnbox turns a missing value into 0, which is not a resource id. The 0 case
                // is skipped, which leaves the drawable null, so the background below is set to
                // null.
                if (statusIconRes != 0) {
                    statusIconLiveDataStatusDrawable = ContextCompat.getDrawable(getRoot().getContext(), statusIconRes);
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    addressTextLiveData = viewModel.getAddressTextLiveData();
                }
                updateLiveDataRegistration(8, addressTextLiveData);
                if (addressTextLiveData != null) {
                    addressTextLiveDataGetValue = (String) addressTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    summaryStatus = viewModel.getSummaryStatus();
                }
                updateLiveDataRegistration(9, summaryStatus);
                if (summaryStatus != null) {
                    summaryStatusGetValue = (String) summaryStatus.getValue();
                }
            }
        }
        // The view updates reuse the same masks as the reads above, so a view is touched only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, profileUserLiveDataGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            ViewBackgroundAdapter.setBackground(this.rootLayout, statusIconLiveDataStatusDrawable);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // The address text is applied twice in this order: first as plain text, then through
            // bindOptionalText with the same value.
            TextViewBindingAdapter.setText(this.addressText, addressTextLiveDataGetValue);
            ViewBindingAdaptersKt.bindOptionalText(this.addressText, addressTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.wifiText, wifiTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, summaryTitleGetValue);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, summaryStatusGetValue);
        }
        // executeBindingsOn runs each included binding's pending work after this binding's own
        // views are updated.
        executeBindingsOn(actionBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(headerBinding);
        executeBindingsOn(bodyBinding);
        executeBindingsOn(bottomBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (bodyBinding.hasPendingBindings()) {
            return true;
        }
        if (bottomBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2000L;
        }
        actionBinding.invalidateAll();
        footerBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        headerBinding.invalidateAll();
        bodyBinding.invalidateAll();
        bottomBinding.invalidateAll();
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
