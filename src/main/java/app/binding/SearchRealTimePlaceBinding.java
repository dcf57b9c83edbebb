/*
 * Binds a real-time place search screen to a SearchRealTimePlaceViewModel: typed search text, a
 * clear button, the search-type panel, the selected workplace name and a paged result list. Five
 * view-model LiveData are observed under local ids 0 to 4, each with its own dirty bit, while 0x20
 * marks a new view model and 0x40 a full refresh. executeBindings reads only values whose bits are
 * set and updates the matching views. Typing flows back through searchTextListener into the search
 * LiveData, whose change returns as bit 0x8 and rewrites the input; taps on the back button and
 * title reach onClick as source ids 1 and 2.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.common.search.SearchType;
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimePlaceViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.shared.workplace.Workplace;

public class SearchRealTimePlaceBinding extends SearchRealTimePlaceBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with ids but no binding expression; the numbers are their slots in the array
     * mapBindings fills, which the constructor casts as the list and header layouts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchPlaceListLayout, 8);
        sViewsWithIds.put(R.id.searchPlaceHeaderLayout, 9);
    }
    public final LinearLayout mContainer;
    public final View.OnClickListener mClickCallback1;
    public final View.OnClickListener mClickCallback2;

    // Writes the edited text of the search input back into viewModel.getSearch()
    public InverseBindingListener searchTextListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Runs on each text change of searchInput, as wired in executeBindings, and
                    // reads the current text as a String.
                    String text = TextViewBindingAdapter.getTextString(searchInput);
                    SearchRealTimePlaceViewModel viewModel = mViewModel;
                    // With no view model or no search LiveData the edit is dropped and nothing is
                    // written.
                    if (viewModel != null) {
                        MutableLiveData viewModelSearchText = viewModel.getSearch();
                        if (viewModelSearchText != null) {
                            // MutableLiveData.setValue must run on the main thread, where text
                            // callbacks arrive; the new value returns through onChangeSearchText
                            // as bit 0x8.
                            viewModelSearchText.setValue(text);
                        }
                    }
                }
            };
    public long mDirtyFlags = -1L;

    public SearchRealTimePlaceBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9; slots 8 and 9 come from sViewsWithIds, the rest from marked views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SearchRealTimePlaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed LiveData, matching ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (ImageButton) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[5]
                , (LinearLayout) bindings[9]
                , (IOEditText) bindings[1]
                , (IRecyclerView) bindings[7]
                , (LinearLayout) bindings[8]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[6]
        );
        this.backButton.setTag(null);
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.searchInput.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        // listeners
        mClickCallback1 = new ClickListeners(this, 1);
        // Distinct source ids 1 and 2 let onClick tell the back button from the title view.
        mClickCallback2 = new ClickListeners(this, 2);
        // invalidate all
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
                // 64 is bit 0x40, which is in every mask executeBindings tests, so the first pass
                // reads all values and attaches the listeners.
                mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration order in executeBindings: 0 has-text, 1 search type, 2
        // result list, 3 search text, 4 workplace.
        switch (localFieldId) {
            case 0 :
                return onChangeClearVisible((LiveData) object,
                        fieldId);
            case 1 :
                return onChangeSearchType((LiveData) object,
                        fieldId);
            case 2 :
                return onChangeListData((LiveData) object,
                        fieldId);
            case 3 :
                return onChangeSearchText((MutableLiveData) object,
                        fieldId);
            case 4 :
                return onChangeWorkplace((LiveData) object,
                        fieldId);
        }
        return false;
    }

    private boolean onChangeClearVisible(LiveData ViewModelHasTextLiveData,
                                         int fieldId) {
            // Only field id 0, a value change of the LiveData itself, marks the bit.
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    public final boolean onChangeSearchType(LiveData ViewModelSearchTypeLiveData,
                                            int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeListData(LiveData ViewModelData,
                                     int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
    }
    private boolean onChangeSearchText(MutableLiveData viewModelSearchText,
                                       int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
    }
    public final boolean onChangeWorkplace(LiveData ViewModelWorkplaceLiveData,
                                           int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 54 sets the view model; any other id returns false.
            case 54 :
                setViewModel((SearchRealTimePlaceViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(SearchRealTimePlaceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every value mask, so a new view model rereads all five LiveData,
            // moves the observers to its instances and rereads its TextWatcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together, so a change during the pass sets a new bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        SearchRealTimePlaceViewModel viewModel = mViewModel;
        PagedList viewModelDataGetValue;
        TextWatcher viewModelTextWatcher;
        String viewModelSearchTextGetValue;
        String viewModelWorkplaceLiveDataGetValueWorkplaceName;
        boolean viewModelSearchTypeHasSelfInput;
        boolean viewModelClearVisible;

            // Example: with only bit 0x10 set (workplace changed), masks 0x61, 0x62, 0x64, 0x68
            // and 0x60 all miss, so only the workplace name is read and only the divider and
            // subtitle are updated.
            if ((dirtyFlags & 0x7fL) != 0) {

                    if ((dirtyFlags & 0x61L) != 0) {
                        // read viewModel.HasTextLiveData
                        LiveData viewModelHasTextLiveData = viewModel != null ? viewModel.getHasTextLiveData() : null;
                        updateLiveDataRegistration(0, viewModelHasTextLiveData);
                        // A null view model, LiveData or value unboxes to false.
                        viewModelClearVisible = ViewDataBinding.safeUnbox(viewModelHasTextLiveData != null ? (Boolean) viewModelHasTextLiveData.getValue() : null);
                    } else {
                        viewModelClearVisible = false;
                    }

                    if ((dirtyFlags & 0x62L) != 0) {
                        // read viewModel.SearchTypeLiveData
                        LiveData viewModelSearchTypeLiveData = viewModel != null ? viewModel.getSearchTypeLiveData() : null;
                        updateLiveDataRegistration(1, viewModelSearchTypeLiveData);
                        // The value is cast to SearchType.PLACE; a null value means no self input,
                        // so rootLayout gets false.
                        SearchType.PLACE viewModelSearchTypeLiveDataGetValue = viewModelSearchTypeLiveData != null ? (SearchType.PLACE) viewModelSearchTypeLiveData.getValue() : null;
                        viewModelSearchTypeHasSelfInput = viewModelSearchTypeLiveDataGetValue != null ? viewModelSearchTypeLiveDataGetValue.getHasSelfInput() : false;
                    } else {
                        viewModelSearchTypeHasSelfInput = false;
                    }

                    if ((dirtyFlags & 0x64L) != 0) {
                        // read viewModel.data
                        LiveData viewModelData = viewModel != null ? viewModel.getData() : null;
                        updateLiveDataRegistration(2, viewModelData);
                        // A null list here is not submitted below.
                        viewModelDataGetValue = viewModelData != null ? (PagedList) viewModelData.getValue() : null;
                    } else {
                        viewModelDataGetValue = null;
                    }

                    // read viewModel.TextWatcher
                    viewModelTextWatcher = (dirtyFlags & 0x60L) != 0 && viewModel != null ? viewModel.getTextWatcher() : null;

                    if ((dirtyFlags & 0x68L) != 0) {
                        // read viewModel.search
                        LiveData viewModelSearchText = viewModel != null ? viewModel.getSearch() : null;
                        updateLiveDataRegistration(3, viewModelSearchText);
                        // Without a search LiveData or value the input is set to null.
                        viewModelSearchTextGetValue = viewModelSearchText != null ? (String) viewModelSearchText.getValue() : null;
                    } else {
                        viewModelSearchTextGetValue = null;
                    }

                    if ((dirtyFlags & 0x70L) != 0) {
                        // read viewModel.WorkplaceLiveData
                        LiveData viewModelWorkplaceLiveData = viewModel != null ? viewModel.getWorkplaceLiveData() : null;
                        updateLiveDataRegistration(4, viewModelWorkplaceLiveData);
                        Workplace viewModelWorkplaceLiveDataGetValue = viewModelWorkplaceLiveData != null ? (Workplace) viewModelWorkplaceLiveData.getValue() : null;
                        // A missing workplace or name yields null, which the divider and subtitle
                        // both receive.
                        viewModelWorkplaceLiveDataGetValueWorkplaceName = viewModelWorkplaceLiveDataGetValue != null ? viewModelWorkplaceLiveDataGetValue.workplaceName : null;
                    } else {
                        viewModelWorkplaceLiveDataGetValueWorkplaceName = null;
                    }
            } else {
                viewModelWorkplaceLiveDataGetValueWorkplaceName = null;
                viewModelDataGetValue = null;
                viewModelTextWatcher = null;
                viewModelSearchTextGetValue = null;
                viewModelClearVisible = false;
                viewModelSearchTypeHasSelfInput = false;
            }

        // Attached once, on a full refresh, since both click callbacks and searchTextListener are
        // fields that never change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.backButton.setOnClickListener(mClickCallback1);
            // Only the last argument is given, the text-change callback, so every edit is written
            // back into the view model's search LiveData.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchTextListener);
            this.titleView.setOnClickListener(mClickCallback2);
        }

            if ((dirtyFlags & 0x61L) != 0) {
                // The back button shows only while the has-text value is true, and tapping it
                // clears the search.
                ViewBindingAdaptersKt.setVisibleOrGone(this.backButton, viewModelClearVisible);
            }

            if ((dirtyFlags & 0x62L) != 0) {
                ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, viewModelSearchTypeHasSelfInput);
            }

            if ((dirtyFlags & 0x70L) != 0) {
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.divider, viewModelWorkplaceLiveDataGetValueWorkplaceName);
                TextViewBindingAdapter.setText(this.subtitleView, viewModelWorkplaceLiveDataGetValueWorkplaceName);
                ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.subtitleView, viewModelWorkplaceLiveDataGetValueWorkplaceName);
            }

            if ((dirtyFlags & 0x68L) != 0) {
                // Round trip: typing writes search, bit 0x8 comes back and sets the same text;
                // TextViewBindingAdapter.setText skips unchanged text, so the two-way path does
                // not loop.
                TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextGetValue);
            }

            if ((dirtyFlags & 0x60L) != 0) {
                // Runs for a new view model or a full refresh, with a null watcher when there is
                // no view model.
                ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, viewModelTextWatcher);
            }

            if ((dirtyFlags & 0x64L) != 0) {
                // The paged-list branch of ViewBindingAdapters.submitPagedListByType (that file names the
                // adapters of every screen and stays out of the build with them).
                if (viewModelDataGetValue != null && this.recyclerView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                    ((androidx.paging.PagedListAdapter) this.recyclerView.getAdapter()).submitList(viewModelDataGetValue);
                }
            }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        SearchRealTimePlaceViewModel viewModel = mViewModel;

        // Source 1 is the back button and 2 the title view, as set in the constructor.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.clearSearch();
                }
                break;
            }
            case 2: {
                // The title offers the typed text itself as the place.
                if (viewModel != null && viewModel.getSearch().getValue() != null) {
                    viewModel.selectWorkplace(viewModel.getSearch().getValue(), false);
                }
                break;
            }
        }
    }
}
