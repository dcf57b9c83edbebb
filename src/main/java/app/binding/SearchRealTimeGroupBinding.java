/*
 * Binds a real-time group search screen to its view model: a text field with two-way query
 * binding, a clear button, a select-all checkbox and a result list. Four view-model LiveData
 * values are registered as local fields 0 to 3; each change comes back through onFieldChange, sets
 * one dirty bit and requests a rebind, and executeBindings re-reads only the LiveData whose mask
 * the pending bits hit. Typing flows the other way: searchTextWatcher copies the field's text into
 * the query LiveData. A click on backButton asks the view model to clear the query.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel;

public class SearchRealTimeGroupBinding extends SearchRealTimeBinding3 implements ClickListeners.ClickHandler {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // emptyLayout is found by its id and lands in slot 5, which the super call takes as its
        // LinearLayout argument.
        sViewsWithIds.put(R.id.emptyLayout, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // variables
    public final View.OnClickListener clearClickListener;
    // writes the edited text back into viewModel.getQueryData()
    public InverseBindingListener searchTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when searchInput's text changes; the text is written only when both the view
            // model and its query LiveData are non-null, so edits made before setViewModel are not
            // stored anywhere.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            SearchRealTimeGroupViewModel viewModel = SearchRealTimeGroupBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData viewModelQueryData = viewModel.getQueryData();
                if (viewModelQueryData != null) {
                    // When this is the LiveData registered as field 3, setValue also sets bit 0x8
                    // through onChangeQueryData, and the next rebind writes the text back into
                    // searchInput.
                    viewModelQueryData.setValue(callbackArg0);
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;

    public SearchRealTimeGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots of the bindings array are indices 0 to 5, all read by the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SearchRealTimeGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields are reserved, matching the LiveData registrations 0 to 3 in
        // executeBindings and the cases of onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.ImageButton) bindings[2]
                , (me.obteno.io.custom.view.IOCheckBox) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (me.obteno.io.custom.view.IOEditText) bindings[1]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[4]
        );
        this.backButton.setTag(null);
        this.selectAllBox.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // listeners
        clearClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 to 0x8 follow local fields 0 to 3 (multi-select, has-query, groups, query
            // text), 0x10 marks a new view model and 0x20 a full invalidation, the only bit that
            // installs the click and two-way listeners.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each helper accepts only fieldId 0, the whole-value change a LiveData reports, and
        // returns true so a rebind follows; unknown local fields return false.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledData((LiveData) object, fieldId);
            case 1:
                return onChangeClearVisibleData((LiveData) object, fieldId);
            case 2:
                return onChangeGroupListData((LiveData) object, fieldId);
            case 3:
                return onChangeQueryData((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 holds the LiveData from getMultiSelectLive, so a change here refreshes
     * selectAllBox through bit 0x1.
     */
    public final boolean onChangeEnabledData(LiveData EnabledData, int fieldId) {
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
    private boolean onChangeClearVisibleData(LiveData ClearVisibleData, int fieldId) {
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
    private boolean onChangeGroupListData(LiveData GroupListData, int fieldId) {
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
    private boolean onChangeQueryData(MutableLiveData QueryData, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel ViewModel) {
        // Only bit 0x10 is set, but every mask in executeBindings except 0x20 includes it, so a
        // new view model re-reads all four LiveData and the query watcher.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchRealTimeGroupViewModel viewModel = this.mViewModel;
        boolean clearVisibleRetVal = false;
        boolean multiSelectRetVal;
        List viewModelGroupsValue;
        TextWatcher viewModelQueryWatcher;
        String viewModelQueryDataValue;

        // 0x3f covers every bit; with no bit set all values keep their defaults and no view below
        // is touched.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is the field's own bit plus 0x10 and 0x20; for example a groups change
            // (0x4) enters only the 0x34 block and redraws only resultList.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelMultiSelect;
                if (viewModel != null) {
                    viewModelMultiSelect = viewModel.getMultiSelectLive();
                } else {
                    viewModelMultiSelect = null;
                }
                // Registering again, with null when there is no view model, replaces the observer
                // of field 0, so the binding follows the current view model's LiveData only.
                updateLiveDataRegistration(0, viewModelMultiSelect);
                // safeUnbox turns a missing LiveData or a null value into false.
                multiSelectRetVal = safeUnbox(viewModelMultiSelect != null ? (Boolean) viewModelMultiSelect.getValue() : null);
            } else {
                multiSelectRetVal = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData clearVisible;
                if (viewModel != null) {
                    clearVisible = viewModel.getHasQueryLive();
                } else {
                    clearVisible = null;
                }
                updateLiveDataRegistration(1, clearVisible);
                clearVisibleRetVal = safeUnbox(clearVisible != null ? (Boolean) clearVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelGroups;
                if (viewModel != null) {
                    viewModelGroups = viewModel.getGroupsLive();
                } else {
                    viewModelGroups = null;
                }
                updateLiveDataRegistration(2, viewModelGroups);
                if (viewModelGroups != null) {
                    viewModelGroupsValue = (List) viewModelGroups.getValue();
                } else {
                    viewModelGroupsValue = null;
                }
            } else {
                viewModelGroupsValue = null;
            }
            // The query watcher is a plain getter, not LiveData, so it is fetched again only for a
            // new view model or a full invalidation.
            viewModelQueryWatcher = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.getQueryWatcher() : null;
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData viewModelQueryData;
                if (viewModel != null) {
                    viewModelQueryData = viewModel.getQueryData();
                } else {
                    viewModelQueryData = null;
                }
                updateLiveDataRegistration(3, viewModelQueryData);
                if (viewModelQueryData != null) {
                    viewModelQueryDataValue = (String) viewModelQueryData.getValue();
                } else {
                    viewModelQueryDataValue = null;
                }
            } else {
                viewModelQueryDataValue = null;
            }
        } else {
            multiSelectRetVal = false;
            viewModelQueryDataValue = null;
            viewModelGroupsValue = null;
            viewModelQueryWatcher = null;
        }

        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(clearClickListener);
            // The two-way listener is installed once, on full invalidation; the three null
            // arguments add no before, on or after text callbacks.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextWatcher);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.backButton, clearVisibleRetVal);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.selectAllBox, multiSelectRetVal);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, viewModelQueryDataValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The view model's own watcher goes to addEditTextWatcher separately from
            // searchTextWatcher, and only when bit 0x10 or 0x20 is set.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, viewModelQueryWatcher);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupBinding.bindList(this.resultList, viewModelGroupsValue);
        }
    }

    @Override
    public final void onClick(int __internalId, android.view.View view) {
        // viewModel
        me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeGroupViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Any click clears the query while a view model is set; with none, the click does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.clearQuery();
        }
    }
}
