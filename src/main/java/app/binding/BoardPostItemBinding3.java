/*
 * Binds one board post row. A post object drives the title text, the radio button's checked state
 * and the card and divider colors, while two plain strings fill two other text views. Each setter
 * records its input as one bit in dirtyFlags and requests a rebind. executeBindings later takes
 * those bits and rewrites only the views whose mask matches. The 0x10 bit from invalidateAll is
 * inside every mask, so a full invalidate refreshes all bound views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.callbacks.ResultListener;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.architecture.data.common.content.Content;
import me.obteno.io.custom.view.IOTextView;

public class BoardPostItemBinding3 extends BoardPostItemBinding2  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the itemLayout view is found by id, and it goes into slot 7 of the array that
     * mapBindings builds.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.itemLayout, 7);
    }
    // views
    public final LinearLayout contentLayout;
    public final CardView cardView;
    public final IOTextView contentText;

    public BoardPostItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an 8-slot array, which the three-argument constructor
        // casts slot by slot. Slot 0 becomes contentLayout, and slots 2 and 6 become cardView and
        // contentText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    public BoardPostItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IOTextView) bindings[3]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (RadioButton) bindings[1]
            , (TextView) bindings[4]
            );
        this.contentView.setTag(null);
        this.dividerView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.cardView = (CardView) bindings[2];
        this.cardView.setTag(null);
        this.contentText = (IOTextView) bindings[6];
        this.contentText.setTag(null);
        this.selectButton.setTag(null);
        this.titleView.setTag(null);
        // invalidateAll comes last because the rebind it queues reads every view field assigned
        // above. setRootTag lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any pending partial bits are dropped. That
                // loses nothing, because 0x10 alone passes the 0x11, 0x12 and 0x14 tests.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because nothing is observed here; the superclass was given a local
        // field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false so the caller knows the layout lacks that variable, and a value of the
        // wrong type fails at the cast.
        if (25 == variableId) {
            setBoardPost((BoardPost) variable);
        }
        else if (38 == variableId) {
            setPostTitle((String) variable);
        }
        else if (4 == variableId) {
            setPostText((String) variable);
        }
        else if (27 == variableId) {
            setListener((ResultListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPostText(String PostText) {
        this.postText = PostText;
        // The bit is ORed under the lock so that bits from other setters are kept. Only the 0x14
        // test reacts to it, which refreshes contentView alone.
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setBoardPost(BoardPost BoardPost) {
        this.boardPost = BoardPost;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setPostTitle(String PostTitle) {
        this.postTitle = PostTitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public void setListener(ResultListener Listener) {
        this.postState = Listener;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a setter that runs during this pass
        // marks the next pass instead of being wiped. For example, after setPostTitle alone the
        // copy is 0x2, and only the 0x12 test passes, so contentText is the one view rewritten.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BoardPost boardPost = this.boardPost;
        java.lang.String postTitle = this.postTitle;
        java.lang.String postText = this.postText;
        boolean boardPostSelected = false;
        int dividerViewColor = 0;
        int cardViewColor = 0;
        java.lang.String contentsInfoTitle = null;

        // A null boardPost leaves selected false and the title null, so the row shows unselected
        // colors, an unchecked button and no title.
        if ((dirtyFlags & 0x11L) != 0) {
            Content contentsInfo = null;
            if (boardPost != null) {
                contentsInfo = boardPost.getContentsInfo();
                boardPostSelected = boardPost.isSelected();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (boardPostSelected) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x20L;
                }
            }
            if (contentsInfo != null) {
                contentsInfoTitle = contentsInfo.getTitle();
            }
            // Both colors come from one selected flag, so the divider and the card always switch
            // together.
            dividerViewColor = ViewDataBinding.getColorFromResource(dividerView, boardPostSelected ? R.color.dividerSelectedColor : R.color.dividerUnselectedColor);
            cardViewColor = ViewDataBinding.getColorFromResource(cardView, boardPostSelected ? R.color.cardSelectedColor : R.color.cardUnselectedColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, postText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(dividerViewColor));
            this.cardView.setCardBackgroundColor(cardViewColor);
            CompoundButtonBindingAdapter.setChecked(this.selectButton, boardPostSelected);
            TextViewBindingAdapter.setText(this.titleView, contentsInfoTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, postTitle);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): boardPost
        flag 1 (0x2L): postTitle
        flag 2 (0x4L): postText
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
