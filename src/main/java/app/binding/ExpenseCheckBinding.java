/*
 * Declares the abstract binding for the expense check layout. It holds a profile view, three text
 * views and three variables: a result handler, the expense check data and a text string. The
 * static inflate methods build the registered concrete binding from R.layout.expense_check, and
 * subclasses implement the three setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.obteno.io.architecture.data.expense.ExpenseCheckLegacy;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;
import app.callbacks.ResultListener;

public abstract class ExpenseCheckBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    public final IProfileView profileView;
    @Nullable
    public final IOTextView descriptionView;
    @Nullable
    public final IOTextView titleView;
    @Nullable
    public final IOTextView statusView;
    /**
     * These three variables are set by subclasses through the abstract setters below.
     */
    public ResultListener handler;
    public ExpenseCheckLegacy expenseCheck;
    public String text;

    /**
     * Takes the title, description and status views, then the profile view, and stores each in the
     * field of the same name.
     */
    public ExpenseCheckBinding(@Nullable Object androidxDatabindingComponent, @Nullable View root, int localFieldCount
        , @Nullable IOTextView titleView
        , @Nullable IOTextView descriptionView
        , @Nullable IOTextView statusView
        , @Nullable IProfileView profileView
         ) {
        super(androidxDatabindingComponent, root, localFieldCount);
        this.profileView = profileView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
        this.statusView = statusView;
    }
    @NonNull
    public static ExpenseCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with a null component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static ExpenseCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ExpenseCheckBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.expense_check, root, attachToRoot, component);
    }

    public abstract void setHandler(@Nullable ResultListener handler);

    public abstract void setExpenseCheck(@Nullable ExpenseCheckLegacy expenseCheck);

    public abstract void setText(@Nullable String text);
}
