/*
 * Binds a board statistics screen to a BoardStatsViewModel set through setVariable or
 * setViewModel, observing five of its LiveData values in slots 0 to 4. Each observed change or new
 * model ORs a bit into mDirtyFlags and requests a rebind; executeBindings takes and clears the
 * bits under the object's lock and refreshes only the views whose inputs are marked. The model's
 * resolve type decides whether the average and maximum texts come from the pending or the solve
 * figures, through extra bits added only to that pass's local copy of the mask. The constructor
 * ends with invalidateAll so the first pass binds every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import me.obteno.io.architecture.board.stats.BoardStatsViewModel;
import me.obteno.io.architecture.data.board.BoardStats;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOComponentTab01TwoOption;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import me.obteno.io.data.G;

public class BoardStatsBinding3 extends BoardStatsBinding2  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives view ids for slots 9 to 18 of the bindings array; views in slots 0 to 8 have no entry
     * here and are found by their binding tags, which is why mapBindings is asked for 19 slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statsToolbar, 9);
        sViewsWithIds.put(R.id.statsTabOption, 10);
        sViewsWithIds.put(R.id.statsAppBar, 11);
        sViewsWithIds.put(R.id.statsImage, 12);
        sViewsWithIds.put(R.id.statsCaption, 13);
        sViewsWithIds.put(R.id.statsSubtitle, 14);
        sViewsWithIds.put(R.id.statsDescription, 15);
        sViewsWithIds.put(R.id.statsDivider, 16);
        sViewsWithIds.put(R.id.statsNote, 17);
        sViewsWithIds.put(R.id.statsFootnote, 18);
    }
    public final ConstraintLayout mCardContainer;
    public final LinearLayout mStatsRow;
    /**
     * Bit map of pending work: 0x1 categories list, 0x2 toggle label, 0x4 resolved flag, 0x8 board
     * stats, 0x10 summary, 0x20 new view model, 0x40 full invalidation. Bits 0x80 to 0x400 are
     * never stored here; executeBindings adds them only to its local copy. The -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public BoardStatsBinding3(DataBindingComponent member,
            View root) {
        // Looks up every bound view in one walk of the layout and hands the array to the second
        // constructor, which casts each slot to its view type.
        this(member, root, ViewDataBinding.mapBindings(member, root, 19, sIncludes, sViewsWithIds));
    }
    public BoardStatsBinding3(DataBindingComponent member, View root, Object[] bindings) {
        // The 5 is the number of LiveData observation slots the base binding keeps, matching ids 0
        // to 4 used by updateLiveDataRegistration and onFieldChange. Each cast must match the base
        // constructor's parameter order; a slot paired with the wrong type fails here with a
        // ClassCastException.
        super(member, root, 5
            , (AppBarLayout) bindings[11]
            , (IOTextView) bindings[6]
            , (IOTextView) bindings[15]
            , (IOTextView) bindings[14]
            , (IOTextView) bindings[4]
            , (IOTextView) bindings[13]
            , (View) bindings[16]
            , (IOTextView) bindings[7]
            , (IOTextView) bindings[18]
            , (IOTextView) bindings[17]
            , (IOTextView) bindings[1]
            , (IRecyclerView) bindings[8]
            , (IOTextView) bindings[5]
            , (ImageView) bindings[12]
            , (IOComponentTab01TwoOption) bindings[10]
            , (ConstraintLayout) bindings[3]
            , (IOSubToolBarV2View) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views, so the markers do not stay
        // behind as the views' tag values.
        this.statsTitle.setTag(null);
        this.statsCount.setTag(null);
        this.statsHint.setTag(null);
        this.mStatsRow = (LinearLayout) bindings[0];
        this.mStatsRow.setTag(null);
        this.mCardContainer = (ConstraintLayout) bindings[2];
        this.mCardContainer.setTag(null);
        this.statsSummary.setTag(null);
        this.statsList.setTag(null);
        this.statsLabel.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Comes last, after every view field is assigned, because the rebind it schedules reads
        // those fields.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit waits for executeBindings, which resets the mask to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask instead of ORing into it. 0x40 is part of every mask tested in
            // executeBindings, so this single bit refreshes every view, and it alone also sets the
            // list's item animator.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable_2, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 categories, 1 toggle
        // label, 2 resolved, 3 board stats, 4 summary. Any other slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
        case 0 :
            return onChangeListLiveData((LiveData) variable_2, fieldId);
        case 1 :
            return onChangeTitleLiveData((LiveData) variable_2, fieldId);
        case 2 :
            return onChangeCountLiveData((LiveData) variable_2, fieldId);
        case 3 :
            return onChangeStatusLiveData((LiveData) variable_2, fieldId);
        case 4 :
            return onChangeSummaryLiveData((LiveData) variable_2, fieldId);
        }
        return false;
    }
    private boolean onChangeListLiveData(LiveData ListLiveData, int bindingId) {
        // Only field id 0, a change of the whole LiveData value, marks the list dirty; returning
        // true makes the base binding request a rebind, while false leaves the mask untouched.
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    public final boolean onChangeTitleLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x2 drives only the statsLabel text.
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    public final boolean onChangeCountLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x4 drives the activated state of the card container and the content layout.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    public final boolean onChangeStatusLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x8 refreshes statsTitle, statsCount and statsHint and re-reads the resolve
            // type.
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    public final boolean onChangeSummaryLiveData(LiveData StateLiveData, int bindingId) {
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0x10 drives only the statsSummary text.
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variable_set = true;
        // Only variable id 54 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false to tell the caller this layout has no
        // such variable.
        if (54 == variableId) {
            setViewModel((BoardStatsViewModel) variable);
        }
        else {
            variable_set = false;
        }
            return variable_set;
    }

    public void setViewModel(BoardStatsViewModel ViewModel) {
        // A null model is accepted: the next pass registers null in every slot, which drops
        // earlier observers, and binds null texts, a null list and false activation.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every per-value mask, so a new model makes the next pass re-read and
            // re-register all five LiveData values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the mask inside the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BoardStatsViewModel viewModel = this.mViewModel;
        List items;
        String emptyMessage;
        boolean activated;
        int pending;
        BoardStats stats;
        String totalCntText;
        String summary;
        // 0x7f covers every stored bit; when none is set, the else branch leaves all values null
        // or false.
        if ((0x7fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData itemsData;
                if (viewModel != null) {
                    itemsData = viewModel.getCategories();
                } else {
                    itemsData = null;
                }
                // Registering slot 0 observes the new list LiveData and drops any earlier one, so
                // later emissions come back through onChangeListLiveData.
                updateLiveDataRegistration(0, itemsData);
                if (itemsData != null) {
                    items = (List) itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData emptyData;
                if (viewModel != null) {
                    emptyData = viewModel.getToggleLabel();
                } else {
                    emptyData = null;
                }
                updateLiveDataRegistration(1, emptyData);
                if (emptyData != null) {
                    emptyMessage = (String) emptyData.getValue();
                } else {
                    emptyMessage = null;
                }
            } else {
                emptyMessage = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData activatedData;
                if (viewModel != null) {
                    activatedData = viewModel.getResolved();
                } else {
                    activatedData = null;
                }
                updateLiveDataRegistration(2, activatedData);
                // safeUnbox turns a missing LiveData or null value into false, so both views lose
                // their activated state until a value arrives.
                activated = ViewDataBinding.safeUnbox(activatedData != null ? (Boolean) activatedData.getValue() : null);
            } else {
                activated = false;
            }
            long statsDirty = dirtyFlags & 0x68L;
            if (statsDirty != 0L) {
                G.BOARD.RESOLVE_TYPE resolveType;
                LiveData statsData;
                if (viewModel != null) {
                    // The resolve type is a plain getter, not observed, so it is read again only
                    // on a pass with bit 0x8, 0x20 or 0x40.
                    resolveType = viewModel.getResolveType();
                    statsData = viewModel.getBoardStats();
                } else {
                    resolveType = null;
                    statsData = null;
                }
                updateLiveDataRegistration(3, statsData);
                // A null model leaves resolveType null, which counts as not pending.
                if (resolveType == G.BOARD.RESOLVE_TYPE.PENDING) {
                    pending = 1;
                } else {
                    pending = 0;
                }
                // pending stats read the pending values, all others the solve values
                if (statsDirty != 0L) {
                    // 1280 is 0x400 | 0x100, the pending maximum and average; 640 is 0x200 | 0x80,
                    // the solve maximum and average. Only the chosen pair is formatted below.
                    dirtyFlags |= pending != 0 ? 1280L : 640L;
                }
                if (statsData != null) {
                    stats = (BoardStats) statsData.getValue();
                } else {
                    stats = null;
                }
                Integer totalCnt;
                if (stats != null) {
                    totalCnt = stats.getTotalCnt();
                } else {
                    totalCnt = null;
                }
                if (totalCnt != null) {
                    // A null stats value or count leaves the text null, so statsCount is shown
                    // empty.
                    totalCntText = totalCnt.toString();
                } else {
                    totalCntText = null;
                }
            } else {
                pending = 0;
                stats = null;
                totalCntText = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData summaryData;
                if (viewModel != null) {
                    summaryData = viewModel.getDateFilteredSummaryLive();
                } else {
                    summaryData = null;
                }
                updateLiveDataRegistration(4, summaryData);
                if (summaryData != null) {
                    summary = (String) summaryData.getValue();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
        } else {
            activated = false;
            pending = 0;
            summary = null;
            items = null;
            emptyMessage = null;
            stats = null;
            totalCntText = null;
        }
        String solveAvgText;
        // Set only when stats were refreshed and the type is not pending; stats is the value read
        // above in this same pass.
        if ((0x80L & dirtyFlags) != 0L) {
            Double solveAvg;
            if (stats != null) {
                solveAvg = stats.getSolveAvgElapsedDay();
            } else {
                solveAvg = null;
            }
            if (solveAvg != null) {
                // Double.toString keeps the decimal part, so an average of 3 days is shown as 3.0.
                solveAvgText = solveAvg.toString();
            } else {
                solveAvgText = null;
            }
        } else {
            solveAvgText = null;
        }
        String maxText;
        if ((0x200L & dirtyFlags) != 0L) {
            Integer solveMax;
            if (stats != null) {
                solveMax = stats.getSolveMaxElapsedDay();
            } else {
                solveMax = null;
            }
            if (solveMax != null) {
                maxText = solveMax.toString();
            } else {
                maxText = null;
            }
        } else {
            maxText = null;
        }
        String pendingMaxText;
        // Set only when stats were refreshed and the type is PENDING.
        if ((dirtyFlags & 0x400L) != 0L) {
            Integer pendingMax;
            if (stats != null) {
                pendingMax = stats.getPendingMaxElapsedDay();
            } else {
                pendingMax = null;
            }
            if (pendingMax != null) {
                pendingMaxText = pendingMax.toString();
            } else {
                pendingMaxText = null;
            }
        } else {
            pendingMaxText = null;
        }
        String avgText;
        if ((dirtyFlags & 0x100L) != 0L) {
            Double pendingAvg;
            if (stats != null) {
                pendingAvg = stats.getPendingAvgElapsedDay();
            } else {
                pendingAvg = null;
            }
            if (pendingAvg != null) {
                avgText = pendingAvg.toString();
            } else {
                avgText = null;
            }
        } else {
            avgText = null;
        }
        // Picks the pair. Pending: avgText already holds the pending average from 0x100 and
        // maxText takes the pending maximum. Otherwise avgText takes the solve average and maxText
        // keeps the solve maximum from 0x200. Without stats work both are nulled, and the texts
        // below are not touched.
        long statsDirty = dirtyFlags & 0x68L;
        if (statsDirty != 0L) {
            if (pending == 0) {
                avgText = solveAvgText;
            }
            if (pending != 0) {
                maxText = pendingMaxText;
            }
        } else {
            avgText = null;
            maxText = null;
        }
        if (statsDirty != 0L) {
            // statsTitle shows the average, statsCount the total count and statsHint the maximum.
            TextViewBindingAdapter.setText(this.statsTitle, avgText);
            TextViewBindingAdapter.setText(this.statsCount, totalCntText);
            TextViewBindingAdapter.setText(this.statsHint, maxText);
        }
        // setActivated needs API level 11, hence the check against the build SDK level.
        if ((dirtyFlags & 0x64L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.mCardContainer.setActivated(activated);
            this.contentLayout.setActivated(activated);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            TextViewBindingAdapter.setText(this.statsSummary, summary);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // Runs only on a full invalidation, so setting a new model does not reset the animator
            // type.
            ViewBindingAdaptersKt.setItemAnimatorType(this.statsList, 0);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // The list may be null here when the model, its LiveData or the value is missing.
            ViewBindingAdaptersKt.submitListItems(this.statsList, items);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.statsLabel, emptyMessage);
        }
    }
}
