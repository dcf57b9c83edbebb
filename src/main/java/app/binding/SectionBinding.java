/*
 * Binds a row of the section layout (an icon, a title text and a description text) to a
 * SectionWidget. The inflate overloads build it with ViewDataBinding.inflateInternal, and the
 * concrete subclass implements setSection.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.widget.common.SectionWidget;
import me.obteno.io.custom.view.IOTextView;

public abstract class SectionBinding extends ViewDataBinding {

    // View
    public final IOTextView sectionDescription;
    public final ImageView sectionIcon;
    public final IOTextView sectionText;

    // Variables
    public SectionWidget section;

    /**
     * root2 is the description text view, kept in its own field so that root still gives the
     * row's root layout.
     */
    public SectionBinding(Object bindingComponent, View root, int localFieldCount, IOTextView root2, ImageView sectionIcon, IOTextView sectionText) {
        super(bindingComponent, root, localFieldCount);
        this.sectionDescription = root2;
        this.sectionIcon = sectionIcon;
        this.sectionText = sectionText;
    }

    public static SectionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, parent, attachToParent, null);
    }

    public static SectionBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent, final Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding; the cast expects R.layout.section to yield a
        // SectionBinding and would throw ClassCastException otherwise.
        return (SectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section, parent, attachToParent, bindingComponent);
    }

    /**
     * Accepts null, so a caller may clear the section.
     */
    @SuppressWarnings("unused") abstract public void setSection(@Nullable SectionWidget section);
}
