package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import androidx.core.content.ContextCompat;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.staff.TodoStaffDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.User;

public class TodoStaffDetailBinding2 extends TodoStaffDetailBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // data binding
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootContainer;
    // listeners
    public final View.OnClickListener onSubmitClickListener;
    public final View.OnClickListener onCancelClickListener;
    public final View.OnClickListener onUserClickListener;

    static {
        // Fourteen slots in total. The ConstraintLayout in slot 1 includes
        // layout_todo_simple_info, whose binding is placed in slot 9 and becomes contentsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] { "layout_todo_simple_info" }, new int[] { 9 }, new int[] { R.layout.layout_todo_simple_info });
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get slots 10 to 13, so the constructor can pass
        // them to the base class.
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.content_layout, 11);
        sViewsWithIds.put(R.id.content, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    public TodoStaffDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public TodoStaffDetailBinding2(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // 10 is the number of local field slots that onFieldChange dispatches, 0 through 9.
        super(bindingComponent, root, 10
                , (AppBarLayout) bindings[11]
                , (IOTextView) bindings[8]
                , (FrameLayout) bindings[13]
                , (View) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[5]
                , (IOHorizontalImageView) bindings[7]
                , (ConstraintLayout) bindings[2]
                , (IOTextView) bindings[6]
                , (IProfileView) bindings[3]
                , (IOTextView) bindings[4]
                , (IOSubToolBarV2View) bindings[10]
                , (TodoContentsBinding2) bindings[9]
        );
        // init
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.avatar.setTag(null);
        this.photo.setTag(null);
        this.rootContainer = ((LinearLayout) bindings[0]);
        this.rootContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.nameText.setTag(null);
        this.profileView.setTag(null);
        this.roleText.setTag(null);
        // Makes this binding the container of the included contents binding.
        setContainedBinding(this.contentsBinding);
        setRootTag(root);
        // listeners
        onSubmitClickListener = new ClickListeners(this, 2);
        onCancelClickListener = new ClickListeners(this, 3);
        onUserClickListener   = new ClickListeners(this, 1);
        // invalidate
        invalidateAll();
    }

    /**
     * Slot 2, which holds the getHeader value. Only fieldId 0 marks bit 0x4 and returns true to
     * ask for a rebind; any other id is ignored.
     */
    private boolean onChangeConfirmState(LiveData ConfirmState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot numbers match the updateLiveDataRegistration calls in executeBindings, so the
            // handler names do not describe the values. For example, case 0 is the getReminder
            // value and case 9 is the getComponentUserLive value.
            case 0 :
                return onChangeNameData((LiveData) object, fieldId);
            case 1 :
                return onChangeLoadingData((LiveData) object, fieldId);
            case 2 :
                return onChangeConfirmState((LiveData) object, fieldId);
            case 3 :
                return onChangeItemData((TodoContentsBinding2) object, fieldId);
            case 4 :
                return onChangeEnabledData((LiveData) object, fieldId);
            case 5 :
                return onChangeEnabledFlagData((LiveData) object, fieldId);
            case 6 :
                return onChangeHintData((LiveData) object, fieldId);
            case 7 :
                return onChangeSelectedData((LiveData) object, fieldId);
            case 8 :
                return onChangeTitleData((LiveData) object, fieldId);
            case 9 :
                return onChangeUserData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding's LiveData observers follow the same lifecycle owner
        // as this binding's.
        contentsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted; any other id returns false.
        switch (variableId) {
            case 54:
                setViewModel((TodoStaffDetailViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Slot 3, the included binding. It sets 0x8, which no mask in executeBindings tests, so the
     * only work that follows is executeBindingsOn at the end of that pass.
     */
    public final boolean onChangeItemData(TodoContentsBinding2 itemData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8, the getProductList value. Bit 0x100 falls only in mask 0xd00, which refreshes the
     * photo's image list.
     */
    public final boolean onChangeTitleData(LiveData TitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, the getColor value. Bit 0x20 falls only in mask 0xc20, which sets whether titleText
     * is enabled.
     */
    public final boolean onChangeEnabledFlagData(LiveData EnabledFlagData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, the getBusy value. Bit 0x10 falls only in mask 0xc10, which shows or hides
     * titleText.
     */
    public final boolean onChangeEnabledData(LiveData EnabledData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the getHeaderFlag value. Bit 0x2 falls in masks 0xc03 and 0xc02, so it refreshes the
     * avatar background, nameText visibility and photo visibility.
     */
    public final boolean onChangeLoadingData(LiveData LoadingData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0, the getReminder value. Bit 0x1 falls only in mask 0xc03, so it affects only the
     * photo's visibility.
     */
    public final boolean onChangeNameData(LiveData NameData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, the getLabel value. Bit 0x40 falls only in mask 0xc40, which sets nameText and the
     * avatar's visibility.
     */
    public final boolean onChangeHintData(LiveData HintData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9, the getComponentUserLive value. Bit 0x200 falls only in mask 0xe00, which refreshes
     * profileView.
     */
    public final boolean onChangeUserData(LiveData UserData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7, the getFlag value. Bit 0x80 falls only in mask 0xc80, which shows or hides
     * footerLayout.
     */
    public final boolean onChangeSelectedData(LiveData SelectedData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(TodoStaffDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x400 is part of every per-value mask in executeBindings, so a new view model causes
            // every LiveData to be re-read and re-registered.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View v) {
        // view model
        final TodoStaffDetailViewModel viewModel = this.viewModel;
        switch (index) {
            case 1 : {
                if (viewModel != null) {
                    // Copies the current value of getComponentUserLive into setUser. With no view
                    // model or a null LiveData the tap does nothing.
                    final LiveData liveData = viewModel.getComponentUserLive();
                    if (liveData != null) {
                        viewModel.setUser((User) liveData.getValue());
                    }
                }
                break;
            }
            // Cases 2 and 3 only forward to the view model and do nothing while it is null.
            case 2 : { if (viewModel != null) { viewModel.toggleHeaderFlag(); } break; }
            case 3 : { if (viewModel != null) { viewModel.requestTypeChanged(); } break; }
        }
    }

    @Override
    public void executeBindings() {
        long localDirty;
        synchronized (this) {
            localDirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every block in this pass works with the same view model.
        final TodoStaffDetailViewModel viewModel = this.viewModel;
        Drawable staffRoleDrawable;
        String staffRoleLabel;
        Drawable staffRoleBackground;
        int staffRoleColor;
        // The role badge and the three click listeners depend only on bit 0x800, so they are set
        // once per invalidateAll and not on data changes.
        if ((localDirty & 0x800L) != 0L) {
            // the role badge always shows the re-required state
            G.TODO.CONFIRM_TYPE confirmType = G.TODO.CONFIRM_TYPE.RE_REQUIRED;
            staffRoleDrawable = confirmType.drawableStart;
            staffRoleLabel = confirmType.label;
            staffRoleBackground = confirmType.background;
            // safeUnbox turns a null label color into 0.
            staffRoleColor = ViewDataBinding.safeUnbox(confirmType.labelColor);
        } else {
            staffRoleColor = 0;
            staffRoleDrawable = null;
            staffRoleLabel = null;
            staffRoleBackground = null;
        }
        Boolean forwardValue;
        String buttonText;
        boolean buttonEnabled;
        Drawable avatarBackground;
        boolean buttonVisible;
        LiveData forwardData;
        List files;
        String hintText;
        boolean footerVisible;
        boolean photosShown;
        boolean forwardSelected;
        User user;
        // 0xff7 covers every change bit from 0x1 to 0x800 except 0x8. If none of them is set, all
        // values keep the defaults of the else branch and no registration is touched.
        if ((0xff7L & localDirty) != 0L) {
            // 0xc03 means invalidate (0x800), view model (0x400), header flag (0x2) or reminder
            // (0x1). These are the bits that photo visibility depends on.
            long photoDirty = localDirty & 0xc03L;
            if (photoDirty != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getReminder();
                } else {
                    liveData = null;
                }
                // Registration replaces the observer in slot 0, so the current view model's
                // LiveData is the one watched. A null LiveData removes the old observer.
                updateLiveDataRegistration(0, liveData);
                // A missing LiveData or a null value unboxes to false.
                photosShown = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (photoDirty != 0L) {
                    // 0x8000 marks photosShown as true. That makes the block after this branch
                    // read the header flag even when its own bit is clear.
                    if (photosShown) {
                        localDirty |= 0x8000L;
                    } else {
                        localDirty |= 0x4000L;
                    }
                }
            } else {
                photosShown = false;
            }
            // 0xc02 means invalidate, view model or header flag change. These are the only bits
            // that refresh the avatar background and nameText visibility.
            long forwardDirty = localDirty & 0xc02L;
            if (forwardDirty != 0L) {
                if (viewModel != null) {
                    forwardData = viewModel.getHeaderFlag();
                } else {
                    forwardData = null;
                }
                updateLiveDataRegistration(1, forwardData);
                if (forwardData != null) {
                    forwardValue = (Boolean) forwardData.getValue();
                } else {
                    forwardValue = null;
                }
                forwardSelected = ViewDataBinding.safeUnbox(forwardValue);
                if (forwardDirty != 0L) {
                    if (forwardSelected) {
                        localDirty |= 0x2000L;
                    } else {
                        localDirty |= 0x1000L;
                    }
                }
                // The avatar background is the green forward-user drawable when the header flag is
                // true and the plain one otherwise.
                avatarBackground = ContextCompat.getDrawable(this.avatar.getContext(),
                        forwardSelected ? R.drawable.ic_forward_user_green : R.drawable.ic_forward_user);
            } else {
                avatarBackground = null;
                forwardData = null;
                forwardValue = null;
                forwardSelected = false;
            }
            if ((localDirty & 0xc04L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getHeader();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    buttonText = (String) liveData.getValue();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            // The blocks from here on share one pattern. Each mask is 0xc00 plus its own slot bit,
            // for example 0xc10 for slot 4, and a null view model or LiveData yields null or
            // false.
            if ((localDirty & 0xc10L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getBusy();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                buttonVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                buttonVisible = false;
            }
            if ((localDirty & 0xc20L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getColor();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                buttonEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                buttonEnabled = false;
            }
            if ((localDirty & 0xc40L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getLabel();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(6, liveData);
                if (liveData != null) {
                    hintText = (String) liveData.getValue();
                } else {
                    hintText = null;
                }
            } else {
                hintText = null;
            }
            if ((localDirty & 0xc80L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getFlag();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(7, liveData);
                footerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                footerVisible = false;
            }
            if ((localDirty & 0xd00L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getProductList();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    files = (List) liveData.getValue();
                } else {
                    files = null;
                }
            } else {
                files = null;
            }
            if ((localDirty & 0xe00L) != 0L) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.getComponentUserLive();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    user = (User) liveData.getValue();
                } else {
                    user = null;
                }
            } else {
                user = null;
            }
        } else {
            footerVisible = false;
            user = null;
            photosShown = false;
            buttonEnabled = false;
            buttonVisible = false;
            avatarBackground = null;
            forwardValue = null;
            buttonText = null;
            forwardData = null;
            hintText = null;
            files = null;
            forwardSelected = false;
        }
        // Runs when the reminder is true. For example, if only the reminder changes (localDirty
        // 0x1), then forwardDirty is 0x1 & 0xc02 = 0 and the header flag was not read above. Here
        // it is fetched and registered in slot 1, so photoVisible uses its current value.
        if ((localDirty & 0x8000L) != 0L) {
            if (viewModel != null) {
                forwardData = viewModel.getHeaderFlag();
            }
            updateLiveDataRegistration(1, forwardData);
            // If the LiveData is null, the value read in the earlier block is used instead, and
            // null unboxes to false.
            forwardSelected = ViewDataBinding.safeUnbox(forwardData != null ? (Boolean) forwardData.getValue() : forwardValue);
            if ((localDirty & 0xc02L) != 0L) {
                localDirty = forwardSelected ? localDirty | 0x2000L : localDirty | 0x1000L;
            }
        }
        // For example, with the reminder true and the header flag true, photoVisible is true. With
        // the reminder false the header flag is not consulted and photoVisible is false.
        long photoFlags = localDirty & 0xc03L;
        // photos are shown only when both flags are set
        boolean photoVisible = photoFlags != 0L ? photosShown ? forwardSelected : false : false;
        // batch finished
        if ((localDirty & 0x800L) != 0L) {
            // Taps on titleText go to onClick case 3, taps on avatar to case 2, and taps on
            // profileView to case 1.
            this.titleText.setOnClickListener(onCancelClickListener);
            this.avatar.setOnClickListener(onSubmitClickListener);
            this.profileView.setOnClickListener(onUserClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.roleText, staffRoleBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.roleText, staffRoleDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roleText, staffRoleLabel);
            this.roleText.setTextColor(staffRoleColor);
        }
        if ((localDirty & 0xc04L) != 0L) {
            // titleText takes its text, enabled state and visibility from three separate LiveData
            // values: header, color and busy. Each is refreshed only when its own bit or 0xc00 is
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, buttonText);
        }
        if ((localDirty & 0xc20L) != 0L) {
            this.titleText.setEnabled(buttonEnabled);
        }
        if ((localDirty & 0xc10L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, buttonVisible);
        }
        if ((localDirty & 0xc02L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.avatar, avatarBackground);
            // nameText is shown only while the header flag is true.
            ViewBindingAdaptersKt.setVisibleOrGone(this.nameText, forwardSelected);
        }
        if ((localDirty & 0xc40L) != 0L) {
            // The label value also drives the avatar, through setVisibleIfNotEmpty, besides
            // filling nameText.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.avatar, hintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, hintText);
        }
        if (photoFlags != 0L) {
            // The photo's visibility and its image list are refreshed separately: visibility under
            // 0xc03 and images under 0xd00.
            ViewBindingAdaptersKt.setVisibleOrGone(this.photo, photoVisible);
        }
        if ((localDirty & 0xd00L) != 0L) {
            ViewBindingAdaptersKt.setHorizontalImages(this.photo, files);
        }
        if ((localDirty & 0xc80L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerLayout, footerVisible);
        }
        if ((localDirty & 0xe00L) != 0L) {
            ViewBindingAdaptersKt.setProfileFromUser(this.profileView, user);
        }
        // Runs on every pass, so the included binding's pending work is done here as well,
        // including passes triggered only by bit 0x8.
        ViewDataBinding.executeBindingsOn(this.contentsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any bit set or the included binding has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x800 and drops other bits. Every per-value mask in executeBindings includes
            // 0x800, so all views and registrations are refreshed.
            mDirtyFlags = 0x800L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        contentsBinding.invalidateAll();
        requestRebind();
    }
}
