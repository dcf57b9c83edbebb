/*
 * Binds a search bar layout to a SearchViewModel. Keyword, hint, icon, empty-state visibility and
 * paged history come from five observed LiveData values, while the editor-action listener, text
 * watcher and sub-type are plain getters read when the model is set. Observed changes and
 * setViewModel set bits in mDirtyFlags; executeBindings takes them under the lock and touches only
 * views whose bits are set. Typed text flows back through searchInputTextChanged into the keyword
 * LiveData. Three click sources go through ClickListeners into onClick, which calls the matching
 * model action; they are created before invalidateAll, so they exist when the first pass installs
 * them.
 */
package app.binding;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import me.obteno.io.architecture.common.search.SearchSubType;
import me.obteno.io.architecture.common.search.SearchViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchBarBinding extends SearchBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids for slots 10 to 13; slots 0 to 9 are found by their binding tags, so
     * mapBindings is asked for 14 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchButton, 10);
        sViewsWithIds.put(R.id.actionButton, 11);
        sViewsWithIds.put(R.id.searchLabel, 12);
        sViewsWithIds.put(R.id.searchOptionsLayout, 13);
    }
    // Writes the edited search text back into the view model's query.
    public InverseBindingListener searchInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // A null model or keyword LiveData drops the typed text. Otherwise setting the value
            // fires onChangeQueryLiveData, and the rebind's setText leaves the field alone when
            // the text is equal, which stops a write-back loop.
            String text = TextViewBindingAdapter.getTextString(SearchBarBinding.this.searchInput);
            SearchViewModel searchModel = SearchBarBinding.this.mSearchModel;
            if (searchModel != null) {
                MutableLiveData queryData = searchModel.getKeyword();
                if (queryData != null) {
                    queryData.setValue(text);
                }
            }
        }
    };
    public final ImageView mClearIcon;
    public final ConstraintLayout mFilterContainer;
    public final LinearLayout mRoot;
    /**
     * Bits: 0x1 history, 0x2 icon, 0x4 keyword, 0x8 empty-state visibility, 0x10 hint, 0x20 new
     * view model, 0x40 full invalidation.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mBackClickListener;
    public final View.OnClickListener mClearClickListener;
    public final View.OnClickListener mFilterClickListener;

    public SearchBarBinding(DataBindingComponent member,
            View root) {
        this(member, root, ViewDataBinding.mapBindings(member, root, 14, sIncludes, sViewsWithIds));
    }
    public SearchBarBinding(DataBindingComponent member, View root, Object[] bindings) {
        // 5 observation slots, matching ids 0 to 4 in onFieldChange and
        // updateLiveDataRegistration.
        super(member, root, 5
            , (ImageButton) bindings[10]
            , (ImageView) bindings[5]
            , (ImageButton) bindings[11]
            , (IOTextView) bindings[7]
            , (LinearLayout) bindings[13]
            , (IOEditText) bindings[4]
            , (FrameLayout) bindings[9]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (IRecyclerView) bindings[8]
            , (IOTextView) bindings[12]
            );
        this.clearIcon.setTag(null);
        this.emptyText.setTag(null);
        this.searchInput.setTag(null);
        this.resultFrame.setTag(null);
        this.searchIcon.setTag(null);
        this.historyContainer.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mClearIcon = (ImageView) bindings[3];
        this.mClearIcon.setTag(null);
        this.mFilterContainer = (ConstraintLayout) bindings[6];
        this.mFilterContainer.setTag(null);
        this.resultList.setTag(null);
        setRootTag(root);
        // listeners
        mClearClickListener = new ClickListeners(this, 3);
        mBackClickListener = new ClickListeners(this, 1);
        mFilterClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable_2, int fieldId) {
        // localFieldId is the registration slot: 0 history, 1 icon, 2 keyword, 3 empty-state
        // visibility, 4 hint; other slots return false and no rebind follows.
        switch (localFieldId) {
        case 0 :
            return onChangeListLiveData((LiveData) variable_2, fieldId);
        case 1 :
            return onChangeSuggestionLiveData((LiveData) variable_2, fieldId);
        case 2 :
            return onChangeQueryLiveData((MutableLiveData) variable_2, fieldId);
        case 3 :
            return onChangeEmptyLiveData((LiveData) variable_2, fieldId);
        case 4 :
            return onChangeFilterLiveData((LiveData) variable_2, fieldId);
        }
        return false;
    }
    public final boolean onChangeListLiveData(LiveData ListLiveData, int bindingId) {
        // Only field id 0, a change of the whole value, marks the slot dirty and returns true so a
        // rebind is requested; the other handlers follow the same rule with their own bit.
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean onChangeSuggestionLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeQueryLiveData(MutableLiveData QueryLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean onChangeEmptyLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    public final boolean onChangeFilterLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variable_set = true;
        // Only variable id 54 is accepted, the id setViewModel reports through
        // notifyPropertyChanged; any other id returns false.
        if (54 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variable_set = false;
        }
            return variable_set;
    }

    public void setViewModel(SearchViewModel ViewModel) {
        // A null model is accepted: the next pass unregisters every slot, and clicks and typed
        // text then do nothing because each reads mSearchModel and skips null.
        this.mSearchModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-value mask, so a new model re-reads and re-registers all five
            // values and re-reads the three getters.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Source 1 comes from historyContainer and loads sub-types, 2 from clearIcon's debounced
        // click and clears the keyword, 3 from emptyText and clears the history. Any other id, or
        // a null model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    return;
                }
                SearchViewModel searchModel = this.mSearchModel;
                if (searchModel != null) {
                    searchModel.clearHistory();
                }
                return;
            }
            SearchViewModel searchModel = this.mSearchModel;
            if (searchModel != null) {
                searchModel.clearKeyword();
            }
            return;
        }
        SearchViewModel searchModel = this.mSearchModel;
        if (searchModel != null) {
            searchModel.loadSubTypes();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask under the lock lets changes during this pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchViewModel viewModel = this.mSearchModel;
        boolean subTypeSet;
        String query;
        boolean resultVisible;
        String hint;
        PagedList history;
        TextWatcher watcher;
        Drawable drawable;
        TextView.OnEditorActionListener listener;
        boolean subTypeNull;
        if ((0x7fL & dirtyFlags) != 0L) {
            // Mask 0x60 fires only for a new model or full invalidation, so changes to the
            // listener, watcher or sub-type inside the model are not seen until one of those.
            if ((dirtyFlags & 0x60L) != 0L) {
                SearchSubType subType;
                if (viewModel != null) {
                    listener = viewModel.getEditorActionListener();
                    subType = viewModel.getSubType();
                    watcher = viewModel.getTextWatcher();
                } else {
                    listener = null;
                    subType = null;
                    watcher = null;
                }
                // Both flags come from one check, so in this branch exactly one of them is true.
                subTypeNull = subType == null;
                subTypeSet = subType != null;
            } else {
                subTypeSet = false;
                subTypeNull = false;
                listener = null;
                watcher = null;
            }
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData historyData;
                if (viewModel != null) {
                    // Once null is registered, no history emission can set bit 0x1, so the history
                    // is read again only on a pass with 0x20 or 0x40.
                    historyData = historiesOf(viewModel);
                } else {
                    historyData = null;
                }
                updateLiveDataRegistration(0, historyData);
                if (historyData != null) {
                    history = (PagedList) historyData.getValue();
                } else {
                    history = null;
                }
            } else {
                history = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData iconData;
                if (viewModel != null) {
                    iconData = viewModel.getIconLive();
                } else {
                    iconData = null;
                }
                updateLiveDataRegistration(1, iconData);
                int iconRes = ViewDataBinding.safeUnbox(iconData != null ? (Integer) iconData.getValue() : null);
                // The drawable is resolved with the root view's context and so follows that
                // context's theme.
                drawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
            } else {
                drawable = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData queryData;
                if (viewModel != null) {
                    queryData = viewModel.getKeyword();
                } else {
                    queryData = null;
                }
                // Bit 0x4 also carries keyword values written back by searchInputTextChanged.
                updateLiveDataRegistration(2, queryData);
                if (queryData != null) {
                    query = (String) queryData.getValue();
                } else {
                    query = null;
                }
            } else {
                query = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData resultVisibleData;
                if (viewModel != null) {
                    resultVisibleData = viewModel.getEmptyVisible();
                } else {
                    resultVisibleData = null;
                }
                updateLiveDataRegistration(3, resultVisibleData);
                // A missing LiveData or null value counts as false: the result frame is gone and
                // the filter container is not activated.
                resultVisible = ViewDataBinding.safeUnbox(resultVisibleData != null ? (Boolean) resultVisibleData.getValue() : null);
            } else {
                resultVisible = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData hintData;
                if (viewModel != null) {
                    hintData = viewModel.getHintLive();
                } else {
                    hintData = null;
                }
                updateLiveDataRegistration(4, hintData);
                if (hintData != null) {
                    hint = (String) hintData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
        } else {
            hint = null;
            query = null;
            listener = null;
            drawable = null;
            history = null;
            watcher = null;
            subTypeNull = false;
            subTypeSet = false;
            resultVisible = false;
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.clearIcon, query);
            TextViewBindingAdapter.setText(this.searchInput, query);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // Installed only on a full invalidation; a later model is still reached because
            // onClick and the inverse listener read mSearchModel at the moment they run.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.clearIcon, mFilterClickListener);
            this.emptyText.setOnClickListener(mClearClickListener);
            // The three null arguments install no before, on or after text callbacks; only the
            // inverse listener is attached.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputTextChanged);
            this.historyContainer.setOnClickListener(mBackClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // Bit 0x10 sets the hint only; the typed text is left as is.
            this.searchInput.setHint(hint);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // Runs on every new model, passing null listener and watcher when the model is null.
            ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, listener);
            ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, watcher);
            // The plain search icon shows without sub-types; the sub-type picker (its click loads
            // the sub-types, which only a board search has) shows with one.
            ViewBindingAdaptersKt.setVisibleOrGone(this.searchIcon, subTypeNull);
            ViewBindingAdaptersKt.setVisibleOrGone(this.historyContainer, subTypeSet);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.resultFrame, resultVisible);
            // The same value both shows the result frame and sets the filter container's activated
            // state.
            ViewBindingAdaptersKt.setActivatedState(this.mFilterContainer, resultVisible);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            // The icon LiveData sets the image of mClearIcon, the view in slot 3.
            ImageViewBindingAdapter.setImageDrawable(this.mClearIcon, drawable);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // The history list's adapter (SearchAdapter, a paged list adapter) is set in the
            // dialog's setupAdapter, before the first frame binds.
            if (history != null && this.resultList.getAdapter() instanceof PagedListAdapter) {
                ((PagedListAdapter) this.resultList.getAdapter()).submitList(history);
            }
        }
    }

    /**
     * The view model's paged history, made when it restores its search item (after the binding
     * gets the view model); null until then.
     */
    private static LiveData historiesOf(SearchViewModel viewModel) {
        try {
            // Any RuntimeException thrown by the getter becomes null here, so the rest of the bind
            // pass still runs.
            return viewModel.getHistories();
        } catch (RuntimeException notYet) {
            return null;
        }
    }
}
