/*
 * Abstract binding for the zz_lgr_check_input layout. It keeps nine mapped views, including an
 * attach view, an edit field and two constraint groups. It also holds a check-list entry and its
 * position as variable fields. A concrete subclass implements setCheckList and setPosition, and
 * callers build it with the static inflate methods.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;

import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.LegoReportBlockSubCheckList;

public abstract class ReportBlockBinding10 extends androidx.databinding.ViewDataBinding {

    /**
     * Fields for the two variables; both start null.
     */
    public Integer mPosition;
    public LegoReportBlockSubCheckList mCheckList;
    @NonNull
    public final JaldeRiaAttachView attachView;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final IOTextView descriptionView;
    @NonNull
    public final Group group1;
    @NonNull
    public final Group group2;
    @NonNull
    public final IOTextView hintView;
    @NonNull
    public final IOTextView valueView;
    @NonNull
    public final IOEditText inputField;
    @NonNull
    public final IOTextView counterView;

    /**
     * Receives the mapped views from the subclass constructor; the final fields fix them for the
     * binding's life.
     */
    public ReportBlockBinding10(Object _bindingComponent, View _root, int _localFieldCount
        , JaldeRiaAttachView attachView, IOTextView titleView, IOTextView descriptionView, Group group1,
        Group group2, IOTextView hintView, IOTextView valueView, IOEditText inputField,
        IOTextView counterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attachView = attachView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.group1 = group1;
        this.group2 = group2;
        this.hintView = hintView;
        this.valueView = valueView;
        this.inputField = inputField;
        this.counterView = counterView;
    }

    /**
     * Abstract, so the concrete binding decides how each variable updates the views.
     */
    public abstract void setCheckList(@Nullable LegoReportBlockSubCheckList checkList);

    public abstract void setPosition(@Nullable Integer position);

    @NonNull
    public static ReportBlockBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ReportBlockBinding10 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates zz_lgr_check_input under root, attaching it only if attachToRoot is true, and
        // returns the runtime's binding for it cast to this type.
        return (ReportBlockBinding10) inflateInternal(inflater, R.layout.zz_lgr_check_input, root, attachToRoot, bindingComponent);
    }

}
