package selection;

import java.util.List;

/**
 * Gets the values the user checked in a selection dialog and the text typed into its input row.
 */
public interface SelectionCallback {
    void onSelected(List selected, String input);
}
