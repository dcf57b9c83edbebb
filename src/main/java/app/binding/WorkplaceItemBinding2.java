/*
 * Binding base for the item_workplace card, which holds a container, an image, a title and a
 * subtitle view. It carries a WorkplaceWidget and a ResultListener, each with an abstract setter,
 * and the setter for the widget is named setWorkplace. Instances come from the inflate helpers via
 * ViewDataBinding.inflateInternal.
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

import me.obteno.io.architecture.widget.zallalin.WorkplaceWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class WorkplaceItemBinding2 extends ViewDataBinding {

    public app.callbacks.ResultListener listener;
    /**
     * The widget is stored under the name workplaceWidget, but its setter is setWorkplace, so a
     * search for one name misses the other.
     */
    public WorkplaceWidget workplaceWidget;
    public final CardView cardView;
    public final LinearLayout container;
    public final ImageView imageView;
    public final IOTextView titleView;
    public final IOTextView subtitleView;

    public WorkplaceItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, LinearLayout container, ImageView imageView, IOTextView titleView, IOTextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static WorkplaceItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Only null reaches inflateInternal from this overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static WorkplaceItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true, the card is added to root. When it is false, root only
        // supplies layout parameters.
        return (WorkplaceItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.item_workplace, root, attachToRoot, component);
    }

    public abstract void setWorkplace(WorkplaceWidget workplaceWidget);

    public abstract void setListener(app.callbacks.ResultListener listener);
}
