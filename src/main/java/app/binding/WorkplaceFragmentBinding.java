package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.file.IOVerticalFileView;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkplaceFragmentBinding extends ViewDataBinding {
    /**
     * The item the concrete binding works with; setItem is its declared way in.
     */
    public me.obteno.io.architecture.todo.leader.util.TodoItem item;
    // begin bindingobjects
    public final LinearLayout container;
    public final IOVerticalFileView fileView;
    public final IOHorizontalImageView imageView;
    public final IOTextView nameView;
    public final IOTextView workplaceNameView;
    public final CardView cardView;
    // end bindingobjects

    public WorkplaceFragmentBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout container, IOVerticalFileView fileView, IOHorizontalImageView imageView,
                                    CardView cardView, IOTextView nameView, IOTextView workplaceNameView) {
        // Callers must pass the views in parameter order, with cardView before the two text views;
        // swapping the two IOTextView arguments would still compile but would store the views
        // under the wrong fields.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.fileView = fileView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.nameView = nameView;
        this.workplaceNameView = workplaceNameView;
    }

    /**
     * Passes a null binding component to the four-argument overload.
     */
    public static WorkplaceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static WorkplaceFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because the library creates the binding class tied to this layout, which
        // extends this type.
        return (WorkplaceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.workplace_fragment, root, attachToRoot, bindingComponent);
    }

    /**
     * Each concrete binding must provide this setter.
     */
    public abstract void setItem(me.obteno.io.architecture.todo.leader.util.TodoItem item);
}
