/*
 * Binds a not-found screen to a ZallaLinNotFoundViewModel. Three text views get their text and
 * visibility from six LiveData values, titleText also gets a start margin, and each of the three
 * forwards clicks to a different view model action. setViewModel and onFieldChange record changes
 * as bits in mDirtyFlags. executeBindings takes and clears the mask under the lock, re-reads only
 * the LiveData whose bits are set, and applies the results. Clicks enter through three
 * ClickListeners that are built in the constructor and attached once on the first bind; onClick
 * picks the action by source id and does nothing while no view model is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.resources2.DimenIds;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.zallalin.main.ZallaLinNotFoundViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class ZallaLinNotFoundBinding2 extends ZallaLinNotFoundBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps headerLayout, scrollView, logoImage and infoText to indexes 4 to 7 of the bindings
        // array.
        sViewsWithIds.put(R.id.headerLayout, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.logoImage, 6);
        sViewsWithIds.put(R.id.infoText, 7);
    }

    /**
     * The root LinearLayout at index 0 of the bindings array.
     */
    public final LinearLayout mboundView0;
    /**
     * The three click listeners are created once and attached only in the initial-binding block,
     * so setting a new view model does not reattach them.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;

    public ZallaLinNotFoundBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots hold the root at 0, the three text views at 1 to 3, and the id-mapped views
        // at 4 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ZallaLinNotFoundBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 LiveData observer slots, 0 to 5, the same ids used with updateLiveDataRegistration and
        // in onFieldChange.
        super(bindingComponent, root, 6
            , (IOTextView) bindings[1]
            , (IOTextView) bindings[2]
            , (IOTextView) bindings[3]
            , (ImageView) bindings[6]
            , (IOTextView) bindings[7]
            , (NestedScrollView) bindings[5]
            , (IOSubToolBarV2View) bindings[4]
            );
        this.actionText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 belong to actionText, messageText and titleText at the first bind.
        // onClick switches on the same ids.
        mCallback1 = new ClickListeners(this, 1);
        mCallback3 = new ClickListeners(this, 3);
        mCallback2 = new ClickListeners(this, 2);
        // Runs after the listeners exist, so the first executeBindings can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask in executeBindings (0xff, 0xc1 to 0xe0, and the
                // 0x80-only block), so this one bit refreshes each view and attaches the click
                // listeners.
                mDirtyFlags = 0x80L;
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
        // Only variable id 54 is accepted. Other ids return false.
        if (54 == variableId) {
            setViewModel((ZallaLinNotFoundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ZallaLinNotFoundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in each of the six value masks, so a new view model re-reads every LiveData
            // and moves all observers. The listener block keyed on 0x80 alone is not repeated.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Handlers are picked by slot number, whatever LiveData executeBindings registered there.
        // Slot 0 (description) sets 0x1, slot 1 (title) 0x2, slot 2 (buttonText) 0x4, slot 3
        // (showNextButton) 0x8, slot 4 (locationCheckEnabled) 0x10, and slot 5 (notQrAuth) 0x20.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNotFoundTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeNotFoundSubtitle((LiveData) object, fieldId);
            case 2 :
                return onChangeButtonText((LiveData) object, fieldId);
            case 3 :
                return onChangeNotFoundCaption((LiveData) object, fieldId);
            case 4 :
                return onChangeNotFoundIcon((LiveData) object, fieldId);
            case 5 :
                return onChangeNotFoundHint((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNotFoundTitle(LiveData NotFoundTitle, int fieldId) {
        // In each of these handlers only fieldId 0, the LiveData value change, sets the bit and
        // returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotFoundSubtitle(LiveData NotFoundSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonText(LiveData ButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotFoundCaption(LiveData NotFoundCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotFoundIcon(LiveData NotFoundIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotFoundHint(LiveData NotFoundHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any change that arrives during this pass
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelShowNextButtonGetValueViewRootResourcesGetDimensionViewModelShowNextButtonGetValue = 0;
        LiveData viewModelShowNextButton = null;
        Boolean viewModelShowNextButtonGetValue = null;
        LiveData viewModelNotFoundCaption = null;
        LiveData viewModelLocationCheckEnabled = null;
        String viewModelButtonTextGetValue = null;
        LiveData viewModelNotFoundSubtitle = null;
        LiveData viewModelButtonText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelNotQrAuthGetValue = false;
        String viewModelNotFoundCaptionGetValue = null;
        LiveData viewModelNotQrAuth = null;
        Boolean viewModelNotQrAuthGetValue = null;
        String viewModelNotFoundSubtitleGetValue = null;
        Boolean viewModelLocationCheckEnabledGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLocationCheckEnabledGetValue = false;

        ZallaLinNotFoundViewModel viewModel = this.mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowNextButtonGetValue = false;

        // 0xff covers the eight bits that can be pending. For example, a showNextButton change
        // alone gives 0x8, so only the 0xc8 blocks run: messageText's visibility and titleText's
        // margin change while the texts stay as they are.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {


                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelNotFoundSubtitle = viewModel.getDescription();
                        }
                        // A null LiveData here removes the earlier slot 0 observer; description
                        // later becomes messageText's text.
                        updateLiveDataRegistration(0, viewModelNotFoundSubtitle);
                            if (viewModelNotFoundSubtitle != null) {
                                // read viewModel.description.getValue()
                                viewModelNotFoundSubtitleGetValue = (String) viewModelNotFoundSubtitle.getValue();
                            }
                }
                if ((dirtyFlags & 0xc2L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelNotFoundCaption = viewModel.getTitle();
                        }
                        // title in slot 1 later becomes actionText's text.
                        updateLiveDataRegistration(1, viewModelNotFoundCaption);


                        if (viewModelNotFoundCaption != null) {
                            // read viewModel.title.getValue()
                            viewModelNotFoundCaptionGetValue = (String) viewModelNotFoundCaption.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.buttonText
                            viewModelButtonText = viewModel.getButtonText();
                        }
                        // buttonText in slot 2 later becomes titleText's text.
                        updateLiveDataRegistration(2, viewModelButtonText);

                        if (viewModelButtonText != null) {
                            // read viewModel.buttonText.getValue()
                            viewModelButtonTextGetValue = (String) viewModelButtonText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {





                        if (viewModel != null) {
                            // read viewModel.showNextButton
                            viewModelShowNextButton = viewModel.getShowNextButton();
                        }
                        updateLiveDataRegistration(3, viewModelShowNextButton);


                        if (viewModelShowNextButton != null) {
                            // read viewModel.showNextButton.getValue()
                            viewModelShowNextButtonGetValue = (Boolean) viewModelShowNextButton.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showNextButton.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelShowNextButtonGetValue = ViewDataBinding.safeUnbox(viewModelShowNextButtonGetValue);
                        // Records which branch was taken in the local copy of the flags, 0x200 for
                        // true and 0x100 for false. The mask was already taken from mDirtyFlags,
                        // so these bits live only for this pass.
                        if ((dirtyFlags & 0xc8L) != 0) {
                            dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowNextButtonGetValue ? 0x200L : 0x100L;
                        }
                            // read safeUnbox(viewModel.showNextButton.getValue()) ? DimenIds.widthWithNextButton : DimenIds.widthWithoutNextButton
                            viewModelShowNextButtonGetValueViewRootResourcesGetDimensionViewModelShowNextButtonGetValue = this.titleText.getResources().getDimension(androidxDatabindingViewDataBindingSafeUnboxViewModelShowNextButtonGetValue ? R.dimen.widthWithNextButton : R.dimen.widthWithoutNextButton);
                }


                if ((dirtyFlags & 0xd0L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.locationCheckEnabled
                            viewModelLocationCheckEnabled = viewModel.getLocationCheckEnabled();
                        }
                        // locationCheckEnabled in slot 4 decides actionText's visibility, and a
                        // null value unboxes to false.
                        updateLiveDataRegistration(4, viewModelLocationCheckEnabled);


                        if (viewModelLocationCheckEnabled != null) {
                            // read viewModel.locationCheckEnabled.getValue()
                            viewModelLocationCheckEnabledGetValue = (Boolean) viewModelLocationCheckEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.locationCheckEnabled.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLocationCheckEnabledGetValue = ViewDataBinding.safeUnbox(viewModelLocationCheckEnabledGetValue);
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.notQrAuth
                            viewModelNotQrAuth = viewModel.getNotQrAuth();
                        }
                        // notQrAuth in slot 5 decides titleText's visibility, and a null value
                        // unboxes to false.
                        updateLiveDataRegistration(5, viewModelNotQrAuth);


                        if (viewModelNotQrAuth != null) {
                            // read viewModel.notQrAuth.getValue()
                            viewModelNotQrAuthGetValue = (Boolean) viewModelNotQrAuth.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.notQrAuth.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelNotQrAuthGetValue = ViewDataBinding.safeUnbox(viewModelNotQrAuthGetValue);
                }



        }
        // Only the initial bind attaches the listeners: actionText sends id 1, messageText id 2
        // and titleText id 3.
        if ((dirtyFlags & 0x80L) != 0) {

            this.actionText.setOnClickListener(mCallback1);
            this.messageText.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback3);
        }
            if ((dirtyFlags & 0xc2L) != 0) {

                // actionText's text (title) and its visibility (locationCheckEnabled) use separate
                // masks, so a change to one leaves the other alone.
                TextViewBindingAdapter.setText(this.actionText, viewModelNotFoundCaptionGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                ViewBindingAdaptersKt.setVisibleOrGone(this.actionText, androidxDatabindingViewDataBindingSafeUnboxViewModelLocationCheckEnabledGetValue);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                TextViewBindingAdapter.setText(this.messageText, viewModelNotFoundSubtitleGetValue);
            }
            // A single Boolean drives both messageText's visibility and titleText's start margin,
            // so the two always change together.
            if ((dirtyFlags & 0xc8L) != 0) {

                ViewBindingAdaptersKt.setVisibleOrGone(this.messageText, androidxDatabindingViewDataBindingSafeUnboxViewModelShowNextButtonGetValue);
                // The adapter this called (ViewBindingAdaptersKt.setConstraintOffsetX, in the left-out
                // ViewBindingAdapters.kt) sets the view's x offset in its layout params; here as the
                // start margin of the view's own (margin) layout params.
                android.view.ViewGroup.LayoutParams titleParams = this.titleText.getLayoutParams();
                // The dimension is a pixel float and the cast truncates it, so 24.75 becomes 24. A
                // null showNextButton unboxes to false and selects widthWithoutNextButton. When
                // the params are not MarginLayoutParams no margin is applied. setLayoutParams is
                // needed so the view lays out again with the new margin.
                if (titleParams instanceof android.view.ViewGroup.MarginLayoutParams) {
                    ((android.view.ViewGroup.MarginLayoutParams) titleParams).leftMargin = (int) viewModelShowNextButtonGetValueViewRootResourcesGetDimensionViewModelShowNextButtonGetValue;
                    this.titleText.setLayoutParams(titleParams);
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                // buttonText, not title, fills titleText.
                TextViewBindingAdapter.setText(this.titleText, viewModelButtonTextGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                // titleText's visibility follows notQrAuth and is independent of its text and
                // margin updates.
                ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, androidxDatabindingViewDataBindingSafeUnboxViewModelNotQrAuthGetValue);
            }
    }
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ZallaLinNotFoundViewModel viewModel = this.mViewModel;


        // Source ids match the attachments on the first bind: id 1 (actionText) calls
        // triggerNavigateToInput, id 3 (titleText) calls triggerResult, and id 2 (messageText)
        // calls triggerCheckLocation. Any other id, or a null view model, does nothing.
        switch(sourceId) {
            case 1:
                {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.triggerNavigateToInput();
                    }
                    break;
                }
            case 3:
                {




                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.triggerResult();
                    }
                    break;
                }
            case 2:
                {
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {




                        viewModel.triggerCheckLocation();
                    }
                    break;
                }
        }
    }
    /**
     * Although it is declared after the methods, this instance initializer runs before the
     * constructor body, so -1 is in place until invalidateAll replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.buttonText
        flag 3 (0x8L): viewModel.showNextButton
        flag 4 (0x10L): viewModel.locationCheckEnabled
        flag 5 (0x20L): viewModel.notQrAuth
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): initial binding
        flag 8 (0x100L): viewModel.showNextButton is false
        flag 9 (0x200L): viewModel.showNextButton is true
    flag mapping end*/
}
