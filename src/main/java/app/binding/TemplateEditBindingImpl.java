/*
 * Binds a TemplateEditViewModel to a template editing screen. A list of selected items feeds a
 * recycler view, and the current type sets each of five links' activated state by comparison with
 * that link's constant. A template type of "2" drives the leave link's visibility flag. Two
 * LiveData slots share the dirty mask with a view-model bit (0x4) and an invalidate-all bit (0x8).
 * onFieldChange and setViewModel set bits, executeBindings snapshots and clears them and updates
 * the matching views, and onClick turns a link click into a setScheduleType call.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.text.AppUtils;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.scheduleV3.template.TemplateEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;

public class TemplateEditBindingImpl extends TemplateEditBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five id-only views to bindings indexes 7 to 11. Together with indexes 0 to 6 they fill
     * the array of 12 that mapBindings is given.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.appBar, 8);
        sViewsWithIds.put(R.id.headerLayout, 9);
        sViewsWithIds.put(R.id.contentContainer, 10);
        sViewsWithIds.put(R.id.titleLabel, 11);
    }
    /**
     * Pending-change mask, read and written only under synchronized(this). It starts at -1 and is
     * set to 0x8 by the constructor's call to invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    // listeners
    public final View.OnClickListener holidayClickListener;
    public final View.OnClickListener leaveClickListener;
    public final View.OnClickListener studyClickListener;
    public final View.OnClickListener workClickListener;
    public final View.OnClickListener etcClickListener;

    public TemplateEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TemplateEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 is the LiveData slot count: slot 0 holds the selected items and slot 1 holds
        // the type.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[8]
            , (IOTextView) bindings[11]
            , (IOTextView) bindings[5]
            , (ConstraintLayout) bindings[9]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[3]
            , (IRecyclerView) bindings[6]
            , (IOTextView) bindings[4]
            , (IOSubToolBarV2View) bindings[7]
            , (FrameLayout) bindings[10]
            , (IOTextView) bindings[1]
            );
        this.etcLink.setTag(null);
        this.holidayLink.setTag(null);
        this.leaveLink.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.studyLink.setTag(null);
        this.workLink.setTag(null);
        setRootTag(root);
        // listeners
        holidayClickListener = new ClickListeners(this, 2);
        leaveClickListener = new ClickListeners(this, 3);
        studyClickListener = new ClickListeners(this, 4);
        workClickListener = new ClickListeners(this, 1);
        etcClickListener = new ClickListeners(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 appears in every mask tested in executeBindings (0xd, 0xc, 0xe and 0x8), so
            // the whole screen is rebound.
            mDirtyFlags = 0x8L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask together keeps any change that lands during the pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsTemplateTypeTwo = false;
        ArrayList viewModelList = null;
        TemplateEditViewModel viewModel = mViewModel;
        boolean viewModelTypeEtcConstantsTypeEtcEqualsViewModelType6 = false;
        boolean viewModelTypeHolidayConstantsTypeHolidayEqualsViewModelType8 = false;
        boolean viewModelTypeLeaveConstantsTypeLeaveEqualsViewModelType9 = false;
        boolean viewModelTypeStudyConstantsTypeStudyEqualsViewModelType10 = false;
        boolean viewModelTypeWorkConstantsTypeWorkEqualsViewModelType11 = false;
        String viewModelType = null;

        // The mask 0xd is list 0x1 | view model 0x4 | invalidate 0x8. A change to the type
        // LiveData alone (0x2) skips this block, so the list is not resubmitted.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                // read viewModel.getList()
                data = viewModel.getSelectedItemsLive();
            }
            updateLiveDataRegistration(0, data);
            if (data != null) {
                viewModelList = (ArrayList) data.getValue();
            }
        }
        // The mask 0xc has no LiveData bit because the template type comes from a plain getter and
        // is not observed. A later change to the template type shows only after setViewModel or
        // invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {
            // read viewModel.getTemplateType()
            viewModelIsTemplateTypeTwo = "2".equals(viewModel != null ? viewModel.getTemplateType() : null);
        }
        // The mask 0xe is type 0x2 | view model 0x4 | invalidate 0x8. Example: when the type
        // LiveData changes, dirtyFlags is 0x2, and 0x2 & 0xe is nonzero. The five comparisons
        // rerun while the 0xd and 0xc blocks are skipped.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData data = null;
            if (viewModel != null) {
                // read viewModel.getType()
                data = viewModel.getTypeLive();
            }
            updateLiveDataRegistration(1, data);
            if (data != null) {
                viewModelType = (String) data.getValue();
            }

            // Each link gets its own comparison of the current type against one G.SCHEDULE
            // constant's string. A null type is passed unchanged to every comparison.
            viewModelTypeHolidayConstantsTypeHolidayEqualsViewModelType8 = AppUtils.equalsNullable(viewModelType, G.SCHEDULE.HOLIDAY.toString());
            viewModelTypeLeaveConstantsTypeLeaveEqualsViewModelType9 = AppUtils.equalsNullable(viewModelType, G.SCHEDULE.LEAVE.toString());
            viewModelTypeStudyConstantsTypeStudyEqualsViewModelType10 = AppUtils.equalsNullable(viewModelType, G.SCHEDULE.STUDY.toString());
            viewModelTypeWorkConstantsTypeWorkEqualsViewModelType11 = AppUtils.equalsNullable(viewModelType, G.SCHEDULE.WORK.toString());
            viewModelTypeEtcConstantsTypeEtcEqualsViewModelType6 = AppUtils.equalsNullable(viewModelType, G.SCHEDULE.ETC.toString());
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.etcLink.setOnClickListener(etcClickListener);
            this.holidayLink.setOnClickListener(holidayClickListener);
            this.leaveLink.setOnClickListener(leaveClickListener);
            // The item animator is set before any list is submitted because it shares the
            // invalidate-all pass, and setItemAnimatorType runs earlier in this pass than
            // submitListItems.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 1);
            this.studyLink.setOnClickListener(studyClickListener);
            this.workLink.setOnClickListener(workClickListener);
        }
        // The activated states use the five comparisons computed in the 0xe block earlier in the
        // same pass.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdaptersKt.setActivatedState(this.etcLink, viewModelTypeEtcConstantsTypeEtcEqualsViewModelType6);
            ViewBindingAdaptersKt.setActivatedState(this.holidayLink, viewModelTypeHolidayConstantsTypeHolidayEqualsViewModelType8);
            ViewBindingAdaptersKt.setActivatedState(this.leaveLink, viewModelTypeLeaveConstantsTypeLeaveEqualsViewModelType9);
            ViewBindingAdaptersKt.setActivatedState(this.studyLink, viewModelTypeStudyConstantsTypeStudyEqualsViewModelType10);
            ViewBindingAdaptersKt.setActivatedState(this.workLink, viewModelTypeWorkConstantsTypeWorkEqualsViewModelType11);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A template type of "2" passes true here, and any other value passes false.
            ViewBindingAdaptersKt.setVisibilityInverted(this.leaveLink, viewModelIsTemplateTypeTwo);
        }
        // The list may be null when there is no view model or no value yet. It is handed to
        // submitListItems unchanged.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelList);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewModel once and, when it is set, passes one constant's string to
        // setScheduleType. Without a view model the click is dropped, and an unknown id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                TemplateEditViewModel viewModel = mViewModel;
                // G.SCHEDULE.WORK
                G.SCHEDULE viewModelTypeWork = G.SCHEDULE.WORK;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // G.SCHEDULE.WORK != null
                boolean appDomainG$SCHEDULEWorkJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                appDomainG$SCHEDULEWorkJavaLangObjectNull = (viewModelTypeWork) != (null);
                if (viewModelJavaLangObjectNull && appDomainG$SCHEDULEWorkJavaLangObjectNull) {
                    if(viewModelTypeWork == null) {
                        return;
                    }
                    viewModelTypeWork.toString();

                    viewModel.setScheduleType(viewModelTypeWork.toString());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // G.SCHEDULE.HOLIDAY
                G.SCHEDULE viewModelTypeHoliday = G.SCHEDULE.HOLIDAY;
                // viewModel
                TemplateEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // G.SCHEDULE.HOLIDAY != null
                boolean appDomainG$SCHEDULEHolidayJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                appDomainG$SCHEDULEHolidayJavaLangObjectNull = (viewModelTypeHoliday) != (null);
                if (viewModelJavaLangObjectNull && appDomainG$SCHEDULEHolidayJavaLangObjectNull) {
                    if(viewModelTypeHoliday == null) {
                        return;
                    }
                    viewModelTypeHoliday.toString();

                    viewModel.setScheduleType(viewModelTypeHoliday.toString());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // G.SCHEDULE.LEAVE
                G.SCHEDULE viewModelTypeLeave = G.SCHEDULE.LEAVE;
                // viewModel
                TemplateEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // G.SCHEDULE.LEAVE != null
                boolean appDomainG$MiveZoJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                appDomainG$MiveZoJavaLangObjectNull = (viewModelTypeLeave) != (null);
                if (viewModelJavaLangObjectNull && appDomainG$MiveZoJavaLangObjectNull) {
                    if(viewModelTypeLeave == null) {
                        return;
                    }
                    viewModelTypeLeave.toString();

                    viewModel.setScheduleType(viewModelTypeLeave.toString());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // G.SCHEDULE.STUDY
                G.SCHEDULE viewModelTypeStudy = G.SCHEDULE.STUDY;
                // viewModel
                TemplateEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // G.SCHEDULE.STUDY != null
                boolean appDomainG$SCHEDULEStudyJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                appDomainG$SCHEDULEStudyJavaLangObjectNull = (viewModelTypeStudy) != (null);
                if (viewModelJavaLangObjectNull && appDomainG$SCHEDULEStudyJavaLangObjectNull) {
                    if(viewModelTypeStudy == null) {
                        return;
                    }
                    viewModelTypeStudy.toString();

                    viewModel.setScheduleType(viewModelTypeStudy.toString());
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // G.SCHEDULE.ETC
                G.SCHEDULE viewModelTypeEtc = G.SCHEDULE.ETC;
                // viewModel
                TemplateEditViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // G.SCHEDULE.ETC != null
                boolean appDomainG$SCHEDULEEtcJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                appDomainG$SCHEDULEEtcJavaLangObjectNull = (viewModelTypeEtc) != (null);
                if (viewModelJavaLangObjectNull && appDomainG$SCHEDULEEtcJavaLangObjectNull) {
                    if(viewModelTypeEtc == null) {
                        return;
                    }
                    viewModelTypeEtc.toString();

                    viewModel.setScheduleType(viewModelTypeEtc.toString());
                }
                break;
            }
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object metadata, int propertyId) {
        // Slot 0 (selected items) sets 0x1 and slot 1 (type) sets 0x2, each only for property id
        // 0. A true result lets the base class schedule a rebind, and any unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeList((LiveData) metadata, propertyId);
            case 1 :
                return onChangeType((LiveData) metadata, propertyId);
        }
        return false;
    }
    private boolean onChangeList(LiveData ViewModelList, int fieldId) {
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
    private boolean onChangeType(LiveData ViewModelType, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false and leaves the binding unchanged.
        if (54 == variableId) {
            setViewModel((TemplateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, which every data mask includes, so both LiveData slots are re-registered against
     * the new view model and the template type is read again. Null is allowed and binds default
     * values.
     */
    public void setViewModel(TemplateEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel.type
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
