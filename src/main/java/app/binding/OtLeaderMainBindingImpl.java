/*
 * Binds a leader screen layout to an OTLeaderMainViewModel. The view model's LiveData values
 * become text, list contents, enabled states and activated states on the views, and clicks on
 * seven views are routed back into view model calls. Each LiveData is registered under a local
 * field id. When one changes, onFieldChange turns that id into one bit of mDirtyFlags, and the
 * next executeBindings pass re-reads and re-applies only the views guarded by that bit. Setting
 * the view model or calling invalidateAll sets a bit that every read mask includes, so all values
 * refresh together, and every update of mDirtyFlags in these methods happens inside
 * synchronized(this).
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * Passes itself as the handler to each ClickListeners built in the constructor, and onClick
 * dispatches on the number each one was given.
 */
public class OtLeaderMainBindingImpl extends OTLeaderMainBinding implements ClickListeners.ClickHandler {
    
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 12 to 26 of the bindings array filled by mapBindings, so views
     * without a binding expression are found by id, while slots 0 to 11 are found by tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderToolbar, 12);
        sViewsWithIds.put(R.id.leaderFilterView, 13);
        sViewsWithIds.put(R.id.leaderAppBar, 14);
        sViewsWithIds.put(R.id.leaderHeaderLayout, 15);
        sViewsWithIds.put(R.id.leaderSummaryLayout, 16);
        sViewsWithIds.put(R.id.leaderBarChart, 17);
        sViewsWithIds.put(R.id.leaderChartLayout, 18);
        sViewsWithIds.put(R.id.leaderChartText, 19);
        sViewsWithIds.put(R.id.leaderDetailLayout, 20);
        sViewsWithIds.put(R.id.leaderDetailText, 21);
        sViewsWithIds.put(R.id.leaderIconImage, 22);
        sViewsWithIds.put(R.id.leaderFooterLayout, 23);
        sViewsWithIds.put(R.id.leaderFrameContainer, 24);
        sViewsWithIds.put(R.id.leaderBackgroundImage, 25);
        sViewsWithIds.put(R.id.leaderScrollView, 26);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mainLayout;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView titleText5;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView backButton;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView subtitleText;
    // listeners
    public final android.view.View.OnClickListener backClickListener;
    public final android.view.View.OnClickListener searchClickListener;
    public final android.view.View.OnClickListener filterClickListener;
    public final android.view.View.OnClickListener refreshClickListener;
    public final android.view.View.OnClickListener toolbarClickListener;
    public final android.view.View.OnClickListener sortClickListener;
    public final android.view.View.OnClickListener exportClickListener;

    public OtLeaderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the bindings array size, one more than the highest slot index 26 used below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and hands them to the base class in its parameter order; a
     * slot holding another view type fails here with ClassCastException.
     */
    public OtLeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (android.widget.ImageView) bindings[25]
            , (me.obteno.io.architecture.common.chart.RoundedBarChart) bindings[17]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[26]
            , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[12]
            , (android.widget.LinearLayout) bindings[16]
            , (me.obteno.io.custom.view.IOTextView) bindings[21]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Clears the tags that mapBindings used to locate these views, so no binding tag stays on
        // them.
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.titleText5 = (me.obteno.io.custom.view.IOTextView) bindings[10];
        this.titleText5.setTag(null);
        this.backButton = (me.obteno.io.custom.view.IOTextView) bindings[4];
        this.backButton.setTag(null);
        this.subtitleText = (me.obteno.io.custom.view.IOTextView) bindings[9];
        this.subtitleText.setTag(null);
        this.footerIcon.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.listView.setTag(null);
        this.iconTwo.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        backClickListener = new ClickListeners(this, 4);
        searchClickListener = new ClickListeners(this, 1);
        filterClickListener = new ClickListeners(this, 5);
        refreshClickListener = new ClickListeners(this, 2);
        toolbarClickListener = new ClickListeners(this, 6);
        sortClickListener = new ClickListeners(this, 7);
        exportClickListener = new ClickListeners(this, 3);
        // Replaces the all-ones start value of mDirtyFlags with 0x800 and schedules the first
        // pass, which attaches listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x800 alone suffices because every mask in
                // executeBindings includes it, so any bits pending before become redundant.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings pass clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is accepted; any other id returns false and the object is ignored.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel ViewModel) {
        // Bit 0x400 is in every read mask (0xc01 through 0xe00), so a new view model has all its
        // LiveData re-read and re-registered. A null view model leaves every value null: texts are
        // cleared, both page icons disabled and footerIcon activated as mode 0.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 54 changed, then schedules the pass that
        // applies the new model.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the local field id used in updateLiveDataRegistration back to its dirty bit: id n
        // sets bit 1 << n, so id 3 (getOtwTime) sets 0x8 and id 8 (getHasNext) sets 0x100. Unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelList((androidx.lifecycle.LiveData<? extends java.util.List>) object, fieldId);
            case 3 :
                return onChangeViewModelCount((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHasPrevious((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelFilter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        // Only fieldId 0, a change of the LiveData value, sets a bit; any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDate(androidx.lifecycle.LiveData<java.lang.String> ViewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilter(androidx.lifecycle.LiveData<java.lang.String> ViewModelFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelList(androidx.lifecycle.LiveData<? extends java.util.List> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(androidx.lifecycle.LiveData<java.lang.String> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPrevious(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasPrevious, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData<java.lang.String> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during the pass
            // sets fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List viewModelListGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelViewMode = null;
        java.lang.String viewModelDateLabelGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDate = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.Boolean viewModelHasNextGetValue = null;
        androidx.lifecycle.LiveData<? extends java.util.List> viewModelList = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasPrevious = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasNext = null;
        java.lang.Boolean viewModelHasPreviousGetValue = null;
        java.lang.String viewModelNameGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelDateGetValue = null;
        // Reads the field once so the whole pass works on one view model even if setViewModel runs
        // meanwhile.
        me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelWorkTime = null;
        java.lang.String viewModelWorkTimeGetValue = null;
        java.lang.String viewModelCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDateLabel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCount = null;
        boolean viewModelViewModeIsFirst = false;
        boolean viewModelViewModeIsSecond = false;

        // 0xfff covers all twelve bits. Each read block tests its own bit plus 0x400 and 0x800,
        // for example 0xc01 for getHeaderLabel.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHeaderLabel()
                        viewModelName = viewModel.getHeaderLabel();
                    }
                    // Called even when the LiveData is null, so the observer held under local id 0
                    // is replaced or dropped when the view model changes.
                    updateLiveDataRegistration(0, viewModelName);


                    if (viewModelName != null) {
                        viewModelNameGetValue = viewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getUserCount()
                        viewModelDate = viewModel.getUserCount();
                    }
                    updateLiveDataRegistration(1, viewModelDate);


                    if (viewModelDate != null) {
                        viewModelDateGetValue = viewModelDate.getValue();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getListLiveData()
                        viewModelList = viewModel.getListLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelList);


                    if (viewModelList != null) {
                        viewModelListGetValue = viewModelList.getValue();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOtwTime()
                        viewModelCount = viewModel.getOtwTime();
                    }
                    updateLiveDataRegistration(3, viewModelCount);


                    if (viewModelCount != null) {
                        viewModelCountGetValue = viewModelCount.getValue();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasPrevious()
                        viewModelHasPrevious = viewModel.getHasPrevious();
                    }
                    updateLiveDataRegistration(4, viewModelHasPrevious);


                    if (viewModelHasPrevious != null) {
                        viewModelHasPreviousGetValue = viewModelHasPrevious.getValue();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWorkTime()
                        viewModelWorkTime = viewModel.getWorkTime();
                    }
                    updateLiveDataRegistration(5, viewModelWorkTime);


                    if (viewModelWorkTime != null) {
                        viewModelWorkTimeGetValue = viewModelWorkTime.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDateLabel()
                        viewModelDateLabel = viewModel.getDateLabel();
                    }
                    updateLiveDataRegistration(6, viewModelDateLabel);


                    if (viewModelDateLabel != null) {
                        viewModelDateLabelGetValue = viewModelDateLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(7, viewModelTitle);


                    if (viewModelTitle != null) {
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            // 0xd00 is 0x100 | 0x400 | 0x800: getHasNext is re-read when local id 8 fires, which
            // onChangeViewModelTitle maps to 0x100.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasNext()
                        viewModelHasNext = viewModel.getHasNext();
                    }
                    updateLiveDataRegistration(8, viewModelHasNext);


                    if (viewModelHasNext != null) {
                        viewModelHasNextGetValue = viewModelHasNext.getValue();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getViewMode()
                        viewModelViewMode = viewModel.getViewMode();
                    }
                    updateLiveDataRegistration(9, viewModelViewMode);


                    // safeUnbox turns a null LiveData or null value into 0. Mode 0 makes isFirst
                    // true, mode 1 makes isSecond true, and any other value, such as 2, leaves
                    // both false.
                    int viewModelViewModeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewMode != null ? viewModelViewMode.getValue() : null);
                    boolean viewModelViewModeIsZero = viewModelViewModeUnboxed != 0 ? false : true;
                    viewModelViewModeIsSecond = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewModeUnboxed == 1);
                    viewModelViewModeIsFirst = androidx.databinding.ViewDataBinding.safeUnbox(viewModelViewModeIsZero);
            }
        }
        // Views are written only after all reads, each only when its own mask matches; a change of
        // getDateLabel alone (0x40) therefore updates labelTwo and nothing else.
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, viewModelDateLabelGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelThree, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText5, viewModelWorkTimeGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.backButton, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, viewModelDateGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelCountGetValue);
        }
        // The list reaches the RecyclerView only through a ListAdapter already set on it. With no
        // adapter, or another adapter type, the value is not delivered in this pass, so the
        // adapter must be attached before bindings run.
        if ((dirtyFlags & 0xc04L) != 0) {

            // A null list is passed straight through to setItems.
            // The list branch of ViewBindingAdapters.submitListItems (that file names the adapters
            // of every screen and stays out of the build with them).
            if (viewModelListGetValue != null && this.listView.getAdapter() instanceof androidx.recyclerview.widget.ListAdapter) {
                ((androidx.recyclerview.widget.ListAdapter) this.listView.getAdapter()).submitList(viewModelListGetValue);
            }
        }
        // footerIcon and iconTwo act as a pair: their clicks call updateViewMode(0) and
        // updateViewMode(1), and this block marks the matching one activated.
        if ((dirtyFlags & 0xe00L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.footerIcon, viewModelViewModeIsFirst);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.iconTwo, viewModelViewModeIsSecond);
        }
        // safeUnbox maps a null Boolean to false, so iconFour (previousPage) stays disabled until
        // getHasPrevious holds true; iconThree below follows getHasNext the same way.
        if ((dirtyFlags & 0xc10L) != 0) {

            this.iconFour.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPreviousGetValue));
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.iconThree.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasNextGetValue));
        }
        // Within this class only invalidateAll sets 0x800, so listeners are attached on the first
        // pass and after invalidations, not on every data change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.labelTwo.setOnClickListener(toolbarClickListener);
            this.labelThree.setOnClickListener(searchClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.footerIcon.setOnClickListener(exportClickListener);
            this.iconThree.setOnClickListener(sortClickListener);
            this.iconFour.setOnClickListener(filterClickListener);
            this.iconTwo.setOnClickListener(refreshClickListener);
        }
    }
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishSelectedDate();
                }
                return;
            }
            case 2: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.updateViewMode(1);
                }
                return;
            }
            case 3: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.updateViewMode(0);
                }
                return;
            }
            case 4: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishType();
                }
                return;
            }
            case 5: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.previousPage();
                }
                return;
            }
            case 6: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.publishAnchorDate();
                }
                return;
            }
            case 7: {
                me.obteno.io.architecture.ot.leader.OTLeaderMainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.nextPage();
                }
                return;
            }
            default:
                return;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getHeaderLabel()
        flag 1 (0x2L): viewModel.getUserCount()
        flag 2 (0x4L): viewModel.getListLiveData()
        flag 3 (0x8L): viewModel.getOtwTime()
        flag 4 (0x10L): viewModel.getHasPrevious()
        flag 5 (0x20L): viewModel.getWorkTime()
        flag 6 (0x40L): viewModel.getDateLabel()
        flag 7 (0x80L): viewModel.getTitle()
        flag 8 (0x100L): viewModel.getHasNext()
        flag 9 (0x200L): viewModel.getViewMode()
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): click listeners
    flag mapping end*/
}
