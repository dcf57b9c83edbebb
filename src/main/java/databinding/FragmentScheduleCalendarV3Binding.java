package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.architecture.scheduleV3.calendar.ScheduleCalendarViewModel;

/**
 * Binding of the older schedule screen's calendar page (fragment_schedule_calendar_v3): the
 * toolbar and the list of the user's day schedules. Written from its caller,
 * ScheduleCalendarFragment; no first-commit class binds this layout.
 */
public abstract class FragmentScheduleCalendarV3Binding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    @Nullable
    protected ScheduleCalendarViewModel mViewModel;

    protected FragmentScheduleCalendarV3Binding(Object bindingComponent, View root, int localFieldCount,
                                                Toolbar toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public ScheduleCalendarViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ScheduleCalendarViewModel viewModel);
}
