/*
 * Concrete subclasses implement setSummary and setViewModel for the two variable fields, and the
 * constructor only keeps the three text views. The static inflate pair creates text_triple_item
 * and casts its binding to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notification.NotificationItem;
import me.obteno.io.architecture.push.PushViewModel;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding that shows a NotificationItem summary in three text views, with an
 * PushViewModel for actions.
 */
public abstract class TextTripleBinding2 extends ViewDataBinding {
    public final IOTextView dateText;
    public NotificationItem summary;
    public final IOTextView notificationText;
    public final IOTextView specialLabel;
    public PushViewModel viewModel;

    public abstract void setSummary(NotificationItem notificationItem);

    public abstract void setViewModel(PushViewModel viewModel);

    /**
     * Both variables start null; only the three views are set here.
     */
    public TextTripleBinding2(Object bindingComponent, View root, int finalFieldCount, IOTextView dateText, IOTextView notificationText, IOTextView specialLabel) {
        super(bindingComponent, root, finalFieldCount);
        this.dateText = dateText;
        this.notificationText = notificationText;
        this.specialLabel = specialLabel;
    }

    public static TextTripleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with a null component; root and attachToRoot pass through to the inflater.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TextTripleBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // A layout whose binding is not a subclass of this one makes this cast throw
        // ClassCastException.
        return (TextTripleBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.text_triple_item, root, attachToRoot, component);
    }
}
