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
    @NonNull

    public final View divider;
    @NonNull

    public final IOTextView titleText;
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
    @NonNull

    public final Switch reminderSwitch;
    @NonNull

    public final IOTextView noteText;
    /**
     * Handler for the period controls. It is kept apart from mViewModel, and both are null until a
     * subclass assigns them.
     */
    public TodoPeriodViewModel mEventHandler;

    public TodoCreateViewModel mViewModel;

    /**
     * The argument order is positional and must match the assignment order below. Many parameters
     * share a type, so a reordered call still compiles but binds the wrong views.
     */
    public TodoCreateBinding9(Object obj, View view, int i, ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, View view2, IOTextView iOTextView, IOCheckBox iOCheckBox, LinearLayout linearLayout5, IOTextView iOTextView2, IOTextView iOTextView3, LinearLayout linearLayout6, IOTextView iOTextView4, LinearLayout linearLayout7, IOTextView iOTextView5, ImageView imageView, LinearLayout linearLayout8, IOCheckBox iOCheckBox2, IOTextView iOTextView6, IOCheckBox iOCheckBox3, IOCheckBox iOCheckBox4, IOTextView iOTextView7, ImageView imageView2, ImageView imageView3, ImageView imageView4, Switch switchR, IOTextView iOTextView8) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.titleRow = linearLayout;
        this.dateRow = linearLayout2;
        this.contentLayout = constraintLayout2;
        this.priorityRow = linearLayout3;
        this.assigneeRow = linearLayout4;
        this.divider = view2;
        this.titleText = iOTextView;
        this.completeBox = iOCheckBox;
        this.tagRow = linearLayout5;
        this.tagText = iOTextView2;
        this.dateText = iOTextView3;
        this.timeRow = linearLayout6;
        this.timeText = iOTextView4;
        this.remindRow = linearLayout7;
        this.remindText = iOTextView5;
        this.remindIcon = imageView;
        this.repeatRow = linearLayout8;
        this.repeatBox = iOCheckBox2;
        this.repeatText = iOTextView6;
        this.allDayBox = iOCheckBox3;
        this.urgentBox = iOCheckBox4;
        this.locationText = iOTextView7;
        this.locationIcon = imageView2;
        this.photoIcon = imageView3;
        this.micIcon = imageView4;
        this.reminderSwitch = switchR;
        this.noteText = iOTextView8;
    }
}
