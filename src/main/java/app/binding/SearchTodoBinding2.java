/*
 * Binds a search screen's list to a SearchTodoViewModel, whose single LiveData holds a PagedList
 * that executeBindings hands to listView. A LiveData change sets bit 0x1, setViewModel bit 0x2 and
 * invalidateAll bit 0x4 in dirtyFlags under the object lock. Any of them makes the next
 * executeBindings reread the LiveData and resubmit the list.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import app.resources.R;
import me.obteno.io.architecture.common.search.fragment.SearchTodoViewModel;

public class SearchTodoBinding2 extends SearchTodoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry no expressions and are found by ID into slots 2 and 3; listView is
        // the tagged view in slot 1.
        sViewsWithIds.put(R.id.search_layout, 2);
        sViewsWithIds.put(R.id.search_text, 3);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public SearchTodoBinding2(DataBindingComponent bindingComponent,
                              View root) {
        // 4 slots: the root, listView and the two views found by ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SearchTodoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed LiveData slot, local id 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IRecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass reads the list and registers its observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateLiveDataList((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean updateLiveDataList(LiveData LiveDataList, int fieldId) {
        // LiveData changes arrive with fieldId 0; other ids are ignored and trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the only variable this binding takes; any other id returns false.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.common.search.fragment.SearchTodoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SearchTodoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.paging.PagedList pagedList = null;
        androidx.lifecycle.LiveData modelListLiveData = null;
        me.obteno.io.architecture.common.search.fragment.SearchTodoViewModel viewModel = this.mViewModel;

        // 0x7 covers all three bits, so every change rereads the list; a null model or LiveData
        // leaves pagedList null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.getData()
                modelListLiveData = viewModel.getData();
            }
            // Registering a null LiveData drops the observer on the previous model's list.
            updateLiveDataRegistration(0, modelListLiveData);
            if (modelListLiveData != null) {
                // read viewModel.getData().getValue()
                pagedList = ((androidx.paging.PagedList) modelListLiveData.getValue());
            }
        }
        // The list is submitted even when null, so a missing model or value reaches listView as
        // null.
        if ((dirtyFlags & 0x7L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.submitPagedDataList(this.listView, pagedList);
        }
    }
}
