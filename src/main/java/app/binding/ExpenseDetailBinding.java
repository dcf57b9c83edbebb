/*
 * Binds a view model's nineteen LiveData values and its expense data onto the views of one layout,
 * and redoes only what a 64-bit dirty mask says has changed. Bits 0 to 18 each track the LiveData
 * registered under the same local field id. Bit 19 (0x80000) marks a newly set view model and bit
 * 20 (0x100000) a full invalidation. LiveData callbacks through onFieldChange, and
 * setExpenseModel, only set bits and request a rebind. executeBindings later takes and clears the
 * mask under the object's lock, rereads and re-registers each LiveData whose own bit or bit 19 or
 * 20 is set, and then writes each affected view under that same mask.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LiveData;

import me.obteno.io.architecture.data.expense.ExpenseData;
import me.obteno.io.architecture.expense.main.ExpenseMainViewModel2;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import androidx.databinding.adapters.ViewBindingAdapter;
import app.datetime.DateTimeUtils;
import app.text.AppUtils;

import org.joda.time.format.DateTimeFormatter;

/**
 * Fills the view fields that the ExpenseMainBinding3 constructor takes, and keeps the two views it
 * does not take, rootLayout from slot 0 and imageView from slot 3, in fields of its own.
 */
public class ExpenseDetailBinding extends ExpenseMainBinding3  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to fixed slots 20 to 29 of the bindings
     * array, so mapBindings can place those views by id; slot 20, the sub toolbar, is passed to
     * the super constructor as its last view argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subToolbarView, 20);
        sViewsWithIds.put(R.id.topEdge, 21);
        sViewsWithIds.put(R.id.nodeText, 22);
        sViewsWithIds.put(R.id.categoryValueDivider, 23);
        sViewsWithIds.put(R.id.categoryLabelText, 24);
        sViewsWithIds.put(R.id.dateValueDivider, 25);
        sViewsWithIds.put(R.id.paymentLabelText, 26);
        sViewsWithIds.put(R.id.nodeDivider, 27);
        sViewsWithIds.put(R.id.itemLabelText, 28);
        sViewsWithIds.put(R.id.guestLabelText, 29);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;

    public ExpenseDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 30 is the length of the bindings array, because the highest slot used is 29, the last of
        // the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ExpenseDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of local observable fields, one per LiveData id 0 to 18 that
        // onFieldChange and updateLiveDataRegistration use. The casts rely on each view sitting at
        // its fixed index and throw ClassCastException if a slot holds another view type.
        super(bindingComponent, root, 19
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (me.obteno.io.scheduleV2.view.IProfileView) bindings[2]
            , (me.obteno.io.custom.view.IOTextView) bindings[4]
            , (me.obteno.io.custom.view.IOTextView) bindings[5]
            , (me.obteno.io.custom.view.IOTextView) bindings[6]
            , (me.obteno.io.custom.view.IOTextView) bindings[7]
            , (me.obteno.io.custom.view.IOTextView) bindings[8]
            , (me.obteno.io.custom.view.IOTextView) bindings[9]
            , (me.obteno.io.custom.view.IOTextView) bindings[10]
            , (me.obteno.io.custom.view.IOTextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (me.obteno.io.custom.view.IOTextView) bindings[13]
            , (me.obteno.io.custom.view.IOTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (me.obteno.io.custom.view.IOTextView) bindings[16]
            , (me.obteno.io.custom.view.IOTextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (me.obteno.io.custom.view.IOTextView) bindings[19]
            , (me.obteno.io.custom.view.IOSubToolBarV2View) bindings[20]
            );
        // Each bound view's tag is reset to null once mapBindings has located it, so the layout's
        // tags do not stay on the views.
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.categoryText.setTag(null);
        this.noteText.setTag(null);
        this.headerLayout.setTag(null);
        this.profileView.setTag(null);
        // rootLayout and imageView belong to this class rather than the superclass, so they are
        // assigned here first and only then have their tags cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.budgetText.setTag(null);
        this.incomeText.setTag(null);
        this.saveText.setTag(null);
        this.deleteText.setTag(null);
        this.iconImage.setTag(null);
        this.startText.setTag(null);
        this.remarkText.setTag(null);
        this.footerLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.logoImage.setTag(null);
        this.footerText.setTag(null);
        // setRootTag links the root view back to this binding. invalidateAll then schedules the
        // first full bind, so the views show view-model values only after executeBindings has run.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 20 is set, not every bit: each reread mask and view-update mask in
                // executeBindings includes 0x100000, so this one bit forces a complete pass.
                // Assigning instead of OR-ing drops any bits already pending, and that complete
                // pass covers them anyway.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, so this stays true from construction until
            // executeBindings has cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            // Only variable id 54 is handled, and its value must be an ExpenseMainViewModel2 or
            // the cast throws. Any other id returns false, telling the caller this binding has no
            // such variable.
            case 54 :
                setExpenseModel((me.obteno.io.architecture.expense.main.ExpenseMainViewModel2) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the model and marks bit 19, so the next pass rereads every LiveData and the expense
     * data. A null model is accepted: each LiveData registration is then replaced by null, each
     * LiveData value reads as null (false once unboxed), and the expense fields reach the
     * formatters as null.
     */
    public void setExpenseModel(me.obteno.io.architecture.expense.main.ExpenseMainViewModel2 ExpenseModel) {
        this.viewModel = ExpenseModel;
        synchronized(this) {
            // Uses the same lock as executeBindings, so a bit set here is either seen by the pass
            // in progress or kept for the next one.
            mDirtyFlags |= 0x80000L;
        }
        // Announces property 54 to anything observing this binding before the rebind is scheduled.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on local field id 0 to 18, the id given to updateLiveDataRegistration,
        // to that LiveData's handler. A true result means a bit was set and a rebind is wanted. An
        // unknown id returns false, so nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onLiveData0Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onLiveData1Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onLiveData2Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onLiveData3Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onLiveData4Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onLiveData5Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onLiveData6Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onLiveData7Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onLiveData8Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onLiveData9Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onLiveData10Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onLiveData11Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onLiveData12Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onLiveData13Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onLiveData14Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onLiveData15Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onLiveData16Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 17 :
                return onLiveData17Changed((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onLiveData18Changed((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the one bit equal to its local id, here bit 0 (0x1) for the waiting flag.
     * Only fieldId 0 is acted on; any other fieldId leaves the mask unchanged and returns false.
     */
    public final boolean onLiveData0Changed(androidx.lifecycle.LiveData ViewModelWaitingLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 1 (0x2). A currency change alone later rereads only the currency value and rewrites
     * categoryText, because only the 0x180002 mask in executeBindings contains this bit.
     */
    public final boolean onLiveData1Changed(androidx.lifecycle.LiveData ViewModelCurrencyLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 2 (0x4). One failed-flag change updates two views, profileView and imageView.
     */
    public final boolean onLiveData2Changed(androidx.lifecycle.LiveData ViewModelFailedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData3Changed(androidx.lifecycle.LiveData ViewModelDoneLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData4Changed(androidx.lifecycle.LiveData ViewModelStatusTextLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 5 (0x20), for the approved date. The pattern holds for every handler: handler N sets bit
     * N, up to bit 18 (0x40000).
     */
    public final boolean onLiveData5Changed(androidx.lifecycle.LiveData ViewModelApprovedDateLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData6Changed(androidx.lifecycle.LiveData ViewModelProviderLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData7Changed(androidx.lifecycle.LiveData ViewModelDrawableLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData8Changed(androidx.lifecycle.LiveData ViewModelNotWaitingLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData9Changed(androidx.lifecycle.LiveData ViewModelInvoiceNumLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 10 (0x400). The approved flag controls the visibility of both logoImage and footerText.
     */
    public final boolean onLiveData10Changed(androidx.lifecycle.LiveData ViewModelApprovedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData11Changed(androidx.lifecycle.LiveData ViewModelRejectedLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 12 (0x1000). It is separate from the approved bit, so footerText's text and its
     * visibility can change independently.
     */
    public final boolean onLiveData12Changed(androidx.lifecycle.LiveData ViewModelRejectMessageLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData13Changed(androidx.lifecycle.LiveData ViewModelCategoryTitleLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData14Changed(androidx.lifecycle.LiveData ViewModelRegDateLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData15Changed(androidx.lifecycle.LiveData ViewModelAttachmentNameLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData16Changed(androidx.lifecycle.LiveData ViewModelCanCancelLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onLiveData17Changed(androidx.lifecycle.LiveData ViewModelShowAttachmentLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 18 is the highest LiveData bit. Together with bits 19 and 20 from setExpenseModel and
     * invalidateAll, these 21 bits make up the 0x1fffff mask tested at the start of
     * executeBindings.
     */
    private boolean onLiveData18Changed(androidx.lifecycle.LiveData ViewModelMemoLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing the mask in one locked step means a change that arrives while
            // views are being written sets a fresh bit and triggers another pass instead of being
            // lost.
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every step of this pass uses the same model even
        // if setExpenseModel runs meanwhile.
        ExpenseMainViewModel2 viewModel = this.viewModel;
        // the expense data is only read again when the view model is set or everything is invalidated
        boolean viewModelExpenseDataChanged = (dirtyFlags & 0x180000L) != 0;
        // A formatter is chosen only on passes that format the date. On other passes it stays null
        // and is never passed anywhere.
        DateTimeFormatter dateFormatter = viewModelExpenseDataChanged ? DateTimeUtils.DOT_DATE_WEEKDAY : null;
        // Every value starts as null or false. When the model or one of its LiveData is null, the
        // views therefore get null text, false flags and a null background.
        LiveData viewModelWaitingLive = null;
        java.lang.Boolean viewModelWaitingLiveGetValue = null;
        boolean viewModelWaitingLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelCurrencyLive = null;
        java.lang.String viewModelCurrencyLiveGetValue = null;
        LiveData viewModelFailedLive = null;
        java.lang.Boolean viewModelFailedLiveGetValue = null;
        boolean viewModelFailedLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelDoneLive = null;
        java.lang.Boolean viewModelDoneLiveGetValue = null;
        boolean viewModelDoneLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelStatusTextLive = null;
        java.lang.String viewModelStatusTextLiveGetValue = null;
        LiveData viewModelApprovedDateLive = null;
        java.lang.String viewModelApprovedDateLiveGetValue = null;
        LiveData viewModelProviderLive = null;
        java.lang.String viewModelProviderLiveGetValue = null;
        LiveData viewModelDrawableLive = null;
        Drawable viewModelDrawableLiveGetValue = null;
        LiveData viewModelNotWaitingLive = null;
        java.lang.Boolean viewModelNotWaitingLiveGetValue = null;
        boolean viewModelNotWaitingLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelInvoiceNumLive = null;
        java.lang.String viewModelInvoiceNumLiveGetValue = null;
        LiveData viewModelApprovedLive = null;
        java.lang.Boolean viewModelApprovedLiveGetValue = null;
        boolean viewModelApprovedLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelRejectedLive = null;
        java.lang.Boolean viewModelRejectedLiveGetValue = null;
        boolean viewModelRejectedLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelRejectMessageLive = null;
        java.lang.String viewModelRejectMessageLiveGetValue = null;
        ExpenseData viewModelExpenseData = null;
        java.lang.String viewModelExpenseDataGetExpense = null;
        java.lang.String viewModelExpenseDataGetExpenseDate = null;
        java.lang.String formattedExpense = null;
        java.lang.String formattedExpenseDate = null;
        LiveData viewModelCategoryTitleLive = null;
        SpannableString viewModelCategoryTitleLiveGetValue = null;
        LiveData viewModelRegDateLive = null;
        java.lang.String viewModelRegDateLiveGetValue = null;
        LiveData viewModelAttachmentNameLive = null;
        SpannableString viewModelAttachmentNameLiveGetValue = null;
        LiveData viewModelCanCancelLive = null;
        java.lang.Boolean viewModelCanCancelLiveGetValue = null;
        boolean viewModelCanCancelLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelShowAttachmentLive = null;
        java.lang.Boolean viewModelShowAttachmentLiveGetValue = null;
        boolean viewModelShowAttachmentLiveGetValueJavaLangBooleanFalse = false;
        LiveData viewModelMemoLive = null;
        java.lang.String viewModelMemoLiveGetValue = null;

        // 0x1fffff covers bits 0 to 20, so all reads are skipped when nothing is dirty. The view
        // updates below test the same single masks, so they do nothing in that case either.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each block tests its own LiveData bit together with 0x180000, here 0x180001. A
            // waiting change (0x1), a new model (0x80000) or a full invalidation (0x100000) each
            // rerun this block, while a currency change (0x2) alone does not.
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.waitingLive
                        viewModelWaitingLive = viewModel.getWaitingLive();
                    }
                    // Registering under id 0 observes this LiveData, so its later changes reach
                    // onLiveData0Changed through onFieldChange. Passing null, as happens with a
                    // null model, drops any earlier observation, and a different LiveData replaces
                    // it.
                    updateLiveDataRegistration(0, viewModelWaitingLive);


                    // A LiveData that has no value yet yields null here, and the safeUnbox step
                    // turns that into false. The cast assumes the LiveData holds a Boolean.
                    if (viewModelWaitingLive != null) {
                        // read ViewModel.waitingLive.getValue()
                        viewModelWaitingLiveGetValue = (java.lang.Boolean) viewModelWaitingLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.waitingLive.getValue())
                    viewModelWaitingLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWaitingLiveGetValue);
            }
            // Currency is a String that goes straight to categoryText, so it needs no unboxing; a
            // missing value becomes null text.
            if ((dirtyFlags & 0x180002L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.currencyLive
                        viewModelCurrencyLive = viewModel.getCurrencyLive();
                    }
                    updateLiveDataRegistration(1, viewModelCurrencyLive);


                    if (viewModelCurrencyLive != null) {
                        // read ViewModel.currencyLive.getValue()
                        viewModelCurrencyLiveGetValue = (java.lang.String) viewModelCurrencyLive.getValue();
                    }
            }
            // The failed flag is unboxed once here and then used for both profileView and
            // imageView below.
            if ((dirtyFlags & 0x180004L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.failedLive
                        viewModelFailedLive = viewModel.getFailedLive();
                    }
                    updateLiveDataRegistration(2, viewModelFailedLive);


                    if (viewModelFailedLive != null) {
                        // read ViewModel.failedLive.getValue()
                        viewModelFailedLiveGetValue = (java.lang.Boolean) viewModelFailedLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.failedLive.getValue())
                    viewModelFailedLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFailedLiveGetValue);
            }
            // Bit 3 (0x8). The done flag sets the enabled state of imageView, footerLayout and
            // valueText.
            if ((dirtyFlags & 0x180008L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.doneLive
                        viewModelDoneLive = viewModel.getDoneLive();
                    }
                    updateLiveDataRegistration(3, viewModelDoneLive);


                    if (viewModelDoneLive != null) {
                        // read ViewModel.doneLive.getValue()
                        viewModelDoneLiveGetValue = (java.lang.Boolean) viewModelDoneLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.doneLive.getValue())
                    viewModelDoneLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDoneLiveGetValue);
            }
            // Bit 4 (0x10). The status text is written to valueText.
            if ((dirtyFlags & 0x180010L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.statusTextLive
                        viewModelStatusTextLive = viewModel.getStatusTextLive();
                    }
                    updateLiveDataRegistration(4, viewModelStatusTextLive);


                    if (viewModelStatusTextLive != null) {
                        // read ViewModel.statusTextLive.getValue()
                        viewModelStatusTextLiveGetValue = (java.lang.String) viewModelStatusTextLive.getValue();
                    }
            }
            // Bit 5 (0x20). The approved date becomes labelText's text, while labelText's
            // visibility follows the separate not-waiting bit 8.
            if ((dirtyFlags & 0x180020L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.approvedDateLive
                        viewModelApprovedDateLive = viewModel.getApprovedDateLive();
                    }
                    updateLiveDataRegistration(5, viewModelApprovedDateLive);


                    if (viewModelApprovedDateLive != null) {
                        // read ViewModel.approvedDateLive.getValue()
                        viewModelApprovedDateLiveGetValue = (java.lang.String) viewModelApprovedDateLive.getValue();
                    }
            }
            // Bit 6 (0x40). The provider string is written to saveText.
            if ((dirtyFlags & 0x180040L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.providerLive
                        viewModelProviderLive = viewModel.getProviderLive();
                    }
                    updateLiveDataRegistration(6, viewModelProviderLive);


                    if (viewModelProviderLive != null) {
                        // read ViewModel.providerLive.getValue()
                        viewModelProviderLiveGetValue = (java.lang.String) viewModelProviderLive.getValue();
                    }
            }
            // Bit 7 (0x80). The drawable becomes footerLayout's background, and is null when the
            // LiveData is empty.
            if ((dirtyFlags & 0x180080L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.drawableLive
                        viewModelDrawableLive = viewModel.getDrawableLive();
                    }
                    updateLiveDataRegistration(7, viewModelDrawableLive);


                    if (viewModelDrawableLive != null) {
                        // read ViewModel.drawableLive.getValue()
                        viewModelDrawableLiveGetValue = (Drawable) viewModelDrawableLive.getValue();
                    }
            }
            // Bit 8 (0x100). The not-waiting flag is read as its own LiveData rather than derived
            // from the waiting value, so each flag has its own bit and registration.
            if ((dirtyFlags & 0x180100L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.notWaitingLive
                        viewModelNotWaitingLive = viewModel.getNotWaitingLive();
                    }
                    updateLiveDataRegistration(8, viewModelNotWaitingLive);


                    if (viewModelNotWaitingLive != null) {
                        // read ViewModel.notWaitingLive.getValue()
                        viewModelNotWaitingLiveGetValue = (java.lang.Boolean) viewModelNotWaitingLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.notWaitingLive.getValue())
                    viewModelNotWaitingLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNotWaitingLiveGetValue);
            }
            // Bit 9 (0x200). The invoice number is written to startText.
            if ((dirtyFlags & 0x180200L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.invoiceNumLive
                        viewModelInvoiceNumLive = viewModel.getInvoiceNumLive();
                    }
                    updateLiveDataRegistration(9, viewModelInvoiceNumLive);


                    if (viewModelInvoiceNumLive != null) {
                        // read ViewModel.invoiceNumLive.getValue()
                        viewModelInvoiceNumLiveGetValue = (java.lang.String) viewModelInvoiceNumLive.getValue();
                    }
            }
            // Bit 10 (0x400). The approved flag is unboxed once for the two visibility calls
            // below.
            if ((dirtyFlags & 0x180400L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.approvedLive
                        viewModelApprovedLive = viewModel.getApprovedLive();
                    }
                    updateLiveDataRegistration(10, viewModelApprovedLive);


                    if (viewModelApprovedLive != null) {
                        // read ViewModel.approvedLive.getValue()
                        viewModelApprovedLiveGetValue = (java.lang.Boolean) viewModelApprovedLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.approvedLive.getValue())
                    viewModelApprovedLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelApprovedLiveGetValue);
            }
            // Bit 11 (0x800). The rejected flag sets the activated state of imageView,
            // footerLayout and valueText.
            if ((dirtyFlags & 0x180800L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rejectedLive
                        viewModelRejectedLive = viewModel.getRejectedLive();
                    }
                    updateLiveDataRegistration(11, viewModelRejectedLive);


                    if (viewModelRejectedLive != null) {
                        // read ViewModel.rejectedLive.getValue()
                        viewModelRejectedLiveGetValue = (java.lang.Boolean) viewModelRejectedLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.rejectedLive.getValue())
                    viewModelRejectedLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRejectedLiveGetValue);
            }
            // Bit 12 uses mask 0x181000. The reject message becomes footerText's text.
            if ((dirtyFlags & 0x181000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.rejectMessageLive
                        viewModelRejectMessageLive = viewModel.getRejectMessageLive();
                    }
                    updateLiveDataRegistration(12, viewModelRejectMessageLive);


                    if (viewModelRejectMessageLive != null) {
                        // read ViewModel.rejectMessageLive.getValue()
                        viewModelRejectMessageLiveGetValue = (java.lang.String) viewModelRejectMessageLive.getValue();
                    }
            }
            // Expense data has no local field id and no registration, so a change inside the data
            // object does not start a pass on its own.
            if (viewModelExpenseDataChanged) {

                    if (viewModel != null) {
                        // read ViewModel.expenseData
                        viewModelExpenseData = viewModel.getData();
                    }


                    // With a null model or null data, both strings stay null and are still handed
                    // to the formatters below.
                    if (viewModelExpenseData != null) {
                        viewModelExpenseDataGetExpense = viewModelExpenseData.getExpense();
                        viewModelExpenseDataGetExpenseDate = viewModelExpenseData.getExpense_date();
                    }
                    // formatAmount turns the raw expense string into incomeText's text, and
                    // formatLocalizedDate renders the expense date with DOT_DATE_WEEKDAY for
                    // noteText.
                    formattedExpense = AppUtils.formatAmount(viewModelExpenseDataGetExpense);
                    formattedExpenseDate = DateTimeUtils.formatLocalizedDate(viewModelExpenseDataGetExpenseDate, dateFormatter);
            }
            // Bit 13 (0x2000). The category title is a SpannableString, so its spans stay intact
            // when it is set on dateText.
            if ((dirtyFlags & 0x182000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.categoryTitleLive
                        viewModelCategoryTitleLive = viewModel.getCategoryTitleLive();
                    }
                    updateLiveDataRegistration(13, viewModelCategoryTitleLive);


                    if (viewModelCategoryTitleLive != null) {
                        // read ViewModel.categoryTitleLive.getValue()
                        viewModelCategoryTitleLiveGetValue = (SpannableString) viewModelCategoryTitleLive.getValue();
                    }
            }
            // Bit 14 (0x4000). The registration date string is written to remarkText.
            if ((dirtyFlags & 0x184000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.regDateLive
                        viewModelRegDateLive = viewModel.getRegDateLive();
                    }
                    updateLiveDataRegistration(14, viewModelRegDateLive);


                    if (viewModelRegDateLive != null) {
                        // read ViewModel.regDateLive.getValue()
                        viewModelRegDateLiveGetValue = (java.lang.String) viewModelRegDateLive.getValue();
                    }
            }
            // Bit 15 (0x8000). The attachment name, also a SpannableString, becomes deleteText's
            // text.
            if ((dirtyFlags & 0x188000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.attachmentNameLive
                        viewModelAttachmentNameLive = viewModel.getAttachmentNameLive();
                    }
                    updateLiveDataRegistration(15, viewModelAttachmentNameLive);


                    if (viewModelAttachmentNameLive != null) {
                        // read ViewModel.attachmentNameLive.getValue()
                        viewModelAttachmentNameLiveGetValue = (SpannableString) viewModelAttachmentNameLive.getValue();
                    }
            }
            // Bit 16 (0x10000). The can-cancel flag sets headerLayout's activated state.
            if ((dirtyFlags & 0x190000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.canCancelLive
                        viewModelCanCancelLive = viewModel.getCanCancelLive();
                    }
                    updateLiveDataRegistration(16, viewModelCanCancelLive);


                    if (viewModelCanCancelLive != null) {
                        // read ViewModel.canCancelLive.getValue()
                        viewModelCanCancelLiveGetValue = (java.lang.Boolean) viewModelCanCancelLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.canCancelLive.getValue())
                    viewModelCanCancelLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanCancelLiveGetValue);
            }
            // Bit 17 (0x20000). The show-attachment flag drives deleteText and iconImage.
            if ((dirtyFlags & 0x1a0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showAttachmentLive
                        viewModelShowAttachmentLive = viewModel.getShowAttachmentLive();
                    }
                    updateLiveDataRegistration(17, viewModelShowAttachmentLive);


                    if (viewModelShowAttachmentLive != null) {
                        // read ViewModel.showAttachmentLive.getValue()
                        viewModelShowAttachmentLiveGetValue = (java.lang.Boolean) viewModelShowAttachmentLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.showAttachmentLive.getValue())
                    viewModelShowAttachmentLiveGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAttachmentLiveGetValue);
            }
            // Bit 18 uses mask 0x1c0000. The memo is written to budgetText.
            if ((dirtyFlags & 0x1c0000L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.memoLive
                        viewModelMemoLive = viewModel.getMemoLive();
                    }
                    updateLiveDataRegistration(18, viewModelMemoLive);


                    if (viewModelMemoLive != null) {
                        // read ViewModel.memoLive.getValue()
                        viewModelMemoLiveGetValue = (java.lang.String) viewModelMemoLive.getValue();
                    }
            }
        }
        // View writes reuse the read masks, so a view is written only when the value it shows was
        // reread in this pass. For example, with only bit 13 set, dateText is the only view
        // written.
        if ((dirtyFlags & 0x180001L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.titleText, viewModelWaitingLiveGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x182000L) != 0) {

            // dateText gets the category title value under mask 0x182000.
            TextViewBindingAdapter.setText(this.dateText, viewModelCategoryTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x180002L) != 0) {

            TextViewBindingAdapter.setText(this.categoryText, viewModelCurrencyLiveGetValue);
        }
        // noteText and incomeText are always written together, from the date and amount formatted
        // above.
        if (viewModelExpenseDataChanged) {

            TextViewBindingAdapter.setText(this.noteText, formattedExpenseDate);
            TextViewBindingAdapter.setText(this.incomeText, formattedExpense);
        }
        // The SDK check guards setActivated, which exists from API 11; on older builds
        // headerLayout keeps its current activated state.
        if ((dirtyFlags & 0x190000L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            this.headerLayout.setActivated(viewModelCanCancelLiveGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.profileView, viewModelFailedLiveGetValueJavaLangBooleanFalse);
            // imageView gets the same failed flag as profileView, but passes it to
            // setVisibilityInverted.
            ViewBindingAdaptersKt.setVisibilityInverted(this.imageView, viewModelFailedLiveGetValueJavaLangBooleanFalse);
        }
        // The same API 11 guard applies to the three setActivated calls that follow the rejected
        // flag.
        if ((dirtyFlags & 0x180800L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            this.imageView.setActivated(viewModelRejectedLiveGetValueJavaLangBooleanFalse);
            this.footerLayout.setActivated(viewModelRejectedLiveGetValueJavaLangBooleanFalse);
            this.valueText.setActivated(viewModelRejectedLiveGetValueJavaLangBooleanFalse);
        }
        // setEnabled needs no SDK check. All three views get the done flag, which is false when
        // doneLive is null or has no value.
        if ((dirtyFlags & 0x180008L) != 0) {

            this.imageView.setEnabled(viewModelDoneLiveGetValueJavaLangBooleanFalse);
            this.footerLayout.setEnabled(viewModelDoneLiveGetValueJavaLangBooleanFalse);
            this.valueText.setEnabled(viewModelDoneLiveGetValueJavaLangBooleanFalse);
        }
        // budgetText gets the memo under mask 0x1c0000.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            TextViewBindingAdapter.setText(this.budgetText, viewModelMemoLiveGetValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            TextViewBindingAdapter.setText(this.saveText, viewModelProviderLiveGetValue);
        }
        // deleteText's text and its visibility use separate masks (0x188000 and 0x1a0000), so an
        // attachment-name change does not touch visibility, and the reverse holds too.
        if ((dirtyFlags & 0x188000L) != 0) {

            TextViewBindingAdapter.setText(this.deleteText, viewModelAttachmentNameLiveGetValue);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.deleteText, viewModelShowAttachmentLiveGetValueJavaLangBooleanFalse);
            ViewBindingAdaptersKt.setVisibilityInverted(this.iconImage, viewModelShowAttachmentLiveGetValueJavaLangBooleanFalse);
        }
        // startText shows the invoice number read under bit 9.
        if ((dirtyFlags & 0x180200L) != 0) {

            TextViewBindingAdapter.setText(this.startText, viewModelInvoiceNumLiveGetValue);
        }
        // remarkText shows the registration date read under bit 14.
        if ((dirtyFlags & 0x184000L) != 0) {

            TextViewBindingAdapter.setText(this.remarkText, viewModelRegDateLiveGetValue);
        }
        // A null drawable clears footerLayout's background.
        if ((dirtyFlags & 0x180080L) != 0) {

            ViewBindingAdapter.setBackground(this.footerLayout, viewModelDrawableLiveGetValue);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            TextViewBindingAdapter.setText(this.labelText, viewModelApprovedDateLiveGetValue);
        }
        // labelText's text is written above under bit 5; only its visibility depends on bit 8
        // here.
        if ((dirtyFlags & 0x180100L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.labelText, viewModelNotWaitingLiveGetValueJavaLangBooleanFalse);
        }
        // valueText's text follows the status text, while its enabled and activated states come
        // from the done and rejected bits above.
        if ((dirtyFlags & 0x180010L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, viewModelStatusTextLiveGetValue);
        }
        // logoImage and footerText share one visibility flag, so they are shown or hidden
        // together.
        if ((dirtyFlags & 0x180400L) != 0) {

            ViewBindingAdaptersKt.setVisibleOrGone(this.logoImage, viewModelApprovedLiveGetValueJavaLangBooleanFalse);
            ViewBindingAdaptersKt.setVisibleOrGone(this.footerText, viewModelApprovedLiveGetValueJavaLangBooleanFalse);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            // footerText's message is written under bit 12 only, independent of the approved bit
            // that controls its visibility.
            TextViewBindingAdapter.setText(this.footerText, viewModelRejectMessageLiveGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
