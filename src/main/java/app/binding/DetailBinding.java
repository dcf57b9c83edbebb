/*
 * Binds a date-filter screen's layout to a DateFilterViewModel with five observed LiveData values,
 * one per local field id 0 to 4. Each onChange handler sets its own bit in mDirtyFlags,
 * setViewModel sets bit 5 and invalidateAll sets bit 6. executeBindings snapshots the bits,
 * re-reads and re-registers only the LiveData whose mask overlaps them, then updates the views
 * under the same masks. The image shows a drawable resource id and an enabled state, the title and
 * subtitle show two strings, and the subtitle's visibility follows the loading flag. Three
 * ClickListeners route clicks through onClick to refresh, retry and loading requests on the view
 * model held at click time.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;


public class DetailBinding extends FilterPagerBinding implements ClickListeners.ClickHandler {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into slots 5 to 8; slots 0 to 4 are the root and the views whose tags
     * the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.filterView, 6);
        sViewsWithIds.put(R.id.appBar, 7);
        sViewsWithIds.put(R.id.pager, 8);
    }
    // Bits 0-4: observed LiveData fields; bit 5: view model; bit 6: full rebind.
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final View.OnClickListener callbackFirst;
    public final View.OnClickListener callbackThird;
    public final View.OnClickListener callbackSecond;

    public DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 slots, indices 0 to 8, cover every index the other constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local observable fields, matching the five cases of onFieldChange.
        super(bindingComponent, root, 5
                , (com.google.android.material.appbar.AppBarLayout) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.architecture.common.filter.IOFilterView) bindings[6]
                , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[5]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.architecture.common.view.IOViewPager) bindings[8]
        );
        this.imageView.setTag(null);
        this.secondImageView.setTag(null);
        this.titleView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);

        // Ids 1 to 3 are the sourceId values of onClick; the listeners are attached in
        // executeBindings only on a full rebind.
        this.callbackFirst = new ClickListeners(this, 1);        this.callbackThird = new ClickListeners(this, 3);        this.callbackSecond = new ClickListeners(this, 2);
        invalidateAll();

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
            // Bit 6 alone overlaps every mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70 and
            // 0x40), so every value is re-read and every view and listener set again.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id given to updateLiveDataRegistration in executeBindings: 0 the
        // profile, 1 the date text, 2 the date label, 3 the loading flag, 4 the today flag.
        switch (localFieldId) {
            case 0:
                return onChangeName((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeDescription((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeCount((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 4:
                return onChangeEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeName(androidx.lifecycle.LiveData<String> Name, int fieldId) {
        // Only fieldId 0 marks bit 0 (0x1) and returns true; the four handlers below follow the
        // same rule with bits 1 to 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDescription(androidx.lifecycle.LiveData<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCount(androidx.lifecycle.LiveData<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVisible(androidx.lifecycle.LiveData<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabled(androidx.lifecycle.LiveData<Boolean> Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 54 is accepted; other ids return false, and a value of another type makes the
        // cast throw.
        boolean variableSet = true;
        // 54 is the binding id of the view model variable
        if (54 == variableId) {
            setViewModel((app.datefilter.DateFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(app.datefilter.DateFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 5 (0x20) lies in every LiveData mask, so a new view model re-reads and
            // re-registers all five values, but the listeners are not reattached.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made while views update set fresh bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable drawableDrawable = null;
        int subtitleViewVisibilityToInt = 0;
        androidx.lifecycle.LiveData DateLabelLive = null;
        int drawableSrcToInt = 0;
        androidx.lifecycle.LiveData Enabled2 = null;
        androidx.lifecycle.LiveData LoadingFlagLive = null;
        java.lang.String Description = null;
        app.datefilter.DateFilterViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData Name = null;
        androidx.lifecycle.LiveData Description2 = null;
        java.lang.String NameValue = null;
        boolean visibleValue = false;
        boolean enabledValue = false;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is bit 0 (profile changed), bit 5 (view model) or bit 6 (full rebind); each
            // block below pairs its own field bit with 0x60 the same way.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.profile
                    Name = viewModel.getProfile();
                }
                // With no view model this registers null on slot 0, and the profile string stays
                // null.
                updateLiveDataRegistration(0, Name);


                // A missing LiveData or value leaves NameValue null, and that null is what setText
                // receives below.
                if (Name != null) {
                    // read viewModel.Name.getValue()
                    NameValue = (java.lang.String) Name.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    Description2 = viewModel.getDateTextLive();
                }
                updateLiveDataRegistration(1, Description2);


                if (Description2 != null) {
                    Description = (java.lang.String) Description2.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.DateLabelLive
                    DateLabelLive = viewModel.getDateLabelLive();
                }
                updateLiveDataRegistration(2, DateLabelLive);


                // Example: a null value unboxes to 0, so drawableDrawable stays null and the image
                // drawable is cleared below.
                drawableSrcToInt = androidx.databinding.ViewDataBinding.safeUnbox(DateLabelLive != null ? (java.lang.Integer) DateLabelLive.getValue() : null);


                // A non-zero drawableSrcToInt is passed straight in as a drawable resource id, so it
                // must be a valid resource id; 0 leaves no drawable.
                drawableDrawable = drawableSrcToInt != 0 ? androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), drawableSrcToInt) : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.LoadingFlagLive
                    LoadingFlagLive = viewModel.getLoadingFlagLive();
                }
                updateLiveDataRegistration(3, LoadingFlagLive);


                visibleValue = androidx.databinding.ViewDataBinding.safeUnbox(LoadingFlagLive != null ? (java.lang.Boolean) LoadingFlagLive.getValue() : null);
            // remember which visibility branch was taken
            if((dirtyFlags & 0x68L) != 0) {
                if(visibleValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // Example: a loading flag of true gives VISIBLE; false or a null value gives GONE.
                subtitleViewVisibilityToInt = visibleValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    Enabled2 = viewModel.isTodayLive();
                }
                updateLiveDataRegistration(4, Enabled2);


                // A missing view model, LiveData or value unboxes to false.
                enabledValue = androidx.databinding.ViewDataBinding.safeUnbox(Enabled2 != null ? (java.lang.Boolean) Enabled2.getValue() : null);
            }
        }
        // Each output step uses the same mask as the read that produced its value, so a view is
        // touched only when its source or the view model changed or a full rebind runs.
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, drawableDrawable);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // imageView gets id 3 (requestLoading), secondImageView id 2 (requestRetry) and
            // titleView id 1 (requestRefresh).
            this.imageView.setOnClickListener(this.callbackThird);
            this.secondImageView.setOnClickListener(this.callbackSecond);
            this.titleView.setOnClickListener(this.callbackFirst);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // imageView takes both the drawable (mask 0x64) and this enabled state (mask 0x70),
            // each updated on its own.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setImageViewEnabled(this.imageView, enabledValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // titleView shows the date text, while subtitleView below shows the profile string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Description);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, NameValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: only the loading flag changes, so dirtyFlags is 0x8; 0x8 & 0x68 is non-zero
            // while every other output mask gives zero, so only this visibility update runs.
            this.subtitleView.setVisibility(subtitleViewVisibilityToInt);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Each case reads the view model at click time and does nothing when it is null.
        switch(sourceId) {
            case 1: {
                // viewModel
                app.datefilter.DateFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestRefresh();
                }
                break;
            }
            case 2: {
                // viewModel
                app.datefilter.DateFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestRetry();
                }
                break;
            }
            case 3: {
                // viewModel
                app.datefilter.DateFilterViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestLoading();
                }
                break;
            }
        }
    }
}
