/*
 * Keeps final references to five views of one layout, two IOEditText inputs, an ImageView, a
 * CardView and a toolbar, plus a mutable TryDemoViewModel slot. Because the class is abstract, a
 * subclass must pass the views in and implement the binding work declared by ViewDataBinding.
 */
package app.binding;

import android.view.View;

public abstract class AccountDialogBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final me.obteno.io.custom.view.IOEditText inputAccount;
    public final android.widget.ImageView ivIcon;
    public final androidx.cardview.widget.CardView card;
    public final me.obteno.io.custom.view.IOEditText inputCode;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolBar;
    // variables
    public me.obteno.io.architecture.account.dialog.TryDemoViewModel viewModel;

    /**
     * The view arguments are stored exactly as given, with no null checks. localFieldCount goes to
     * ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    public AccountDialogBinding2(Object bindingComponent, View root, int localFieldCount
        , me.obteno.io.custom.view.IOEditText inputAccount
        , android.widget.ImageView ivIcon
        , androidx.cardview.widget.CardView card
        , me.obteno.io.custom.view.IOEditText inputCode
        , me.obteno.io.custom.view.IOSubToolBarV2View toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.inputAccount = inputAccount;
        this.ivIcon = ivIcon;
        this.card = card;
        this.inputCode = inputCode;
        this.toolBar = toolBar;
    }
}
