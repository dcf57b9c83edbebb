/*
 * Abstract binding that exposes one FrameLayout container and a BoardViewModel variable. The
 * constructor only stores the container, and setBoard is left to the concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.BoardViewModel;

public abstract class BaseContainerBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    public BoardViewModel board;

    public BaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
    public abstract void setBoard(@Nullable BoardViewModel board);

}
