/*
 * Renders one journey-plan stop as a list row. `bind` accepts a task item and keeps it only if it
 * is a `JPData`. It fills the place, time and memo views, then hands off to `applyVisitState`,
 * which restyles the row for the visit state and may call `bindPunchTimes` to fill the
 * visited-time strip. The `readOnly` flag is set when the holder is built; it selects a compact
 * look that hides code, address and the punch strip and uses gray backgrounds. Rows are recycled,
 * so `bind` resets most of the visibility, colour and enabled flags an earlier bind may have
 * changed. The `item` field is shared with the map click handler so a tap acts on the most
 * recently bound stop.
 */
package me.obteno.io.jp.adapter.viewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import navigation.WorkplaceNavigator;

import adapter.TaskViewHolder;

import util.WorkplaceUtils;

import me.obteno.io.IOApp;
import me.obteno.io.cps.R;
import me.obteno.io.shared.journeyplan.JPData;
import me.obteno.io.shared.task.TaskData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.DateTime;

import android.graphics.Color;

import app.datetime.DateTimeUtils;

public class JPViewHolderV2 extends TaskViewHolder {
    /** The visit states' text and line colours (IOApp holds no such colours). */
    static final int COLORLINE = Color.parseColor("#E5E8EB");
    /**
     * Divider colour for read-only holders; `bind` picks it in place of `COLORLINE`.
     */
    static final int COLORLINEREADONLY = Color.parseColor("#D9DCE0");
    static final int COLORDARKBLUE = Color.parseColor("#1B3A6B");
    static final int COLORBLUE = Color.parseColor("#2F80ED");
    static final int COLORRED = Color.parseColor("#EB5757");
    static final int COLORBLACK = Color.parseColor("#222222");
    static final int COLORDARKGRAY = Color.parseColor("#6B7280");

    @BindView(R.id.item_body)
    public ConstraintLayout itemBody;
    @BindView(R.id.line_top)
    public View top;
    @BindView(R.id.line_bottom)
    public View bottom;
    @BindView(R.id.iv_punch)
    public TextView punch;
    @BindView(R.id.btn_comment)
    public TextView btnComment;
    @BindView(R.id.tx_comment)
    public TextView txComment;
    @BindView(R.id.tx_place_name)
    public TextView name;
    @BindView(R.id.tx_place_code)
    public TextView code;
    @BindView(R.id.tx_place_address)
    public TextView address;
    @BindView(R.id.tx_time)
    public TextView time;
    @BindView(R.id.tx_memo)
    public TextView memo;
    @BindView(R.id.icon_punch_in_scroll)
    public ImageView iconPunchScroll;
    @BindView(R.id.layer_body)
    public ConstraintLayout body;
    @BindView(R.id.punch_in_time)
    public TextView punchTime;
    @BindView(R.id.layer_punch_in_scroll)
    public HorizontalScrollView punchScroll;
    @BindView(R.id.layer_comment)
    public LinearLayout comment;
    @BindView(R.id.open_link_map)
    ImageView openLinkMap;
    @BindView(R.id.line)
    View line;
    /**
     * The last stop passed to `bind`. It is null until then, so a map tap before the first bind
     * does nothing.
     */
    public JPData item;
    /**
     * Set by the constructor and read on every bind. True hides code, address and the punch strip,
     * grays the body and clamps the memo to two lines.
     */
    public boolean readOnly;

    /**
     * The one listener passed in serves the comment button, the comment layer and the whole row,
     * so it must tell them apart by the clicked view. `ButterKnife.bind` fills the fields first,
     * and the listeners are then attached once for the holder's life.
     */
    public JPViewHolderV2(View view, View.OnClickListener listener, boolean readOnly) {
        super(view);
        ButterKnife.bind(this, view);
        if(btnComment != null) btnComment.setOnClickListener(listener);
        if(comment != null) comment.setOnClickListener(listener);
        if(itemBody != null) view.setOnClickListener(listener);
        // The lambda reads `item` when tapped, not when attached, so it follows whichever stop was
        // bound last.
        if(openLinkMap != null) openLinkMap.setOnClickListener(view1 -> {
            if(item != null){
                WorkplaceUtils.openMapLink(item.getWORKPLACE_LAT(), item.getWORKPLACE_LNG());
            }
        });
        this.readOnly = readOnly;
    }

    /**
     * Opens the workplace detail using the app-wide instance rather than a view's context, passing
     * only the stop's workplace id and name.
     */
    public static void openWorkplace(JPData data,  View btn) {
        WorkplaceNavigator.openWorkplaceDetail(IOApp.getInstance(), new WorkplaceLegacy(data.getWORKPLACE_ID(), data.getWORKPLACE_NAME()));
    }

