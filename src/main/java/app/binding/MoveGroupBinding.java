/*
 * Holds the views of the move_group_item layout, which are a guideline, a group icon, a check
 * icon, and name and count texts inside a ConstraintLayout root. It also declares the group model
 * those views bind to. Callers inflate through the static overloads and then hand a GroupUiModel
 * to setMoveItem. The concrete binding decides how that model fills the texts and icons.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.group.edit.move.GroupMoveAdapter;
import me.obteno.io.custom.view.IOTextView;

public abstract class MoveGroupBinding extends ViewDataBinding {
    /**
     * All six view fields are final and are set once in the constructor, in the same order as its
     * parameters.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull

    public final ImageView groupIcon;
    @NonNull

    public final ConstraintLayout rootLayout;
    @NonNull

    public final ImageView checkIcon;
    @NonNull

    public final IOTextView nameText;
    @NonNull

    public final IOTextView countText;

    /**
     * Group model for this row. It is public and starts out null until setMoveItem or a direct
     * assignment fills it.
     */
    public GroupMoveAdapter.UiModel.GroupUiModel moveItem;

    /**
     * Note the order: the guideline and group icon come before rootLayout. Callers must pass the
     * views in exactly this sequence.
     */
    public MoveGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline, ImageView groupIcon, ConstraintLayout rootLayout, ImageView checkIcon, IOTextView nameText, IOTextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.groupIcon = groupIcon;
        this.rootLayout = rootLayout;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.countText = countText;
    }

    @NonNull
    public static MoveGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.move_group_item and casts the binding that inflateInternal produces to
        // this type.
        return (MoveGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.move_group_item, root, attachToRoot, component);
    }

    @NonNull
    public static MoveGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is discarded, and this overload always forwards a null component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Left to the concrete binding, which receives the group model as a nullable argument.
     */
    public abstract void setMoveItem(@Nullable GroupMoveAdapter.UiModel.GroupUiModel groupItem);
}
