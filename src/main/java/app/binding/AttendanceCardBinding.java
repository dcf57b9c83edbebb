/*
 * Declares the view references for the attendance card layout and a way to inflate it. Subclasses
 * pass each view in through the constructor, and the fields hold them for callers. It declares no
 * variables or setters of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public abstract class AttendanceCardBinding extends ViewDataBinding {

    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final ImageView icon;
    public final IOTextView label;
    public final IOTextView rateText;
    public final IOTextView countText;
    public final IOTextView value1;
    public final IOTextView value2;
    public final IOTextView value3;
    public final IOTextView value4;
    public final IOTextView value5;
    public final IOTextView value6;
    public final LinearLayout rootLayout;
    public final CardView card;

    /**
     * Views are matched by position, so a subclass must pass them in this parameter order, which
     * differs from the field order. Swapping two arguments of the same type, such as value1 and
     * value2, would compile but bind the wrong views.
     */
    public AttendanceCardBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , ImageView icon
        , IOTextView rateText
        , CardView card
        , IOTextView countText
        , View divider1
        , View divider2
        , View divider3
        , View divider4
        , IOTextView label
        , IOTextView value1
        , IOTextView value2
        , IOTextView value3
        , IOTextView value4
        , IOTextView value5
        , IOTextView value6
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.icon = icon;
        this.label = label;
        this.rateText = rateText;
        this.countText = countText;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.rootLayout = rootLayout;
        this.card = card;
    }

    public static AttendanceCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned default component is not used; null is passed on as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    public static AttendanceCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates attendance_card and returns its binding, which is cast here to
        // this type.
        return (AttendanceCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.attendance_card, root, attachToRoot, bindingComponent);
    }
}
