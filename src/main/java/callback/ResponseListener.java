package callback;

/**
 * Told how a dialog ended: true when it was cancelled (nothing to apply), false when its result
 * should be applied.
 */
public interface ResponseListener {
    void onResult(boolean cancel);
}