    @Override
    public void bind(TaskData item) {
        // Other task types are ignored, leaving the views as the previous bind left them.
        if(!(item instanceof  JPData)) return;
        this.item = (JPData)item;
        int paddingTop = 0;
        int paddingBottom = 0;
        // The connector lines above and below the marker are dropped at the ends of the list and
        // replaced with 12 px of padding. A single-stop plan is both first and last, so both lines
        // are hidden and it gets 12 px top and bottom.
        if (this.item.isFirst()) {
            this.top.setVisibility(View.GONE);
            paddingTop = 12;
        }else{
            this.top.setVisibility(View.VISIBLE);
        }
        if (this.item.isLast()) {
            this.bottom.setVisibility(View.GONE);
            paddingBottom = 12;
        }else{
            this.bottom.setVisibility(View.VISIBLE);
        }

        itemBody.setPadding(0, paddingTop, 0, paddingBottom);

        name.setEnabled(true);
        name.setText(this.item.getWORKPLACE_NAME());

        // Editable rows show code and address only when they are non-empty; read-only rows always
        // hide both.
        if(!readOnly) {
            if (!TextUtils.isEmpty(this.item.getWORKPLACE_ADDR())) {
                address.setVisibility(View.VISIBLE);
                address.setText(this.item.getWORKPLACE_ADDR());
            } else {
                address.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(this.item.getWORKPLACE_CODE())) {
                code.setVisibility(View.VISIBLE);
                code.setText(this.item.getWORKPLACE_CODE());
            } else {
                code.setVisibility(View.GONE);
            }
            line.setBackgroundColor(COLORLINE);
        }else{
            address.setVisibility(View.GONE);
            code.setVisibility(View.GONE);
            line.setBackgroundColor(COLORLINEREADONLY);
        }

        // A missing end time leaves only the start time; a missing start time is concatenated as "null".
        String time = this.item.getSTART_TIME() + (this.item.getEND_TIME() != null ? " ~ " + this.item.getEND_TIME() : "");
        // Re-enabled on every bind because state "2" with a reason in read-only mode disables it.
        // Without this, a recycled row would keep the dimmed time.
        this.time.setEnabled(true);
        this.time.setText(time);

        // The two-line clamp is applied only in read-only holders; editable holders keep the
        // memo's line settings from the layout.
        if(!TextUtils.isEmpty( this.item.getMEMO())){
            memo.setVisibility(View.VISIBLE);
            if(readOnly) {
                memo.setSingleLine(false);
                memo.setMaxLines(2);
                memo.setEllipsize(TextUtils.TruncateAt.END);
            }
            memo.setText(this.item.getMEMO());
        }else{
            memo.setVisibility(View.GONE);
        }

        // Must come last because it overrides visibilities set above. For example, it hides the
        // address of a stop that has a reason, and hides the time when no start time exists.
        applyVisitState(this.item);
    }

    /**
     * Styles the marker, title and body for `VISIT_STATE` "0", "1", "2" or "3". A null state
     * throws from the string switch, and any other value matches no case, so the previous styling
     * stays. It then rebinds the title click and the order number.
     */
    public final void applyVisitState(final JPData data) {
        switch (data.getVISIT_STATE()) {
            // Dark blue with the time always hidden; editable rows show the punch strip, filled by
            // `bindPunchTimes`.
            case "3":
                punch.setBackgroundResource(R.drawable.xml_circle_dark_blue);
                name.setTextColor(COLORDARKBLUE);
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_office_mini_darkblue, 0, R.drawable.svg_btn_more_mini_darkblue_n, 0);
                comment.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                if(readOnly){
                    body.setBackgroundResource(R.drawable.xml_rect_r20_sub_bg_gray);
                    punchScroll.setVisibility(View.GONE);
                }else {
                    body.setBackgroundResource(R.drawable.xml_rect_r20_w);
                    punchScroll.setVisibility(View.VISIBLE);
                    bindPunchTimes(data);
                }
                break;
            // Blue. Like state "3" it shows the punch strip when editable, but it also shows the
            // time whenever a start time exists.
            case "1":
                punch.setBackgroundResource(R.drawable.xml_circle_app_color1);
                name.setTextColor(COLORBLUE);
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_office_mini_blue, 0, R.drawable.svg_btn_more_mini_blue_n, 0);
                comment.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                if (data.getSTART_TIME() != null) time.setVisibility(View.VISIBLE);
                else time.setVisibility(View.GONE);

                if(readOnly){
                    punchScroll.setVisibility(View.GONE);
                    body.setBackgroundResource(R.drawable.xml_rect_r20_sub_bg_gray);
                }else {
                    punchScroll.setVisibility(View.VISIBLE);
                    bindPunchTimes(data);
                    body.setBackgroundResource(R.drawable.xml_rect_r20_w);
                }

                break;
            // Red marker in both sub-cases; the title colour and controls depend on whether a
            // reason is present.
            case "2":
                punch.setBackgroundResource(R.drawable.xml_circle_red);

