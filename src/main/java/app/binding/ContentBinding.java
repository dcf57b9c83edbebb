/*
 * Abstract data binding for R.layout.content that holds one LinearLayout container and a label
 * field. The static factories inflate the layout and cast the result to this type, and subclasses
 * must supply setLabel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class ContentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout containerLayout;
    public String label;

    public ContentBinding( Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout containerLayout ) {
        super( bindingComponent, root, localFieldCount );
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ContentBinding inflate( @NonNull LayoutInflater layoutInflater ) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent( layoutInflater, null );
    }

    @NonNull
    public static ContentBinding inflateWithComponent( @NonNull LayoutInflater layoutInflater, Object bindingComponent ) {
        // The layout is inflated with no parent and attachToRoot false, so the root view is not
        // added to any parent here. The cast holds only if the layout yields a ContentBinding
        // subclass.
        return (ContentBinding) inflateInternal(layoutInflater, R.layout.content, null, false, bindingComponent);
    }

    public abstract void setLabel( String label );

}
