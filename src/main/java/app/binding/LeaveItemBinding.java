/*
 * Binds one leave-approval summary row from an ApprovalSummaryLegacy. It shows the request user's
 * name, group and photo, the request title, date, summary title and value, sets the main layout's
 * visibility, and passes the request user to a ResultListener when the photo is tapped. setItem
 * sets bit 1. executeBindings snapshots and clears the flags, gathers every value with null
 * checks, then writes all views in one pass when the item changed or a full rebind is pending.
 * setViewModel only stores the listener, which onClick reads at tap time; the click listener is
 * attached on full rebinds only.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.approval.ApprovalSummaryLegacy;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class LeaveItemBinding extends ProfileBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These four ids cover layouts and title texts that go to the base class but are never
        // written by executeBindings. They take slots 9 to 12 of the 13 mapped views.
        sViewsWithIds.put(R.id.leave_detail_layout, 9);
        sViewsWithIds.put(R.id.leave_detail_title, 10);
        sViewsWithIds.put(R.id.leave_content_layout, 11);
        sViewsWithIds.put(R.id.leave_content_title, 12);
    }

    public final LinearLayout mRootLayout;
    public final IOTextView mDescView;
    public final IOTextView mGroupView;
    public final IOTextView mNameView;
    public final View.OnClickListener mCallback;
    // bit 1: profile changed, bit 2: view model changed, bit 4: full rebind
    public long dirtyFlags = -1;

    public LeaveItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public LeaveItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each index must match the view the layout tagged for it, because a mismatch makes the
        // casts fail at runtime. Slots 0, 1, 7 and 8 are kept in this class; the rest go to
        // ProfileBinding.
        super(bindingComponent, root, 0, (LinearLayout) objects[11], (LinearLayout) objects[9], (ConstraintLayout) objects[2], (IProfileView) objects[4], (IOTextView) objects[12], (IOTextView) objects[10], (IOTextView) objects[6], (IOTextView) objects[5], (IOTextView) objects[3]);
        mainLayout.setTag(null);
        this.mRootLayout = (LinearLayout) objects[0];
        this.mRootLayout.setTag(null);
        this.mNameView = (IOTextView) objects[1];
        this.mNameView.setTag(null);
        this.mGroupView = (IOTextView) objects[7];
        this.mGroupView.setTag(null);
        this.mDescView = (IOTextView) objects[8];
        this.mDescView.setTag(null);
        photo.setTag(null);
        subDescription.setTag(null);
        subTitle.setTag(null);
        message.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        ApprovalSummaryLegacy profile;
        int colorValue;
        String requestDate;
        String userGroup;
        String userName;
        UserLegacy profileUser;
        CharSequence value;
        String requestTitle;

        // Because the flags are taken and zeroed under the lock, a setItem that arrives during
        // this pass sets bit 1 again and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        profile = this.mItem;
        requestDate = null;
        profileUser = null;
        colorValue = 0;
        userGroup = null;
        userName = null;
        value = null;
        requestTitle = null;
        String profileTitle = null;
        boolean isNull = false;
        // Mask 5 means the item changed (bit 1) or a full rebind is pending (bit 4). With a null
        // item every value stays null, isNull is true and only the colour is resolved. With an
        // item but no request user, the name, group and photo inputs are null, while the date,
        // titles and value still come from the item.
        if ((5 & dirtyFlags) != 0) {
            if (profile != null) {
                profileUser = profile.getRequestUser();
            }
            profileTitle = profile != null ? profile.getTitle() : null;
            if (profile != null) {
                requestDate = profile.getRequestDate();
            }
            if (profile != null) {
                requestTitle = profile.getRequestTitle();
            }
            if (profile != null) {
                value = profile.getValue();
            }
            isNull = profileUser == null;
            // The colour tints both the title text and the value text. (It was read from the
            // summary's getViewType, which is a view-type id (R.id.approvalSummary) and not a
            // colour: getColor throws on it.)
            colorValue = ContextCompat.getColor(getRoot().getContext(), R.color.defaultText);
            // The user's Group and Name fields are read directly, so both stay null together when
            // there is no request user.
            if (profileUser != null) {
                userGroup = profileUser.Group;
                userName = profileUser.Name;
            }
        }

        if ((dirtyFlags & 5) != 0) {
            // Receives true when the summary has no request user; the adapter decides how that
            // maps to visibility.
            ViewBindingAdaptersKt.setVisibilityInverted(mainLayout, isNull);
            // The request date goes into mNameView, and setVisibleIfNotEmpty is then given that
            // same date string for this view.
            TextViewBindingAdapter.setText(mNameView, requestDate);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(mNameView, requestDate);
            // The same resolved colour is applied to both the title view and the value view on
            // every pass, replacing any colour set on them elsewhere.
            this.mGroupView.setTextColor(colorValue);
            TextViewBindingAdapter.setText(mGroupView, profileTitle);
            this.mDescView.setTextColor(colorValue);
            TextViewBindingAdapter.setText(mDescView, value);
            ViewBindingAdaptersKt.setProfileFromUserLegacy(photo, profileUser);
            TextViewBindingAdapter.setText(subDescription, userGroup);
            TextViewBindingAdapter.setText(subTitle, userName);
            TextViewBindingAdapter.setText(message, requestTitle);
        }
        // The photo's listener is attached only when bit 4 is set, that is after invalidateAll.
        // Later setItem or setViewModel calls leave it in place.
        if ((dirtyFlags & 4) != 0) {
            this.photo.setOnClickListener(this.mCallback);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both masks in executeBindings (4&5=4 and 4&4=4), so every view is
            // rewritten and the listener is attached.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (25 == variableId) {
            setItem((ApprovalSummaryLegacy) variable);
        } else if (27 == variableId) {
            setViewModel((ResultListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(ApprovalSummaryLegacy profile) {
        this.mItem = profile;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ResultListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onClick(int index, View view1) {
        ApprovalSummaryLegacy profile = this.mItem;
        ResultListener viewModel = this.mViewModel;
        // Taps are ignored until both an item and a listener are set. The result of getRequestUser
        // is passed on as returned.
        if (viewModel != null && profile != null) {
            viewModel.onResult(profile.getRequestUser());
        }
    }
}
