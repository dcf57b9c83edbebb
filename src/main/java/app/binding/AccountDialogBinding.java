/*
 * Binds a dialog layout to an AlreadyRegisteredViewModel. It watches three LiveData values: the
 * sign-up flag, the message and the accounts. These drive the title view's visibility, a text view
 * and the recycler's adapter. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them and updates
 * only the views whose bits are set. The bits are 0x1 sign-up flag, 0x2 message, 0x4 accounts, 0x8
 * new view model and 0x10 full rebind.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class AccountDialogBinding extends DialogBinding implements ClickListeners.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id rather than by binding tag. account_dialog_view goes to
        // index 5 of the bindings array, after the tagged views at indices 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_dialog_view, 5);
    }

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final CardView mboundView1;
    @NonNull
    public final IOTextView mboundView2;

    @Nullable
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x10.
     * The first pass therefore runs every branch and also attaches the click listener.
     */
    public long mDirtyFlags = -1L;

    public AccountDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 sizes the bindings array for indices 0 to 5, which covers the tagged views and the
        // one id-only view.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public AccountDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves LiveData registration slots 0, 1 and 2. executeBindings fills them with
        // the sign-up flag, the message and the accounts, and onFieldChange maps them back.
        super(bindingComponent, root, 3
                // accounts
                // signUpFlag
                // message
                , (View) bindings[5], (IOTextView) bindings[4], (IRecyclerView) bindings[3]);
        // The tags are cleared here because mapBindings has already used them to locate these
        // views.
        this.mTitleView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (IOTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mRecycler.setTag(null);
        setRootTag(root);
        // The 1 given here comes back as sourceId in onClick, which ignores it.
        this.mCallback1 = new ClickListeners(this, 1);
        invalidateAll();
    }

    /*
     * variable name is :
     * viewModel.SignUpFlag
     */
    public final boolean onChangeViewModelSignUpFlag(@Nullable LiveData data, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false, so no rebind is
        // scheduled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x1 falls inside the sign-up branch mask 0x19 in executeBindings.
            mDirtyFlags |= 1;
        }
        return true;
    }
    /*
     * variable name is :
     * viewModel.message
     */
    private boolean onChangeViewModelMessage(@Nullable LiveData data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 falls inside the message branch mask 0x1a.
            mDirtyFlags |= 2;
        }
        return true;
    }
    /*
     * variable name is :
     * viewModel.accounts
     */
    private boolean onChangeViewModelAccounts(@Nullable LiveData data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 falls inside the accounts branch mask 0x1c.
            mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. A true result makes
        // ViewDataBinding schedule executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSignUpFlag((LiveData) data, fieldId);
            case 1:
                return onChangeViewModelMessage((LiveData) data, fieldId);
            case 2:
                return onChangeViewModelAccounts((LiveData) data, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the only variable id accepted here, and it is the same id that setViewModel
        // notifies. Any other id returns false and stores nothing.
        if (54 == variableId) {

            setViewModel((me.obteno.io.architecture.account.dialog.AlreadyRegisteredViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable me.obteno.io.architecture.account.dialog.AlreadyRegisteredViewModel ViewModel) {
        // The view model is stored in the inherited mDialogState field, which both executeBindings
        // and onClick read.
        this.mDialogState = ViewModel;
        synchronized (this) {
            // Bit 0x8 is part of all three branch masks. A new view model therefore re-reads and
            // re-registers every LiveData, but the click listener is not attached again.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change that lands during binding then
        // sets fresh bits and requests another pass, rather than being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessageGetValue = null;
        boolean viewModelSignUpFlagGetValue = false;
        androidx.lifecycle.LiveData viewModelSignUpFlag = null;
        me.obteno.io.architecture.account.dialog.AlreadyRegisteredViewModel viewModel = mDialogState;
        androidx.lifecycle.LiveData viewModelMessage = null;
        java.lang.Boolean viewModelSignUpFlagGetValue1 = null;
        java.lang.String viewModelMessageGetValue1 = null;
        ArrayList viewModelAccountsGetValue = null;
        androidx.lifecycle.LiveData viewModelAccounts = null;

        // Example: after setViewModel only 0x8 is set. 0x8 & 0x1f is nonzero, and 0x19, 0x1a and
        // 0x1c each match it, but the 0x10 test below fails.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.SignUpFlag
                        viewModelSignUpFlag = viewModel.getSignUpFlag();
                    }
                    // This runs even when the view model is null. Passing null drops the slot, so
                    // the binding stops watching an old LiveData.
                    updateLiveDataRegistration(0, viewModelSignUpFlag);


                // A null LiveData or a null value reaches safeUnbox as null and becomes false, and
                // setVisibleOrGone then receives false.
                if (viewModelSignUpFlag != null) {
                    // read viewModel.SignUpFlag.getValue()
                    viewModelSignUpFlagGetValue1 = (java.lang.Boolean) viewModelSignUpFlag.getValue();
                }


                    // read safeUnbox(viewModel.SignUpFlag.getValue())
                    viewModelSignUpFlagGetValue = ViewDataBinding.safeUnbox(viewModelSignUpFlagGetValue1);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(1, viewModelMessage);


                // If the view model or the value is missing, the message stays null and setText
                // receives null.
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue1 = (java.lang.String) viewModelMessage.getValue();
                }


                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = viewModelMessageGetValue1;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accounts
                        viewModelAccounts = viewModel.getAccounts();
                    }
                    updateLiveDataRegistration(2, viewModelAccounts);


                // Without a view model or a value the accounts stay null, and the submit step
                // below skips null.
                if (viewModelAccounts != null) {
                    // read viewModel.accounts.getValue()
                    viewModelAccountsGetValue = (ArrayList) viewModelAccounts.getValue();
                }
            }
        }
        // Only a full invalidation sets 0x10, so the debounced listener is attached once per
        // invalidateAll and not on every data change.
        if ((dirtyFlags & 0x10L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt
                    .setDebouncedClickListener(this.mTitleView, mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt
                    .setVisibleOrGone(this.mTitleView, viewModelSignUpFlagGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMessageGetValue);
        }
        // If the recycler has no adapter yet, or an adapter of another type, the new list is not
        // delivered and the rows already shown remain.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The accounts go to the dialog's adapter as the hub's submitListItems hands them.
            if (viewModelAccountsGetValue != null && this.mRecycler.getAdapter() instanceof me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment.Adapter) {
                ((me.obteno.io.architecture.account.dialog.AlreadyRegisteredDialogFragment.Adapter) this.mRecycler.getAdapter()).submitList((java.util.ArrayList) viewModelAccountsGetValue);
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are dropped. 0x10 matches every
            // branch mask, so nothing is skipped.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        me.obteno.io.architecture.account.dialog.AlreadyRegisteredViewModel viewModel = mDialogState;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;



        // The view model is read when the click happens, so a click after setViewModel(null) does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.clearSelection();
        }
    }
}
