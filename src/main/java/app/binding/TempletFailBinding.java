/*
 * Abstract binding for a failure card with a card view, a title and a message. Its concrete
 * subclass binds SCHTempletFailData along with two Boolean flags, isFirst and isLast. inflate
 * forwards to inflateInternal, which inflates item_templet_fail and casts the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.net.data.SCHTempletFailData;

public abstract class TempletFailBinding extends ViewDataBinding {

    public final CardView cardView;
    public final IOTextView messageView;
    public final IOTextView titleView;

    public SCHTempletFailData mFailData;
    /**
     * These are boxed Booleans, so each can be null as well as true or false; the subclass decides
     * how null is treated.
     */
    public Boolean mIsFirst;
    public Boolean mIsLast;

    public TempletFailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, IOTextView titleView, IOTextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    public static TempletFailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return TempletFailBinding.inflateInternal(inflater, root, attachToRoot, null);
    }

    public static TempletFailBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TempletFailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_templet_fail, root, attachToRoot, component);
    }

    public abstract void setIsFirst(Boolean isFirst);

    public abstract void setIsLast(Boolean isLast);

    public abstract void setFailData(SCHTempletFailData failData);
}
