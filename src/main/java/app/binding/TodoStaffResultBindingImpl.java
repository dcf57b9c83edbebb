package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.filter.IOFilterView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.staff.TodoStaffResultViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class TodoStaffResultBindingImpl extends TodoStaffResultBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 25 here matches the size of the bindings array. The view at index 1 hosts
        // layout_todo_info, whose binding lands at index 11 and reaches the superclass as
        // actionButton.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"layout_todo_info"},
            new int[] {11},
            new int[] {app.R.layout.layout_todo_info});
        // These ids map views to indexes 12 through 24. Those views get no values in
        // executeBindings and are only handed to the superclass as typed references.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.R.id.subToolBar, 12);
        sViewsWithIds.put(app.R.id.filterView, 13);
        sViewsWithIds.put(app.R.id.coordinator, 14);
        sViewsWithIds.put(app.R.id.appBar, 15);
        sViewsWithIds.put(app.R.id.divider, 16);
        sViewsWithIds.put(app.R.id.headerLayout, 17);
        sViewsWithIds.put(app.R.id.nameLayout, 18);
        sViewsWithIds.put(app.R.id.detailView, 19);
        sViewsWithIds.put(app.R.id.group, 20);
        sViewsWithIds.put(app.R.id.contentFrame, 21);
        sViewsWithIds.put(app.R.id.listFrame, 22);
        sViewsWithIds.put(app.R.id.scrollView, 23);
        sViewsWithIds.put(app.R.id.emptyView, 24);
    }
    // views
    public final LinearLayout mboundView0;
    /**
     * This ImageView comes from index 6 and has no superclass field. It receives mCallback6 and
     * takes its visibility from the getSaveVisibleLive value.
     */
    public final ImageView mboundView6;
    // listeners
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback6;

    public TodoStaffResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public TodoStaffResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of observable slots. It covers localFieldId 0 to 17, the slot
        // numbers that executeBindings passes to updateLiveDataRegistration, with slot 8 reserved
        // for the included binding.
        super(bindingComponent, root, 18
            , (AppBarLayout) bindings[15]
            , (IOTextView) bindings[10]
            , (IOTextView) bindings[3]
            , (ConstraintLayout) bindings[17]
            , (FrameLayout) bindings[21]
            , (NestedScrollView) bindings[23]
            , (IOTextView) bindings[24]
            , (IOFilterView) bindings[13]
            , (FrameLayout) bindings[22]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[16]
            , (IOTextView) bindings[2]
            , (CoordinatorLayout) bindings[14]
            , (ViewTodoBinding) bindings[11]
            , (IOTextView) bindings[9]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (IProfileView) bindings[4]
            , (ConstraintLayout) bindings[18]
            , (Group) bindings[20]
            , (IOTextView) bindings[5]
            , (IOTextView) bindings[19]
            , (IOSubToolBarV2View) bindings[12]
            );
        // Clearing the tags that mapBindings used to locate these views keeps a later scan of the
        // same hierarchy from matching them again.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.bottomLayout.setTag(null);
        this.statusView.setTag(null);
        // Registering actionButton as a contained binding ties its rebind requests and lifecycle
        // to this binding, which is what later lets executeBindingsOn drive it.
        this.setContainedBinding(actionButton);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.countView.setTag(null);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.profileView.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 4);
        mCallback2 = new ClickListeners(this, 5);
        mCallback3 = new ClickListeners(this, 1);
        mCallback4 = new ClickListeners(this, 6);
        mCallback5 = new ClickListeners(this, 2);
        mCallback6 = new ClickListeners(this, 3);
        // This runs last, after every view and callback field is assigned, because it touches
        // actionButton and requests a rebind that reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 19 is set, yet it is part of every block mask in executeBindings
                // (0xc00xx, 0xd0000 and 0xe0000) and of the listener mask 0x80000. A full pass
                // therefore re-reads every LiveData and reattaches every listener.
                mDirtyFlags = 0x80000L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately
        // for a full refresh to reach its views.
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // always finishes by running it.
        if (actionButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId equals the slot passed to updateLiveDataRegistration. Each handler ORs in
        // bit 1 << slot, and fieldId 0 means the whole value changed. For example, slot 3 sets
        // 0x8, which re-reads getReportTitleLive and resets titleView's text. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTime((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelName((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelSaving((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelDate((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelRemark((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelUser((LiveData) object, fieldId);
            case 8 :
                return onChangeStaffInfo((ViewTodoBinding) object, fieldId);
            case 9 :
                return onChangeViewModelCount((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelPhone((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelAvatar((LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelStatus((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelFlag((LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelRegUserInfo((LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelDetail((LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelIcon((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * The handler names follow the flag labels, not the getters. This slot-0 bit 0x1 is the one
     * that executeBindings uses for getSectionVisibleLive.
     */
    private boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTime(LiveData ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSaving(LiveData ViewModelSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDate(LiveData ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRemark(LiveData ViewModelRemark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(LiveData ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is recorded, but the 0xffeff mask in executeBindings leaves it out and no view
     * update tests it. The included binding is refreshed by the unconditional executeBindingsOn
     * call instead.
     */
    private boolean onChangeStaffInfo(ViewTodoBinding StaffInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(LiveData ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(LiveData ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatar(LiveData ViewModelAvatar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(LiveData ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegUserInfo(LiveData ViewModelRegUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetail(LiveData ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIcon(LiveData ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner so that its own LiveData observations start and
        // stop with this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        actionButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 54 is handled. Returning false for other ids tells the caller that this binding
        // did not take the variable.
        if (54 == variableId) {
            setViewModel((TodoStaffResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the flag is raised, so the rebind reads the new model. Bit
     * 0x40000 selects every LiveData block. With a null model, every slot is re-registered with
     * null, Boolean-driven properties become false and text becomes null.
     */
    public void setViewModel(TodoStaffResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A LiveData change that arrives while views
        // are being updated then sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every block in this pass on the same model even if
        // setViewModel runs meanwhile.
        TodoStaffResultViewModel viewModel = this.viewModel;
        LiveData viewModelSectionVisibleLive = null;
        Boolean viewModelSectionVisibleLiveGetValue = null;
        boolean viewModelSectionVisibleLiveBoolean = false;
        LiveData viewModelConfirmerEventLiveData = null;
        Boolean viewModelConfirmerEventLiveDataGetValue = null;
        boolean viewModelConfirmerEventLiveDataBoolean = false;
        LiveData viewModelRepetitionEventLive = null;
        Drawable viewModelRepetitionEventLiveGetValue = null;
        LiveData viewModelErrorMessageLive = null;
        String viewModelErrorMessageLiveGetValue = null;
        LiveData viewModelModDateTextLive = null;
        String viewModelModDateTextLiveGetValue = null;
        LiveData viewModelRegDateLive = null;
        String viewModelRegDateLiveGetValue = null;
        LiveData viewModelSubmitVisibleLive = null;
        Boolean viewModelSubmitVisibleLiveGetValue = null;
        boolean viewModelSubmitVisibleLiveBoolean = false;
        LiveData viewModelRegUserInfoData = null;
        User viewModelRegUserInfoDataGetValue = null;
        boolean viewModelRegUserInfoDataGetValueIsNull = false;
        LiveData viewModelTaskEventLive = null;
        Boolean viewModelTaskEventLiveGetValue = null;
        boolean viewModelTaskEventLiveBoolean = false;
        LiveData viewModelConfirmerItemsLive = null;
        Drawable viewModelConfirmerItemsLiveGetValue = null;
        LiveData viewModelCanModifyLiveData = null;
        Drawable viewModelCanModifyLiveDataGetValue = null;
        LiveData viewModelReportActionLive = null;
        CharSequence viewModelReportActionLiveGetValue = null;
        LiveData viewModelLoadStateLive = null;
        Boolean viewModelLoadStateLiveGetValue = null;
        boolean viewModelLoadStateLiveBoolean = false;
        LiveData viewModelRegUserInfoLive = null;
        Boolean viewModelRegUserInfoLiveGetValue = null;
        boolean viewModelRegUserInfoLiveBoolean = false;
        LiveData viewModelEditableLiveData = null;
        Boolean viewModelEditableLiveDataGetValue = null;
        boolean viewModelEditableLiveDataBoolean = false;
        LiveData viewModelCommentCountTextLive = null;
        String viewModelCommentCountTextLiveGetValue = null;
        LiveData viewModelRegDateTextLive = null;
        Boolean viewModelRegDateTextLiveGetValue = null;
        boolean viewModelRegDateTextLiveBoolean = false;

        // 0xffeff covers bits 0 to 19 except bit 8, so a pass caused only by the included binding
        // skips all view-model reads.
        if ((dirtyFlags & 0xffeffL) != 0) {


            // Each block's mask combines its slot bit with bit 18 (model replaced) and bit 19
            // (full rebind). Example: 0xc0001 runs when slot 0's LiveData changes, when
            // setViewModel sets 0x40000, or after invalidateAll.
            if ((dirtyFlags & 0xc0001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sectionVisibleLive
                        viewModelSectionVisibleLive = viewModel.getSectionVisibleLive();
                    }
                    // Registration happens even when the LiveData is null. Whatever slot 0
                    // observed before is replaced, so a swapped-out model's LiveData no longer
                    // triggers rebinds.
                    updateLiveDataRegistration(0, viewModelSectionVisibleLive);


                    if (viewModelSectionVisibleLive != null) {
                        // read viewModel.sectionVisibleLive.getValue()
                        viewModelSectionVisibleLiveGetValue = (Boolean) viewModelSectionVisibleLive.getValue();
                    }


                    // safeUnbox turns a missing value into false, so secondIconView is disabled
                    // until getSectionVisibleLive holds true.
                    viewModelSectionVisibleLiveBoolean = ViewDataBinding.safeUnbox(viewModelSectionVisibleLiveGetValue);
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmerEventLiveData
                        viewModelConfirmerEventLiveData = viewModel.getSaveVisibleLive();
                    }
                    updateLiveDataRegistration(1, viewModelConfirmerEventLiveData);


                    if (viewModelConfirmerEventLiveData != null) {
                        // read viewModel.confirmerEventLiveData.getValue()
                        viewModelConfirmerEventLiveDataGetValue = (Boolean) viewModelConfirmerEventLiveData.getValue();
                    }


                    viewModelConfirmerEventLiveDataBoolean = ViewDataBinding.safeUnbox(viewModelConfirmerEventLiveDataGetValue);
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.repetitionEventLive
                        viewModelRepetitionEventLive = null;
                    }
                    // Slot 2 is registered with null on every path, so the drawable stays null and
                    // statusView's start drawable is set to null whenever 0xc0004 matches.
                    updateLiveDataRegistration(2, viewModelRepetitionEventLive);


                    if (viewModelRepetitionEventLive != null) {
                        // read viewModel.repetitionEventLive.getValue()
                        viewModelRepetitionEventLiveGetValue = (Drawable) viewModelRepetitionEventLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorMessageLive
                        viewModelErrorMessageLive = viewModel.getReportTitleLive();
                    }
                    updateLiveDataRegistration(3, viewModelErrorMessageLive);


                    if (viewModelErrorMessageLive != null) {
                        // read viewModel.errorMessageLive.getValue()
                        viewModelErrorMessageLiveGetValue = (String) viewModelErrorMessageLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.modDateTextLive
                        viewModelModDateTextLive = viewModel.getModDateTextLive();
                    }
                    updateLiveDataRegistration(4, viewModelModDateTextLive);


                    if (viewModelModDateTextLive != null) {
                        // read viewModel.modDateTextLive.getValue()
                        viewModelModDateTextLiveGetValue = (String) viewModelModDateTextLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.regDateLive
                        viewModelRegDateLive = viewModel.getRegDateTextLive();
                    }
                    updateLiveDataRegistration(5, viewModelRegDateLive);


                    if (viewModelRegDateLive != null) {
                        // read viewModel.regDateLive.getValue()
                        viewModelRegDateLiveGetValue = (String) viewModelRegDateLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.submitVisibleLive
                        viewModelSubmitVisibleLive = viewModel.getSubmitVisibleLive();
                    }
                    updateLiveDataRegistration(6, viewModelSubmitVisibleLive);


                    if (viewModelSubmitVisibleLive != null) {
                        // read viewModel.submitVisibleLive.getValue()
                        viewModelSubmitVisibleLiveGetValue = (Boolean) viewModelSubmitVisibleLive.getValue();
                    }


                    viewModelSubmitVisibleLiveBoolean = ViewDataBinding.safeUnbox(viewModelSubmitVisibleLiveGetValue);
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.regUserInfoData
                        viewModelRegUserInfoData = viewModel.getRegUserInfoLive();
                    }
                    updateLiveDataRegistration(7, viewModelRegUserInfoData);


                    if (viewModelRegUserInfoData != null) {
                        // read viewModel.regUserInfoData.getValue()
                        viewModelRegUserInfoDataGetValue = (User) viewModelRegUserInfoData.getValue();
                    }


                    viewModelRegUserInfoDataGetValueIsNull = viewModelRegUserInfoDataGetValue == null;
            }
            // Slot 8 is skipped here because it belongs to the included binding.
            // getHasMoreReportsLive in slot 9 shows or hides iconView.
            if ((dirtyFlags & 0xc0200L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.taskEventLive
                        viewModelTaskEventLive = viewModel.getHasMoreReportsLive();
                    }
                    updateLiveDataRegistration(9, viewModelTaskEventLive);


                    if (viewModelTaskEventLive != null) {
                        // read viewModel.taskEventLive.getValue()
                        viewModelTaskEventLiveGetValue = (Boolean) viewModelTaskEventLive.getValue();
                    }


                    viewModelTaskEventLiveBoolean = ViewDataBinding.safeUnbox(viewModelTaskEventLiveGetValue);
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.confirmerItemsLive
                        viewModelConfirmerItemsLive = null;
                    }
                    // Slot 10 is registered with null on every path, so statusView's end drawable
                    // is set to null whenever 0xc0400 matches.
                    updateLiveDataRegistration(10, viewModelConfirmerItemsLive);


                    if (viewModelConfirmerItemsLive != null) {
                        // read viewModel.confirmerItemsLive.getValue()
                        viewModelConfirmerItemsLiveGetValue = (Drawable) viewModelConfirmerItemsLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.canModifyLiveData
                        viewModelCanModifyLiveData = null;
                    }
                    // Slot 11 is registered with null on every path, so statusView's background is
                    // set to null whenever 0xc0800 matches.
                    updateLiveDataRegistration(11, viewModelCanModifyLiveData);


                    if (viewModelCanModifyLiveData != null) {
                        // read viewModel.canModifyLiveData.getValue()
                        viewModelCanModifyLiveDataGetValue = (Drawable) viewModelCanModifyLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.reportActionLive
                        viewModelReportActionLive = viewModel.getActionLabelLive();
                    }
                    // getActionLabelLive in slot 12 is read as a CharSequence rather than a
                    // String, so styled text such as a Spanned can reach statusView unchanged.
                    updateLiveDataRegistration(12, viewModelReportActionLive);


                    if (viewModelReportActionLive != null) {
                        // read viewModel.reportActionLive.getValue()
                        viewModelReportActionLiveGetValue = (CharSequence) viewModelReportActionLive.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadStateLive
                        viewModelLoadStateLive = viewModel.getCanModifyLive();
                    }
                    // getCanModifyLive in slot 13 decides whether statusView is visible or gone.
                    updateLiveDataRegistration(13, viewModelLoadStateLive);


                    if (viewModelLoadStateLive != null) {
                        // read viewModel.loadStateLive.getValue()
                        viewModelLoadStateLiveGetValue = (Boolean) viewModelLoadStateLive.getValue();
                    }


                    viewModelLoadStateLiveBoolean = ViewDataBinding.safeUnbox(viewModelLoadStateLiveGetValue);
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.regUserInfoLive
                        viewModelRegUserInfoLive = viewModel.getConfirmEnabledLive();
                    }
                    // getConfirmEnabledLive in slot 14 sets iconView's enabled state, so iconView
                    // can stay visible while not accepting clicks.
                    updateLiveDataRegistration(14, viewModelRegUserInfoLive);


                    if (viewModelRegUserInfoLive != null) {
                        // read viewModel.regUserInfoLive.getValue()
                        viewModelRegUserInfoLiveGetValue = (Boolean) viewModelRegUserInfoLive.getValue();
                    }


                    viewModelRegUserInfoLiveBoolean = ViewDataBinding.safeUnbox(viewModelRegUserInfoLiveGetValue);
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.editableLiveData
                        viewModelEditableLiveData = viewModel.getEditableLive();
                    }
                    // getEditableLive in slot 15 shows or hides secondIconView.
                    updateLiveDataRegistration(15, viewModelEditableLiveData);


                    if (viewModelEditableLiveData != null) {
                        // read viewModel.editableLiveData.getValue()
                        viewModelEditableLiveDataGetValue = (Boolean) viewModelEditableLiveData.getValue();
                    }


                    viewModelEditableLiveDataBoolean = ViewDataBinding.safeUnbox(viewModelEditableLiveDataGetValue);
            }
            // The mask 0xd0000 is bits 16, 18 and 19. getCommentCountTextLive in slot 16 becomes
            // subtitleView's text.
            if ((dirtyFlags & 0xd0000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.commentCountTextLive
                        viewModelCommentCountTextLive = viewModel.getCommentCountTextLive();
                    }
                    updateLiveDataRegistration(16, viewModelCommentCountTextLive);


                    if (viewModelCommentCountTextLive != null) {
                        // read viewModel.commentCountTextLive.getValue()
                        viewModelCommentCountTextLiveGetValue = (String) viewModelCommentCountTextLive.getValue();
                    }
            }
            // The mask 0xe0000 is bits 17, 18 and 19. getHasPrevReportLive in slot 17 drives
            // titleView's selected state.
            if ((dirtyFlags & 0xe0000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.regDateTextLive
                        viewModelRegDateTextLive = viewModel.getHasPrevReportLive();
                    }
                    updateLiveDataRegistration(17, viewModelRegDateTextLive);


                    if (viewModelRegDateTextLive != null) {
                        // read viewModel.regDateTextLive.getValue()
                        viewModelRegDateTextLiveGetValue = (Boolean) viewModelRegDateTextLive.getValue();
                    }


                    viewModelRegDateTextLiveBoolean = ViewDataBinding.safeUnbox(viewModelRegDateTextLiveGetValue);
            }
        }
        // The callbacks are final and look up this.viewModel only when clicked. They need
        // attaching only on a full rebind, and setViewModel alone does not reattach them.
        if ((dirtyFlags & 0x80000L) != 0) {

            this.titleView.setOnClickListener(mCallback4);
            this.subtitleView.setOnClickListener(mCallback5);
            // statusView uses a debounced listener from ViewBindingAdaptersKt, while the other
            // five views get plain setOnClickListener.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.statusView, mCallback3);
            this.mboundView6.setOnClickListener(mCallback6);
            this.iconView.setOnClickListener(mCallback1);
            this.secondIconView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            // Each view update uses the same mask as the block that read its value. A property is
            // written only in a pass where that value was freshly read; otherwise the local would
            // still be its null or false default.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelErrorMessageLiveGetValue);
        }
        if ((dirtyFlags & 0xe0000L) != 0) {

            // titleView takes text, selected state and visibility from three separate LiveData.
            // Each updates independently, so a change in one leaves the other two untouched.
            ViewBindingAdaptersKt.setTextViewSelected(this.titleView, viewModelRegDateTextLiveBoolean);
        }
        if ((dirtyFlags & 0xc0040L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, viewModelSubmitVisibleLiveBoolean);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelCommentCountTextLiveGetValue);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.statusView, viewModelCanModifyLiveDataGetValue);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.statusView, viewModelRepetitionEventLiveGetValue);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.statusView, viewModelConfirmerItemsLiveGetValue);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, viewModelReportActionLiveGetValue);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.statusView, viewModelLoadStateLiveBoolean);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView6, viewModelConfirmerEventLiveDataBoolean);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelModDateTextLiveGetValue);
            // The same string drives both calls. A null or empty value sets empty text and lets
            // setVisibleIfNotEmpty hide countView.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.countView, viewModelModDateTextLiveGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {

            this.iconView.setEnabled(viewModelRegUserInfoLiveBoolean);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.iconView, viewModelTaskEventLiveBoolean);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            this.secondIconView.setEnabled(viewModelSectionVisibleLiveBoolean);
        }
        if ((dirtyFlags & 0xc8000L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.secondIconView, viewModelEditableLiveDataBoolean);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {

            // Visibility is inverted from the null check, so the profile view is hidden when no
            // User is present. setProfileFromUser still receives the possibly-null User.
            ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, viewModelRegUserInfoDataGetValueIsNull);
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, viewModelRegUserInfoDataGetValue);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelRegDateLiveGetValue);
        }
        // The included binding runs on every pass, including passes where no bit in this binding's
        // own masks matched.
        ViewDataBinding.executeBindingsOn(this.actionButton);
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ClickListeners in the constructor. Each case reads the
        // current view model at click time and does nothing when it is null, so clicks before
        // setViewModel are ignored.
        switch(sourceId) {
            case 1: {
                // viewModel.emitConfirmEvent()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.emitConfirmEvent();
                }
                break;
            }
            case 4: {
                // viewModel.selectPreviousReport()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectPreviousReport();
                }
                break;
            }
            case 2: {
                // viewModel.publishTask()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.publishTask();
                }
                break;
            }
            case 5: {
                // viewModel.selectNextReport()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.selectNextReport();
                }
                break;
            }
            case 3: {
                // viewModel.publishReportId()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.publishReportId();
                }
                break;
            }
            case 6: {
                // viewModel.retryRequestType()
                TodoStaffResultViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.retryRequestType();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sectionVisibleLive
        flag 1 (0x2L): viewModel.confirmerEventLiveData
        flag 2 (0x4L): viewModel.repetitionEventLive
        flag 3 (0x8L): viewModel.errorMessageLive
        flag 4 (0x10L): viewModel.modDateTextLive
        flag 5 (0x20L): viewModel.regDateLive
        flag 6 (0x40L): viewModel.submitVisibleLive
        flag 7 (0x80L): viewModel.regUserInfoData
        flag 8 (0x100L): staffInfo
        flag 9 (0x200L): viewModel.taskEventLive
        flag 10 (0x400L): viewModel.confirmerItemsLive
        flag 11 (0x800L): viewModel.canModifyLiveData
        flag 12 (0x1000L): viewModel.reportActionLive
        flag 13 (0x2000L): viewModel.loadStateLive
        flag 14 (0x4000L): viewModel.regUserInfoLive
        flag 15 (0x8000L): viewModel.editableLiveData
        flag 16 (0x10000L): viewModel.commentCountTextLive
        flag 17 (0x20000L): viewModel.regDateTextLive
        flag 18 (0x40000L): viewModel
        flag 19 (0x80000L): all bindings, including click listeners
    flag mapping end*/
}
