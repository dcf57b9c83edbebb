/*
 * Drives a group-picking screen from an LGRGroupSelectViewModel: a search box, an icon that clears
 * it, a result list and an empty-state layout. setModel and changes in three observed slots each
 * OR a bit into mDirtyFlags and ask for a rebind. executeBindings then snapshots and clears the
 * bits and touches only the views whose inputs moved. Typing flows back through textAttrChanged
 * into getSearchQuery(), whose change then rebinds the field and icon. A click on the icon reaches
 * onClick, which calls clearSearchQuery().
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
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.legoreport.select.group.LGRGroupSelectViewModel;

/**
 * Bit layout: slot 0 holds getEmptyStateLiveData() and sets 0x1, slot 1 holds the getSearchQuery()
 * flow and sets 0x2, and slot 2 holds getListLiveData() and sets 0x4. setModel adds 0x8 and
 * invalidateAll sets 0x10.
 */
public class LgrGroupSelectBinding extends LegoReportGroupSelectBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar, app bar, content layout and icon image carry no expressions, so they are
        // looked up by id at indexes 5 to 8.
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
     * Pushes text typed into searchText back into getSearchQuery(). It is registered once, on the
     * full-rebind pass, and looks up viewModel each time it runs, so swapping models keeps it
     * working. A missing model or flow drops the text.
     */
    public InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Text of {@link #searchText}
            String IOEditTextTextSearchTextString = TextViewBindingAdapter.getTextString(searchText);
            // localize variables for thread safety
            // viewModel.searchQuery
            MutableStateFlow ViewModelSearchQuery = null;
            // viewModel
            LGRGroupSelectViewModel ViewModel = viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {





                ViewModelSearchQuery = ViewModel.getSearchQuery();

                if (ViewModelSearchQuery != null) {
                    // The flow change sets bit 0x2 and leads to a setText call with identical
                    // text. TextViewBindingAdapter.setText skips that call, so the edit does not
                    // bounce back into the field.
                    ViewModelSearchQuery.setValue(((String) (IOEditTextTextSearchTextString)));
                }
            }
        }
    };
    /**
     * Replaced by 0x10 through the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public LgrGroupSelectBinding(DataBindingComponent bindingComponent, View root) {
        // The tree yields 9 views: the root and four tagged views at 0 to 4, and the id-mapped
        // ones at 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LgrGroupSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 sets the number of observable slots, handled by cases 0 to 2 of onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (me.obteno.io.custom.view.IRecyclerView) bindings[3]
            , (me.obteno.io.custom.view.IOEditText) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
            );
        // Clears the tags that mapBindings relied on to find each tagged view.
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
        // clickCallback above carries source id 1, the only id in use here. invalidateAll queues
        // the first, full pass.
        invalidateAll();
    }

    /**
     * Sets exactly 0x10, which every mask tested in executeBindings contains, so the next pass
     * redoes all values and listeners.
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
     * Slot 0 goes to onChangeModelItems, although executeBindings registers
     * getEmptyStateLiveData() there. Slot 2 goes to onChangeModelSelected and holds
     * getListLiveData(). A true result makes the framework schedule a rebind.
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
    private boolean onChangeModelItems(LiveData ModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The flow in slot 1 reports with fieldId 0; other ids are ignored and return false.
     */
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
     * Variable id 54 carries the view model. Any other id is refused with false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setModel((LGRGroupSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 alone reaches all three value blocks in executeBindings but not the 0x10 listener
     * block, so observers move to the new model while listeners stay.
     */
    public void setModel(LGRGroupSelectViewModel Model) {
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
        // Snapshot and reset happen together under the lock, so no change is dropped between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LGRGroupSelectViewModel ViewModel = viewModel;
        LiveData ViewModelShowEmpty = null;
        MutableStateFlow SearchText = null;
        LiveData ViewModelListLiveData = null;
        boolean viewModelShowEmptyValue = false;
        java.lang.String searchTextValue = null;
        ArrayList ViewModelListLiveDataValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1. For example, a new model with nothing else pending gives
            // flags 0x8, which matches 0x19, 0x1a and 0x1c, so all three blocks run.
            if ((dirtyFlags & 0x19L) != 0) {




                    if (ViewModel != null) {
                        ViewModelShowEmpty = ViewModel.getEmptyStateLiveData();
                    }
                    // Passing null still replaces the old registration in slot 0, so the previous
                    // model's LiveData stops causing rebinds.
                    updateLiveDataRegistration(0, ViewModelShowEmpty);

                    // Null at any step (model, LiveData or its value) becomes false.
                    viewModelShowEmptyValue = ViewDataBinding.safeUnbox(ViewModelShowEmpty != null ? (Boolean) ViewModelShowEmpty.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (ViewModel != null) {
                        SearchText = ViewModel.getSearchQuery();
                    }
                    // Later emissions of this flow arrive as onFieldChange(1, ...).
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, SearchText);


                    if (SearchText != null) {

                        searchTextValue = ((String) (SearchText.getValue()));
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        ViewModelListLiveData = ViewModel.getListLiveData();
                    }
                    updateLiveDataRegistration(2, ViewModelListLiveData);
                   // Without a model, the list value stays null and is passed on as such.
                   if(ViewModelListLiveData != null) {

                       // The cast needs an ArrayList or null in the LiveData; any other type fails
                       // with ClassCastException.
                       ViewModelListLiveDataValue = (ArrayList) ViewModelListLiveData.getValue();
                   }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Both the icon and the field take the same string, null included.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.searchIcon, searchTextValue);
            TextViewBindingAdapter.setText(this.searchText, searchTextValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only when 0x10 is set; the listeners read viewModel on each event, so they
            // need no rebinding after setModel.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.searchIcon, this.clickCallback);
            TextViewBindingAdapter.setTextWatcher(this.searchText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) textAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // One flag drives both views, so the group layout and the list change visibility in
            // the same pass.
            ViewBindingAdaptersKt.setVisibleOrGone(this.groupLayout, viewModelShowEmptyValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.recyclerView, viewModelShowEmptyValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAdaptersKt.submitListItems(this.recyclerView, ViewModelListLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        LGRGroupSelectViewModel ViewModel = viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Called by clickCallback on a search icon click. Without a view model, nothing happens.
        viewModelJavaLangObjectNull = (ViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            ViewModel.clearSearchQuery();
        }
    }
}
