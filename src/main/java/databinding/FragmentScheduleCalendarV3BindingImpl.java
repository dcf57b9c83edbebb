package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapters.ScheduleCalendarAdapter;
import me.obteno.io.architecture.scheduleV3.calendar.ScheduleCalendarViewModel;
import me.obteno.io.cps.R;

/**
 * The calendar page's binding: the view model's rows go to the list's adapter once the fragment
 * has set one.
 */
public class FragmentScheduleCalendarV3BindingImpl extends FragmentScheduleCalendarV3Binding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    private boolean dirty = true;

    public FragmentScheduleCalendarV3BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentScheduleCalendarV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Toolbar) bindings[1], (RecyclerView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 54) {
            setViewModel((ScheduleCalendarViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleCalendarViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        final ScheduleCalendarViewModel model = mViewModel;
        LiveData<ArrayList<Object>> rows = model != null ? model.getRows() : null;
        updateLiveDataRegistration(0, rows);
        if (rows != null && rows.getValue() != null && recyclerView.getAdapter() instanceof ScheduleCalendarAdapter) {
            ((ScheduleCalendarAdapter) recyclerView.getAdapter()).submitList(new ArrayList<>(rows.getValue()));
        }
    }
}
