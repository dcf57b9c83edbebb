package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.signup.SignUpAccountViewModel;
import me.obteno.io.architecture.common.view.IOTextInputLayout;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the new-company sign-up form, bound to SignUpAccountViewModel; the views come
 * in the order SignUpAccountBinding2 passes them.
 */
public abstract class SignUpAccountBinding extends ViewDataBinding {

    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final ImageView logoImage;
    public final ImageView nameIcon;
    public final ImageView emailIcon;
    public final ImageView passwordIcon;
    public final IOTextInputLayout emailLayout;
    public final IOTextInputLayout passwordLayout;
    public final IOTextInputLayout nameLayout;
    public final IOTextInputLayout phoneLayout;
    public final IOTextView firstText;
    public final IOTextView secondText;
    public final IOTextView thirdText;
    public final IOTextView fourthText;
    public final IOTextView fifthText;
    public final IOTextView sixthText;
    public final IOTextView seventhText;
    public final IOTextView eighthText;
    public final IOTextView ninthText;
    public final IOTextView tenthText;
    public final NestedScrollView scrollView;
    public final IOTextView submitText;
    public final IOSubToolBarV2View toolbar;

    public SignUpAccountViewModel viewModel;

    public SignUpAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView titleView, IOTextView subtitleView, ImageView logoImage, ImageView nameIcon,
            ImageView emailIcon, ImageView passwordIcon, IOTextInputLayout emailLayout,
            IOTextInputLayout passwordLayout, IOTextInputLayout nameLayout,
            IOTextInputLayout phoneLayout, IOTextView firstText, IOTextView secondText,
            IOTextView thirdText, IOTextView fourthText, IOTextView fifthText, IOTextView sixthText,
            IOTextView seventhText, IOTextView eighthText, IOTextView ninthText,
            IOTextView tenthText, NestedScrollView scrollView, IOTextView submitText,
            IOSubToolBarV2View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.logoImage = logoImage;
        this.nameIcon = nameIcon;
        this.emailIcon = emailIcon;
        this.passwordIcon = passwordIcon;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.nameLayout = nameLayout;
        this.phoneLayout = phoneLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.scrollView = scrollView;
        this.submitText = submitText;
        this.toolbar = toolbar;
    }
}
