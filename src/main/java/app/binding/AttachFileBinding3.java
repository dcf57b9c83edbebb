/*
 * Base binding for the attach_file_card layout. It exposes the card view and the nested content
 * binding, and holds an attachment and a result listener as bound variables. It inflates the
 * layout through the data binding runtime, and a concrete subclass must implement setAttachFile to
 * bind the views from these fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ResultListener;
import me.obteno.io.net.data.AttachFileData;

public abstract class AttachFileBinding3 extends ViewDataBinding {
    public final CardView cardView;
    public AttachFileData attachFile;
    public ResultListener attachListener;
    public final AttachFileItemBinding contentWidget;

    public abstract void setAttachFile(AttachFileData attachFileData);

    public AttachFileBinding3(Object bindingComponent, View root, int finalFieldCount, CardView cardView, AttachFileItemBinding contentWidget) {
        super(bindingComponent, root, finalFieldCount);
        this.cardView = cardView;
        this.contentWidget = contentWidget;
    }

    /**
     * Delegates to the four-argument overload with a null component; root and attachToRoot pass
     * through unchanged.
     */
    public static AttachFileBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AttachFileBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only if attach_file_card is bound to a subclass of this type;
        // otherwise it throws ClassCastException.
        return (AttachFileBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.attach_file_card, root, attachToRoot, component);
    }
}
