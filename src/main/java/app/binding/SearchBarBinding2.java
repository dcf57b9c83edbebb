package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.common.search.fragment.SearchBaseViewModel2;
import me.obteno.io.architecture.common.search.fragment.SearchFragmentViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class SearchBarBinding2 extends SearchFragmentBinding implements ClickListeners.ClickHandler {

    public final IOTextView titleView;
    public final LinearLayout rootLayout;
    //----------------------------------------------------------------------------------------------
    // callbacks

    public final View.OnClickListener clickHandler;

    public long dirtyFlags = -1L;

    public InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String query = TextViewBindingAdapter.getTextString(inputSearch);
            SearchBaseViewModel2 vm = viewModel;
            if (vm != null) {
                MutableLiveData searchText = vm.getSearchText();
                if (searchText != null) {
                    searchText.setValue(query);
                }
            }
        }
    };

    public SearchBarBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewIdMap));
    }

    public SearchBarBinding2(DataBindingComponent bindingComponent, View view, Object[] bvs) {
        super(bindingComponent, view, 7
                , (ImageButton) bvs[4]
                , (LinearLayout) bvs[7]
                , (IOEditText) bvs[3]
                , (IOTextView) bvs[5]
                , (LinearLayout) bvs[2]
                , (IRecyclerView) bvs[6]
        );
        this.buttonBack.setTag(null);
        this.inputSearch.setTag(null);
        this.textCancel.setTag(null);
        this.layoutResults.setTag(null);

        this.rootLayout = (LinearLayout) bvs[0];
        this.rootLayout.setTag(null);
        this.titleView = (IOTextView) bvs[1];
        this.titleView.setTag(null);
        this.listResults.setTag(null);

        setRootTag(view);

        // click events
        this.clickHandler = new ClickListeners(this, 1);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TextView.OnEditorActionListener actionListener = null;
        String title = null;
        String hintText = null;
        boolean isLayerResultsVisible = false;
        List items = null;
        boolean isProgressVisible = false;
        String inputText = null;
        String searchInputText = null;

        SearchFragmentViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                actionListener = viewModel != null ? viewModel.getEditorActionListener() : null;
            }

            if ((dirtyFlags & 0x181L) != 0) {
                LiveData nameLive = viewModel != null ? viewModel.getNameLive() : null;
                updateLiveDataRegistration(0, nameLive);
                title = nameLive != null ? (String) nameLive.getValue() : null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData loadingLive = viewModel != null ? viewModel.getProgressVisibleLive() : null;
                updateLiveDataRegistration(1, loadingLive);
                isProgressVisible = ViewDataBinding.safeUnbox(loadingLive != null ? (Boolean) loadingLive.getValue() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // viewModel?.customItems
                LiveData listData = viewModel != null ? viewModel.getCustomItemsLive() : null;
                updateLiveDataRegistration(2, listData);
                items = listData != null ? (List) listData.getValue() : null;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // viewModel?.searchText
                LiveData stringValue = viewModel != null ? viewModel.getSearchText() : null;
                updateLiveDataRegistration(3, stringValue);
                inputText = stringValue != null ? (String) stringValue.getValue() : null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData layerData = viewModel != null ? viewModel.getLayerLive() : null;
                updateLiveDataRegistration(4, layerData);
                isLayerResultsVisible = ViewDataBinding.safeUnbox(layerData != null ? (Boolean) layerData.getValue() : null);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData searchTextData = viewModel != null ? viewModel.getSearchInputLive() : null;
                updateLiveDataRegistration(5, searchTextData);
                searchInputText = searchTextData != null ? (String) searchTextData.getValue() : null;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // viewModel?.hintLive
                LiveData hintData = viewModel != null ? viewModel.getHintLive() : null;
                updateLiveDataRegistration(6, hintData);
                hintText = hintData != null ? (String) hintData.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            this.buttonBack.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setTextWatcher(this.inputSearch, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.inputSearch.setHint(hintText);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            TextViewBindingAdapter.setText(this.inputSearch, inputText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdaptersKt.setEditorActionListener(this.inputSearch, actionListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.textCancel, searchInputText);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.textCancel, isProgressVisible);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.layoutResults, isLayerResultsVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.listResults, items);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        SearchFragmentViewModel vm = viewModel;
        if (vm != null) {
            vm.filterCustomItems();
        }
    }

    //region --- invalidates

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int fieldId) {
        switch (sourceId) {
            case 0:
                return onChangeQuery((LiveData) observable, fieldId);
            case 1:
                return onChangeEnabled((LiveData) observable, fieldId);
            case 2:
                return onChangeCustomItems((LiveData) observable, fieldId);
            case 3:
                return onChangeHintText((MutableLiveData) observable, fieldId);
            case 4:
                return onChangeLoading((LiveData) observable, fieldId);
            case 5:
                return onChangeTitle((LiveData) observable, fieldId);
            case 6:
                return onChangeError((LiveData) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeQuery(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCustomItems(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintText(MutableLiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoading(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeError(LiveData observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int sourceId, Object variable) {
        if (54 == sourceId) {
            setViewModel((SearchFragmentViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(SearchFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    //endregion

    //region --- static binding ids

    public final static ViewDataBinding.IncludedLayouts includes = null;

    public final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layoutContent, 7);
    }
    //endregion
}
