/*
 * Fills an approval detail screen from a user and a workplace: each setter stores its value, sets
 * a dirty bit and asks for a rebind, and executeBindings later reads and clears those bits to
 * decide which views to refresh. Bit 0x1 marks the user, 0x4 the workplace and 0x8 a full refresh,
 * so mask 0x9 means "user changed or everything" and 0xc means "workplace changed or everything".
 * User data drives the profile view and three text views, with a string resource as fallback when
 * the user has no place. Workplace data drives the logo image and six text views, four of which
 * also take their visibility from the same value.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.StringIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public class ApprovalDetailBinding extends ProfileBinding2 {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8, so the
     * first executeBindings refreshes every bound view.
     */
    public long mDirtyFlags = -1L;

    // views
    public final LinearLayout approvalContainer;

    static {
        // Maps view ids to slots 12–16 of the bindings array, for views found by id rather than by
        // binding tag; each slot number must match the cast at that index in the three-argument
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.approval_user_layout, 12);
        sViewsWithIds.put(R.id.approval_user_title, 13);
        sViewsWithIds.put(R.id.approval_workplace_layout, 14);
        sViewsWithIds.put(R.id.approval_workplace_title, 15);
        sViewsWithIds.put(R.id.approval_address_title, 16);
    }

    public ApprovalDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 17 views from the inflated tree into one array: slots 12–16 come from
        // sViewsWithIds and the rest from the binding tags in the layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, sViewsWithIds));
    }

    public ApprovalDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must line up with the super constructor's parameter at that position; slot 0,
        // the outer LinearLayout, is not passed up and is kept in this class instead.
        super(bindingComponent, root, 0, (IOTextView) bindings[4],
                (ImageView) bindings[9], (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[12], (IProfileView) bindings[1],
                (IOTextView) bindings[5], (IOTextView) bindings[6], (IOTextView) bindings[11],
                (IOTextView) bindings[7], (IOTextView) bindings[10], (IOTextView) bindings[8],
                (IOTextView) bindings[15], (IOTextView) bindings[3], (IOTextView) bindings[2],
                (IOTextView) bindings[13], (IOTextView) bindings[16]);
        // Clears the tag each bound view carried for mapBindings, now that the views have been
        // located.
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.approvalContainer = (LinearLayout) bindings[0];
        this.approvalContainer.setTag(null);
        this.profileView.setTag(null);
        this.emailView.setTag(null);
        this.phoneView.setTag(null);
        this.departmentView.setTag(null);
        this.positionView.setTag(null);
        this.statusView.setTag(null);
        this.dateView.setTag(null);
        this.noteView.setTag(null);
        this.countView.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // Schedules a first full pass, so the views are refreshed even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen under the lock, so a setter that runs during this pass writes
        // its bit into the fresh field and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        java.lang.String userName = null;
        java.lang.String userGroup = null;
        java.lang.String userPlace = null;
        boolean userPlaceEmpty = false;
        java.lang.String workplaceCode = null;
        java.lang.String workplaceAddress = null;
        java.lang.String workplaceRetailerName = null;
        java.lang.String workplaceRetailerLogo = null;
        java.lang.String workplaceCityName = null;
        java.lang.String workplaceName = null;
        java.lang.String workplaceRegionName = null;
        java.lang.String noPlaceText = null;
        java.lang.String placeText = null;
        UserLegacy user = this.user;
        WorkplaceLegacy workplace = this.workplace;

        // Runs when the user changed (0x1) or on a full refresh (0x8); with a null user all three
        // strings stay null.
        if ((dirtyFlags & 0x9) != 0) {
            if (user != null) {
                userName = user.Name;
                userGroup = user.Group;
                userPlace = user.Place;
            }
            // A null place and a zero-length place both count as empty, so a null user also takes
            // the placeholder path.
            userPlaceEmpty = TextUtils.isEmpty(userPlace);
            if ((dirtyFlags & 0x9) != 0) {
                if (userPlaceEmpty) {
                    // Bit 0x20 lives only in this local copy and tells the steps below to load the
                    // placeholder; 0x10 records that the user's own place is used.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if (workplace != null) {
                workplaceCode = workplace.WORKPLACE_CODE;
                workplaceAddress = workplace.getFullAddress();
                workplaceRetailerName = workplace.RETAILER_NAME;
                workplaceRetailerLogo = workplace.RETAILER_LOGO;
                workplaceCityName = workplace.CITY_NAME;
                workplaceName = workplace.WORKPLACE_NAME;
                workplaceRegionName = workplace.REGION_NAME;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The placeholder is read from resources only in a pass where it will actually be
            // shown.
            noPlaceText = getRoot().getContext().getString(R.string.no_place);
        }
        if ((dirtyFlags & 0x9) != 0) {
            // fall back to a placeholder text when the user has no place
            placeText = userPlaceEmpty ? noPlaceText : userPlace;

            // Example: Place null shows the no_place string in nameView, while Place set shows
            // that place; the user's Group goes to noteView and Name to countView.
            TextViewBindingAdapter.setText(this.nameView, placeText);
            // The profile view receives the whole user object, including null.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, user);
            TextViewBindingAdapter.setText(this.noteView, userGroup);
            TextViewBindingAdapter.setText(this.countView, userName);
        }
        // With a null workplace every string here is null, so each view is given null text.
        if ((dirtyFlags & 0xcL) != 0) {
            // The logo URL feeds both the image load and the image view's visibility.
            ViewBindingAdaptersKt.loadImageUrl(this.avatarView, workplaceRetailerLogo);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.avatarView, workplaceRetailerLogo);
            TextViewBindingAdapter.setText(this.emailView, workplaceName);

            // The address comes from getFullAddress rather than a single field; neither this view
            // nor emailView gets a visibility call.
            TextViewBindingAdapter.setText(this.phoneView, workplaceAddress);

            TextViewBindingAdapter.setText(this.departmentView, workplaceCityName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.departmentView, workplaceCityName);

            TextViewBindingAdapter.setText(this.positionView, workplaceCode);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.positionView, workplaceCode);

            TextViewBindingAdapter.setText(this.statusView, workplaceRegionName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.statusView, workplaceRegionName);

            TextViewBindingAdapter.setText(this.dateView, workplaceRetailerName);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.dateView, workplaceRetailerName);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which both masks 0x9 and 0xc include, so one pass
            // rebinds the user views and the workplace views.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits that executeBindings does not test.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter; any id other than 2, 40 or 39 returns false, and a
        // wrong object type for a known id fails the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setApproval((ApprovalLegacy) variable);
        } else if (40 == variableId) {
            setUser((UserLegacy) variable);
        } else if (39 == variableId) {
            setWorkplace((WorkplaceLegacy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUser(UserLegacy Workplace) {
        this.user = Workplace;

        synchronized (this) {
            // Marks only the user bit, so the next pass leaves the workplace views untouched.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to the user, then schedules executeBindings.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setWorkplace(WorkplaceLegacy Workplace) {
        this.workplace = Workplace;

        synchronized (this) {
            // Marks only the workplace bit, so the next pass skips the user views and the
            // placeholder lookup.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setApproval(ApprovalLegacy Workplace) {
        // Only stores the approval: no bit is set, no rebind is requested, and executeBindings
        // never reads this field.
        this.approval = Workplace;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is no change to
        // react to.
        return false;
    }
}
