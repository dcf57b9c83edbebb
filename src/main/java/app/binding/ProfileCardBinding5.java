/*
 * Binds one approval status item to a card: its name, status label, detail, card color, status
 * icon and acting user are copied into the views, and two clicks report back through a
 * ResultListener. Setting the item or the listener, or a full invalidation, marks a bit in
 * mDirtyFlags and requests a rebind; executeBindings then takes and clears the flags under the
 * lock and redraws only what those bits cover. Nothing is observed, so views change only after
 * setItem or invalidateAll, and the listener is read only when a click arrives.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;

import app.approval.ApprovalStatus2;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.ot.APRV_STEP_INFO;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.user.UserLegacy;

public class ProfileCardBinding5 extends ProfileBinding9 implements ClickListeners.ClickHandler {

    /**
     * Both are null: the layout has no included layouts and no view is looked up by id alone.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final IOTextView nameView;
    // variables
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    public ProfileCardBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, and the other constructor reads every index from
        // 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ProfileCardBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because this binding observes nothing, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
        );
        this.profileView.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[4];
        this.avatarView.setTag(null);
        this.nameView = (me.obteno.io.custom.view.IOTextView) bindings[7];
        this.nameView.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListeners(this, 2);
        secondClickListener = new ClickListeners(this, 1);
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
            // Bit 0x1 marks a new item, 0x2 a new listener and 0x4 a full invalidation; plain
            // assignment is enough because 0x4 is inside both masks executeBindings tests for
            // views, and it also replaces the initial -1 before the first binding.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 takes the item and 27 the listener; any other id leaves both untouched and returns
        // false, and a value of the wrong type throws ClassCastException.
        if (25 == variableId) {
            setItem((app.approval.ApprovalStatus2) variable);
        }
        else
        if (27 == variableId) {
            setSchedule((app.callbacks.ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable app.approval.ApprovalStatus2 Profile) {
        this.mItem = Profile;
        synchronized (this) {
            // Only bit 0x1 is set, so a new item redraws its views but does not reattach the click
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setSchedule(@Nullable app.callbacks.ResultListener Schedule) {
        this.mSchedule = Schedule;
        synchronized (this) {
            // Bit 0x2 is outside both masks used in executeBindings, so a new listener causes no
            // view update; onClick reads mSchedule at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing in one synchronized block means a change arriving during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ApprovalStatus2 profile = this.mItem;
        // Nonzero when the item changed (0x1) or everything was invalidated (0x4); for example
        // flags 0x2 give 0 here, and the whole item block and its view writes are skipped.
        long profileDirtyFlags = dirtyFlags & 0x5L;
        UserLegacy profileActingUser = null;
        boolean actingUserMissing = false;
        String profileStatusDetail;
        int profileCardColor;
        String profileStatusLabel;
        String profileDisplayName;
        Drawable statusIcon;
        int statusColor;
        boolean actingUserPresent;

        if (profileDirtyFlags != 0) {
            int statusColorRes;
            int statusIconRes;
            if (profile != null) {
                profileCardColor = profile.getCardColor();
                profileDisplayName = profile.getDisplayName();
                profileStatusLabel = profile.getStatusLabel();
                profileActingUser = profile.getActingUser();
                profileStatusDetail = profile.getStatusDetail();
                statusColorRes = profile.getStatusColorRes();
                statusIconRes = profile.getStatusIconRes();
            } else {
                profileDisplayName = null;
                profileStatusLabel = null;
                profileStatusDetail = null;
                // With no profile the resource ids are 0. Ids of 0 are not passed to
                // ContextCompat below.
                statusIconRes = 0;
                profileCardColor = 0;
                statusColorRes = 0;
            }
            // These two are always opposite inside this branch; with a null item the acting user
            // stays null, giving actingUserMissing true and actingUserPresent false.
            actingUserMissing = profileActingUser == null;
            actingUserPresent = profileActingUser != null;
            // A resource id is resolved through the root's context only when nonzero; otherwise
            // color 0, which is fully transparent ARGB, and no drawable are used.
            statusColor = statusColorRes != 0 ? ContextCompat.getColor(getRoot().getContext(), statusColorRes) : 0;
            statusIcon = statusIconRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), statusIconRes) : null;
        } else {
            // These defaults never reach a view, because every item view write below sits behind
            // the same profileDirtyFlags test.
            statusIcon = null;
            profileDisplayName = null;
            profileStatusLabel = null;
            profileStatusDetail = null;
            profileCardColor = 0;
            actingUserPresent = false;
            statusColor = 0;
        }

        // Listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.profileView.setOnClickListener(firstClickListener);
            this.contentLayout.setOnClickListener(secondClickListener);
        }
        if (profileDirtyFlags != 0) {
            // profileView gets actingUserMissing and avatarView gets actingUserPresent, so the two
            // views receive opposite flags from the same acting user.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, actingUserMissing);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, profileActingUser);
            this.cardView.setCardBackgroundColor(profileCardColor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatarView, statusIcon);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.avatarView, actingUserPresent);
            TextViewBindingAdapter.setText(this.nameView, profileDisplayName);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameView, profileDisplayName);
            TextViewBindingAdapter.setText(this.nameText, profileStatusLabel);
            // Label and detail share statusColor, so an item whose status color id is 0 gives both
            // texts color 0.
            this.nameText.setTextColor(statusColor);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, profileStatusLabel);
            TextViewBindingAdapter.setText(this.detailText, profileStatusDetail);
            this.detailText.setTextColor(statusColor);
        }
    }

    @Override
    public final void onClick(int __internalId, android.view.View view) {
        switch(__internalId) {
            case 2:
            {
                // profile
                app.approval.ApprovalStatus2 profile = this.mItem;
                // schedule
                app.callbacks.ResultListener schedule = this.mSchedule;
                // profile != null && schedule != null
                boolean profileJavaLangObjectNullScheduleJavaLangObjectNull = false;
                // schedule != null
                boolean scheduleJavaLangObjectNull = false;
                // profile != null
                boolean profileJavaLangObjectNull = false;



                // The flags are evaluated in order, so schedule is tested only after profile
                // passes; the result is reported only when both mItem and mSchedule are set, with
                // whatever getActingUser returns.
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    scheduleJavaLangObjectNull = (schedule) != (null);
                }
                if (scheduleJavaLangObjectNull) {


                    profileJavaLangObjectNullScheduleJavaLangObjectNull = (profileJavaLangObjectNull) && (scheduleJavaLangObjectNull);
                }
                if (profileJavaLangObjectNullScheduleJavaLangObjectNull) {



                    // callback.onResult(profile.actingUser)
                    schedule.onResult(profile.getActingUser());
                }
                break;
            }
            case 1:
            {
                // profile
                app.approval.ApprovalStatus2 profile = this.mItem;
                // schedule
                app.callbacks.ResultListener schedule = this.mSchedule;
                // Reports getStepInfo() when it is not null and otherwise the item itself; nothing
                // is reported when the item or the listener is null.
                if (profile != null) {
                    // the step info is reported when present, otherwise the profile itself
                    APRV_STEP_INFO profileStepInfo = profile.getStepInfo();
                    if (profileStepInfo != null) {
                        if (schedule != null) {
                            schedule.onResult(profileStepInfo);
                        }
                    }
                    else if (schedule != null) {
                        schedule.onResult(profile);
                    }
                }
                break;
            }
        }
    }
}
