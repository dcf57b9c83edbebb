/*
 * Binds a sign-in dialog layout to a SignInViewModel. The constructors map the inflated view tree
 * into a twenty-slot array, pass most of the views up to AccountDialogBinding4, and keep the root
 * LinearLayout and five click listeners here. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, then pushes the view model's text watcher and the listeners into the views. Clicks
 * come back through _internalCallbackOnClick, which maps each listener's source id to a view-model
 * event.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class AccountDialogBinding5 extends AccountDialogBinding4 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that is found by id to its slot in the bindings array; slots 0 to 6 are
        // not in this table, so the indexes 7 to 19 used here must not overlap them.
        sViewsWithIds = new SparseIntArray();
        int curId = R.id.accountToolbar;
        sViewsWithIds.put(curId, 7);
        curId = R.id.accountHeaderText;
        sViewsWithIds.put(curId, 8);
        curId = R.id.accountTitleText;
        sViewsWithIds.put(curId, 9);
        curId = R.id.accountSubtitleText;
        sViewsWithIds.put(curId, 10);
        curId = R.id.accountDivider;
        sViewsWithIds.put(curId, 11);
        curId = R.id.accountSectionTitle;
        sViewsWithIds.put(curId, 12);
        curId = R.id.accountSectionText;
        sViewsWithIds.put(curId, 13);
        curId = R.id.accountInfoLayout;
        sViewsWithIds.put(curId, 14);
        curId = R.id.accountInfoTitle;
        sViewsWithIds.put(curId, 15);
        curId = R.id.accountInfoIcon;
        sViewsWithIds.put(curId, 16);
        curId = R.id.accountInfoText;
        sViewsWithIds.put(curId, 17);
        curId = R.id.accountNoticeText;
        sViewsWithIds.put(curId, 18);
        curId = R.id.accountFooterText;
        sViewsWithIds.put(curId, 19);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    // listeners
    public final android.view.View.OnClickListener onPrimaryClickListener;
    public final android.view.View.OnClickListener onSecondaryClickListener;
    public final android.view.View.OnClickListener onFirstRadioClickListener;
    public final android.view.View.OnClickListener onSecondRadioClickListener;
    public final android.view.View.OnClickListener onThirdClickListener;

    // 0x1: view model changed, 0x2: full rebind requested
    public long mDirtyFlags = -1L;
    public AccountDialogBinding5(DataBindingComponent bindingComponent, View root) {
        // The size 20 must cover every index the second constructor reads, 0 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public AccountDialogBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding observes no LiveData or
        // observable fields, which is also why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (IOTextView) bindings[15]
            , (IOTextView) bindings[19]
            , (LinearLayout) bindings[6]
            , (IOTextView) bindings[8]
            , (IOEditText) bindings[5]
            , (IOTextView) bindings[17]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[14]
            , (View) bindings[11]
            , (IORadioButton) bindings[1]
            , (IORadioButton) bindings[3]
            , (IOTextView) bindings[9]
            , (IOTextView) bindings[12]
            , (IOTextView) bindings[18]
            , (IOSubToolBarV2View) bindings[7]
            , (IOTextView) bindings[13]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[10]
        );
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the views this class binds directly: the root layout, the radio
        // buttons, the three buttons and the input field.
        this.contentLayout.setTag(null);
        this.firstRadioButton.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondRadioButton.setTag(null);
        this.inputField.setTag(null);
        this.thirdButton.setTag(null);
        setRootTag(root);
        // Each ClickListeners gets this handler and a source id, and _internalCallbackOnClick
        // switches on that id; for example, id 3 on the primary button ends in emitRetry.
        onPrimaryClickListener = new ClickListeners(this, 3);
        onSecondaryClickListener = new ClickListeners(this, 5);
        onFirstRadioClickListener = new ClickListeners(this, 1);
        onSecondRadioClickListener = new ClickListeners(this, 4);
        onThirdClickListener = new ClickListeners(this, 2);
        // Replaces the initial -1 with 2, so the first executeBindings binds both the text watcher
        // and every click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A fresh binding reports pending work because construction leaves the flags at 2
            // until the first executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 2;
        }
        // The flag is written before requestRebind so the scheduled pass is sure to see it.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 54 is the variable id used for this layout's view model; any other id returns false,
            // so the caller knows the variable was not taken.
            if (54 == variableId) {
                setViewModel((me.obteno.io.architecture.account.dialog.SignInViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.account.dialog.SignInViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x1 is added, so the next pass rebinds the text watcher but does not touch
            // the click listeners, which stay attached from the 0x2 pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen in one locked block, so a flag set while the pass runs
            // is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.obteno.io.architecture.account.dialog.SignInViewModel model = mViewModel;
        android.text.TextWatcher viewModelGetTextWatcher = null;

        // Example: after invalidateAll the flags are 2, and both 2 & 0x3 and 2 & 0x2 are non-zero,
        // so the watcher and the listeners are bound; after only setViewModel the flags are 1, and
        // 1 & 0x2 is 0, so the listeners are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                if(model != null) {
                    viewModelGetTextWatcher = model.getTextWatcher();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model the watcher passed here is null.
                me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.addEditTextWatcher(this.inputField, viewModelGetTextWatcher);
        }
        if ((dirtyFlags & 0x2L) != 0) {
                this.firstRadioButton.setOnClickListener(onFirstRadioClickListener);
                this.primaryButton.setOnClickListener(onPrimaryClickListener);
                this.secondaryButton.setOnClickListener(onSecondaryClickListener);
                this.secondRadioButton.setOnClickListener(onSecondRadioClickListener);
                this.thirdButton.setOnClickListener(onThirdClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Ids 1 and 2 both navigate back, 3 and 4 both retry, and 5 emits an error; an unknown id
        // does nothing. Each case reads mViewModel at click time and does nothing while it is
        // null.
        switch(sourceId) {
            case 1: {
                me.obteno.io.architecture.account.dialog.SignInViewModel vm = this.mViewModel;

                if (vm != null) {
                    vm.emitNavigateBack();
                }
                break;
            }
            case 2: {
                me.obteno.io.architecture.account.dialog.SignInViewModel vm = this.mViewModel;

                if (vm != null) {
                    vm.emitNavigateBack();
                }
                break;
            }
            case 3: {
                me.obteno.io.architecture.account.dialog.SignInViewModel vm = this.mViewModel;

                if (vm != null) {
                    vm.emitRetry();
                }
                break;
            }
            case 4: {
                me.obteno.io.architecture.account.dialog.SignInViewModel vm = this.mViewModel;

                if (vm != null) {
                    vm.emitRetry();
                }
                break;
            }
            case 5: {
                me.obteno.io.architecture.account.dialog.SignInViewModel vm = this.mViewModel;

                if (vm != null) {
                    vm.emitError();
                }
                break;
            }
        }
    }
}
