package velverio.strategy;

import lang.PairFactory;

import com.yy.mobile.rollingtextview.strategy.Direction;

import kotlin.Pair;
import kotlin.collections.s_2;

public final class StrategyFactory {
    public static final StrategyFactory INSTANCE = new StrategyFactory();

    /**
     * Each call returns a new anonymous BaseStrategy that ignores the character set and the
     * previous character.
     */
    public static final RollingStrategy createDefaultStrategy() {
        // 只顯示目標字符，不經過中間字符
        RollingStrategy defaultStrategy = new BaseStrategy() {
            @Override
            public Pair charsBetween(char previousChar, char currentChar, int index, Iterable characters) {
                return PairFactory.of(s_2.e(currentChar), Direction.SCROLL_DOWN);
            }
        };
        return defaultStrategy;
    }

    /**
     * Each call builds a fresh RangeStrategy that walks the character set between the old and new
     * positions; nothing is cached.
     */
    public static final RollingStrategy createRangeStrategy() {
        RollingStrategy range = new RangeStrategy();
        return range;
    }
}
