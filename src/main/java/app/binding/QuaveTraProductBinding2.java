/*
 * Keeps the sales product screen's texts, visibilities and enabled state in step with ten LiveData
 * values of the view model, and routes six view clicks back to it. Change callbacks and
 * setViewModel only OR bits into mDirtyFlags under the instance lock and ask for a rebind.
 * executeBindings later takes and clears those bits, re-reads and re-registers only the LiveData
 * whose slot bit or the 0x400/0x800 bits are set, and writes only the views that depend on them.
 * Clicks reach onClick through ClickListeners objects that carry a source id from 1 to 6, and each
 * branch looks up mViewModel at the moment of the click.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductViewModel;
import me.obteno.io.shared.telnolor.ProductData;

/**
 * Binding for the sales product screen. It reads ten LiveData values from the view model and
 * forwards six click sources to it. Dirty bits 0x1 to 0x200 map to observed slots 0 to 9. 0x400
 * means the view model was replaced and 0x800 means a full invalidate. Higher bits are set only in
 * the local copy inside executeBindings, to record which branch a value took. The clicks go to
 * the view model's own members: the product's image opens its trend (publishSelectedProduct), the
 * date text the date picker, the two icons the previous and the next day, the expand label the
 * statistics, and the action text the filter reset (triggerRefresh).
 */
public class QuaveTraProductBinding2 extends QuaveTraProductBinding implements ClickListeners.ClickHandler {

