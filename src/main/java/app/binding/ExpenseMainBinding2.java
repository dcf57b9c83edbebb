/*
 * Binds the expense main screen's views to an ExpenseMainViewModel using a bitmask of pending
 * changes. setViewModel and the LiveData callbacks reached through onFieldChange only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears that mask under the
 * lock, re-reads only the view model values whose bits are set, re-registers observers on the
 * LiveData it read, and pushes the values into listContainer, expenseList and toolBar. Every read
 * and write of mDirtyFlags happens inside synchronized(this), and the flag mapping at the end
 * gives the meaning of each bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import me.obteno.io.architecture.expense.main.ExpenseMainViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IRecyclerView;

public class ExpenseMainBinding2 extends ExpenseMainBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ivAddExpense id to index 4 of the bindings array that mapBindings fills; views not
     * listed here are found through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivAddExpense, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * initial-binding bit 0x10 before any bind runs.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public ExpenseMainBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a 5-slot array: index 0 is the root ConstraintLayout, 1 to 3 are the
        // toolbar, the list and the list container, and 4 is the image mapped through
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ExpenseMainBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData observer slots: 0 for emptyState, 1 for title and 2 for
        // data, the same ids passed to updateLiveDataRegistration and switched on in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (IRecyclerView) bindings[2]
            , (IOSubToolBarV2View) bindings[1]
            );
        // Clears the layout tags that mapBindings used to locate these views, which frees the tag
        // for other use.
        this.listContainer.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.expenseList.setTag(null);
        this.toolBar.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first bind so the views receive their values on the next rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so bits left from earlier changes are dropped.
                // 0x10 alone is enough, because every mask in executeBindings (0x1f, 0x19, 0x1a,
                // 0x1c) includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial-binding bit before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 54 is handled. Any other id returns false and leaves the binding
        // unchanged.
        if (54 == variableId) {
            setViewModel((ExpenseMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ExpenseMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of each value mask (0x19, 0x1a, 0x1c), so a new view model re-reads all
            // three LiveData values and moves the observers to the new instances.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handler is chosen by slot number: slot 0 holds the emptyState LiveData and sets 0x1,
        // slot 1 holds title and sets 0x2, slot 2 holds data and sets 0x4. An unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeTitle((LiveData) object, fieldId);
            case 2 :
                return onChangeEmptyState((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderTitle(LiveData HeaderTitle, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the slot dirty.
        // Returning true is what makes the binding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(LiveData Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(LiveData EmptyState, int fieldId) {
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
            // Taking and zeroing the mask in one locked step means a change that arrives while the
            // views are updating sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGetValue = null;
        Boolean viewModelEmptyStateGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue = false;
        PagedList viewModelDataGetValue = null;
        ExpenseMainViewModel viewModel = this.mViewModel;
        LiveData viewModelEmptyState = null;
        LiveData viewModelTitle = null;
        LiveData viewModelData = null;

        // 0x1f is the union of all five flags. For example, a title change alone gives 0x2, so
        // only the 0x1a block runs and emptyState and data are neither re-read nor re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyStateLive();
                    }
                    // This runs even when the view model is null, so a null here drops any earlier
                    // observer held in slot 0.
                    updateLiveDataRegistration(0, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.getValue()
                        viewModelEmptyStateGetValue = (Boolean) viewModelEmptyState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyState.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue = ViewDataBinding.safeUnbox(viewModelEmptyStateGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = (String) viewModelTitle.getValue();
                    }
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.getData();
                    }
                    updateLiveDataRegistration(2, viewModelData);


                    if (viewModelData != null) {
                        // read viewModel.data.getValue()
                        viewModelDataGetValue = (PagedList) viewModelData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Both views follow the same flag, listContainer through setVisibleOrGone and
            // expenseList through setVisibilityInverted.
            ViewBindingAdaptersKt.setVisibleOrGone(this.listContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue);
            ViewBindingAdaptersKt.setVisibilityInverted(this.expenseList, androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The list is handed over only when the RecyclerView already holds an ExpenseAdapter
            // and the PagedList is non-null. Otherwise this pass leaves the list as it was, and a
            // later data change, new view model or invalidateAll must deliver it.
            if (this.expenseList.getAdapter() instanceof me.obteno.io.architecture.expense.main.ExpenseMainFragment.ExpenseAdapter && viewModelDataGetValue != null) {
                ((me.obteno.io.architecture.expense.main.ExpenseMainFragment.ExpenseAdapter) this.expenseList.getAdapter()).submitList(viewModelDataGetValue);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter receives the title string even when it is null.
            ViewBindingAdaptersKt.setSubToolBarTitle(this.toolBar, viewModelTitleGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emptyState
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.data
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
