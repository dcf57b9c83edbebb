package app.binding;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoLeaderCreateViewModel;
import me.obteno.io.architecture.todo.leader.util.TodoForm;
import me.obteno.io.custom.dialog.InfoDialog;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import app.resources2.StringIds;
import app.text.AppUtils;

/**
 * Implements ClickListeners.ClickHandler so each ClickListeners built in the constructor can hand
 * its number back to onClick on this same object.
 */
public class TodoCreateBindingImpl extends TodoCreateBasicSettingBinding implements ClickListeners.ClickHandler {

    /**
     * A null include table means mapBindings resolves no included sub-layouts for this root; every
     * view comes from the tag scan or from sViewsWithIds.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 50 to 61 of the bindings array. Views found by id get those trailing
     * slots, after the views tagged for binding, which occupy slots 0 to 49. The 62 passed to
     * mapBindings must stay one larger than the highest slot used here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerView, 50);
        sViewsWithIds.put(R.id.firstImage, 51);
        sViewsWithIds.put(R.id.titleLabel, 52);
        sViewsWithIds.put(R.id.secondImage, 53);
        sViewsWithIds.put(R.id.thirdImage, 54);
        sViewsWithIds.put(R.id.optionLayout, 55);
        sViewsWithIds.put(R.id.optionBarrier, 56);
        sViewsWithIds.put(R.id.sectionLayout, 57);
        sViewsWithIds.put(R.id.headerLayout, 58);
        sViewsWithIds.put(R.id.headerLabel, 59);
        sViewsWithIds.put(R.id.footerRow, 60);
        sViewsWithIds.put(R.id.contentContainer, 61);
    }
    // views
    public final androidx.constraintlayout.widget.Group mGroup;
    /**
     * Slot 0 of the bindings array. Beyond clearing its tag in the constructor, nothing in this
     * class writes to it.
     */
    public final FrameLayout mContainer;
    /**
     * Slot 49. It is the only view given a debounced listener (number 21, onEditClick), and its
     * enabled state follows the getSubmitEnabled source.
     */
    public final IOTextView mSubmitView;
    public final LinearLayout mBottomLayout;
    /**
     * Slot 40. It shows the user from getConfirmerLive (slot 25), unlike profileView, which shows
     * getSelectedUserLive (slot 2).
     */
    public final IProfileView mProfileView;
    // listeners
    public final View.OnClickListener mCallback21;
    /**
     * Each listener field is created once in the constructor with its own number. That number
     * picks the case in onClick, so renumbering one means changing the matching case as well.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback18;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback11;
    // state
    public long mDirtyFlags = -1L;

    /**
     * Scans root for 62 views, using tags for slots 0 to 49 and sViewsWithIds for 50 to 61. The
     * array is then handed to the constructor below, which does the real setup.
     */
    public TodoCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }

    /**
     * The 26 passed to super is the number of observed fields. It must match the cases 0 to 25 in
     * onFieldChange and the slot ids given to updateLiveDataRegistration. Each bindings[n] cast
     * must fit the type the superclass field expects, or construction fails with
     * ClassCastException.
     */
    public TodoCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 26
                , (android.widget.LinearLayout) bindings[44]
                , (me.obteno.io.custom.view.IOTextView) bindings[45]
                , (me.obteno.io.custom.view.IOTextView) bindings[42]
                , (android.widget.LinearLayout) bindings[46]
                , (me.obteno.io.custom.view.IOTextView) bindings[47]
                , (android.widget.ImageView) bindings[43]
                , (android.widget.TextView) bindings[41]
                , (me.obteno.io.custom.view.IOTextView) bindings[59]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.LinearLayout) bindings[35]
                , (me.obteno.io.custom.view.IOTextView) bindings[36]
                , (me.obteno.io.custom.view.IOTextView) bindings[33]
                , (android.widget.LinearLayout) bindings[37]
                , (me.obteno.io.custom.view.IOTextView) bindings[38]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[24]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[50]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[31]
                , (me.obteno.io.custom.view.IOTextView) bindings[32]
                , (android.widget.LinearLayout) bindings[29]
                , (me.obteno.io.custom.view.IOTextView) bindings[30]
                , (me.obteno.io.custom.view.IOTextView) bindings[27]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[53]
                , (android.widget.ImageView) bindings[54]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[21]
                , (android.widget.LinearLayout) bindings[7]
                , (me.obteno.io.custom.view.IOTextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[23]
                , (androidx.constraintlayout.widget.Barrier) bindings[56]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[25]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[9]
                , (me.obteno.io.custom.view.IOTextView) bindings[19]
                , (android.widget.ImageView) bindings[20]
                , (me.obteno.io.custom.view.IOTextView) bindings[52]
                , (me.obteno.io.custom.view.IOTextView) bindings[17]

        );
        // Clears the tags that mapBindings used to find these views, so the tag strings are not
        // left on views that are now held in fields.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.nameText.setTag(null);
        this.arrowImage.setTag(null);
        this.footerLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.middleLayout.setTag(null);
        this.middleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.topIcon.setTag(null);
        this.bottomIcon.setTag(null);
        this.profileView.setTag(null);
        this.cardThree.setTag(null);
        this.cardFive.setTag(null);

        // These five views are stored in this class's own fields rather than passed to super, so
        // executeBindings refers to them as mContainer, mGroup, mProfileView, mBottomLayout and
        // mSubmitView.
        this.mContainer = ((FrameLayout) bindings[0]);
        this.mContainer.setTag(null);
        this.mGroup = ((androidx.constraintlayout.widget.Group) bindings[1]);
        this.mGroup.setTag(null);
        this.mProfileView = ((me.obteno.io.scheduleV2.view.IProfileView) bindings[40]);
        this.mProfileView.setTag(null);
        this.mBottomLayout = ((android.widget.LinearLayout) bindings[48]);
        this.mBottomLayout.setTag(null);
        this.mSubmitView = ((me.obteno.io.custom.view.IOTextView) bindings[49]);
        this.mSubmitView.setTag(null);
        this.sectionIcon.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomText.setTag(null);
        this.extraLayout.setTag(null);
        this.extraText.setTag(null);
        this.extraSubText.setTag(null);
        this.closeIcon.setTag(null);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.infoLayout.setTag(null);
        this.infoText.setTag(null);
        this.labelOneText.setTag(null);
        this.labelTwoText.setTag(null);
        this.labelThreeText.setTag(null);
        this.labelFourText.setTag(null);
        this.thumbIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.actionLayoutTwo.setTag(null);
        this.actionLayout.setTag(null);
        this.actionTextOne.setTag(null);
        this.actionTextTwo.setTag(null);
        this.actionTextThree.setTag(null);
        this.actionTextFour.setTag(null);
        this.actionIcon.setTag(null);
        this.actionTextSix.setTag(null);

        // Marks root as belonging to this binding, after all child tags are cleared and before the
        // first bind is requested.
        setRootTag(root);
        // listeners
        mCallback21 = new ClickListeners(this, 21);
        // All listeners share this object as handler and differ only in their number. Creating
        // them before invalidateAll ensures the first executeBindings, which wires them under bit
        // 0x10000000, never sees a null field.
        mCallback4 = new ClickListeners(this, 4);
        mCallback16 = new ClickListeners(this, 16);
        mCallback5 = new ClickListeners(this, 5);
        mCallback17 = new ClickListeners(this, 17);
        mCallback2 = new ClickListeners(this, 2);
        mCallback14 = new ClickListeners(this, 14);
        mCallback20 = new ClickListeners(this, 20);
        mCallback15 = new ClickListeners(this, 15);
        mCallback3 = new ClickListeners(this, 3);
        mCallback8 = new ClickListeners(this, 8);
        mCallback12 = new ClickListeners(this, 12);
        mCallback9 = new ClickListeners(this, 9);
        mCallback1 = new ClickListeners(this, 1);
        mCallback13 = new ClickListeners(this, 13);
        mCallback6 = new ClickListeners(this, 6);
        mCallback18 = new ClickListeners(this, 18);
        mCallback10 = new ClickListeners(this, 10);
        mCallback19 = new ClickListeners(this, 19);
        mCallback7 = new ClickListeners(this, 7);
        mCallback11 = new ClickListeners(this, 11);
        // Replaces the initial -1 in mDirtyFlags with the single full-rebind bit, then requests
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, because setters and LiveData callbacks may set bits while
        // executeBindings is snapshotting them.
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are dropped. Nothing is lost: every
            // view-update mask in executeBindings includes 0x10000000, so this one bit makes every
            // block rerun.
            mDirtyFlags = 0x10000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, from a setter, a LiveData change or invalidateAll, counts as pending
        // until executeBindings clears the word.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids this layout declares. Other ids leave both variables
        // untouched and return false, so a caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (54 == variableId) {
            setPresenter((TodoLeaderCreateViewModel) variable);
        } else if (36 == variableId) {
            setViewModel((TodoCreateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(TodoCreateViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8000000L;
        }
        // Notifies observers of property 36 first, then requests the rebind that consumes bit 27.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Stores the handler used by both onClick and executeBindings, then sets bit 26 (0x4000000).
     * That bit is in every presenter mask, so all presenter-sourced slots are re-read and
     * re-registered against the new object.
     */
    public void setPresenter(TodoLeaderCreateViewModel Presenter) {
        this.createHandler = Presenter;
        synchronized (this) {
            // Example: after setPresenter, the 0x14000001 block sees bit 26 and fetches
            // getHeaderTextLive from the new handler. That also moves the slot 0 observer off the
            // old handler's LiveData.
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData in slot localFieldId emits. Each slot maps to one dirty
        // bit, 1L shifted left by the slot number, and returns true so a rebind is scheduled. An
        // unknown slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0:
                // Each cast must match what executeBindings registered in that slot. Slot 0 holds
                // getHeaderTextLive, so a change there later updates labelTwoText.
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1:
                return onChangeRepeatFlag((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeUserData((LiveData<UserLegacy>) object, fieldId);
            case 3:
                return onChangeAllowAllFlag((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeTypeText((LiveData<String>) object, fieldId);
            case 5:
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 6:
                return onChangeIconDrawable((LiveData<Drawable>) object, fieldId);
            case 7:
                return onChangeConfirm((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeEnabledFlag((LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeTargetTypeData((MutableLiveData<G.TODO.TARGET_TYPE>) object, fieldId);
            case 10:
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 11:
                return onChangeHintText((LiveData<String>) object, fieldId);
            case 12:
                return onChangeMultipleFlag((LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeFeedbackFlag((LiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeFeedbackText((LiveData<String>) object, fieldId);
            case 15:
                return onChangeAlarmFlag((MutableLiveData<String>) object, fieldId);
            case 16:
                return onChangeRequestFlag((LiveData<String>) object, fieldId);
            case 17:
                return onChangeRequiredFlag((LiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeAssignTarget((MutableLiveData<G.TODO.TARGET_TYPE>) object, fieldId);
            case 19:
                return onChangeWorkplaceFlag((LiveData<Boolean>) object, fieldId);
            case 20:
                return onChangeOwnerUser((LiveData<Boolean>) object, fieldId);
            case 21:
                return onChangeSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 22:
                return onChangeCountValue((LiveData<Integer>) object, fieldId);
            case 23:
                return onChangeAssignTypeData((MutableLiveData<G.TODO.ASSIGN_TARGET_TYPE>) object, fieldId);
            case 24:
                return onChangeIconRes((LiveData<Drawable>) object, fieldId);
            case 25:
                return onChangeCreatorUser((LiveData<UserLegacy>) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0 (0x1) only when fieldId is 0. Any other fieldId is ignored and returns false, so
     * it causes no rebind. The same pattern, with bit n for slot n, holds in every handler below.
     */
    public final boolean onChangeTitle(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds the form's getMultiWrite. Bit 0x2 drives the selected state of rootLayout,
     * titleText, contentLayout and dateText.
     */
    public final boolean onChangeRepeatFlag(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds getSelectedUserLive. Bit 0x4 updates profileView's visibility and the user
     * shown in it.
     */
    public final boolean onChangeUserData(LiveData<UserLegacy> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAllowAllFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTypeText(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds getPrimaryNameLive, and bit 0x20 refreshes nameText's text.
     */
    public final boolean onChangeDescription(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIconDrawable(LiveData<Drawable> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirm(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabledFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds the form's getTargetType, bit 0x200. Slot 18 registers the same getter, so one
     * target change can set both bit 0x200 and bit 0x40000.
     */
    public final boolean onChangeTargetTypeData(MutableLiveData<G.TODO.TARGET_TYPE> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSubtitle(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeHintText(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMultipleFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeedbackFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeFeedbackText(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAlarmFlag(MutableLiveData<String> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 reads the same getHeaderTextLive as slot 0 but feeds actionTextThree, so a header
     * change can mark bits 0x1 and 0x10000 together.
     */
    public final boolean onChangeRequestFlag(LiveData<String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeRequiredFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 18, bit 0x40000, drives the target-type block that selects infoLayout or actionLayout
     * and works out isAllTarget.
     */
    public final boolean onChangeAssignTarget(MutableLiveData<G.TODO.TARGET_TYPE> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeWorkplaceFlag(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeOwnerUser(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 21 holds getSubmitEnabled, and bit 0x200000 updates mSubmitView's enabled state.
     */
    private boolean onChangeSubmitEnabled(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 22 holds getAlarmOffsetLive as an Integer. Bit 0x400000 reapplies it as labelOneText's
     * text color.
     */
    public final boolean onChangeCountValue(LiveData<Integer> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeAssignTypeData(MutableLiveData<G.TODO.ASSIGN_TARGET_TYPE> MutableLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIconRes(LiveData<Drawable> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 25 is the highest slot (bit 0x2000000) and must stay below the 26 passed to super.
     */
    public final boolean onChangeCreatorUser(LiveData<UserLegacy> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            // Number 1 belongs to closeIcon. Numbers 11, 14 and 18 also open dialogs, each with
            // its own InfoDialog type.
            case 1: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.showDialog(InfoDialog.DIALOG_TYPE.TODO_TARGET);
                }
                return;
            }
            case 2: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.startNewTodo();
                }
                return;
            }
            // Number 3 belongs to infoLayout and starts a request with NEW, ALL_WORKPLACE and
            // WORKPLACE as fixed arguments; nothing from the views is passed.
            case 3: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.startTodoRequest(G.TODO.REQUEST_TYPE.NEW, G.TODO.TARGET_TYPE.ALL_WORKPLACE,
                            G.TODO.ASSIGN_TARGET_TYPE.WORKPLACE);
                }
                return;
            }
            case 4: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.emitStatus();
                }
                return;
            }
            // Numbers 5 and 6 (labelOneText and thumbIcon) call the same method, and so do 7 and 8
            // (actionTextFour and actionIcon) and 9, 10 and 17 (labelTwoText, arrowIcon and
            // nameText).
            case 5: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.saveGroupSelection();
                }
                return;
            }
            case 6: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.saveGroupSelection();
                }
                return;
            }
            case 7: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.selectAssignTarget();
                }
                return;
            }
            case 8: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.selectAssignTarget();
                }
                return;
            }
            case 9: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.onTargetSelected();
                }
                return;
            }
            case 10: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.onTargetSelected();
                }
                return;
            }
            case 11: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.showDialog(InfoDialog.DIALOG_TYPE.TODO_MULTIPLE);
                }
                return;
            }
            // Numbers 12 and 13 (extraLayout and bottomLayout) pass "0" and "1". These are the
            // strings executeBindings compares against getWorkEndPush to mark extraLayout or
            // bottomLayout as selected.
            case 12: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setAlarm("0");
                }
                return;
            }
            case 13: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setAlarm("1");
                }
                return;
            }
            case 14: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.showDialog(InfoDialog.DIALOG_TYPE.TODO_FEEDBACK);
                }
                return;
            }
            // Numbers 15 and 16 (footerLayout and middleLayout) pass "0" and "1". These match the
            // getConfirm comparisons that select footerLayout or middleLayout.
            case 15: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setFeedback("0");
                }
                return;
            }
            case 16: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setFeedback("1");
                }
                return;
            }
            case 17: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.onTargetSelected();
                }
                return;
            }
            case 18: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.showDialog(InfoDialog.DIALOG_TYPE.TODO_BASIC_ALARM);
                }
                return;
            }
            // Numbers 19 and 20 (rootLayout and contentLayout) pass "0" and "1". These match the
            // getMultiWrite comparisons that select those same two layouts.
            case 19: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setMultiple("0");
                }
                return;
            }
            case 20: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.setMultiple("1");
                }
                return;
            }
            // Number 21 is the debounced submit view.
            case 21: {
                TodoLeaderCreateViewModel presenter = createHandler;
                if (presenter != null) {
                    presenter.onEditClick();
                }
                return;
            }
            // A number with no case is ignored.
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots the bits and zeroes the stored word in one locked step. A change arriving
            // during this pass then sets a fresh bit and triggers another pass instead of being
            // cleared.
            dirtyFlags = mDirtyFlags;
            // Bits 0 to 25 are the LiveData slots, 26 is createHandler, 27 is viewModel and 28 is
            // a full rebind. Bits 29 and 30 are set only on the local copy below and never stored
            // back.
            mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so every block in this pass sees the same
        // objects even if a setter runs meanwhile.
        TodoLeaderCreateViewModel presenter = createHandler;
        TodoCreateViewModel todoViewModel = viewModel;
        SpannableString secondLabelText;
        SpannableString subtitleLabelText;
        SpannableString extraSubLabelText;
        SpannableString actionTwoLabelText;
        // The four bold labels depend on no variable, so they are built only on a full rebind.
        // Otherwise they stay null, and the setText calls that use them run under the same
        // 0x10000000 test.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            secondLabelText = AppUtils.boldStringRes(R.string.secondLabel);
            subtitleLabelText = AppUtils.boldStringRes(R.string.subtitleLabel);
            extraSubLabelText = AppUtils.boldStringRes(R.string.extraSubLabel);
            actionTwoLabelText = AppUtils.boldStringRes(R.string.actionTwoLabel);
        } else {
            secondLabelText = null;
            subtitleLabelText = null;
            extraSubLabelText = null;
            actionTwoLabelText = null;
        }
        boolean enabledFlag;
        String requestTextValue;
        CharSequence hintTextValue;
        boolean multipleFlag;
        CharSequence feedbackTextValue;
        String typeTextValue;
        CharSequence titleValue;
        boolean workplaceFlag;
        int subtitleColor;
        boolean hasSecondaryIcon;
        boolean hasIconDrawable;
        CharSequence descriptionValue;
        Drawable iconDrawable;
        boolean submitEnabled;
        Drawable secondaryIcon;
        CharSequence subtitleValue;
        UserLegacy creatorUserValue;
        boolean creatorUserMissing;
        boolean userDataMissing;
        boolean ownerFlag;
        UserLegacy userDataValue;
        boolean requiredFlag;
        // 0x177b5d75 holds bits 28 and 26 plus every presenter-sourced slot: 0, 2, 4, 5, 6, 8, 10,
        // 11, 12, 14, 16, 17, 19 to 22, 24 and 25. Every view-update mask that uses these values
        // is a subset of it, so the defaults below are never written to views.
        if ((dirtyFlags & 0x177b5d75L) != 0L) {
            // Every inner mask has the form 0x14000000 plus one slot bit. The source is re-read on
            // a full rebind, when the handler changes, or when that one LiveData emits.
            if ((dirtyFlags & 0x14000001L) != 0L) {
                LiveData data = presenter != null ? presenter.getHeaderTextLive() : null;
                // Registering swaps the observer in slot 0 to the current LiveData, or removes it
                // when data is null. This keeps later emissions routed to onChangeTitle. LiveData
                // observers in data binding only run once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, data);
                // With no handler or no value, titleValue is null and labelTwoText is set to null
                // text.
                titleValue = data != null ? (CharSequence) data.getValue() : null;
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 0x14000004L) != 0L) {
                LiveData data = presenter != null ? presenter.getSelectedUserLive() : null;
                updateLiveDataRegistration(2, data);
                userDataValue = data != null ? (UserLegacy) data.getValue() : null;
                // Example: getSelectedUserLive holding null gives userDataMissing true, and that
                // flag goes to setVisibilityInverted for profileView along with the null user.
                userDataMissing = userDataValue == null;
            } else {
                userDataValue = null;
                userDataMissing = false;
            }
            if ((dirtyFlags & 0x14000010L) != 0L) {
                LiveData data = presenter != null ? presenter.getSubtitleTextLive() : null;
                updateLiveDataRegistration(4, data);
                typeTextValue = data != null ? (String) data.getValue() : null;
            } else {
                typeTextValue = null;
            }
            if ((dirtyFlags & 0x14000020L) != 0L) {
                LiveData data = presenter != null ? presenter.getPrimaryNameLive() : null;
                updateLiveDataRegistration(5, data);
                descriptionValue = data != null ? (CharSequence) data.getValue() : null;
            } else {
                descriptionValue = null;
            }
            if ((dirtyFlags & 0x14000040L) != 0L) {
                LiveData data = presenter != null ? presenter.getPrimaryIconLive() : null;
                updateLiveDataRegistration(6, data);
                iconDrawable = data != null ? (Drawable) data.getValue() : null;
                // The presence flag is taken from the same value that is handed to
                // setImageDrawableIfNotNull, so leftIcon's visibility and image stay consistent
                // within one pass.
                hasIconDrawable = iconDrawable != null;
            } else {
                iconDrawable = null;
                hasIconDrawable = false;
            }
            if ((dirtyFlags & 0x14000100L) != 0L) {
                LiveData data = presenter != null ? presenter.getEmployeeAssignableLive() : null;
                updateLiveDataRegistration(8, data);
                // safeUnbox turns a null Boolean into false, so a missing handler or an empty
                // LiveData hides labelThreeText through setVisibleOrGone.
                enabledFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                enabledFlag = false;
            }
            if ((dirtyFlags & 0x14000400L) != 0L) {
                LiveData data = presenter != null ? presenter.getSecondaryNameLive() : null;
                updateLiveDataRegistration(10, data);
                subtitleValue = data != null ? (CharSequence) data.getValue() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x14000800L) != 0L) {
                // Unlike its neighbours, this getter name has no Live suffix, but it is registered
                // in slot 11 and cast to CharSequence the same way.
                LiveData data = presenter != null ? presenter.getPrimaryPositionNames() : null;
                updateLiveDataRegistration(11, data);
                hintTextValue = data != null ? (CharSequence) data.getValue() : null;
            } else {
                hintTextValue = null;
            }
            if ((dirtyFlags & 0x14001000L) != 0L) {
                LiveData data = presenter != null ? presenter.getMultipleTextLive() : null;
                updateLiveDataRegistration(12, data);
                multipleFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                multipleFlag = false;
            }
            if ((dirtyFlags & 0x14004000L) != 0L) {
                LiveData data = presenter != null ? presenter.getSelectedUserLabelLive() : null;
                updateLiveDataRegistration(14, data);
                feedbackTextValue = data != null ? (CharSequence) data.getValue() : null;
            } else {
                feedbackTextValue = null;
            }
            // getHeaderTextLive is fetched a second time here and cast to String, not
            // CharSequence, for actionTextThree.
            if ((dirtyFlags & 0x14010000L) != 0L) {
                LiveData data = presenter != null ? presenter.getHeaderTextLive() : null;
                updateLiveDataRegistration(16, data);
                requestTextValue = data != null ? (String) data.getValue() : null;
            } else {
                requestTextValue = null;
            }
            if ((dirtyFlags & 0x14020000L) != 0L) {
                LiveData data = presenter != null ? presenter.getFeedbackTextLive() : null;
                updateLiveDataRegistration(17, data);
                requiredFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                requiredFlag = false;
            }
            if ((dirtyFlags & 0x14080000L) != 0L) {
                LiveData data = presenter != null ? presenter.getPrimaryHasGroupsLive() : null;
                updateLiveDataRegistration(19, data);
                workplaceFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                workplaceFlag = false;
            }
            if ((dirtyFlags & 0x14100000L) != 0L) {
                LiveData data = presenter != null ? presenter.getAccountIsOwnerLive() : null;
                updateLiveDataRegistration(20, data);
                ownerFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                ownerFlag = false;
            }
            if ((dirtyFlags & 0x14200000L) != 0L) {
                LiveData data = presenter != null ? presenter.getSubmitEnabled() : null;
                updateLiveDataRegistration(21, data);
                submitEnabled = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x14400000L) != 0L) {
                LiveData data = presenter != null ? presenter.getAlarmOffsetLive() : null;
                updateLiveDataRegistration(22, data);
                // safeUnbox turns a null Integer into 0. As a color int, 0 is fully transparent,
                // so labelOneText's text would not show if the source has no value.
                subtitleColor = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                subtitleColor = 0;
            }
            if ((dirtyFlags & 0x15000000L) != 0L) {
                LiveData data = presenter != null ? presenter.getSecondaryIconLive() : null;
                updateLiveDataRegistration(24, data);
                secondaryIcon = data != null ? (Drawable) data.getValue() : null;
                hasSecondaryIcon = secondaryIcon != null;
            } else {
                secondaryIcon = null;
                hasSecondaryIcon = false;
            }
            if ((dirtyFlags & 0x16000000L) != 0L) {
                LiveData data = presenter != null ? presenter.getConfirmerLive() : null;
                updateLiveDataRegistration(25, data);
                creatorUserValue = data != null ? (UserLegacy) data.getValue() : null;
                creatorUserMissing = creatorUserValue == null;
            } else {
                creatorUserValue = null;
                creatorUserMissing = false;
            }
        } else {
            requiredFlag = false;
            ownerFlag = false;
            creatorUserValue = null;
            secondaryIcon = null;
            hasIconDrawable = false;
            creatorUserMissing = false;
            descriptionValue = null;
            userDataValue = null;
            iconDrawable = null;
            hasSecondaryIcon = false;
            userDataMissing = false;
            requestTextValue = null;
            multipleFlag = false;
            feedbackTextValue = null;
            enabledFlag = false;
            hintTextValue = null;
            subtitleValue = null;
            subtitleColor = 0;
            submitEnabled = false;
            workplaceFlag = false;
            typeTextValue = null;
            titleValue = null;
        }
        boolean isAllUser;
        boolean repeatOptionOne;
        boolean confirmOptionZero;
        boolean confirmOptionOne;
        G.TODO.TARGET_TYPE assignTarget;
        boolean repeatOptionZero;
        boolean allowAllFlag;
        boolean feedbackFlag;
        boolean alarmOptionOne;
        boolean alarmOptionZero;
        boolean notUserType;
        boolean isUserType;
        boolean isWorkplaceAllUser;
        boolean isEmployeeAssign;
        // 0x1884a28a holds bits 28 and 27 plus the viewModel slots 1, 3, 7, 9, 13, 15, 18 and 23.
        // If none is set, all of these locals default and their view blocks are skipped.
        if ((dirtyFlags & 0x1884a28aL) != 0L) {
            if ((dirtyFlags & 0x18000008L) != 0L) {
                // Slots 3 and 13 read the view model directly. The others go through the form
                // returned by getBasicForm.
                LiveData data = todoViewModel != null ? todoViewModel.getWorkRestoredLive() : null;
                updateLiveDataRegistration(3, data);
                allowAllFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                allowAllFlag = false;
            }
            if ((dirtyFlags & 0x18002000L) != 0L) {
                LiveData data = todoViewModel != null ? todoViewModel.getStepRestoredLive() : null;
                updateLiveDataRegistration(13, data);
                feedbackFlag = androidx.databinding.ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                feedbackFlag = false;
            }
            // 0x18848282 is the same set minus slots 3 and 13, so the form is fetched only when a
            // form-backed slot or a variable bit is dirty.
            if ((dirtyFlags & 0x18848282L) != 0L) {
                TodoForm form = todoViewModel != null ? todoViewModel.getBasicForm() : null;
                if ((dirtyFlags & 0x18000002L) != 0L) {
                    LiveData data = form != null ? form.getMultiWrite() : null;
                    updateLiveDataRegistration(1, data);
                    String repeatOption = data != null ? (String) data.getValue() : null;
                    // Two separate comparisons, against "0" and "1", give the selected state of
                    // the two option rows that handlers 19 and 20 set.
                    repeatOptionZero = AppUtils.isEqual(repeatOption, "0");
                    repeatOptionOne = AppUtils.isEqual(repeatOption, "1");
                } else {
                    repeatOptionOne = false;
                    repeatOptionZero = false;
                }
                if ((dirtyFlags & 0x18000080L) != 0L) {
                    LiveData data = form != null ? form.getConfirm() : null;
                    updateLiveDataRegistration(7, data);
                    String confirmOption = data != null ? (String) data.getValue() : null;
                    confirmOptionOne = AppUtils.isEqual(confirmOption, "1");
                    confirmOptionZero = AppUtils.isEqual(confirmOption, "0");
                } else {
                    confirmOptionZero = false;
                    confirmOptionOne = false;
                }
                if ((dirtyFlags & 0x18000200L) != 0L) {
                    LiveData data = form != null ? form.getTargetType() : null;
                    updateLiveDataRegistration(9, data);
                    // The enum is compared by identity. A null LiveData or a null value gives
                    // false, so bottomDivider, labelTwoText and arrowIcon receive false.
                    isWorkplaceAllUser = (data != null ? (G.TODO.TARGET_TYPE) data.getValue() : null)
                            == G.TODO.TARGET_TYPE.WORKPLACE_ALL_USER;
                } else {
                    isWorkplaceAllUser = false;
                }
                if ((dirtyFlags & 0x18008000L) != 0L) {
                    LiveData data = form != null ? form.getWorkEndPush() : null;
                    updateLiveDataRegistration(15, data);
                    String alarmOption = data != null ? (String) data.getValue() : null;
                    alarmOptionZero = AppUtils.isEqual(alarmOption, "0");
                    alarmOptionOne = AppUtils.isEqual(alarmOption, "1");
                } else {
                    alarmOptionOne = false;
                    alarmOptionZero = false;
                }
                // The mask is kept in a local so the flag choice below is made only when the
                // target-type slot, or a variable, is dirty.
                long assignTargetFlags = dirtyFlags & 0x18040000L;
                if (assignTargetFlags != 0L) {
                    LiveData data = form != null ? form.getTargetType() : null;
                    updateLiveDataRegistration(18, data);
                    assignTarget = data != null ? (G.TODO.TARGET_TYPE) data.getValue() : null;
                    // Example: a null target gives isUserType false and so notUserType true.
                    // infoLayout and infoText are then selected, and actionLayout and
                    // actionTextOne are not.
                    isUserType = assignTarget != null ? assignTarget.isUserType() : false;
                    isAllUser = assignTarget == G.TODO.TARGET_TYPE.ALL_USER;
                    // marks whether the ALL_WORKPLACE check below still has to run
                    if (assignTargetFlags != 0L) {
                        // Bit 30 (0x40000000) marks ALL_USER and bit 29 (0x20000000) marks any
                        // other value. Only bit 29 lets the ALL_WORKPLACE test below run.
                        dirtyFlags |= isAllUser ? 0x40000000L : 0x20000000L;
                    }
                    notUserType = !isUserType;
                } else {
                    assignTarget = null;
                    isAllUser = false;
                    notUserType = false;
                    isUserType = false;
                }
                if ((dirtyFlags & 0x18800000L) != 0L) {
                    LiveData data = form != null ? form.getAssignTargetType() : null;
                    updateLiveDataRegistration(23, data);
                    isEmployeeAssign = (data != null ? (G.TODO.ASSIGN_TARGET_TYPE) data.getValue() : null)
                            == G.TODO.ASSIGN_TARGET_TYPE.EMPLOYEE;
                } else {
                    isEmployeeAssign = false;
                }
            } else {
                repeatOptionOne = false;
                confirmOptionZero = false;
                repeatOptionZero = false;
                confirmOptionOne = false;
                isAllUser = false;
                alarmOptionOne = false;
                isWorkplaceAllUser = false;
                isEmployeeAssign = false;
                alarmOptionZero = false;
                notUserType = false;
                isUserType = false;
                assignTarget = null;
            }
        } else {
            assignTarget = null;
            repeatOptionOne = false;
            confirmOptionZero = false;
            repeatOptionZero = false;
            confirmOptionOne = false;
            isAllUser = false;
            allowAllFlag = false;
            feedbackFlag = false;
            alarmOptionOne = false;
            isWorkplaceAllUser = false;
            isEmployeeAssign = false;
            alarmOptionZero = false;
            notUserType = false;
            isUserType = false;
        }
        boolean isAllTarget;
        // Example: with ALL_WORKPLACE, isAllUser is false, bit 29 is set and the comparison holds,
        // so the result is true. With ALL_USER, bit 29 is clear and this gives false until the
        // next step.
        if ((dirtyFlags & 0x20000000L) != 0L && assignTarget == G.TODO.TARGET_TYPE.ALL_WORKPLACE) {
            isAllTarget = true;
        } else {
            isAllTarget = false;
        }
        // Recomputed with the same mask as before the local bits were added. 0x18040000 excludes
        // bits 29 and 30, so the value matches assignTargetFlags.
        long assignTargetDirty = dirtyFlags & 0x18040000L;
        if (assignTargetDirty != 0L) {
            // Adds the ALL_USER case. Combined with the step above, isAllTarget is true exactly
            // when the target is ALL_USER or ALL_WORKPLACE, and false for every other value,
            // including null.
            if (isAllUser) {
                isAllTarget = true;
            }
        } else {
            // Outside a target-type pass the value is forced to false. It is only read inside the
            // assignTargetDirty block further down.
            isAllTarget = false;
        }
        // From here on, each block writes only the views tied to its bits. On a pass where only
        // slot 1 changed (0x2), just the four views below are touched.
        if ((dirtyFlags & 0x18000002L) != 0L) {
            ViewBindingAdaptersKt.setViewSelected(rootLayout, repeatOptionZero);
            ViewBindingAdaptersKt.setViewSelected(titleText, repeatOptionZero);
            ViewBindingAdaptersKt.setViewSelected(contentLayout, repeatOptionOne);
            ViewBindingAdaptersKt.setViewSelected(dateText, repeatOptionOne);
        }
        // Click wiring and the bold labels are applied only on a full rebind, which means once
        // after construction and again after each invalidateAll. The listeners never change, so
        // there is nothing to redo on other passes.
        if ((dirtyFlags & 0x10000000L) != 0L) {
            ViewBindingAdaptersKt.setViewClickListener(rootLayout, mCallback19);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, subtitleLabelText);
            ViewBindingAdaptersKt.setViewClickListener(contentLayout, mCallback20);
            ViewBindingAdaptersKt.setViewClickListener(iconImage, mCallback18);
            ViewBindingAdaptersKt.setViewClickListener(nameText, mCallback17);
            ViewBindingAdaptersKt.setViewClickListener(arrowImage, mCallback14);
            ViewBindingAdaptersKt.setViewClickListener(footerLayout, mCallback15);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondText, secondLabelText);
            ViewBindingAdaptersKt.setViewClickListener(middleLayout, mCallback16);
            // Only the submit view uses the debounced adapter. Every other view gets
            // setViewClickListener.
            ViewBindingAdaptersKt.setDebouncedClickListener(mSubmitView, mCallback21);
            ViewBindingAdaptersKt.setViewClickListener(sectionIcon, mCallback11);
            ViewBindingAdaptersKt.setViewClickListener(bottomLayout, mCallback13);
            ViewBindingAdaptersKt.setViewClickListener(extraLayout, mCallback12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(extraSubText, extraSubLabelText);
            ViewBindingAdaptersKt.setViewClickListener(closeIcon, mCallback1);
            ViewBindingAdaptersKt.setViewClickListener(infoLayout, mCallback3);
            ViewBindingAdaptersKt.setViewClickListener(labelOneText, mCallback5);
            ViewBindingAdaptersKt.setViewClickListener(labelTwoText, mCallback9);
            ViewBindingAdaptersKt.setViewClickListener(thumbIcon, mCallback6);
            ViewBindingAdaptersKt.setViewClickListener(arrowIcon, mCallback10);
            ViewBindingAdaptersKt.setViewClickListener(actionLayout, mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionTextTwo, actionTwoLabelText);
            ViewBindingAdaptersKt.setViewClickListener(actionTextThree, mCallback4);
            ViewBindingAdaptersKt.setViewClickListener(actionTextFour, mCallback7);
            ViewBindingAdaptersKt.setViewClickListener(actionIcon, mCallback8);
        }
        if ((dirtyFlags & 0x14000020L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, descriptionValue);
        }
        if ((dirtyFlags & 0x18000080L) != 0L) {
            ViewBindingAdaptersKt.setViewSelected(footerLayout, confirmOptionZero);
            ViewBindingAdaptersKt.setViewSelected(firstText, confirmOptionZero);
            ViewBindingAdaptersKt.setViewSelected(middleLayout, confirmOptionOne);
            ViewBindingAdaptersKt.setViewSelected(middleText, confirmOptionOne);
            // cardThree's visibility comes from the same confirm comparison that selects
            // middleLayout, so choosing "1" both selects that row and shows the card.
            ViewBindingAdaptersKt.setVisibleOrGone(cardThree, confirmOptionOne);
        }
        if ((dirtyFlags & 0x14000040L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(leftIcon, hasIconDrawable);
            // leftIcon gets its visibility and its drawable from one slot (6). rightIcon below
            // does the same from slot 24.
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(leftIcon, iconDrawable);
        }
        if ((dirtyFlags & 0x15000000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(rightIcon, hasSecondaryIcon);
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(rightIcon, secondaryIcon);
        }
        if ((dirtyFlags & 0x14020000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(topIcon, requiredFlag);
        }
        if ((dirtyFlags & 0x14100000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(bottomIcon, ownerFlag);
        }
        if ((dirtyFlags & 0x14000004L) != 0L) {
            // profileView and mProfileView follow the same pattern, each from its own user source
            // and missing flag.
            ViewBindingAdaptersKt.setVisibilityInverted(profileView, userDataMissing);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(profileView, userDataValue);
        }
        if ((dirtyFlags & 0x18000008L) != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(cardFive, allowAllFlag);
            ViewBindingAdaptersKt.setVisibilityInverted(actionTextTwo, allowAllFlag);
        }
        if ((dirtyFlags & 0x18002000L) != 0L) {
            // Both views take feedbackFlag from getStepRestoredLive, mGroup through the inverted
            // adapter and mBottomLayout through setVisibleOrGone.
            ViewBindingAdaptersKt.setVisibilityInverted(mGroup, feedbackFlag);
            ViewBindingAdaptersKt.setVisibleOrGone(mBottomLayout, feedbackFlag);
        }
        if ((dirtyFlags & 0x16000000L) != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(mProfileView, creatorUserMissing);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(mProfileView, creatorUserValue);
        }
        if ((dirtyFlags & 0x14200000L) != 0L) {
            // setEnabled is called directly, with no adapter. A null or absent value leaves the
            // submit view disabled, while its debounced listener stays attached.
            mSubmitView.setEnabled(submitEnabled);
        }
        if ((dirtyFlags & 0x18008000L) != 0L) {
            ViewBindingAdaptersKt.setViewSelected(bottomLayout, alarmOptionOne);
            ViewBindingAdaptersKt.setViewSelected(bottomText, alarmOptionOne);
            ViewBindingAdaptersKt.setViewSelected(extraLayout, alarmOptionZero);
            ViewBindingAdaptersKt.setViewSelected(extraText, alarmOptionZero);
        }
        // Uses the mask captured before the flag choice, so this runs on exactly the passes where
        // assignTarget and isAllTarget were computed.
        if (assignTargetDirty != 0L) {
            // topDivider, labelOneText and thumbIcon all take isAllTarget, so they change together
            // for ALL_USER and ALL_WORKPLACE targets.
            ViewBindingAdaptersKt.setVisibilityInverted(topDivider, isAllTarget);
            ViewBindingAdaptersKt.setViewSelected(infoLayout, notUserType);
            ViewBindingAdaptersKt.setViewSelected(infoText, notUserType);
            ViewBindingAdaptersKt.setVisibilityInverted(labelOneText, isAllTarget);
            ViewBindingAdaptersKt.setVisibilityInverted(thumbIcon, isAllTarget);
            ViewBindingAdaptersKt.setViewSelected(actionLayout, isUserType);
            ViewBindingAdaptersKt.setViewSelected(actionTextOne, isUserType);
        }
        // These three views take the slot 9 comparison against WORKPLACE_ALL_USER rather than
        // isAllTarget, even though slot 9 reads the same getTargetType as slot 18.
        if ((dirtyFlags & 0x18000200L) != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(bottomDivider, isWorkplaceAllUser);
            ViewBindingAdaptersKt.setVisibilityInverted(labelTwoText, isWorkplaceAllUser);
            ViewBindingAdaptersKt.setVisibilityInverted(arrowIcon, isWorkplaceAllUser);
        }
        if ((dirtyFlags & 0x14400000L) != 0L) {
            // labelOneText is driven by four sources: color from slot 22, text from slot 10,
            // visibility from slot 18 and a click from listener 5. A change to any one of them
            // leaves the other three as they are.
            labelOneText.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x14000400L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelOneText, subtitleValue);
        }
        if ((dirtyFlags & 0x14000001L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelTwoText, titleValue);
        }
        if ((dirtyFlags & 0x14000800L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelThreeText, hintTextValue);
        }
        if ((dirtyFlags & 0x14000100L) != 0L) {
            // labelThreeText's text comes from slot 11 and its visibility from slot 8, so each can
            // update without the other.
            ViewBindingAdaptersKt.setVisibleOrGone(labelThreeText, enabledFlag);
        }
        if ((dirtyFlags & 0x14004000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelFourText, feedbackTextValue);
        }
        if ((dirtyFlags & 0x14001000L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(labelFourText, multipleFlag);
        }
        if ((dirtyFlags & 0x18800000L) != 0L) {
            // actionLayoutTwo and actionTextSix depend only on whether the form's assign target
            // type is EMPLOYEE.
            ViewBindingAdaptersKt.setVisibilityInverted(actionLayoutTwo, isEmployeeAssign);
            ViewBindingAdaptersKt.setVisibilityInverted(actionTextSix, isEmployeeAssign);
        }
        if ((dirtyFlags & 0x14010000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionTextThree, requestTextValue);
        }
        if ((dirtyFlags & 0x14000010L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(actionTextFour, typeTextValue);
        }
        if ((dirtyFlags & 0x14080000L) != 0L) {
            // actionIcon's visibility follows getPrimaryHasGroupsLive. A null value unboxes to
            // false, which is passed to setVisibleOrGone.
            ViewBindingAdaptersKt.setVisibleOrGone(actionIcon, workplaceFlag);
        }
    }
}
