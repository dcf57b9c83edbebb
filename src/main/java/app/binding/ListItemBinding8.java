/*
 * Holds five views of a list item layout and two variables: a ResultListener named group and a
 * GroupPositionSummary named item. A subclass fills the views through the constructor and
 * implements both setters.
 */
package app.binding;

public abstract class ListItemBinding8 extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView titleText;
    public final android.widget.ImageView photoIcon;
    public final android.widget.ImageView photoCheck;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView actionIcon;
    // variables
    public app.callbacks.ResultListener group;
    public app.model.GroupPositionSummary item;

    /**
     * The count of observed local fields goes straight to the base constructor, and the five views
     * are stored in the order given.
     */
    public ListItemBinding8(java.lang.Object bindingComponent, android.view.View root, int localFieldCount, android.widget.TextView aTitleText, android.widget.ImageView aPhotoIcon, android.widget.ImageView aPhotoCheck, android.widget.TextView aSubtitleText, android.widget.ImageView aActionIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = aTitleText;
        this.photoIcon = aPhotoIcon;
        this.photoCheck = aPhotoCheck;
        this.subtitleText = aSubtitleText;
        this.actionIcon = aActionIcon;
    }
    /**
     * Abstract, like setItem, so binding either variable to the views is left to the subclass.
     */
    public abstract void setGroup(app.callbacks.ResultListener Group);
    public abstract void setItem(app.model.GroupPositionSummary Item);
}
