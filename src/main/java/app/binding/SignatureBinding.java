/*
 * Abstract binding for a signature field layout: title, hint and footer texts, an image view, a
 * frame container and the constraint root, bound to a SignatureWidget. Callers inflate it from
 * item_signature and then call setSignature, which a concrete subclass implements.
 */
package app.binding;

import android.view.View;

public abstract class SignatureBinding extends androidx.databinding.ViewDataBinding {

    public final me.obteno.io.custom.view.IOTextView titleText;
    public final me.obteno.io.custom.view.IOTextView hintText;
    public final android.widget.ImageView imageView;
    public final android.widget.FrameLayout container;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The widget variable; it is null until assigned or set through setSignature.
     */
    public me.obteno.io.architecture.widget.common.SignatureWidget mSignature;
    public final me.obteno.io.custom.view.IOTextView footerText;

    public SignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView titleText
        , me.obteno.io.custom.view.IOTextView hintText
        , android.widget.ImageView imageView
        , android.widget.FrameLayout container
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , me.obteno.io.custom.view.IOTextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.hintText = hintText;
        this.imageView = imageView;
        this.container = container;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
    }

    public abstract void setSignature(me.obteno.io.architecture.widget.common.SignatureWidget Signature);

    public static SignatureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Hands null as the binding component to the full overload, so both paths end in the same
        // inflateInternal call.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SignatureBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false the inflated view is returned without a parent, and root, if not
        // null, only supplies layout parameters.
        return (SignatureBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.res.R.layout.item_signature, root, attachToRoot, bindingComponent);
    }

}
