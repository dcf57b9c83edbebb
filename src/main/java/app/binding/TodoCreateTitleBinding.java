package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.view.file.IOFileAttachView;
import me.obteno.io.architecture.common.view.image.JaldeRiaAttachView;
import me.obteno.io.custom.view.IOTextView;

/**
 * Binding base for the title step of the to-do create screen: the category label and subtitle,
 * and the image and file attachments.
 */
public abstract class TodoCreateTitleBinding extends ViewDataBinding {

    public final IOTextView labelTwo;

    public final IOTextView subtitle;

    public final JaldeRiaAttachView imageAttach;

    public final IOFileAttachView fileAttach;

    public TodoCreateTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IOTextView labelTwo, IOTextView subtitle, JaldeRiaAttachView imageAttach,
            IOFileAttachView fileAttach) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelTwo = labelTwo;
        this.subtitle = subtitle;
        this.imageAttach = imageAttach;
        this.fileAttach = fileAttach;
    }
}
