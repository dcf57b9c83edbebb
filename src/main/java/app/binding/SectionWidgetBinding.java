/*
 * Binds a section widget: the SectionWidget's title, description and icon go to two text views and
 * an image view, and the whole object is handed to the container. setSection sets dirty bit 0x1
 * and invalidateAll sets 0x2; executeBindings takes and clears them and rewrites all four views
 * when either is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.architecture.widget.common.SectionWidget;

public class SectionWidgetBinding extends SectionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final me.obteno.io.util.WidgetConstraintLayout container;
    public long mDirtyFlags = -1L;

    public SectionWidgetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 icon, 2 title text, 3 description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public SectionWidgetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to sectionDescription and shows the description; slot 2 is sectionText and
        // shows the title.
        super(bindingComponent, root, 0
                , (me.obteno.io.custom.view.IOTextView) bindings[3]
                , (android.widget.ImageView) bindings[1] // sectionIcon
                , (me.obteno.io.custom.view.IOTextView) bindings[2]
        );
        this.sectionDescription.setTag(null);
        this.sectionIcon.setTag(null);
        this.container = (me.obteno.io.util.WidgetConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.sectionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 55 is accepted; other ids return false.
        if (55 == variableId) {
            setSection((SectionWidget) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSection(@Nullable SectionWidget Section) {
        // The section is stored before the bit is set, so the requested rebind reads the new
        // section.
        this.section = Section;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock shared with setSection means a setSection call
        // during the bind sets its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionWidget section = this.section;
        java.lang.String section1Title = null;
        java.lang.String section1Description = null;
        android.graphics.drawable.Drawable section1GetIcon = null;

        // 0x3 covers both bits. After setSection alone the flags are 0x1 and the branch runs;
        // after a bind with nothing new they are 0 and nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null section, the title, description and icon all stay null.
            if (section != null) {
                section1Title = section.getTitle();
                section1Description = section.getDescription();
                section1GetIcon = section.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.sectionDescription, section1Description);
            // Unlike the two text views, the icon goes through a ViewBindingAdaptersKt adapter
            // rather than being set directly.
            ViewBindingAdaptersKt.setImageDrawableIfNotNull(this.sectionIcon, section1GetIcon);
            // The container gets the section object itself, null included, each time the texts are
            // rewritten.
            this.container.setWidget(section);
            TextViewBindingAdapter.setText(this.sectionText, section1Title);

        }
    }
}
