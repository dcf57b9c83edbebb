/*
 * Abstract data-binding base that keeps three views handed in by a subclass constructor (a spacer,
 * a title text view and a recycler) and one mutable dialog state variable.
 */
package app.binding;

import android.view.View;

import me.obteno.io.architecture.account.dialog.AlreadyRegisteredViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class DialogBinding extends androidx.databinding.ViewDataBinding {

    public DialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View spacerView
        , IOTextView titleView
        , IRecyclerView recycler
    ) {
        super( _bindingComponent, _root, _localFieldCount);
        this.mSpacerView = spacerView;
        this.mTitleView = titleView;
        this.mRecycler = recycler;
    }

    public final View mSpacerView;
    public final IOTextView mTitleView;
    public final IRecyclerView mRecycler;
    /**
     * Unlike the view fields, this is not final, and the constructor leaves it null.
     */
    public AlreadyRegisteredViewModel mDialogState;
}
