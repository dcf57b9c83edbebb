/*
 * A slide-up panel of schedule templates laid out in a wrapping flexbox grid. loadData() fills it
 * from TempletManager, with the group's templates for a leader and the user's otherwise, dropping
 * leave templates whose type is not allowed. Clicks on its children become TMP_MODE actions sent
 * to the listener. bindSchedule(), bindStaff() and setData() track the current user, group,
 * workplace and maternity state, and reload the templates when needed. expand(), collapse() and
 * hide() move the panel with translationY and set topView's bottom padding to match.
 */
package me.obteno.io.scheduleV2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import me.obteno.io.data.Account;
import me.obteno.io.data.AppNavigator;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import me.obteno.io.cps.R;
import me.obteno.io.custom.view.IOTextView;
import me.obteno.io.data.G;
import me.obteno.io.net.data.CodeData;
import me.obteno.io.net.data.GroupData;
import me.obteno.io.net.data.ScheduleRowData;
import me.obteno.io.net.data.StaffLegacy;
import me.obteno.io.scheduleV2.ScheduleV2Activity;
import me.obteno.io.scheduleV2.adapter.TemplateAdapter;
import me.obteno.io.shared.maternity.MaternityInfo;
import me.obteno.io.shared.schedule.SCHTempletData;
import me.obteno.io.shared.schedule.ScheduleData;
import me.obteno.io.shared.workplace.WorkplaceLegacy;

import org.joda.time.base.BaseDateTime;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import templet.manager.TempletManager;

import app.datetime.DateTimeUtils;

import dates.DateFormats;

