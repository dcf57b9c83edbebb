/*
 * Binds an onboarding welcome layout to two view models: an OnBoardingViewModel whose client-name
 * LiveData feeds inputField and descriptionText in both directions, and a CompanyInfoViewModel
 * whose toggle, text and flag LiveData drive rootLayout activation, inputField status, the
 * title-matched image, skipText and whether titleText is enabled. Setters and the onFieldChange
 * handlers OR bits into dirtyFlags under the object lock. executeBindings later takes and clears
 * those bits and rereads only the sources whose masks match. Edits in inputField flow back through
 * inverseBindingListener, and a click on titleText reaches onClick, which forwards to
 * onNextClicked.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources.R;
import app.resources2.StringIds;
import me.obteno.io.architecture.onboarding.OnBoardingViewModel;
import me.obteno.io.architecture.onboarding.welcome.viewmodel.CompanyInfoViewModel;

public class OnBoardingWelcomeBinding extends OnBoardingBinding implements
        ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are found by ID into slots 6 to 9 of the array mapBindings
     * fills, after the tagged views in slots 0 to 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 6);
        sViewsWithIds.put(R.id.first_decor_image, 7);
        sViewsWithIds.put(R.id.second_decor_image, 8);
        sViewsWithIds.put(R.id.third_decor_image, 9);
    }

    /**
     * Slot 0 of the bindings array.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Built from this handler with id 1 and attached to titleText on a full rebind.
     */
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Pending-change bits: 0x1 toggle, 0x2 text, 0x4 client name and 0x8 flag LiveData, 0x10 a new
     * viewModel, 0x20 a new welcomeViewModel, 0x40 full rebind; every method here changes it
     * inside synchronized (this).
     */
    public long dirtyFlags = -1L;
    /**
     * Two-way path for the name: when inputField reports a change, its current text is written
     * into the view model's client-name MutableLiveData, and nothing is written when the view
     * model or that LiveData is null.
     */
    public InverseBindingListener inverseBindingListener = new InverseBindingListener() {

        @Override
        public void onChange() {
            // Inverse of viewModel.getName()
            String nameJavaLangString = app.dialog.IOInputBindingsKt.getInputText(inputField);
            // localize variables for thread safety
            // viewModel
            me.obteno.io.architecture.onboarding.OnBoardingViewModel viewModel = OnBoardingWelcomeBinding.this.mViewModel;
            // viewModel.name
            androidx.lifecycle.MutableLiveData viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.get_clientName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    // This write fires onFieldChange for slot 2, which sets bit 0x4, so the next
                    // executeBindings pushes the same text back into inputField and
                    // descriptionText.
                    viewModelName.setValue(((java.lang.String) nameJavaLangString));
                }
            }
        }
    };

    public OnBoardingWelcomeBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // mapBindings collects the 10 views under root, 6 by tag and 4 by ID, into the array the
        // next constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public OnBoardingWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData slots, matching local ids 0 to 3 in onFieldChange;
        // each array index must match the view type it is cast to.
        super(bindingComponent, root, 4
                , (me.obteno.io.custom.view.IOTextView) bindings[5]
                , (me.obteno.io.architecture.component.IOInput02) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[6]
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
        );
        // mapBindings found these views through their tags, and they are cleared once the views
        // are held in fields.
        this.titleText.setTag(null);
        this.inputField.setTag(null);
        this.descriptionText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.skipText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListeners(this, 1);
        // Sets bit 0x40 so the first executeBindings reads every source and attaches the click and
        // text-change listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone already selects every block in executeBindings,
            // because each mask tested there includes 0x40.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, meaning executeBindings has not yet consumed a change.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 toggle, 1 text, 2
        // client name, 3 flag; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return updateLiveDataVisibility((LiveData) object, fieldId);
            case 1:
                return updateLiveDataTitle((LiveData) object, fieldId);
            case 2:
                return updateLiveDataText((MutableLiveData) object, fieldId);
            case 3:
                return updateLiveDataEnabled((LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean updateLiveDataVisibility(LiveData LiveDataVisibility, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id returns false, so no rebind
        // follows. The next three handlers use the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean updateLiveDataTitle(LiveData LiveDataTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean updateLiveDataText(MutableLiveData LiveDataText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean updateLiveDataEnabled(LiveData LiveDataEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 selects the OnBoardingViewModel and 54 the CompanyInfoViewModel; other ids
        // return false, and an object of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setViewModel((me.obteno.io.architecture.onboarding.OnBoardingViewModel) variable);
        } else if (54 == variableId) {
            setWelcomeViewModel((CompanyInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OnBoardingViewModel viewModel) {
        // The model is stored before bit 0x10 is set, so the rebind sees it; 0x10 matches only the
        // 0x54 client-name block.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setWelcomeViewModel(CompanyInfoViewModel welcomeViewModel) {
        // Bit 0x20 rereads toggle, text and flag (masks 0x61, 0x62, 0x68) but not the client name,
        // since 0x20 & 0x54 is 0.
        this.mWelcomeViewModel = welcomeViewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change flagged while this runs
            // sets a fresh bit and gets its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.obteno.io.architecture.onboarding.OnBoardingViewModel viewModel = this.mViewModel;
        me.obteno.io.architecture.onboarding.welcome.viewmodel.CompanyInfoViewModel welcomeViewModel = this.mWelcomeViewModel;
        // 0x54 = 0x40 | 0x10 | 0x04: a full rebind, a new viewModel or a client-name change.
        // Example: setViewModel alone leaves 0x10, and 0x10 & 0x54 = 0x10, so the name is reread.
        long viewModelTextDirtyFlags = dirtyFlags & 0x54L;
        java.lang.String viewModelTextJavaLangString = null;
        androidx.lifecycle.LiveData viewModelLiveData = null;
        if (viewModelTextDirtyFlags != 0) {
            if (viewModel != null) {
                // read viewModel.getName()
                viewModelLiveData = viewModel.get_clientName();
            }
            // Registering even a null LiveData drops the observer on whatever slot 2 held before,
            // so a swapped view model stops feeding this binding.
            updateLiveDataRegistration(2, viewModelLiveData);
            if (viewModelLiveData != null) {
                // read viewModel.getName().getValue()
                viewModelTextJavaLangString = (String) viewModelLiveData.getValue();
            }
        }
        boolean welcomeViewModelActive = false;
        boolean welcomeViewModelInactive = false;
        boolean titleMatches = false;
        java.lang.String welcomeViewModelTitleJavaLangString = null;
        boolean welcomeViewModelEnabled = false;
        androidx.lifecycle.LiveData welcomeViewModelActiveLiveData = null;
        androidx.lifecycle.LiveData welcomeViewModelTitleLiveData = null;
        androidx.lifecycle.LiveData welcomeViewModelEnabledLiveData = null;
        // 0x6b is the union of the three welcome masks 0x61, 0x62 and 0x68. Example: a toggle
        // change alone gives 0x1, which matches only 0x61.
        if ((dirtyFlags & 0x6bL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (welcomeViewModel != null) {
                    // read welcomeViewModel.getToggle()
                    welcomeViewModelActiveLiveData = welcomeViewModel.getToggle();
                }
                updateLiveDataRegistration(0, welcomeViewModelActiveLiveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the toggle
                // reads as inactive and inputField receives status true.
                welcomeViewModelActive = ViewDataBinding.safeUnbox(welcomeViewModelActiveLiveData != null ? (Boolean) welcomeViewModelActiveLiveData.getValue() : null);
                welcomeViewModelInactive = ViewDataBinding.safeUnbox(!welcomeViewModelActive);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (welcomeViewModel != null) {
                    // read welcomeViewModel.getText()
                    welcomeViewModelTitleLiveData = welcomeViewModel.getText();
                }
                updateLiveDataRegistration(1, welcomeViewModelTitleLiveData);
                // A null model, LiveData or value leaves the title null, and a null title never
                // matches the resource string, so titleMatches stays false.
                if (welcomeViewModelTitleLiveData != null) {
                    // read welcomeViewModel.getText().getValue()
                    welcomeViewModelTitleJavaLangString = (String) welcomeViewModelTitleLiveData.getValue();
                }


                // the title is compared with a string resource
                titleMatches = (welcomeViewModelTitleJavaLangString != null) && (welcomeViewModelTitleJavaLangString.equals(this.imageView.getResources().getString(R.string.title_to_match)));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (welcomeViewModel != null) {
                    // read welcomeViewModel.getFlag()
                    welcomeViewModelEnabledLiveData = welcomeViewModel.getFlag();
                }
                updateLiveDataRegistration(3, welcomeViewModelEnabledLiveData);
                // A missing flag unboxes to false, which disables titleText.
                welcomeViewModelEnabled = ViewDataBinding.safeUnbox(welcomeViewModelEnabledLiveData != null ? (Boolean) welcomeViewModelEnabledLiveData.getValue() : null);
            }
        }
        // Each view update repeats the mask of the read that fed it, so a view changes only when
        // its source was reread.
        if ((dirtyFlags & 0x68L) != 0) {
            this.titleText.setEnabled(welcomeViewModelEnabled);
        }
        // These listeners depend on no data, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.titleText, mCallback1);
            app.dialog.IOInputBindingsKt.bindInputChangeListener(this.inputField, inverseBindingListener);
        }
        if (viewModelTextDirtyFlags != 0) {
            app.dialog.IOInputBindingsKt.setInputText(this.inputField, viewModelTextJavaLangString);
            TextViewBindingAdapter.setText(this.descriptionText, viewModelTextJavaLangString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // inputField receives the opposite of the toggle, while rootLayout shows the toggle as
            // its activated state.
            app.dialog.IOInputBindingsKt.setInputViewStatus(this.inputField, welcomeViewModelInactive);
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.rootLayout.setActivated(welcomeViewModelActive);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Example: text equal to the title_to_match string shows imageView and puts that text
            // in skipText; a null text hides the image and passes null to skipText.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.imageView, titleMatches);
            TextViewBindingAdapter.setText(this.skipText, welcomeViewModelTitleJavaLangString);
        }
    }

    @Override
    public final void onClick(int viewId, android.view.View callbackArg0) {
        // localize variables for thread safety
        // viewModel
        me.obteno.io.architecture.onboarding.OnBoardingViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // viewId is not examined because mCallback1 is the only listener this binding creates; a
        // click before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onNextClicked();
        }
    }
}
