package app.binding;

import callback.ClickListeners;



import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.setting.SettingMarketingTermsViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binds the marketing-terms settings screen: a title, a description and a switch backed by a
 * status LiveData.
 */
public class SettingMarketingTermsBinding2 extends SettingMarketingTermsBinding implements ClickListeners.ClickHandler {

    public final View.OnClickListener backListener;
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to indices 4 to 9, after the tagged views at 0 to 3, so the bindings array
     * needs 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.marketingTermsToolbar, 4);
        sViewsWithIds.put(R.id.marketingTermsTitleText, 5);
        sViewsWithIds.put(R.id.marketingTermsTopDivider, 6);
        sViewsWithIds.put(R.id.marketingTermsNoticeText, 7);
        sViewsWithIds.put(R.id.marketingTermsContainer, 8);
        sViewsWithIds.put(R.id.marketingTermsBottomDivider, 9);
    }

    // Bits 0x1-0x4: observed LiveData fields, 0x8: view model, 0x10: initial listener setup
    public long mDirtyFlags = -1L;

    public SettingMarketingTermsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingMarketingTermsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots, numbered 0 to 2.
        super(bindingComponent, root, 3, (IOTextView) bindings[2], (IOTextView) bindings[3], (IOTextView) bindings[7], (IOTextView) bindings[5]
                , (LinearLayout) bindings[8], (View) bindings[6], (View) bindings[9], (Switch) bindings[1], (IOSubToolBarV2View) bindings[4]);
        titleView.setTag(null);
        descriptionView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        marketingSwitch.setTag(null);
        setRootTag(root);
        // The only click listener. Every click goes to onActionClick whatever its id.
        backListener = new ClickListeners(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((LiveData) object, fieldId);
            case 1:
                return onChangeHeadingLive((LiveData) object, fieldId);
            case 2:
                return onChangeStatus((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 54 is the only accepted variable id. Any other id returns false.
        if (54 == variableId) {
            setViewModel((SettingMarketingTermsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1, which reruns the description block (mask 0x19).
     */
    public final boolean onChangeTitle(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, which reruns the title block (mask 0x1a).
     */
    public final boolean onChangeHeadingLive(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x4, which reruns the status block (mask 0x1c).
     */
    private boolean onChangeStatus(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is part of every block mask, so a new view model re-registers all three LiveData.
     */
    public void setViewModel(SettingMarketingTermsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int viewId, View view) {
        // viewModel.onActionClick
        SettingMarketingTermsViewModel eventHandler = viewModel;
        // A click that arrives before a view model is set does nothing.
        if (eventHandler == null) {
            return;
        }
        eventHandler.onActionClick();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. Changes that arrive during the pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        SettingMarketingTermsViewModel viewModel = this.viewModel;

        androidx.lifecycle.LiveData<java.lang.String> liveDataSettingMarketingTermsViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataSettingMarketingTermsViewModelStatusConvertedViewVisible = null;
        java.lang.String settingMarketingTermsViewModelTitle = null;
        java.lang.String settingMarketingTermsViewModelHeading = null;
        androidx.lifecycle.LiveData<java.lang.String> liveDataSettingMarketingTermsViewModelHeadingLiveLiveDataMu = null;
        boolean viewModelStatusConvertedViewVisible = false;
        java.lang.Boolean liveDataMutableLiveDataOfLoading = null;

        // 0x1f covers the three slot bits, the view-model bit 0x8 and the first-pass bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    liveDataSettingMarketingTermsViewModelHeadingLiveLiveDataMu = viewModel.getDescriptionLive();
                }
                // Registering a null LiveData clears slot 0, so the old view model's description
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, liveDataSettingMarketingTermsViewModelHeadingLiveLiveDataMu);



                if (liveDataSettingMarketingTermsViewModelHeadingLiveLiveDataMu != null) {
                    settingMarketingTermsViewModelHeading = liveDataSettingMarketingTermsViewModelHeadingLiveLiveDataMu.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModel != null) {
                    liveDataSettingMarketingTermsViewModelTitle = viewModel.getTitleLive();
                }
                updateLiveDataRegistration(1, liveDataSettingMarketingTermsViewModelTitle);



                if (liveDataSettingMarketingTermsViewModelTitle != null) {
                    settingMarketingTermsViewModelTitle = liveDataSettingMarketingTermsViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    liveDataSettingMarketingTermsViewModelStatusConvertedViewVisible = viewModel.getStatusLive();
                }
                updateLiveDataRegistration(2, liveDataSettingMarketingTermsViewModelStatusConvertedViewVisible);



                if (liveDataSettingMarketingTermsViewModelStatusConvertedViewVisible != null) {
                    liveDataMutableLiveDataOfLoading = liveDataSettingMarketingTermsViewModelStatusConvertedViewVisible.getValue();
                }
                // A null status or a missing LiveData unboxes to false, so the switch shows
                // unchecked.
                viewModelStatusConvertedViewVisible = safeUnbox(liveDataMutableLiveDataOfLoading);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, settingMarketingTermsViewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, settingMarketingTermsViewModelHeading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The switch state comes only from the status LiveData. No inverse binding is
            // attached, so a user toggle is not written back here; the click is passed to
            // onActionClick instead.
            CompoundButtonBindingAdapter.setChecked(this.marketingSwitch, viewModelStatusConvertedViewVisible);
        }
        // The listener is attached only on a pass that carries bit 0x10, set by invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.marketingSwitch.setOnClickListener(backListener);
        }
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
            // Replaces all bits with 0x10. Every block mask includes 0x10, so all three slots are
            // still read.
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }
}
