package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.dialog.SignInViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the device alert dialog (sign-in from another user's device), bound to the
 * dialog's SignInViewModel.
 */
public abstract class DeviceAlertBinding extends ViewDataBinding {

    public final IOSubToolBarV2View toolbar;

    public final IOTextView text;

    public final IOTextView otherUser;

    public final IOTextView thisUser;

    public final LinearLayout userContainer;

    public final ImageView profileImg;

    public final IOTextView workPlace;

    public final LinearLayout radioBoardContainer;

    public final IORadioButton radioFaceAuth;

    public final IORadioButton radioPasswordAuth;

    public final IOEditText passwordInput;

    public final IOTextView confirm;

    public SignInViewModel mViewModel;

    public DeviceAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOSubToolBarV2View toolbar, IOTextView text, IOTextView otherUser, IOTextView thisUser,
            LinearLayout userContainer, ImageView profileImg, IOTextView workPlace,
            LinearLayout radioBoardContainer, IORadioButton radioFaceAuth,
            IORadioButton radioPasswordAuth, IOEditText passwordInput, IOTextView confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.text = text;
        this.otherUser = otherUser;
        this.thisUser = thisUser;
        this.userContainer = userContainer;
        this.profileImg = profileImg;
        this.workPlace = workPlace;
        this.radioBoardContainer = radioBoardContainer;
        this.radioFaceAuth = radioFaceAuth;
        this.radioPasswordAuth = radioPasswordAuth;
        this.passwordInput = passwordInput;
        this.confirm = confirm;
    }
}
