/*
 * Binds one board detail item layout to a BoardDetailFragment.BoardAdapter.BoardItem handler. The
 * handler's color, background, texts and boolean flags drive the text, text color and
 * visible-or-gone state of the row's views and of its four included layouts. mDirtyFlags is a bit
 * mask that records what changed: setHandler, invalidateAll and the include callbacks set bits
 * under the object's lock, and requestRebind schedules the work. executeBindings swaps the mask to
 * zero and applies the handler only when the handler bit or the full-rebind bit is set. The
 * included bindings are registered as children in the constructor, and lifecycle owner,
 * invalidation, pending checks and rebinding are forwarded to each of them.
 */
package app.binding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import me.obteno.io.architecture.board.detail.BoardDetailFragment;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOTextView;

public class BoardDetailBinding3 extends BoardDetailItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 25 is the size of the binding array that mapBindings fills. setIncludes says the view in
        // slot 3 holds four includes, and their bindings land in slots 15 to 18.
        sIncludes = new IncludedLayouts(25);
        sIncludes.setIncludes(3
                , new String[] {"view_info_group_position", "view_info_user", "view_info_group_position", "view_info_user"}
                , new int[] {15, 16, 17, 18}
                , new int[] {R.layout.view_info_group_position,R.layout.view_info_user,R.layout.view_info_group_position,R.layout.view_info_user});
        // These views have ids but no binding expressions. They fill slots 19 to 24 so the
        // constructor can pass them to the superclass by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boardImage, 19);
        sViewsWithIds.put(R.id.boardText, 20);
        sViewsWithIds.put(R.id.boardIcon, 21);
        sViewsWithIds.put(R.id.boardBarrier, 22);
        sViewsWithIds.put(R.id.divider, 23);
        sViewsWithIds.put(R.id.boardLabelText, 24);
    }

    /**
     * Bits 0x1 to 0x8 mark a change reported by local fields 0 to 3, 0x10 marks a new handler, and
     * 0x20 marks a full rebind. The field starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it with 0x20.
     */
    public long mDirtyFlags = -1L;

    public BoardDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 25-slot array laid out as sIncludes
        // and sViewsWithIds describe. The second constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public BoardDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching the four cases in onFieldChange. Each
        // slot is cast by position, so the argument order must match the superclass parameter
        // order.
        super(bindingComponent, root, 4
                , (IOTextView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (ImageView) bindings[19]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[23]
                , (IOTextView) bindings[6]
                , (ListItemBinding8) bindings[17]
                , (IOTextView) bindings[12]
                , (ImageView) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (IOTextView) bindings[8]
                , (IOTextView) bindings[10]
                , (ImageView) bindings[9]
                , (IOTextView) bindings[24]
                , (ProfileViewBinding) bindings[18]
                , (IOTextView) bindings[14]
                , (ImageView) bindings[13]
                , (IOTextView) bindings[2]
                , (Barrier) bindings[22]
                , (IOTextView) bindings[4]
                , (ListItemBinding8) bindings[15]
                , (ImageView) bindings[21]
                , (IOTextView) bindings[20]
                , (ProfileViewBinding) bindings[16]
        );
        // Clears the tags that mapBindings used to find the views. Included bindings are
        // registered as children with setContainedBinding instead.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.bodyLayout.setTag(null);
        this.labelText.setTag(null);
        setContainedBinding(this.primaryItem);
        this.valueText.setTag(null);
        this.badgeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.statusImage.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.flagImage.setTag(null);
        setContainedBinding(this.primaryProfile);
        this.metaText.setTag(null);
        this.actionImage.setTag(null);
        this.footerText.setTag(null);
        this.subtitleText.setTag(null);
        setContainedBinding(this.secondaryItem);
        setContainedBinding(this.secondaryProfile);
        setRootTag(root);
        // Schedules the first bind. The views stay unbound until executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only this binding's own flags. Each include is then asked in turn, and
        // the first one with pending work makes the answer true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (secondaryItem.hasPendingBindings()) {
            return true;
        }
        if (secondaryProfile.hasPendingBindings()) {
            return true;
        }
        if (primaryItem.hasPendingBindings()) {
            return true;
        }
        if (primaryProfile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: a full rebind replaces any partial bits, because
            // 0x20 alone already passes the 0x30 mask in executeBindings.
            mDirtyFlags = 0x20L;
        }
        // The includes keep their own flags, so each one is invalidated separately before a single
        // rebind is requested here.
        secondaryItem.invalidateAll();
        secondaryProfile.invalidateAll();
        primaryItem.invalidateAll();
        primaryProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which observed include reported the change. An unknown id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onGroupPositionChanged((ListItemBinding8) object, fieldId);
            case 1 :
                return onUserInfoChanged((ListItemBinding8) object, fieldId);
            case 2 :
                return onBoardInfoChanged((ProfileViewBinding) object, fieldId);
            case 3 :
                return onLoadingInfoChanged((ProfileViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets this include's bit and returns true. Any other field id is ignored. The
     * three handlers below follow the same pattern, each with its own bit.
     */
    public final boolean onGroupPositionChanged(ListItemBinding8 groupPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUserInfoChanged(ListItemBinding8 userInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBoardInfoChanged(ProfileViewBinding boardInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingInfoChanged(ProfileViewBinding loadingInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwarded to every include so that all of them use the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondaryItem.setLifecycleOwner(lifecycleOwner);
        this.secondaryProfile.setLifecycleOwner(lifecycleOwner);
        this.primaryItem.setLifecycleOwner(lifecycleOwner);
        this.primaryProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 54 is handled. Any other id leaves the state unchanged and returns
        // false.
        if (54 == variableId) {
            setHandler((BoardDetailFragment.BoardAdapter.BoardItem) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setHandler(@Nullable BoardDetailFragment.BoardAdapter.BoardItem Handler) {
        // The handler is stored before bit 0x10 is set under the lock, so a bind triggered by
        // requestRebind reads the new handler.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock. Changes made while binding set fresh
        // bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the handler is null: texts and drawable stay null, every
        // visibility flag stays false so those views are gone, and the color is 0.
        int handlerGetColor = 0;
        Integer handlerGetColor1 = null;
        boolean handlerWriterUsers = false;
        CharSequence handlerDescription = null;
        boolean handlerWriterGroupPosition = false;
        Drawable handlerBackground = null;
        String handlerCategoryLabel = null;
        boolean handlerGroupPosition1 = false;
        String handlerWriterLabel = null;
        boolean handlerUsers = false;
        boolean handlerUpperLeader = false;
        boolean handlerSameGroup = false;
        boolean handlerAll = false;
        boolean handlerExpanded = false;
        BoardDetailFragment.BoardAdapter.BoardItem handler = this.handler;

        // 0x30 is the handler bit or the full-rebind bit, so include bits 0x1 to 0x8 alone skip
        // all handler reads. Example: an include reports a change and sets 0x1; 0x1 & 0x30 is 0,
        // so only the executeBindingsOn calls at the end run.
        if ((dirtyFlags & 0x30L) != 0) {

                if (handler != null) {
                    // read handler.color
                    handlerGetColor1 = handler.getColor();
                    // read handler.writerUsers
                    handlerWriterUsers = handler.isWriterUsers();
                    // read handler.description
                    handlerDescription = handler.getDescription();
                    // read handler.background
                    handlerBackground = handler.getBackground();
                    // read handler.categoryLabel
                    handlerCategoryLabel = handler.getCategoryLabel();
                    // read handler.groupPosition
                    handlerGroupPosition1 = handler.isGroupPosition();
                    // read handler.writerLabel
                    handlerWriterLabel = handler.getWriterLabel();
                    // read handler.users
                    handlerUsers = handler.isUsers();
                    // read handler.upperLeader
                    handlerUpperLeader = handler.isUpperLeader();
                    // read handler.sameGroup
                    handlerSameGroup = handler.isSameGroup();
                    // read handler.all
                    handlerAll = handler.isAll();
                    // read handler.writerGroupPosition
                    handlerWriterGroupPosition = handler.isWriterGroupPosition();
                    // read handler.expanded
                    handlerExpanded = handler.isExpanded();
                }

                // read safeUnbox(handler.color)
                handlerGetColor = safeUnbox(handlerGetColor1);
        }
        // The text color is set directly rather than through an adapter. A null color from the
        // handler reaches it as 0 through safeUnbox.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapter.setBackground(this.titleText, handlerBackground);
            TextViewBindingAdapter.setText(this.titleText, handlerCategoryLabel);
            this.titleText.setTextColor(handlerGetColor);
            ViewBindingAdaptersKt.setVisibleOrGone(this.contentLayout, handlerExpanded);
            ViewBindingAdaptersKt.setVisibleOrGone(this.labelText, handlerAll);
            // One groupPosition flag toggles the primaryItem include and two views together.
            ViewBindingAdaptersKt.setVisibleOrGone(this.primaryItem.getRoot(), handlerGroupPosition1);
            ViewBindingAdaptersKt.setVisibleOrGone(this.valueText, handlerGroupPosition1);
            ViewBindingAdaptersKt.setVisibleOrGone(this.badgeImage, handlerGroupPosition1);
            // avatarImage follows the same all flag as labelText. statusImage and dateText share
            // upperLeader, and timeText and flagImage share sameGroup.
            ViewBindingAdaptersKt.setVisibleOrGone(this.avatarImage, handlerAll);
            ViewBindingAdaptersKt.setVisibleOrGone(this.statusImage, handlerUpperLeader);
            ViewBindingAdaptersKt.setVisibleOrGone(this.dateText, handlerUpperLeader);
            ViewBindingAdaptersKt.setVisibleOrGone(this.timeText, handlerSameGroup);
            ViewBindingAdaptersKt.setVisibleOrGone(this.flagImage, handlerSameGroup);
            // The users flag toggles the primaryProfile include together with metaText and
            // actionImage, the same way groupPosition toggles the primaryItem group.
            ViewBindingAdaptersKt.setVisibleOrGone(this.primaryProfile.getRoot(), handlerUsers);
            ViewBindingAdaptersKt.setVisibleOrGone(this.metaText, handlerUsers);
            ViewBindingAdaptersKt.setVisibleOrGone(this.actionImage, handlerUsers);
            TextViewBindingAdapter.setText(this.footerText, handlerDescription);
            TextViewBindingAdapter.setText(this.subtitleText, handlerWriterLabel);
            // The secondary includes have their own writer flags, independent of the primary
            // groupPosition and users flags.
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondaryItem.getRoot(), handlerWriterGroupPosition);
            ViewBindingAdaptersKt.setVisibleOrGone(this.secondaryProfile.getRoot(), handlerWriterUsers);
        }
        // Runs after this binding's own views are set, so each include applies its own pending
        // bindings in the same pass.
        executeBindingsOn(secondaryItem);
        executeBindingsOn(secondaryProfile);
        executeBindingsOn(primaryItem);
        executeBindingsOn(primaryProfile);
    }
}
