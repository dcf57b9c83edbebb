/*
 * Binds an approval status progress item and a result listener onto a card layout holding a
 * profile view, a card, an image, a container and two text views. Setting either variable raises a
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits,
 * reads the status values from the progress item and pushes them into the views. Two
 * ClickListeners instances route clicks on the profile view and the constraint layout back into
 * onClick by id, which forwards a value from the progress item to the listener. The listener bit
 * only matters at click time, because no mask in executeBindings tests it.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProfileCardBinding3 extends ProfileCardBinding2 implements ClickListeners.ClickHandler {

    /**
     * With no included layouts and no id-only views, every slot that mapBindings fills comes from
     * a view carrying a binding tag.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ImageView mImage;

    public final ConstraintLayout mConstraint;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public final LinearLayout mContainer;

    /**
     * Bit 0x1 marks the progress item changed, 0x2 the listener changed and 0x4 a full
     * invalidation. The starting value of -1 is replaced when invalidateAll runs at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;

    public ProfileCardBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and returns seven slots. The second
        // constructor reads slots 0 to 6 by fixed index, so the layout and these indexes must stay
        // in step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ProfileCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 1, 5 and 6 go to the superclass as the profile view, card, name text and info
        // text; slots 0, 2 and 4 are kept in this class's own fields.
        super(bindingComponent, root, 0
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.profileView.setTag(null);
        this.cardView.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mConstraint = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mConstraint.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[4];
        this.mImage.setTag(null);
        this.nameText.setTag(null);
        this.infoText.setTag(null);
        setRootTag(root);
        // Id 2 is later attached to the profile view and id 1 to the constraint layout, so onClick
        // case 2 handles profile view clicks.
        this.firstClickListener = new ClickListeners(this, 2);
        this.secondClickListener = new ClickListeners(this, 1);
        // This comes after both listeners are built so that the full rebind it requests can attach
        // them. It sets only 0x4, and both masks in executeBindings contain that bit.
        invalidateAll();
    }

    /**
     * Case 1 comes from the constraint layout and sends getAPRV_STEP_INFO() to the listener. Case
     * 2 comes from the profile view and sends getActiveUser(). A click does nothing if either the
     * listener or the progress item is null at that moment.
     */
    @Override
    public final void onClick(int clickId, View view) {
        switch(clickId) {
            case 1: {
                // localize variables for thread safety
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                app.callbacks.ResultListener itemViewModel = mItemViewModel;
                // profileViewModel != null
                boolean profileViewModelJavaLangObjectNull = false;
                // profileViewModel
                app.approval.ApprovalStatusProgressItem profileViewModel = mProgress;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                profileViewModelJavaLangObjectNull = (profileViewModel) != (null);
                if ((itemViewModelJavaLangObjectNull) && (profileViewModelJavaLangObjectNull)) {




                    itemViewModel.onResult(profileViewModel.getAPRV_STEP_INFO());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // itemViewModel != null
                boolean itemViewModelJavaLangObjectNull = false;
                // itemViewModel
                app.callbacks.ResultListener itemViewModel = mItemViewModel;
                // profileViewModel != null
                boolean profileViewModelJavaLangObjectNull = false;
                // profileViewModel
                app.approval.ApprovalStatusProgressItem profileViewModel = mProgress;



                itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
                profileViewModelJavaLangObjectNull = (profileViewModel) != (null);
                if ((itemViewModelJavaLangObjectNull) && (profileViewModelJavaLangObjectNull)) {




                    itemViewModel.onResult(profileViewModel.getActiveUser());
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // raises fresh bits and triggers another pass, rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.approval.ApprovalStatusProgressItem profileViewModel = mProgress;
        int profileViewModelStatusColorRes = 0;
        boolean profileViewModelActingUserJavaLangObjectNull = false;
        java.lang.String profileViewModelStatusText = null;
        int profileViewModelStatusColorResAndroidxDatabindingViewDataBindingSafeUnboxColor = 0;
        android.graphics.drawable.Drawable profileViewModelStatusBackgroundAndroidxDatabindingViewDataBindingSafeUnboxDrawable = null;
        me.obteno.io.shared.user.UserLegacy profileViewModelActingUser = null;
        boolean profileViewModelActingUserJavaLangObjectNull1 = false;
        int profileViewModelStatusBackground = 0;
        java.lang.String profileViewModelApproverText = null;
        int profileViewModelStatusIcon = 0;

        // Mask 0x5 is the progress item bit or the full invalidation bit. The first pass after
        // construction therefore runs this block even when no item has been set yet.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null item leaves all six values at their defaults: zero resource ids, null
                // texts and a null acting user. In that case the acting user null test below comes
                // out true.
                if (profileViewModel != null) {
                    // read profileViewModel.statusIcon
                    profileViewModelStatusIcon = profileViewModel.getStatusIcon();
                    // read profileViewModel.statusText
                    profileViewModelStatusText = profileViewModel.getStatusText();
                    // read profileViewModel.actingUser
                    profileViewModelActingUser = profileViewModel.getActiveUser();
                    // read profileViewModel.approverText
                    profileViewModelApproverText = profileViewModel.getApproverText();
                    // read profileViewModel.statusColorRes
                    profileViewModelStatusColorRes = profileViewModel.getStatusColorRes();
                    // read profileViewModel.statusBackground
                    profileViewModelStatusBackground = profileViewModel.getStatusBackground();
                }


                // read profileViewModel.actingUser == null
                profileViewModelActingUserJavaLangObjectNull = (profileViewModelActingUser) == (null);


                // read profileViewModel.actingUser != null
                profileViewModelActingUserJavaLangObjectNull1 = (profileViewModelActingUser) != (null);


                // read androidx.core.content.ContextCompat.getColor(getRoot().getContext(), profileViewModel.statusColorRes)
                profileViewModelStatusColorResAndroidxDatabindingViewDataBindingSafeUnboxColor = profileViewModelStatusColorRes != 0 ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), profileViewModelStatusColorRes) : 0;


                // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), profileViewModel.statusBackground)
                profileViewModelStatusBackgroundAndroidxDatabindingViewDataBindingSafeUnboxDrawable = profileViewModelStatusBackground != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), profileViewModelStatusBackground) : null;
        }
        // Listeners are attached only on a full invalidation, because both are final and never
        // change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.profileView.setOnClickListener(firstClickListener);
            this.mConstraint.setOnClickListener(secondClickListener);
        }
        // Zero resource ids were turned into a color of 0 and a null drawable above, instead of
        // being looked up. For example, an item with statusColorRes 0 gives both texts color 0,
        // and a statusBackground of 0 clears the image.
        if ((dirtyFlags & 0x5L) != 0) {

            // The two inverted-visibility calls get opposite flags. With no acting user, the
            // profile view receives true and the image false; with an acting user, the reverse.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, profileViewModelActingUserJavaLangObjectNull);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, profileViewModelActingUser);
            this.cardView.setCardBackgroundColor(profileViewModelStatusIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mImage, profileViewModelStatusBackgroundAndroidxDatabindingViewDataBindingSafeUnboxDrawable);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibilityInverted(this.mImage, profileViewModelActingUserJavaLangObjectNull1);
            TextViewBindingAdapter.setText(this.nameText, profileViewModelStatusText);
            nameText.setTextColor(profileViewModelStatusColorResAndroidxDatabindingViewDataBindingSafeUnboxColor);
            // Only the name text has its visibility tied to its text; the info text keeps whatever
            // visibility it already has.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.nameText, profileViewModelStatusText);
            TextViewBindingAdapter.setText(this.infoText, profileViewModelApproverText);
            infoText.setTextColor(profileViewModelStatusColorResAndroidxDatabindingViewDataBindingSafeUnboxColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a bit raised by a setter after the last
            // pass.
            return false
                    || (mDirtyFlags != 0)
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending variable bits are dropped. That is harmless
            // because 0x4 alone already opens every block in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered here, because localFieldCount is 0, so this always
        // reports no change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 25 selects the progress item and id 27 the listener. Any other id returns false,
        // which tells the caller that this layout has no such variable.
        switch(variableId) {
            case 25 :
                setProgress((app.approval.ApprovalStatusProgressItem) variable);
                return true;
            case 27 :
                setItemViewModel((app.callbacks.ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setProgress(app.approval.ApprovalStatusProgressItem ProfileViewModel) {
        // The field is written before the bit is raised, so the pass requested below sees the new
        // item.
        this.mProgress = ProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(app.callbacks.ResultListener ItemViewModel) {
        // Only onClick reads this listener. The rebind still happens, but executeBindings finds
        // bit 0x2 outside all its masks and changes no view.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
}
