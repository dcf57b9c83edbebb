/*
 * Binds a title row with an arrow image that is turned 180 degrees while a
 * UserAddAdditionalInfoTitle shows its extra section, and reports clicks on the row. setProfile
 * (id 25) sets dirty bit 0, setItem (id 27) sets bit 1 and invalidateAll sets bit 2.
 * executeBindings rotates the image when bit 0 or 2 is set and attaches the click listener only on
 * the initial pass. A click goes through ClickListeners into onClick, which hands the current
 * profile to the current ResultListener.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import app.profile2.UserAddAdditionalInfoTitle;

public class ExpandArrowBinding extends AdditionalInfoTitleBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title view is listed by id, at slot 2; slot 1 is the image and slot 0 the root.
        sViewsWithIds.put(R.id.expand_title, 2);
    }
    public final LinearLayout root;
    public final View.OnClickListener mCallback6;

    public ExpandArrowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 
             ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ExpandArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (IOTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // onClick never reads its int argument, so every click through this listener takes the
        // same path.
        mCallback6 = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        switch(variableId) {
            case 25 :
                setProfile((UserAddAdditionalInfoTitle) variable);
                return true;
            case 27 :
                setItem((app.callbacks.ResultListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setProfile(UserAddAdditionalInfoTitle Profile) {
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setItem(app.callbacks.ResultListener Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 1 is in no mask that executeBindings checks, so a new item redraws nothing; it
            // is read when the next click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAddAdditionalInfoTitle profile = this.profile;
        boolean profileShowExtra = false;
        float iconViewAndroidRotationFloat = 0.0f;

        // Mask 0x5 is bit 0 (profile) plus bit 2 (initial). A null profile leaves showExtra false,
        // giving rotation 0; showExtra true gives 180.
        if ((dirtyFlags & 0x5L) != 0) {
                if (profile != null) {
                    profileShowExtra = profile.getShowExtra();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(profileShowExtra) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // the arrow points up while the extra section is shown
            iconViewAndroidRotationFloat = profileShowExtra ? 180.0f : 0.0f;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // setRotation needs API level 11, so older builds leave the image unrotated.
            if(getBuildSdkInt() >= 11) {
                    this.imageView.setRotation(iconViewAndroidRotationFloat);
            }
        }
        // Only the initial pass attaches the listener; mCallback6 never changes, so later passes
        // need not touch it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(mCallback6);
        }
    }

    @Override
    public final void onClick(int userHere, View callbackArg_0) {
        // localize variables for thread safety
        UserAddAdditionalInfoTitle profile = this.profile;
        app.callbacks.ResultListener item = this.item;
        // A click with no item set does nothing; the profile is passed as it is, even when null.
        if (item != null) {
            item.onResult(profile);
        }
    }

    // bit 0: profile, bit 1: item, bit 2: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
