package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.result.TodoResultViewModel2;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Binding base for the result list tab with its search box, in the order LeaderResultBinding
 * passes its views: clear button, top button, search text, search layout, list.
 */
public abstract class TodoResultBinding5 extends ViewDataBinding {

    public final ImageView imageView;

    public final ImageView secondImageView;

    public final IOEditText editText;

    public final LinearLayout searchLayout;

    public final IRecyclerView recyclerView;

    public TodoResultViewModel2 viewModel;

    public TodoResultBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, ImageView secondImageView, IOEditText editText,
            LinearLayout searchLayout, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.editText = editText;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
    }
}
