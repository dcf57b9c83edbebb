/*
 * Binds an expense entry screen to an ExpenseInputViewModel. It copies LiveData values into text
 * views, enabled states and visibilities, and copies text typed into three input fields back into
 * the view model. Each observed LiveData owns one bit of mDirtyFlags: local field N sets bit 1<<N
 * in onChangeObservableN. setViewModel sets 0x8000 and invalidateAll sets 0x10000. executeBindings
 * takes and clears those bits, then re-reads, re-registers and re-applies only the values whose
 * masks match, while two checkbox clicks reach the view model through onClick.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringIds;
import app.text.AppUtils;
import me.obteno.io.architecture.expense.add.ExpenseInputViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

/**
 * Acts both as the layout binding and as the click handler, so the two ClickListeners built in the
 * constructor call back into onClick on this same object.
 */
public class ExpenseInputBindingImpl extends ExpenseInputBinding implements ClickListeners.ClickHandler {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19 to 23 of the bindings array, so mapBindings can place views it
     * finds by id. The constructor later casts slot 19 to NestedScrollView, 20, 22 and 23 to
     * ImageView, and 21 to IOEditText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.image_view, 20);
        sViewsWithIds.put(R.id.input_memo, 21);
        sViewsWithIds.put(R.id.input_image, 22);
        sViewsWithIds.put(R.id.image_attach, 23);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public androidx.databinding.InverseBindingListener titleWatcher =
            new androidx.databinding.InverseBindingListener() {
                // Runs when the text of inputAmount changes; the watcher is attached only during a
                // full rebind. It writes that text into the view model's memo, which is local
                // field 11, and does nothing if there is no view model or memo is null.
                @Override
                public void onChange() {
                    // Inverse of viewModel.memo.value
                    String amount = TextViewBindingAdapter.getTextString(inputAmount);
                    // viewModel.memo.value
                    ExpenseInputViewModel vm = viewModel;
                    if(vm != null) {
                        MutableLiveData<String> vmMemo = vm.getMemo();
                        if (vmMemo != null) {
                            // MutableLiveData.setValue must be called on the main thread. Once
                            // memo is registered as field 11, this also marks bit 0x800, so the
                            // next pass writes memo back into inputAmount.
                            vmMemo.setValue(amount);
                        }
                    }
                }
            };
    /**
     * Attached to inputNote during a full rebind. It copies the typed text into secondExtra (field
     * 8, bit 0x100), guarded against a null view model or null LiveData in the same way as the
     * listener above.
     */
    public androidx.databinding.InverseBindingListener amountWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.secondExtra.value
                    String note = TextViewBindingAdapter.getTextString(inputNote);
                    // viewModel.secondExtra.value
                    ExpenseInputViewModel vm = viewModel;
                    if(vm != null) {
                        MutableLiveData<String> vmNote = vm.getSecondExtra();
                        if (vmNote != null) {
                            vmNote.setValue(note);
                        }
                    }
                }
            };
    /**
     * Attached to inputTags during a full rebind. It copies the typed text into firstExtra (field
     * 10, bit 0x400), and a null view model or LiveData makes it do nothing.
     */
    public androidx.databinding.InverseBindingListener noteWatcher =
            new androidx.databinding.InverseBindingListener() {
                @Override
                public void onChange() {
                    // Inverse of viewModel.firstExtra.value
                    String tags = TextViewBindingAdapter.getTextString(inputTags);
                    // viewModel.firstExtra.value
                    ExpenseInputViewModel vm = viewModel;
                    if(vm != null) {
                        MutableLiveData<String> vmTags = vm.getFirstExtra();
                        if (vmTags != null) {
                            vmTags.setValue(tags);
                        }
                    }
                }
            };
    // OnClickListeners
    public final android.view.View.OnClickListener firstClickListener;
    /**
     * Both click listeners are created in the constructor with source ids 1 and 2, which onClick
     * turns into toggleOptionOne and toggleSplitToggle. checkBilling receives the first listener
     * and checkReimburse the second.
     */
    public final android.view.View.OnClickListener secondClickListener;

    /**
     * Asks mapBindings for 24 slots, one for every index from 0 to 23 that the next constructor
     * reads. The mapped array is then handed to the second constructor.
     */
    public ExpenseInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ExpenseInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed to the superclass is the number of observed LiveData fields, matching the
        // local ids 0 to 14 handled by onFieldChange. The remaining arguments hand the mapped
        // views to the superclass in its parameter order.
        super(bindingComponent, root, 15
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[18]
                , (ImageView) bindings[23]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[9]
                , (IOTextView) bindings[8]
                , (ImageView) bindings[22]
                , (IOTextView) bindings[7]
                , (IOTextView) bindings[6]
                , (IOEditText) bindings[17]
                , (IOTextView) bindings[16]
                , (IOEditText) bindings[21]
                , (IOEditText) bindings[14]
                , (IOCheckBox) bindings[15]
                , (IOTextView) bindings[13]
                , (IOEditText) bindings[11]
                , (IOCheckBox) bindings[12]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[20]
                , (TextView) bindings[3]
                , (IOTextView) bindings[10]
                , (NestedScrollView) bindings[19]
                );
        // Clears the tag that marked each bound view for mapping, now that every view sits in its
        // field.
        this.textAmount.setTag(null);
        this.textCategory.setTag(null);
        this.textDate.setTag(null);
        this.textProject.setTag(null);
        this.textAccount.setTag(null);
        this.textTax.setTag(null);
        this.textNote.setTag(null);
        // Slot 0 holds the root ConstraintLayout, which this class keeps in its own field rather
        // than passing to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputAmount.setTag(null);
        this.textLabel.setTag(null);
        this.inputNote.setTag(null);
        this.checkReimburse.setTag(null);
        this.textTags.setTag(null);
        this.inputTags.setTag(null);
        this.checkBilling.setTag(null);
        this.imageAttach.setTag(null);
        this.layoutContent.setTag(null);
        this.textSubmit.setTag(null);
        this.textFooter.setTag(null);
        // Associates this binding object with the root view.
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListeners(this, 1);
        // The ids 1 and 2 given here are the values onClick switches on. Changing either one means
        // changing the matching case too.
        secondClickListener = new ClickListeners(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-invalidate bit,
        // then requests a rebind. The first executeBindings therefore loads the labels, attaches
        // the watchers and click listeners, and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, because 0x10000 is part of every
                // mask tested in executeBindings. Any bits set before this call would be redone
                // anyway.
                mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set. With no included bindings, nothing else
     * needs to be checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 54, the same id setViewModel passes to notifyPropertyChanged. For
     * any other id it returns false, so the caller knows the variable does not belong to this
     * layout. A non-ExpenseInputViewModel passed with id 54 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((ExpenseInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and sets bit 0x8000, which every per-value mask includes, so the next pass
     * re-reads every LiveData from the new model and moves the observers over to it. It then
     * notifies observers of the variable and requests a rebind.
     */
    public void setViewModel(ExpenseInputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered LiveData to the handler for its local id. Returning true
     * marks the binding dirty so a rebind follows; an unknown id returns false and triggers
     * nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeObservable4((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeObservable5((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeObservable6((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeObservable7((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeObservable8((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangeObservable9((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeObservable10((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeObservable11((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 12 :
                return onChangeObservable12((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeObservable13((androidx.lifecycle.LiveData) object, fieldId);
            case 14 :
                return onChangeObservable14((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Local field 0 is the LiveData from getSecondFlag, registered only while the textCategory
     * chain reaches it. Only fieldId 0 sets bit 0x1; any other fieldId is ignored and returns
     * false.
     */
    public final boolean onChangeObservable0(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 is category; its bit 0x2 drives the text of textTax.
     */
    private boolean onChangeObservable1(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2 is optionTwo; bit 0x4 re-applies the enabled state of inputNote.
     */
    public final boolean onChangeObservable2(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3 is splitChecked; bit 0x8 is part of mask 0x19209, so it recomputes the whole
     * textCategory chain.
     */
    public final boolean onChangeObservable3(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4 is receiptName, shown in textSubmit.
     */
    public final boolean onChangeObservable4(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5 is currency, shown in textDate.
     */
    private boolean onChangeObservable5(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 6 is pictureVisible, which switches imageAttach and layoutContent.
     */
    public final boolean onChangeObservable6(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 7 is optionOne, which enables inputTags.
     */
    public final boolean onChangeObservable7(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 is secondExtra, the text of inputNote.
     */
    public final boolean onChangeObservable8(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 9 is splitToggle, the last link of the textCategory chain. It sits inside mask
     * 0x19209.
     */
    public final boolean onChangeObservable9(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10 is firstExtra, the text of inputTags.
     */
    public final boolean onChangeObservable10(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 11 is memo, the text of inputAmount.
     */
    public final boolean onChangeObservable11(androidx.lifecycle.MutableLiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 12 is categorySelected, the second link of the textCategory chain.
     */
    public final boolean onChangeObservable12(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 13 is date, shown in textProject.
     */
    private boolean onChangeObservable13(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 14 is note, shown in textLabel.
     */
    public final boolean onChangeObservable14(androidx.lifecycle.LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while this pass runs
        // sets a bit in the cleared field and is picked up on a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once so the whole pass uses one object, even if setViewModel runs
        // meanwhile.
        ExpenseInputViewModel viewModel = this.viewModel;
        SpannableString amountLabel;
        SpannableString noteLabel;
        SpannableString tagsLabel;
        SpannableString footerLabel;
        SpannableString accountLabel;

        // static labels are only loaded when all bindings are invalidated
        if ((dirtyFlags & 0x10000L) != 0) {
            amountLabel = AppUtils.getSpannableString(R.string.amount_label);
            noteLabel = AppUtils.getSpannableString(R.string.note_label);
            tagsLabel = AppUtils.getSpannableString(R.string.tags_label);
            footerLabel = AppUtils.getSpannableString(R.string.footer_label);
            accountLabel = AppUtils.getSpannableString(R.string.account_label);
        }
        else {
            // These nulls are never shown, because the views that use the labels are written under
            // the same 0x10000 test.
            amountLabel = null;
            noteLabel = null;
            tagsLabel = null;
            footerLabel = null;
            accountLabel = null;
        }

        String currency;
        boolean optionTwoEnabled;
        SpannableString receiptName;
        boolean splitChecked;
        String category;
        boolean optionOneEnabled;
        int contentVisibility;
        String secondExtra;
        String memo;
        SpannableString note;
        String date;
        int imageVisibility;
        String firstExtra;

        // 0x1ffff covers the 15 field bits, the view-model bit and the full-invalidate bit. When
        // none of them is set, the else branch just gives the locals defaults.
        if ((dirtyFlags & 0x1ffffL) != 0) {

            // Example: 0x18002 is full invalidate (0x10000), plus new view model (0x8000), plus
            // category (0x2). A change to category alone sets 0x2, so only this read and the
            // textTax update at the end run.
            if ((dirtyFlags & 0x18002L) != 0) {
                    // read viewModel.category
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getCategory();
                    }
                    // Points local field 1 at the current category LiveData so its changes reach
                    // onChangeObservable1. Passing null, when there is no model, drops the
                    // registration.
                    updateLiveDataRegistration(1, observable);

                    // read viewModel.category.getValue()
                    if (observable != null) {
                        category = (String) observable.getValue();
                    }
                    else {
                        category = null;
                    }
            }
            else {
                category = null;
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                    // read viewModel.optionTwo
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getOptionTwo();
                    }
                    updateLiveDataRegistration(2, observable);

                    // safeUnbox turns a null value or a missing LiveData into false.
                    optionTwoEnabled = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            }
            else {
                optionTwoEnabled = false;
            }
            // 0x19209 is full invalidate, view model, and fields 12, 9, 3 and 0. Those four fields
            // are exactly the inputs of the textCategory chain, so a change to any one of them
            // re-reads splitChecked and re-evaluates the chain.
            long splitDirty = dirtyFlags & 0x19209L;
            if (splitDirty != 0) {
                    // read viewModel.splitChecked
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getSplitChecked();
                    }
                    updateLiveDataRegistration(3, observable);

                    splitChecked = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
                if(splitDirty != 0) {
                    if(splitChecked) {
                            // Bit 0x4000000 tells the later step to read categorySelected; bit
                            // 0x2000000 records that the read is skipped.
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            else {
                splitChecked = false;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                    // read viewModel.receiptName
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getReceiptName();
                    }
                    updateLiveDataRegistration(4, observable);

                    // read viewModel.receiptName.getValue()
                    if (observable != null) {
                        receiptName = (SpannableString) observable.getValue();
                    }
                    else {
                        receiptName = null;
                    }
            }
            else {
                receiptName = null;
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                    // read viewModel.currency
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getCurrency();
                    }
                    updateLiveDataRegistration(5, observable);

                    // read viewModel.currency.getValue()
                    if (observable != null) {
                        currency = (String) observable.getValue();
                    }
                    else {
                        currency = null;
                    }
            }
            else {
                currency = null;
            }
            long pictureDirty = dirtyFlags & 0x18040L;
            if (pictureDirty != 0) {
                    // read viewModel.pictureVisible
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getPictureVisible();
                    }
                    updateLiveDataRegistration(6, observable);

                    boolean pictureVisible = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
                if(pictureDirty != 0) {
                    dirtyFlags |= pictureVisible ? 0x1400000L : 0xa00000L;
                }

                    // pictureVisible true hides layoutContent and shows imageAttach; false does
                    // the reverse.
                    contentVisibility = ((pictureVisible) ? (android.view.View.GONE)
                            : (android.view.View.VISIBLE));

                    imageVisibility = ((pictureVisible) ? (android.view.View.VISIBLE)
                            : (android.view.View.GONE));
            }
            else {
                // 0 equals View.VISIBLE, but these defaults are never applied, because
                // setVisibility runs only under mask 0x18040.
                imageVisibility = 0;
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                    // read viewModel.optionOne
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getOptionOne();
                    }
                    updateLiveDataRegistration(7, observable);

                    optionOneEnabled = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
            }
            else {
                optionOneEnabled = false;
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                    // read viewModel.secondExtra
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getSecondExtra();
                    }
                    updateLiveDataRegistration(8, observable);

                    // read viewModel.secondExtra.getValue()
                    if (observable != null) {
                        secondExtra = (String) observable.getValue();
                    }
                    else {
                        secondExtra = null;
                    }
            }
            else {
                secondExtra = null;
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                    // read viewModel.firstExtra
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getFirstExtra();
                    }
                    // firstExtra uses local id 10; id 9 is left for splitToggle, which is
                    // registered later in the chain.
                    updateLiveDataRegistration(10, observable);

                    // read viewModel.firstExtra.getValue()
                    if (observable != null) {
                        firstExtra = (String) observable.getValue();
                    }
                    else {
                        firstExtra = null;
                    }
            }
            else {
                firstExtra = null;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                    // read viewModel.memo
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getMemo();
                    }
                    updateLiveDataRegistration(11, observable);

                    // read viewModel.memo.getValue()
                    if (observable != null) {
                        memo = (String) observable.getValue();
                    }
                    else {
                        memo = null;
                    }
            }
            else {
                memo = null;
            }
            // 0x1a000 is full invalidate, view model and date (0x2000).
            if ((dirtyFlags & 0x1a000L) != 0) {
                    // read viewModel.date
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getDate();
                    }
                    updateLiveDataRegistration(13, observable);

                    // read viewModel.date.getValue()
                    if (observable != null) {
                        date = (String) observable.getValue();
                    }
                    else {
                        date = null;
                    }
            }
            else {
                date = null;
            }
            // 0x1c000 is full invalidate, view model and note (0x4000).
            if ((dirtyFlags & 0x1c000L) != 0) {
                    // read viewModel.note
                    LiveData observable = null;
                    if (viewModel != null) {
                        observable = viewModel.getNote();
                    }
                    updateLiveDataRegistration(14, observable);

                    // read viewModel.note.getValue()
                    if (observable != null) {
                        note = (SpannableString) observable.getValue();
                    }
                    else {
                        note = null;
                    }
            }
            else {
                note = null;
            }
        }
        else {
            // These defaults never reach a view, because each view update below tests the same
            // mask as the read it depends on.
            date = null;
            memo = null;
            note = null;
            secondExtra = null;
            optionOneEnabled = false;
            firstExtra = null;
            imageVisibility = 0;
            currency = null;
            category = null;
            optionTwoEnabled = false;
            contentVisibility = 0;
            splitChecked = false;
            receiptName = null;
        }

        // textCategory is enabled only when split is checked, a category is selected,
        // the input is complete and the split toggle is on; each value is read only
        // when the previous one is true
        boolean categorySelected;
        // categorySelected is read, and its observer registered, only when splitChecked was true
        // in this pass.
        if ((dirtyFlags & 0x4000000L) != 0) {
                // read viewModel.categorySelected
                LiveData observable = null;
                if (viewModel != null) {
                    observable = viewModel.getCategorySelected();
                }
                updateLiveDataRegistration(12, observable);

                categorySelected = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
        }
        else {
            categorySelected = false;
        }
        long categoryDirty = dirtyFlags & 0x19209L;
        if (categoryDirty != 0) {
                // A false splitChecked forces categorySelected false, whether or not it was read.
                // The result then picks bit 0x100000 (go on and read inputComplete) or 0x80000
                // (stop here).
                if (!splitChecked) {
                    categorySelected = false;
                }
            if(categoryDirty != 0) {
                if(categorySelected) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            categorySelected = false;
        }
        boolean inputComplete;
        // inputComplete comes from getSecondFlag as local field 0, and is read only if
        // categorySelected passed the step above.
        if ((dirtyFlags & 0x100000L) != 0) {
                // read viewModel.inputComplete
                LiveData observable = null;
                if (viewModel != null) {
                    observable = viewModel.getSecondFlag();
                }
                updateLiveDataRegistration(0, observable);

                inputComplete = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
        }
        else {
            inputComplete = false;
        }
        long completeDirty = dirtyFlags & 0x19209L;
        if (completeDirty != 0) {
                // Same short-circuit one link further on: without categorySelected, inputComplete
                // is false. Bit 0x40000 or 0x20000 then records whether splitToggle is read.
                if (!categorySelected) {
                    inputComplete = false;
                }
            if(completeDirty != 0) {
                if(inputComplete) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        else {
            inputComplete = false;
        }
        boolean splitToggle;
        // splitToggle, local field 9, is read only when every earlier link was true.
        if ((dirtyFlags & 0x40000L) != 0) {
                // read viewModel.splitToggle
                LiveData observable = null;
                if (viewModel != null) {
                    observable = viewModel.getSplitToggle();
                }
                updateLiveDataRegistration(9, observable);

                splitToggle = androidx.databinding.ViewDataBinding.safeUnbox(observable != null ? (Boolean) observable.getValue() : null);
        }
        else {
            splitToggle = false;
        }
        boolean categoryEnabledDirty = (dirtyFlags & 0x19209L) != 0;
        // textCategory is enabled only when splitChecked, categorySelected, inputComplete and
        // splitToggle are all true. Example: splitChecked true and categorySelected false sets
        // 0x80000 and then 0x20000, skips both later reads, and disables textCategory.
        boolean categoryEnabled = categoryEnabledDirty ? (inputComplete ? splitToggle : false) : false;

        // Runs only on a full rebind. The labels are set and the three watchers and two click
        // listeners are attached once; a later setViewModel does not re-run this block. Both kinds
        // of listener read viewModel when they fire, so they follow the current model.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setText(this.textAmount, amountLabel);
            TextViewBindingAdapter.setText(this.textAccount, accountLabel);
            TextViewBindingAdapter.setText(this.textNote, noteLabel);
            TextViewBindingAdapter.setTextWatcher(this.inputAmount, null, null, null, this.titleWatcher);
            TextViewBindingAdapter.setTextWatcher(this.inputNote, null, null, null, this.amountWatcher);
            this.checkReimburse.setOnClickListener(this.secondClickListener);
            TextViewBindingAdapter.setText(this.textTags, tagsLabel);
            TextViewBindingAdapter.setTextWatcher(this.inputTags, null, null, null, this.noteWatcher);
            this.checkBilling.setOnClickListener(this.firstClickListener);
            TextViewBindingAdapter.setText(this.textFooter, footerLabel);
        }
        if (categoryEnabledDirty) {
            // Uses the same 0x19209 test as the chain, so the enabled state changes whenever any
            // of its four inputs changes.
            this.textCategory.setEnabled(categoryEnabled);
        }
        // Each update below tests the mask of the read that produced its value. For example,
        // textDate receives currency only under 0x18020.
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.textDate, currency);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            TextViewBindingAdapter.setText(this.textProject, date);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            TextViewBindingAdapter.setText(this.textTax, category);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged. That
            // stops the round trip with titleWatcher, which sends edits of this field back into
            // memo.
            TextViewBindingAdapter.setText(this.inputAmount, memo);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            TextViewBindingAdapter.setText(this.textLabel, note);
        }
        if ((dirtyFlags & 0x18004L) != 0) {
            // inputNote is enabled by optionTwo, and its text comes from secondExtra just below.
            this.inputNote.setEnabled(optionTwoEnabled);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            TextViewBindingAdapter.setText(this.inputNote, secondExtra);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // inputTags is enabled by optionOne, and its text comes from firstExtra just below.
            this.inputTags.setEnabled(optionOneEnabled);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            TextViewBindingAdapter.setText(this.inputTags, firstExtra);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            // Both visibilities come from the one pictureVisible value, so exactly one of
            // imageAttach and layoutContent is shown.
            this.imageAttach.setVisibility(imageVisibility);
            this.layoutContent.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // textSubmit shows receiptName; a null receipt, or a missing view model, writes null.
            TextViewBindingAdapter.setText(this.textSubmit, receiptName);
        }
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the ClickListeners instance when it was built. Any id other
        // than 1 or 2 does nothing.
        switch (sourceId) {
            case 1: {
                ExpenseInputViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source id 1 comes from checkBilling. The toggle does nothing when no view
                    // model is set.
                    viewModel.toggleOptionOne();
                }
                break;
            }
            case 2: {
                ExpenseInputViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Source id 2 comes from checkReimburse. Any change to splitToggle that this
                    // causes reaches the binding through field 9, but only while the textCategory
                    // chain has it registered.
                    viewModel.toggleSplitToggle();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
