/*
 * Binds a search field and a paged result list to a view model. setViewModel sets a bit and asks
 * for a rebind. executeBindings then subscribes to the model's search text and data LiveData,
 * writes the search text into editText, hands the paged list to the recycler's adapter and
 * installs the listeners. Typing flows the other way: the inverse listener pushes the text into
 * the search text LiveData, and that change comes back through onFieldChange as a dirty bit. A tap
 * on imageView goes through clickListener to onClick, which clears the search. All dirty bits live
 * in dirtyFlags under the binding's lock.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2;

public class LeaderResultBinding extends TodoResultBinding5 implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the search layout and the search icon lack tags. Slots 0 to 3 come from tagged
        // views, and the array has 6 slots in all.
        sViewsWithIds.put(R.id.searchLayout, 4);
        sViewsWithIds.put(R.id.searchIcon, 5);
    }

    public final android.widget.LinearLayout rootLayout;
    /**
     * Built in the constructor with source id 1, this listener forwards clicks to onClick, which
     * ignores the id.
     */
    public final android.view.View.OnClickListener clickListener;
    // Writes the text typed into the edit text back into the view model's search text
    public androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String searchtextBindingAdaptersGettext = TextViewBindingAdapter.getTextString(editText);
            TodoResultViewModel2 viewModel = LeaderResultBinding.this.viewModel;
            // If there is no view model or no search text LiveData, the typed text is not stored
            // anywhere.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> adapterviewModelSearchText = viewModel.getSearchText();
                if (adapterviewModelSearchText != null) {
                    adapterviewModelSearchText.setValue(searchtextBindingAdaptersGettext);
                }
            }
        }
    };
    /**
     * Bits: 0x1 means the search text LiveData changed, 0x2 the data LiveData changed, 0x4 a new
     * view model, and 0x8 a full invalidation. The masks combine them: 0xd is search text, view
     * model or full; 0xe is data, view model or full; 0xc is view model or full.
     */
    public long dirtyFlags = -1L;


    public LeaderResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The 2 local fields are the two LiveData slots, 0 for search text and 1 for data, which
     * executeBindings registers and onFieldChange tells apart.
     */
    public LeaderResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) { super(bindingComponent, root, 2, (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[5], (me.obteno.io.custom.view.IOEditText) bindings[1], (android.widget.LinearLayout) bindings[4], (me.obteno.io.custom.view.IRecyclerView) bindings[3]);

        this.imageView.setTag(null);
        this.editText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every block, because each mask includes it. It is also the only
            // bit that installs the click listener and the inverse text listener, so those are set
            // once per invalidation.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot ids match the updateLiveDataRegistration calls in executeBindings: 0
                // is the search text and 1 is the data.
                return onChangeMutableLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMutableLiveData(androidx.lifecycle.MutableLiveData ViewModelSearchText, int fieldId) {
        // Only field id 0 counts as a change and sets the search text bit; any other id is
        // reported as not handled.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData viewModelData, int fieldId) {
        // The same rule applies to the data LiveData, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 54 is the view model's variable id; any other id returns false.
            if (54 == variableId) {
                setViewModel((me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes executeBindings re-read both LiveData objects and the search watcher
            // from the new model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2 viewModel = this.viewModel;
        if (viewModel != null) {
            // With a null view model, the click does nothing.
            viewModel.clearSearch();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextWatcher viewModelSearchWatcher;
        String currentViewModelSearchTextValue;
        PagedList currentViewModelDataValue;
        me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2 viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // The search watcher is fetched only when the model changed or everything is invalid.
            // A search text change alone (0x1) leaves it null, but the block that applies it is
            // skipped in that case too.
            viewModelSearchWatcher = ((dirtyFlags & 0xcL) != 0 && viewModel != null) ? viewModel.getSearchWatcher() : null;
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData currentViewModelSearchText;
                if (viewModel != null) {
                    currentViewModelSearchText = viewModel.getSearchText();
                } else {
                    currentViewModelSearchText = null;
                }
                // Moves the observation to the current LiveData and drops the previous one, so
                // later value changes reach onFieldChange. A null model unregisters slot 0.
                updateLiveDataRegistration(0, currentViewModelSearchText);
                currentViewModelSearchTextValue = ((currentViewModelSearchText != null) ? (String) currentViewModelSearchText.getValue() : null);
            } else {
                currentViewModelSearchTextValue = null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData currentViewModelData;
                if (viewModel != null) {
                    currentViewModelData = viewModel.getData();
                } else {
                    currentViewModelData = null;
                }
                // Same for slot 1: the data LiveData replaces whatever was observed there before.
                updateLiveDataRegistration(1, currentViewModelData);
                currentViewModelDataValue = ((currentViewModelData != null) ? (PagedList) currentViewModelData.getValue() : null);
            } else {
                currentViewModelDataValue = null;
            }
        } else {
            currentViewModelDataValue = null;
            viewModelSearchWatcher = null;
            currentViewModelSearchTextValue = null;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.imageView, (android.view.View.OnClickListener)clickListener);
            // Passes null before, on and after callbacks and uses textWatcher as the
            // attribute-changed listener, so every edit in editText calls textWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, (androidx.databinding.InverseBindingListener)textWatcher);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.imageView, currentViewModelSearchTextValue);
            // Round trip: typing "ab" sets the LiveData to "ab", onFieldChange sets 0x1, and this
            // pass runs again. setText then sees the same text and leaves the field alone, so the
            // cycle stops here.
            TextViewBindingAdapter.setText(this.editText, currentViewModelSearchTextValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Passes the model's watcher, or null when there is no model, each time the model is
            // replaced or everything is invalidated.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.editText, viewModelSearchWatcher);
        }
        // The list is submitted only when a value exists and the adapter is a PagedListAdapter;
        // otherwise the recycler keeps what it already shows.
        if ((dirtyFlags & 0xeL) != 0) {
            // The paged-list branch of ViewBindingAdapters.submitPagedListByType (that file names the
            // adapters of every screen and stays out of the build with them).
            if (currentViewModelDataValue != null && this.recyclerView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                ((androidx.paging.PagedListAdapter) this.recyclerView.getAdapter()).submitList(currentViewModelDataValue);
            }
        }
    }
}
