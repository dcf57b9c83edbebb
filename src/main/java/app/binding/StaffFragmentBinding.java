/*
 * Binds the staff screen layout to an FMStaffViewModel: it takes the views from the inflated root,
 * observes fourteen LiveData/StateFlow values from the view model, and pushes them into text,
 * visibility, margin, enabled state and the recycler list. Pending work is tracked in the
 * dirtyFlags bit set. onFieldChange, setViewModel and invalidateAll set bits and request a rebind;
 * executeBindings then snapshots and clears the bits, rereads only the affected values and applies
 * them. Clicks flow the other way: ClickListeners instances carry numeric ids into onClick, which
 * forwards to the current view model. textWatcher writes edits of the search field back into the
 * view model's search text flow.
 */
package app.binding;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import app.resources2.DimenIds;
import kotlinx.coroutines.flow.MutableStateFlow;
import me.obteno.io.architecture.fm.staff.FMStaffViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOEditText;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;

/**
 * Extends FMStaffBinding, whose constructor receives most of the views and which holds the
 * viewModel field read here. The class also acts as the ClickHandler that every ClickListeners
 * instance calls back with its id.
 */
public class StaffFragmentBinding extends FMStaffBinding implements ClickListeners.ClickHandler {
    /**
     * No included sub-layouts are passed to mapBindings.
     */
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids without binding logic to their slot in the bindings array (18–36). Slots 0–17
     * hold the views this class binds directly, so a new entry must use a free slot below the 37
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener onClickClear;
    public final View.OnClickListener onClickSearch;
    public final View.OnClickListener onClickRight;
    public final View.OnClickListener onClickBack;
    public final View.OnClickListener onClickBottom;
    public final View.OnClickListener onClickMore;
    public final View.OnClickListener onClickFilter;
    public final View.OnClickListener onClickTitle;
    public final View.OnClickListener onClickSubmit;
    public final View.OnClickListener onClickRetry;
    public final View.OnClickListener onClickAction;
    /**
     * Inverse listener for the search field; it is installed on searchEdit during the full-rebind
     * pass in executeBindings.
     */
    public InverseBindingListener textWatcher;
    public final IOTextView titleText;
    public final ImageView backButton;
    public final ImageView cancelButton;
    public final IOTextView subtitleText;
    public final ConstraintLayout leftContainer;
    public final ConstraintLayout rightContainer;
    public final IOTextView actionText;
    public final ImageView clearButton;
    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0–13 match the
     * observed slots in onFieldChange (bit = 1 << slot), 0x4000 marks a new view model and 0x8000
     * a full rebind.
     */
    public long dirtyFlags;

    static {
        // Each number is a slot in the array that mapBindings fills and the constructor reads; for
        // example appBar at 22 reaches the superclass as bindings[22].
        sViewsWithIds.put(R.id.topGuide, 18);
        sViewsWithIds.put(R.id.middleGuide, 19);
        sViewsWithIds.put(R.id.bottomGuide, 20);
        sViewsWithIds.put(R.id.subToolbar, 21);
        sViewsWithIds.put(R.id.appBar, 22);
        sViewsWithIds.put(R.id.appBarDivider, 23);
        sViewsWithIds.put(R.id.appBarShadow, 24);
        sViewsWithIds.put(R.id.listShimmer, 25);
        sViewsWithIds.put(R.id.searchCard, 26);
        sViewsWithIds.put(R.id.headerShimmer, 27);
        sViewsWithIds.put(R.id.headerDivider, 28);
        sViewsWithIds.put(R.id.footerDivider, 29);
        sViewsWithIds.put(R.id.headerLabel, 30);
        sViewsWithIds.put(R.id.listDivider, 31);
        sViewsWithIds.put(R.id.headerContainer, 32);
        sViewsWithIds.put(R.id.bottomContainer, 33);
        sViewsWithIds.put(R.id.contentScroll, 34);
        sViewsWithIds.put(R.id.emptyIcon, 35);
        sViewsWithIds.put(R.id.emptyText, 36);
    }

