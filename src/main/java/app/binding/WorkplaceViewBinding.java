package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import viewmodels.AnswerViewModel;

/**
 * Binding for a workplace row. The three view fields are fixed at construction, while position,
 * workplace and handler are plain variables that a concrete subclass fills through its setters.
 */
public abstract class WorkplaceViewBinding extends ViewDataBinding {
    public Integer position;
    public WorkplaceLegacy workplace;
    public AnswerViewModel handler;
    public final IOTextView primaryText;
    public final ConstraintLayout container;
    public final IOTextView secondaryText;

    public WorkplaceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView primaryText, ConstraintLayout container, IOTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.container = container;
        this.secondaryText = secondaryText;
    }

    public abstract void setHandler(AnswerViewModel answerViewModel);

    public abstract void setWorkplace(WorkplaceLegacy workplaceLegacy);

    /**
     * Calls the default component before delegating. The component handed on is still null, so
     * layout inflation gets no custom binding component.
     */
    public static WorkplaceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, root, attachToRoot, null);
    }

    public static WorkplaceViewBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while the inflated layout produces a subclass of this binding.
        // Changing the layout id without changing its binding type would fail here at runtime.
        return (WorkplaceViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.workplace_info_main_task_board_row_list_item, root, attachToRoot, component);
    }
}
