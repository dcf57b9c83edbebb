/*
 * Abstract binding for an approval profile list item. It keeps a profile view, a name text, four
 * more text views and two constraint layouts, and exposes two bindable variables: an approval
 * summary item and a result listener. The static inflate overloads are the entry points; they
 * inflate item_approval_profile and cast the result to this type. Subclasses implement the two
 * setters.
 */
package app.binding;

import android.view.View;

public abstract class ProfileItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final me.obteno.io.custom.view.IOTextView nameText;
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final me.obteno.io.custom.view.IOTextView textView1;
    public final me.obteno.io.custom.view.IOTextView textView2;
    public final me.obteno.io.custom.view.IOTextView textView3;
    public final me.obteno.io.custom.view.IOTextView textView4;
    public final me.obteno.io.scheduleV2.view.IProfileView profileView;
    // variables

    public ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , me.obteno.io.scheduleV2.view.IProfileView profileView
        , me.obteno.io.custom.view.IOTextView nameText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , me.obteno.io.custom.view.IOTextView textView1
        , me.obteno.io.custom.view.IOTextView textView2
        , me.obteno.io.custom.view.IOTextView textView3
        , me.obteno.io.custom.view.IOTextView textView4
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nameText = nameText;
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.profileView = profileView;
    }
    // binding inflate methods
    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup parent, boolean attachToParent) {
        // The default component is fetched and handed to the overload below.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates through the data-binding base with the given component. When attachToParent is
     * true, the inflated view is added to parent; otherwise parent only supplies layout
     * parameters.
     */
    public static ProfileItemBinding inflate(android.view.LayoutInflater inflater,
        android.view.ViewGroup parent, boolean attachToParent,
        Object bindingComponent) {
        // The cast succeeds only if the layout resolves to this binding type; a layout bound to
        // another class throws ClassCastException here.
        return (ProfileItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_approval_profile, parent, attachToParent, bindingComponent);
    }

    /**
     * The bindable fields are protected so the subclass setter can assign them. getItem returns
     * null until setItem has been called.
     */
    @androidx.databinding.Bindable
    protected app.approval.ApprovalSummary mItem;

    public abstract void setItem(@androidx.annotation.Nullable app.approval.ApprovalSummary item);

    @androidx.annotation.Nullable
    public app.approval.ApprovalSummary getItem() {
        return mItem;
    }

    /**
     * This field follows the same pattern as mItem: the subclass's setViewModel writes it,
     * getViewModel reads it back, and it is null until set.
     */
    @androidx.databinding.Bindable
    protected app.callbacks.ResultListener mViewModel;

    public abstract void setViewModel(@androidx.annotation.Nullable app.callbacks.ResultListener viewModel);

    @androidx.annotation.Nullable
    public app.callbacks.ResultListener getViewModel() {
        return mViewModel;
    }
}
