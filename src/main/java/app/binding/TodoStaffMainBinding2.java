package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TodoStaffMainBinding2 extends TodoStaffMainBinding  implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 17 are found by these ids; slots 0 to 10 are the root and the bound views found
     * through their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 11);
        sViewsWithIds.put(R.id.todoFilterView, 12);
        sViewsWithIds.put(R.id.todoAppBar, 13);
        sViewsWithIds.put(R.id.todoHeaderText, 14);
        sViewsWithIds.put(R.id.todoHeaderImage, 15);
        sViewsWithIds.put(R.id.todoFilterLayout, 16);
        sViewsWithIds.put(R.id.todoFilterText, 17);
    }
    /**
     * Created on the first pass that has a model, then pointed at each later model through
     * withViewModel, so a single instance serves the binding's lifetime.
     */
    public StaffRefreshListener refreshListener;
    // views
    public final android.widget.LinearLayout layoutRoot;
    /**
     * Held here rather than in the parent type; it sits in slot 3 and shows the expanded or
     * collapsed title.
     */
    public final me.obteno.io.custom.view.IOTextView titleView;
    // click callbacks
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback5;

    public TodoStaffMainBinding2(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public TodoStaffMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed-field slots, matching registrations 0 to 7 and the cases
        // in onFieldChange.
        super(bindingComponent, root, 8
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[16]
            , (me.obteno.io.custom.view.IOTextView) bindings[17]
            , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[2]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.totalCountText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleView = (me.obteno.io.custom.view.IOTextView) bindings[3];
        this.titleView.setTag(null);
        this.nextDayButton.setTag(null);
        this.prevDayButton.setTag(null);
        this.requireRecyclerView.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 2);
        mCallback2 = new ClickListeners(this, 3);
        mCallback3 = new ClickListeners(this, 4);
        mCallback4 = new ClickListeners(this, 5);
        // Source ids: 2 is prevDayButton to showPreviousDay, 3 is dateText to emitDateChange, 4 is
        // countText to toggleIncompleteOnly, 5 is nextDayButton to showNextDay and 1 is titleView
        // to toggleExpanded.
        mCallback5 = new ClickListeners(this, 1);
        // Bit 0x200 lies inside every mask tested in executeBindings, so the first pass binds all
        // values and attaches all listeners.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means changes that arrive mid-pass set new bits
            // for a later pass.
            mDirtyFlags = 0;
        }
        // model
        me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel model = this.mViewModel;
        androidx.paging.PagedList modelListValue1;
        boolean modelLoadingGetValue;
        StaffRefreshListener modelRefreshListener;
        boolean modelExpandListGetValue;
        java.lang.String modelExpandedString;
        java.lang.String modelSelectedDateTextValue;
        java.util.ArrayList modelListValue;
        java.lang.String modelTotalCountValue;
        int modelWidgetsVisibility;
        boolean modelDeletedValue;
        // 0x3ff covers the eight source bits plus the model and full-pass bits; every later test
        // uses a mask inside 0x3ff, so with none set the defaults below leave all views untouched.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block's mask is its own source bit ORed with 0x300, so a new model or a full
            // pass reads every source; for example, 0x301 covers the has-more-tasks flag.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read model.getHasMoreTasksLive()
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelDeleted = null;
                if (model != null) {
                    modelDeleted = model.getHasMoreTasksLive();
                }
                updateLiveDataRegistration(0, modelDeleted);

                // A null LiveData or a null value unboxes to false.
                modelDeletedValue = ViewDataBinding.safeUnbox(modelDeleted != null ? modelDeleted.getValue() : null);
            }
            else {
                modelDeletedValue = false;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    // read model.getList()
                    androidx.lifecycle.LiveData modelList = null;
                if (model != null) {
                    // The items field is read directly and observed in slot 1.
                    modelList = model.items;
                }
                updateLiveDataRegistration(1, modelList);


                modelListValue1 = null;
                // The value is cast to PagedList, so a LiveData that holds another type would
                // throw ClassCastException here.
                if (modelList != null) {
                    // read model.getList().getValue()
                    modelListValue1 = (androidx.paging.PagedList) modelList.getValue();
                }
            }
            else {
                modelListValue1 = null;
            }
            // For example, a widget list of 3 gives VISIBLE for contentLayout, while a null or
            // empty list gives GONE.
            long widgetsFlags = dirtyFlags & 0x304L;
            if (widgetsFlags != 0) {

                    // read model.getWidgets()
                    androidx.lifecycle.LiveData modelWidgets = null;
                    if (model != null) {
                        modelWidgets = model.getWidgets();
                    }
                    updateLiveDataRegistration(2, modelWidgets);


                    modelListValue = null;
                    if (modelWidgets != null) {
                        // read model.getWidgets().getValue()
                        modelListValue = (java.util.ArrayList) modelWidgets.getValue();
                    }
                    // read model.getWidgets().getValue().size() > 0
                    boolean modelWidgetsNotEmpty = (modelListValue != null ? modelListValue.size() : 0) > 0;
                if(widgetsFlags != 0) {
                    // Records the size test in bit 0x800 for non-empty and 0x400 for empty; the
                    // visibility below comes from the same boolean.
                    dirtyFlags |= modelWidgetsNotEmpty ? 0x800L : 0x400L;
                }
                    // read model.getWidgets().getValue().size() > 0 ? VISIBLE : GONE
                    modelWidgetsVisibility = ((modelWidgetsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                // 0 equals View.VISIBLE, but it is never applied, because contentLayout changes
                // only when a 0x304 bit is set.
                modelWidgetsVisibility = 0;
                modelListValue = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    // read model.getTotalCountValue()
                    androidx.lifecycle.LiveData<java.lang.String> modelTotalCountValue1 = null;
                if (model != null) {
                    modelTotalCountValue1 = model.getTotalCount();
                }
                // Slot 3 observes the total count string, which is shown in totalCountText as it
                // is, null included.
                updateLiveDataRegistration(3, modelTotalCountValue1);


                modelTotalCountValue = null;
                if (modelTotalCountValue1 != null) {
                    // read model.getTotalCountValue().getValue()
                    modelTotalCountValue = modelTotalCountValue1.getValue();
                }
            }
            else {
                modelTotalCountValue = null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    // read model.getNextDayDisabledLive()
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelLoading = null;
                if (model != null) {
                    modelLoading = model.getNextDayDisabledLive();
                }
                // The next-day-disabled LiveData is held in modelLoading and observed in slot 4.
                updateLiveDataRegistration(4, modelLoading);

                modelLoadingGetValue = ViewDataBinding.safeUnbox(modelLoading != null ? modelLoading.getValue() : null);
            }
            else {
                modelLoadingGetValue = false;
            }
            // The refresh listener depends only on the model, not on any LiveData, so it is
            // rebuilt only on 0x100 or 0x200.
            if ((dirtyFlags & 0x300L) != 0 && model != null) {
                    // the refresh listener is created once and reused
                    StaffRefreshListener listener = this.refreshListener;
                    if (listener == null) {
                        listener = new StaffRefreshListener();
                        this.refreshListener = listener;
                    }
                    // withViewModel stores the model and, since the model is not null here,
                    // returns the same instance.
                    modelRefreshListener = listener.withViewModel(model);
            }
            else {
                // With no model, null goes to setOnRefreshListener, so a refresh gesture calls
                // nothing.
                modelRefreshListener = null;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    // read model.getShowIncompleteOnlyLive()
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelExpandList = null;
                if (model != null) {
                    modelExpandList = model.getShowIncompleteOnlyLive();
                }
                // Slot 5 observes the incomplete-only flag, which drives countText's activated
                // state.
                updateLiveDataRegistration(5, modelExpandList);

                modelExpandListGetValue = ViewDataBinding.safeUnbox(modelExpandList != null ? modelExpandList.getValue() : null);
            }
            else {
                modelExpandListGetValue = false;
            }
            long expandedFlags = dirtyFlags & 0x340L;
            if (expandedFlags != 0) {

                    // read model.getExpanded()
                    androidx.lifecycle.LiveData<java.lang.Boolean> modelExpanded = null;
                if (model != null) {
                    modelExpanded = model.getIsExpandedLive();
                }
                updateLiveDataRegistration(6, modelExpanded);

                // A null value unboxes to false, so a missing flag shows the collapsedTitle
                // string.
                boolean modelExpandedGetValue = ViewDataBinding.safeUnbox(modelExpanded != null ? modelExpanded.getValue() : null);
                if(expandedFlags != 0) {
                    // Records the flag in bit 0x2000 for true or 0x1000 for false; the title
                    // string is chosen from the same boolean.
                    dirtyFlags |= modelExpandedGetValue ? 0x2000L : 0x1000L;
                }

                    // read model.getExpanded().getValue() ? expandedTitle : collapsedTitle
                    modelExpandedString = titleView.getResources().getString(modelExpandedGetValue ? R.string.expandedTitle : R.string.collapsedTitle);
            }
            else {
                modelExpandedString = null;
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    // read model.getSelectedDateText()
                    androidx.lifecycle.LiveData<java.lang.String> modelSelectedDateText = null;
                if (model != null) {
                    modelSelectedDateText = model.getSelectedDateText();
                }
                // Slot 7 observes the date text shown in dateText; a null value passes through as
                // null.
                updateLiveDataRegistration(7, modelSelectedDateText);


                modelSelectedDateTextValue = null;
                if (modelSelectedDateText != null) {
                    // read model.getSelectedDateText().getValue()
                    modelSelectedDateTextValue = modelSelectedDateText.getValue();
                }
            }
            else {
                modelSelectedDateTextValue = null;
            }
        }
        else {
            // Reached only when no bit inside 0x3ff is set, and then none of the view updates
            // below runs.
            modelDeletedValue = false;
            modelWidgetsVisibility = 0;
            modelLoadingGetValue = false;
            modelExpandListGetValue = false;
            modelSelectedDateTextValue = null;
            modelTotalCountValue = null;
            modelListValue = null;
            modelListValue1 = null;
            modelRefreshListener = null;
            modelExpandedString = null;
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The total count text changes when its LiveData, the model or the full-pass bit is
            // dirty.
            TextViewBindingAdapter.setText(this.totalCountText, modelTotalCountValue);
        }
        // The callbacks are final and never change, so they, and item animator type 0 on
        // recyclerView, are applied only on a full pass.
        if ((dirtyFlags & 0x200L) != 0) {

            this.dateText.setOnClickListener(mCallback2);
            this.nextDayButton.setOnClickListener(mCallback4);
            this.titleView.setOnClickListener(mCallback5);
            this.countText.setOnClickListener(mCallback3);
            this.prevDayButton.setOnClickListener(mCallback1);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerView, 0);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, modelSelectedDateTextValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // countText is activated while the incomplete-only flag is true; null counts as false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.countText, modelExpandListGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, modelExpandedString);
        }
        // 0x301 is the has-more-tasks bit plus the model and full-pass bits.
        if ((dirtyFlags & 0x301L) != 0) {

            // The more-tasks flag is unboxed, so null hides the title the same way as false.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, modelDeletedValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The next-day button is off while the next day is disabled. Null counts as false.
            this.nextDayButton.setEnabled(!modelLoadingGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The same widget list feeds requireRecyclerView, and contentLayout is shown or hidden
            // by whether that list is empty.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitListToVariousAdapters(this.requireRecyclerView, modelListValue);
            this.contentLayout.setVisibility(modelWidgetsVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The paged items go to recyclerView; null is passed when there is no model or no
            // value.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitPagedDataList(this.recyclerView, modelListValue1);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Installs the listener built above, or null when there is no model.
            this.refreshLayout.setOnRefreshListener(modelRefreshListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops other pending bits, which is harmless because
            // 0x200 passes every test.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value before the first
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must equal the updateLiveDataRegistration slots in executeBindings(): 0 hasMoreTasks
        // through 7 selectedDateText.
        switch (localFieldId) {
            case 0 :
                return onChangeModelDeleted((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelList((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeModelWidgets((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeModelTotalCountValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeModelExpandList((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeModelExpanded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelSelectedDateText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler ORs its own bit, 0x1 to 0x80 for slots 0 to 7, and returns true only for
     * fieldId 0; any other id returns false and requests no rebind.
     */
    public final boolean onChangeModelDeleted(androidx.lifecycle.LiveData<java.lang.Boolean> ModelDeleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelList(androidx.lifecycle.LiveData ModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelWidgets(androidx.lifecycle.LiveData ModelWidgets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTotalCountValue(androidx.lifecycle.LiveData<java.lang.String> ModelTotalCountValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelExpandList(androidx.lifecycle.LiveData<java.lang.Boolean> ModelExpandList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelExpanded(androidx.lifecycle.LiveData<java.lang.Boolean> ModelExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectedDateText(androidx.lifecycle.LiveData<java.lang.String> ModelSelectedDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 54 is the only variable this binding accepts; any other id returns false.
            case 54 :
                setModel((me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Bit 0x100 makes the next pass read all eight sources from the new model and rebuild
            // the refresh listener.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }




    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel Model = mViewModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // A source id other than 1 to 5, or a click with no model set, does nothing.
        switch(sourceId) {
            case 2: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.showPreviousDay();
                }
                break;
            }
            case 3: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.emitDateChange();
                }
                break;
            }
            case 4: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.toggleIncompleteOnly();
                }
                break;
            }
            case 5: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.showNextDay();
                }
                break;
            }
            case 1: {

                modelJavaLangObjectNull = (Model) != (null);
                if (modelJavaLangObjectNull) {
                    Model.toggleExpanded();
                }
                break;
            }
        }
    }
    // Listener Setters
    public static class StaffRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        /**
         * Set only through withViewModel; it holds the model that onRefresh calls.
         */
        public me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel value;
        @Override
        public void onRefresh() {
             // The binding attaches this listener only right after withViewModel has stored a
             // non-null model.
             value.reloadItems();
        }
        public StaffRefreshListener withViewModel(me.obteno.io.architecture.todo.staff.TodoStaffMainViewModel viewModel) {
            this.value = viewModel;
            // Returns null for a null model, so the caller installs no refresh listener in that
            // case.
            return (viewModel == null) ? null : this;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.hasMoreTasksLive
        flag 1 (0x2L): model.items
        flag 2 (0x4L): model.widgets
        flag 3 (0x8L): model.totalCount
        flag 4 (0x10L): model.nextDayDisabledLive
        flag 5 (0x20L): model.showIncompleteOnlyLive
        flag 6 (0x40L): model.isExpandedLive
        flag 7 (0x80L): model.selectedDateText
        flag 8 (0x100L): model
        flag 9 (0x200L): all bindings
        flag 10 (0x400L): model.widgets.getValue().size() > 0 is false
        flag 11 (0x800L): model.widgets.getValue().size() > 0 is true
        flag 12 (0x1000L): model.isExpandedLive.getValue() is false
        flag 13 (0x2000L): model.isExpandedLive.getValue() is true
    flag mapping end*/
}
