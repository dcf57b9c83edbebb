package datachange;

/**
 * Told when an answer page's input changed (a choice ticked, text typed, a photo added).
 */
public interface DataChangeListener {
    void onDataChanged();
}
