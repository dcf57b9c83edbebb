/*
 * Binds one screen's views to a QuaveTraProductGroupTrendViewModel. Nine LiveData fields from the
 * model feed text, enabled states, a checkbox state and a paged list, and six click paths call
 * back into the model. A change lands as a bit in mDirtyFlags through onFieldChange, setViewModel
 * or invalidateAll. executeBindings then takes and clears those bits, re-reads and re-observes
 * only the LiveData whose bits are set, and writes the values to the views. Every method that
 * touches mDirtyFlags does so inside synchronized(this).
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;


import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.fm.leader.sales.QuaveTraProductGroupTrendViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.net.data.fm.ProductGroupData;

/**
 * Declares the root layout and two text views itself; every other view reaches the superclass
 * constructor from the same bindings array.
 */
public class QuaveTraProductGroupTrendBinding extends SalesTrendBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No included layouts are bound. This table maps view ids to bindings slots 12 to 26 so
     * mapBindings can place views it finds by id; the constructor then casts each slot by that
     * same number.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolBar, 12);
        sViewsWithIds.put(R.id.appBar, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.summaryLayout, 15);
        sViewsWithIds.put(R.id.chartLayout, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
        sViewsWithIds.put(R.id.chart, 18);
        sViewsWithIds.put(R.id.titleLayout, 19);
        sViewsWithIds.put(R.id.checkLayout, 20);
        sViewsWithIds.put(R.id.summaryText, 21);
        sViewsWithIds.put(R.id.frameLayout, 22);
        sViewsWithIds.put(R.id.arrowIcon, 23);
        sViewsWithIds.put(R.id.legendLayout, 24);
        sViewsWithIds.put(R.id.legendIcon, 25);
        sViewsWithIds.put(R.id.legendText, 26);
    }

    public final LinearLayout rootLayout;

    public final IOTextView textPrimary;

    public final IOTextView textSecondary;

    /**
     * There are six listeners, and each suffix number equals the id it is built with.
     * executeBindings attaches each one to a single view, only on a full rebind.
     */
    public final View.OnClickListener clickListenerM5;

    public final View.OnClickListener clickListenerM1;

    public final View.OnClickListener clickListenerM6;

    public final View.OnClickListener clickListenerM2;

    public final View.OnClickListener clickListenerM3;

    public final View.OnClickListener clickListenerM4;

    // Bits 0-8 mark the view model's LiveData fields, bit 9 the view model, bit 10 a full rebind.
    public long mDirtyFlags = -1L;

    /**
     * Collects 27 views, slots 0 to 26, from the inflated root and passes the array to the main
     * constructor.
     */
    public QuaveTraProductGroupTrendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to a fixed view type by index, so a slot and its type must agree with the
     * layout or the cast throws ClassCastException. The 9 passed up is the count of locally
     * observed fields, matching ids 0 to 8 in onFieldChange.
     */
    public QuaveTraProductGroupTrendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9,
                (AppBarLayout) bindings[13],
                (IOTextView) bindings[4],
                (ImageView) bindings[23],
                (ConstraintLayout) bindings[16],
                (IOTextView) bindings[9],
                (IOTextView) bindings[2],
                (ConstraintLayout) bindings[19],
                (ImageView) bindings[25],
                (LinearLayout) bindings[24],
                (IOTextView) bindings[26],
                (LinearLayout) bindings[15],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[14],
                (LineChart) bindings[18],
                (ImageView) bindings[8],
                (ImageView) bindings[6],
                (IOTextView) bindings[3],
                (IRecyclerView) bindings[11],
                (IOTextView) bindings[21],
                (IOCheckBox) bindings[5],
                (IOSubToolBarV2View) bindings[12],
                (ConstraintLayout) bindings[20],
                (LinearLayout) bindings[17],
                (FrameLayout) bindings[22]);
        // Slots 0 to 11 are not in sViewsWithIds; their tags are cleared here after the views have
        // been picked up.
        this.backText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.filterIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textPrimary = (IOTextView) bindings[10];
        this.textPrimary.setTag(null);
        this.textSecondary = (IOTextView) bindings[7];
        this.textSecondary.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.emptyText.setTag(null);
        this.listView.setTag(null);
        this.checkBox.setTag(null);

        setRootTag(root);

        // Each listener is built with this binding and an id from 1 to 6, and onClick switches on
        // that id.
        this.clickListenerM5 = new ClickListeners(this, 5);
        this.clickListenerM1 = new ClickListeners(this, 1);
        this.clickListenerM6 = new ClickListeners(this, 6);
        this.clickListenerM2 = new ClickListeners(this, 2);
        this.clickListenerM3 = new ClickListeners(this, 3);
        this.clickListenerM4 = new ClickListeners(this, 4);
        // invalidateAll replaces the initial -1 with only the full-rebind bit 0x400 and requests
        // the first rebind. That first pass matches every mask below, since each mask includes
        // 0x400.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the -1 held before the constructor reaches
        // invalidateAll.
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
            // Assigns rather than ORs. Bit 0x400 alone is enough because every read and write mask
            // in executeBindings contains it, so pending field bits need not be kept.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object target, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, 0 to 8, and each case
        // sets bit 1 << id; for example, slot 4 (dateLabel) sets 0x10. An unknown id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeLiveData0((LiveData) target, fieldId);
            case 1:
                return onChangeLiveData1((LiveData) target, fieldId);
            case 2:
                return onChangeMutableLiveData2((MutableLiveData) target, fieldId);
            case 3:
                return onChangeLiveData3((LiveData) target, fieldId);
            case 4:
                return onChangeLiveData4((LiveData) target, fieldId);
            case 5:
                return onChangeLiveData5((LiveData) target, fieldId);
            case 6:
                return onChangeLiveData6((LiveData) target, fieldId);
            case 7:
                return onChangeLiveData7((LiveData) target, fieldId);
            case 8:
                return onChangeMutableLiveData8((MutableLiveData) target, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the id a LiveData change arrives with, marks bit 0x1; any other id returns
     * false and leaves the flags alone. The eight sibling methods follow the same pattern with
     * their own bit.
     */
    private boolean onChangeLiveData0(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeLiveData1(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeMutableLiveData2(MutableLiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeLiveData3(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeLiveData4(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onChangeLiveData5(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeLiveData6(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    public final boolean onChangeLiveData7(LiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeMutableLiveData8(MutableLiveData reference, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Sets bit 0x200, which every 0x6xx mask includes, so the next pass re-reads and re-registers
     * all nine LiveData fields while the 0x400-only listener block is skipped. With a null model,
     * each slot gets a null registration and the views get null text or false.
     */
    public void setViewModel(QuaveTraProductGroupTrendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of property 54, the same id that setVariable accepts for the view
        // model.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 54 is accepted. Any other id returns false and the value is ignored, and a value
        // of the wrong type fails the cast.
        if (54 == variableId) {
            setViewModel((QuaveTraProductGroupTrendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        String titleTextItemsTitle = null;
        String subtitleTextItemsSubtitle = null;
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuaveTraProductGroupTrendViewModel viewModel = this.viewModel;
        boolean iconOneEnabled = false;
        String backTextProductGroupBRANDNAME = null;
        // Every output starts as null or false, which is what a view receives when its block runs
        // without a model or a value.
        PagedList items = null;
        String textPrimaryItemsPage = null;
        boolean checkBoxExpanded = false;
        String emptyTextProductGroupNAME = null;
        boolean iconTwoEnabled = false;
        String textSecondaryItemsCurrentRange = null;

        // Example: after only dateLabel changes, dirtyFlags is 0x10. 0x10 & 0x7ff is nonzero, and
        // of the blocks below only the 0x610 one matches, so only textSecondary's text is read and
        // set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block runs when its own field bit, the model bit 0x200 or the full-rebind bit
            // 0x400 is set.
            if ((dirtyFlags & 0x601L) != 0) {

                LiveData viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.getItems();
                }
                // The LiveData is fetched again from the model before each registration, so a
                // model that hands out a new instance gets that instance observed. A null LiveData
                // clears the slot's registration.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // getValue is cast to PagedList; a null value leaves items null, and the
                    // submit step skips it.
                    items = (PagedList) viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                LiveData<Boolean> viewModelExpanded = null;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.getExpanded();
                }
                updateLiveDataRegistration(1, viewModelExpanded);


                Boolean expandedValue = null;
                if (viewModelExpanded != null) {
                    expandedValue = viewModelExpanded.getValue();
                }

                // safeUnbox turns a null Boolean into false, whether it comes from no model, no
                // LiveData or no value yet, so setCheckBoxChecked then receives false.
                checkBoxExpanded = ViewDataBinding.safeUnbox(expandedValue);
            }

            if ((dirtyFlags & 0x604L) != 0) {

                LiveData<String> viewModelTotalCount = null;
                if (viewModel != null) {
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                // The total count string read here becomes titleText's text, written only when bit
                // 0x4, 0x200 or 0x400 is set.
                updateLiveDataRegistration(2, viewModelTotalCount);


                if (viewModelTotalCount != null) {
                    titleTextItemsTitle = viewModelTotalCount.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                LiveData<Boolean> viewModelHasPrevious = null;
                if (viewModel != null) {
                    viewModelHasPrevious = viewModel.getHasPrevious();
                }
                updateLiveDataRegistration(3, viewModelHasPrevious);


                Boolean previousValue = null;
                if (viewModelHasPrevious != null) {
                    previousValue = viewModelHasPrevious.getValue();
                }

                // hasPrevious sets iconTwo's enabled state, and iconTwo's click (id 4) runs
                // goToPrevious. A false or missing value therefore disables that control.
                iconTwoEnabled = ViewDataBinding.safeUnbox(previousValue);
            }
            // read viewModel.dateLabel
            if ((dirtyFlags & 0x610L) != 0) {

                LiveData<String> viewModelDateLabel = null;
                if (viewModel != null) {
                    viewModelDateLabel = viewModel.getDateLabel();
                }
                updateLiveDataRegistration(4, viewModelDateLabel);


                if (viewModelDateLabel != null) {
                    textSecondaryItemsCurrentRange = viewModelDateLabel.getValue();
                }
            }
            // read viewModel.rangeLabel

            if ((dirtyFlags & 0x620L) != 0) {

                LiveData<String> viewModelRangeLabel = null;
                if (viewModel != null) {
                    viewModelRangeLabel = viewModel.getRangeLabel();
                }
                updateLiveDataRegistration(5, viewModelRangeLabel);


                if (viewModelRangeLabel != null) {
                    subtitleTextItemsSubtitle = viewModelRangeLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                LiveData<Boolean> viewModelHasNext = null;
                if (viewModel != null) {
                    viewModelHasNext = viewModel.getHasNext();
                }
                updateLiveDataRegistration(6, viewModelHasNext);


                Boolean nextValue = null;
                if (viewModelHasNext != null) {
                    nextValue = viewModelHasNext.getValue();
                }

                // hasNext likewise sets iconOne's enabled state, and iconOne's click (id 6) runs
                // goToNext.
                iconOneEnabled = ViewDataBinding.safeUnbox(nextValue);
            }
            // read viewModel.productGroup
            if ((dirtyFlags & 0x680L) != 0) {

                LiveData<ProductGroupData> viewModelProductGroup = null;
                if (viewModel != null) {
                    viewModelProductGroup = viewModel.getProductGroup();
                }
                updateLiveDataRegistration(7, viewModelProductGroup);


                ProductGroupData productGroup = null;
                if (viewModelProductGroup != null) {
                    productGroup = viewModelProductGroup.getValue();
                }


                // With no product group yet, both names stay null and backText and emptyText are
                // set with null. Otherwise backText gets BRAND_NAME and emptyText gets
                // PRODUCT_GROUP_NAME.
                if (productGroup != null) {
                    // read productGroup.BRAND_NAME
                    backTextProductGroupBRANDNAME = productGroup.BRAND_NAME;
                    // read productGroup.PRODUCT_GROUP_NAME
                    emptyTextProductGroupNAME = productGroup.PRODUCT_GROUP_NAME;
                }
            }
            // read viewModel.pageIndex

            if ((dirtyFlags & 0x700L) != 0) {

                LiveData<String> viewModelPageIndex = null;
                if (viewModel != null) {
                    viewModelPageIndex = viewModel.getPageIndex();
                }
                updateLiveDataRegistration(8, viewModelPageIndex);


                if (viewModelPageIndex != null) {
                    textPrimaryItemsPage = viewModelPageIndex.getValue();
                }
            }
        }
        // The writes mirror the read blocks mask for mask, so a view is only touched when the
        // value it shows was re-read in this pass.
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.backText, backTextProductGroupBRANDNAME);
            TextViewBindingAdapter.setText(this.emptyText, emptyTextProductGroupNAME);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleTextItemsTitle);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextItemsSubtitle);
        }
        // Runs only when 0x400 is set, which comes from invalidateAll and never from setViewModel
        // or field changes. The list's item animator type is also applied once here.
        if ((dirtyFlags & 0x400L) != 0) {

            this.subtitleText.setOnClickListener(this.clickListenerM2);
            this.filterIcon.setOnClickListener(this.clickListenerM1);
            this.textSecondary.setOnClickListener(this.clickListenerM5);
            this.iconOne.setOnClickListener(this.clickListenerM6);
            this.iconTwo.setOnClickListener(this.clickListenerM4);
            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setItemAnimatorType(this.listView, 0);
            this.checkBox.setOnClickListener(this.clickListenerM3);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            TextViewBindingAdapter.setText(this.textPrimary, textPrimaryItemsPage);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.textSecondary, textSecondaryItemsCurrentRange);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.iconOne.setEnabled(iconOneEnabled);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.iconTwo.setEnabled(iconTwoEnabled);
        }
        // If items is null or the list's adapter is not a PagedListAdapter, nothing is submitted
        // in this pass.
        if ((dirtyFlags & 0x601L) != 0) {

            // The paged-list branch of ViewBindingAdapters.submitPagedListByType (that file is left out).
            if (items != null && this.listView.getAdapter() instanceof androidx.paging.PagedListAdapter) {
                ((androidx.paging.PagedListAdapter) this.listView.getAdapter()).submitList(items);
            }
        }
        // The checkbox state comes from expanded as re-read above, while a tap on it (id 3) calls
        // toggleExpanded.
        if ((dirtyFlags & 0x602L) != 0) {

            me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt.setCheckBoxChecked(this.checkBox, checkBoxExpanded);
        }
    }

    // Click callbacks, dispatched by the id each listener was created with
    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // The model is read once into a local, so each case checks and calls the same reference;
        // with no model set, a click does nothing.
        QuaveTraProductGroupTrendViewModel viewModel = this.viewModel;

        // Ids match the listener wiring: 1 filterIcon refresh, 2 subtitleText requestDetail, 3
        // checkBox toggleExpanded, 4 iconTwo goToPrevious, 5 textSecondary updatePeriodStart, 6
        // iconOne goToNext. Any other id has no effect.
        switch (sourceId) {
            case 1: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.refresh();
                }
                break;
            }
            case 2: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.requestDetail();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleExpanded();
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.goToPrevious();
                }
                break;
            }
            case 5: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.updatePeriodStart();
                }
                break;
            }
            case 6: {
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {

                    viewModel.goToNext();
                }
                break;
            }
        }
    }
}
