/*
 * Binds an expense history row. An ExpenseData fills the title and date texts. Two LiveData values
 * from an ExpenseHistoryViewModel fill the amount and note texts. A debounced tap on the row
 * layout passes the expense to a ResultListener. Setters and LiveData change callbacks record work
 * as bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock and refreshes only the views whose masks match. The two LiveData values sit in
 * observable slots 0 and 1 and are re-registered whenever the history model changes.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel;
import app.callbacks.ResultListener;

public class ExpenseHistoryItemBinding2 extends ExpenseHistoryItemBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds;
    static {
        // Two untagged views with ids fill binding indices 5 and 6.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.expense_layout, 5);
        viewIds.put(R.id.expense_view, 6);
    }
    /**
     * Bits: 0x1 slot 0 changed, 0x2 slot 1 changed, 0x4 expense, 0x8 viewModel, 0x10
     * historyViewModel, 0x20 invalidateAll. 0x8 is in no executeBindings mask, because the
     * ResultListener is read only in onClick.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final View.OnClickListener clickListener;

    public ExpenseHistoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven entries: indices 0 to 4 come from tagged views and 5 to 6 from viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                includes, viewIds));
    }
    public ExpenseHistoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots for the LiveData registered in executeBindings.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.itemLayout.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListeners(this,1);
        // The first pass runs with 0x20, so every block runs and the row gets its click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask tested in executeBindings (0x24, 0x33, 0x31, 0x32 and
            // 0x20), so a full invalidate refreshes all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    /**
     * Slot 0 callback: only fieldId 0 counts, and it marks 0x1, which re-runs the amountText
     * block.
     */
    private boolean onShowProgressChanged(LiveData ShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 callback: fieldId 0 marks 0x2, which re-runs the noteText block.
     */
    private boolean onItemAmountChanged(LiveData ItemAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onShowProgressChanged((LiveData) object, fieldId);
            case 1 :
                return onItemAmountChanged((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25, 27 and 54 select expense, viewModel and historyViewModel; any other id returns
        // false.
        if (25 == variableId) {
            setExpense((ExpenseData) variable);
        }
        else if (27 == variableId) {
            setViewModel((ResultListener) variable);
        }
        else if (54 == variableId) {
            setHistoryViewModel((ExpenseHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpense(@Nullable ExpenseData Expense) {
        this.expense = Expense;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ResultListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * A new history model sets 0x10, so both slots are re-registered against it on the next pass.
     * A null model unregisters both slots and clears the amount and note texts.
     */
    @Override
    public void setHistoryViewModel(@Nullable ExpenseHistoryViewModel HistoryViewModel) {
        this.historyViewModel = HistoryViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The expense is read at tap time and passed even when null; only a missing viewModel drops
     * the tap.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // expense
        ExpenseData expense = this.expense;
        // viewModel != null
        boolean callbackJavaLangObjectNull = false;
        // viewModel
        ResultListener viewModel = this.viewModel;

        callbackJavaLangObjectNull = (viewModel) != (null);
        if (callbackJavaLangObjectNull) {
            viewModel.onResult(expense);
        }
    }

    @Override
    public void executeBindings() {
        // Take-and-clear under the lock, so changes that land during binding schedule another
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        String expenseCategory_name = null;
        LiveData viewModelShowProgress = null;
        LiveData viewModelItemAmount = null;
        ExpenseHistoryViewModel historyViewModel = this.historyViewModel;
        String viewModelShowProgressValue = null;
        ExpenseData expense = this.expense;
        String expenseDiv_name = null;
        String viewModelItemAmountValue = null;

        // 0x24 means the expense changed or a full invalidate happened. With a null expense both
        // strings stay null and the texts are cleared.
        if ((dirtyFlags & 0x24L) != 0) {

                    if (expense != null) {
                        // read expense.Div_name
                        expenseDiv_name = expense.getDiv_name();
                        // read expense.Category_name
                        expenseCategory_name = expense.getCategory_name();
                    }
        }
        // 0x33 gathers every bit that needs a LiveData read; each slot then checks its own mask.
        if ((dirtyFlags & 0x33L) != 0) {

            // 0x31 means a slot 0 change, a new history model or a full invalidate. Slot 0 is
            // bound to getItemAmount, and its String goes to amountText. For example, a slot 0
            // change sets 0x1: 0x1 & 0x31 is non-zero but 0x1 & 0x32 is zero, so only slot 0 is
            // re-read.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.ShowProgress
                if (historyViewModel != null) {
                    viewModelShowProgress = historyViewModel.getItemAmount();
                }
                updateLiveDataRegistration(0, viewModelShowProgress);


                if (viewModelShowProgress != null) {
                    // read viewModel.ShowProgress.getValue()
                    viewModelShowProgressValue = (String) viewModelShowProgress.getValue();
                }
            }
            // 0x32: slot 1 is bound to getItemCurrency, and its value feeds noteText.
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.ItemAmount
                if (historyViewModel != null) {
                    viewModelItemAmount = historyViewModel.getItemCurrency();
                }
                updateLiveDataRegistration(1, viewModelItemAmount);


                if (viewModelItemAmount != null) {
                    // read viewModel.ItemAmount.getValue()
                    viewModelItemAmountValue = (String) viewModelItemAmount.getValue();
                }
            }
        }
        // titleText gets the category name and dateText the div name.
        if ((dirtyFlags & 0x24L) != 0) {

            this.titleText.setText(expenseCategory_name);
            this.dateText.setText(expenseDiv_name);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.amountText.setText(viewModelShowProgressValue);
        }
        // The row listener is attached only on a pass carrying 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.itemLayout, clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.noteText.setText(viewModelItemAmountValue);
        }
    }

}
