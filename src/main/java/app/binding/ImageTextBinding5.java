package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment.Adapter.Holder.EtcSection.TodoItem;
import me.obteno.io.custom.view.IOTextView;

public abstract class ImageTextBinding5 extends ViewDataBinding {
    public final ImageView iconImage;
    public TodoItem todoItem;
    public final IOTextView subtitleText;
    public final IOTextView titleText;

    public abstract void setTodoItem(TodoItem todoItem);

    /**
     * finalFieldCount goes to ViewDataBinding unchanged, and the three views are kept as final
     * references.
     */
    public ImageTextBinding5(Object bindingComponent, View root, int finalFieldCount, ImageView iconImage, IOTextView titleText, IOTextView subtitleText) {
        super(bindingComponent, root, finalFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the overload below with a null component; the caller's root and
        // attachToRoot pass through unchanged.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ImageTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ImageTextBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.todo_etc_item, root, attachToRoot, component);
    }
}
