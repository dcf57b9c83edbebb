/*
 * Concrete subclasses implement the two setters for the answer and listener fields. The static
 * inflate pair builds single_text_item and returns its binding cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.profile2.AddScheduleItem;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding showing an AddScheduleItem answer in one text view, with an app.callbacks.ResultListener.
 */
public abstract class SingleTextBinding4 extends ViewDataBinding {
    public AddScheduleItem answer;
    public final IOTextView textView;
    public app.callbacks.ResultListener viewModel;

    public abstract void setAnswer(AddScheduleItem addScheduleItem);

    public abstract void setViewModel(app.callbacks.ResultListener answerViewModel);

    /**
     * Only the text view is passed in; answer and viewModel stay null until assigned.
     */
    public SingleTextBinding4(Object bindingComponent, View root, int finalFieldCount, IOTextView textView) {
        super(bindingComponent, root, finalFieldCount);
        this.textView = textView;
    }

    /**
     * Forwards to the overload below with a null component, keeping root and attachToRoot as
     * given.
     */
    public static SingleTextBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SingleTextBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if single_text_item is bound to a class outside this
        // hierarchy.
        return (SingleTextBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.single_text_item, root, attachToRoot, component);
    }
}
