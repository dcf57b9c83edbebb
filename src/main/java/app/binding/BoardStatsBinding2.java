/*
 * Holds typed references to the views of a board statistics screen, plus a slot for its
 * BoardStatsViewModel, so callers can reach each view without looking it up by id. The constructor
 * takes the base ViewDataBinding arguments followed by one argument per view and stores each in
 * the final field of the same name. Being abstract, it leaves executeBindings and the other
 * ViewDataBinding hooks to a concrete subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import me.obteno.io.architecture.board.stats.BoardStatsViewModel;
import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class BoardStatsBinding2 extends ViewDataBinding {

    /**
     * A plain mutable field with no setter in this class, so assigning it does not mark the
     * binding dirty or request a rebind.
     */
    public BoardStatsViewModel mViewModel;
    public final AppBarLayout appBar;
    public final IOTextView statsCount;
    public final IOTextView statsFooter;
    public final IOTextView statsHint;
    public final IOTextView statsLabel;
    public final IOTextView statsNote;
    /**
     * Typed only as View, so nothing beyond View methods is available on it without a cast.
     */
    public final View divider;
    public final IRecyclerView statsList;
    public final IOTextView statsSummary;
    public final IOTextView statsTitle;
    public final IOTextView statsUnit;
    public final IOTextView statsValue;
    public final IOTextView statsCaption;
    public final ImageView statsIcon;
    public final IOComponentTab01TwoOption tabOption;
    public final ConstraintLayout contentLayout;
    public final IOSubToolBarV2View toolbar;

    /**
     * The parameters come in a different order from the field declarations; statsValue comes
     * before statsList, for instance. Callers must pass views in parameter order, and each one is
     * matched to its field by name.
     */
    public BoardStatsBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, IOTextView statsCount, IOTextView statsFooter,
            IOTextView statsHint, IOTextView statsLabel, IOTextView statsNote, View divider, IOTextView statsSummary, IOTextView statsTitle, IOTextView statsUnit,
            IOTextView statsValue, IRecyclerView statsList, IOTextView statsCaption, ImageView statsIcon, IOComponentTab01TwoOption tabOption,
            ConstraintLayout contentLayout, IOSubToolBarV2View toolbar) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.statsCount = statsCount;
        this.statsFooter = statsFooter;
        this.statsHint = statsHint;
        this.statsLabel = statsLabel;
        this.statsNote = statsNote;
        this.divider = divider;
        this.statsSummary = statsSummary;
        this.statsTitle = statsTitle;
        this.statsUnit = statsUnit;
        this.statsValue = statsValue;
        this.statsList = statsList;
        this.statsCaption = statsCaption;
        this.statsIcon = statsIcon;
        this.tabOption = tabOption;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
