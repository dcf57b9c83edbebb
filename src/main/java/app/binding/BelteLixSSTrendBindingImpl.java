/*
 * Copies values from BelteLixSSTrendViewModel LiveData fields into the shelf share trend views and
 * sends their clicks back to that model. Each of the eighteen LiveData sources is registered in
 * executeBindings under its own local field id (0 to 17) and has a dirty bit of the same position.
 * A change reaches onFieldChange, which sets that bit and asks for a rebind, and the next
 * executeBindings re-reads only the sections whose mask hits a set bit. setViewModel and
 * invalidateAll set two shared high bits that force wider re-reads. The constructor builds
 * thirteen numbered ClickListeners, and onClick maps each number to a view model call.
 */
package app.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListeners;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import me.obteno.io.architecture.common.chart.SimpleLineChart;
import me.obteno.io.architecture.common.view.IOColorListView;
import me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel;
import me.obteno.io.architecture.kotlin.ViewBindingAdaptersKt;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.custom.view.IRecyclerView;
import app.text.AppUtils;

/**
 * Binds BelteLixSSTrendViewModel LiveData to the shelf share trend layout. A bit in mDirtyFlags
 * records each pending change, and clicks are routed back to the view model through numbered
 * callbacks.
 */
public class BelteLixSSTrendBindingImpl extends ShelfShareTrendBinding implements ClickListeners.ClickHandler {

