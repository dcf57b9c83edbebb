/*
 * Abstract data-binding holder for a contact screen. The constructor keeps the header layout, the
 * title, subtitle, detail and footer texts, the avatar image and the toolbar in final fields.
 * mContact holds the ContactManagerViewModel the layout binds to.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.obteno.io.architecture.contact.ContactManagerViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class ContactFormBinding extends androidx.databinding.ViewDataBinding {

    public final IOTextView detailText;

    public final ImageView avatarImage;

    public final IOTextView subtitleText;

    public final IOTextView titleText;

    public final IOTextView footerText;

    public final IOSubToolBarV2View toolBar;

    public final LinearLayout headerLayout;

    /**
     * The bound view model is kept under this name; it is null until assigned, and nothing in this
     * class sets it.
     */
    public ContactManagerViewModel mContact;

    public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headerLayout
        , IOTextView titleText
        , IOTextView subtitleText
        , IOTextView detailText
        , IOTextView footerText
        , ImageView avatarImage
        , IOSubToolBarV2View toolBar
        ) {
        // Final view fields are set only after the superclass has taken the binding component,
        // root view and local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.avatarImage = avatarImage;
        this.toolBar = toolBar;
    }
}
