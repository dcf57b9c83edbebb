package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.todo.leader.TodoManagementDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class TodoDetailBinding10 extends ViewDataBinding {

    public final IOTextView title;

    public final IOTextView subtitle;

    public final View separator;

    public final IOTextView detailOne;

    public final IOTextView detailTwo;

    public final IOTextView detailThree;

    public final IOTextView detailFour;

    public final IOTextView detailFive;

    /**
     * Nested item type; the field mirrors whatever setItem last received.
     */
    public TodoManagementDetailFragment.Section.Row.Detail.Item item;

    /**
     * The seven IOTextView parameters are positional, so order decides which text each field
     * refers to.
     */
    public TodoDetailBinding10(Object _bindingComponent, View _root, int _localFieldCount,
        IOTextView title, IOTextView subtitle, View separator, IOTextView detailOne,
        IOTextView detailTwo, IOTextView detailThree, IOTextView detailFour,
        IOTextView detailFive) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.separator = separator;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.detailFour = detailFour;
        this.detailFive = detailFive;
    }

    public abstract void setItem(TodoManagementDetailFragment.Section.Row.Detail.Item item);

    public static TodoDetailBinding10 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TodoDetailBinding10 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.todo_detail_item, root,
            attachToRoot, component);
    }
}
