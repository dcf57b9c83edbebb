/*
 * Binds one expense row. The expense's category and div names go straight to two text views, while
 * three texts and a background drawable come from four LiveData on a shared view model. Each
 * LiveData is registered in its own observation slot, 0 to 3. When one emits, onFieldChange routes
 * to a handler that sets that slot's bit (0x1, 0x2, 0x4 or 0x8), so the next executeBindings
 * re-reads only that value. setExpense, setProfile and setViewModel set 0x10, 0x20 and 0x40, and
 * invalidateAll sets 0x80. Tapping the status panel hands the current expense to the profile
 * callback.
 */
package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.expense.main.ExpenseMainViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class ExpenseItemBinding2 extends ExpenseItemBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the two guidelines are found by view id, in slots 6 and 7; slots 0 to 5 come from
     * layout tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(me.obteno.io.R.id.topEndGuideline, 6);
        sViewsWithIds.put(me.obteno.io.R.id.bottomGuideline, 7);
    }
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener clickListener;

    public ExpenseItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) { this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)); }

    public ExpenseItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observation slots that updateLiveDataRegistration uses below, one
        // per view-model LiveData.
        super(bindingComponent, root, 4
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (android.view.View) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
        );
        this.titleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.categoryText.setTag(null);
        this.statusPanel.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Single source id 1; onClick does not look at it.
        clickListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every mask in executeBindings. The first pass therefore reads the
                // expense, registers all four LiveData and attaches the click listener.
                mDirtyFlags = 0x80L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The profile callback is accepted under id 26 here. Any unknown id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (25 == variableId) {
            setExpense((ExpenseData) variable);
        }
        else if (26 == variableId) {
            setProfile((ResultListener) variable);
        }
        else if (54 == variableId) {
            setViewModel((ExpenseMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpense(ExpenseData Expense) {
        this.mExpense = Expense;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setProfile(ResultListener Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ExpenseMainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in each of the four LiveData masks. A new view model therefore makes the
            // next pass fetch and re-register all four slots against its LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Slot 0 is the amount-text
        // LiveData, 1 the status icon, 2 the status text and 3 the currency text. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDateText((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIcon((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelStatus((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelDateText(LiveData ViewModelDateText, int fieldId) {
        // Only fieldId 0 marks the bit. Any other id returns false, so no rebind follows. The
        // other three handlers follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelStatus(LiveData ViewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelIcon(LiveData ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The expense is passed as it is, null included; only a missing callback skips the call.
        ResultListener clickHandler = this.mProfile;
        ExpenseData expense = this.mExpense;
        if (clickHandler != null) {
            clickHandler.onResult(expense);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the setters' lock, so changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseData expense = this.mExpense;
        ExpenseMainViewModel viewModel = this.mViewModel;
        // 0x10: expense changed, 0x80: full rebind
        long expenseDirty = 0x90L & dirtyFlags;
        String expenseDiv_name;
        String expenseCategory_name;
        if (expenseDirty != 0 && expense != null) {
            expenseDiv_name = expense.getDiv_name();
            expenseCategory_name = expense.getCategory_name();
        } else {
            expenseCategory_name = null;
            expenseDiv_name = null;
        }
        SpannableString viewModelStatusGetValue;
        SpannableString viewModelDateTextGetValue;
        String viewModelTitleGetValue;
        Drawable viewModelIconGetValue;
        // 0xcf is the union of the four LiveData masks, each of which is 0xc0 plus one slot bit. A
        // full rebind or a new view model refreshes all four, and a single emission refreshes one.
        // Example: the currency LiveData emits, flags become 0x8, only the 0xc8 block runs and
        // only statusText is updated.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelDateText;
                if (viewModel != null) {
                    viewModelDateText = viewModel.getAmountTextLive();
                } else {
                    viewModelDateText = null;
                }
                // Re-registering on each pass keeps slot 0 observing the current model's LiveData.
                // A null model gives a null LiveData here, and the text becomes null.
                updateLiveDataRegistration(0, viewModelDateText);
                if (viewModelDateText != null) {
                    viewModelDateTextGetValue = (SpannableString) viewModelDateText.getValue();
                } else {
                    viewModelDateTextGetValue = null;
                }
            } else {
                viewModelDateTextGetValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelIcon;
                if (viewModel != null) {
                    viewModelIcon = viewModel.getStatusIconLive();
                } else {
                    viewModelIcon = null;
                }
                updateLiveDataRegistration(1, viewModelIcon);
                if (viewModelIcon != null) {
                    viewModelIconGetValue = (Drawable) viewModelIcon.getValue();
                } else {
                    viewModelIconGetValue = null;
                }
            } else {
                viewModelIconGetValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getStatusTextLive();
                } else {
                    viewModelTitle = null;
                }
                updateLiveDataRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                } else {
                    viewModelTitleGetValue = null;
                }
            } else {
                viewModelTitleGetValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelStatus;
                if (viewModel != null) {
                    viewModelStatus = viewModel.getCurrencyTextLive();
                } else {
                    viewModelStatus = null;
                }
                updateLiveDataRegistration(3, viewModelStatus);
                if (viewModelStatus != null) {
                    viewModelStatusGetValue = (SpannableString) viewModelStatus.getValue();
                } else {
                    viewModelStatusGetValue = null;
                }
            } else {
                viewModelStatusGetValue = null;
            }
        } else {
            viewModelTitleGetValue = null;
            viewModelDateTextGetValue = null;
            viewModelStatusGetValue = null;
            viewModelIconGetValue = null;
        }
        if ((0xc2L & dirtyFlags) != 0) {
            // titleText takes the icon drawable as its background and the status text as its text,
            // each under its own mask.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, viewModelIconGetValue);
        }
        if ((0xc4L & dirtyFlags) != 0) {
            this.titleText.setText(viewModelTitleGetValue);
        }
        // Example: setViewModel alone gives 0x40, which misses 0x90, so amountText and
        // categoryText keep their values while all four LiveData views refresh.
        if (expenseDirty != 0) {
            this.amountText.setText(expenseCategory_name);
            this.categoryText.setText(expenseDiv_name);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.dateText.setText(viewModelDateTextGetValue);
        }
        // The click listener is set only on a full rebind, since the listener object never changes
        // after construction.
        if ((0x80L & dirtyFlags) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.statusPanel, this.clickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.statusText.setText(viewModelStatusGetValue);
        }
    }
}
