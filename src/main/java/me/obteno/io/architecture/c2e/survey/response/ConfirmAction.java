/*
 * Single callback run when the user confirms the submit dialog.
 */
package me.obteno.io.architecture.c2e.survey.response;

public interface ConfirmAction {
    void onConfirm();
}
