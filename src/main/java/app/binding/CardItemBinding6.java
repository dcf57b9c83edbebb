/*
 * Concrete binding for the leader card layout with no bound expressions: it only wires the card,
 * image, title and subtitle views into the LeaderCardBinding fields and keeps the dirty-flag
 * bookkeeping that ViewDataBinding expects.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources2.ViewIds;
import me.obteno.io.custom.view.IOTextView;

public class CardItemBinding6 extends LeaderCardBinding {
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The ids fill slots 1 to 3 of the four-slot array from mapBindings, and slot 0 is cast to
        // CardView. The constructor passes the slots as card (0), image (2), title (1), subtitle
        // (3).
        viewsWithIds.put(R.id.leader_card_title, 1);
        viewsWithIds.put(R.id.leader_card_image, 2);
        viewsWithIds.put(R.id.leader_card_subtitle, 3);
    }

    public CardItemBinding6(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 4, includes, viewsWithIds));
    }

    public CardItemBinding6(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (CardView) bindings[0], (ImageView) bindings[2], (IOTextView) bindings[1], (IOTextView) bindings[3]);
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to evaluate, so a pass only clears the flag that invalidateAll set to
        // 1.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public long dirtyFlags = -1;
}
