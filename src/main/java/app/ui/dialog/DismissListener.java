package app.ui.dialog;

/**
 * Notified when a dialog is dismissed.
 */
public interface DismissListener {

    void onDismiss();
}
