/*
 * Binds a search field, an action button, a list container and a recycler view to an
 * FMSelectProductViewModel, in both directions. The view model's keyword, search-enabled and
 * product-list LiveData are observed under local ids 0, 1 and 2. Their changes, and setViewModel,
 * set bits in mDirtyFlags; executeBindings clears the bits and updates only the views whose masks
 * match. Edits in the search field flow back into the keyword through textListener, and a tap on
 * the action button reaches viewModel.search() through onClick. The click listener and text
 * watcher are attached only on a full invalidation.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import me.obteno.io.architecture.fm.dialog.FMSelectProductViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

public class FmSelectProductBinding2 extends FmSelectProductBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the divider and the empty layout are looked up by id; the other slots come from tagged
     * views.
     */
    public static final SparseIntArray sViewsWithIds;


    /**
     * Kept by this class rather than passed to the superclass; its binding tag is cleared in the
     * constructor.
     */
    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    /**
     * Sends clicks to onClick with source id 1, the only id built here. It is attached to
     * actionButton on full rebinds.
     */
    public final View.OnClickListener selectClickListener;
    // Writes the edited search text back into the view model's keyword.
    public InverseBindingListener textListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Reads the field's current text as a String. If there is no view model or no keyword
            // LiveData, the edit is dropped.
            String text = TextViewBindingAdapter.getTextString(FmSelectProductBinding2.this.searchInput);

            FMSelectProductViewModel viewModel = FmSelectProductBinding2.this.mViewModel;

            if (viewModel != null) {
                MutableLiveData keyword = viewModel.getKeyword();

                if (keyword != null) {


                    // Once registered, the keyword change comes back through onChangeKeyword, and
                    // a rebind writes the text into the field again.
                    // TextViewBindingAdapter.setText skips the write when the text is unchanged,
                    // so the round trip stops there.
                    keyword.setValue(text);
                }
            }
        }
    };
    // Dirty bits: 0x1 keyword, 0x2 search enabled, 0x4 product list, 0x8 view model, 0x10 everything.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.emptyLayout, 7);
    }

    public FmSelectProductBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots, one for each view cast below and in the constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FmSelectProductBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, one for each case in onFieldChange.
        super(bindingComponent, root, 3
                , (View) bindings[6]
                , (ImageButton) bindings[3]
                , (LinearLayout) bindings[7]
                , (IOEditText) bindings[2]
                , (LinearLayout) bindings[4]
                , (IRecyclerView) bindings[5]
        );
        this.actionButton.setTag(null);
        this.searchInput.setTag(null);
        this.listContainer.setTag(null);
        // Slots 0 and 1 are the two layouts this class keeps for itself; they are not passed to
        // the superclass.
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.selectClickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 match the registration order in executeBindings: keyword, search enabled,
        // product list.
        switch (localFieldId) {
        case 0 :
            return onChangeKeyword((MutableLiveData) object, fieldId);
        case 1 :
            // The LiveData arriving here is the one from getSearchEnabled, registered under id 1.
            return onChangeLoading((LiveData) object, fieldId);
        case 2 :
            return onChangeProductList((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeKeyword(MutableLiveData Keyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoading(LiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductList(LiveData ProductList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits in one locked step lets changes made during this pass
            // schedule the next one.
            mDirtyFlags = 0;
        }
        java.lang.String keywordGetValue = null;
        java.lang.Boolean loadingGetValue = null;
        TextView.OnEditorActionListener viewModelGetEditorActionListener = null;
        LiveData loading = null;
        FMSelectProductViewModel viewModel = mViewModel;
        LiveData keyword = null;
        List productListGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = false;
        LiveData productList = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 is view model or everything, so the editor action listener is re-read only when
            // the model is replaced or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {

                    // read viewModel != null ? viewModel.getEditorActionListener() : null
                    viewModelGetEditorActionListener = (((viewModel) != (null)) ? (viewModel.getEditorActionListener()) : (null));
            }
            // 0x19 adds the keyword bit, so a keyword change re-reads only this value and the
            // search field text.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read viewModel != null ? viewModel.getKeyword() : null
                    keyword = ((viewModel) != (null)) ? (viewModel.getKeyword()) : (null);
                    updateLiveDataRegistration(0, keyword);


                    if (keyword != null) {
                        // read viewModel.getKeyword().getValue()
                        keywordGetValue = (String) keyword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel != null ? viewModel.getSearchEnabled() : null
                    loading = ((viewModel) != (null)) ? (viewModel.getSearchEnabled()) : (null);
                    updateLiveDataRegistration(1, loading);


                    // read viewModel.getSearchEnabled().getValue()
                    loadingGetValue = ((loading != null) ? (Boolean) loading.getValue() : null);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSearchEnabled().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLoadingGetValue = ViewDataBinding.safeUnbox(loadingGetValue);
            }
            // 0x1c is the product list bit plus view model and everything.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel != null ? viewModel.getProductList() : null
                    productList = ((viewModel) != (null)) ? (viewModel.getProductList()) : (null);
                    updateLiveDataRegistration(2, productList);


                    if (productList != null) {
                        // read viewModel.getProductList().getValue()
                        productListGetValue = (List) productList.getValue();
                    }
            }
        }
        // 0x10 alone, so the click listener and text watcher are attached once per invalidateAll,
        // not on each data change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.actionButton.setOnClickListener(selectClickListener);
                // The three null callbacks leave only textListener, which the watcher calls on
                // each text change.
                TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.searchInput, keywordGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindingAdaptersKt.setEditorActionListener(this.searchInput, viewModelGetEditorActionListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // listContainer shows or hides with the search-enabled value unboxed above.
            ViewBindingAdaptersKt.setVisibleOrGone(this.listContainer, androidxDatabindingViewDataBindingSafeUnboxLoadingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null list is passed when the model or its product list is absent.
            ViewBindingAdaptersKt.submitListItems(this.recyclerView, productListGetValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, because selectClickListener is the only ClickListeners built
        // here. Nothing happens when no view model is set.
        FMSelectProductViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = ((viewModel) != (null));
        if (viewModelJavaLangObjectNull) {




            viewModel.search();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x10, which every mask in executeBindings
                // includes, then schedules a rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch (variableId) {
                case 54 :
                    setViewModel((FMSelectProductViewModel) variable);
                    break;
                default:
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    /**
     * Stores the model and then sets 0x8. The views change only when the requested rebind runs
     * executeBindings.
     */
    public void setViewModel(FMSelectProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
}
