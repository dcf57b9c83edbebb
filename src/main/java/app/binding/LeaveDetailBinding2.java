/*
 * Binds a leave-detail screen to a LeaveDetailViewModel. Thirteen LiveData values, observed in
 * slots 0–12, set the text of nine text views, the background colour of actionCard, and the flags
 * passed to setVisibleOrGone for three dividers. setViewModel, invalidateAll or a change in an
 * observed LiveData sets bits in dirtyFlags and requests a rebind. executeBindings copies and
 * clears those bits, re-reads and re-registers only the LiveData whose slot bit, view-model bit or
 * full-rebind bit is set, and then writes only the views tied to those bits. Slot numbers, bit
 * positions and the order of the onFieldChange cases must stay in step for updates to reach the
 * right view.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.leave.detail.LeaveDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class LeaveDetailBinding2 extends LeaveDetailBinding {

    /** The layout includes no other bound layouts; the day rows are added by the fragment. */
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places views that have ids but no bound expressions at binding-array slots 22–36, after the
     * tagged views at 0–21.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.subToolbar, 22);
        viewsWithIds.put(R.id.headerLayout, 23);
        viewsWithIds.put(R.id.headerText, 24);
        viewsWithIds.put(R.id.firstRowLayout, 25);
        viewsWithIds.put(R.id.firstRowIcon, 26);
        viewsWithIds.put(R.id.firstRowText, 27);
        viewsWithIds.put(R.id.secondRowLayout, 28);
        viewsWithIds.put(R.id.secondRowIcon, 29);
        viewsWithIds.put(R.id.secondRowText, 30);
        viewsWithIds.put(R.id.thirdRowLayout, 31);
        viewsWithIds.put(R.id.thirdRowIcon, 32);
        viewsWithIds.put(R.id.thirdRowText, 33);
        viewsWithIds.put(R.id.fourthRowLayout, 34);
        viewsWithIds.put(R.id.fourthRowIcon, 35);
        viewsWithIds.put(R.id.fourthRowText, 36);
    }
    // Bits 0-12 mark changed LiveData fields, bit 13 the view model, bit 14 a full rebind.
    public long dirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final IOTextView titleText12;

    public LeaveDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // The 37 is the size of the array, holding indices 0–36 from the tagged views and
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, includes, viewsWithIds));
    }

    public LeaveDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observed local fields, slots 0–12. The casts in order must match
        // the constructor parameters of LeaveDetailBinding, and each index must match what
        // mapBindings assigned.
        super(bindingComponent, root, 13
                , (IOTextView) bindings[6], (IOTextView) bindings[24]
                , (ConstraintLayout) bindings[23], (IOTextView) bindings[2]
                , (ImageView) bindings[35], (IOTextView) bindings[36]
                , (IOTextView) bindings[16], (ConstraintLayout) bindings[34]
                , (IOTextView) bindings[3], (IOSubToolBarV2View) bindings[22]
                , (CardView) bindings[1], (IOTextView) bindings[13]
                , (View) bindings[14], (ImageView) bindings[32]
                , (ConstraintLayout) bindings[31], (IOTextView) bindings[33]
                , (LinearLayout) bindings[15], (IOTextView) bindings[7]
                , (View) bindings[8], (ImageView) bindings[26]
                , (ConstraintLayout) bindings[25], (IOTextView) bindings[27]
                , (LinearLayout) bindings[9], (IOTextView) bindings[5]
                , (IOTextView) bindings[10], (View) bindings[11]
                , (ImageView) bindings[29], (ConstraintLayout) bindings[28]
                , (IOTextView) bindings[30], (LinearLayout) bindings[12]);
        // Clears the layout tag that mapBindings used to find each bound view. mboundView0 and
        // titleText12 are fields of this class, so they are read from the array here instead of
        // through the base constructor.
        titleText.setTag(null);
        summaryText.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        titleText12 = (IOTextView) bindings[4];
        titleText12.setTag(null);
        dateText.setTag(null);
        detailText.setTag(null);
        actionCard.setTag(null);
        actionText.setTag(null);
        actionDivider.setTag(null);
        actionContainer.setTag(null);
        actionHint.setTag(null);
        secondDivider.setTag(null);
        secondContainer.setTag(null);
        thirdText.setTag(null);
        thirdLabel.setTag(null);
        thirdDivider.setTag(null);
        thirdContainer.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the full-rebind bit, so the first pass reads all
        // thirteen LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16384 is 0x4000, bit 14. It is part of every mask in executeBindings, so all
                // views are rewritten, and assigning it drops any other pending bits.
                dirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 54 is accepted, and it is the same id reported by setViewModel. Any
        // other id returns false without touching the binding.
        if (54 == variableId) {
            setViewModel((LeaveDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LeaveDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is bit 13, which is in every per-slot mask. The next pass therefore re-reads
            // and re-registers all thirteen LiveData from the new model.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n always sets bit n (slot 0 sets 0x1 and slot 12 sets 0x1000), whatever the handler
        // is named. A slot outside 0–12 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTypeData((LiveData) object, fieldId);
            case 1 :
                return onChangeSummaryData((LiveData) object, fieldId);
            case 2 :
                return onChangeCountData((LiveData) object, fieldId);
            case 3 :
                return onChangeHeaderData((LiveData) object, fieldId);
            case 4 :
                return onChangeLabelData((LiveData) object, fieldId);
            case 5 :
                return onChangeColorData((LiveData) object, fieldId);
            case 6 :
                return onChangeTitleData((LiveData) object, fieldId);
            case 7 :
                return onChangeStatusData((LiveData) object, fieldId);
            case 8 :
                return onChangeNoteData((LiveData) object, fieldId);
            case 9 :
                return onChangeApprovalData((LiveData) object, fieldId);
            case 10 :
                return onChangeFooterData((LiveData) object, fieldId);
            case 11 :
                return onChangeTotalData((LiveData) object, fieldId);
            case 12 :
                return onChangeDaysData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTypeData(LiveData TypeData, int fieldId) {
        // Only fieldId 0, which a LiveData value change reports, marks the slot dirty. Returning
        // true lets the base request a rebind, and the other twelve handlers follow the same
        // pattern.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCountData(LiveData CountData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHeaderData(LiveData HeaderData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLabelData(LiveData LabelData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeColorData(LiveData ColorData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTitleData(LiveData TitleData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusData(LiveData StatusData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSummaryData(LiveData SummaryData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNoteData(LiveData NoteData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTotalData(LiveData TotalData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeApprovalData(LiveData ApprovalData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFooterData(LiveData FooterData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeDaysData(LiveData DaysData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being written is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String titleDataValue = null;
        java.lang.String approvalListDomain = null;
        java.lang.String grantListTotalDomainString = null;
        android.text.Spanned remainDaysData = null;
        java.lang.String statusDataValue = null;
        java.lang.String thirdDataValue = null;
        java.lang.String approvalListDomainString = null;
        java.lang.String usedListValue = null;
        android.text.Spanned summaryDataValue = null;
        boolean approvalListEnable = false;
        boolean approvalListEnableValue = false;
        boolean grantListTotalVisible = false;
        LeaveDetailViewModel viewModel = this.mViewModel;
        int colorDataValue = 0;

        // 0x7fff covers bits 0–14. Each inner mask is 0x6000 plus one slot bit, so a slot is
        // re-read when it changed, when the view model was replaced, or on a full rebind.
        if (((dirtyFlags & 0x7fffL) != 0)) {
            if (((dirtyFlags & 0x6001L) != 0)) {
                // Slot 0 reads getRemainDays, and the value is written to titleText12. A null view
                // model registers null, which stops observing the old model's LiveData, and leaves
                // the text null.
                LiveData remainDaysLiveData = viewModel != null ? viewModel.getRemainDays() : null;
                updateLiveDataRegistration(0, remainDaysLiveData);
                if (remainDaysLiveData != null) {
                    remainDaysData = (Spanned) remainDaysLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6002L) != 0)) {
                // Slot 1 reads getTitle, and the value is written to summaryText even though the
                // local is named after another field.
                LiveData fromLeaderLiveData = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, fromLeaderLiveData);
                if (fromLeaderLiveData != null) {
                    titleDataValue = (java.lang.String) fromLeaderLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6004L) != 0)) {
                LiveData colorLiveData = viewModel != null ? viewModel.getColor() : null;
                updateLiveDataRegistration(2, colorLiveData);
                // Slot 2 reads getColor. safeUnbox gives 0 when the LiveData or its value is null,
                // and that 0 is passed to setCardBackgroundColor as the colour int.
                colorDataValue = ViewDataBinding.safeUnbox(colorLiveData != null ? (java.lang.Integer) colorLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x6008L) != 0)) {
                LiveData usageDaysLiveData = viewModel != null ? viewModel.getUsageDays() : null;
                updateLiveDataRegistration(3, usageDaysLiveData);
                if (usageDaysLiveData != null) {
                    // Slot 3 (getUsageDays) feeds actionText, and slot 4 (getNote) feeds
                    // thirdText.
                    thirdDataValue = (java.lang.String) usageDaysLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6010L) != 0)) {
                LiveData noteLiveData = viewModel != null ? viewModel.getNote() : null;
                updateLiveDataRegistration(4, noteLiveData);
                if (noteLiveData != null) {
                    statusDataValue = (java.lang.String) noteLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6020L) != 0)) {
                LiveData periodLiveData = viewModel != null ? viewModel.getPeriod() : null;
                updateLiveDataRegistration(5, periodLiveData);
                if (periodLiveData != null) {
                    // Slot 5 reads getPeriod as a Spanned, so detailText can keep its styled
                    // spans.
                    summaryDataValue = (Spanned) periodLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6040L) != 0)) {
                LiveData hasUsedListLiveData = viewModel != null ? viewModel.getHasApprovalList() : null;
                updateLiveDataRegistration(6, hasUsedListLiveData);
                // Slot 6 (getHasApprovalList) drives secondDivider. A null Boolean unboxes to
                // false before it reaches setVisibleOrGone.
                approvalListEnable = ViewDataBinding.safeUnbox(hasUsedListLiveData != null ? (java.lang.Boolean) hasUsedListLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x6080L) != 0)) {
                LiveData remainDaysValueLiveData = viewModel != null ? viewModel.getRemainDaysValue() : null;
                updateLiveDataRegistration(7, remainDaysValueLiveData);
                if (remainDaysValueLiveData != null) {
                    // Slot 7 (getRemainDaysValue) feeds dateText, and slot 8 (getApprovalWaitDays)
                    // feeds actionHint.
                    approvalListDomain = (java.lang.String) remainDaysValueLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6100L) != 0)) {
                LiveData approvalListLiveData = viewModel != null ? viewModel.getApprovalWaitDays() : null;
                updateLiveDataRegistration(8, approvalListLiveData);
                if (approvalListLiveData != null) {
                    approvalListDomainString = (java.lang.String) approvalListLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x6200L) != 0)) {
                LiveData hasGrantListLiveData = viewModel != null ? viewModel.getHasGrantList() : null;
                updateLiveDataRegistration(9, hasGrantListLiveData);
                // Slot 9 (getHasGrantList) drives thirdDivider, and slot 10 (getHasUsedList)
                // drives actionDivider. Both unbox a null to false.
                grantListTotalVisible = ViewDataBinding.safeUnbox(hasGrantListLiveData != null ? (java.lang.Boolean) hasGrantListLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x6400L) != 0)) {
                LiveData pendingLiveData = viewModel != null ? viewModel.getHasUsedList() : null;
                updateLiveDataRegistration(10, pendingLiveData);
                approvalListEnableValue = ViewDataBinding.safeUnbox(pendingLiveData != null ? (java.lang.Boolean) pendingLiveData.getValue() : null);
            }
            if (((dirtyFlags & 0x6800L) != 0)) {
                LiveData grantDaysLiveData = viewModel != null ? viewModel.getGrantDays() : null;
                updateLiveDataRegistration(11, grantDaysLiveData);
                if (grantDaysLiveData != null) {
                    // Slot 11 (getGrantDays) feeds thirdLabel.
                    grantListTotalDomainString = (java.lang.String) grantDaysLiveData.getValue();
                }
            }
            if (((dirtyFlags & 0x7000L) != 0)) {
                LiveData usedListLiveData = viewModel != null ? viewModel.getTobeDays() : null;
                updateLiveDataRegistration(12, usedListLiveData);
                if (usedListLiveData != null) {
                    // Slot 12 reads getTobeDays, and the value goes to titleText. Its mask is
                    // 0x7000, which is 0x1000 plus the two shared bits.
                    usedListValue = (java.lang.String) usedListLiveData.getValue();
                }
            }
        }
        // Example: only slot 12 changes, so dirtyFlags is 0x1000. Only the 0x7000 check matches,
        // so titleText is the only view written; after setViewModel the flags are 0x2000 and every
        // check matches.
        if (((dirtyFlags & 0x7000L) != 0)) {
            TextViewBindingAdapter.setText(this.titleText, usedListValue);
        }
        if (((dirtyFlags & 0x6002L) != 0)) {
            TextViewBindingAdapter.setText(this.summaryText, titleDataValue);
        }
        if (((dirtyFlags & 0x6001L) != 0)) {
            TextViewBindingAdapter.setText(this.titleText12, remainDaysData);
        }
        if (((dirtyFlags & 0x6080L) != 0)) {
            TextViewBindingAdapter.setText(this.dateText, approvalListDomain);
        }
        if (((dirtyFlags & 0x6020L) != 0)) {
            TextViewBindingAdapter.setText(this.detailText, summaryDataValue);
        }
        if (((dirtyFlags & 0x6004L) != 0)) {
            // An unboxed 0 is still applied when the colour LiveData has no value, because the
            // write depends only on the dirty bits.
            this.actionCard.setCardBackgroundColor(colorDataValue);
        }
        if (((dirtyFlags & 0x6008L) != 0)) {
            TextViewBindingAdapter.setText(this.actionText, thirdDataValue);
        }
        if (((dirtyFlags & 0x6400L) != 0)) {
            // Each visibility write uses the same mask as the read that loaded its flag. A view
            // whose slot did not change never receives the default false.
            ViewBindingAdaptersKt.setVisibleOrGone(this.actionDivider, approvalListEnableValue);
        }
        if (((dirtyFlags & 0x6100L) != 0)) {
            TextViewBindingAdapter.setText(this.actionHint, approvalListDomainString);
        }
        if (((dirtyFlags & 0x6040L) != 0)) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondDivider, approvalListEnable);
        }
        if (((dirtyFlags & 0x6010L) != 0)) {
            TextViewBindingAdapter.setText(this.thirdText, statusDataValue);
        }
        if (((dirtyFlags & 0x6800L) != 0)) {
            TextViewBindingAdapter.setText(this.thirdLabel, grantListTotalDomainString);
        }
        if (((dirtyFlags & 0x6200L) != 0)) {
            // Slot 9's flag lands on thirdDivider. The view-to-slot pairing here differs from the
            // field order in onFieldChange, so both must be checked when either is edited.
            ViewBindingAdaptersKt.setVisibleOrGone(this.thirdDivider, grantListTotalVisible);
        }
    }
}
