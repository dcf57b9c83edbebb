/*
 * Holds final references to an IProfileView and two IOTextView fields of the profile_widget
 * layout, plus a WorkplaceWidget field whose setter is abstract. The static inflate overloads
 * create instances by inflating that layout through Android Data Binding and casting the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.WorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;


public abstract class ProfileWidgetBinding extends ViewDataBinding {
    public final IProfileView profileView;
    public final IOTextView nameView;
    public final IOTextView subtitleView;
    /**
     * Null after construction; setWorkplace is the declared way to assign it.
     */
    public WorkplaceWidget workplace;

    /**
     * nameView and subtitleView share a type, so swapping those arguments compiles but binds the
     * wrong text view.
     */
    public ProfileWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount, IProfileView profileView, IOTextView nameView, IOTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileView = profileView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
    }

    public abstract void setWorkplace(WorkplaceWidget workplaceWidget);

    public static ProfileWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, (Object) null);
    }

    public static ProfileWidgetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ProfileWidgetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.profile_widget, root, attachToRoot, component);
    }
}
