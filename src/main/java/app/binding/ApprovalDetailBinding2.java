/*
 * Binds an approval row from five variables (count, approval, time-slot listener, user and active
 * flag). Each setter stores its value, ORs its own dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits and updates only the views whose bits are
 * set. The approval supplies the texts, status background, header alpha, promoted marker and
 * rule-violation icon, all computed for the current count. The user supplies the name and profile
 * picture, the active flag shows or hides them, and card and profile taps go through onClick to
 * the time-slot listener.
 */
package app.binding;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import app.text.AppUtils;

public class ApprovalDetailBinding2 extends ScheduleProfileBinding2 implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        // The status_date view has no binding tag, so this entry places it in slot 10 of the
        // bindings array, which the constructor hands to the superclass as a ConstraintLayout.
        viewIdMap.put(R.id.status_date, 10);
    }
    // views
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final IOTextView subtitleView;
    // listeners
    public final View.OnClickListener approvalClickListener;
    public final View.OnClickListener userClickListener;
    /**
     * Pending-change bits, which the methods here read and write inside synchronized(this); the -1
     * start value is replaced by 0x20 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public ApprovalDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Scans the view tree into 11 slots: tagged views land at their tag index and the id
        // listed in viewIdMap lands at index 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }
    public ApprovalDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the card, the profile view, five text views and the status_date
        // layout; this class keeps the root content layout, the header layout and the subtitle
        // view itself.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (IProfileView) bindings[8]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[3]
                , (ConstraintLayout) bindings[10]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[6]
        );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.cardView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.headerLayout = (ConstraintLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.subtitleView = (IOTextView) bindings[9];
        this.subtitleView.setTag(null);
        this.profileView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.dateText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        approvalClickListener = new ClickListeners(this, 1);
        userClickListener = new ClickListeners(this, 2);
        // The first full bind is requested only after the listeners exist, because the full pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x20 is part of every mask executeBindings
            // tests, so the full pass covers any earlier bits.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter call or invalidateAll until executeBindings clears the
            // bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setCount((Integer) variable);
        }
        else if (25 == variableId) {
            setApproval((ApprovalLegacy) variable);
        }
        else if (27 == variableId) {
            setTimeSlot((ResultListener) variable);
        }
        else if (40 == variableId) {
            setUser((UserLegacy) variable);
        }
        else if (24 == variableId) {
            setActive((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApproval(ApprovalLegacy approval) {
        // Bit 0x2 reruns the approval texts, status background, alpha, promoted marker and rule
        // icon.
        this.mApproval = approval;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setTimeSlot(ResultListener timeSlot) {
        // Bit 0x4 appears in no mask that executeBindings tests, so this listener changes no view
        // and is read only when a click arrives.
        this.mTimeSlot = timeSlot;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {
        // Bit 0x1 reruns the approval texts as well as the subtitle visibility, because every
        // approval getter takes the count.
        this.mCount = count;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setUser(UserLegacy user) {
        // Bit 0x8 refreshes the user name and the profile picture.
        this.mUser = user;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setActive(Boolean active) {
        // Bit 0x10 refreshes only the visibility of the name and the profile view.
        this.mActive = active;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // On a card tap the approval is sent to the time-slot listener even when it is
                // null; the call is skipped only when no listener is set.
                ApprovalLegacy viewModel = this.mApproval;
                ResultListener timeSlot1 =this.mTimeSlot;
                if (timeSlot1 != null) {
                    timeSlot1.onResult(viewModel);
                }
                break;
            }
            case 2: {
                // On a profile tap the user's UserId is sent, and only when both the listener and
                // the user are set.
                ResultListener timeSlot = this.mTimeSlot;
                UserLegacy user = this.mUser;
                if (timeSlot != null) {
                    if (user != null) {
                        timeSlot.onResult(user.UserId);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing in one locked step means a setter that runs during this
        // pass sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // bits 0x1-0x10 mark the changed variables, 0x20 a full rebind
        Integer count = this.mCount;
        ApprovalLegacy approval = this.mApproval;
        UserLegacy user = this.mUser;
        Boolean active = this.mActive;
        float alpha = 0.0F;
        int count0;
        java.lang.CharSequence subTitle2_Object1;
        java.lang.CharSequence title_Object;
        java.lang.String subTitle1_Object1;
        java.lang.CharSequence statusLabel;
        android.graphics.drawable.Drawable statusBg_Object;
        boolean timeSlotLabelIs3;
        boolean approval_promoted;
        android.graphics.drawable.Drawable timeSlotColorIcon_Object;
        // Runs for a count change, an approval change or a full rebind. Every text is computed for
        // count0, and a null count unboxes to 0.
        if ((dirtyFlags & 0x23L) != 0) {
            count0 = ViewDataBinding.safeUnbox(count);
            int statusBgId;
            if (approval != null) {
                subTitle2_Object1 = approval.getSubTitle2(count0);
                title_Object = approval.getApprovalTitle(getRoot().getContext(), count0);
                subTitle1_Object1 = approval.getSubTitle1(count0);
                statusLabel = approval.getApprovalStatusLabel(getRoot().getContext(), count0);
                statusBgId = approval.getApprovalStatusLabelBackground(count0);
                alpha = approval.getAlpha(count0);
            } else {
                title_Object = null;
                subTitle1_Object1 = null;
                statusLabel = null;
                subTitle2_Object1 = null;
                statusBgId = 0;
            }
            // With no approval the id is 0 and no drawable is loaded.
            statusBg_Object = statusBgId != 0 ? ContextCompat.getDrawable(getRoot().getContext(), statusBgId) : null;
            // Only a count change or a full rebind decides the subtitle rules; a change to the
            // approval alone skips this step and leaves that visibility as it was.
            if ((dirtyFlags & 0x21L) != 0) {
                timeSlotLabelIs3 = count0 == 3;
                // 0x800/0x200 when the count is 3, else 0x400/0x100
                dirtyFlags |= timeSlotLabelIs3 ? 0xa00L : 0x500L;
            } else {
                timeSlotLabelIs3 = false;
            }
            if ((dirtyFlags & 0x22L) != 0) {
                java.lang.String approval_isPromoted;
                java.lang.String approval_IS_ASSIGNMENT_RULE;
                if (approval != null) {
                    approval_isPromoted = approval.isPromoted;
                    approval_IS_ASSIGNMENT_RULE = approval.IS_ASSIGNMENT_RULE_VIOLATION;
                } else {
                    approval_IS_ASSIGNMENT_RULE = null;
                    approval_isPromoted = null;
                }
                // The row counts as promoted only when isPromoted equals the string "1"; a null
                // value gives false.
                approval_promoted = approval_isPromoted != null ? approval_isPromoted.equals("1") : false;
                boolean ruleViolated = AppUtils.isFlagSet(approval_IS_ASSIGNMENT_RULE);
                dirtyFlags |= ruleViolated ? 0x80L : 0x40L;
                // The rule-violation icon is loaded only when AppUtils.isFlagSet accepts the flag;
                // otherwise the start drawable is cleared.
                timeSlotColorIcon_Object = ruleViolated
                        ? AppCompatResources.getDrawable(valueText.getContext(), R.drawable.ic_rule_violation) : null;
            } else {
                timeSlotColorIcon_Object = null;
                approval_promoted = false;
            }
        } else {
            // Without the count, approval or full bits every value falls back to a default. These
            // defaults never reach a view, because the blocks below that would use them test the
            // same bits.
            title_Object = null;
            subTitle1_Object1 = null;
            timeSlotColorIcon_Object = null;
            statusLabel = null;
            statusBg_Object = null;
            subTitle2_Object1 = null;
            count0 = 0;
            timeSlotLabelIs3 = false;
            approval_promoted = false;
        }
        java.lang.String user_Name = null;
        // A null user leaves the name null, which clears the subtitle view text.
        if ((dirtyFlags & 0x28L) != 0 && user != null) {
            user_Name = user.Name;
        }
        boolean active1 = false;
        if ((dirtyFlags & 0x30L) != 0) {
            active1 = ViewDataBinding.safeUnbox(active);
        }
        // For count 6 the step above set 0x400, so Is6 is true. Count 5 also sets 0x400 and 0x100,
        // but only Is5 matches. Count 3 sets neither bit, so both are false here and Is3 decides
        // instead.
        boolean timeSlotLabelIs6 = (dirtyFlags & 0x400L) != 0 && count0 == 6;
        boolean timeSlotLabelIs5 = (dirtyFlags & 0x100L) != 0 && count0 == 5;
        boolean showSubTitle1 = false;
        boolean showSubTitle2 = false;
        // Count 3 shows both statusText and dateText, count 6 shows only statusText, count 5 shows
        // only dateText, and any other count hides both.
        if ((dirtyFlags & 0x21L) != 0) {
            showSubTitle1 = timeSlotLabelIs3 ? true : timeSlotLabelIs6;
            showSubTitle2 = timeSlotLabelIs3 ? true : timeSlotLabelIs5;
        }
        // The listeners are attached only on a full rebind; other passes leave them in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.cardView.setOnClickListener(approvalClickListener);
            this.profileView.setOnClickListener(userClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // View.setAlpha exists only from API 11, hence the SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.headerLayout.setAlpha(alpha);
            }
            // titleText shows the status label on its status background, while valueText further
            // down shows the approval title.
            TextViewBindingAdapter.setText(this.titleText, statusLabel);
            ViewBindingAdapter.setBackground(this.titleText, statusBg_Object);
            TextViewBindingAdapter.setText(this.statusText, subTitle1_Object1);
            TextViewBindingAdapter.setText(this.dateText, subTitle2_Object1);
            TextViewBindingAdapter.setText(this.valueText, title_Object);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, user_Name);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Both views follow the single active flag, and a null flag unboxes to false.
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.subtitleView, active1);
            ViewBindingAdaptersKt.setVisibleOrInvisible(this.profileView, active1);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // subtitleText follows the promoted flag, and valueText gets the rule-violation icon
            // or no start drawable.
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, approval_promoted);
            TextViewBindingAdapter.setDrawableStart(this.valueText, timeSlotColorIcon_Object);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusText, showSubTitle1);
            ViewBindingAdaptersKt.setVisibleOrGone(this.dateText, showSubTitle2);
        }
    }
}
