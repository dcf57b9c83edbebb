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

/**
 * Abstract binding for one row in the group move list.
 */
public abstract class MoveGroupBinding extends ViewDataBinding {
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
     * The bound group row item. It is null until setMoveItem is called.
     */
    public GroupMoveAdapter.UiModel.GroupUiModel moveItem;

    public MoveGroupBinding(Object obj, View view, int i, Guideline guideline2, ImageView imageView, ConstraintLayout constraintLayout, ImageView imageView2, IOTextView iOTextView, IOTextView iOTextView2) {
        super(obj, view, i);
        this.guideline = guideline2;
        this.groupIcon = imageView;
        this.rootLayout = constraintLayout;
        this.checkIcon = imageView2;
        this.nameText = iOTextView;
        this.countText = iOTextView2;
    }

    /**
     * Inflates the move-group row layout. The cast holds only if that layout is bound to this
     * class.
     */
    @NonNull
    public static MoveGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MoveGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.move_group_item, viewGroup, z, obj);
    }

    /**
     * Same as above, with a null binding component.
     */
    @NonNull
    public static MoveGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public abstract void setMoveItem(@Nullable GroupMoveAdapter.UiModel.GroupUiModel groupItem);
}
