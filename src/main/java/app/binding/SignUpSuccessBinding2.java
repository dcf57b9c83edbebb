/*
 * Wires the sign-up success layout's one action view, textView11, to the view model's login call;
 * nothing else is data-bound. Bit 0x1 marks a new view model and 0x2 a full rebind, and only 0x2
 * makes executeBindings attach the debounced click listener. The click reads mViewModel when it
 * happens, so a view model set later is used without another bind.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

public class SignUpSuccessBinding2 extends SignUpSuccessBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.descriptionText, 4);
        sViewsWithIds.put(R.id.subtitleText, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickCallback;

    public SignUpSuccessBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 the root, 1 textView11, and 2 to 5 from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SignUpSuccessBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed LiveData slots, so onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[3]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 leads to work in executeBindings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.account.signup.SignUpSuccessViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.account.signup.SignUpSuccessViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 triggers a rebind pass that changes no view, since executeBindings tests
            // only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so every call returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only after invalidateAll, and that includes the constructor's
        // call.
        if ((dirtyFlags & 0x2L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.textView11, this.clickCallback);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, View view) {
        // viewModel
        me.obteno.io.architecture.account.signup.SignUpSuccessViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // callbackId is ignored because id 1 is the only callback. With no view model set, the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.login();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
