/*
 * Holds typed references to the many views of a leave request form: toolbar, calendar, date and
 * time texts, an all-day switch, a reason input, notification and option rows, and the save and
 * submit texts. It also keeps a LeaveAddViewModel slot. The constructor hands the first three
 * arguments to ViewDataBinding and stores every remaining argument in the final field of the same
 * name. Binding behavior itself is left to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOCalendarView;
import me.obteno.io.architecture.leave.request.LeaveAddViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class LeaveAddBinding extends ViewDataBinding {

    /**
     * A plain public field with no setter or getter here. Writing it requests no rebind, so any
     * views that depend on it refresh only when the subclass runs its bindings.
     */
    public LeaveAddViewModel mViewModel;
    public final IOTextView allDayText;
    public final AppBarLayout appBar;
    /**
     * The all-day toggle is a framework Switch, not one of the custom IO views, so its API is the
     * standard one.
     */
    public final Switch allDaySwitch;
    public final IOTextView approverText;
    public final IOTextView attachmentText;
    public final LinearLayout attachmentContainer;
    public final IOTextView balanceText;
    public final IOTextView cancelText;
    /**
     * The calendar is a custom IOCalendarView held next to the date texts it sits with in the
     * form.
     */
    public final IOCalendarView calendar;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout dateLayout;
    public final IOTextView dateText;
    public final IOTextView durationText;
    public final IOTextView emptyText;
    public final IOTextView endText;
    public final IOTextView errorText;
    public final IOTextView fieldLabel;
    public final IOTextView fieldValue;
    public final LinearLayout formContainer;
    public final IOTextView helpText;
    public final IOTextView hintText;
    /**
     * A ConstraintLayout Guideline only positions other views and is not drawn, so it is held for
     * layout adjustments rather than content.
     */
    public final Guideline guideline;
    public final IOTextView locationText;
    public final IOTextView locationValue;
    public final LinearLayout notifyLayout;
    public final IOTextView notifyHint;
    public final IOTextView notifyText;
    public final IOTextView notifyValue;
    public final ConstraintLayout optionLayout;
    public final IOTextView optionText;
    public final IOTextView optionValue;
    /**
     * reasonInput is the only editable text view typed in this binding; every other text field is
     * an IOTextView.
     */
    public final IOEditText reasonInput;
    public final IOTextView remarkText;
    public final IOTextView remindText;
    public final IOTextView saveText;
    public final NestedScrollView scrollView;
    public final View separator;
    public final IOTextView startText;
    public final IOTextView submitText;
    public final IOTextView summaryText;
    public final ConstraintLayout summaryLayout;
    public final IOSubToolBarV2View toolbar;
    public final IOTextView titleText;
    public final IOTextView typeText;

    /**
     * The long parameter list follows its own order, unrelated to the field declarations;
     * allDaySwitch, for instance, arrives near the end. Callers must supply views in exactly this
     * order, since several neighbouring parameters share the type IOTextView and a swap would
     * compile without error.
     */
    public LeaveAddBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView allDayText, AppBarLayout appBar, IOTextView approverText,
            IOTextView attachmentText, IOCalendarView calendar, Guideline guideline, ConstraintLayout contentLayout, IOTextView balanceText,
            IOTextView cancelText, IOTextView dateText, IOTextView durationText, LinearLayout attachmentContainer, IOTextView emptyText,
            ConstraintLayout dateLayout, IOTextView endText, IOEditText reasonInput, IOTextView errorText, IOTextView fieldLabel, IOTextView fieldValue,
            IOTextView helpText, IOTextView hintText, IOTextView locationText, NestedScrollView scrollView, IOTextView locationValue,
            IOTextView notifyHint, IOSubToolBarV2View toolbar, IOTextView notifyText, LinearLayout formContainer, View separator,
            IOTextView notifyValue, ConstraintLayout optionLayout, IOTextView optionText, ConstraintLayout summaryLayout, IOTextView optionValue,
            IOTextView remarkText, LinearLayout notifyLayout, IOTextView remindText, IOTextView saveText, IOTextView startText, Switch allDaySwitch,
            IOTextView submitText, IOTextView summaryText, IOTextView titleText, IOTextView typeText) {
        // _localFieldCount sizes the base class's table of observed local fields used by the
        // subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.allDayText = allDayText;
        this.appBar = appBar;
        this.approverText = approverText;
        this.attachmentText = attachmentText;
        this.calendar = calendar;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.balanceText = balanceText;
        this.cancelText = cancelText;
        this.dateText = dateText;
        this.durationText = durationText;
        this.attachmentContainer = attachmentContainer;
        this.emptyText = emptyText;
        this.dateLayout = dateLayout;
        this.endText = endText;
        this.reasonInput = reasonInput;
        this.errorText = errorText;
        this.fieldLabel = fieldLabel;
        this.fieldValue = fieldValue;
        this.helpText = helpText;
        this.hintText = hintText;
        this.locationText = locationText;
        this.scrollView = scrollView;
        this.locationValue = locationValue;
        this.notifyHint = notifyHint;
        this.toolbar = toolbar;
        this.notifyText = notifyText;
        this.formContainer = formContainer;
        this.separator = separator;
        this.notifyValue = notifyValue;
        this.optionLayout = optionLayout;
        this.optionText = optionText;
        this.summaryLayout = summaryLayout;
        this.optionValue = optionValue;
        this.remarkText = remarkText;
        this.notifyLayout = notifyLayout;
        this.remindText = remindText;
        this.saveText = saveText;
        this.startText = startText;
        this.allDaySwitch = allDaySwitch;
        this.submitText = submitText;
        this.summaryText = summaryText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

}
