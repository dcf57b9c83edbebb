/*
 * Binds a terms-agreement screen to an AgreeTermsViewModel. The view model's nine LiveData
 * properties drive the text, visibility, activated state and enabled state of the views, and four
 * clicks call back into the view model. Each observed LiveData is a local field, and a change to
 * it sets one bit in dirtyFlags; setViewModel sets bit 0x200 and invalidateAll sets 0x400.
 * executeBindings takes and clears those bits, then re-reads and re-registers only the LiveData
 * whose own bit, the view model bit or the full-refresh bit is set, and updates just the matching
 * views. Clicks come back to onClick through ClickListeners objects, each tagged with a source id.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.account.signup.dialog.AgreeTermsViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public class AgreeTermsBinding2 extends AgreeTermsBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills; only the toolbar is found by id,
     * and it lands in slot 11.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 11);
    }

    // views
    public final LinearLayout container;
    public final IOTextView firstText;
    public final IOTextView secondText;
    public final IOTextView thirdText;
    public final IOTextView fourthText;
    public final IOTextView fifthText;
    public final IOTextView sixthText;
    // listeners
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener fourthClickListener;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener thirdClickListener;

    public AgreeTermsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the inflated tree into a 12-slot array, slots 0 to 11, which the other constructor
        // unpacks by index.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    public AgreeTermsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 9 local fields, one per observed LiveData, numbered 0 to 8 to match the cases
        // of onFieldChange.
        super(bindingComponent, root, 9
            , (IOTextView) bindings[3]
            , (IOTextView) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[5]
            , (IOSubToolBarV2View) bindings[11]
            );
        // Clears the tags the layout used to locate each view, now that the references are held.
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstText = (IOTextView) bindings[1];
        this.firstText.setTag(null);
        // secondText comes from slot 10, out of step with the other text views, so these indexes
        // must be kept in line with the layout whenever views are added or moved.
        this.secondText = (IOTextView) bindings[10];
        this.secondText.setTag(null);
        this.thirdText = (IOTextView) bindings[2];
        this.thirdText.setTag(null);
        this.fourthText = (IOTextView) bindings[4];
        this.fourthText.setTag(null);
        this.fifthText = (IOTextView) bindings[6];
        this.fifthText.setTag(null);
        this.sixthText = (IOTextView) bindings[9];
        this.sixthText.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
            // listeners
                this.secondClickListener = new ClickListeners(this, 2);
                this.fourthClickListener = new ClickListeners(this, 4);
                this.firstClickListener = new ClickListeners(this, 1);
                this.thirdClickListener = new ClickListeners(this, 3);
        // Must come after the listeners are assigned, because the pass it schedules attaches them
        // and reads every property.
        invalidateAll();
    }
    // dirty flag
    public long dirtyFlags = -1L;
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 54 is accepted, and the value is cast to AgreeTermsViewModel, so an
            // object of another type throws ClassCastException; any other id returns false and
            // nothing is set.
            if(54 == variableId) {
                setViewModel((AgreeTermsViewModel) variable);
                }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field N to a handler that sets bit 1 << N; for example, field 4
        // sets 0x10 and field 8 sets 0x100. The handler names do not follow the field numbers, so
        // go by the bit each one sets. An unknown local field returns false, meaning no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstLiveData(
                    (LiveData) object
                , fieldId);
            case 7 :
                return onChangeSeventhFlagLiveData(
                    (LiveData) object
                , fieldId);
            case 1 :
                return onChangeSecondLiveData(
                    (LiveData) object
                , fieldId);
            case 2 :
                return onChangeThirdLiveData(
                    (LiveData) object
                , fieldId);
            case 4 :
                return onChangeFifthLiveData(
                    (LiveData) object
                , fieldId);
            case 8 :
                return onChangeEighthLiveData(
                    (LiveData) object
                , fieldId);
            case 3 :
                return onChangeFourthLiveData(
                    (LiveData) object
                , fieldId);
            case 5 :
                return onChangeSixthLiveData(
                    (LiveData) object
                , fieldId);
            case 6 :
                return onChangeSeventhLiveData(
                    (LiveData) object
                , fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstLiveData(LiveData FirstLiveData
        , int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the field dirty; any other
        // id returns false and leaves the flags alone. Every handler below follows this pattern.
        switch (fieldId) {
            case 0 : {
                // The lock guards dirtyFlags against executeBindings, which reads and clears it
                // under the same monitor.
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSeventhFlagLiveData(LiveData SeventhFlagLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSecondLiveData(LiveData SecondLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeThirdLiveData(LiveData ThirdLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFifthLiveData(LiveData FifthLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeEighthLiveData(LiveData EighthLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeFourthLiveData(LiveData FourthLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSixthLiveData(LiveData SixthLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSeventhLiveData(LiveData SeventhLiveData
        , int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    public void setViewModel(AgreeTermsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every per-property mask, so a new view model, or null, makes the
            // next pass re-read and re-register all nine LiveData, replacing the registrations
            // held for the old view model's data.
            dirtyFlags |= 0x200L;
        }
        // Signals that variable 54 changed; the views themselves are updated only later, in
        // executeBindings.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Each case reads the current viewModel at click time, so a click before setViewModel, or
        // after the view model is set to null, does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AgreeTermsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleMarketing();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AgreeTermsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProceed();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AgreeTermsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleAll();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AgreeTermsViewModel viewModel = this.viewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.acceptTerms();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step; a LiveData change that lands during the
        // rest of this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelMarketingCheckedBoolean = false;
        boolean viewModelHasTermsBoolean = false;
        boolean viewModelAllCheckedBoolean = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleMessage = null;
        me.obteno.io.architecture.account.signup.dialog.AgreeTermsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadedState = null;
        java.lang.Boolean viewModelAllCheckedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasTerms = null;
        boolean viewModelMarketingVisibleGetValueBoolean = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAllAgreed = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAllChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTermsEmptyState = null;
        java.lang.Boolean viewModelMarketingCheckedGetValue = null;
        java.lang.Boolean viewModelHasTermsGetValue = null;
        java.lang.Boolean viewModelTermsEmptyStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMarketingVisible = null;
        java.lang.String viewModelTitleMessageGetValue = null;
        java.lang.Boolean viewModelLoadedStateGetValue = null;
        boolean viewModelTermsEmptyStateGetValueBoolean = false;
        boolean viewModelAllAgreedGetValueBoolean = false;
        boolean viewModelLoadedStateGetValueBoolean = false;
        java.lang.Boolean viewModelAllAgreedGetValue = null;
        java.lang.Boolean viewModelMarketingVisibleGetValue = null;

        // 0x7ff covers all eleven bits: the nine LiveData bits 0x1 to 0x100, the view model bit
        // 0x200 and the full-refresh bit 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x600 plus one LiveData bit, so a property is re-read when its own
            // data, the view model or everything has changed. Example: if only allChecked changes,
            // dirtyFlags is 0x10, and of these branches only 0x610 runs.
            if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                        // Runs even when viewModelSubtitle is null, which drops any earlier
                        // observer on local field 0; a non-null LiveData is observed, so its
                        // changes come back through onFieldChange as field 0.
                        updateLiveDataRegistration(0, viewModelSubtitle);


                        // With no view model, or no value in the LiveData, the subtitle stays
                        // null.
                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.getValue()
                            viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                        }
            }
            // The local field number passed to updateLiveDataRegistration in each branch must
            // match the bit in that branch's mask; here that is field 1 and 0x2.
            if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.marketingVisible
                            viewModelMarketingVisible = viewModel.getMarketingVisible();
                        }
                        updateLiveDataRegistration(1, viewModelMarketingVisible);


                        // If the LiveData holds no value yet, getValue returns null and safeUnbox
                        // below yields false.
                        if (viewModelMarketingVisible != null) {
                            // read viewModel.marketingVisible.getValue()
                            viewModelMarketingVisibleGetValue = viewModelMarketingVisible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.marketingVisible.getValue())
                        viewModelMarketingVisibleGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingVisibleGetValue);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasTerms
                            viewModelHasTerms = viewModel.getHasTerms();
                        }
                        updateLiveDataRegistration(2, viewModelHasTerms);


                        if (viewModelHasTerms != null) {
                            // read viewModel.hasTerms.getValue()
                            viewModelHasTermsGetValue = viewModelHasTerms.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasTerms.getValue())
                        viewModelHasTermsBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasTermsGetValue);
            }
            // Local field 3 holds the LiveData returned by getTitle, and its string goes to
            // firstText.
            if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleMessage
                            viewModelTitleMessage = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(3, viewModelTitleMessage);


                        if (viewModelTitleMessage != null) {
                            // read viewModel.titleMessage.getValue()
                            viewModelTitleMessageGetValue = viewModelTitleMessage.getValue();
                        }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.allChecked
                            viewModelAllChecked = viewModel.getAllChecked();
                        }
                        updateLiveDataRegistration(4, viewModelAllChecked);


                        if (viewModelAllChecked != null) {
                            // read viewModel.allChecked.getValue()
                            viewModelAllCheckedGetValue = viewModelAllChecked.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allChecked.getValue())
                        viewModelAllCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllCheckedGetValue);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadedState
                            viewModelLoadedState = viewModel.getLoaded();
                        }
                        updateLiveDataRegistration(5, viewModelLoadedState);


                        if (viewModelLoadedState != null) {
                            // read viewModel.loadedState.getValue()
                            viewModelLoadedStateGetValue = viewModelLoadedState.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadedState.getValue())
                        viewModelLoadedStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadedStateGetValue);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.termsEmptyState
                            viewModelTermsEmptyState = viewModel.getTermsEmpty();
                        }
                        updateLiveDataRegistration(6, viewModelTermsEmptyState);


                        if (viewModelTermsEmptyState != null) {
                            // read viewModel.termsEmptyState.getValue()
                            viewModelTermsEmptyStateGetValue = viewModelTermsEmptyState.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.termsEmptyState.getValue())
                        viewModelTermsEmptyStateGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTermsEmptyStateGetValue);
            }
            // Field 7, bit 0x80, feeds the activated state of titleView.
            if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.marketingChecked
                            viewModelMarketingChecked = viewModel.getMarketingChecked();
                        }
                        updateLiveDataRegistration(7, viewModelMarketingChecked);


                        if (viewModelMarketingChecked != null) {
                            // read viewModel.marketingChecked.getValue()
                            viewModelMarketingCheckedGetValue = viewModelMarketingChecked.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.marketingChecked.getValue())
                        viewModelMarketingCheckedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMarketingCheckedGetValue);
            }
            // 0x100 is the highest LiveData bit, belonging to field 8.
            if ((dirtyFlags & 0x700L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.allAgreed
                            viewModelAllAgreed = viewModel.getAllAgreed();
                        }
                        updateLiveDataRegistration(8, viewModelAllAgreed);


                        if (viewModelAllAgreed != null) {
                            // read viewModel.allAgreed.getValue()
                            viewModelAllAgreedGetValue = viewModelAllAgreed.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.allAgreed.getValue())
                        viewModelAllAgreedGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAllAgreedGetValue);
            }
        }


        // The view updates reuse the same masks, so views are written only for the properties
        // re-read above; with 0x10 alone, the activated state of subtitleView is the only write.
        if ((dirtyFlags & 0x610L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.subtitleView, viewModelAllCheckedBoolean);
        }
        // One hasTerms value sets the visibility of three views at once.
        if ((dirtyFlags & 0x604L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleView, viewModelHasTermsBoolean);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.secondLayout, viewModelHasTermsBoolean);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.fourthText, viewModelHasTermsBoolean);
        }
        // Only the full-refresh bit attaches click listeners, so they are set once per
        // invalidateAll and not again when the view model changes. subtitleView calls toggleAll,
        // titleView toggleMarketing, secondText onProceed and sixthText acceptTerms.
        if ((dirtyFlags & 0x400L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.subtitleView, this.firstClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.titleView, this.secondClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.secondText, this.fourthClickListener);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.sixthText, this.thirdClickListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setActivatedState(this.titleView, viewModelMarketingCheckedBoolean);
        }
        // One marketingVisible value controls titleView, firstLayout and fifthText.
        if ((dirtyFlags & 0x602L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.titleView, viewModelMarketingVisibleGetValueBoolean);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.firstLayout, viewModelMarketingVisibleGetValueBoolean);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.fifthText, viewModelMarketingVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelTitleMessageGetValue);
        }
        // secondText takes its visibility from loaded and its enabled state from allAgreed, and
        // the two are updated independently under 0x620 and 0x700.
        if ((dirtyFlags & 0x620L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.secondText, viewModelLoadedStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setTextViewEnabled(this.secondText, viewModelAllAgreedGetValueBoolean);
        }
        // thirdText gets both its text and its visibility from the same subtitle string, which is
        // null when there is no view model or no value.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, viewModelSubtitleGetValue);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.thirdText, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.sixthText, viewModelTermsEmptyStateGetValueBoolean);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which discards pending bits; nothing is lost, because 0x400
            // is in every mask and the next pass redoes everything.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a LiveData change not yet applied, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
