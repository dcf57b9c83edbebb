package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.custom.view.IOTextView;

/**
 * The compose card dialog's layout (card_compose, ComposeConvertDialog): the card with the compose
 * content, and the button row (layout) with the cancel button (titleView), the line between the
 * buttons (containerView) and the confirm button (subtitleView). It binds no variables.
 */
public class CardComposeBindingImpl extends CardComposeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public CardComposeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardComposeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (View) bindings[5]
                , (LinearLayout) bindings[3]
                , (IOTextView) bindings[4]
                , (IOTextView) bindings[6]
                , (ComposeView) bindings[2]);
        cardView.setTag(null);
        composeView.setTag(null);
        layout.setTag(null);
        titleView.setTag(null);
        containerView.setTag(null);
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
