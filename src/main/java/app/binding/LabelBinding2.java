/*
 * Binds one string variable to the title text view of a constraint-layout row and tracks pending
 * work in a dirty bit mask. setText, or setVariable with id 25, sets bit 0x1, and invalidateAll
 * sets 0x2; both then request a rebind. executeBindings takes and clears the mask under the lock,
 * then writes the text when either bit is set.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

public class LabelBinding2 extends SingleTextBinding5 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts     sIncludes       = null;

    @Nullable
    public static final SparseIntArray                      sViewsWithIds   = null;

    public final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, but the constructor's closing invalidateAll call replaces it with
     * 0x2 before any binding pass.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    public LabelBinding2( DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 2, sIncludes, sViewsWithIds ) );
    }

    public LabelBinding2( DataBindingComponent bindingComponent, View root, Object[ ] bindings ) {
        super( bindingComponent, root, 0, (IOTextView) bindings[ 1 ] );

        this.rootLayout = (ConstraintLayout) bindings[ 0 ];
        this.rootLayout.setTag( null );
        this.titleText.setTag( null );
        setRootTag( root );

        invalidateAll( );
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        // The local field count is 0, so no observable is registered and no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable( int variableId, Object variable ) {
        boolean variableSet = true;

        if (25 == variableId) {
            setText( (String) variable );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setText( String theText ) {
        this.text = theText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged( 25 );
        super.requestRebind( );
    }

    @Override
    public void executeBindings( ) {

        long dirtyFlags;
        // The mask is read and cleared inside the lock, so a setText that lands during this pass
        // keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = this.text;

        // 0x3 covers the text bit and the full-invalidate bit. For example, after invalidateAll
        // alone the mask is 0x2 and the text is still applied, even while it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText( this.titleText, text );
        }
    }

    @Override
    public boolean hasPendingBindings( ) {

        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll( ) {

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        super.requestRebind( );
    }
}
