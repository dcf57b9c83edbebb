/*
 * Declares a ContextListener view for managed notices that takes a user and a count, exposes its
 * C2E item, and shows messages, an empty state and refreshes.
 */
package me.obteno.io.architecture.c2e.detail;

import app.injection.ContextListener;

import me.obteno.io.architecture.data.C2E;
import me.obteno.io.shared.user.UserLegacy;

public interface ManagementNoticeDetailView extends ContextListener {
    void setUser(UserLegacy user);

    void setCount(int count);

    C2E getC2E();

    void showMessage(String message);

    void showEmptyState();

    void refresh();
}
