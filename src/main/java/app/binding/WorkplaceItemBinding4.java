/*
 * Holds final references to a check box, a root layout and four IOTextView fields of the
 * workplace_item_4 layout. It also keeps three bound values, workplace, checked and enabled, each
 * with an abstract setter. The static inflate overloads create instances by inflating the layout
 * through Android Data Binding and casting the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOCheckBox;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;


public abstract class WorkplaceItemBinding4 extends ViewDataBinding {
    public final IOCheckBox checkBox;
    public final ConstraintLayout rootLayout;
    public final IOTextView titleView;
    public final IOTextView subtitleView;
    public final IOTextView timeView;
    public final IOTextView statusView;
    /**
     * Boxed Boolean rather than boolean, so this and enabled can be null as well as true or false;
     * they start null.
     */
    public Boolean checked;
    public Boolean enabled;
    public WorkplaceLegacy workplace;

    /**
     * The four IOTextView parameters share a type, so only their order decides which text view
     * becomes title, subtitle, time or status.
     */
    public WorkplaceItemBinding4(Object _bindingComponent, View _root, int _localFieldCount, IOCheckBox checkBox, ConstraintLayout rootLayout, IOTextView titleView, IOTextView subtitleView, IOTextView timeView, IOTextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.statusView = statusView;
    }

    public abstract void setWorkplace(WorkplaceLegacy workplaceLegacy);

    public abstract void setChecked(Boolean checked);

    public abstract void setEnabled(Boolean enabled);

    public static WorkplaceItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null binding component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static WorkplaceItemBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (WorkplaceItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.workplace_item_4, root, attachToRoot, component);
    }
}
