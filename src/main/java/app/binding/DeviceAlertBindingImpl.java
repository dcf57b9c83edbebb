package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.account.dialog.SignInViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IORadioButton;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding of the device alert dialog (layout zz_device_alert, FragmentIds.DEVICE_ALERT): the views
 * DeviceAlertBinding holds, and the view model's events the dialog observes wired to them: the face
 * choice emits navigateBack (the dialog's selectFaceAuth), the password choice retry
 * (selectPasswordAuth), the confirm button error (onNextClick) and each edit of the password
 * the view model's textWatcher (progress, onInputChanged).
 */
public class DeviceAlertBindingImpl extends DeviceAlertBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private final LinearLayout mRoot;
    private long mDirtyFlags = -1L;
    @Nullable
    private SignInViewModel mBoundTextWatcherOwner;

    public DeviceAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private DeviceAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (IOSubToolBarV2View) bindings[1]
                , (IOTextView) bindings[2]
                , (IOTextView) bindings[3]
                , (IOTextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (IOTextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (IORadioButton) bindings[9]
                , (IORadioButton) bindings[10]
                , (IOEditText) bindings[11]
                , (IOTextView) bindings[12]);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.toolbar.setTag(null);
        this.text.setTag(null);
        this.otherUser.setTag(null);
        this.thisUser.setTag(null);
        this.userContainer.setTag(null);
        this.profileImg.setTag(null);
        this.workPlace.setTag(null);
        this.radioBoardContainer.setTag(null);
        this.radioFaceAuth.setTag(null);
        this.radioPasswordAuth.setTag(null);
        this.passwordInput.setTag(null);
        this.confirm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 54 is the binding id of the viewModel variable
        if (54 == variableId) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SignInViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        final SignInViewModel viewModel = mViewModel;
        radioFaceAuth.setOnClickListener(viewModel == null ? null : v -> viewModel.emitNavigateBack());
        radioPasswordAuth.setOnClickListener(viewModel == null ? null : v -> viewModel.emitRetry());
        confirm.setOnClickListener(viewModel == null ? null : v -> viewModel.emitError());
        if (mBoundTextWatcherOwner != viewModel) {
            if (mBoundTextWatcherOwner != null) {
                passwordInput.removeTextChangedListener(mBoundTextWatcherOwner.getTextWatcher());
            }
            if (viewModel != null) {
                passwordInput.addTextChangedListener(viewModel.getTextWatcher());
            }
            mBoundTextWatcherOwner = viewModel;
        }
    }
}
