/*
 * Declares the callbacks an answers screen for a C2E item implements: binding the user and item,
 * showing loading state and messages, and setters for the answer, comment and recipient counts and
 * the answer list.
 */
package me.obteno.io.architecture.c2e.detail;

import java.util.List;

import app.injection.ListenerRegistrar;
import me.obteno.io.architecture.data.C2E;
import me.obteno.io.shared.user.UserLegacy;

public interface C2EAnswerView extends ListenerRegistrar {

    void bindUserAndC2E(UserLegacy user, C2E c2e);

    void showLoading();

    void showMessage(String message);

    void hideLoading();

    void setLoading(boolean loading);

    boolean isActive();

    void setAnswerCount(int count);

    void setCommentCount(int count);

    void setAnswers(List data);

    void clear();

    void setRecipientCount(int count);
}
