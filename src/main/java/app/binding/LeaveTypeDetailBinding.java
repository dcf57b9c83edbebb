/*
 * Abstract binding for the leave type detail screen. The constructor takes several dozen views:
 * two cards, a rounded bar chart and its container, a toolbar, and rows of icon, text, value and
 * divider views. Each goes into a final field exactly once. mViewModel holds the
 * LeaveTypeDetailViewModel for the layout to bind. The fields are declared in a different order
 * from the constructor parameters, and only the parameter order decides which view lands in which
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.architecture.common.chart.RoundedBarChart;
import me.obteno.io.architecture.leave.detail.LeaveTypeDetailViewModel;
import me.obteno.io.custom.view.IOSubToolBarV2View;
import me.obteno.io.custom.view.IOTextView;

public abstract class LeaveTypeDetailBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout summaryLayout;

    public final CardView cardView;

    public final LinearLayout detailContainer;

    /**
     * The only chart in this layout; every other field is a text, image, divider, card, toolbar or
     * container view.
     */
    public final RoundedBarChart chart;

    public final LinearLayout chartContainer;

    public final IOTextView titleText;

    public final IOSubToolBarV2View toolBar;

    public final IOTextView valueText;

    /**
     * The header and the balance, extra, footer and history rows are ConstraintLayouts, while the
     * summary, detail, chart, footer, extra and record containers are LinearLayouts.
     */
    public final ConstraintLayout headerLayout;

    public final IOTextView remainText;

    public final IOTextView headerText;

    public final IOTextView typeText;

    public final IOTextView remainValue;

    /**
     * A second CardView alongside cardView; the two are passed as separate parameters and must not
     * be swapped.
     */
    public final CardView historyCard;

    public final IOTextView balanceText;

    public final IOTextView usedText;

    public final IOTextView historyText;

    public final IOTextView typeValue;

    public final IOTextView historyValue;

    public final IOTextView footerText;

    public final IOTextView footerValue;

    public final LinearLayout footerContainer;

    public final ImageView footerIcon;

    public final IOTextView usedValue;

    public final IOTextView extraText;

    public final IOTextView periodValue;

    public final IOTextView periodText;

    public final LinearLayout extraContainer;

    public final IOTextView historyTitle;

    public final ImageView historyIcon;

    public final ImageView balanceIcon;

    public final ImageView remainIcon;

    public final IOTextView balanceValue;

    public final LinearLayout recordLayout;

    public final ImageView recordIcon;

    public final IOTextView recordText;

    public final IOTextView recordValue;

    public final IOTextView recordDetail;

    public final IOTextView recordNote;

    public final IOTextView recordStatus;

    /**
     * Dividers are typed as plain View, so only View methods are available on them without a cast.
     */
    public final View periodDivider;

    public final ImageView statusIcon;

    public final IOTextView recordTitle;

    public final ConstraintLayout balanceLayout;

    public final View footerDivider;

    public final ImageView periodIcon;

    public final ConstraintLayout extraLayout;

    public final View balanceDivider;

    public final View usedDivider;

    public final ImageView usedIcon;

    public final View historyDivider;

    public final ConstraintLayout footerLayout;

    public final View recordDivider;

    public final ConstraintLayout historyLayout;

    /**
     * Null until assigned; nothing in this class reads or writes it.
     */
    public LeaveTypeDetailViewModel mViewModel;

    /**
     * Most parameters share the IOTextView or ImageView type, so a caller passing views
     * positionally in the wrong order still compiles but binds the wrong widgets; callers must
     * follow this exact list.
     */
    public LeaveTypeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , RoundedBarChart chart
        , LinearLayout chartContainer
        , IOTextView titleText
        , LinearLayout detailContainer
        , IOTextView valueText
        , LinearLayout summaryLayout
        , ConstraintLayout headerLayout
        , IOTextView headerText
        , ConstraintLayout balanceLayout
        , ImageView balanceIcon
        , IOTextView balanceText
        , IOTextView balanceValue
        , View balanceDivider
        , View usedDivider
        , ImageView usedIcon
        , IOTextView usedText
        , IOTextView usedValue
        , ImageView remainIcon
        , IOTextView remainText
        , IOTextView remainValue
        , IOTextView typeText
        , IOTextView typeValue
        , IOTextView periodText
        , IOTextView periodValue
        , View periodDivider
        , ImageView periodIcon
        , ImageView statusIcon
        , IOSubToolBarV2View toolBar
        , CardView historyCard
        , IOTextView historyTitle
        , IOTextView historyValue
        , View historyDivider
        , ImageView historyIcon
        , ConstraintLayout historyLayout
        , IOTextView historyText
        , LinearLayout recordLayout
        , IOTextView recordTitle
        , IOTextView recordText
        , IOTextView recordValue
        , IOTextView recordDetail
        , IOTextView recordNote
        , IOTextView recordStatus
        , View recordDivider
        , ImageView recordIcon
        , ConstraintLayout footerLayout
        , IOTextView footerText
        , LinearLayout footerContainer
        , IOTextView footerValue
        , View footerDivider
        , ImageView footerIcon
        , ConstraintLayout extraLayout
        , IOTextView extraText
        , LinearLayout extraContainer
        ) {
        // The superclass is set up first, then every final field is assigned once, in parameter
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.titleText = titleText;
        this.detailContainer = detailContainer;
        this.valueText = valueText;
        this.summaryLayout = summaryLayout;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.balanceLayout = balanceLayout;
        this.balanceIcon = balanceIcon;
        this.balanceText = balanceText;
        this.balanceValue = balanceValue;
        this.balanceDivider = balanceDivider;
        this.usedDivider = usedDivider;
        this.usedIcon = usedIcon;
        this.usedText = usedText;
        this.usedValue = usedValue;
        this.remainIcon = remainIcon;
        this.remainText = remainText;
        this.remainValue = remainValue;
        this.typeText = typeText;
        this.typeValue = typeValue;
        this.periodText = periodText;
        this.periodValue = periodValue;
        this.periodDivider = periodDivider;
        this.periodIcon = periodIcon;
        this.statusIcon = statusIcon;
        this.toolBar = toolBar;
        this.historyCard = historyCard;
        this.historyTitle = historyTitle;
        this.historyValue = historyValue;
        this.historyDivider = historyDivider;
        this.historyIcon = historyIcon;
        this.historyLayout = historyLayout;
        this.historyText = historyText;
        this.recordLayout = recordLayout;
        this.recordTitle = recordTitle;
        this.recordText = recordText;
        this.recordValue = recordValue;
        this.recordDetail = recordDetail;
        this.recordNote = recordNote;
        this.recordStatus = recordStatus;
        this.recordDivider = recordDivider;
        this.recordIcon = recordIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.footerValue = footerValue;
        this.footerDivider = footerDivider;
        this.footerIcon = footerIcon;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
        this.extraContainer = extraContainer;
    }
}
