/*
 * Binds a board list item. setBoard, setUiState and setListener each store a value and mark a
 * dirty bit. executeBindings snapshots and clears the bits, then fills the title, badge image,
 * card visibility, new-contents icon and favourite state from the board. Taps on the favourite
 * icon and on the row go through onClick, which asks the listener for a star or home event and
 * passes it to uiState. Bit 0x8 marks a full rebind, and only that pass attaches the click
 * listeners.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.board.list.BoardListAdapter;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.Board;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;

public class BoardItemBinding2 extends BoardItemBinding implements ClickListeners.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static {
        // The actions view has no binding tag, so it is placed in slot 6 of the seven-slot
        // bindings array.
        viewIdMap.put(R.id.actions, 6);
    }
    // views
    public final ConstraintLayout rootLayout;
    // listeners
    public final View.OnClickListener favoriteClickListener;
    public final View.OnClickListener cardClickListener;
    /**
     * Pending bits: 0x1 for the board, 0x2 for uiState, 0x4 for the listener and 0x8 for a full
     * rebind; invalidateAll in the constructor replaces the -1 start value with 0x8.
     */
    public long dirtyFlags = -1L;

    public BoardItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    public BoardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (CardView) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
        );
        this.title.setTag(null);
        this.iconView.setTag(null);
        this.iconBadge.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.endIcon.setTag(null);
        setRootTag(root);
        // listeners
        favoriteClickListener = new ClickListeners(this, 1);
        cardClickListener = new ClickListeners(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x8, so this rebinds the whole item.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setBoard((Board) variable);
        }
        else if (27 == variableId) {
            setUiState((ResultListener) variable);
        }
        else if (54 == variableId) {
            setListener((BoardListAdapter.BoardItemEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBoard(Board board) {
        this.board = board;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUiState(ResultListener uiState) {
        // Stored in uiState, which onClick reads as the receiver of events.
        this.uiState = uiState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setListener(BoardListAdapter.BoardItemEvents listener) {
        // Stored in listener, which onClick reads for the event to send.
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                ResultListener uiState = this.uiState;
                BoardListAdapter.BoardItemEvents viewModel = this.listener;
                if (uiState != null) {
                    if (viewModel != null) {
                        // A favourite tap forwards the listener's star event.
                        uiState.onResult(viewModel.getStarEvent());
                    }
                }
                break;
            }
            case 2: {
                ResultListener uiState = this.uiState;
                BoardListAdapter.BoardItemEvents viewModel = this.listener;
                if (uiState != null) {
                    if (viewModel != null) {
                        // A row tap forwards the listener's home event.
                        uiState.onResult(viewModel.getHomeEvent());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen in one locked step, so bits set by a setter during this
        // pass survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        java.lang.String frgName = null;
        boolean newContents = false;
        boolean isFavorite = false;
        java.lang.String img = null;
        // Runs for a board change or a full rebind. A null board leaves the title and image null
        // and both flags false, which clears the row.
        if ((dirtyFlags & 0x9L) != 0) {
            if (board != null) {
                img = board.getImgPath();
                frgName = board.getFrgName();
                newContents = board.isNewContents();
                isFavorite = board.isFavorites();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, frgName);
            ViewBindingAdaptersKt.loadImageCropped(this.iconBadge, img);
            // The card's visibility is driven by the same image path that is loaded into the
            // badge.
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.cardView, img);
            ViewBindingAdaptersKt.setVisibleOrGone(this.endIcon, newContents);
            // setActivated needs API 11; the activated state reflects whether the board is a
            // favourite.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                iconView.setActivated(isFavorite);
            }
        }
        // The uiState and listener bits (0x2, 0x4) rebind nothing, since those values are read
        // only on click; the listeners themselves are attached only on a full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewBindingAdaptersKt.setDebouncedClickListener(this.iconView, favoriteClickListener);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rootLayout, cardClickListener);
        }
    }
}
