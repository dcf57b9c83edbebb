/*
 * Holds typed references to the views of a search screen: back and mic buttons, clear and search
 * icons, the search input, chip and history containers, a result frame and list, and hint and
 * empty texts. It also keeps a SearchViewModel. The constructor stores each view argument in the
 * final field of the same name. Two accessors look up toolbar buttons by id at call time, since no
 * fields exist for them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import me.obteno.io.architecture.common.search.SearchViewModel;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

public abstract class SearchBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final FrameLayout resultFrame;
    public final ImageView clearIcon;
    public final LinearLayout chipContainer;
    public final LinearLayout historyContainer;
    public final IOTextView emptyText;
    public final IOTextView hintText;
    public final IOEditText searchInput;
    public final IRecyclerView resultList;
    public final ImageView searchIcon;
    public final ImageButton micButton;
    /**
     * Set directly by callers and read back through getSearchModel; changing it requests no rebind
     * here.
     */
    public SearchViewModel mSearchModel;

    /**
     * Parameters follow their own order rather than the field order; micButton comes third, for
     * example.
     */
    public SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, ImageView clearIcon, ImageButton micButton, IOTextView emptyText,
            LinearLayout chipContainer, IOEditText searchInput, FrameLayout resultFrame, ImageView searchIcon, LinearLayout historyContainer,
            IRecyclerView resultList, IOTextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.clearIcon = clearIcon;
        this.micButton = micButton;
        this.emptyText = emptyText;
        this.chipContainer = chipContainer;
        this.searchInput = searchInput;
        this.resultFrame = resultFrame;
        this.searchIcon = searchIcon;
        this.historyContainer = historyContainer;
        this.resultList = resultList;
        this.hintText = hintText;
    }

    public SearchViewModel getSearchModel() {
        return mSearchModel;
    }

    /**
     * The back and close buttons of the full-screen search toolbar, looked up in the bound layout
     * by id; the dialog shows one of the two.
     */
    public View getBtnBack() {
        // The lookup runs on every call and is not cached. findViewById returns null when no view
        // in the root's hierarchy has this id.
        return getRoot().findViewById(me.obteno.io.cps.R.id.btnBack);
    }

    /**
     * Uses the same per-call lookup as getBtnBack, so it returns null if the bound layout has no
     * btnClose.
     */
    public View getBtnClose() {
        return getRoot().findViewById(me.obteno.io.cps.R.id.btnClose);
    }
}
