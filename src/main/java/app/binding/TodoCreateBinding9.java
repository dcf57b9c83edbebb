/*
 * Holds the views of a to-do creation form and two view model references. The views include rows
 * for title, date, time, reminder, repeat, priority and assignee, several check boxes, icons, a
 * reminder switch and a note text. It only stores these references. It declares no inflate helper
 * or setters, so the view models are reached through their public fields, and any wiring between
 * form and view models lives in other classes.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoCreateViewModel;
import me.obteno.io.architecture.todo.leader.create.TodoPeriodViewModel;
import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoCreateBinding9 extends ViewDataBinding {
    /**
     * Every view field is final and non-null, and is assigned exactly once by the constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout titleRow;
    @NonNull

    public final LinearLayout dateRow;
    @NonNull

    public final ConstraintLayout contentLayout;
    @NonNull

    public final LinearLayout priorityRow;
    @NonNull

    public final LinearLayout assigneeRow;
    /**
     * A plain View, so only generic View methods apply to it without a cast.
     */
    @NonNull

    public final View divider;
    @NonNull

    public final IOTextView titleText;
    /**
     * completeBox, repeatBox, allDayBox and urgentBox are IOCheckBox instances kept as separate
     * fields, so each can be read on its own.
     */
    @NonNull

    public final IOCheckBox completeBox;
    @NonNull

    public final LinearLayout tagRow;
    @NonNull

    public final IOTextView tagText;
    @NonNull

    public final IOTextView dateText;
    @NonNull

    public final LinearLayout timeRow;
    @NonNull

    public final IOTextView timeText;
    @NonNull

    public final LinearLayout remindRow;
    @NonNull

    public final IOTextView remindText;
    @NonNull

    public final ImageView remindIcon;
    @NonNull

    public final LinearLayout repeatRow;
    @NonNull

    public final IOCheckBox repeatBox;
    @NonNull

    public final IOTextView repeatText;
    @NonNull

    public final IOCheckBox allDayBox;
    @NonNull

    public final IOCheckBox urgentBox;
    @NonNull

    public final IOTextView locationText;
    @NonNull

    public final ImageView locationIcon;
    @NonNull

    public final ImageView photoIcon;
    @NonNull

    public final ImageView micIcon;
    /**
     * The reminder toggle is a platform Switch rather than one of the IO check boxes.
     */
    @NonNull

    public final Switch reminderSwitch;
    @NonNull

    public final IOTextView noteText;
    /**
     * Period view model held as mEventHandler. It is public, not final, and null until assigned.
     */
    public TodoPeriodViewModel mEventHandler;

    /**
     * Main form view model. Like mEventHandler, it has no setter here and starts out null.
     */
    public TodoCreateViewModel mViewModel;

    /**
     * The first three arguments go to ViewDataBinding. The twenty-seven views that follow are
     * stored strictly in parameter order, and because many share a type, passing two rows or texts
     * in the wrong position would compile but swap the fields.
     */
    public TodoCreateBinding9(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, LinearLayout titleRow, LinearLayout dateRow, ConstraintLayout contentLayout, LinearLayout priorityRow, LinearLayout assigneeRow, View divider, IOTextView titleText, IOCheckBox completeBox, LinearLayout tagRow, IOTextView tagText, IOTextView dateText, LinearLayout timeRow, IOTextView timeText, LinearLayout remindRow, IOTextView remindText, ImageView remindIcon, LinearLayout repeatRow, IOCheckBox repeatBox, IOTextView repeatText, IOCheckBox allDayBox, IOCheckBox urgentBox, IOTextView locationText, ImageView locationIcon, ImageView photoIcon, ImageView micIcon, Switch reminderSwitch, IOTextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleRow = titleRow;
        this.dateRow = dateRow;
        this.contentLayout = contentLayout;
        this.priorityRow = priorityRow;
        this.assigneeRow = assigneeRow;
        this.divider = divider;
        this.titleText = titleText;
        this.completeBox = completeBox;
        this.tagRow = tagRow;
        this.tagText = tagText;
        this.dateText = dateText;
        this.timeRow = timeRow;
        this.timeText = timeText;
        this.remindRow = remindRow;
        this.remindText = remindText;
        this.remindIcon = remindIcon;
        this.repeatRow = repeatRow;
        this.repeatBox = repeatBox;
        this.repeatText = repeatText;
        this.allDayBox = allDayBox;
        this.urgentBox = urgentBox;
        this.locationText = locationText;
        this.locationIcon = locationIcon;
        this.photoIcon = photoIcon;
        this.micIcon = micIcon;
        this.reminderSwitch = reminderSwitch;
        this.noteText = noteText;
    }
}
