/*
 * Abstract binding for a screen with email and password input layouts, a toolbar, back and close
 * images, and text views for title, description, two hints, notice, error, link, action, cancel,
 * confirm and footer. It also declares one view model variable. A subclass builds it by passing
 * every view to the constructor, which stores each one in a final field; no binding logic lives
 * here.
 */
package app.binding;

import android.view.View;

public abstract class PasswordExpiredBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final me.obteno.io.custom.view.IOTextView actionText;
    public final android.widget.ImageView backImage;
    public final me.obteno.io.custom.view.IOTextView cancelText;
    public final me.obteno.io.custom.view.IOTextView confirmText;
    public final android.widget.ImageView closeImage;
    public final me.obteno.io.custom.view.IOTextView descText;
    /**
     * The email and password fields use the project's own text input layout type rather than plain
     * text views.
     */
    public final me.obteno.io.architecture.common.view.IOTextInputLayout emailLayout;
    public final me.obteno.io.custom.view.IOTextView errorText;
    public final me.obteno.io.custom.view.IOTextView footerText;
    public final me.obteno.io.custom.view.IOTextView hintText1;
    public final me.obteno.io.custom.view.IOTextView hintText2;
    public final me.obteno.io.custom.view.IOTextView linkText;
    public final me.obteno.io.custom.view.IOTextView noticeText;
    public final me.obteno.io.architecture.common.view.IOTextInputLayout passwordLayout;
    public final me.obteno.io.custom.view.IOSubToolBarV2View toolbar;
    public final me.obteno.io.custom.view.IOTextView titleText;
    // variables
    public me.obteno.io.architecture.account.signup.dialog.PasswordExpiredViewModel mViewModel;

    /**
     * Parameter order differs from field order: the images and input layouts come before most text
     * views, the toolbar sits between linkText and noticeText, and titleText is last. Several
     * adjacent parameters share a type (two ImageViews, two input layouts, many IOTextViews), so a
     * misordered call from a subclass compiles but wires the wrong view.
     */
    public PasswordExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount
        , me.obteno.io.custom.view.IOTextView actionText
        , android.widget.ImageView backImage
        , android.widget.ImageView closeImage
        , me.obteno.io.architecture.common.view.IOTextInputLayout emailLayout
        , me.obteno.io.architecture.common.view.IOTextInputLayout passwordLayout
        , me.obteno.io.custom.view.IOTextView cancelText
        , me.obteno.io.custom.view.IOTextView confirmText
        , me.obteno.io.custom.view.IOTextView descText
        , me.obteno.io.custom.view.IOTextView errorText
        , me.obteno.io.custom.view.IOTextView footerText
        , me.obteno.io.custom.view.IOTextView hintText1
        , me.obteno.io.custom.view.IOTextView hintText2
        , me.obteno.io.custom.view.IOTextView linkText
        , me.obteno.io.custom.view.IOSubToolBarV2View toolbar
        , me.obteno.io.custom.view.IOTextView noticeText
        , me.obteno.io.custom.view.IOTextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.backImage = backImage;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.closeImage = closeImage;
        this.descText = descText;
        this.emailLayout = emailLayout;
        this.errorText = errorText;
        this.footerText = footerText;
        this.hintText1 = hintText1;
        this.hintText2 = hintText2;
        this.linkText = linkText;
        this.noticeText = noticeText;
        this.passwordLayout = passwordLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
