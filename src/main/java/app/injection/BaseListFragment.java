package app.injection;

/**
 * A page that sets up its list once its views exist and is told when it is shown and hidden.
 */
public interface BaseListFragment {
    void setupList();

    void onPageReady();

    void onPageHidden();
}
