/*
 * Gives typed, final access to a name text, a count text and a list, plus a view-model slot. The
 * abstract class only stores what its constructor receives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.users.detail.board.UserBoardViewModel;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class UserBoardBinding extends ViewDataBinding {

    @NonNull
    public final IOTextView nameText;

    @NonNull
    public final IOTextView countText;

    @NonNull
    public final IRecyclerView recyclerView;

    /**
     * Public, writable and null until assigned. It is not read in this class.
     */
    public UserBoardViewModel mViewModel;

    /**
     * nameText and countText share a type, so their order in the call decides which field each
     * lands in.
     */
    public UserBoardBinding(Object _bindingComponent, View _root, int _localFieldCount, IOTextView nameText, IOTextView countText, IRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.countText = countText;
        this.recyclerView = recyclerView;
    }
}
