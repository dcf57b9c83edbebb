/*
 * Closes a Closeable without masking an earlier failure. With no cause, a close failure
 * propagates. With a cause, the close failure is added to it as suppressed and swallowed. A null
 * closeable does nothing. Any Throwable that escapes, checked or not, is rethrown unwrapped
 * through rethrowUnchecked.
 */
package closeables;

import java.io.Closeable;

import lang.Throwables;

public abstract class CloseableUtils{
    public static final void closeWithSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        Throwables.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
