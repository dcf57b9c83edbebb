/*
 * Holds typed references to the views of an email reset screen, including a title, message, hint,
 * icon, an email input layout, submit and back texts, and a toolbar. It also keeps a
 * ResetValidEmailViewModel slot. The constructor stores each view in the final field of the same
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.reset.ResetValidEmailViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ResetEmailBinding extends ViewDataBinding {

    /**
     * The email entry is an IOTextInputLayout wrapper rather than a bare edit text.
     */
    public final IOTextInputLayout emailLayout;
    public final ImageView icon;
    public final IOTextView titleText;
    public final IOTextView backText;
    public final IOTextView messageText;
    public final IOTextView hintText;
    public final IOTextView submitText;
    public final IOSubToolBarV2View toolbar;
    // variables
    public ResetValidEmailViewModel mViewModel;

    /**
     * Text views lead the parameter list in an order unlike the fields; since most parameters
     * share the type IOTextView, a misordered call still compiles.
     */
    public ResetEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView titleText, IOTextView messageText, IOTextView hintText,
            ImageView icon, IOTextInputLayout emailLayout, IOTextView submitText, IOTextView backText, IOSubToolBarV2View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailLayout = emailLayout;
        this.icon = icon;
        this.titleText = titleText;
        this.backText = backText;
        this.messageText = messageText;
        this.hintText = hintText;
        this.submitText = submitText;
        this.toolbar = toolbar;
    }
}
