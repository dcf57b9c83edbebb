/*
 * Inflates the toolbar layout the caller names and looks up its child views into public fields.
 * The layout id picks the binder. The two compact layouts get the container, back and more
 * buttons, avatar, title and action icon. The simple layout gets the back button, title and a few
 * icons, and any other id gets the full set. Fields the chosen binder skips stay null, as do those
 * whose id the inflated layout lacks.
 */
package me.obteno.io.custom.view;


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
import me.obteno.io.cps.R;
public class ToolbarViewHolder {
    /**
     * Layout root built with the toolbar only as the parent for layout params; it is not attached
     * to the toolbar.
     */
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

    public ToolbarViewHolder(Context context, Toolbar toolbar, int resId) {
        // The cast requires each layout passed in to have a LinearLayout root.
        rootView = (LinearLayout) LayoutInflater.from(context).inflate(resId, toolbar, false);
        // For example, simpleToolbar leaves moreButton, avatarImage and actionIcon null, while
        // compactToolbar leaves subtitleText and labelText null.
        if (resId == R.layout.compactToolbar || resId == R.layout.compactToolbarSecondary) {
            bindCompactViews(rootView);
        } else if (resId == R.layout.simpleToolbar) {
            bindCommonViews(rootView);
        } else {
            bindFullViews(rootView);
        }
    }

    /**
     * Binds the smaller set used by simpleToolbar; a null root leaves every field unset.
     */
    public final void bindCommonViews(View container) {
        if (container == null) return;
        backButton = container.findViewById(R.id.toolbarBackButton);
        titleText = container.findViewById(R.id.toolbarTitle);
        titleLayout = container.findViewById(R.id.toolbarTitleLayout);
        startIcon = container.findViewById(R.id.toolbarStartIcon);
        accessoryLayout = container.findViewById(R.id.toolbarAccessoryLayout);
        centerIcon = container.findViewById(R.id.toolbarCenterIcon);
    }

    public final void bindCompactViews(View container) {
        if (container == null) return;
        // The parameter shadows the container field, so this. targets the field and bare container
        // means the inflated root.
        this.container = container.findViewById(R.id.toolbarContainer);
        backButton = container.findViewById(R.id.toolbarBackButton);
        moreButton = container.findViewById(R.id.toolbarMoreButton);
        avatarImage = container.findViewById(R.id.toolbarAvatar);
        titleText = container.findViewById(R.id.toolbarTitle);
        titleLayout = container.findViewById(R.id.toolbarTitleLayout);
        actionIcon = container.findViewById(R.id.toolbarActionIcon);
    }

    public final void bindFullViews(View container) {
        if (container == null) return;
        this.container = container.findViewById(R.id.toolbarContainer);
        backButton = container.findViewById(R.id.toolbarBackButton);
        leftIcon = container.findViewById(R.id.toolbarLeftIcon);
        moreButton = container.findViewById(R.id.toolbarMoreButton);
        profileView = container.findViewById(R.id.toolbarProfile);
        avatarImage = container.findViewById(R.id.toolbarAvatar);
        titleText = container.findViewById(R.id.toolbarTitle);
        subtitleText = container.findViewById(R.id.toolbarSubtitle);
        badgeImage = container.findViewById(R.id.toolbarBadge);
        titleLayout = container.findViewById(R.id.toolbarTitleLayout);
        primaryLayout = container.findViewById(R.id.toolbarPrimaryLayout);
        actionIcon = container.findViewById(R.id.toolbarActionIcon);

        // A RuntimeException here, such as a ClassCastException when the view with this id is not
        // an ImageView, is logged and leaves extraActionIcon null while binding goes on.
        try {
            extraActionIcon = container.findViewById(R.id.toolbarExtraActionIcon);
        } catch (RuntimeException runtimeException) {
            Logger.error(runtimeException.toString());
        }
        secondaryLayout = container.findViewById(R.id.toolbarSecondaryLayout);
        tertiaryLayout = container.findViewById(R.id.toolbarTertiaryLayout);
        labelText = container.findViewById(R.id.toolbarLabel);
        rightIcon = container.findViewById(R.id.toolbarRightIcon);
        endIcon = container.findViewById(R.id.toolbarEndIcon);

    }

    /**
     * Returns the root made in the constructor, which is not attached to the toolbar.
     */
    public View getRootView() {
        return rootView;
    }
}
