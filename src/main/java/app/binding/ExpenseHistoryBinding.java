/*
 * Binds an expense-history screen's views to an ExpenseHistoryViewModel through the androidx
 * data-binding machinery. Setting the view model, or a change in any of its nine observed LiveData
 * fields, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those flags, re-registers only the LiveData whose bits are set, reads their current values and
 * pushes them into text, visibility, enabled state, the toolbar title and the list adapter. Three
 * ClickListeners instances route taps on the subtitle, back and more icons into onClick, which
 * calls into the view model. Every access to mDirtyFlags synchronizes on the binding itself.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import me.obteno.io.cps.R;
import me.obteno.io.architecture.expense.main.ExpenseHistoryViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public class ExpenseHistoryBinding extends BaseExpenseHistoryBinding implements ClickListeners.ClickHandler {
    /**
     * No included layouts, so mapBindings is given null here.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two layout ids to binding slots 11 and 12, so mapBindings can place views that have ids
     * but no bound expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.expenseHistoryLayout, 11);
        sViewsWithIds.put(R.id.expenseHistoryText, 12);
    }

    // Bits 0x1..0x100 mark the observed LiveData fields, 0x200 the view model, 0x400 a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Kept in this class rather than the base binding and filled from slot 5 of the bindings
     * array.
     */
    public final NestedScrollView scrollView;
    /**
     * Each callback is created once in the constructor; the number passed to ClickListeners (2, 3,
     * 1) is the sourceId that later selects the case in onClick.
     */
    public final View.OnClickListener previousCallback;
    public final View.OnClickListener nextCallback;
    public final View.OnClickListener refreshCallback;

    public ExpenseHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 13-slot array, indexes 0 to 12,
        // matching the casts in the other constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public ExpenseHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, matching the slots 0 to 8 used by
        // updateLiveDataRegistration and by the cases in onFieldChange.
        super(bindingComponent, root, 9
            , (IOTextView) bindings[8]
            , (IOTextView) bindings[2]
            , (LinearLayout) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (IRecyclerView) bindings[9]
            , (ConstraintLayout) bindings[11]
            , (IOSubToolBarV2View) bindings[1]
            , (ConstraintLayout) bindings[6]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[12]
            );
        // Clears the marker tags the binding layout puts on bound views, so the views' tags are
        // free for other code.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.listContainer.setTag(null);
        this.emptyLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[5];
        this.scrollView.setTag(null);
        this.backIcon.setTag(null);
        this.moreIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        this.bottomLayout.setTag(null);
        this.totalView.setTag(null);
        // Associates this binding with the root view so the data-binding library can find it again
        // from the view.
        setRootTag(root);
        this.previousCallback = new ClickListeners(this, 2);
        this.nextCallback = new ClickListeners(this, 3);
        this.refreshCallback = new ClickListeners(this, 1);
        // Must come after the callbacks are assigned, because the full-rebind pass (bit 0x400)
        // installs them on the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: any pending bits are replaced, which is
                // harmless because every section mask in executeBindings includes 0x400.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true straight after construction, since the field starts at -1 with every bit
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        // 54 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled here.
        case 54 :
            setViewModel((ExpenseHistoryViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 is in every read mask (0x601 through 0x700), so the next pass re-reads all nine
     * LiveData fields and moves observers onto the new model's fields. The click-listener block
     * checks only 0x400 and is not redone; the listeners read this.viewModel at click time
     * instead.
     */
    public void setViewModel( ExpenseHistoryViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(54);
        // Schedules executeBindings rather than running it now, so several changes can be applied
        // in one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; each handler sets bit 1
        // << slot, e.g. slot 5 sets 0x20, which the dateLabel section checks with mask 0x620.
        switch (localFieldId) {
        case 0 :
            return onChangeEnabledLive((LiveData) object, fieldId);
        case 1 :
            return onChangeAmount((LiveData) object, fieldId);
        case 2 :
            return onChangeTitleLive((LiveData) object, fieldId);
        case 3 :
            return onChangeItemsLive((LiveData) object, fieldId);
        case 4 :
            return onChangeShowContent((LiveData) object, fieldId);
        case 5 :
            return onChangeDateLabel((LiveData) object, fieldId);
        case 6 :
            return onChangeTitle((LiveData) object, fieldId);
        case 7 :
            return onChangeShowContentLive((LiveData) object, fieldId);
        case 8 :
            return onChangeDifferentMonthLive((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means changes that arrive while this pass
        // runs set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in effect when the view model or a LiveData is null, so text is set
        // to null and booleans to false.
        boolean enabledValue = false;
        String amountValue = null;
        String titleLiveValue = null;
        List itemsValue = null;
        boolean showContentValue = false;
        String dateLabelValue = null;
        String titleValue = null;
        boolean showContentLiveValue = false;
        boolean differentMonthValue = false;
        final ExpenseHistoryViewModel viewModel = this.viewModel;

        // 0x7ff covers all eleven flag bits; every read section sits inside this check.
        if (((dirtyFlags & 0x7ffL) != 0)) {


                // 0x601 = 0x400 full rebind | 0x200 view model | 0x1 enabled field, so this value
                // is re-read when any of the three changes.
                if (((dirtyFlags & 0x601L) != 0)) {
                        LiveData viewModelEnabledLive = null;
                        Boolean viewModelEnabledLiveValue = null;
                        if (viewModel != null) {
                            // read viewModel.enabledLive
                            viewModelEnabledLive = viewModel.isEnabled();
                        }
                        // Registering in slot 0 replaces whatever LiveData was observed there
                        // before; passing null removes the old observer without adding a new one.
                        updateLiveDataRegistration(0, viewModelEnabledLive);


                        if (viewModelEnabledLive != null) {
                            // read viewModel.enabledLive.value
                            viewModelEnabledLiveValue = (Boolean) viewModelEnabledLive.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so an unset LiveData disables
                        // the back icon.
                        enabledValue = ViewDataBinding.safeUnbox(viewModelEnabledLiveValue);
                }
                if (((dirtyFlags & 0x602L) != 0)) {
                        LiveData viewModelAmount = null;
                        if (viewModel != null) {
                            // read viewModel.amount
                            viewModelAmount = viewModel.getAmount();
                        }
                        // Slot 1, whose changes set bit 0x2 through onChangeAmount.
                        updateLiveDataRegistration(1, viewModelAmount);


                        if (viewModelAmount != null) {
                            // read viewModel.amount.value
                            amountValue = (String) viewModelAmount.getValue();
                        }
                }
                if (((dirtyFlags & 0x604L) != 0)) {
                        LiveData viewModelTitleLive = null;
                        if (viewModel != null) {
                            // read viewModel.titleLive
                            viewModelTitleLive = viewModel.getTitle();
                        }
                        // Slot 2 feeds the toolbar title applied under mask 0x604.
                        updateLiveDataRegistration(2, viewModelTitleLive);


                        if (viewModelTitleLive != null) {
                            // read viewModel.titleLive.value
                            titleLiveValue = (String) viewModelTitleLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x608L) != 0)) {
                        LiveData viewModelItemsLive = null;
                        if (viewModel != null) {
                            // read viewModel.itemsLive
                            viewModelItemsLive = viewModel.getItems();
                        }
                        // The list is read as a raw List and is handed on only if the adapter
                        // check further down passes.
                        updateLiveDataRegistration(3, viewModelItemsLive);


                        if (viewModelItemsLive != null) {
                            // read viewModel.itemsLive.value
                            itemsValue = (List) viewModelItemsLive.getValue();
                        }
                }
                if (((dirtyFlags & 0x610L) != 0)) {
                        LiveData viewModelShowContent = null;
                        Boolean viewModelShowContentValue = null;
                        if (viewModel != null) {
                            // read viewModel.showContent
                            viewModelShowContent = viewModel.getShowContent();
                        }
                        // Slot 4 drives the bottom layout's visibility.
                        updateLiveDataRegistration(4, viewModelShowContent);


                        if (viewModelShowContent != null) {
                            // read viewModel.showContent.value
                            viewModelShowContentValue = (Boolean) viewModelShowContent.getValue();
                        }


                        showContentValue = ViewDataBinding.safeUnbox(viewModelShowContentValue);
                }
                if (((dirtyFlags & 0x620L) != 0)) {
                        LiveData viewModelDateLabel = null;
                        if (viewModel != null) {
                            // read viewModel.dateLabel
                            viewModelDateLabel = viewModel.getDateLabel();
                        }
                        updateLiveDataRegistration(5, viewModelDateLabel);


                        if (viewModelDateLabel != null) {
                            // read viewModel.dateLabel.value
                            dateLabelValue = (String) viewModelDateLabel.getValue();
                        }
                }
                if (((dirtyFlags & 0x640L) != 0)) {
                        LiveData viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Slot 6 feeds titleView, separately from the toolbar title read in slot
                        // 2.
                        updateLiveDataRegistration(6, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.value
                            titleValue = (String) viewModelTitle.getValue();
                        }
                }
                if (((dirtyFlags & 0x680L) != 0)) {
                        LiveData viewModelShowContentLive = null;
                        Boolean viewModelShowContentLiveValue = null;
                        if (viewModel != null) {
                            // read viewModel.showContentLive
                            viewModelShowContentLive = viewModel.getShowProgress();
                        }
                        // Slot 7 reads getShowProgress, and its value is applied to three views
                        // under mask 0x680.
                        updateLiveDataRegistration(7, viewModelShowContentLive);


                        if (viewModelShowContentLive != null) {
                            // read viewModel.showContentLive.value
                            viewModelShowContentLiveValue = (Boolean) viewModelShowContentLive.getValue();
                        }


                        showContentLiveValue = ViewDataBinding.safeUnbox(viewModelShowContentLiveValue);
                }
                if (((dirtyFlags & 0x700L) != 0)) {
                        LiveData viewModelDifferentMonthLive = null;
                        Boolean viewModelDifferentMonthLiveValue = null;
                        if (viewModel != null) {
                            // read viewModel.differentMonthLive
                            viewModelDifferentMonthLive = viewModel.isDifferentMonth();
                        }
                        // Slot 8, whose value becomes the enabled state of the more icon.
                        updateLiveDataRegistration(8, viewModelDifferentMonthLive);


                        if (viewModelDifferentMonthLive != null) {
                            // read viewModel.differentMonthLive.value
                            viewModelDifferentMonthLiveValue = (Boolean) viewModelDifferentMonthLive.getValue();
                        }


                        differentMonthValue = ViewDataBinding.safeUnbox(viewModelDifferentMonthLiveValue);
                }
        }
        // Apply phase: each view update uses the same mask as the read section that computed its
        // value, so it never uses a default left from a skipped section.
        if ((dirtyFlags & 0x640L) != 0) {
            this.titleView.setText(titleValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.subtitleView.setText(dateLabelValue);
        }
        // Only on a full rebind, which happens in the constructor and on any later invalidateAll.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewBindingAdaptersKt.setViewClickListener(this.subtitleView, this.refreshCallback);
            ViewBindingAdaptersKt.setViewClickListener(this.backIcon, this.previousCallback);
            ViewBindingAdaptersKt.setViewClickListener(this.moreIcon, this.nextCallback);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // One boolean drives all three views together; false hides them with GONE semantics as
            // the adapter's name implies.
            ViewBindingAdaptersKt.setVisibleOrGone(this.listContainer, showContentLiveValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.scrollView, showContentLiveValue);
            ViewBindingAdaptersKt.setVisibleOrGone(this.recyclerView, showContentLiveValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.backIcon.setEnabled(enabledValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.moreIcon.setEnabled(differentMonthValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // The list is submitted only when the adapter is already an ExpenseHistoryAdapter and
            // the value is non-null; if the adapter is attached later, nothing is shown until the
            // items LiveData changes again or a full rebind runs.
            if (this.recyclerView.getAdapter() instanceof me.obteno.io.architecture.expense.main.ExpenseHistoryFragment.ExpenseHistoryAdapter && itemsValue != null) {
                ((me.obteno.io.architecture.expense.main.ExpenseHistoryFragment.ExpenseHistoryAdapter) this.recyclerView.getAdapter())
                        .submitList((java.util.List) itemsValue);
            }
        }
        if ((dirtyFlags & 0x604L) != 0) {
            ViewBindingAdaptersKt.setSubToolBarTitle(this.toolbar, titleLiveValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.bottomLayout, showContentValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.totalView.setText(amountValue);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // sourceId 1 comes from refreshCallback on subtitleView, 2 from previousCallback on
        // backIcon, 3 from nextCallback on moreIcon; each case ignores the click when no view
        // model is set.
        switch(sourceId) {
            case 1: {
                final ExpenseHistoryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.requestDismiss();
                }
                break;
            }
            case 2: {
                final ExpenseHistoryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Passes the view model's own getFirstPage result to shiftMonth.
                    viewModel.shiftMonth(viewModel.getFirstPage());
                }
                break;
            }
            case 3: {
                final ExpenseHistoryViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Passes the view model's getSelectedIndex result to shiftMonth.
                    viewModel.shiftMonth(viewModel.getSelectedIndex());
                }
                break;
            }
        }
    }

    private boolean onChangeItemsLive(LiveData object, int fieldId) {
        // fieldId 0 means the LiveData value itself changed; any other id leaves the flags alone
        // and reports false so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x40, which executeBindings checks with mask 0x640 before updating titleView.
     */
    public final boolean onChangeTitle(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDateLabel(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x100, checked with mask 0x700 for the more icon's enabled state.
     */
    public final boolean onChangeDifferentMonthLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEnabledLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x80, checked with mask 0x680 for the three visibility updates.
     */
    public final boolean onChangeShowContentLive(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeShowContent(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, checked with mask 0x602 before updating totalView.
     */
    public final boolean onChangeAmount(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
