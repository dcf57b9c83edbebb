/*
 * Binds a photo page layout to a PlacePhotoPageViewModel with a dirty-flag scheme. Four LiveData
 * slots set bits 0x1 to 0x8, 0x10 marks a new view model and 0x20 a full invalidation.
 * executeBindings copies and clears the flags under the lock, re-reads only the values whose masks
 * match, then writes the texts, profile data, toolbar title and visibility into the views. The
 * model's mode is a plain int rather than LiveData, so it is re-read only when the model is
 * replaced or everything is invalidated. Clicks on profileView go through one ClickListeners back
 * to onClick.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.common.view.IOViewPager;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.place.photo.page.PlacePhotoPageViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import me.obteno.io.shared.user.UserLegacy;

public class PlacePhotoPageBinding2 extends PlacePhotoPageBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids get positions 6 and 7; positions 0 to 5 are the views whose tags the constructor
        // clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pagerId, 6);
        sViewsWithIds.put(R.id.containerId, 7);
    }
    // views
    public final FrameLayout rootLayout;
    /**
     * Taken from bindings[2]; it gets the value of mode != 1.
     */
    public final ImageView imageView;
    // listeners
    public final View.OnClickListener clickListener;

    // State
    public long mDirtyFlags = -1L;

    public PlacePhotoPageBinding2(DataBindingComponent bindingComponent, View root) {
        // Size 8 covers the six tagged views and the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public PlacePhotoPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4, (IOTextView) bindings[5], (LinearLayout) bindings[7],
                (IOTextView) bindings[4], (IProfileView) bindings[3], (IOSubToolBarV2View) bindings[1],
                (IOViewPager) bindings[6]);
        this.titleView.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.countView.setTag(null);
        this.profileView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListeners(this, 1);
        // Invalidate:
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, which includes right after construction, since
            // invalidateAll leaves 0x20.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask and is the only bit that attaches the profile click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOwner((LiveData<UserLegacy>) object, fieldId);
            case 1 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeDescription((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeCaption((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 2 (getNameTextLive), bit 0x4; feeds titleView.
     */
    public final boolean onChangeDescription(LiveData<String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (getDateTextLive), bit 0x8; feeds countView.
     */
    public final boolean onChangeCaption(LiveData<String> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (getCounterTextLive), bit 0x2; feeds the toolbar title.
     */
    public final boolean onChangeTitle(LiveData<String> ViewModelOwnerTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 (getUserInfoLive), bit 0x1; feeds profileView. As in every handler here, only fieldId
     * 0 marks the bit and returns true.
     */
    public final boolean onChangeOwner(LiveData<UserLegacy> ViewModelOwner, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted; other ids return false and change nothing.
        if (54 == variableId) {
            setViewModel((PlacePhotoPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PlacePhotoPageViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask, so the next pass re-reads all four slots and mode, but
            // does not reattach the listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }



    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so changes that arrive during the apply phase set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelImageOptionNotOne = false;
        boolean viewModelImageOptionNotZero = false;
        String viewModelDescriptionGetValue = null;
        LiveData viewModelDescription = null;
        UserLegacy viewModelOwnerGetValue = null;
        LiveData viewModelOwner = null;
        PlacePhotoPageViewModel viewModel = null;
        String viewModelCaptionGetValue = null;
        LiveData viewModelCaption = null;
        String viewModelTitleGetValue = null;
        LiveData viewModelTitle = null;
        int viewModelImageOption = 0;

        viewModel = this.viewModel;
        // 0x3f covers all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userInfoLive
                            viewModelOwner = viewModel.getUserInfoLive();
                        }
                        // Points slot 0 at the current LiveData, or at null when there is no
                        // model, so later changes return through onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelOwner);


                        if (viewModelOwner != null) {
                            // read viewModel.userInfoLive.value
                            viewModelOwnerGetValue = (UserLegacy) viewModelOwner.getValue();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.counterTextLive
                            viewModelTitle = viewModel.getCounterTextLive();
                        }
                        updateLiveDataRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.counterTextLive.value
                            viewModelTitleGetValue = (String) viewModelTitle.getValue();
                        }
                }
                // Mask 0x30 has no slot bit: mode is read directly, so a change to it inside the
                // model is not seen until setViewModel or invalidateAll runs.
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mode
                            viewModelImageOption = viewModel.getMode();
                        }

                        // Example: mode 0 gives NotZero false and NotOne true, mode 1 the reverse,
                        // and any other value makes both true; with a null model mode stays 0.
                        viewModelImageOptionNotZero = viewModelImageOption != 0;
                        viewModelImageOptionNotOne = viewModelImageOption != 1;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nameTextLive
                            viewModelDescription = viewModel.getNameTextLive();
                        }
                        updateLiveDataRegistration(2, viewModelDescription);


                        if (viewModelDescription != null) {
                            // read viewModel.nameTextLive.value
                            viewModelDescriptionGetValue = (String) viewModelDescription.getValue();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dateTextLive
                            viewModelCaption = viewModel.getDateTextLive();
                        }
                        updateLiveDataRegistration(3, viewModelCaption);


                        if (viewModelCaption != null) {
                            // read viewModel.dateTextLive.value
                            viewModelCaptionGetValue = (String) viewModelCaption.getValue();
                        }
                }
        }

        if ((dirtyFlags & 0x34L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // imageView takes mode != 1 and profileView takes mode != 0, so with mode 0 or 1
                // exactly one of them gets false.
                ViewBindingAdaptersKt.setVisibilityInverted(this.imageView, viewModelImageOptionNotOne);
                ViewBindingAdaptersKt.setVisibilityInverted(this.profileView, viewModelImageOptionNotZero);
        }
        if ((dirtyFlags & 0x38L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, viewModelCaptionGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // A plain setOnClickListener, unlike the debounced adapter used in the other
                // bindings; attached only on bit 0x20.
                this.profileView.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                // A null UserLegacy is passed through when the model or its value is absent.
                ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, viewModelOwnerGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

                ViewBindingAdaptersKt.setSubToolBarTitle(this.toolbar, viewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, View callbackArg_1) {
        // locals
        PlacePhotoPageViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The callback id is not checked because only one listener, id 1, exists; the model is
        // read at click time, and with none set the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showUserProfile();
        }
    }
}
