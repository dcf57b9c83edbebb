/*
 * Abstract binding for the check-in title item: it pairs a CheckInTitleWidget with title and
 * subtitle text views and inflates R.layout.item_check_in_title through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.zallalin.CheckInTitleWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class CheckInTitleBinding extends ViewDataBinding {

    /**
     * Widget for setTitleWidget; the setter is abstract, so storage and view refresh belong to the
     * implementing class.
     */
    public CheckInTitleWidget mTitleWidget;

    @NonNull
    public final IOTextView subtitleView;

    @NonNull
    public final IOTextView titleView;

    /**
     * Subclasses pass the title view before the subtitle view.
     */
    public CheckInTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IOTextView titleView, IOTextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitleWidget(@Nullable CheckInTitleWidget TitleWidget);

    @NonNull
    public static CheckInTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CheckInTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The result is cast to this type, which requires the layout's generated binding to extend
        // it.
        return (CheckInTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_check_in_title, root, attachToRoot, component);
    }

}