                // A reason is shown in place of the time and punch details
                if (data.getREASON() != null) {
                    address.setVisibility(View.GONE);
                    name.setTextColor(COLORDARKGRAY);
                    name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_office_mini_darkgray, 0, R.drawable.svg_btn_more_mini_darkgray_n_2, 0);
                    btnComment.setVisibility(View.GONE);
                    // Read-only rows show the start time dimmed instead of the reason. Editable
                    // rows show the reason layer on a light background and hide the time.
                    if(readOnly){
                        body.setBackgroundResource(R.drawable.xml_rect_r20_sub_bg_gray);
                        comment.setVisibility(View.GONE);
                        time.setVisibility(View.VISIBLE);

                        if (data.getSTART_TIME() != null){
                            time.setVisibility(View.VISIBLE);
                            time.setEnabled(false);
                        }else{
                            time.setVisibility(View.GONE);
                        }

                    }else {
                        body.setBackgroundResource(R.drawable.xml_rect_r20_light300);
                        comment.setVisibility(View.VISIBLE);
                        time.setVisibility(View.GONE);
                    }
                    punchScroll.setVisibility(View.GONE);
                    txComment.setText(data.getREASON());

                } else {
                    // Without a reason the title is red, and only editable rows show the comment
                    // button.
                    name.setTextColor(COLORRED);
                    name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_office_mini_red, 0, R.drawable.svg_btn_more_mini_red_n, 0);
                    comment.setVisibility(View.GONE);
                    punchScroll.setVisibility(View.GONE);

                    if (data.getSTART_TIME() != null) time.setVisibility(View.VISIBLE);
                    else time.setVisibility(View.GONE);

                    if(readOnly) {
                        body.setBackgroundResource(R.drawable.xml_rect_r20_sub_bg_gray);
                        btnComment.setVisibility(View.GONE);
                    }else{
                        body.setBackgroundResource(R.drawable.xml_rect_r20_w);
                        btnComment.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Gray marker and black title, with no punch strip or comment controls in either mode.
            case "0":
                punch.setBackgroundResource(R.drawable.xml_circle_eaeaea);
                name.setTextColor(COLORBLACK);
                name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.svg_icon_office_mini_bk, 0, R.drawable.svg_btn_more_mini_bk_n, 0);
                comment.setVisibility(View.GONE);
                btnComment.setVisibility(View.GONE);
                punchScroll.setVisibility(View.GONE);

                if (data.getSTART_TIME() != null) time.setVisibility(View.VISIBLE);
                else time.setVisibility(View.GONE);

                if(readOnly) {
                    body.setBackgroundResource(R.drawable.xml_rect_r20_sub_bg_gray);
                }else{
                    body.setBackgroundResource(R.drawable.xml_rect_r20_w);
                }
                break;
        }
        // Replaced on each bind so a tap opens the stop shown now, not one from an earlier bind.
        name.setOnClickListener(view -> openWorkplace(data, view));

        // Order is zero-based: order 0 shows "1" and order 4 shows "5". A negative order leaves
        // the marker blank.
        if(data.getOrder() >= 0) punch.setText(String.valueOf(data.getOrder() + 1));
        else punch.setText("");
    }

    /**
     * Fills the punch-time strip from the visit timestamps, compared against the scheduled date.
     * An empty or null VISIT_DT clears the text, and the colour and icon still
     * update.
     */
    public final void bindPunchTimes(final JPData jpData) {
        // `SCH_DATE` is the reference day. Each visit on that day prints with `HOUR_MINUTE`;
        // visits on other days print with `MONTH_DAY_TIME`.
        DateTime date = DateTimeUtils.parseDate(jpData.getSCH_DATE(), DateTimeUtils.ISO_DATE);
        if(jpData.getVISIT_DT() != null && !jpData.getVISIT_DT().equals(""))
        {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.gravity = Gravity.CENTER_VERTICAL;
            // The split timestamps are cached on the data object: `setVisitDt` fills them on first
            // use, so later binds reuse them.
            if(jpData.getArrVisitDt() == null) jpData.setVisitDt();

            StringBuilder builder = new StringBuilder();

            // Visit times are joined with " - ", formatted by whether they fall on the scheduled day
            for (String s : jpData.getArrVisitDt()) {
                DateTime visitDt = DateTimeUtils.ISO_DATE_TIME.parseDateTime(s);
                // The separator goes before every entry except the first. Example: two visits, the
                // first on the scheduled day and the second on the next day, give `HOUR_MINUTE` of
                // the first, then " - ", then `MONTH_DAY_TIME` of the second.
                if (!TextUtils.isEmpty(builder)) builder.append(" - ");
                if (DateTimeUtils.isSameDay(date, visitDt)){
                    builder.append(DateTimeUtils.HOUR_MINUTE.print(visitDt));
                }else{
                    builder.append(DateTimeUtils.MONTH_DAY_TIME.print(visitDt));
                }
            }

            punchTime.setText(builder);
        }
        else
        {
            punchTime.setText("");
        }

        // Only state "1" gets the blue strip. State "3", the other state that calls this, gets
        // dark blue.
        if("1".equals(jpData.getVISIT_STATE())){
            punchTime.setTextColor(COLORBLUE);
            iconPunchScroll.setImageResource(R.drawable.svg_icon_time_mini_blue);
        }else{
            punchTime.setTextColor(COLORDARKBLUE);
            iconPunchScroll.setImageResource(R.drawable.svg_icon_time_mini_darkblue);
        }
    }
}
