/*
 * Keeps the change-password screen in step with a SettingChangePassViewModel. Five LiveData
 * sources and the view model each own one bit of mDirtyFlags, and invalidateAll owns 0x40. Change
 * callbacks only set bits and ask for a rebind; executeBindings later reads those bits and updates
 * just the views that depend on them. Three eye icons toggle whether their password field is
 * masked, and the submit button calls notifyDone. All of these clicks go through onClick by
 * callback id.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import me.obteno.io.architecture.setting.SettingChangePassViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds the change-password layout to a SettingChangePassViewModel held in mViewModel; four click
 * callbacks and five LiveData sources each own one dirty bit.
 */
public class ChangePassBinding extends ChangePasswordBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts, so mapBindings resolves every view from this layout alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives views that have ids but no expressions fixed slots 9 to 16 of the 17-entry array
        // built by mapBindings; slots 0 to 8 hold the views the layout binds.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.titleText, 10);
        sViewsWithIds.put(R.id.contentLayout, 11);
        sViewsWithIds.put(R.id.subtitleText, 12);
        sViewsWithIds.put(R.id.descriptionText, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.noticeText, 15);
        sViewsWithIds.put(R.id.guideText, 16);
    }

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView oldPasswordIcon;
    @NonNull
    public final ImageView newPasswordIcon;
    @NonNull
    public final ImageView confirmPasswordIcon;
    // listeners
    @Nullable
    public final View.OnClickListener confirmToggleListener;
    @Nullable
    public final View.OnClickListener submitListener;
    @Nullable
    public final View.OnClickListener oldToggleListener;
    @Nullable
    public final View.OnClickListener newToggleListener;
    // property field
    public long mDirtyFlags = -1L;

    /**
     * Looks up all 17 views once and hands the filled array to the main constructor.
     */
    public ChangePassBinding(@NonNull DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 17, sIncludes, sViewsWithIds));
    }

    public ChangePassBinding(@NonNull DataBindingComponent bindings, @NonNull View root, @NonNull Object[] objects) {
        // The 5 is the number of observed-source slots, 0 to 4, that onFieldChange and
        // updateLiveDataRegistration use; the casts must match the view types at those array
        // slots.
        super(bindings, root, 5
                , ((IOTextView) objects[8])
                , ((IOEditText) objects[1])
                , ((IOEditText) objects[3])
                , ((IOEditText) objects[5])
                , ((View) objects[14])
                , ((IOTextView) objects[16])
                , ((IOTextView) objects[13])
                , ((ConstraintLayout) objects[11])
                , ((IOTextView) objects[7])
                , ((IOSubToolBarV2View) objects[9])
                , ((IOTextView) objects[10])
                , ((IOTextView) objects[12])
                , ((IOTextView) objects[15])
        );
        // Clears the binding tags mapBindings used to find each bound view, so they are not
        // matched again.
        this.submitButton.setTag(null);
        this.rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        this.oldPasswordIcon = (ImageView) objects[2];
        oldPasswordIcon.setTag(null);
        this.newPasswordIcon = (ImageView) objects[4];
        newPasswordIcon.setTag(null);
        this.confirmPasswordIcon = (ImageView) objects[6];
        confirmPasswordIcon.setTag(null);

        this.messageText.setTag(null);
        this.currentPasswordEdit.setTag(null);
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        // Links the root view to this binding so the binding can be retrieved from it later.
        setRootTag(root);
        // listeners
        oldToggleListener = new ClickListeners(this, 1);
        // Each ClickListeners passes its id back to onClick, where 1 toggles the old field, 2 the
        // new, 3 the confirm, and 4 submits.
        newToggleListener = new ClickListeners(this, 2);
        confirmToggleListener = new ClickListeners(this, 3);
        submitListener = new ClickListeners(this, 4);

        // rebind!
        invalidateAll();
    }

    /**
     * Slot 0 observes the getPasswordRule source. Only fieldId 0 (a value change) sets bit 0x1,
     * which later refreshes messageText; any other id returns false and nothing is rebound.
     */
    @SuppressWarnings("unchecked")
    private boolean onMessageChanged(MutableLiveData<String> data, int field) {
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a source change by slot to its handler; slots outside 0 to 4 report no change.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return onOldPasswordChanged((MutableLiveData<String>) object, fieldId);
            case 2:
                return onPrevPwdVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onConfirmStateChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onToggleStateChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Any other variable id is refused with false so the caller knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 54 is the generated id of the view model variable
        if (54 == variableId) {
            setViewModel((SettingChangePassViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 1 observes getPasswordHint; bit 0x2 refreshes the hint of newPasswordEdit.
     */
    public final boolean onOldPasswordChanged(MutableLiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 observes getPrevPwdVisibleLive; bit 0x4 refreshes the current-password field and its
     * icon.
     */
    public final boolean onPrevPwdVisibleChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 observes getConfirmPwdVisibleLive; bit 0x8 refreshes the confirm field and icon.
     */
    public final boolean onConfirmStateChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 observes getNewPwdVisibleLive; bit 0x10 refreshes the new-password field and icon.
     */
    public final boolean onToggleStateChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is in every source mask, so a new view model re-reads and re-registers all five
     * sources. It leaves out 0x40, so click listeners are not reattached; they read mViewModel at
     * click time anyway.
     */
    public void setViewModel(@Nullable SettingChangePassViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Each case checks mViewModel first, so clicks before a view model is set do nothing.
     */
    @Override
    public final void onClick(int callbackId, View view) {
        switch (callbackId) {
            case 1: {
                if (mViewModel != null)
                    mViewModel.togglePrevPwdVisible();
                break;
            }
            case 2: {
                if (mViewModel != null)
                    mViewModel.toggleNewPwdVisible();
                break;
            }
            case 3: {
                if (mViewModel != null)
                    mViewModel.toggleConfirmPwdVisible();
                break;
            }
            case 4: {
                if (mViewModel != null)
                    mViewModel.notifyDone();
                break;
            }
        }
    }

    /**
     * Runs on the UI pass after requestRebind. Each view group updates only if its mask meets the
     * pending bits. For example, mask 0x64 means bit 0x40 (invalidateAll), 0x20 (view model) or
     * 0x4 (slot 2 changed).
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean drawableNew = false;
        boolean drawableNew1 = false;
        boolean drawableNew2 = false;
        Drawable currentIconNew = null;
        String oldPwErrorNew = null;
        String newPwErrorNew = null;
        SettingChangePassViewModel viewModel = this.mViewModel;
        Drawable newIconNew = null;
        Drawable confirmIconNew = null;

        // 0x7f covers every source bit together with 0x20 and 0x40. If none are pending, no
        // LiveData is read.
        if ((dirtyFlags & 0x7f) != 0) {

            // With no view model the source is null. Registering null leaves slot 0 unobserved,
            // and the text stays null.
            if ((dirtyFlags & 0x61) != 0) {
                LiveData<String> oldPwError = viewModel != null
                        ? viewModel.getPasswordRule()
                        : null;
                updateLiveDataRegistration(0, oldPwError);
                if (oldPwError != null) {
                    oldPwErrorNew = oldPwError.getValue();
                }
            }
            if ((dirtyFlags & 0x62) != 0) {
                LiveData<String> newPwError = viewModel != null
                        ? viewModel.getPasswordHint()
                        : null;
                updateLiveDataRegistration(1, newPwError);
                if (newPwError != null) {
                    newPwErrorNew = newPwError.getValue();
                }
            }
            if ((dirtyFlags & 0x64) != 0) {

                LiveData<Boolean> prevPwdVisible = viewModel != null
                        ? viewModel.getPrevPwdVisibleLive()
                        : null;
                updateLiveDataRegistration(2, prevPwdVisible);

                // A null source or null value unboxes to false, so with no view model the field is
                // masked and shows the hidden icon.
                drawableNew = ViewDataBinding.safeUnbox(prevPwdVisible != null ? prevPwdVisible.getValue() : null);
                if ((dirtyFlags & 0x64) != 0) {
                    dirtyFlags |= drawableNew
                            ? 0x40400L
                            : 0x20200L;
                }

                // The icon is loaded from the icon view's own context, so it follows that view's
                // theme.
                currentIconNew = AppCompatResources.getDrawable(oldPasswordIcon.getContext()
                        , drawableNew ? R.drawable.passwordShown : R.drawable.passwordHidden);
            }

            // Same steps as slot 2, for the confirm field on slot 3.
            if ((dirtyFlags & 0x68) != 0) {
                LiveData<Boolean> confirmState = viewModel != null
                        ? viewModel.getConfirmPwdVisibleLive()
                        : null;
                updateLiveDataRegistration(3, confirmState);

                drawableNew1 = ViewDataBinding.safeUnbox(confirmState != null ? confirmState.getValue() : null);
                if ((dirtyFlags & 0x68) != 0) {
                    dirtyFlags |= drawableNew1
                            ? 0x4100L
                            : 0x2080L;
                }

                confirmIconNew = AppCompatResources.getDrawable(confirmPasswordIcon.getContext()
                        , drawableNew1 ? R.drawable.passwordShown : R.drawable.passwordHidden);
            }
            // Same steps again for the new-password field on slot 4, which onToggleStateChanged
            // marks with 0x10.
            if ((dirtyFlags & 0x70) != 0) {

                LiveData<Boolean> newPwdVisible = viewModel != null
                        ? viewModel.getNewPwdVisibleLive()
                        : null;
                updateLiveDataRegistration(4, newPwdVisible);

                drawableNew2 = ViewDataBinding.safeUnbox(newPwdVisible != null ? newPwdVisible.getValue() : null);
                if ((dirtyFlags & 0x70) != 0) {
                    dirtyFlags |= drawableNew2
                            ? 0x11000L
                            : 0x8800L;
                }
                newIconNew = AppCompatResources.getDrawable(newPasswordIcon.getContext()
                        , drawableNew2 ? R.drawable.passwordShown : R.drawable.passwordHidden);
            }
        }
        // input type 1 shows plain text, 129 masks it as a password
        if ((dirtyFlags & 0x64) != 0) {
            // setInputType is only called when the build SDK level reported by ViewDataBinding is
            // at least 3.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.currentPasswordEdit.setInputType(drawableNew ? 1 : 129);
            }
            ImageViewBindingAdapter.setImageDrawable(this.oldPasswordIcon, currentIconNew);
        }
        // Only invalidateAll sets 0x40, so listeners are attached on the first pass after
        // construction and on later full invalidations.
        if ((dirtyFlags & 0x40) != 0) {
            this.oldPasswordIcon.setOnClickListener(this.oldToggleListener);
            this.newPasswordIcon.setOnClickListener(this.newToggleListener);
            this.confirmPasswordIcon.setOnClickListener(this.confirmToggleListener);
            this.submitButton.setOnClickListener(this.submitListener);
        }
        // Updated when slot 1 changes or on a full or view-model rebind; a null value clears the
        // hint.
        if ((dirtyFlags & 0x62) != 0) {
            this.newPasswordEdit.setHint(newPwErrorNew);
        }
        if ((dirtyFlags & 0x70) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.newPasswordEdit.setInputType(drawableNew2 ? 1 : 129);
            }
            ImageViewBindingAdapter.setImageDrawable(this.newPasswordIcon, newIconNew);
        }
        if ((dirtyFlags & 0x68) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.confirmPasswordEdit.setInputType(drawableNew1 ? 1 : 129);
            }
            ImageViewBindingAdapter.setImageDrawable(this.confirmPasswordIcon, confirmIconNew);
        }
        // messageText shows the current getPasswordRule value, or no text when it or the view
        // model is null.
        if ((dirtyFlags & 0x61) != 0) {
            TextViewBindingAdapter.setText(this.messageText, oldPwErrorNew);
        }
    }

    /**
     * True while any bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Replaces any pending bits with 0x40. That bit is in every mask, so the next pass refreshes
     * all views and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
