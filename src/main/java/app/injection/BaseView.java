package app.injection;

/**
 * Base of the presenters' view contracts (each declares what its presenter calls).
 */
public interface BaseView {
}
