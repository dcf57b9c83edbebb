package me.obteno.io.data;

/**
 * Currently the only action is opening the confirmer dialog.
 */
public enum G$TODO$ACTION {
    OPEN_CONFIRMER_DIALOG;
}
