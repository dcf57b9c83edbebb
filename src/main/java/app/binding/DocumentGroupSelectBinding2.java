/*
 * Binds a group-selection screen to a DocumentGroupSelectViewModel: a search field, an icon that
 * clears it, a list and an empty-state layout. setModel and changes in three observed slots each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Text typed into searchText
 * flows back through textAttrChanged into the view model's search flow, which sets bit 0x2 and
 * rebinds the field and icon. A click on the icon reaches onClick through clickCallback, which
 * asks the view model to clear the query.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.document.select.group.DocumentGroupSelectViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

/**
 * Each of the three observable slots has its own dirty bit: slot 0 holds getEmpty() (0x1), slot 1
 * the search query flow (0x2) and slot 2 getItems() (0x4). Bit 0x8 marks a new view model and 0x10
 * a full rebind; the masks in executeBindings are unions of these bits.
 */
public class DocumentGroupSelectBinding2 extends DocumentGroupSelectBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id and placed at indexes 5 to 8 of the
        // array mapBindings fills; indexes 0 to 4 hold the root and the views tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbar, 5);
        sViewsWithIds.put(R.id.appBar, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
        sViewsWithIds.put(R.id.iconImage, 8);
}
    public final ConstraintLayout rootLayout;
    public final LinearLayout groupLayout;
    // clickCallback
    public final android.view.View.OnClickListener clickCallback;

    /**
     * This is the inverse half of the search field's two-way binding: on each text change of
     * searchText it copies the text into the view model's search query flow. It is attached only
     * on a full rebind and reads viewModel each time it fires, so a later setModel needs no new
     * listener. With no view model or a null flow, the text goes nowhere.
     */
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text of {@link #searchText}
            String IOEditTextTextSearchTextString = TextViewBindingAdapter.getTextString(searchText);
            // localize variables for thread safety
            // viewModel
            DocumentGroupSelectViewModel ViewModel = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchQueryFlow
            MutableStateFlow SearchQueryFlow = null;
            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                SearchQueryFlow = ViewModel.getSearchQueryFlow();

                if (SearchQueryFlow != null) {
                    // Setting the flow reports a change in slot 1, so the next pass runs with bit
                    // 0x2 and calls setText with the same string. TextViewBindingAdapter.setText
                    // returns early when the contents already match, which keeps the cursor in
                    // place and ends the round trip.
                    SearchQueryFlow.setValue(((String) (IOEditTextTextSearchTextString)));
                }
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x10 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    public DocumentGroupSelectBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 9 views: the tagged ones at indexes
        // 0 to 4 and the ids from sViewsWithIds at 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public DocumentGroupSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching cases 0 to 2 in onFieldChange. The views
        // follow in the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
            , (me.obteno.io.custom.view.IOEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
            );
        // Removes the binding tags that mapBindings used to locate these views.
        this.searchIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.groupLayout = (android.widget.LinearLayout) bindings[4];
        this.groupLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.searchText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListeners(this, 1);
        // clickCallback, created just above with source id 1, is the only click handler made here,
        // so onClick never needs to look at sourceId. invalidateAll makes the first pass a full
        // one.
        invalidateAll();
    }

    /**
     * Assigns 0x10 instead of ORing it in. Every mask tested in executeBindings contains 0x10, so
     * the next pass recomputes all values and reinstalls the listeners, whatever bits were
     * pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    /**
     * The binding framework calls this when an observable in slot localFieldId changes; a true
     * result makes it schedule a rebind. onChangeModelItems handles slot 0, which executeBindings
     * fills with getEmpty(), and onChangeModelSelected handles slot 2, which holds getItems(). Any
     * other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelItems((LiveData) object, fieldId);
            case 1 :
                return onChangeSearchText((MutableStateFlow) object, fieldId);
            case 2 :
                return onChangeModelSelected((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that LiveData and flow listeners report, sets the
     * bit; any other id returns false.
     */
    private boolean onChangeModelItems(LiveData ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(MutableStateFlow SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelected(LiveData ModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 54 is taken, as the view model. For any other id nothing is stored, and
     * false tells the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setModel((DocumentGroupSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so a pass that sees 0x8 also sees the new model. 0x8
     * is in the 0x19, 0x1a and 0x1c masks, so the next pass moves all three registrations to the
     * new model's observables. 0x10 stays clear, so the listeners are left as they are.
     */
    public void setModel(DocumentGroupSelectViewModel Model) {
        this.viewModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked block means a change that arrives mid-pass
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DocumentGroupSelectViewModel ViewModel = viewModel;
        MutableStateFlow SearchText = null;
        LiveData ViewModelShowEmpty = null;
        LiveData ViewModelItems = null;
        boolean viewModelShowEmptyValue = false;
        java.lang.String searchTextValue = null;
        ArrayList viewModelItemsValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers a full rebind, a new model or a slot 0 change. For example, after only a
            // text change the flags are 0x2: 0x2 & 0x19 is 0, so this block is skipped, while 0x2
            // & 0x1a is 0x2, so the text block runs.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        ViewModelShowEmpty = ViewModel.getEmpty();
                    }
                    // Registering even null moves slot 0 off the previous model's LiveData, so
                    // that LiveData no longer triggers rebinds here.
                    updateLiveDataRegistration(0, ViewModelShowEmpty);

                    // safeUnbox turns null (no model, no LiveData or no value yet) into false.
                    viewModelShowEmptyValue = ViewDataBinding.safeUnbox(ViewModelShowEmpty != null ? (Boolean) ViewModelShowEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (ViewModel != null) {
                        SearchText = ViewModel.getSearchQueryFlow();
                    }
                    // Emissions from this flow come back as onFieldChange(1, ...), which sets 0x2.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, SearchText);


                    if (SearchText != null) {

                        searchTextValue = ((String) (SearchText.getValue()));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (ViewModel != null) {
                        ViewModelItems = ViewModel.getItems();
                    }
                    updateLiveDataRegistration(2, ViewModelItems);

                    if (ViewModelItems != null) {
                        // The raw cast requires the LiveData to hold an ArrayList or null; any
                        // other type throws ClassCastException here.
                        viewModelItemsValue = (ArrayList) ViewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.searchIcon, searchTextValue);
            TextViewBindingAdapter.setText(this.searchText, searchTextValue);
        }
        // Listeners are attached only on a full rebind, because setModel and observable changes
        // never set 0x10.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindingAdaptersKt.setDebouncedClickListener(this.searchIcon, this.clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.searchText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) textAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views receive the same flag, so the group layout and the list switch together.
            ViewBindingAdaptersKt.setVisibleOrGone(this.groupLayout, viewModelShowEmptyValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, viewModelShowEmptyValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdaptersKt.submitListItems(this.recyclerView, viewModelItemsValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DocumentGroupSelectViewModel ViewModel = viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Reached when the search icon is clicked. With no view model, the click is ignored.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.clearSearchQuery();
        }
    }
}