public class TemplateKeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * The item is null for every mode except SELECT, which carries the chosen template.
     */
    public interface TemplateActionListener {
        void onTemplateAction(G.TMP_MODE mode, SCHTempletData item);
    }
    /**
     * Gets its bottom padding changed on expand, collapse and hide so it matches the panel; with
     * null, no padding is touched.
     */
    public View             topView               = null;
    public TemplateActionListener  listener         = null;
    public ScheduleV2Activity activity           = null;
    public TemplateAdapter  adapter              = null;
    public RecyclerView     recyclerView         = null;
    public FlexboxLayoutManager layoutManager    = null;
    /**
     * One list reused by every load; it is cleared at the start of loadData() and handed to the
     * adapter.
     */
    public ArrayList<SCHTempletData> templates             = null;
    /**
     * Allowed leave codes matched against SCH_LEAVE_TYPE_ID; null or empty turns the leave
     * filtering off.
     */
    public List<CodeData>   leaveTypes           = null;
    public TextView         placeText            = null;
    public TextView         customText           = null;
    public TextView         templateSetButton    = null;
    public ImageView        handleView           = null;
    public ConstraintLayout contentLayout        = null;
    public IProfileView          profileView = null;
    /**
     * Compared with incoming user ids; the group and leave types are reset only when the id
     * differs.
     */
    public String           userId               = "";
    public View             layerInfo = null;
    public boolean          leader               = false;
    /**
     * This and the sizes below are pixel values read from dimension resources in init(). This one
     * is the landscape recycler height and the landscape expanded padding.
     */
    public int              expandedHeight       = 0;
    public int              mediumHeight         = 0;
    public int              tallHeight           = 0;
    /**
     * collapse() slides the panel down by the content height minus this value.
     */
    public int              collapsedOffset      = 0;
    /**
     * Subtracted from each non-zero bottom padding given to topView.
     */
    public int              bottomMargin         = 0;

    public View             maternityLayout              = null;
    public MaternityInfo maternityInfo              = null;
    public ImageView        maternityIcon        = null;
    public IOTextView maternityStatus      = null;
    public IOTextView maternityDate        = null;
    /**
     * Gates the maternity panel; with false, it is never made visible by expandAnimated() or
     * setMaternityInfo().
     */
    public boolean          maternityVisible     = false;
    /**
     * Set true when an expand animation ends and false when a collapse or hide ends;
     * setMaternityInfo() reads it to show the panel at once.
     */
    public boolean          topViewShown         = false;
    /**
     * Final, but its fields are overwritten by setGroup(); leaders load templates by its GROUP_ID.
     */
    public final GroupData tmpGroup             = new GroupData();
    /**
     * The workplace in effect; work templates picked from the grid are stamped with it.
     */
    public final WorkplaceLegacy     workplace            = new WorkplaceLegacy();
    /**
     * The fallback used when a schedule carries no workplace id; updated from the row or staff
     * data and from setPlaceData().
     */
    public WorkplaceLegacy workplace_default    = new WorkplaceLegacy();

    public TemplateKeyboardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Clicks on every wired child, and on this view itself, go to onClick(), which tells them
     * apart by id.
     */
    public final void init(Context context, AttributeSet attrs)
    {
        LayoutInflater.from(context).inflate(R.layout.template_keyboard_view, this);
        handleView = findViewById(R.id.handle);
        contentLayout = findViewById(R.id.content);
        profileView = findViewById(R.id.iv_profile);
        maternityLayout = findViewById(R.id.maternity_layout);
        maternityIcon = findViewById(R.id.maternity_icon);
        maternityStatus = findViewById(R.id.maternity_status);
        maternityDate = findViewById(R.id.maternity_date);
        layerInfo = findViewById(R.id.layer_info);
        placeText = findViewById(R.id.tx_place);
        customText = findViewById(R.id.tx_custom);
        templateSetButton = findViewById(R.id.btn_template_set);
        recyclerView = findViewById(R.id.recyclerview);
        handleView.setOnClickListener(this);
        placeText.setOnClickListener(this);
        customText.setOnClickListener(this);
        templateSetButton.setOnClickListener(this);
        layerInfo.setOnClickListener(this);

        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp6);
        collapsedOffset = context.getResources().getDimensionPixelSize(R.dimen.dp34);
        expandedHeight = context.getResources().getDimensionPixelSize(R.dimen.dp60);
        mediumHeight = context.getResources().getDimensionPixelSize(R.dimen.dp110);
        tallHeight = context.getResources().getDimensionPixelSize(R.dimen.dp160);

        // Snaps scrolling so a row lines up with the top of the list.
        new GravitySnapHelper(Gravity.TOP).attachToRecyclerView(recyclerView);

        adapter = new TemplateAdapter(getContext(), this);
        layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        templates = new ArrayList<>();

        // load the templates once the view has been laid out
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange( View v,  int left,  int top,  int right,  int bottom, int prevLeft,  int prevTop,  int prevRight,  int prevBottom) {
                // A pass with zero width keeps the listener registered. The first pass with a real
                // width loads once and unregisters, so later layouts do not reload.
                if (getWidth()!=0) {
                    loadData(null);
                    removeOnLayoutChangeListener(this);
                }
            }
        });
        setOnClickListener(this);
    }

    // true when the schedule date lies within the maternity start and end dates
    public final boolean isInMaternityPeriod(ScheduleData data) {
        if(data == null) return false;
        if(data.MaternityInfo != null) {
            BaseDateTime date = DateFormats.parse(data.SCH_DATE, DateFormats.DATE_FORMAT);
            BaseDateTime startDate = DateFormats.parse(data.MaternityInfo.START_DATE, DateFormats.DATE_FORMAT);
            BaseDateTime endDate = DateFormats.parse(data.MaternityInfo.END_DATE, DateFormats.DATE_FORMAT);
            if(date != null && startDate != null && endDate != null) {
                // Both ends are inclusive: a date equal to the start gives a difference of 0 and
                // counts. If any of the three dates fails to parse, the result is false.
                long st_date_diff = date.getMillis() - startDate.getMillis();
                long et_date_diff = date.getMillis() - endDate.getMillis();
                if(st_date_diff >= 0 && et_date_diff <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(final View v) {
        final Context context = getContext();
        // Ids not listed here fall through without any action.
        switch (v.getId()) {
            case R.id.handle:
                // An activated handle marks the collapsed state. The first click on a fresh handle
                // collapses and activates it, and the next click expands and clears it.
                if (handleView.isActivated()) {
                    expand();
                } else {
                    collapse();
                }
                handleView.setActivated(!handleView.isActivated());
                break;
            case R.id.tx_place:
                // place
                if (listener != null) {
                    listener.onTemplateAction(G.TMP_MODE.PLACE, null);
                }
                break;
            case R.id.tx_custom:
                // edit
                if (listener != null) {
                    listener.onTemplateAction(G.TMP_MODE.EDIT, null);
                }
                break;
            case R.id.btn_template_set:
                // setting
                if (listener != null) {
                    listener.onTemplateAction(G.TMP_MODE.SETTING, null);
                }
                break;
            case R.id.layer_info:
                AppNavigator.openWebView(context, "/dv2/webview/guides/example-dayoff",
                getContext().getString(R.string.dayoff_assign_guide));
                break;
            case R.id.item_body:
                // Needs the clicked item's tag to be an Integer adapter position; unboxing a
                // missing tag would throw.
                final int position = (Integer) v.getTag();
                Logger.debug("####", "keyboard click " + position);
                // template select
                if(listener != null) {
                    if (position == 0) {  // del
                        listener.onTemplateAction(G.TMP_MODE.DEL, null);
                    } else {
                        // Positions from 1 upward are read straight from the adapter with the same
                        // index.
                        final SCHTempletData templet = adapter.getItem(position);
                        if (templet != null) {
                            // Work templates get the current workplace written onto the returned
                            // template object before it is sent.
                            if(G.SCHEDULE.WORK.equalsName(templet.SCH_TYPE)) {
                                templet.WORKPLACE_ID = workplace.WORKPLACE_ID;
                                templet.WORKPLACE_NAME = workplace.WORKPLACE_NAME;
                            }
                            listener.onTemplateAction(G.TMP_MODE.SELECT, templet);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hides the maternity panel whenever it may have been shown, so a collapsed panel never shows
     * it.
     */
    private void finishCollapse() {
        if (maternityVisible) {
            maternityLayout.setVisibility(View.GONE);
        }
        topViewShown = false;
    }

    /**
     * Pads topView so it ends just above the panel. Landscape uses expandedHeight, the same height
     * loadData() gives the recycler; portrait uses the content's measured height. Example: content
     * 300 px with bottomMargin 18 px gives a padding of 282 px.
     */
    private void finishExpand(final Runnable endAction) {
        if (topView != null) {
            if (activity != null && activity.isLandscape()) {
                topView.setPadding(topView.getPaddingLeft(),
                        topView.getPaddingTop(),
                        topView.getPaddingRight(),
                        expandedHeight - bottomMargin);
            } else {
                topView.setPadding(topView.getPaddingLeft(),
                        topView.getPaddingTop(),
                        topView.getPaddingRight(),
                        contentLayout.getHeight() - bottomMargin);
            }
        }
        if (endAction != null) {
            endAction.run();
        }
        topViewShown = true;
    }

    /**
     * Unlike finishExpand(), this runs the caller's action before clearing the maternity panel and
     * the shown flag.
     */
    private void finishHide(final Runnable endAction) {
        if (endAction != null) {
            endAction.run();
        }
        if (maternityVisible) {
            maternityLayout.setVisibility(View.GONE);
        }
        topViewShown = false;
    }

    /**
     * Runs at the start of the collapse animation, so topView shrinks before the panel slides
     * down.
     */
    private void applyCollapsePadding() {
        if (topView != null) {
            topView.setPadding(topView.getPaddingLeft(),
                    topView.getPaddingTop(),
                    topView.getPaddingRight(),
                    collapsedOffset - bottomMargin);
        }
    }

    /**
     * Runs at the start of the hide animation, since nothing of the panel stays on screen.
     */
    private void resetTopPadding() {
        if (topView != null) {
            topView.setPadding(topView.getPaddingLeft(),
                    topView.getPaddingTop(),
                    topView.getPaddingRight(),
                    0);
        }
    }

    /**
     * A status other than PRE or POST leaves the icon and status text from an earlier call, and
     * only the date range is refreshed. The panel is shown at once only while expanded; otherwise
     * expandAnimated() shows it later.
     */
    private void setMaternityInfo(MaternityInfo maternityInfo){
        this.maternityInfo = maternityInfo;
        if(this.maternityInfo != null){
            if ("PRE".equals(maternityInfo.MATERNITY_STATUS)) {
                maternityIcon.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.svg_icon_pregnant));
                maternityStatus.setText(R.string.pregnant);
            } else if ("POST".equals(maternityInfo.MATERNITY_STATUS)) {
                maternityIcon.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.svg_icon_baby));
                maternityStatus.setText(R.string.postpartum);
            }
            maternityDate.setText(DateTimeUtils.convertDateString(maternityInfo.START_DATE, DateFormats.DATE_FORMAT, DateFormats.DAY_FORMAT) + "~" + DateTimeUtils.convertDateString(maternityInfo.END_DATE, DateFormats.DATE_FORMAT, DateFormats.DAY_FORMAT));
            if (topViewShown) {
                maternityLayout.setVisibility(View.VISIBLE);
            }
        } else {
            maternityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Leaders see the group's templates, others their own user's. Leave templates whose type is
     * not in leaveTypes are dropped; with leaveTypes null or empty no filtering is done.
     * RuntimeExceptions are printed and swallowed; the adapter is then given the current list.
     */
    public final void loadData(final Runnable viewReset) {
        try {

            // Cleared first, so the catch branch hands the adapter whatever was added before the
            // exception, possibly nothing.
            templates.clear();
            if (leader) {
                // Copied into a new ArrayList, so the removals below change only this copy.
                List<SCHTempletData> groupTemplets = new ArrayList<>(TempletManager.getInstance().getGroupTemplets(tmpGroup.GROUP_ID));

                // Leave templates are gathered into a separate list, so removing from
                // groupTemplets never happens while that list is being iterated.
                List<SCHTempletData> groupLeaveList = new ArrayList<>();
                for(SCHTempletData groupTemplet: groupTemplets){
                    if(G.SCHEDULE.LEAVE.equalsName(groupTemplet.SCH_TYPE)){
                        groupLeaveList.add(groupTemplet);
                    }
                }
                if(leaveTypes != null && !leaveTypes.isEmpty()) {
                    for (SCHTempletData groupLeave : groupLeaveList) {
                        boolean isValidLeaveType = false;
                        for (CodeData userLeaveType : leaveTypes) {
                            // A leave template with a null type id matches no leave type and is
                            // dropped.
                            if (groupLeave.SCH_LEAVE_TYPE_ID != null && groupLeave.SCH_LEAVE_TYPE_ID.equals(userLeaveType.CODE_ID)) {
                                isValidLeaveType = true;
                                break;
                            }
                        }
                        if (!isValidLeaveType) {
                            // remove(Object) drops the first element equal to this template.
                            groupTemplets.remove(groupLeave);
                        }

                    }
                }
                templates.addAll(groupTemplets);
                Logger.debug("####", "tmp LoadData L " + tmpGroup.GROUP_ID + " / " + templates.size());
            } else {
                // The non-leader path asks the same manager method, keyed by the user id instead
                // of the group id.
                List<SCHTempletData> tempTemplets = new ArrayList<>(TempletManager.getInstance().getGroupTemplets(userId));

                List<SCHTempletData> tempLeaveList = new ArrayList<>();
                for(SCHTempletData tempTemplet : tempTemplets){
                    if(G.SCHEDULE.LEAVE.equalsName(tempTemplet.SCH_TYPE)){
                        tempLeaveList.add(tempTemplet);
                    }
                }
                if(leaveTypes != null && !leaveTypes.isEmpty()) {
                    for (SCHTempletData tempLeave : tempLeaveList) {
                        boolean isValidLeaveType = false;
                        for (CodeData userLeaveType : leaveTypes) {
                            if (tempLeave.SCH_LEAVE_TYPE_ID != null && tempLeave.SCH_LEAVE_TYPE_ID.equals(userLeaveType.CODE_ID)) {
                                isValidLeaveType = true;
                                break;
                            }
                        }
                        // 삭제 대상이면
                        if (!isValidLeaveType) {
                            tempTemplets.remove(tempLeave);
                        }
                    }
                }
                templates.addAll(tempTemplets);
                Logger.debug("####", "tmp LoadData S " + userId + " / " + templates.size());
            }
            // Landscape fixes the list to expandedHeight, and portrait lets it wrap its content;
            // with no activity set, the height is left as it was.
            if (activity != null && activity.isLandscape()) {
                recyclerView.getLayoutParams().height = expandedHeight;
            }
            if (activity != null && !activity.isLandscape()) {
                recyclerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            }
            adapter.updateItems(templates);
            adapter.notifyDataSetChanged();
            // viewReset runs only on a successful load, not after an exception.
            refreshPlaceText();
            if (viewReset != null) {
                viewReset.run();
            }
        } catch (final RuntimeException ex) {
            ex.printStackTrace();
            adapter.updateItems(templates);
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh() {
        loadData(null);
    }

    public String getPlaceId() {
        return workplace.WORKPLACE_ID;
    }

    public GroupData getTmpGroup() {
        return tmpGroup;
    }

    public String getUserId() {
        return userId;
    }

    public void hide() {
        hideAnimated(null);
    }

    /**
     * Slides down by the panel's full height, so nothing stays visible; the padding reset happens
     * as the animation starts.
     */
    public void hideAnimated(final Runnable endAction) {
        this.animate().withLayer()
                .translationY(this.getHeight())
                .setInterpolator(new AccelerateInterpolator())
                .withStartAction(() -> resetTopPadding())
                .withEndAction(() -> finishHide(endAction))
                .start();
    }

    /**
     * Group, default workplace and leave types change only when the user id differs, but every
     * call with a non-null user reloads the templates. The profile's maternity mark also needs
     * leader mode. Example: a schedule with an empty workplace id falls back to workplace_default.
     */
    public void bindSchedule(final ScheduleRowData uState, final ScheduleData sData) {

        if (uState != null && uState.USER_ID != null) {
            if (! uState.USER_ID.equals(userId)) {
                userId = uState.USER_ID;
                setGroup(uState.GROUP_ID, uState.GROUP_NAME);
                workplace_default.setPlaceData(uState.WORKPLACE_ID, uState.WORKPLACE_NAME);
                leaveTypes = uState.LEAVE_TYPE_LIST;
            }
            boolean isInMat = isInMaternityPeriod(sData);
            this.profileView.setProfileImage(uState.USER_REG_IMG, uState.IS_LEADER, maternityVisible && leader && isInMat);
            if (maternityVisible && isInMat) {
                setMaternityInfo(sData.MaternityInfo);
            } else {
                setMaternityInfo(null);
            }
            refresh();
        }

        if(sData != null && !TextUtils.isEmpty(sData.SCH_WORKPLACE_ID)) {
            setWorkplace(sData.SCH_WORKPLACE_ID, sData.SCH_WORKPLACE_NAME);
        } else {
            setWorkplace(workplace_default.WORKPLACE_ID, workplace_default.WORKPLACE_NAME);
        }
    }

    /**
     * Same workplace fallback and maternity handling as bindSchedule(), without any user change.
     * It always reloads the templates.
     */
    public void setData(ScheduleData dData){
        if(dData != null && !TextUtils.isEmpty(dData.SCH_WORKPLACE_ID)){
            setWorkplace(dData.SCH_WORKPLACE_ID, dData.SCH_WORKPLACE_NAME);
        }else{
            setWorkplace(workplace_default.WORKPLACE_ID, workplace_default.WORKPLACE_NAME);
        }
        boolean isInMat = isInMaternityPeriod(dData);
        this.profileView.setMaternity(isInMat);
        if (maternityVisible && isInMat) {
            setMaternityInfo(dData.MaternityInfo);
        } else {
            setMaternityInfo(null);
        }
        refresh();
    }

    public void setLeader(final boolean isLeader) {
        this.leader = isLeader;
        // The profile view is shown only in leader mode.
        if(isLeader) this.profileView.setVisibility(View.VISIBLE);
        else this.profileView.setVisibility(View.GONE);
    }

    public void setListener(final TemplateActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both the current and the default workplace take the given place, so later fallbacks return
     * to it.
     */
    public void setPlaceData(WorkplaceLegacy place) {
        workplace.Update(place);
        workplace_default.Update(place);
        refreshPlaceText();
    }

    public void setScheduleV2Activity(ScheduleV2Activity activity){
        this.activity = activity;
    }

    public void setTopView(final View targetView) {
        this.topView = targetView;
    }

    public void setVisibleMaternity(boolean isVisible)
    {
        maternityVisible = isVisible;
    }

    /**
     * The staff's place is always set as both the default and current workplace. The templates
     * reload only when the user changes. The profile's maternity mark checks only that
     * MaternityInfo is non-null, with no date check.
     */
    public void bindStaff(StaffLegacy staff, List<CodeData> leaveTypeList) {
        if(staff != null){
            workplace_default.setPlaceData(staff.PlaceID ,staff.Place);
            setWorkplace(staff.PlaceID ,staff.Place);
            if (staff.UserId != null && !staff.UserId.equals(userId)) {

                userId = staff.UserId;
                setGroup(staff.GroupID, staff.Group);
                this.leaveTypes = leaveTypeList;
                refresh();
            }
            this.profileView.setProfileImage(staff.ProfileImage, staff.IS_LEADER, maternityVisible && leader && staff.MaternityInfo != null);
        }

    }

    /**
     * Refreshes the place label at once; an empty id is then turned into null by
     * refreshPlaceText().
     */
    public void setWorkplace(String placeId, String placeName) {
        this.workplace.WORKPLACE_ID = placeId;
        this.workplace.WORKPLACE_NAME = placeName;
        refreshPlaceText();
    }

    /**
     * Does not reload; callers reload afterwards when they change the group.
     */
    public void setGroup(String groupId, String groupName) {
        this.tmpGroup.GROUP_ID = groupId;
        this.tmpGroup.GROUP_NAME = groupName;
    }

    public void expand() {
        expandAnimated(null);
    }

    public void expandAnimated(final Runnable endAction) {
        // The panel appears only when maternity display is on and info was set by a bind.
        if (maternityVisible && maternityInfo != null) {
            maternityLayout.setVisibility(View.VISIBLE);
        }
        if(Account.getLoginUser() != null) {
            // The info layer is visible only when the logged-in user's CompanyID equals this fixed
            // value; with no login user it is hidden.
            if(TextUtils.equals(Account.getLoginUser().CompanyID, "SPL_46A280BCFDEF34D3")) {
                layerInfo.setVisibility(VISIBLE);
            }else {
                layerInfo.setVisibility(GONE);
            }
        } else {
            layerInfo.setVisibility(GONE);
        }
        // Slides the panel back to its resting position; the padding is applied when the animation
        // ends.
        this.animate().withLayer()
                .translationY(0)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> finishExpand(endAction))
                .start();
    }

    /**
     * An empty id is stored back as null and the "no place" string is shown, so callers of
     * getPlaceId() see null rather than an empty id.
     */
    public final void refreshPlaceText() {
        if(!TextUtils.isEmpty(workplace.WORKPLACE_ID)) {
            placeText.setText(workplace.WORKPLACE_NAME);
        } else {
            workplace.WORKPLACE_ID = null;
            placeText.setText(R.string.approval_dialog_place_no);
        }
    }

    /**
     * Example: content 300 px high with collapsedOffset 100 px slides the panel down 200 px.
     */
    public void collapse() {
        this.animate().withLayer()
                .translationY(contentLayout.getHeight() - collapsedOffset)
                .setInterpolator(new AccelerateInterpolator())
                .withStartAction(() -> applyCollapsePadding())
                .withEndAction(() -> finishCollapse())
                .start();
    }

    public TemplateKeyboardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

}
