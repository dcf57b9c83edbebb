/*
 * Holds final references to the views of a calendar screen: app bar, calendar grid, month and year
 * labels, navigation buttons, an event list and a toolbar, each assigned once by the constructor.
 * A dialog field of type ScheduleEditViewModel is exposed through getDialog. Neither a setter nor
 * an inflate method is declared here, so the class only carries these references.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.common.view.IOCalendarGridView;
import me.obteno.io.architecture.scheduleV3.dialog.ScheduleEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.scheduleV2.view.IProfileView;

public abstract class ScheduleCalendarBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final IOCalendarGridView calendarView;
    public final IOTextView monthView;
    public final IOTextView yearView;
    public final ConstraintLayout headerLayout;
    public final IOTextView weekLabel;
    public final View divider;
    public final LinearLayout eventLayout;
    public final ConstraintLayout contentLayout;
    public final IOTextView emptyView;
    public final IOTextView dateLabel;
    public final IProfileView profileView;
    public final IRecyclerView recyclerView;
    public final IOTextView prevButton;
    public final IOTextView nextButton;
    public final IOSubToolBarV2View toolBar;
    public final FrameLayout frameLayout;
    public final IOTextView todayButton;
    /**
     * The constructor leaves this null, and assigning it directly triggers no rebind.
     */
    public ScheduleEditViewModel dialog;

    /**
     * Eight parameters are IOTextView (monthView2, yearView2, weekLabel2, emptyView2, dateLabel2,
     * prevButton2, nextButton2, todayButton2) and two are ConstraintLayout. Swapping same-typed
     * arguments compiles but wires, say, the previous and next buttons the wrong way round.
     */
    public ScheduleCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar2, IOCalendarGridView calendarView2, IOTextView monthView2, IOTextView yearView2, ConstraintLayout headerLayout2, IOTextView weekLabel2, View divider2, LinearLayout eventLayout2, ConstraintLayout contentLayout2, IOTextView emptyView2, IOTextView dateLabel2, IProfileView profileView2, IRecyclerView recyclerView2, IOTextView prevButton2, IOTextView nextButton2, IOSubToolBarV2View toolBar2, FrameLayout frameLayout2, IOTextView todayButton2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar2;
        this.calendarView = calendarView2;
        this.monthView = monthView2;
        this.yearView = yearView2;
        this.headerLayout = headerLayout2;
        this.weekLabel = weekLabel2;
        this.divider = divider2;
        this.eventLayout = eventLayout2;
        this.contentLayout = contentLayout2;
        this.emptyView = emptyView2;
        this.dateLabel = dateLabel2;
        this.profileView = profileView2;
        this.recyclerView = recyclerView2;
        this.prevButton = prevButton2;
        this.nextButton = nextButton2;
        this.toolBar = toolBar2;
        this.frameLayout = frameLayout2;
        this.todayButton = todayButton2;
    }

    /**
     * Returns whatever was last assigned to dialog, which is null if nothing has set it.
     */
    public ScheduleEditViewModel getDialog() {
        return this.dialog;
    }
}
