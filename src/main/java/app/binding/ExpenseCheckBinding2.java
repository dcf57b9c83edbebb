/*
 * Shows an expense check in a row of text views and a profile view. A bit mask records which
 * inputs changed, so each pass only touches the views that depend on them. Each setter stores its
 * value, sets its own dirty bit, notifies observers and requests a rebind. executeBindings then
 * takes and clears the mask and pushes the status text, formatted date, name and profile into the
 * views. Clicks on the profile view go through the ClickListeners wrapper back to onClick, which
 * hands the current expense check to the handler.
 */
package app.binding;

import callback.ClickListeners;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import app.datetime.DateTimeUtils;
import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

import org.joda.time.format.DateTimeFormatter;

public class ExpenseCheckBinding2 extends ExpenseCheckBinding implements ClickListeners.ClickHandler {

    /**
     * Both are null: the layout has no included layouts and no views that are found by id alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Dirty bits are 0x1 for the expense check, 0x2 for the text, 0x4 for the handler and 0x8 for
     * a full refresh. The mask starts with every bit set, and the constructor's invalidateAll then
     * narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;
    // click listener for the profile image
    public final View.OnClickListener mCallback;

    public ExpenseCheckBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's five bound views into an array indexed by binding
        // position; index 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ExpenseCheckBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
                , (me.obteno.io.custom.view.IOTextView) bindings[1]
                , (me.obteno.io.custom.view.IOTextView) bindings[4]
                , (me.obteno.io.scheduleV2.view.IProfileView) bindings[3]
        );
        // Clears the tags the views carried for binding lookup, now that every view has been
        // mapped.
        this.statusView.setTag(null);
        this.descriptionView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.titleView.setTag(null);
        this.profileView.setTag(null);
        setRootTag(root);
        // Created after the views exist; it wraps this handler with source id 1, which onClick
        // does not read.
        mCallback = new ClickListeners(this, 1);
        // Schedules the first full pass, so every view is filled on the next binding run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-set starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing into it, because 0x8 alone selects every branch
            // of executeBindings.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so outside field changes never mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean sweetVar = true;
        // Routes by variable id; each id matches the one its setter passes to
        // notifyPropertyChanged. Unknown ids return false.
        if (25 == variableId) {
            setExpenseCheck((ExpenseCheckLegacy) variable);
        } else if (9 == variableId) {
            setText((String) variable);
        } else if (27 == variableId) {
            setHandler((ResultListener) variable);
        } else {
            sweetVar = false;
        }
        return sweetVar;
    }

    @Override
    public void setText(String sweetText) {
        this.text = sweetText;
        synchronized (this) {
            // The 0xa mask in executeBindings picks up bit 0x2, so only statusView is refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setExpenseCheck(ExpenseCheckLegacy expenseCheck) {
        this.expenseCheck = expenseCheck;
        synchronized (this) {
            // Bit 0x1 falls under the 9 mask, which refreshes the date, the title and the profile
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHandler(ResultListener handler) {
        this.handler = handler;
        synchronized (this) {
            // Bit 0x4 matches no mask in executeBindings, so no view is redrawn; onClick reads the
            // handler field when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the mask under the lock, so a setter that runs during this pass marks a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseCheckLegacy expenseCheckLegacy = expenseCheck;
        java.lang.String textStr = text;
        java.lang.String datetimeFormatDateExpenseDateToDate = null;
        java.lang.String nameText = null;
        java.lang.String profileImage = null;

        // Mask 9 covers bit 0x1 or 0x8. For example, after setText alone the mask is 0x2: 0x2 & 9
        // is 0, so this block is skipped, while 0x2 & 0xa is 2, so the status text is still set.
        if ((dirtyFlags & 9L) != 0) {
            DateTimeFormatter formatDateDateToDate = DateTimeUtils.DOT_DATE_WEEKDAY;
            if (expenseCheckLegacy != null) {
                datetimeFormatDateExpenseDateToDate = expenseCheckLegacy.getExpense_date();
                nameText = expenseCheckLegacy.Name;
                profileImage = expenseCheckLegacy.ProfileImage;
            }
            // Runs even when the expense check is null, in which case a null date string is
            // formatted with DOT_DATE_WEEKDAY.
            datetimeFormatDateExpenseDateToDate = DateTimeUtils
                    .formatLocalizedDate(datetimeFormatDateExpenseDateToDate, formatDateDateToDate);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.statusView.setText(textStr);
        }
        if ((dirtyFlags & 9L) != 0) {
            this.descriptionView.setText(datetimeFormatDateExpenseDateToDate);
            this.titleView.setText(nameText);
            // Receives the whole expense check, null included, not only the image string read
            // above.
            ViewBindingAdaptersKt.setProfileFromUserLegacy(this.profileView, expenseCheckLegacy);
        }
        // Runs only on a full refresh; the listener needs attaching just then because mCallback is
        // final.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.profileView, mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the fields when the click happens, so the handler gets the latest expense check
        // even if it changed after the last binding pass. Nothing is sent when no handler is set.
        ExpenseCheckLegacy expenseCheckLegacy = expenseCheck;
        ResultListener handlerContact = handler;
        if (handlerContact != null) {
            handlerContact.onResult(expenseCheckLegacy);
        }
    }
}
