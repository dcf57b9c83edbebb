/*
 * Binds a FaceHistoryViewModel.Item.UserInfo to a row with an IProfileView and two IOTextViews
 * under a ConstraintLayout root. The model's staff data supplies the profile image, the name and
 * the group shown in the row. A tap on the profile view passes the staff profile image string to
 * the model's photoClickListener. Dirty bit 0x1 marks a new model and 0x2 marks a full rebind, the
 * only case in which the click listener is attached. executeBindings reads and clears these bits
 * under the object's lock before it touches any view.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function1;

import app.hilt.dialog.FaceHistoryViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class ProfileItemBinding7  extends ProfileItemBinding6 implements ClickListeners.ClickHandler  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout mboundView0;
    public final View.OnClickListener mCallback6;

    public long mDirtyFlags = -1L;

    public ProfileItemBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Four views are mapped: index 0 is the root and index 1 the profile view, while indices 2 and
     * 3 are the two text views. The single ClickListeners uses id 1, and onClick does not look at
     * the id because it has only one source.
     */
    public ProfileItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IProfileView) bindings[1]
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[2]
            );
        // views
        this.profileView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setProfileModel((FaceHistoryViewModel.Item.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileModel(FaceHistoryViewModel.Item.UserInfo UserItem) {
        this.mProfileModel = UserItem;
        synchronized(this) {
            // Only 0x1 is set here, and 0x2 comes from invalidateAll; the 0x3 mask in
            // executeBindings catches either bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // profileModel
        FaceHistoryViewModel.Item.UserInfo profileModel = this.mProfileModel;
        // profileModel.photoClickListener != null
        boolean profileModelPhotoClickListenerJavaLangObjectNull = false;
        // profileModel != null
        boolean profileModelJavaLangObjectNull = false;



        // The model, its photoClickListener and its staffData are each checked in turn, and if any
        // of them is null the tap is dropped. ProfileImage itself may be null and is passed to the
        // listener as it is.
        profileModelJavaLangObjectNull = (profileModel) != (null);
        if (profileModelJavaLangObjectNull) {


            if (profileModel != null) {
                // read profileModel.photoClickListener
                final Function1 profileModelPhotoClickListener = profileModel.getPhotoClickListener();

                profileModelPhotoClickListenerJavaLangObjectNull = (profileModelPhotoClickListener) != (null);
                if (profileModelPhotoClickListenerJavaLangObjectNull) {

                    // read profileModel.staffData
                    final UserLegacy profileModelStaffData = profileModel.getStaffData();
                    if (profileModelStaffData != null) {
                        // read profileModel.staffData.ProfileImage
                        final String staffDataProfileImage = profileModelStaffData.ProfileImage;
                        profileModelPhotoClickListener.invoke(staffDataProfileImage);
                    }
                    }

            }

        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setProfileModel call made during this bind
        // leaves bit 0x1 set for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileModelStaffDataProfileImage = null;
        java.lang.String profileModelStaffDataName = null;
        java.lang.String profileModelStaffDataGroup = null;
        // profileModel.staffData
        UserLegacy profileModelStaffData = null;
        // profileModel
        FaceHistoryViewModel.Item.UserInfo profileModel = this.mProfileModel;

        // With no model, or a model without staff data, all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (profileModel != null) {
                    // read profileModel.staffData
                    profileModelStaffData = profileModel.getStaffData();
                }

                    if(profileModelStaffData != null) {
                        // read profileModel.staffData.Name
                        profileModelStaffDataName = profileModelStaffData.Name;
                        // read profileModel.staffData.ProfileImage
                        profileModelStaffDataProfileImage = profileModelStaffData.ProfileImage;
                        // read profileModel.staffData.Group
                        profileModelStaffDataGroup = profileModelStaffData.Group;
                    }
        }
        // The listener is attached only on a full rebind. A new model does not attach it again,
        // since onClick reads the model at tap time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.profileView.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is set only when a path exists; without one, this bind does not touch the
            // profile view's image. The text views, by contrast, are always written, null
            // included.
            if (profileModelStaffDataProfileImage != null) {
                this.profileView.setImageWithBadge(profileModelStaffDataProfileImage, "0");
            }
            // The name on the name line, the group under it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, profileModelStaffDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, profileModelStaffDataGroup);
        }
    }

}
