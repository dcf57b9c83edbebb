package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.architecture.scheduleV3.excel.ScheduleExcelViewModel;
import me.obteno.io.architecture.scheduleV3.template.TemplateSheet;

/**
 * Binding of the older schedule screen's grid page (fragment_schedule_excel_v3): the content
 * (toolbar and grid) above the template sheet. Written from its caller, ScheduleExcelFragment; no
 * first-commit class binds this layout.
 */
public abstract class FragmentScheduleExcelV3Binding extends ViewDataBinding {
    public final LinearLayout contentContainer;
    public final Toolbar toolbar;
    public final RecyclerView tableLayout;
    public final TemplateSheet templateSheet;
    @Nullable
    protected ScheduleExcelViewModel mViewModel;

    protected FragmentScheduleExcelV3Binding(Object bindingComponent, View root, int localFieldCount,
                                             LinearLayout contentContainer, Toolbar toolbar,
                                             RecyclerView tableLayout, TemplateSheet templateSheet) {
        super(bindingComponent, root, localFieldCount);
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.tableLayout = tableLayout;
        this.templateSheet = templateSheet;
    }

    @Nullable
    public ScheduleExcelViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ScheduleExcelViewModel viewModel);
}
