/*
 * Abstract binding for a layout with one FrameLayout container. It holds a
 * CommunicationGroupViewModel in state, and each subclass implements setState to decide how that
 * model reaches the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.communication.CommunicationGroupViewModel;

public abstract class BaseLayoutBinding3 extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    public CommunicationGroupViewModel state;

    public BaseLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setState(@Nullable CommunicationGroupViewModel state);

}
