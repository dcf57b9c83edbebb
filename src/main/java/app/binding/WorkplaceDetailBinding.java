/*
 * Abstract binding for item_workplace_detail holding eight views and two bindable variables, a
 * workplace and a ResultListener handler, with both setters left to a subclass. getHandler reads
 * the stored handler back.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

public abstract class WorkplaceDetailBinding extends ViewDataBinding {

    @Bindable
    public WorkplaceLegacy mWorkplace;
    /**
     * Stays null until a subclass's setHandler assigns it.
     */
    @Bindable
    public ResultListener mHandler;
    @NonNull
    public final IOTextView titleView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final IOTextView descriptionView;
    /**
     * A ConstraintLayout Group, whose visibility applies to all the views it references.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final IOTextView addressView;
    @NonNull
    public final IOTextView phoneView;
    @NonNull
    public final IOTextView websiteView;


    public WorkplaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IOTextView titleView
        , ConstraintLayout contentLayout
        , IOTextView descriptionView
        , Group group
        , ImageView logoView
        , IOTextView addressView
        , IOTextView phoneView
        , IOTextView websiteView
    ) {
        // The superclass receives only the component, root and local field count. The views are
        // stored here.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.descriptionView = descriptionView;
        this.group = group;
        this.logoView = logoView;
        this.addressView = addressView;
        this.phoneView = phoneView;
        this.websiteView = websiteView;
    }

    /**
     * This overload passes a null component to the four-argument version.
     */
    public static WorkplaceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static WorkplaceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates item_workplace_detail and returns its binding.
        return ViewDataBinding.<WorkplaceDetailBinding>inflateInternal(inflater, R.layout.item_workplace_detail,
            root, attachToRoot, component);
    }

    public abstract void setWorkplace(@Nullable WorkplaceLegacy workplace);

    public abstract void setHandler(@Nullable ResultListener handler);

    @Nullable
    public ResultListener getHandler() {
        // Returns the field as stored, so null when no handler was set.
        return mHandler;
    }

}
