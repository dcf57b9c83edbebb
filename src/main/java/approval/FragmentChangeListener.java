package approval;

/**
 * Host of the older step screens' pages: a page reports a change by id (-1 closes the screen).
 */
public interface FragmentChangeListener {
    void onFragmentChanged(int fragmentId, Object data);
}