    /**
     * The layout maps no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to their index in the bindings
        // array, 19 to 33. The lower indexes of the 34-entry array hold the root (0) and the views
        // that are written or given listeners below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 19);
        sViewsWithIds.put(R.id.frame_container, 20);
        sViewsWithIds.put(R.id.content_layout, 21);
        sViewsWithIds.put(R.id.item_container, 22);
        sViewsWithIds.put(R.id.row_layout, 23);
        sViewsWithIds.put(R.id.barrier, 24);
        sViewsWithIds.put(R.id.label_text, 25);
        sViewsWithIds.put(R.id.detail_layout, 26);
        sViewsWithIds.put(R.id.caption_text, 27);
        sViewsWithIds.put(R.id.sub_label_text, 28);
        sViewsWithIds.put(R.id.summary_layout, 29);
        sViewsWithIds.put(R.id.header_text, 30);
        sViewsWithIds.put(R.id.info_text, 31);
        sViewsWithIds.put(R.id.note_text, 32);
        sViewsWithIds.put(R.id.divider, 33);
    }    // views

    @NonNull
    public final LinearLayout mRoot;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x800.
     * Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.Group mboundView4;
    @NonNull
    public final me.obteno.io.custom.view.IOTextView actionText;
    /**
     * Each forwarder's source id is fixed when it is built. executeBindings attaches source 1 to
     * productImage, 2 to taxText, 3 to arrowIcon, 4 to statusIcon, 5 to brandText and 6 to
     * actionText.
     */
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback1;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback6;
    public QuaveTraProductBinding2(
            @NonNull androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root
            ){
        // 34 is the size of the bindings array: one entry for each index from 0 to 33 used by
        // sViewsWithIds and by the constructor below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    public QuaveTraProductBinding2(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // 10 reserves the observed slots 0 to 9 that onFieldChange and updateLiveDataRegistration
        // use. Each view is picked by its array index. Field names don't follow the data shown:
        // for example, priceText later receives the brand name and titleText the average value.
        super(bindingComponent, root, 10,
                (me.obteno.io.custom.view.IOTextView) bindings[13], (me.obteno.io.custom.view.IOTextView) bindings[30],
                (androidx.constraintlayout.widget.Barrier) bindings[24], (me.obteno.io.custom.view.IOTextView) bindings[7],
                (me.obteno.io.custom.view.IOTextView) bindings[5], (me.obteno.io.custom.view.IOTextView) bindings[11],
                (me.obteno.io.custom.view.IOTextView) bindings[27], (me.obteno.io.custom.view.IOTextView) bindings[2],
                (View) bindings[6], (View) bindings[33],
                (LinearLayout) bindings[22], (ImageView) bindings[1],
                (ConstraintLayout) bindings[21], (me.obteno.io.custom.view.IOTextView) bindings[14],
                (me.obteno.io.custom.view.IOTextView) bindings[31], (me.obteno.io.custom.view.IOTextView) bindings[15],
                (me.obteno.io.custom.view.IOTextView) bindings[32], (me.obteno.io.custom.view.IOTextView) bindings[17],
                (ImageView) bindings[4], (ImageView) bindings[3],
                (me.obteno.io.custom.view.IOTextView) bindings[9], (me.obteno.io.custom.view.IOTextView) bindings[8],
                (me.obteno.io.custom.view.IOTextView) bindings[25], (me.obteno.io.custom.view.IOTextView) bindings[12],
                (me.obteno.io.custom.view.IOTextView) bindings[28], (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[29], (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[19],
                (ConstraintLayout) bindings[23], (me.obteno.io.custom.view.IOTextView) bindings[10],
                (FrameLayout) bindings[20]);
        // Clears the markers that mapBindings used to find these bound views.
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.totalText.setTag(null);
        this.taxText.setTag(null);
        this.divider1.setTag(null);
        this.productImage.setTag(null);
        this.nameText.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.Group) bindings[16];
        this.mboundView4.setTag(null);
        this.actionText = (me.obteno.io.custom.view.IOTextView) bindings[18];
        this.actionText.setTag(null);
        this.stockText.setTag(null);
        this.brandText.setTag(null);
        this.statusIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.labelText1.setTag(null);
        this.labelText2.setTag(null);
        this.labelText4.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListeners(this, 3);
        mCallback4 = new ClickListeners(this, 4);
        mCallback1 = new ClickListeners(this, 1);
        mCallback5 = new ClickListeners(this, 5);
        mCallback2 = new ClickListeners(this, 2);
        mCallback6 = new ClickListeners(this, 6);
        // Forces the first executeBindings to read all ten LiveData and to attach every click
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the change callbacks, setViewModel and executeBindings use
        // to write the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: every mask in executeBindings includes 0x800, so this bit
                // alone covers anything that was pending before.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration, and each cast
        // matches the LiveData type registered there. An unknown slot returns false, which means
        // nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeModelField0((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeModelField1((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeModelField2((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeModelField3((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeModelField4((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeModelField5((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeModelField6((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeModelField7((LiveData<ProductData>) object, fieldId);
            case 8 :
                return onChangeModelField8((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeModelField9((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the notification for the LiveData's own value. Only that case sets the slot's
     * bit and returns true. Each handler below does the same with bit 1 << slot; for example, slot
     * 7 sets 0x80.
     */
    private boolean onChangeModelField0(MutableLiveData<String> ModelField0, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField1(MutableLiveData<String> ModelField1, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField2(MutableLiveData<String> ModelField2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField3(MutableLiveData<String> ModelField3, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField4(LiveData<Boolean> ModelField4, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField5(LiveData<String> ModelField5, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField6(LiveData<Boolean> ModelField6, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Public, unlike its neighbours, but it works the same way. Its bit 0x80 drives all four
     * product texts and both visibility results in executeBindings.
     */
    public final boolean onChangeModelField7(LiveData<ProductData> ModelField7, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField8(MutableLiveData<String> ModelField8, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeModelField9(MutableLiveData<String> ModelField9, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 54 returns false, telling the caller that this layout has no such
        // variable.
        boolean variableSet = true;
        // 54 is the binding id of the viewModel variable
        if (54 == variableId) {
            setViewModel((QuaveTraProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable QuaveTraProductViewModel viewModel) {
        // The field is written before the flag is raised, so the next pass sees the new model.
        // 0x400 is in every read mask, so all ten LiveData are fetched again and re-registered.
        // With a null model, each slot is registered with null, and every text falls back to null
        // and every boolean to false. Listeners are not attached again because onClick reads
        // mViewModel at click time.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.publishSelectedProduct();
                }
                return;
            }
            case 2: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.publishSelectedDate();
                }
                return;
            }
            case 3: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToPreviousDay();
                }
                return;
            }
            case 4: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToNextDay();
                }
                return;
            }
            case 5: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.toggleExpanded();
                }
                return;
            }
            case 6: {
                QuaveTraProductViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.triggerRefresh();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QuaveTraProductViewModel viewModel = mViewModel;
        java.lang.String viewModelTotalValue = null;
        java.lang.String viewModelUnitsValue = null;
        java.lang.String viewModelCountValue = null;
        java.lang.String viewModelAverageValue = null;
        boolean viewModelExpandedState = false;
        java.lang.String expandToggleText = null;
        java.lang.String viewModelSelectedDateText = null;
        boolean viewModelNextDayAvailableLive = false;
        java.lang.String viewModelSelectedProductCATEGORYNAME = null;
        java.lang.String viewModelSelectedProductPRODUCTNAME = null;
        java.lang.String viewModelSelectedProductBRANDNAME = null;
        java.lang.String viewModelSelectedProductPRODUCTMODEL = null;
        boolean categoryNameNotNull = false;
        boolean brandNameNotNull = false;
        java.lang.String viewModelAmountValue = null;
        java.lang.String viewModelCollectValue = null;

        // 0xfff covers every bit that callers outside this method can set. Bits 0x1000 and above
        // are only ever added to the local copy.
        if ((dirtyFlags & 0xfffL) != 0) {
            // Each block runs when its own slot bit, the view-model bit 0x400 or the
            // full-invalidate bit 0x800 is set. Example: if only averageValue changed, the flags
            // are 0x8, so only the 0xc08 block reads it and only titleText is rewritten later.
            if ((dirtyFlags & 0xc01L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.totalValue
                    liveData = viewModel.getTotalValue();
                }
                // Registers even when liveData is null, so an observer on a LiveData from an
                // earlier view model is dropped.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    viewModelTotalValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.unitsValue
                    liveData = viewModel.getUnitsValue();
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    viewModelUnitsValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.countValue
                    liveData = viewModel.getCountValue();
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    viewModelCountValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.averageValue
                    liveData = viewModel.getAverageValue();
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    viewModelAverageValue = (String) liveData.getValue();
                }
            }
            long expandedFlags = dirtyFlags & 0xc10L;
            if (expandedFlags != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.expandedState
                    liveData = viewModel.getExpandedState();
                }
                updateLiveDataRegistration(4, liveData);
                // safeUnbox turns a missing LiveData or a null value into false, so the collapsed
                // state is the default.
                viewModelExpandedState = androidx.databinding.ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (expandedFlags != 0) {
                    dirtyFlags |= viewModelExpandedState ? 0x8000L : 0x4000L;
                }
                // The label comes from brandText's resources: expanded_state_label for true,
                // collapsed_state_label for false or null.
                expandToggleText = this.brandText.getResources().getString(viewModelExpandedState
                        ? R.string.expanded_state_label : R.string.collapsed_state_label);
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.selectedDateText
                    liveData = viewModel.getSelectedDateTextLive();
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    viewModelSelectedDateText = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.nextDayAvailableLive
                    liveData = viewModel.getNextDayAvailableLive();
                }
                updateLiveDataRegistration(6, liveData);
                // A missing LiveData or a null value gives false, and that later disables
                // statusIcon.
                viewModelNextDayAvailableLive = androidx.databinding.ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            }
            long productFlags = dirtyFlags & 0xc80L;
            if (productFlags != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.selectedProduct
                    liveData = viewModel.getSelectedProductLive();
                }
                updateLiveDataRegistration(7, liveData);
                // With no selected product, all four names stay null, so both not-null tests below
                // are false.
                ProductData selectedProduct = null;
                if (liveData != null) {
                    selectedProduct = (ProductData) liveData.getValue();
                }
                if (selectedProduct != null) {
                    viewModelSelectedProductCATEGORYNAME = selectedProduct.CATEGORY_NAME;
                    viewModelSelectedProductPRODUCTNAME = selectedProduct.PRODUCT_NAME;
                    viewModelSelectedProductBRANDNAME = selectedProduct.BRAND_NAME;
                    viewModelSelectedProductPRODUCTMODEL = selectedProduct.PRODUCT_MODEL;
                }
                categoryNameNotNull = viewModelSelectedProductCATEGORYNAME != null;
                brandNameNotNull = viewModelSelectedProductBRANDNAME != null;
                if (productFlags != 0) {
                    // These local bits tell the visibility step which names were null. 0x100000
                    // marks a null category, and 0x10000, set next, marks a null brand.
                    dirtyFlags |= categoryNameNotNull ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                    dirtyFlags |= brandNameNotNull ? 0x20000L : 0x10000L;
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.amountValue
                    liveData = viewModel.getAmountValue();
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    viewModelAmountValue = (String) liveData.getValue();
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                androidx.lifecycle.LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.collectValue
                    liveData = viewModel.getCollectValue();
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    viewModelCollectValue = (String) liveData.getValue();
                }
            }
        }
        // batch finished

        boolean brandVisible = (dirtyFlags & 0x10000L) != 0
                && (viewModelSelectedProductBRANDNAME != null ? viewModelSelectedProductBRANDNAME.length() : 0) > 0;
        boolean categoryVisible = (dirtyFlags & 0x100000L) != 0
                && (viewModelSelectedProductCATEGORYNAME != null ? viewModelSelectedProductCATEGORYNAME.length() : 0) > 0;
        // Trace for the brand: if BRAND_NAME is null, bit 0x10000 is set but the length reads 0,
        // so brandVisible stays false. If it is non-null, brandNameNotNull sets it to true. Each
        // view is therefore VISIBLE exactly when its name is non-null, even when the name is
        // empty, and GONE when it is null. The category follows the same steps with bit 0x100000.
        long productVisibilityFlags = dirtyFlags & 0xc80L;
        int brandVisibility;
        int categoryVisibility;
        if (productVisibilityFlags != 0) {
            if (brandNameNotNull) {
                brandVisible = true;
            }
            if (categoryNameNotNull) {
                categoryVisible = true;
            }
            if (productVisibilityFlags != 0) {
                dirtyFlags |= brandVisible ? 0x80000L : 0x40000L;
            }
            dirtyFlags = (dirtyFlags & 0xc80L) != 0 ? dirtyFlags | (categoryVisible ? 0x2000L : 0x1000L) : dirtyFlags;
            brandVisibility = brandVisible ? View.VISIBLE : View.GONE;
            categoryVisibility = categoryVisible ? View.VISIBLE : View.GONE;
        } else {
            categoryVisibility = 0;
            brandVisibility = 0;
        }

        // All writes happen after all reads. Each view sits under the same mask as its read, so it
        // changes only when its data or the model changed.
        if ((dirtyFlags & 0xc08L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelAverageValue);
        }
        // priceText shows the brand, and divider1 follows the brand's visibility. quantityText
        // shows the category with the category's visibility. labelText1 shows the model and
        // labelText2 the product name.
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.priceText, viewModelSelectedProductBRANDNAME);
            TextViewBindingAdapter.setText(this.quantityText, viewModelSelectedProductCATEGORYNAME);
            this.quantityText.setVisibility(categoryVisibility);
            this.divider1.setVisibility(brandVisibility);
            TextViewBindingAdapter.setText(this.labelText1, viewModelSelectedProductPRODUCTMODEL);
            TextViewBindingAdapter.setText(this.labelText2, viewModelSelectedProductPRODUCTNAME);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.totalText, viewModelUnitsValue);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers. A
        // view-model change (0x400) alone leaves them in place.
        if ((dirtyFlags & 0x800L) != 0) {

            this.taxText.setOnClickListener(mCallback2);
            this.productImage.setOnClickListener(mCallback1);
            this.actionText.setOnClickListener(mCallback6);
            this.brandText.setOnClickListener(mCallback5);
            this.statusIcon.setOnClickListener(mCallback4);
            this.arrowIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            // taxText shows the selected date and also carries click source 2.
            TextViewBindingAdapter.setText(this.taxText, viewModelSelectedDateText);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, viewModelCountValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // The group mboundView4 is shown or hidden with the expanded state, and brandText's
            // label switches along with it.
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setVisibleOrGone(this.mboundView4, viewModelExpandedState);
            TextViewBindingAdapter.setText(this.brandText, expandToggleText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.stockText, viewModelTotalValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // statusIcon carries click source 4 (moveToNextDay), so the next day can only be
            // chosen from it while this value is true.
            this.statusIcon.setEnabled(viewModelNextDayAvailableLive);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // labelText4 shows the amount value.
            TextViewBindingAdapter.setText(this.labelText4, viewModelAmountValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            // footerText shows the collect value.
            TextViewBindingAdapter.setText(this.footerText, viewModelCollectValue);
        }
    }

}