    public StaffFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Resolves all 37 view slots from the inflated root, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    public StaffFragmentBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        // The 14 is the number of observed slots, matching cases 0–13 in onFieldChange; the casts
        // hand the superclass its views from their slots.
        super(bindingComponent, root, 14
                , (AppBarLayout) bindings[22]
                , (View) bindings[24]
                , (View) bindings[23]
                , (ImageView) bindings[14]
                , (IOTextView) bindings[3]
                , (NestedScrollView) bindings[34]
                , (IOEditText) bindings[8]
                , (ImageView) bindings[35]
                , (LinearLayout) bindings[32]
                , (CardView) bindings[26]
                , (LinearLayout) bindings[4]
                , (IOTextView) bindings[15]
                , (IOTextView) bindings[7]
                , (IRecyclerView) bindings[11]
                , (ShimmerFrameLayout) bindings[25]
                , (ShimmerFrameLayout) bindings[27]
                , (IOSubToolBarV2View) bindings[21]
                , (View) bindings[18]
                , (View) bindings[19]
                , (View) bindings[20]
                , (View) bindings[31]
                , (IOTextView) bindings[6]
                , (View) bindings[28]
                , (IOTextView) bindings[30]
                , (IOTextView) bindings[5]
                , (IOTextView) bindings[36]
                , (View) bindings[29]
                , (FrameLayout) bindings[33]
        );
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current search field text and stores it in the view model's search
                // flow. If the view model or its flow is null, the edit is dropped. Storing it
                // makes slot 7 report a change, which sets bit 128 and feeds the text back into
                // searchEdit and clearButton on the next pass.
                String text = TextViewBindingAdapter.getTextString(searchEdit);
                FMStaffViewModel viewModel = StaffFragmentBinding.this.viewModel;
                if (viewModel != null) {
                    MutableStateFlow textFlow = viewModel.getSearchText();
                    if (textFlow != null) {
                        textFlow.setValue(text);
                    }
                }
            }
        };
        // Marks everything pending until invalidateAll at the end of the constructor replaces it
        // with the full-rebind bit.
        this.dirtyFlags = -1L;
        // Each bound view's tag is set to null once its slot has been read, and setRootTag then
        // associates this binding with the root view.
        this.titleEditContainer.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.searchEdit.setTag((Object) null);
        this.contentContainer.setTag((Object) null);
        // rootLayout comes from slot 0, and the other local views come from slots 1, 2, 9, 10, 12,
        // 13, 16 and 17; the remaining bound slots went to the superclass.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.titleText = (IOTextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.backButton = (ImageView) bindings[10];
        this.backButton.setTag((Object) null);
        this.cancelButton = (ImageView) bindings[12];
        this.cancelButton.setTag((Object) null);
        this.subtitleText = (IOTextView) bindings[13];
        this.subtitleText.setTag((Object) null);
        this.leftContainer = (ConstraintLayout) bindings[16];
        this.leftContainer.setTag((Object) null);
        this.rightContainer = (ConstraintLayout) bindings[17];
        this.rightContainer.setTag((Object) null);
        this.actionText = (IOTextView) bindings[2];
        this.actionText.setTag((Object) null);
        this.clearButton = (ImageView) bindings[9];
        this.clearButton.setTag((Object) null);
        this.countView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.recyclerView.setTag((Object) null);
        this.hintView.setTag((Object) null);
        this.valueTwoView.setTag((Object) null);
        this.setRootTag(root);
        // Each listener carries the id that onClick switches on, so this number must stay in step
        // with the case that calls the intended view model method; for example, id 7 reaches
        // onClearClick.
        this.onClickClear = new ClickListeners(this, 7);
        this.onClickSearch = new ClickListeners(this, 3);
        this.onClickRight = new ClickListeners(this, 11);
        this.onClickBack = new ClickListeners(this, 8);
        this.onClickBottom = new ClickListeners(this, 4);
        this.onClickMore = new ClickListeners(this, 5);
        this.onClickFilter = new ClickListeners(this, 9);
        this.onClickTitle = new ClickListeners(this, 1);
        this.onClickSubmit = new ClickListeners(this, 6);
        this.onClickRetry = new ClickListeners(this, 2);
        this.onClickAction = new ClickListeners(this, 10);
        // Schedules the first binding pass with only the full-rebind bit set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8000 requests the one-time listener setup on the next binding pass.
            this.dirtyFlags = 32768L;
        }

        // Called after the lock is released, so scheduling the pass does not happen while holding
        // this binding's monitor.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including bits from onFieldChange or setViewModel whose
            // pass has not run yet.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Only variable id 54, the view model, is accepted; any other id leaves state unchanged
        // and returns false.
        if (variableId == 54) {
            this.setViewModel((FMStaffViewModel) variableValue);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Forwards a change on observed slot localFieldId to the handler that sets bit 1 <<
        // localFieldId; slot 7 is the search StateFlow and the rest are LiveData. An unknown slot
        // returns false. For example, a change on slot 4 sets bit 16, and mask 49168 in
        // executeBindings then refreshes the text of countView and nameView.
        switch (localFieldId) {
            case 0:
                return this.onChangeLoadingFlag((LiveData) object, fieldId);
            case 1:
                return this.onChangeFlagBit1((LiveData) object, fieldId);
            case 2:
                return this.onChangeFlagBit2((LiveData) object, fieldId);
            case 3:
                return this.onChangeFlagBit3((LiveData) object, fieldId);
            case 4:
                return this.onChangeFlagBit4((LiveData) object, fieldId);
            case 5:
                return this.onChangeFlagBit5((LiveData) object, fieldId);
            case 6:
                return this.onChangeFlagBit6((LiveData) object, fieldId);
            case 7:
                return this.onChangeTextFlow((MutableStateFlow) object, fieldId);
            case 8:
                return this.onChangeFlagBit8((LiveData) object, fieldId);
            case 9:
                return this.onChangeFlagBit9((LiveData) object, fieldId);
            case 10:
                return this.onChangeFlagBit10((LiveData) object, fieldId);
            case 11:
                return this.onChangeFlagBit11((LiveData) object, fieldId);
            case 12:
                return this.onChangeFlagBit12((LiveData) object, fieldId);
            case 13:
                return this.onChangeFlagBit13((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeLoadingFlag(LiveData liveData, int fieldId) {
        // Slot 0 holds the name-visibility LiveData registered in executeBindings. A whole-value
        // change (fieldId 0) sets bit 1 and returns true; any other fieldId is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit1(LiveData liveData, int fieldId) {
        // Slot 1, the title LiveData that feeds titleView; sets bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeFlagBit2(LiveData liveData, int fieldId) {
        // Slot 2, the right-enabled LiveData; sets bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeFlagBit3(LiveData liveData, int fieldId) {
        // Slot 3, the left-visible LiveData that also selects the title margin; sets bit 8.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit4(LiveData liveData, int fieldId) {
        // Slot 4, the count text LiveData; sets bit 16.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit5(LiveData liveData, int fieldId) {
        // Slot 5, the items LiveData for the recycler view; sets bit 32.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit6(LiveData liveData, int fieldId) {
        // Slot 6, the valueTwo text LiveData; sets bit 64.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTextFlow(MutableStateFlow flow, int fieldId) {
        // Slot 7 is the only StateFlow slot, the search text. Its bit 128 drives both the search
        // field text and the clear button visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 128;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeFlagBit8(LiveData liveData, int fieldId) {
        // Slot 8, the right-visible LiveData; sets bit 256.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 256;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit9(LiveData liveData, int fieldId) {
        // Slot 9, the action text LiveData for actionText; sets bit 512.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 512;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit10(LiveData liveData, int fieldId) {
        // Slot 10, the subtitle text LiveData; sets bit 1024.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1024;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit11(LiveData liveData, int fieldId) {
        // Slot 11, the subtitle-visible LiveData; sets bit 2048.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2048;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit12(LiveData liveData, int fieldId) {
        // Slot 12, the header text LiveData shown in titleText; sets bit 4096.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4096;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFlagBit13(LiveData liveData, int fieldId) {
        // Slot 13, the count-visible LiveData; sets bit 8192.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8192;
            }

            return true;
        } else {
            return false;
        }
    }

    public void setViewModel(FMStaffViewModel viewModel) {
        // The model is stored before bit 0x4000 is set, so the next pass reads every value from
        // it. The old model's LiveData registrations are replaced during that pass, not here.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16384L;
        }
        // Notifies property observers of this binding that variable 54 changed, then schedules a
        // pass.
        this.notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Pending bits are copied and cleared under the lock, so a change arriving during the pass
        // sets fresh bits and causes another pass instead of being lost. Each value is reread only
        // when its own bit, the view-model bit 0x4000 or the full bit 0x8000 is set. Every mask is
        // 0xC000 plus the slot bit; for example, 49156 = 49152 + 4 selects slot 2.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FMStaffViewModel viewModel = this.viewModel;
        float dimension = 0.0F;
        boolean rightEnabled;
        boolean rightVisible;
        String headerText;
        String actionTextValue;
        ArrayList items;
        String subtitleTextValue;
        String countText;
        boolean countVisible;
        String title;
        boolean leftVisible;
        boolean nameVisible;
        boolean subtitleVisible;
        String valueTwoText;
        String searchText;
        // 65535 covers bits 0–15. When none is set, the else branch only gives the locals
        // defaults, because every apply step below also tests a bit inside this range.
        if ((dirtyFlags & 65535L) != 0L) {
            if ((dirtyFlags & 49153L) != 0L) {
                LiveData nameVisibleData;
                if (viewModel != null) {
                    nameVisibleData = viewModel.getNameVisible();
                } else {
                    nameVisibleData = null;
                }

                // Registers slot 0 against whatever LiveData the current view model returns, so
                // later changes reach onFieldChange; with no view model the slot is registered
                // with null.
                this.updateLiveDataRegistration(0, nameVisibleData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides nameView.
                nameVisible = ViewDataBinding.safeUnbox(nameVisibleData != null ? (Boolean) nameVisibleData.getValue() : null);
            } else {
                nameVisible = false;
            }

            if ((dirtyFlags & 49154L) != 0L) {
                LiveData titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitle();
                } else {
                    titleData = null;
                }

                this.updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }

            if ((dirtyFlags & 49156L) != 0L) {
                LiveData rightEnabledData;
                if (viewModel != null) {
                    rightEnabledData = viewModel.getRightEnabled();
                } else {
                    rightEnabledData = null;
                }

                this.updateLiveDataRegistration(2, rightEnabledData);
                rightEnabled = ViewDataBinding.safeUnbox(rightEnabledData != null ? (Boolean) rightEnabledData.getValue() : null);
            } else {
                rightEnabled = false;
            }

            long leftFlags = dirtyFlags & 49160L;
            if (leftFlags != 0L) {
                LiveData leftVisibleData;
                if (viewModel != null) {
                    leftVisibleData = viewModel.getLeftVisible();
                } else {
                    leftVisibleData = null;
                }

                this.updateLiveDataRegistration(3, leftVisibleData);
                leftVisible = ViewDataBinding.safeUnbox(leftVisibleData != null ? (Boolean) leftVisibleData.getValue() : null);
                if (leftFlags != 0L) {
                    dirtyFlags |= leftVisible ? 131072L : 65536L;
                }

                // A visible left container selects R.dimen.marginWithLeft, otherwise
                // marginWithoutLeft. The size in pixels becomes the bottom margin of
                // titleEditContainer in the apply step that uses the same mask.
                dimension = this.titleEditContainer.getResources().getDimension(leftVisible ? R.dimen.marginWithLeft : R.dimen.marginWithoutLeft);
            } else {
                leftVisible = false;
            }

            if ((dirtyFlags & 49168L) != 0L) {
                LiveData countTextData;
                if (viewModel != null) {
                    countTextData = viewModel.getCountText();
                } else {
                    countTextData = null;
                }

                this.updateLiveDataRegistration(4, countTextData);
                if (countTextData != null) {
                    countText = (String) countTextData.getValue();
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }

            if ((dirtyFlags & 49184L) != 0L) {
                LiveData itemsData;
                if (viewModel != null) {
                    itemsData = viewModel.getItems();
                } else {
                    itemsData = null;
                }

                this.updateLiveDataRegistration(5, itemsData);
                if (itemsData != null) {
                    items = (ArrayList) itemsData.getValue();
                } else {
                    items = null;
                }
            } else {
                items = null;
            }

            if ((dirtyFlags & 49216L) != 0L) {
                LiveData valueTwoData;
                if (viewModel != null) {
                    valueTwoData = viewModel.getValueTwoText();
                } else {
                    valueTwoData = null;
                }

                this.updateLiveDataRegistration(6, valueTwoData);
                if (valueTwoData != null) {
                    valueTwoText = (String) valueTwoData.getValue();
                } else {
                    valueTwoText = null;
                }
            } else {
                valueTwoText = null;
            }

            if ((dirtyFlags & 49280L) != 0L) {
                MutableStateFlow textFlow;
                if (viewModel != null) {
                    textFlow = viewModel.getSearchText();
                } else {
                    textFlow = null;
                }

                // The search text is a StateFlow, so it is registered through ViewDataBindingKtx
                // instead of updateLiveDataRegistration, and its value is read straight from the
                // flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, textFlow);
                if (textFlow != null) {
                    searchText = (String) textFlow.getValue();
                } else {
                    searchText = null;
                }
            } else {
                searchText = null;
            }

            if ((dirtyFlags & 49408L) != 0L) {
                LiveData rightVisibleData;
                if (viewModel != null) {
                    rightVisibleData = viewModel.getRightVisible();
                } else {
                    rightVisibleData = null;
                }

                this.updateLiveDataRegistration(8, rightVisibleData);
                rightVisible = ViewDataBinding.safeUnbox(rightVisibleData != null ? (Boolean) rightVisibleData.getValue() : null);
            } else {
                rightVisible = false;
            }

            if ((dirtyFlags & 49664L) != 0L) {
                LiveData actionTextData;
                if (viewModel != null) {
                    actionTextData = viewModel.getActionText();
                } else {
                    actionTextData = null;
                }

                this.updateLiveDataRegistration(9, actionTextData);
                if (actionTextData != null) {
                    actionTextValue = (String) actionTextData.getValue();
                } else {
                    actionTextValue = null;
                }
            } else {
                actionTextValue = null;
            }

            if ((dirtyFlags & 50176L) != 0L) {
                LiveData subtitleData;
                if (viewModel != null) {
                    subtitleData = viewModel.getSubtitleText();
                } else {
                    subtitleData = null;
                }

                this.updateLiveDataRegistration(10, subtitleData);
                if (subtitleData != null) {
                    subtitleTextValue = (String) subtitleData.getValue();
                } else {
                    subtitleTextValue = null;
                }
            } else {
                subtitleTextValue = null;
            }

            if ((dirtyFlags & 51200L) != 0L) {
                LiveData subtitleVisibleData;
                if (viewModel != null) {
                    subtitleVisibleData = viewModel.getSubtitleVisible();
                } else {
                    subtitleVisibleData = null;
                }

                this.updateLiveDataRegistration(11, subtitleVisibleData);
                subtitleVisible = ViewDataBinding.safeUnbox(subtitleVisibleData != null ? (Boolean) subtitleVisibleData.getValue() : null);
            } else {
                subtitleVisible = false;
            }

            if ((dirtyFlags & 53248L) != 0L) {
                LiveData headerData;
                if (viewModel != null) {
                    headerData = viewModel.getHeaderText();
                } else {
                    headerData = null;
                }

                this.updateLiveDataRegistration(12, headerData);
                if (headerData != null) {
                    headerText = (String) headerData.getValue();
                } else {
                    headerText = null;
                }
            } else {
                headerText = null;
            }

            if ((dirtyFlags & 57344L) != 0L) {
                LiveData countVisibleData;
                if (viewModel != null) {
                    countVisibleData = viewModel.getCountVisible();
                } else {
                    countVisibleData = null;
                }

                this.updateLiveDataRegistration(13, countVisibleData);
                countVisible = ViewDataBinding.safeUnbox(countVisibleData != null ? (Boolean) countVisibleData.getValue() : null);
            } else {
                countVisible = false;
            }
        } else {
            // Defaults only; no apply step below runs when none of bits 0–15 is set.
            dimension = 0.0F;
            headerText = null;
            actionTextValue = null;
            leftVisible = false;
            title = null;
            subtitleVisible = false;
            rightEnabled = false;
            countVisible = false;
            nameVisible = false;
            subtitleTextValue = null;
            countText = null;
            items = null;
            rightVisible = false;
            valueTwoText = null;
            searchText = null;
        }

        // The margin and the left container's visibility both come from slot 3, so they are
        // applied together from the same leftVisible value.
        if ((dirtyFlags & 49160L) != 0L) {
            ViewBindingAdaptersKt.setBottomMargin(this.titleEditContainer, dimension);
            ViewBindingAdaptersKt.setVisibleOrGone(this.leftContainer, leftVisible);
        }

        // Runs only with the full-rebind bit, that is, after invalidateAll. The listeners read
        // this.viewModel at click time, so a new view model needs no re-wiring. Ids wired:
        // titleView 3, titleText 1, backButton 8, leftContainer 10, rightContainer 11, actionText
        // 2, clearButton 7, countView 9, nameView 6, hintView 5, valueTwoView 4. The two
        // containers and valueTwoView go through setDebouncedClickListener.
        if ((dirtyFlags & 32768L) != 0L) {
            this.titleView.setOnClickListener(this.onClickSearch);
            TextViewBindingAdapter.setTextWatcher(this.searchEdit, (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.textWatcher);
            this.titleText.setOnClickListener(this.onClickTitle);
            this.backButton.setOnClickListener(this.onClickBack);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.leftContainer, this.onClickAction);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.rightContainer, this.onClickRight);
            this.actionText.setOnClickListener(this.onClickRetry);
            this.clearButton.setOnClickListener(this.onClickClear);
            this.countView.setOnClickListener(this.onClickFilter);
            this.nameView.setOnClickListener(this.onClickSubmit);
            this.hintView.setOnClickListener(this.onClickMore);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.valueTwoView, this.onClickBottom);
        }

        // Title from slot 1 goes to titleView, while header text from slot 12 goes to titleText
        // further down.
        if ((dirtyFlags & 49154L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        // The clear button's visibility follows the same search text as the field itself, through
        // setVisibleIfNotEmpty.
        if ((dirtyFlags & 49280L) != 0L) {
            TextViewBindingAdapter.setText(this.searchEdit, searchText);
            ViewBindingAdaptersKt.setVisibleIfNotEmpty(this.clearButton, searchText);
        }

        if ((dirtyFlags & 53248L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, headerText);
        }

        // One flag, slot 11, drives both the cancel button and the subtitle text, so they are
        // shown and hidden together.
        if ((dirtyFlags & 51200L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.cancelButton, subtitleVisible);
            ViewBindingAdaptersKt.setVisibleOrGone(this.subtitleText, subtitleVisible);
        }

        if ((dirtyFlags & 50176L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
        }

        // rightContainer takes its enabled state from slot 2 and its visibility from slot 8, so
        // either can change without touching the other.
        if ((dirtyFlags & 49156L) != 0L) {
            this.rightContainer.setEnabled(rightEnabled);
        }

        if ((dirtyFlags & 49408L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.rightContainer, rightVisible);
        }

        if ((dirtyFlags & 49664L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, actionTextValue);
        }

        // The count text from slot 4 is written into both countView and nameView. Their visibility
        // comes from separate slots, 13 and 0.
        if ((dirtyFlags & 49168L) != 0L) {
            TextViewBindingAdapter.setText(this.countView, countText);
            TextViewBindingAdapter.setText(this.nameView, countText);
        }

        if ((dirtyFlags & 57344L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.countView, countVisible);
        }

        if ((dirtyFlags & 49153L) != 0L) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.nameView, nameVisible);
        }

        if ((dirtyFlags & 49184L) != 0L) {
            // The items list from slot 5 is handed to the recycler view's adapter; with no view
            // model, null is passed as is.
            ViewBindingAdaptersKt.submitListToAdapter(this.recyclerView, items);
        }

        if ((dirtyFlags & 49216L) != 0L) {
            // Slot 6 text goes to valueTwoView, whose debounced click was wired with id 4 in the
            // full-rebind step.
            TextViewBindingAdapter.setText(this.valueTwoView, valueTwoText);
        }

    }

    @Override
    public final void onClick(int id, View view) {
        // Routes a ClickListeners id to its view model method. The view model is read at click
        // time, so a click before setViewModel, or after it is set to null, does nothing, and an
        // unknown id is ignored. Ids: 1 onTitleClick, 2 onActionClick, 3 onSearchClick, 4
        // onBottomClick, 5 onMoreClick, 6 onSubmitClick, 7 onClearClick, 8 onBackClick, 9
        // onFilterClick, 10 onLeftClick, 11 onRightClick.
        switch (id) {
            case 1: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onTitleClick();
                }
                return;
            }
            case 2: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onActionClick();
                }
                return;
            }
            case 3: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                return;
            }
            case 4: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBottomClick();
                }
                return;
            }
            case 5: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onMoreClick();
                }
                return;
            }
            case 6: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSubmitClick();
                }
                return;
            }
            case 7: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearClick();
                }
                return;
            }
            case 8: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                return;
            }
            case 9: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFilterClick();
                }
                return;
            }
            case 10: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onLeftClick();
                }
                return;
            }
            case 11: {
                FMStaffViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRightClick();
                }
                return;
            }
            default:
        }
    }
}