    /**
     * No included sub-layouts are passed to mapBindings, so every slot in the bindings array holds
     * a plain view.
     */
    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array that mapBindings fills. The
     * constructor casts by these slot numbers, for example bindings[29] for appBar and
     * bindings[32] for barChart, so a slot changed here must be changed in the casts as well.
     */
    @androidx.annotation.Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.scrollView, 27);
        sViewsWithIds.put(R.id.headerLayout, 28);
        sViewsWithIds.put(R.id.appBar, 29);
        sViewsWithIds.put(R.id.chartLayout, 30);
        sViewsWithIds.put(R.id.barChartLayout, 31);
        sViewsWithIds.put(R.id.barChart, 32);
        sViewsWithIds.put(R.id.summaryLayout, 33);
        sViewsWithIds.put(R.id.lineChartLayout, 34);
        sViewsWithIds.put(R.id.lineChart, 35);
        sViewsWithIds.put(R.id.infoLayout, 36);
        sViewsWithIds.put(R.id.infoIcon, 37);
        sViewsWithIds.put(R.id.footerLayout, 38);
        sViewsWithIds.put(R.id.footerText, 39);
        sViewsWithIds.put(R.id.dividerTop, 40);
        sViewsWithIds.put(R.id.labelText, 41);
        sViewsWithIds.put(R.id.dividerBottom, 42);
        sViewsWithIds.put(R.id.optionLayout, 43);
        sViewsWithIds.put(R.id.optionIcon, 44);
        sViewsWithIds.put(R.id.optionText, 45);
        sViewsWithIds.put(R.id.colorListLayout, 46);
        sViewsWithIds.put(R.id.colorList, 47);
    }

    /**
     * Every mCallbackN field is a ClickListeners built with N and this binding as handler. N must
     * match a case in onClick, or the click reaches no view model call.
     */
    public final View.OnClickListener mCallback2;

    /**
     * Views held only by this class rather than the ShelfShareTrendBinding base. The constructor
     * fills them from slots 0, 10, 13, 15, 19, 20, 21, 5, 6, 7 and 8.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final LinearLayout trendLayout;
    /**
     * Shows the productBrand LiveData value (local field 5).
     */
    @androidx.annotation.NonNull
    public final IOTextView titleText15;
    /**
     * Shows the optionName LiveData value (local field 16).
     */
    @androidx.annotation.NonNull
    public final IOTextView subtitleText;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout chartFrame;
    /**
     * Shows the collectCount LiveData value (local field 3).
     */
    @androidx.annotation.NonNull
    public final IOTextView valueText5;
    /**
     * Shows the chart date (local field 1). It also gets the debounced mCallback11, which opens
     * product detail.
     */
    @androidx.annotation.NonNull
    public final IOTextView unitText;
    @androidx.annotation.NonNull
    public final LinearLayout legendLayout;
    /**
     * Text comes from targetTitle (local field 13). It is activated when showBrand is true, and a
     * click sets showBrand to true through mCallback5.
     */
    @androidx.annotation.NonNull
    public final IOTextView prevButton;
    /**
     * Activated when showBrand is false or missing. A click sets showBrand to false through
     * mCallback6.
     */
    @androidx.annotation.NonNull
    public final IOTextView nextButton;
    /**
     * Receives the same visibility flag as layoutTwo and frameLayout, which is isOptionFive.
     */
    @androidx.annotation.NonNull
    public final LinearLayout layoutSix;

    public final View.OnClickListener mCallback3;

    /**
     * Attached to actionIcon with a debounce. It ends in openProductDetail, as mCallback7 and
     * mCallback11 do.
     */
    public final View.OnClickListener mCallback12;

    public final View.OnClickListener mCallback1;

    public final View.OnClickListener mCallback13;

    /**
     * Attached to iconFour. It advances the chart index, and iconFour is enabled only while
     * hasNext is true.
     */
    public final View.OnClickListener mCallback10;

    public final View.OnClickListener mCallback6;

    public final View.OnClickListener mCallback11;

    public final View.OnClickListener mCallback7;

    public final View.OnClickListener mCallback8;

    public final View.OnClickListener mCallback4;

    /**
     * Attached to iconFive. It steps the chart index back, and iconFive is enabled only while
     * hasPrev is true.
     */
    public final View.OnClickListener mCallback9;

    public final View.OnClickListener mCallback5;

    /**
     * Bits 0 to 17 mark a changed LiveData with that local field id, 0x40000 marks a new view
     * model, and 0x80000 marks a full refresh. executeBindings may add 0x100000 or 0x200000 to its
     * local copy. The field starts with every bit set, and the constructor's invalidateAll then
     * replaces that value with 0x80000.
     */
    public long mDirtyFlags = -1L;

    /**
     * Builds the 48-slot bindings array (the highest slot used is 47) from the root view and the
     * id map, then hands it to the three-argument constructor.
     */
    public BelteLixSSTrendBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the views out of the bindings array, creates the click listeners, and schedules the
     * first full binding pass. It does not bind any data itself.
     */
    public BelteLixSSTrendBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, Object[] bindings) {
        // 18 is the local field count passed to ViewDataBinding. It must cover every id given to
        // updateLiveDataRegistration and handled in onFieldChange (0 to 17).
        super(bindingComponent, root, 18,
                /*AppBarLayout*/ (com.google.android.material.appbar.AppBarLayout)bindings[29],
                /*BarChart*/ (com.github.mikephil.charting.charts.BarChart)bindings[32],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[31],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[25],
                /*ImageView*/ (android.widget.ImageView)bindings[37],
                /*IOTextView*/ (me.obteno.io.custom.view.IOTextView) bindings[3],
                /*ConstraintLayout*/ (androidx.constraintlayout.widget.ConstraintLayout)bindings[33],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[39],
                /*IOColorListView*/ (me.obteno.io.architecture.common.view.IOColorListView)bindings[47],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[2],
                /*ConstraintLayout*/ (androidx.constraintlayout.widget.ConstraintLayout)bindings[36],
                /*View*/ (android.view.View)bindings[40],
                /*View*/ (android.view.View)bindings[42],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[43],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[28],
                /*ImageView*/ (android.widget.ImageView)bindings[1],
                /*HorizontalScrollView*/ (android.widget.HorizontalScrollView)bindings[27],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[46],
                /*ImageView*/ (android.widget.ImageView)bindings[44],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[30],
                /*SimpleLineChart*/ (me.obteno.io.architecture.common.chart.SimpleLineChart)bindings[35],
                /*LinearLayout*/ (android.widget.LinearLayout)bindings[34],
                /*ImageView*/ (android.widget.ImageView)bindings[16],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[4],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[23],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[24],
                /*ImageView*/ (android.widget.ImageView)bindings[14],
                /*ConstraintLayout*/ (androidx.constraintlayout.widget.ConstraintLayout)bindings[38],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[12],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[11],
                /*RecyclerView*/ (me.obteno.io.custom.view.IRecyclerView)bindings[18],
                /*IOSubToolBarV2View*/ (me.obteno.io.custom.view.IOSubToolBarV2View)bindings[26],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[9],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[45],
                /*FrameLayout*/ (android.widget.FrameLayout)bindings[17],
                /*TextView*/ (me.obteno.io.custom.view.IOTextView)bindings[41],
                /*ImageView*/ (androidx.appcompat.widget.AppCompatImageView)bindings[22]);
        // Clears the tag on each bound view once the binding has captured it, so the tag left by
        // layout processing does not stay on the view.
        this.layoutTwo.setTag(null);
        this.titleText.setTag(null);
        this.legendText.setTag(null);
        this.iconTwo.setTag(null);
        // Slot 0 is the root of the layout. Its tag is cleared here, and setRootTag below then
        // links the root view to this binding.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trendLayout = (LinearLayout) bindings[10];
        this.trendLayout.setTag(null);
        this.titleText15 = (IOTextView) bindings[13];
        this.titleText15.setTag(null);
        this.subtitleText = (IOTextView) bindings[15];
        this.subtitleText.setTag(null);
        this.chartFrame = (FrameLayout) bindings[19];
        this.chartFrame.setTag(null);
        this.valueText5 = (IOTextView) bindings[20];
        this.valueText5.setTag(null);
        this.unitText = (IOTextView) bindings[21];
        this.unitText.setTag(null);
        this.legendLayout = (LinearLayout) bindings[5];
        this.legendLayout.setTag(null);
        this.prevButton = (IOTextView) bindings[6];
        this.prevButton.setTag(null);
        this.nextButton = (IOTextView) bindings[7];
        this.nextButton.setTag(null);
        this.layoutSix = (LinearLayout) bindings[8];
        this.layoutSix.setTag(null);
        this.iconFour.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.iconFive.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.recyclerList.setTag(null);
        this.textSix.setTag(null);
        this.frameLayout.setTag(null);
        this.actionIcon.setTag(null);
        // Stores this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Each number here is the sourceId that onClick switches on. The listeners are created
        // before invalidateAll so that the first pass can attach them.
        mCallback2 = new ClickListeners(this, 2);
        mCallback3 = new ClickListeners(this, 3);
        mCallback12 = new ClickListeners(this, 12);
        mCallback1 = new ClickListeners(this, 1);
        mCallback13 = new ClickListeners(this, 13);
        mCallback10 = new ClickListeners(this, 10);
        mCallback6 = new ClickListeners(this, 6);
        mCallback11 = new ClickListeners(this, 11);
        mCallback7 = new ClickListeners(this, 7);
        mCallback8 = new ClickListeners(this, 8);
        mCallback4 = new ClickListeners(this, 4);
        mCallback9 = new ClickListeners(this, 9);
        mCallback5 = new ClickListeners(this, 5);
        // Sets only the full-refresh bit and requests a rebind. No view gets data until
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * Reads the LiveData values selected by the dirty bits and writes them to the views. Listeners
     * are attached only on a full-refresh pass.
     */
    @java.lang.Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the dirty bits under the same lock the change handlers use. A bit set
        // after this snapshot is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once into a local, so one pass uses a single view model even if
        // setViewModel runs during it.
        BelteLixSSTrendViewModel viewModel = this.viewModel;
        // This is the only result given a value at declaration, because the productModel branch
        // below assigns it only when the LiveData is non-null.
        String remarks = null;
        String title;
        String chartTitle;
        String collectTitle;
        String productBrand;
        boolean nextEnabled;
        boolean isProduct;
        boolean isNotProduct;
        boolean isOptionZero;
        ArrayList chartEntries;
        String buttonText;
        String productName;
        String pentRate;
        boolean progressTitleVisible;
        boolean isOptionFive;
        String tabTitle;
        boolean prevEnabled;
        String targetTitle;
        boolean isNotOptionFive;
        String realPentRate;
        String textOneValue;
        // 0xfffff covers bits 0 to 19, which are every LiveData bit plus the view-model and
        // full-refresh bits. With none of them set, the outer else sets every result to null or
        // false.
        if ((0xfffffL & dirtyFlags) != 0L) {
            // Each section mask is the LiveData's own bit ORed with 0xc0000. For title, 0x1 |
            // 0x40000 | 0x80000 = 0xc0001, so title is re-read on its own change, on a new view
            // model, or on a full refresh.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                LiveData data;
                // With no view model, data stays null and the registration below is given null for
                // id 0.
                if (viewModel != null) {
                    data = viewModel.getTitleLive();
                } else {
                    data = null;
                }
                // Registers this binding as the observer of the LiveData under local field id 0,
                // so a later change comes back through onFieldChange(0, ...) and sets bit 0x1.
                updateLiveDataRegistration(0, data);
                if (data != null) {
                    title = (String) data.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getChartDateLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                if (data != null) {
                    chartTitle = (String) data.getValue();
                } else {
                    chartTitle = null;
                }
            } else {
                chartTitle = null;
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getChartEntriesLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(2, data);
                if (data != null) {
                    chartEntries = (ArrayList) data.getValue();
                } else {
                    chartEntries = null;
                }
            } else {
                chartEntries = null;
            }
            if ((dirtyFlags & 0xc0008L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCollectCountLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                if (data != null) {
                    collectTitle = (String) data.getValue();
                } else {
                    collectTitle = null;
                }
            } else {
                collectTitle = null;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getHasPrevLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                // safeUnbox turns a null Boolean into false. A missing hasPrev LiveData or value
                // therefore disables iconFive.
                prevEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                prevEnabled = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProductBrandLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(5, data);
                if (data != null) {
                    productBrand = (String) data.getValue();
                } else {
                    productBrand = null;
                }
            } else {
                productBrand = null;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getHasNextLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                // Same rule as hasPrev: a missing value gives false, and iconFour is then
                // disabled.
                nextEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                nextEnabled = false;
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getPentRateLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                if (data != null) {
                    realPentRate = (String) data.getValue();
                } else {
                    realPentRate = null;
                }
            } else {
                realPentRate = null;
            }
            if ((dirtyFlags & 0xc0100L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCategoryNameLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    textOneValue = (String) data.getValue();
                } else {
                    textOneValue = null;
                }
            } else {
                textOneValue = null;
            }
            if ((dirtyFlags & 0xc0200L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getShowBrandLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                // Read from showBrand, not from anything named product. A null value gives false.
                isProduct = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                // Always the negation of isProduct when this section runs. With showBrand null,
                // isProduct is false and isNotProduct is true, so nextButton alone is activated.
                isNotProduct = ViewDataBinding.safeUnbox(!isProduct);
            } else {
                isProduct = false;
                isNotProduct = false;
            }
            if ((dirtyFlags & 0xc0400L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getBrandFlagLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                if (data != null) {
                    productName = (String) data.getValue();
                } else {
                    productName = null;
                }
            } else {
                productName = null;
            }
            if ((dirtyFlags & 0xc0800L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getWorkplaceCountLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    pentRate = (String) data.getValue();
                } else {
                    pentRate = null;
                }
            } else {
                pentRate = null;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getHasWorkplaceLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                progressTitleVisible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                progressTitleVisible = false;
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTargetTitleLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                if (data != null) {
                    targetTitle = (String) data.getValue();
                } else {
                    targetTitle = null;
                }
            } else {
                targetTitle = null;
            }
            // optionFlags is 0x4000 | 0xc0000 applied to the snapshot. It also gates the
            // visibility block after the data sections.
            long optionFlags = dirtyFlags & 0xc4000L;
            if (optionFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getOptionKeyLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                String option;
                if (data != null) {
                    option = (String) data.getValue();
                } else {
                    option = null;
                }
                // The option key is compared with the literal strings "0" and "5" through
                // AppUtils.equalsNullable. Any other value leaves both flags false.
                isOptionZero = AppUtils.equalsNullable(option, "0");
                isOptionFive = AppUtils.equalsNullable(option, "5");
                // This is the negation that trendLayout and chartFrame receive. Those two views
                // always get the opposite flag to layoutTwo, layoutSix and frameLayout.
                isNotOptionFive = !isOptionFive;
                // Extra bits above the observed range record which branch of the option check was taken.
                dirtyFlags = optionFlags != 0L ? dirtyFlags | (isOptionFive ? 0x200000L : 0x100000L) : dirtyFlags;
            } else {
                isOptionFive = false;
                isOptionZero = false;
                isNotOptionFive = false;
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProgressLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    buttonText = (String) data.getValue();
                } else {
                    buttonText = null;
                }
            } else {
                buttonText = null;
            }
            // 0xd0000 is 0x10000 (optionName, field 16) ORed with the two shared bits.
            if ((dirtyFlags & 0xd0000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getOptionNameLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    tabTitle = (String) data.getValue();
                } else {
                    tabTitle = null;
                }
            } else {
                tabTitle = null;
            }
            // 0xe0000 is 0x20000 (productModel, field 17) ORed with the two shared bits.
            if ((dirtyFlags & 0xe0000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProductModelLive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                // A null LiveData leaves remarks at its null initial value, so textFive is set to
                // null.
                if (data != null) {
                    remarks = (String) data.getValue();
                }
            }
        } else {
            // No relevant bit is set, so every result takes its empty value. All view writes below
            // are skipped anyway, because each one is gated by a mask this snapshot does not hit.
            realPentRate = null;
            buttonText = null;
            tabTitle = null;
            title = null;
            chartTitle = null;
            collectTitle = null;
            productBrand = null;
            targetTitle = null;
            textOneValue = null;
            productName = null;
            remarks = null;
            chartEntries = null;
            pentRate = null;
            isOptionFive = false;
            isOptionZero = false;
            isNotOptionFive = false;
            nextEnabled = false;
            isProduct = false;
            isNotProduct = false;
            progressTitleVisible = false;
            prevEnabled = false;
        }
        // Recomputed from the snapshot, because the inner optionFlags is scoped to the if block
        // above.
        long optionFlags = dirtyFlags & 0xc4000L;
        boolean legendVisible;
        if (optionFlags != 0L) {
            // True for option "5" or "0". For example, option "5" gives true, option "0" gives
            // true through isOptionZero, and option "3" gives false.
            legendVisible = isOptionFive ? true : isOptionZero;
        } else {
            legendVisible = false;
        }
        // Only this block reads the option flags. layoutTwo, layoutSix and frameLayout get
        // isOptionFive, trendLayout and chartFrame get its negation, legendLayout gets
        // legendVisible, and textSix gets isOptionZero.
        if (optionFlags != 0L) {
            ViewBindingAdaptersKt.setVisibilityInverted(this.layoutTwo, isOptionFive);
            ViewBindingAdaptersKt.setVisibilityInverted(this.trendLayout, isNotOptionFive);
            ViewBindingAdaptersKt.setVisibilityInverted(this.chartFrame, isNotOptionFive);
            ViewBindingAdaptersKt.setVisibilityInverted(this.legendLayout, legendVisible);
            ViewBindingAdaptersKt.setVisibilityInverted(this.layoutSix, isOptionFive);
            ViewBindingAdaptersKt.setVisibilityInverted(this.textSix, isOptionZero);
            ViewBindingAdaptersKt.setVisibilityInverted(this.frameLayout, isOptionFive);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // 0x80000 alone, so listeners and the item animator setting are applied only on a full
        // refresh (the first pass and after invalidateAll). A new view model keeps the listeners
        // already attached, because they read this.viewModel at click time.
        if ((dirtyFlags & 0x80000L) != 0L) {
            this.titleText.setOnClickListener(mCallback3);
            this.legendText.setOnClickListener(mCallback2);
            this.iconTwo.setOnClickListener(mCallback1);
            // unitText and actionIcon get debounced listeners. All other clickable views get a
            // plain setOnClickListener.
            ViewBindingAdaptersKt.setDebouncedClickListener(this.unitText, mCallback11);
            this.prevButton.setOnClickListener(mCallback5);
            this.nextButton.setOnClickListener(mCallback6);
            this.iconFour.setOnClickListener(mCallback10);
            this.textOne.setOnClickListener(mCallback4);
            this.textTwo.setOnClickListener(mCallback13);
            this.iconFive.setOnClickListener(mCallback9);
            this.textFive.setOnClickListener(mCallback8);
            // Passes type 0 to the recyclerList item animator adapter each full refresh.
            ViewBindingAdaptersKt.setItemAnimatorType(this.recyclerList, 0);
            this.textSix.setOnClickListener(mCallback7);
            ViewBindingAdaptersKt.setDebouncedClickListener(this.actionIcon, mCallback12);
        }
        // legendText shows the progress LiveData (field 15), and its click goes to callback 2.
        if ((dirtyFlags & 0xc8000L) != 0L) {
            TextViewBindingAdapter.setText(this.legendText, buttonText);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText15, productBrand);
        }
        if ((dirtyFlags & 0xd0000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, tabTitle);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText5, collectTitle);
        }
        // unitText shows the chartDate LiveData (field 1).
        if ((dirtyFlags & 0xc0002L) != 0L) {
            TextViewBindingAdapter.setText(this.unitText, chartTitle);
        }
        // prevButton shows targetTitle (field 13). Its activated state is set separately from
        // showBrand.
        if ((dirtyFlags & 0xc2000L) != 0L) {
            TextViewBindingAdapter.setText(this.prevButton, targetTitle);
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            // prevButton and nextButton get opposite activated states from the showBrand value.
            // Clicking either one flips showBrand through callbacks 5 and 6.
            ViewBindingAdaptersKt.setActivatedState(this.prevButton, isProduct);
            ViewBindingAdaptersKt.setActivatedState(this.nextButton, isNotProduct);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            // iconFour is enabled by hasNext and steps forward through callback 10.
            this.iconFour.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            // textOne shows categoryName (field 8), and its click triggers publishChartItems
            // through callback 4.
            TextViewBindingAdapter.setText(this.textOne, textOneValue);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            // textThree shows the pentRate LiveData (field 7).
            TextViewBindingAdapter.setText(this.textThree, realPentRate);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            // iconFive is enabled by hasPrev and steps back through callback 9.
            this.iconFive.setEnabled(prevEnabled);
        }
        if ((dirtyFlags & 0xc0400L) != 0L) {
            // textFour shows the brandFlag LiveData (field 10).
            TextViewBindingAdapter.setText(this.textFour, productName);
        }
        if ((dirtyFlags & 0xe0000L) != 0L) {
            TextViewBindingAdapter.setText(this.textFive, remarks);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            // Hands the chartEntries list (field 2) to the recyclerList adapter binding. A null
            // value is passed on as it is.
            ViewBindingAdaptersKt.submitListItems(this.recyclerList, chartEntries);
        }
        if ((dirtyFlags & 0xc0800L) != 0L) {
            // textSix shows workplaceCount (field 11). Its visibility comes from the option block,
            // and its click opens product detail.
            TextViewBindingAdapter.setText(this.textSix, pentRate);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            // actionIcon is shown or removed by hasWorkplace (field 12). A missing value gives
            // false.
            ViewBindingAdaptersKt.setVisibleOrGone(this.actionIcon, progressTitleVisible);
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set, including the full-refresh bit that the
     * constructor leaves until the first pass.
     */
    @java.lang.Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @java.lang.Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits. This loses nothing, because every section mask in
            // executeBindings contains 0x80000.
            mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration for the LiveData that changed.
     * Ids outside 0 to 17 return false, so no rebind is requested for them.
     */
    @java.lang.Override
    public boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData0((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelData1((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelData2((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelData3((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelData4((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelData5((LiveData) object, fieldId);
            case 6:
                return onChangeViewModelData6((LiveData) object, fieldId);
            case 7:
                return onChangeViewModelData7((LiveData) object, fieldId);
            case 8:
                return onChangeViewModelData8((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelData9((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelData10((LiveData) object, fieldId);
            case 11:
                return onChangeViewModelData11((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelData12((LiveData) object, fieldId);
            case 13:
                return onChangeViewModelData13((LiveData) object, fieldId);
            case 14:
                return onChangeViewModelData14((LiveData) object, fieldId);
            case 15:
                return onChangeViewModelData15((LiveData) object, fieldId);
            case 16:
                return onChangeViewModelData16((LiveData) object, fieldId);
            case 17:
                return onChangeViewModelData17((LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Sets the bit for local field 0 (title) only when fieldId is 0. Returning true makes the base
     * class request a rebind. Each handler below follows the same pattern with bit 1 shifted left
     * by its field id.
     */
    private boolean onChangeViewModelData0(LiveData viewModelData,
                                           int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData1(LiveData viewModelData,
                                                int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData2(LiveData viewModelData,
                                           int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData3(LiveData viewModelData,
                                                int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 (hasPrev), bit 0x10. This bit controls whether iconFive is enabled.
     */
    public final boolean onChangeViewModelData4(LiveData viewModelData,
                                                int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData5(LiveData viewModelData,
                                           int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData6(LiveData viewModelData,
                                                int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData7(LiveData viewModelData,
                                                int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData8(LiveData viewModelData,
                                           int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData9(LiveData viewModelData,
                                           int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData10(LiveData viewModelData,
                                                 int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData11(LiveData viewModelData,
                                                 int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData12(LiveData viewModelData,
                                                 int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData13(LiveData viewModelData,
                                            int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 14 (optionKey), bit 0x4000. This bit drives every visibility change in the option
     * block.
     */
    private boolean onChangeViewModelData14(LiveData viewModelData,
                                            int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelData15(LiveData viewModelData,
                                            int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelData16(LiveData viewModelData,
                                                 int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 17 (productModel), bit 0x20000. Its section mask is 0xe0000.
     */
    public final boolean onChangeViewModelData17(LiveData viewModelData,
                                                 int bindingFlagId) {
        if (bindingFlagId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 54, which it routes to setViewModel. Any other id returns false,
     * and the variable is ignored.
     */
    @java.lang.Override
    public boolean setVariable(int variableId,
                               @androidx.annotation.Nullable
                               java.lang.Object variable) {
        boolean variableSet = true;
        if (54 == variableId) {
            setViewModel((me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before marking it dirty, so the rebind requested here reads from the new
     * model.
     */
    public void setViewModel(
            @androidx.annotation.Nullable
            me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // 0x40000 is in every LiveData section mask, so the next pass re-reads and
            // re-registers all eighteen sources from the new model. Listeners are not re-attached,
            // because that block needs 0x80000.
            mDirtyFlags |= 0x40000L;
        }
        // Uses the same id 54 that setVariable accepts, notifying property observers of this
        // binding.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * sourceId is the number each ClickListeners was built with. The view model is read at click
     * time, so with no view model a click does nothing.
     */
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        me.obteno.io.architecture.fm.leader.shelfshare.trend.BelteLixSSTrendViewModel viewModel = this.viewModel;

        switch (sourceId) {
            // Callback 1 comes from iconTwo.
            case 1: {
                if (viewModel != null) {
                    viewModel.publishOptionItems();
                }
                break;
            }
            // Callback 2 comes from legendText.
            case 2: {
                if (viewModel != null) {
                    viewModel.publishProductId();
                }
                break;
            }
            // Callback 3 comes from titleText.
            case 3: {
                if (viewModel != null) {
                    viewModel.publishCategorySelect();
                }
                break;
            }
            // Callback 4 comes from textOne.
            case 4: {
                if (viewModel != null) {
                    viewModel.publishChartItems();
                }
                break;
            }
            // Callback 5 comes from prevButton. Setting showBrand to true makes prevButton
            // activated and nextButton not activated on the next pass.
            case 5: {
                if (viewModel != null) {
                    viewModel.setShowBrand(true);
                }
                break;
            }
            // Callback 6 comes from nextButton and reverses case 5.
            case 6: {
                if (viewModel != null) {
                    viewModel.setShowBrand(false);
                }
                break;
            }
            // Callback 7 comes from textSix. Cases 7, 11 and 12 all call openProductDetail.
            case 7: {
                if (viewModel != null) {
                    viewModel.openProductDetail();
                }
                break;
            }
            // Callback 8 comes from textFive.
            case 8: {
                if (viewModel != null) {
                    viewModel.publishRefresh();
                }
                break;
            }
            // Callback 9 comes from iconFive, which is enabled only while hasPrev is true.
            case 9: {
                if (viewModel != null) {
                    viewModel.decrementChartIndex();
                }
                break;
            }
            // Callback 10 comes from iconFour, which is enabled only while hasNext is true.
            case 10: {
                if (viewModel != null) {
                    viewModel.nextChartIndex();
                }
                break;
            }
            // Callback 11 comes from the debounced unitText listener.
            case 11: {
                if (viewModel != null) {
                    viewModel.openProductDetail();
                }
                break;
            }
            // Callback 12 comes from the debounced actionIcon listener. actionIcon is visible only
            // while hasWorkplace is true.
            case 12: {
                if (viewModel != null) {
                    viewModel.openProductDetail();
                }
                break;
            }
            // Callback 13 comes from textTwo.
            case 13: {
                if (viewModel != null) {
                    viewModel.publishReload();
                }
                break;
            }
        }
    }
}
