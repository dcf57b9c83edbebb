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
import me.obteno.io.architecture.todo.leader.util.TodoItem;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoLeaderBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final IOVerticalFileView fileView;
    public final IOHorizontalImageView imageView;

    public final CardView cardView;
    public final IOTextView titleText;
    public final IOTextView subtitleText;

    /**
     * Bound variable, written by subclasses through setLeaderUtil.
     */
    public TodoItem leaderUtil;

    /**
     * Views arrive by position, so subclasses must pass them in this order; textView10 becomes
     * titleText and textView11 becomes subtitleText.
     */
    public TodoLeaderBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, IOVerticalFileView fileView, IOHorizontalImageView imageView
            , CardView cardView, IOTextView textView10, IOTextView textView11
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.fileView = fileView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleText = textView10;
        this.subtitleText = textView11;
    }
    public abstract void setLeaderUtil(TodoItem item);

    public static TodoLeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes null as the component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TodoLeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TodoLeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_todo_contents, root, attachToRoot, component);
    }
}
