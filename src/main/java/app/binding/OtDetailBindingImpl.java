/*
 * Binds an OTDetailViewModel's fifteen LiveData values to the views of a detail screen and sends
 * two clicks back to the view model. Each LiveData has a local slot from 0 to 14 and a dirty bit
 * of the same index in mDirtyFlags. Bit 0x8000 marks a new view model and bit 0x10000 marks a full
 * invalidation. onFieldChange sets a slot's bit when its LiveData changes, and setViewModel and
 * invalidateAll set the high bits. executeBindings snapshots and clears the mask, re-registers and
 * reads each dirty LiveData, and updates only the views whose masks match, while onClick runs the
 * handler chosen by the listener's source id.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.ot.detail.OTDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class OtDetailBindingImpl extends OtDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four views that have ids but no bound expressions to bindings indexes 18 to 21, so
     * that mapBindings can place them in the same array as the other views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 18);
        sViewsWithIds.put(R.id.contentContainer, 19);
        sViewsWithIds.put(R.id.divider, 20);
        sViewsWithIds.put(R.id.bottomText, 21);
    }
    /**
     * Pending-change bit mask, following the flag mapping at the end of the class. It is read and
     * written only inside synchronized(this). It starts at -1, which sets every bit, and the
     * constructor's call to invalidateAll then narrows it to 0x10000.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    /**
     * These views are kept only in this class. The constructor takes them from bindings indexes 0,
     * 13 to 16, 3 and 5.
     */
    public final IOTextView titleText;
    public final IOTextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final IOTextView contentText;
    public final IOTextView date;
    public final IOTextView subtitle;
    // listeners
    public final View.OnClickListener viewModelClickListener;
    public final View.OnClickListener secondClickListener;

    public OtDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The bindings array is sized at 22 so that it holds every index from 0 to 21 used by the
        // second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public OtDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 15 is the number of LiveData slots this binding can observe, matching the slot
        // ids 0 to 14 passed to updateLiveDataRegistration.
        super(bindingComponent, root, 15
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[11]
            , (IOTextView) bindings[8]
            , (View) bindings[20]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[4]
            , (IProfileView) bindings[10]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[17]
            , (IOSubToolBarV2View) bindings[18]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[19]
            , (IOTextView) bindings[21]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views in the
        // layout.
        this.status.setTag(null);
        this.tagThree.setTag(null);
        this.location.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (IOTextView) bindings[13];
        this.titleText.setTag(null);
        this.subtitleText = (IOTextView) bindings[14];
        this.subtitleText.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[15];
        this.contentLayout.setTag(null);
        this.contentText = (IOTextView) bindings[16];
        this.contentText.setTag(null);
        this.date = (IOTextView) bindings[3];
        this.date.setTag(null);
        this.subtitle = (IOTextView) bindings[5];
        this.subtitle.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.profile.setTag(null);
        this.tagTwo.setTag(null);
        this.tagOne.setTag(null);
        this.timeText.setTag(null);
        this.actionText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        viewModelClickListener = new ClickListeners(this, 1);
        secondClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced here rather than ORed. Bit 0x10000 is part of every mask tested
            // in executeBindings, so the next pass re-reads all fifteen values and re-attaches the
            // click listeners.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work, including bits set by LiveData changes that have not
        // been bound yet.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the mask in one locked step matters for changes that arrive during
        // this pass. Such a change sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local is filled only by the block that has the same mask as the view update that
        // uses it. A default value therefore reaches a view only when the view model or its
        // LiveData is null.
        String viewModelRequestedAt = null;
        Drawable viewModelRequestIcon = null;
        String viewModelApprovalTime = null;
        String viewModelApprovalDate = null;
        UserLegacy viewModelApprover = null;
        Spanned viewModelCountTimeString = null;
        String viewModelWorkPlace = null;
        boolean viewModelIsHide = false;
        String viewModelCountTime = null;
        String viewModelApprovalType = null;
        String viewModelApproverName = null;
        String viewModelProgram = null;
        String viewModelWtDate = null;
        String viewModelDescription = null;

        OTDetailViewModel viewModel = mViewModel;
        boolean viewModelApprovalStatusEqualsWAIT = false;

        // Example: a new typeIcon value sets 0x1, and 0x1 & 0x18001 is nonzero, so the icon is
        // re-read while every block whose mask lacks 0x1 is skipped. A new view model (0x8000) or
        // a call to invalidateAll (0x10000) matches this block and every other one.
        if ((dirtyFlags & 0x18001L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getTypeIcon();
            }
            // Registering even a null LiveData keeps slot 0 in step with the current view model.
            // The observer moves to the new LiveData, or is dropped when there is none.
            updateLiveDataRegistration(0, data);
            // A null LiveData or null value unboxes to 0. The drawable lookup is then skipped and
            // the background is cleared.
            int iconResId = safeUnbox(data != null ? (Integer) data.getValue() : null);
            if (iconResId != 0) {
                // The resource id is resolved against the root view's context.
                viewModelRequestIcon = ContextCompat.getDrawable(getRoot().getContext(), iconResId);
            }
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getRequestedAt();
            }
            updateLiveDataRegistration(1, data);
            if (data != null) {
                viewModelRequestedAt = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getApprover();
            }
            updateLiveDataRegistration(2, data);
            if (data != null) {
                viewModelApprover = (UserLegacy) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getDate();
            }
            updateLiveDataRegistration(3, data);
            if (data != null) {
                viewModelApprovalTime = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getTimeRange();
            }
            updateLiveDataRegistration(4, data);
            if (data != null) {
                viewModelCountTime = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getApprovalDate();
            }
            updateLiveDataRegistration(5, data);
            if (data != null) {
                viewModelApprovalDate = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getDuration();
            }
            updateLiveDataRegistration(6, data);
            if (data != null) {
                // duration is cast to Spanned rather than String, so headerText can receive styled
                // text.
                viewModelCountTimeString = (Spanned) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getWorkHours();
            }
            updateLiveDataRegistration(7, data);
            if (data != null) {
                viewModelWtDate = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getRequestHidden();
            }
            updateLiveDataRegistration(8, data);
            // safeUnbox turns a missing Boolean into false.
            viewModelIsHide = safeUnbox(data != null ? (Boolean) data.getValue() : null);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getDivision();
            }
            updateLiveDataRegistration(9, data);
            // The division value is compared with the literal WAIT. A null view model or a null
            // LiveData passes null into the comparison.
            viewModelApprovalStatusEqualsWAIT = AppUtils.equalsNullable(data != null ? (String) data.getValue() : null, "WAIT");
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getWorkplace();
            }
            updateLiveDataRegistration(10, data);
            if (data != null) {
                viewModelWorkPlace = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getTypeLabel();
            }
            updateLiveDataRegistration(11, data);
            if (data != null) {
                viewModelApprovalType = (String) data.getValue();
            }
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getApproverName();
            }
            updateLiveDataRegistration(12, data);
            if (data != null) {
                viewModelApproverName = (String) data.getValue();
            }
        }
        // 0x1a000 = requestLabel bit 0x2000 | 0x8000 | 0x10000.
        if ((dirtyFlags & 0x1a000L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getRequestLabel();
            }
            updateLiveDataRegistration(13, data);
            if (data != null) {
                viewModelProgram = (String) data.getValue();
            }
        }
        // 0x1c000 = reason bit 0x4000 | 0x8000 | 0x10000.
        if ((dirtyFlags & 0x1c000L) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                data = viewModel.getReason();
            }
            updateLiveDataRegistration(14, data);
            if (data != null) {
                viewModelDescription = (String) data.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19000L) != 0) {
            // approverName is the only source of status's text. status's visibility comes from
            // approvalDate in the 0x18020 block, so a change to one value leaves the other alone.
            AppUtils.setText(this.status, viewModelApproverName);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // approvalDate drives three views at once: it sets tagThree's text and feeds the
            // visibility of status, tagThree and profile.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.status, viewModelApprovalDate);
            AppUtils.setText(this.tagThree, viewModelApprovalDate);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tagThree, viewModelApprovalDate);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.profile, viewModelApprovalDate);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            AppUtils.setText(this.location, viewModelWorkPlace);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            // requestHidden shows titleText and hides subtitle and actionText at the same time, so one
            // flag switches between the two layouts.
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelIsHide);
            ViewBindingAdaptersKt.setVisibilityInverted(this.subtitle, viewModelIsHide);
            ViewBindingAdaptersKt.setVisibilityInverted(this.actionText, viewModelIsHide);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            // subtitleText depends only on the division comparison computed from slot 9.
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, viewModelApprovalStatusEqualsWAIT);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // contentLayout shows only while workHours is non-empty.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.contentLayout, viewModelWtDate);
            AppUtils.setText(this.contentText, viewModelWtDate);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            AppUtils.setText(this.date, viewModelApprovalTime);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            // subtitle gets its text from requestedAt, while its visibility is set by
            // requestHidden in the 0x18100 block.
            AppUtils.setText(this.subtitle, viewModelRequestedAt);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            AppUtils.setText(this.footerText, viewModelDescription);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            AppUtils.setText(this.headerText, viewModelCountTimeString);
        }
        // Listeners are attached only on a full invalidation. setViewModel sets 0x8000 but not
        // 0x10000, so it does not re-run this step, which is enough because the listeners read
        // mViewModel when clicked.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.profile.setOnClickListener(viewModelClickListener);
            this.actionText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // Reads the same approver LiveData that click id 1 later passes to updateApprover.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profile, viewModelApprover);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            AppUtils.setText(this.tagTwo, viewModelProgram);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.tagTwo, viewModelProgram);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            AppUtils.setText(this.tagOne, viewModelApprovalType);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            AppUtils.setText(this.timeText, viewModelCountTime);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            // typeIcon ends up as the container's background, not as an icon view.
            ViewBindingAdapter.setBackground(this.container, viewModelRequestIcon);
        }
    }

    /**
     * Stores the view model and marks 0x8000 so that every LiveData block re-reads and
     * re-registers against it. It then announces property 54 to observers of this binding and
     * schedules a rebind. Passing null is allowed: every slot then registers null and the views
     * receive default values.
     */
    public void setViewModel(OTDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((OTDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object metadata, int propertyId) {
        // Routes a change from LiveData slot n, as registered in executeBindings, to the handler
        // that sets dirty bit 1<<n. For example, slot 12 goes to onChangeTag, which sets 0x1000.
        // An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIconResId((LiveData) metadata, propertyId);
            case 1 :
                return onChangeTitle((LiveData) metadata, propertyId);
            case 2 :
                return onChangeUser((LiveData) metadata, propertyId);
            // Slot 3 is date and sets 0x8.
            case 3 :
                return onChangeSubtitle((LiveData) metadata, propertyId);
            case 4 :
                return onChangeMessage((LiveData) metadata, propertyId);
            case 5 :
                return onChangeHeader((LiveData) metadata, propertyId);
            case 6 :
                return onChangeBody((LiveData) metadata, propertyId);
            case 7 :
                return onChangeDate((LiveData) metadata, propertyId);
            case 8 :
                return onChangeVisibility((LiveData) metadata, propertyId);
            // Slot 9 is division and sets 0x200.
            case 9 :
                return onChangeStatus((LiveData) metadata, propertyId);
            case 10 :
                return onChangeTime((LiveData) metadata, propertyId);
            case 11 :
                return onChangeLocation((LiveData) metadata, propertyId);
            case 12 :
                return onChangeTag((LiveData) metadata, propertyId);
            case 13 :
                return onChangeFooter((LiveData) metadata, propertyId);
            case 14 :
                return onChangeDescription((LiveData) metadata, propertyId);
        }
        return false;
    }
    /**
     * Every handler below has the same shape. Property id 0 ORs the slot's bit under the lock and
     * returns true, which lets the base class schedule a rebind; any other id changes nothing and
     * returns false. This one handles slot 5 (approvalDate).
     */
    public final boolean onChangeHeader(LiveData ViewModelWtHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 12 (approverName), whose bit 0x1000 reruns only the update of status's text.
     */
    public final boolean onChangeTag(LiveData ViewModelRequestTypeLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 8 (requestHidden), whose bit 0x100 reruns the three visibility switches.
     */
    public final boolean onChangeVisibility(LiveData ViewModelIsHide, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 14 (reason), whose bit 0x4000 reaches footerText through the 0x1c000 masks.
     */
    public final boolean onChangeDescription(LiveData ViewModelWtDescription, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 9 (division), whose bit 0x200 feeds the subtitleText comparison.
     */
    public final boolean onChangeStatus(LiveData ViewModelWtFooter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeBody(LiveData ViewModelWtBody, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeMessage(LiveData ViewModelRequestTypeLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 0 (typeIcon), whose bit 0x1 re-resolves the drawable and resets the container's
     * background.
     */
    public final boolean onChangeIconResId(LiveData ViewModelRequestIconResId, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSubtitle(LiveData ViewModelAUid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLocation(LiveData ViewModelWorkTimeUseLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 13 (requestLabel), whose bit 0x2000 is matched by the 0x1a000 masks for tagTwo.
     */
    public final boolean onChangeFooter(LiveData ViewModelWtFooter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitle(LiveData ViewModelWtDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2 (approver), whose bit 0x4 rebinds the profile view.
     */
    public final boolean onChangeUser(LiveData ViewModelCUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDate(LiveData ViewModelWtDate, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTime(LiveData ViewModelTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Source ids match the constructor: id 1 comes from profile and id 2 from actionText. Any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                OTDetailViewModel viewModel = mViewModel;
                // The approver LiveData's current value, which may be null, is handed back to
                // updateApprover. Nothing happens if the view model or its LiveData is missing.
                if (viewModel != null) {
                    // viewModel.approver
                    LiveData viewModelCUser = viewModel.getApprover();
                    if (viewModelCUser != null) {
                        viewModel.updateApprover((UserLegacy) viewModelCUser.getValue());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                OTDetailViewModel viewModel = mViewModel;
                // When no view model is set, the click is ignored.
                if (viewModel != null) {
                    viewModel.fireBackEvent();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.typeIcon
        flag 1 (0x2L): viewModel.requestedAt
        flag 2 (0x4L): viewModel.approver
        flag 3 (0x8L): viewModel.date
        flag 4 (0x10L): viewModel.timeRange
        flag 5 (0x20L): viewModel.approvalDate
        flag 6 (0x40L): viewModel.duration
        flag 7 (0x80L): viewModel.workHours
        flag 8 (0x100L): viewModel.requestHidden
        flag 9 (0x200L): viewModel.division
        flag 10 (0x400L): viewModel.workplace
        flag 11 (0x800L): viewModel.typeLabel
        flag 12 (0x1000L): viewModel.approverName
        flag 13 (0x2000L): viewModel.requestLabel
        flag 14 (0x4000L): viewModel.reason
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): invalidate all
    flag mapping end*/
}
