package me.obteno.io.custom.view;

import app.di.ResourceIds;
import resources.ResourceLayouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.obteno.io.scheduleV2.view.IProfileView;
import logging.Logger;
public class ToolbarViewHolder {
    public LinearLayout rootView;
    public LinearLayout container;
    public ImageButton moreButton;
    public IProfileView profileView;
    public ImageButton backButton;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView avatarImage;
    public ImageView badgeImage;
    public ConstraintLayout titleLayout;
    public ImageView leftIcon;
    public ImageView actionIcon;
    public ImageView extraActionIcon;
    public RelativeLayout primaryLayout;
    public RelativeLayout secondaryLayout;
    public RelativeLayout tertiaryLayout;
    public ImageView rightIcon;
    public IOTextView labelText;
    public ImageView startIcon;
    public RelativeLayout accessoryLayout;
    public ImageView centerIcon;
    public ImageView endIcon;

    /**
     * The layout id decides which set of views gets bound. Fields the chosen layout lacks stay
     * null.
     */
    public ToolbarViewHolder(Context context, Toolbar toolbar, int resId) {
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(resId, toolbar, false);
        // Both compact variants share the same view ids.
        if (resId == ResourceLayouts.compactToolbar || resId == ResourceLayouts.compactToolbarSecondary) {
            bindCompactViews(rootView);
        } else if (resId == ResourceLayouts.simpleToolbar) {
            bindCommonViews(rootView);
        } else {
            bindFullViews(rootView);
        }
    }

    public final void bindCommonViews(View container) {
        if (container == null) return;
        backButton = container.findViewById(ResourceIds.toolbarBackButton);
        titleText = container.findViewById(ResourceIds.toolbarTitle);
        titleLayout = container.findViewById(ResourceIds.toolbarTitleLayout);
        startIcon = container.findViewById(ResourceIds.toolbarStartIcon);
        accessoryLayout = container.findViewById(ResourceIds.toolbarAccessoryLayout);
        centerIcon = container.findViewById(ResourceIds.toolbarCenterIcon);
    }

    public final void bindCompactViews(View container) {
        if (container == null) return;
        this.container = container.findViewById(ResourceIds.toolbarContainer);
        backButton = container.findViewById(ResourceIds.toolbarBackButton);
        moreButton = container.findViewById(ResourceIds.toolbarMoreButton);
        avatarImage = container.findViewById(ResourceIds.toolbarAvatar);
        titleText = container.findViewById(ResourceIds.toolbarTitle);
        titleLayout = container.findViewById(ResourceIds.toolbarTitleLayout);
        actionIcon = container.findViewById(ResourceIds.toolbarActionIcon);
    }

    public final void bindFullViews(View container) {
        if (container == null) return;
        this.container = container.findViewById(ResourceIds.toolbarContainer);
        backButton = container.findViewById(ResourceIds.toolbarBackButton);
        leftIcon = container.findViewById(ResourceIds.toolbarLeftIcon);
        moreButton = container.findViewById(ResourceIds.toolbarMoreButton);
        profileView = container.findViewById(ResourceIds.toolbarProfile);
        avatarImage = container.findViewById(ResourceIds.toolbarAvatar);
        titleText = container.findViewById(ResourceIds.toolbarTitle);
        subtitleText = container.findViewById(ResourceIds.toolbarSubtitle);
        badgeImage = container.findViewById(ResourceIds.toolbarBadge);
        titleLayout = container.findViewById(ResourceIds.toolbarTitleLayout);
        primaryLayout = container.findViewById(ResourceIds.toolbarPrimaryLayout);
        actionIcon = container.findViewById(ResourceIds.toolbarActionIcon);

        // A failure while looking up this icon is logged, and the remaining views are still bound.
        try {
            extraActionIcon = container.findViewById(ResourceIds.toolbarExtraActionIcon);
        } catch (RuntimeException runtimeException) {
            Logger.error(runtimeException.toString());
        }
        secondaryLayout = container.findViewById(ResourceIds.toolbarSecondaryLayout);
        tertiaryLayout = container.findViewById(ResourceIds.toolbarTertiaryLayout);
        labelText = container.findViewById(ResourceIds.toolbarLabel);
        rightIcon = container.findViewById(ResourceIds.toolbarRightIcon);
        endIcon = container.findViewById(ResourceIds.toolbarEndIcon);

    }

    public View getRootView() {
        return rootView;
    }
}
