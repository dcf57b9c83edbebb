/*
 * Binds a sign-up screen to a SignUpAuthViewModel by observing six LiveData sources: four Drawable
 * states, a CharSequence state and a Boolean loading flag. Each change reaches onFieldChange,
 * whose handler sets that source's own bit in mDirtyFlags. executeBindings then re-reads only the
 * sources whose bit, the view-model bit 0x40 or the full-rebind bit 0x80 is set. It applies the
 * state text to subtitle, the loading flag to logo, and the four drawables as backgrounds of the
 * email, password, name and phone inputs.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.account.signup.SignUpAuthViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class SignUpAuthFragmentBinding extends SignUpAuthBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lists id-only views, placed at bindings indices 7 to 10 so they can be passed to the
        // superclass.
        sViewsWithIds.put(R.id.signUpToolbar, 7);
        sViewsWithIds.put(R.id.signUpHeader, 8);
        sViewsWithIds.put(R.id.signUpDescription, 9);
        sViewsWithIds.put(R.id.signUpFooter, 10);
    }

    /**
     * Bits are 0x1 slot 0 (dot one), 0x2 slot 1 (state text), 0x4 slot 2 (dot three), 0x8 slot 3
     * (dot four), 0x10 slot 4 (dot two), 0x20 slot 5 (loading), 0x40 view model and 0x80 full
     * rebind.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public SignUpAuthFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 11 views from the tags and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public SignUpAuthFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed slots, matching registrations 0 to 5 in executeBindings.
        super(bindingComponent, root, 6,
                (IOTextView)bindings[9],
                (IOTextView)bindings[2],
                (ImageView)bindings[1],
                (IOEditText)bindings[3],
                (IOEditText)bindings[4],
                (IOEditText)bindings[5],
                (IOEditText)bindings[6],
                (IOTextView)bindings[10],
                (IOTextView)bindings[8],
                (IOSubToolBarV2View) bindings[7]);
        // Clears the layout tags that mapBindings used to find the bound views.
        subtitle.setTag(null);
        logo.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        nameInput.setTag(null);
        phoneInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is in every mask below, so this pass re-reads all six sources.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Handles slot 1, the state text, marking 0x2; only fieldId 0 counts.
     */
    private boolean onSubtitleChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks 0x1, slot 1 0x2, slot 2 0x4, slot 3 0x8, slot 4 0x10 and slot 5 0x20; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onTitleChanged((LiveData) object, fieldId);
            case 1:
                return onSubtitleChanged((LiveData) object, fieldId);
            case 2:
                return onEmailChanged((LiveData) object, fieldId);
            case 3:
                return onPasswordChanged((LiveData) object, fieldId);
            case 4:
                return onDotTwoChanged((LiveData) object, fieldId);
            case 5:
                return onCodeChanged((LiveData) object, fieldId);
        }
        return false;
    }

    public void setViewModel(SignUpAuthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is part of every source mask, so a new view model refreshes all views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; any other id returns false.
        if (54 == variableId) {
            setViewModel((SignUpAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Handles slot 0, the dot-one drawable, marking 0x1.
     */
    public final boolean onTitleChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 4, the dot-two drawable, marking 0x10.
     */
    public final boolean onDotTwoChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 2, the dot-three drawable, marking 0x4.
     */
    public final boolean onEmailChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 3, the dot-four drawable, marking 0x8.
     */
    public final boolean onPasswordChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles slot 5, the loading flag, marking 0x20.
     */
    public final boolean onCodeChanged(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpAuthViewModel viewModel = this.viewModel;

        LiveData dotOneLive = null;
        LiveData dotThreeLive = null;
        LiveData dotFourLive = null;
        LiveData dotTwoLive = null;
        boolean loadingStateLiveValueBooleanValue = false;
        LiveData loadingStateLive = null;
        LiveData stateLive = null;
        CharSequence stateLiveValue = null;
        Drawable dotOneLiveValue = null;
        Drawable dotTwoLiveValue = null;
        Drawable dotFourLiveValue = null;
        Drawable dotThreeLiveValue = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is 0xc0 plus one source bit: a dot-one change (0x1) runs only this block,
            // while a view model change (0x40) runs all six.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDotOneStateLive()
                    dotOneLive = viewModel.getDotOneStateLive();
                }
                // Re-points slot 0 at the current LiveData or null, so a replaced view model is no
                // longer observed.
                updateLiveDataRegistration(0, dotOneLive);

                if (dotOneLive != null) {
                    // read viewModel.getDotOneStateLive().getValue()
                    dotOneLiveValue = (Drawable) dotOneLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getStateEvent()
                    stateLive = viewModel.getStateEvent();
                }
                updateLiveDataRegistration(1, stateLive);

                if (stateLive != null) {
                    // read viewModel.getStateEvent().getValue()
                    stateLiveValue = (CharSequence) stateLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDotThreeStateLive()
                    dotThreeLive = viewModel.getDotThreeStateLive();
                }
                updateLiveDataRegistration(2, dotThreeLive);

                if (dotThreeLive != null) {
                    // read viewModel.getDotThreeStateLive().getValue()
                    dotThreeLiveValue = (Drawable) dotThreeLive.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDotFourStateLive()
                    dotFourLive = viewModel.getDotFourStateLive();
                }
                updateLiveDataRegistration(3, dotFourLive);

                if (dotFourLive != null) {
                    // read viewModel.getDotFourStateLive().getValue()
                    dotFourLiveValue = (Drawable) dotFourLive.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDotTwoStateLive()
                    dotTwoLive = viewModel.getDotTwoStateLive();
                }
                updateLiveDataRegistration(4, dotTwoLive);

                if (dotTwoLive != null) {
                    // read viewModel.getDotTwoStateLive().getValue()
                    dotTwoLiveValue = (Drawable) dotTwoLive.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLoadingStateLive()
                    loadingStateLive = viewModel.getLoadingStateLive();
                }
                updateLiveDataRegistration(5, loadingStateLive);


                // read viewModel.getLoadingStateLive().getValue().booleanValue()
                loadingStateLiveValueBooleanValue = ViewDataBinding.safeUnbox(loadingStateLive != null ? (Boolean) loadingStateLive.getValue() : null);
            }
        }
        // Each apply step reuses its source's mask, so a view changes only when its own source was
        // re-read; a null value is passed straight through.
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(subtitle, stateLiveValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Passes the loading flag to the setVisibleOrGone adapter for logo.
            ViewBindingAdaptersKt.setVisibleOrGone(logo, loadingStateLiveValueBooleanValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(emailInput, dotOneLiveValue);
        }
        // passwordInput takes the dot-two drawable from slot 4, hence mask 0xd0.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(passwordInput, dotTwoLiveValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(nameInput, dotThreeLiveValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(phoneInput, dotFourLiveValue);
        }
    }

}
