package me.obteno.io.architecture.kotlin;

/**
 * An [Event] wraps around content that can be handled.
 *
 * To handle it, call [Event.getContentIfNotHandled] and pass it to your UI it will retrieve the content if it has not been handled,
 * which is useful when the content is used in different LiveData observers.
 *
 */
public class Event<T> {

    /**
     * May be null, in which case getContentIfNotHandled returns null on the first call as well.
     */
    public final T content;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Not synchronized, so two threads can both see it unset and both receive the content.
     */
    public boolean hasBeenHandled = false;

    /**
     * Returns the content and prevents its use again.
     */
    public T getContentIfNotHandled() {
        // A null return means the content was already handled or was null in the first place;
        // callers cannot tell which.
        if (hasBeenHandled) return null;
        else {
            hasBeenHandled = true;
            return content;
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    public T peekContent() {
        return content;
    }

}
