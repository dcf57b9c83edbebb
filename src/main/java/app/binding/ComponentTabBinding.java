package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOTextView;

/**
 * Abstract binding for the two-option tab component layout.
 */
public abstract class ComponentTabBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull

    public final IOTextView leftText;
    @NonNull

    public final IOTextView rightText;
    @NonNull

    public final View indicator;

    /**
     * The owning tab view. It is null until a subclass assigns it.
     */
    public IOComponentTab01TwoOption mTabView;

    public ComponentTabBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, IOTextView iOTextView, IOTextView iOTextView2, View view2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.leftText = iOTextView;
        this.rightText = iOTextView2;
        this.indicator = view2;
    }

    /**
     * Inflates the tab layout through ViewDataBinding. The cast holds only if that layout is bound
     * to this class.
     */
    @NonNull
    public static ComponentTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ComponentTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.component_tab, viewGroup, z, obj);
    }

    /**
     * Convenience form that passes a null binding component.
     */
    @NonNull
    public static ComponentTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }
}
