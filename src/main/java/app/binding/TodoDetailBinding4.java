package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.file.IOVerticalFileView;
import me.obteno.io.architecture.common.view.image.IOHorizontalImageView;
import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoDetailBinding4 extends ViewDataBinding {
    
    @NonNull
    public final IOVerticalFileView fileView;
    
    @NonNull
    public final IOHorizontalImageView imageView;
    
    @NonNull
    public final IOTextView titleView;
    
    /**
     * Holds the model that subclasses store through setModel.
     */
    public TodoManagementDetailFragment.TodoDetailState.DetailModel model;

    public TodoDetailBinding4(Object obj, View view, int i, IOVerticalFileView fileView, IOHorizontalImageView imageView, IOTextView titleView) {
        super(obj, view, i);
        this.fileView = fileView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public static TodoDetailBinding4 inflate(@NonNull LayoutInflater inflater) {
        // This runs before inflation and takes no component. inflate then delegates with the
        // default component.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TodoDetailBinding4 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the caller must add the root view to a
        // hierarchy itself.
        return (TodoDetailBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.todoDetailAttachments, null, false, component);
    }

    /**
     * Subclasses decide how a new model is stored and when a rebind is requested.
     */
    public abstract void setModel(@Nullable TodoManagementDetailFragment.TodoDetailState.DetailModel detailModel);
}
