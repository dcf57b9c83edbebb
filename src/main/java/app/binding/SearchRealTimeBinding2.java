/*
 * Binds a live search screen to a SearchRealTimeBasicViewModel: a hint, the query text, a back
 * button shown by a has-text flag, and a result list, each read from a LiveData of the model. A
 * change to one of those LiveData, a new view model or a full invalidation sets bits in
 * dirtyFlags. executeBindings then uses bit masks to refetch and rewrite only the affected views.
 * Typing flows the other way: an inverse listener copies the edit text into the model's query
 * LiveData, and the back button calls clearSearch.
 */
package app.binding;

import callback.ClickListeners;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.R;
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicBinding;
import me.obteno.io.architecture.common.search.fragment.realtime.SearchRealTimeBasicViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchRealTimeBinding2 extends SearchRealTimeBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created once in the constructor with id 1; onClick ignores the id because no other
     * ClickListeners is made here.
     */
    public final View.OnClickListener backClickListener;
    /**
     * Bits: 1 hint, 2 query text, 4 has-text flag, 8 results (local fields 0 to 3), 16 a new view
     * model, 32 a full invalidation.
     */
    public long dirtyFlags;
    public final LinearLayout rootLayout;
    /**
     * Attached on a full invalidation as the edit text's after-change callback; it writes the
     * typed text back to the model.
     */
    public InverseBindingListener searchTextChangedCallback;

    // Views that carry an id but no binding expression
    static {
        sViewsWithIds.put(R.id.search_bar, 4);
    }

    /**
     * Local field ids 0 to 3 are the four LiveData registered in executeBindings; any other id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onDataChangedBit0((LiveData) obj, i2);
        }
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    return false;
                }
                return onDataChangedBit3((LiveData) obj, i2);
            }
            return onDataChangedBit2((LiveData) obj, i2);
        }
        return onDataChangedBit1((MutableLiveData) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (54 != i) {
            return false;
        }
        setViewModel((SearchRealTimeBasicViewModel) obj);
        return true;
    }

    /**
     * Only field id 0 counts; bit 1 makes the next pass refetch the hint.
     */
    private boolean onDataChangedBit0(LiveData<String> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 makes the next pass refetch and rewrite the query text.
     */
    private boolean onDataChangedBit1(MutableLiveData<String> mutableLiveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 4 makes the next pass refresh the back button's visibility.
     */
    public final boolean onDataChangedBit2(LiveData<Boolean> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 makes the next pass rebind the result list.
     */
    private boolean onDataChangedBit3(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public SearchRealTimeBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public SearchRealTimeBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 is search_bar from sViewsWithIds, slots 1 to 3 are the edit text, back button and
        // list, and 4 is the local field count for the four LiveData.
        super(bindingComponent, view, 4, (ImageButton) bindings[2], (LinearLayout) bindings[4], (IOEditText) bindings[1], (IRecyclerView) bindings[3]);
        this.searchTextChangedCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                String text = TextViewBindingAdapter.getTextString(SearchRealTimeBinding2.this.searchInput);
                SearchRealTimeBasicViewModel searchRealTimeBasicViewModel = SearchRealTimeBinding2.this.viewModel;
                // With no view model, or no query LiveData, the typed text is dropped.
                if (searchRealTimeBasicViewModel != null) {
                    MutableLiveData<String> searchTextData = searchRealTimeBasicViewModel.getQueryText();
                    if (searchTextData != null) {
                        // Setting this value marks bit 2, and the next pass writes the same text
                        // back; TextViewBindingAdapter.setText leaves the view alone when the text
                        // is unchanged, which keeps this round trip from looping.
                        searchTextData.setValue(text);
                    }
                }
            }
        };
        this.dirtyFlags = -1L;
        this.imageButton.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        this.backClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    /**
     * Bit 16 is in every data mask, so a new model re-reads and re-registers all four LiveData; 54
     * is the same id setVariable accepts.
     */
    public void setViewModel(SearchRealTimeBasicViewModel searchRealTimeBasicViewModel) {
        this.viewModel = searchRealTimeBasicViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        SearchRealTimeBasicViewModel searchRealTimeBasicViewModel = this.viewModel;
        if (searchRealTimeBasicViewModel != null) {
            searchRealTimeBasicViewModel.clearSearch();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        CharSequence hint;
        String searchText;
        boolean z;
        List list;
        TextWatcher textWatcher;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchRealTimeBasicViewModel searchRealTimeBasicViewModel = this.viewModel;
        // Mask 63 covers all six bits; when none is set every value stays null or false and no
        // view is touched below.
        if ((63 & j) != 0) {
            // Mask 49 is bits 32, 16 and 1. updateLiveDataRegistration observes the new LiveData
            // on local field 0 in place of the old one, or drops the observer when it is null, so
            // swapping view models also moves the observation.
            if ((j & 49) != 0) {
                LiveData<CharSequence> hintData = searchRealTimeBasicViewModel != null ? searchRealTimeBasicViewModel.getSearchHint() : null;
                updateLiveDataRegistration(0, hintData);
                if (hintData != null) {
                    hint = hintData.getValue();
                } else {
                    hint = null;
                }
            } else {
                hint = null;
            }
            // The watcher is refetched only on a new model or a full invalidation (mask 48), since
            // it is not a LiveData and cannot signal its own changes.
            if ((j & 48) == 0 || searchRealTimeBasicViewModel == null) {
                textWatcher = null;
            } else {
                textWatcher = searchRealTimeBasicViewModel.getTextWatcher();
            }
            if ((j & 50) != 0) {
                LiveData<String> searchTextData = searchRealTimeBasicViewModel != null ? searchRealTimeBasicViewModel.getQueryText() : null;
                updateLiveDataRegistration(1, searchTextData);
                if (searchTextData != null) {
                    searchText = searchTextData.getValue();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }
            if ((j & 52) != 0) {
                LiveData<Boolean> backVisibleData = searchRealTimeBasicViewModel != null ? searchRealTimeBasicViewModel.getHasTextLive() : null;
                updateLiveDataRegistration(2, backVisibleData);
                // safeUnbox turns a null Boolean into false, so a missing value hides the back
                // button.
                z = safeUnbox(backVisibleData != null ? backVisibleData.getValue() : null);
            } else {
                z = false;
            }
            if ((j & 56) != 0) {
                LiveData resultsData = searchRealTimeBasicViewModel != null ? searchRealTimeBasicViewModel.getSearchResults() : null;
                updateLiveDataRegistration(3, resultsData);
                if (resultsData != null) {
                    list = (List) resultsData.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
        } else {
            list = null;
            searchText = null;
            hint = null;
            z = false;
            textWatcher = null;
        }
        // Bit 32 alone attaches the click listener and the inverse text callback, so they are set
        // once per invalidation and not again when only data changes.
        if ((32 & j) != 0) {
            this.imageButton.setOnClickListener(this.backClickListener);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchTextChangedCallback);
        }
        if ((j & 52) != 0) {
            // Example: a has-text change leaves flags 4, and 4 & 52 = 4, so only this visibility
            // is updated; the hint (49), text (50), watcher (48) and list (56) are skipped.
            ViewBindingAdaptersKt.setVisibleOrGone(this.imageButton, z);
        }
        if ((49 & j) != 0) {
            this.searchInput.setHint(hint);
        }
        if ((50 & j) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchText);
        }
        if ((48 & j) != 0) {
            ViewBindingAdaptersKt.addEditTextWatcher(this.searchInput, textWatcher);
        }
        if ((j & 56) != 0) {
            SearchRealTimeBasicBinding.bindList(this.recyclerView, list);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask, so a full invalidation refreshes every view and re-attaches
            // the listeners.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }
}
