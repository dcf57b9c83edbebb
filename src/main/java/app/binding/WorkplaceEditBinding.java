/*
 * Binds an editable card made of an IOEditText, a ConstraintLayout Group, a linear layout and
 * three text views. It carries a bindable ZallaLinEditWidget and a ResultListener. inflate builds
 * an instance from R.layout.zallaLinEdit through inflateInternal. setWidget is abstract and left
 * to a subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.widget.zallalin.ZallaLinEditWidget;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkplaceEditBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final IOEditText editText;
    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to every view
     * it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final IOTextView titleText;
    @NonNull
    public final IOTextView subtitleText;
    @NonNull
    public final IOTextView valueText;

    @Bindable
    public ZallaLinEditWidget widget;

    /**
     * Unlike widget, this field has no abstract setter declared in this class.
     */
    @Bindable
    public ResultListener item;

    public WorkplaceEditBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, IOEditText editText, Group group, LinearLayout layout, IOTextView titleText, IOTextView subtitleText, IOTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.editText = editText;
        this.group = group;
        this.layout = layout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public abstract void setWidget(@Nullable ZallaLinEditWidget widget);

    @NonNull
    public static WorkplaceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the zallaLinEdit layout through ViewDataBinding.inflateInternal. When root is
     * non-null it supplies layout parameters, and attachToRoot decides whether the new view is
     * added to it.
     */
    @NonNull
    public static WorkplaceEditBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.zallaLinEdit, root, attachToRoot, component);
    }
}
