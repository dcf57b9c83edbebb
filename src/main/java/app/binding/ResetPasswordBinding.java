/*
 * Gives the reset-password screen's code fixed references to its views along with the screen's
 * view model. The views are two text inputs for the password and its confirmation, logo and back
 * images, a toolbar, and ten text views for titles, hints, errors, links and notes. The
 * constructor hands the binding component, root view and observed-field count to ViewDataBinding,
 * then stores each resolved view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.reset.ResetPasswordViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ResetPasswordBinding extends ViewDataBinding {
    public final IOTextView linkView;
    public final IOTextView descriptionView;
    public final IOTextInputLayout passwordInput;
    public final IOTextView noteView;
    public final IOTextView titleView;
    public final IOTextView footerView;
    public final IOSubToolBarV2View toolbar;
    public final IOTextInputLayout confirmInput;
    public final ImageView logoView;
    public final IOTextView hintView;
    public final IOTextView subtitleView;
    public final IOTextView submitView;
    public final IOTextView errorView;
    public final IOTextView tipView;
    public final ImageView backView;
    /**
     * Starts null and has no accessor here, so screen code reads and assigns the public field
     * directly.
     */
    public ResetPasswordViewModel viewModel;

    /**
     * Two inputs and two images share a type, and the parameter order differs from the field
     * order. A swapped argument at a call site would still compile.
     */
    public ResetPasswordBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoView, ImageView backView, IOTextInputLayout passwordInput, IOTextInputLayout confirmInput, IOTextView titleView, IOTextView subtitleView, IOTextView descriptionView, IOTextView submitView, IOTextView hintView, IOTextView errorView, IOTextView linkView, IOTextView noteView, IOTextView tipView, IOTextView footerView, IOSubToolBarV2View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoView;
        this.backView = backView;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.submitView = submitView;
        this.hintView = hintView;
        this.errorView = errorView;
        this.linkView = linkView;
        this.noteView = noteView;
        this.tipView = tipView;
        this.footerView = footerView;
        this.toolbar = toolbar;
    }
}
