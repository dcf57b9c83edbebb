package app.binding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.AttendanceDisplayItem;

/**
 * Abstract binding for the attendance state badge a schedule card includes (stateBinding of
 * ProductCardBinding2): it shows one AttendanceDisplayItem.
 */
public abstract class RectProfileBinding extends ViewDataBinding {

    @Nullable
    public AttendanceDisplayItem mItem;

    public RectProfileBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable AttendanceDisplayItem item);
}
