/*
 * Shared base for the approval pages. refreshUi lets the subclass prepare its content, binds the
 * title, subtitle and content text views from the root view, numbers the title, and then picks
 * subtitle and description strings by the page's concrete type. Mode zero hides the description
 * and uses the plain page titles. Any other mode colors the description and uses the approval
 * titles, most with a bold bracketed label in front. setPosition must run first for the title to
 * be numbered.
 */
package approval.place;

import base.BaseFragment;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.resources2.StringIds;

import me.obteno.io.IOApp;
import me.obteno.io.architecture.approval.place.ApprovalPlaceAddressFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceFaceFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceLocationFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlacePhotoFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceSummaryFragment;
import me.obteno.io.architecture.approval.place.ApprovalPlaceWiFiFragment;
import me.obteno.io.net.data.ApprovalLegacy;
import me.obteno.io.cps.R;

public abstract class ApprovalPlaceBaseFragment extends BaseFragment {
    public int mode;
    public ApprovalLegacy approvalData;
    public TextView contentView;
    public TextView subtitleView;
    public TextView titleView;
    /**
     * Holds the one-based page number once setPosition has run; while it is -1 or 0, refreshUi
     * leaves the title text alone.
     */
    public int position = -1;
    /**
     * Set until the page has filled its views in onHide, which the pager calls when it selects the
     * page.
     */
    public boolean needsRefresh = true;

    @Override
    public void onBeforeShow() {
    }

    @Override
    public void refreshUi() {
        initContent();

        // initContent runs before this lookup, so on the first refresh it still sees the three
        // view fields as null.
        bindViews(rootView);

        if(titleView != null && position > 0) {
            // Two-digit zero padding: position 3 shows as "03." and position 12 as "12.".
            titleView.setText(String.format("%02d", position) + ".");
        }

        if (mode == 0) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            // The instanceof checks run in order, and a page type that is not listed gets its
            // subtitle hidden.
            if (this instanceof ApprovalPlaceFaceFragment) {
                setSubtitle(R.string.face_title);
            } else if (this instanceof ApprovalPlacePhotoFragment) {
                setSubtitle(R.string.photo_title);
            } else if (this instanceof ApprovalPlaceAddressFragment) {
                setSubtitle(R.string.address_title);
            } else if (this instanceof ApprovalPlaceLocationFragment) {
                setSubtitle(R.string.location_title);
            } else if (this instanceof ApprovalPlaceWiFiFragment) {
                setSubtitle(R.string.wifi_title);
            } else {
                if (subtitleView != null) {
                    subtitleView.setVisibility(View.GONE);
                }
            }
        } else {
            if (contentView != null) {
                // Colors the description only; the text itself is set in the branch below.
                contentView.setTextColor(IOApp.themeColor17);
            }
            if (this instanceof ApprovalPlaceSummaryFragment) {
                setSubtitle(R.string.approval_summary_title);
                contentView.setVisibility(View.GONE);
            } else if (this instanceof ApprovalPlaceFaceFragment) {
                setSubtitle(R.string.approval_face_title);
                setStatusText(R.string.approval_face_desc, true);
            } else if (this instanceof ApprovalPlacePhotoFragment) {
                setSubtitle(R.string.approval_photo_title);
                setStatusText(R.string.approval_photo_desc, true);
            } else if (this instanceof ApprovalPlaceAddressFragment) {
                setSubtitle(R.string.approval_address_title);
                setStatusText(R.string.approval_address_desc, true);
            } else if (this instanceof ApprovalPlaceLocationFragment) {
                setSubtitle(R.string.approval_location_title);
                setStatusText(R.string.approval_location_desc, true);
            } else if (this instanceof ApprovalPlaceWiFiFragment) {
                setSubtitle(R.string.approval_wifi_title);
                // Status 1 selects the approved wording, and neither Wi-Fi text gets the bold
                // label prefix.
                if (approvalData.APPROVAL_STATUS == 1) {
                    setStatusText(R.string.approval_wifi_desc_approved, false);
                } else {
                    setStatusText(R.string.approval_wifi_desc, false);
                }
            } else {
                if (subtitleView != null) {
                    subtitleView.setVisibility(View.GONE);
                    contentView.setVisibility(View.GONE);
                }
            }
        }
    }

    public abstract void initContent();
    
    @Override
    public void onAfterShow() {
    }

    @Override
    public void onHide() {
    }

    private void setSubtitle(int content) {
        if (subtitleView != null) {
            subtitleView.setText(content);
        }
    }

    private void bindViews(View fragmentView) {
        titleView = fragmentView.findViewById(R.id.tv_title);
        subtitleView = fragmentView.findViewById(R.id.tv_subtitle);
        contentView = fragmentView.findViewById(R.id.tv_content);
    }

    /**
     * With isDefault set, the label is wrapped in brackets, put in front of the text and made
     * bold. For example, label "Note" and text "Check photo" give "[Note] Check photo", where the
     * first 7 characters, "[Note]" plus the space, are bold.
     */
    public final void setStatusText(int textId, boolean isDefault) {
        String text = getString(textId);
        SpannableString spannableString;
        if (isDefault) {
            String defaultText = getString(R.string.approval_desc_label);
            defaultText = "[" + defaultText + "]";
            spannableString = new SpannableString(defaultText + " " + text);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                    0,
                    defaultText.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(text);
        }
        // Without a content view, the text is built but not shown.
        if (contentView != null) {
            contentView.setText(spannableString);
        }
    }

    public void setPosition(int position) {
        // Stores the zero-based pager index plus one, so index 0 becomes 1 and the title reads
        // "01.".
        this.position = position + 1;
    }
}
