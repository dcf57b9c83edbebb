/*
 * Exposes every view of the board detail list-item layout as a final field, so adapter code can
 * reach them without lookups. It also carries the BoardItem that the layout's handler variable
 * points at. The static inflate pair is the entry point: it inflates board_detail_item through
 * ViewDataBinding.inflateInternal and casts the result to this type. The constructor then receives
 * the already-located views in a fixed argument order and stores them. How the handler reaches the
 * views is left to setHandler, which a concrete subclass implements.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.board.detail.BoardDetailFragment;
import me.obteno.io.custom.view.IOTextView;

public abstract class BoardDetailItemBinding extends ViewDataBinding {
        public final IOTextView titleText;
        
        public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
        
        public final android.widget.ImageView iconImage;
        
        public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;
        
        public final android.view.View dividerView;
        
        public final IOTextView labelText;
        
        /**
         * primaryItem and secondaryItem share the ListItemBinding8 type, but each holds its own
         * separate set of view references.
         */
        public final app.binding.ListItemBinding8 primaryItem;
        
        public final IOTextView valueText;
        
        public final android.widget.ImageView badgeImage;
        
        public final android.widget.ImageView avatarImage;
        
        public final android.widget.ImageView statusImage;
        
        public final IOTextView dateText;
        
        public final IOTextView timeText;
        
        public final android.widget.ImageView flagImage;
        
        public final IOTextView commentText;
        
        public final app.binding.ProfileViewBinding primaryProfile;
        
        public final IOTextView metaText;
        
        public final android.widget.ImageView actionImage;
        
        public final IOTextView footerText;
        
        /**
         * A ConstraintLayout Barrier draws nothing; it only gives other views an edge to constrain
         * against, taken from the furthest of its referenced views.
         */
        public final androidx.constraintlayout.widget.Barrier barrier;
        
        public final IOTextView subtitleText;
        
        public final app.binding.ListItemBinding8 secondaryItem;
        
        public final android.widget.ImageView moreImage;
        
        public final IOTextView hintText;
        
        public final app.binding.ProfileViewBinding secondaryProfile;
/**
 * Public and not final; it holds null until something assigns it.
 */
public BoardDetailFragment.BoardAdapter.BoardItem handler;
    /**
     * The first three arguments go to ViewDataBinding, where localFieldCount is the number of
     * observable fields the binding tracks. Several view arguments share a type (IOTextView,
     * ImageView, ConstraintLayout), so a swapped pair would still compile but wire the wrong
     * views. Argument order alone pairs each view with its field.
     */
    public BoardDetailItemBinding(Object viewDataBinding, View rootView   
        , int localFieldCount   
        ,  IOTextView titleText, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout bodyLayout, android.view.View dividerView, IOTextView labelText, app.binding.ListItemBinding8 primaryItem, IOTextView valueText, android.widget.ImageView badgeImage, android.widget.ImageView avatarImage, android.widget.ImageView statusImage, IOTextView dateText, IOTextView timeText, android.widget.ImageView flagImage, IOTextView commentText, app.binding.ProfileViewBinding primaryProfile, IOTextView metaText, android.widget.ImageView actionImage, IOTextView footerText, androidx.constraintlayout.widget.Barrier barrier, IOTextView subtitleText, app.binding.ListItemBinding8 secondaryItem, android.widget.ImageView moreImage, IOTextView hintText, app.binding.ProfileViewBinding secondaryProfile) {
    super(viewDataBinding, rootView, localFieldCount);
    this.titleText = titleText;
            this.contentLayout = contentLayout;
            this.iconImage = iconImage;
            this.bodyLayout = bodyLayout;
            this.dividerView = dividerView;
            this.labelText = labelText;
            this.primaryItem = primaryItem;
            this.valueText = valueText;
            this.badgeImage = badgeImage;
            this.avatarImage = avatarImage;
            this.statusImage = statusImage;
            this.dateText = dateText;
            this.timeText = timeText;
            this.flagImage = flagImage;
            this.commentText = commentText;
            this.primaryProfile = primaryProfile;
            this.metaText = metaText;
            this.actionImage = actionImage;
            this.footerText = footerText;
            this.barrier = barrier;
            this.subtitleText = subtitleText;
            this.secondaryItem = secondaryItem;
            this.moreImage = moreImage;
            this.hintText = hintText;
            this.secondaryProfile = secondaryProfile;
}

        /**
         * Convenience overload that passes a null component on to the four-argument inflate.
         */
        public static BoardDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            DataBindingUtil.getDefaultComponent();
            return inflate(inflater, root, attachToRoot, null);
        }
        /**
         * Inflates R.layout.board_detail_item into root, attaching it only when attachToRoot is
         * true. The cast holds only if that layout's binding class extends this one.
         */
        public static BoardDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
                return (BoardDetailItemBinding) inflateInternal(inflater, R.layout.board_detail_item, root, attachToRoot, component);
        }

        /**
         * Abstract: the concrete binding for board_detail_item decides how the given item is
         * stored and pushed into the views.
         */
        public abstract void setHandler(BoardDetailFragment.BoardAdapter.BoardItem handler);
}
