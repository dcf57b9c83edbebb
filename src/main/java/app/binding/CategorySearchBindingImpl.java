/*
 * Binds a SelectCategoryViewModel to a category search screen. Eight observed values each own one
 * bit of dirtyFlags: three boolean LiveData, two string LiveData, a text-and-icon pair, a list and
 * the search-query flow. The view model owns bit 0x100 and invalidateAll owns 0x200. Observer
 * callbacks and setViewModel only set bits and ask for a rebind. executeBindings later swaps the
 * flags to zero, re-reads each group whose mask hits a set bit, re-registers its observer and
 * pushes the value to its view. The search field is two-way: the query flow fills it, and
 * categoryWatcher writes edits back into the same flow.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;

import me.obteno.io.architecture.common.fragment.SelectCategoryViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class CategorySearchBindingImpl extends CategorySearchBinding {

    /**
     * There are no included layouts. sViewsWithIds lists the one view that mapBindings finds by
     * its resource id rather than by a binding tag, placed at slot 8 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.categoryEditText, 8);
    }
    // views
    public final LinearLayout contentLayout;
    public final ImageView iconImage;
    // Inverse Binding Event Handlers
    public InverseBindingListener categoryWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            // push the edited text back into the view model's category flow
            String inputText = ViewBindingAdaptersKt.getInputEditText(inputLayout);
            // mViewModel is read when the listener fires, so edits always reach whichever view
            // model is current. With no view model, or a null flow, the typed text is dropped. A
            // new flow value reaches the observer registered at slot 1, which marks bit 0x2 for
            // the next rebind.
            SelectCategoryViewModel model = mViewModel;
            if (model != null) {
                MutableStateFlow<String> flow = model.getSearchQuery();
                if (flow != null) {
                    flow.setValue(inputText);
                }
            }
        }
    };
    // dirty flag
    public long dirtyFlags = -1L;

    /**
     * Collects the 9 bound views of the inflated layout into an array indexed as the layout
     * numbered them, then delegates.
     */
    public CategorySearchBindingImpl(DataBindingComponent bindingComponent, View root){
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 8 matches the observer slots 0 to 7 used by onFieldChange and
     * executeBindings. The superclass takes the tagged views plus the edit text found by id at
     * index 8; this class keeps contentLayout (index 0) and iconImage (index 5).
     */
    public CategorySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        super(bindingComponent, root, 8
                , (LinearLayout) bindings[4]
                , (IOTextView) bindings[6]
                , (IOEditText) bindings[8]
                , (IRecyclerView) bindings[7]
                , (IOTextInputLayout) bindings[3]
                , (IOTextView) bindings[2]
                , (IOSubToolBarV2View) bindings[1]);
        // Clears the tags that mapBindings used to find these views. The edit text at index 8 was
        // found by id, so it is not touched here.
        rootLayout.setTag(null);
        titleText.setTag(null);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        iconImage = (ImageView) bindings[5];
        iconImage.setTag(null);
        categoryList.setTag(null);
        inputLayout.setTag(null);
        emptyText.setTag(null);
        toolBar.setTag(null);
        setRootTag(root);
        // Replaces the -1 set by the field initializer with 0x200 and schedules the first
        // executeBindings. That pass recomputes every group, because each group mask includes
        // 0x200.
        invalidateAll();
    }

    /**
     * Reads the flags under the same lock the writers take. Any set bit means a rebind is due,
     * including a bit set only by invalidateAll or setViewModel.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The base class calls this with the slot a value was registered under in executeBindings.
     * Slot n maps to dirty bit 1 << n; for example, slot 4 (the list) maps to 0x10. Unknown slots
     * return false, so no rebind follows.
     */
    @Override
    public boolean onFieldChange(int index, Object object, int field){
        switch (index){
            case 0: return onLoadingChanged((LiveData<Boolean>) object, field);
            case 1: return onCategoryFlowChanged((MutableStateFlow<String>) object, field);
            case 2: return onToolbarTitleChanged((LiveData<String>) object, field);
            case 3: return onSummaryChanged((LiveData<String>) object, field);
            case 4: return onHasDataStateChanged((LiveData<List>) object, field);
            case 5: return onEnabledChanged((LiveData<Boolean>) object, field);
            case 6: return onVisibleChanged((LiveData<Boolean>) object, field);
            case 7: return onIconChanged((LiveData<Pair<String,Integer>>) object, field);
        }
        return false;
    }

    /**
     * Only variable id 54 belongs to this layout; any other id returns false and leaves the
     * binding unchanged. A non-null value of another type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        // 54 is the id of the bound view model variable
        if (54 == variableId) {
            variableSet = true;
            setViewModel((SelectCategoryViewModel) variable);
        }
        return variableSet;
    }

    /**
     * Each handler below ORs its own bit under the lock and returns true only for field id 0. Any
     * other field id is ignored and returns false.
     */
    public final boolean onLoadingChanged(LiveData<Boolean> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onCategoryFlowChanged(MutableStateFlow<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToolbarTitleChanged(LiveData<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSummaryChanged(LiveData<String> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHasDataStateChanged(LiveData<List> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEnabledChanged(LiveData<Boolean> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVisibleChanged(LiveData<Boolean> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIconChanged(LiveData<Pair<String,Integer>> data, int field) {
        switch (field) {
            case 0 : {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 is in every group mask. A new view model, or null, therefore makes the next rebind
     * re-fetch and re-register all eight observed values. With null, each view falls back to null
     * text, false or 0.
     */
    public void setViewModel(SelectCategoryViewModel _viewModel) {
        this.mViewModel = _viewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock. Changes that arrive while the views are
        // being updated then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // prepare variables
        SelectCategoryViewModel viewModelVar = mViewModel;
        LiveData<Boolean> loadingData = null;
        int loadingVisibility = 0;
        MutableStateFlow<String> selectCategoryFlow = null;
        String inputText = null;
        LiveData<String> toolbarTitleData = null;
        String toolbarTitle = null;
        LiveData<String> summaryData = null;
        String emptyCategory = null;
        LiveData<? extends List> categoriesData = null;
        List hasDataList = null;
        LiveData<Boolean> inputVisibleData = null;
        boolean isInputBoxVisible = false;
        LiveData<Boolean> contentVisibleData = null;
        boolean isContentVisible = false;
        LiveData<Pair<String,Integer>> headerData = null;
        int androidxDatabindingViewDataBindingSafeUnbox = 0;
        Pair<String,Integer> headerValue = null;
        Integer headerIconRes = null;
        String toolbarTitle1 = null;

        // calculate some values from variables
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each inner mask is one slot bit plus 0x100 and 0x200. For example, 0x301 = 0x200 |
            // 0x100 | 0x1, so the loading group reruns on a loading change, a new view model or
            // invalidateAll.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModelVar != null) {
                    loadingData = viewModelVar.getLoadingState();
                }
                // Re-registering on every pass moves the observer from an old LiveData to the one
                // the current view model returns, or drops it when that is null.
                updateLiveDataRegistration(0, loadingData);

                boolean loadingBooleanValue = false;
                if (loadingData != null) {
                    loadingBooleanValue = ViewDataBinding.safeUnbox(loadingData.getValue()) ;
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (loadingBooleanValue) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The picker text (the selection's name) shows only while loadingState is true, which
                // the dialog sets for the board's category change; null counts as false.
                loadingVisibility = loadingBooleanValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModelVar != null) {
                    selectCategoryFlow = viewModelVar.getSearchQuery();
                }
                // The StateFlow slot uses the Ktx helper instead of updateLiveDataRegistration,
                // but it keeps the same slot-to-bit rule (slot 1, bit 0x2) that onFieldChange case
                // 1 relies on.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, selectCategoryFlow);

                if (selectCategoryFlow != null) {
                    inputText = selectCategoryFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModelVar != null) {
                    toolbarTitleData = viewModelVar.getTitleState();
                }
                updateLiveDataRegistration(2, toolbarTitleData);

                if (toolbarTitleData != null) {
                    toolbarTitle = toolbarTitleData.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModelVar != null) {
                    summaryData = viewModelVar.getSelectionNameState();
                }
                updateLiveDataRegistration(3, summaryData);

                if (summaryData != null) {
                    emptyCategory = summaryData.getValue();
                }
            }
            // Slot 4 carries the getDepthListState list. Its value goes unchanged to categoryList
            // through submitListItems; a missing view model or value submits null.
            if ((dirtyFlags & 0x310L) != 0) {

                if (viewModelVar != null) {
                    categoriesData = viewModelVar.getDepthListState();
                }
                updateLiveDataRegistration(4, categoriesData);

                if (categoriesData != null) {
                    hasDataList = categoriesData.getValue();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                // getHasDataState drives the input box's visibility, and getEmptyState below
                // drives rootLayout's. A null value unboxes to false.
                if (viewModelVar != null) {
                    inputVisibleData = viewModelVar.getHasDataState();
                }
                updateLiveDataRegistration(5, inputVisibleData);

                if (inputVisibleData != null) {
                    isInputBoxVisible = ViewDataBinding.safeUnbox(inputVisibleData.getValue()) ;
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModelVar != null) {
                    contentVisibleData = viewModelVar.getEmptyState();
                }
                updateLiveDataRegistration(6, contentVisibleData);

                if (contentVisibleData != null) {
                    isContentVisible = ViewDataBinding.safeUnbox(contentVisibleData.getValue()) ;
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                if (viewModelVar != null) {
                    headerData = viewModelVar.getToolbarTitleState();
                }
                updateLiveDataRegistration(7, headerData);

                if (headerData != null) {
                    headerValue = headerData.getValue();
                }

                // In the header pair, first is the title text and second the icon resource. A null
                // pair leaves both null, and safeUnbox turns the null icon into 0. Example:
                // Pair("Food", r) shows "Food" with resource r, while no pair gives null text and
                // resource id 0.
                if (headerValue != null) {
                    toolbarTitle1 = headerValue.getFirst();
                    headerIconRes = headerValue.getSecond();
                }

                androidxDatabindingViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(headerIconRes);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x340L) != 0) {
            // Each view is touched only when its group's mask was hit. For example, a lone loading
            // change (0x1) updates just emptyText's visibility.
            ViewBindingAdaptersKt.setVisibleOrGone(this.rootLayout, isContentVisible);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, toolbarTitle1);
            this.iconImage.setImageResource(androidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            ViewBindingAdaptersKt.submitListItems(this.categoryList, hasDataList);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.inputLayout, isInputBoxVisible);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Writes the query into the field when the flow, the view model or the whole binding
            // changed. Text typed by the user returns here by way of categoryWatcher and the flow.
            ViewBindingAdaptersKt.setInputEditText(this.inputLayout, inputText);
        }
        // The inverse listener is attached only on the 0x200 pass, which invalidateAll sets.
        // Because it reads mViewModel when it fires, a later setViewModel needs no new attachment.
        if ((dirtyFlags & 0x200L) != 0) {
            ViewBindingAdaptersKt.setInputTextInverseListener(this.inputLayout, categoryWatcher);
        }
        // emptyText shows the selection name here and takes the loading-driven visibility in the
        // next step.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, emptyCategory);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.emptyText.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            ViewBindingAdaptersKt.setSubToolBarTitle(this.toolBar, toolbarTitle);
        }
    }

    /**
     * Assigns 0x200 rather than ORing it, so any pending slot bits are dropped. Those groups are
     * recomputed anyway, because every group mask includes 0x200.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

}
