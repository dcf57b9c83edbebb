/*
 * Holds non-null references to the views of a delete-account layout and carries a bindable
 * SettingDeleteAccountViewModel. The views are two IOTextInputLayout inputs, a divider, a sub
 * toolbar and six IOTextView fields. The class declares no setter or getter, so nothing here moves
 * model data into the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.architecture.setting.SettingDeleteAccountViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class DeleteAccountBinding extends ViewDataBinding {
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextInputLayout passwordInput;
    @NonNull
    public final IOTextInputLayout confirmInput;
    @NonNull
    public final View divider;
    @NonNull
    public final IOTextView noteText;
    @NonNull
    public final IOTextView warningText;
    @NonNull
    public final IOTextView labelText;
    @NonNull
    public final IOTextView buttonText;
    @NonNull
    public final IOTextView footerText;
    @NonNull
    public final IOSubToolBarV2View toolBar;

    /**
     * Public and starts out null. No accessor is declared for it in this class.
     */
    @Bindable
    public SettingDeleteAccountViewModel viewModel;

    /**
     * Ten views follow the three ViewDataBinding arguments and are stored in the same order. The
     * fields are marked non-null, so callers must pass real views. passwordInput and confirmInput
     * share a type, so swapping them would still compile.
     */
    public DeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextInputLayout passwordInput, IOTextInputLayout confirmInput, View divider, IOTextView noteText, IOTextView warningText, IOTextView labelText, IOTextView buttonText, IOTextView footerText, IOSubToolBarV2View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.divider = divider;
        this.noteText = noteText;
        this.warningText = warningText;
        this.labelText = labelText;
        this.buttonText = buttonText;
        this.footerText = footerText;
        this.toolBar = toolBar;
    }
}
