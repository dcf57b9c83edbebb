/*
 * Contract for rolling-text strategies: given source text, target text and a character pool, they
 * produce per-index results and can be prepared and reset.
 */
package velverio.strategy;

import java.util.List;

import kotlin.Pair;

public interface RollingStrategy {
    Pair resolveCharOrder(CharSequence sourceText, CharSequence targetText, int index, List charPool);

    com.yy.mobile.rollingtextview.b_2 createAnimator(com.yy.mobile.rollingtextview.c_2 target, int index, List charList, int value);

    void prepareFrames(CharSequence sourceText, CharSequence targetText, List charPool);

    void reset();
}
