/*
 * Holds the views of a board post row and the four values bound into it, and leaves the binding
 * logic to a subclass. The constructor only stores the fifteen views it is given. The static
 * inflate overloads build the layout through the data binding library and cast the result to this
 * type. The four abstract setters are where a subclass takes the post, the listener, the
 * translation source and the attachment binder into the protected fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.adapter2.AttachmentBinder;
import app.callbacks.ResultListener;
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextBase;
import me.obteno.io.architecture.common.view.IOTranslatableViewV2;
import me.obteno.io.architecture.data.board.BoardPost;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.scheduleV2.view.IProfileView;

/**
 * Abstract binding for the post detail rows (post content, solve content, plain content): the
 * translated text, the media and file layers, the expand button with its hidden part, and the
 * solve badges. BoardPostSolvedBinding is the concrete subclass; the holders in app.adapter2 set
 * post, feature, translatedText and viewModel.
 */
public abstract class BoardPostItemBinding4 extends ViewDataBinding {

    /**
     * Each view field is final and set exactly once in the constructor, from the argument in the
     * same position, so a subclass must pass its views in the parameter order shown.
     */
    public final ConstraintLayout expandableView;
    public final View expandButton;
    public final IOTextView countLabelView;
    public final IOTextView downloadButton;
    public final LinearLayout filesLayer;
    public final ImageView solvedBadge;
    public final ConstraintLayout hiddenContent;
    public final ImageView solvedIcon;
    public final IOTextView statusView;
    public final LinearLayout mediaLayer;
    public final IOTextView solverView;
    public final IProfileView solverProfile;
    public final ConstraintLayout completeContainer;
    public final IOTextView solveDateView;
    public final IOTranslatableViewV2 translatableView;

    /**
     * None of the four protected fields has a getter here, so only subclasses and code in this
     * package can read them.
     */
    protected BoardPost mPost;

    protected ResultListener mFeature;

    protected GetTranslatedTextBase mTranslatedText;

    protected AttachmentBinder mViewModel;

    /**
     * Views arrive in the order the concrete binding passes them.
     */
    public BoardPostItemBinding4(Object bindingComponent, View root, int localFieldCount, ConstraintLayout expandableView, View expandButton, IOTextView countLabelView, IOTextView downloadButton, LinearLayout filesLayer, ImageView solvedBadge, ConstraintLayout hiddenContent, ImageView solvedIcon, IOTextView statusView, LinearLayout mediaLayer, IOTextView solverView, IProfileView solverProfile, ConstraintLayout completeContainer, IOTextView solveDateView, IOTranslatableViewV2 translatableView) {
        // localFieldCount sizes the library's table of observed fields, so it must cover every
        // field a subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.expandableView = expandableView;
        this.expandButton = expandButton;
        this.countLabelView = countLabelView;
        this.downloadButton = downloadButton;
        this.filesLayer = filesLayer;
        this.solvedBadge = solvedBadge;
        this.hiddenContent = hiddenContent;
        this.solvedIcon = solvedIcon;
        this.statusView = statusView;
        this.mediaLayer = mediaLayer;
        this.solverView = solverView;
        this.solverProfile = solverProfile;
        this.completeContainer = completeContainer;
        this.solveDateView = solveDateView;
        this.translatableView = translatableView;
    }

    /**
     * Uses the library's default binding component; a caller with its own component uses the
     * four-argument overload.
     */
    public static BoardPostItemBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BoardPostItemBinding4 inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal returns the binding generated for board_post_item, so this cast throws
        // ClassCastException if that binding is not this type or a subclass of it.
        return (BoardPostItemBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.board_post_item, viewGroup, attachToRoot, bindingComponent);
    }

    public abstract void setPost(BoardPost post);

    public abstract void setFeature(ResultListener feature);

    public abstract void setTranslatedText(GetTranslatedTextBase translatedText);

    public abstract void setViewModel(AttachmentBinder viewModel);
}
