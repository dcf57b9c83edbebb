package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.scheduleV3.template.TemplateEditViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Base binding for the template editor dialog (zz_template_edit): the toolbar and apply button,
 * the schedule type links (work, holiday, leave, study, etc.) and the list of editor rows, bound to
 * a TemplateEditViewModel.
 */
public abstract class TemplateEditBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final IOTextView btnApply;
    @NonNull
    public final IOTextView etcLink;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final IOTextView holidayLink;
    @NonNull
    public final IOTextView leaveLink;
    @NonNull
    public final IRecyclerView recyclerView;
    @NonNull
    public final IOTextView studyLink;
    @NonNull
    public final IOSubToolBarV2View toolbar;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final IOTextView workLink;
    // variables
    @Nullable
    public TemplateEditViewModel mViewModel;

    public TemplateEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, IOTextView btnApply, IOTextView etcLink, ConstraintLayout headerLayout,
            IOTextView holidayLink, IOTextView leaveLink, IRecyclerView recyclerView, IOTextView studyLink,
            IOSubToolBarV2View toolbar, FrameLayout contentContainer, IOTextView workLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.btnApply = btnApply;
        this.etcLink = etcLink;
        this.headerLayout = headerLayout;
        this.holidayLink = holidayLink;
        this.leaveLink = leaveLink;
        this.recyclerView = recyclerView;
        this.studyLink = studyLink;
        this.toolbar = toolbar;
        this.contentContainer = contentContainer;
        this.workLink = workLink;
    }

    public abstract void setViewModel(@Nullable TemplateEditViewModel viewModel);
}
