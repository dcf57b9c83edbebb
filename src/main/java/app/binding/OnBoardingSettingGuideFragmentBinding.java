/*
 * Binds the onboarding setting-guide layout to a SettingGuideViewModel and turns taps on five
 * views into calls on that view model. The constructor maps the inflated views into a 29-slot
 * array, hands most of them to SettingGuideBinding, keeps four ConstraintLayouts as its own fields
 * and creates five ClickListeners numbered 1 to 5. executeBindings attaches those listeners on the
 * pass flagged 0x2, and onClick later routes each listener's number to one view-model method.
 * onClick reads mViewModel at tap time, so setting a new view model does not require the listeners
 * to be attached again.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implements ClickHandler so the ClickListeners created with this binding call back into onClick
 * with their own number. No LiveData or observable field is registered, so the only state is the
 * view model reference and two dirty bits.
 */
public class OnBoardingSettingGuideFragmentBinding extends SettingGuideBinding
        implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array. Slots 6
     * to 28 come from here, while slots 0 to 5 are filled from views carrying binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navbar, 6);
        sViewsWithIds.put(R.id.nav_back_img, 7);
        sViewsWithIds.put(R.id.nav_title, 8);
        sViewsWithIds.put(R.id.nav_close, 9);
        sViewsWithIds.put(R.id.container1, 10);
        sViewsWithIds.put(R.id.one_des, 11);
        sViewsWithIds.put(R.id.container2, 12);
        sViewsWithIds.put(R.id.modal_img_one, 13);
        sViewsWithIds.put(R.id.one_confirm_btn, 14);
        sViewsWithIds.put(R.id.one_skip_btn, 15);
        sViewsWithIds.put(R.id.container3, 16);
        sViewsWithIds.put(R.id.modal_img_two, 17);
        sViewsWithIds.put(R.id.two_des, 18);
        sViewsWithIds.put(R.id.two_confirm_btn, 19);
        sViewsWithIds.put(R.id.two_skip_btn, 20);
        sViewsWithIds.put(R.id.container4, 21);
        sViewsWithIds.put(R.id.modal_img_three, 22);
        sViewsWithIds.put(R.id.three_des, 23);
        sViewsWithIds.put(R.id.confirm_btn, 24);
        sViewsWithIds.put(R.id.skip_btn, 25);
        sViewsWithIds.put(R.id.container5, 26);
        sViewsWithIds.put(R.id.modal_img_four, 27);
        sViewsWithIds.put(R.id.four_des, 28);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Together with mboundView0 above, these four layouts are taken from slots 2, 3, 4 and 5 in
     * that order, not from slots 0 to 3. executeBindings gives them listeners 2, 3, 4 and 5
     * respectively.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // listeners
    public final View.OnClickListener mCallback3;
    /**
     * The number passed to each callback is the sourceId that onClick switches
     * on, so a listener and its case must keep the same number.
     */
    public final View.OnClickListener mCallback1;
    /**
     * Which view each listener is attached to is decided only in executeBindings: number 1 goes to
     * titleText, and numbers 2 to 5 go to mboundView0 to mboundView3.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback5;

    /**
     * The array is sized at 29 because the highest slot used, in sViewsWithIds, is 28.
     */
    public OnBoardingSettingGuideFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public OnBoardingSettingGuideFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable-field slots, which is why onFieldChange can always
        // return false. Each slot is cast to the view type the layout puts there, so a mismatch
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (me.obteno.io.custom.view.IOTextView) bindings[1]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (me.obteno.io.custom.view.IOTextView) bindings[18]
            , (me.obteno.io.custom.view.IOTextView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (me.obteno.io.custom.view.IOTextView) bindings[26]
            , (me.obteno.io.custom.view.IOTextView) bindings[23]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (me.obteno.io.custom.view.IOTextView) bindings[22]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView3.setTag(null);
        // The scroll view and title text have their tags cleared the same way as the four layouts.
        // setRootTag then marks the root with this binding so the binding can be found from the
        // view.
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback1 = new ClickListeners(this, 1);
        mCallback4 = new ClickListeners(this, 4);
        mCallback2 = new ClickListeners(this, 2);
        mCallback5 = new ClickListeners(this, 5);
        // Queues the first pass. The field initializer has already run after the super call and
        // set mDirtyFlags to all ones; this call overwrites that value with just 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Only bit 0x2 matters to executeBindings, so losing a
            // pending 0x1 changes nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including 0x1 from setViewModel, even though
        // executeBindings does nothing for that bit alone.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 54 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings reads with. The bit only keeps
            // hasPendingBindings true until the next pass, because the listeners read mViewModel
            // when tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Example: a tap on mboundView1 runs mCallback3, so sourceId is 3 and
        // viewModel.openSupport() is called. With a null view model every case does nothing, and a
        // number with no case falls through the switch with no effect.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // Reads the field once into a local, so the null check and the call see the same
                // reference even if setViewModel runs in between.
                me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openSupport();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openGuide();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openWorkplaceExplorer();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openStore();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                me.obteno.io.architecture.onboarding.guide.view.OnBoardingSettingGuideFragment.SettingGuideViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showOpLeaders();
                }
                break;
            }
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock. A setViewModel or invalidateAll
            // arriving during this pass then sets fresh bits for the next pass instead of having
            // them wiped here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit from invalidateAll attaches listeners. Example: after setViewModel
        // alone, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so this block is skipped and nothing is
        // bound.
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners go through setDebouncedClickListener rather than View.setOnClickListener.
            // mboundView0 gets listener 2 (openStore), mboundView1 gets 3 (openSupport),
            // mboundView2 gets 4 (openWorkplaceExplorer), mboundView3 gets 5 (showOpLeaders) and
            // titleText gets 1 (openGuide).
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.mboundView0, (android.view.View.OnClickListener)mCallback2);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.mboundView1, (android.view.View.OnClickListener)mCallback3);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.mboundView2, (android.view.View.OnClickListener)mCallback4);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.mboundView3, (android.view.View.OnClickListener)mCallback5);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setDebouncedClickListener(this.titleText, (android.view.View.OnClickListener)mCallback1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
