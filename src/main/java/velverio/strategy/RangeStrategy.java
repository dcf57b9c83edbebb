/*
 * Rolling-text strategy that takes the previous character, the current character and an optional
 * character set. It returns the characters to pass through together with a scroll direction.
 * Positions come from C_2.r0, and filterRange cuts the inclusive slice between them by counting
 * while iterating.
 */
package velverio.strategy;

import lang.PairFactory;

import com.yy.mobile.rollingtextview.strategy.Direction;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.C_2;
import kotlin.collections.s_2;
import kotlin.collections.t_2;
import kotlin.collections.z_2;

public class RangeStrategy extends BaseStrategy {

    /**
     * 公共滾動範圍算法：判斷變化是升序還是降序，並返回相應的滾動範圍。
     *
     * @param previousChar 上一個字符
     * @param currentChar 當前字符
     * @param index 未使用
     * @param characters 可用字符集合（可能為 null）
     */
    @Override
    public Pair charsBetween(
            char previousChar,
            char currentChar,
            int index,
            Iterable characters
    ) {
        // 相同字符時只返回該字符
        if (previousChar == currentChar) {
            return PairFactory.of(s_2.e(currentChar), Direction.SCROLL_DOWN);
        }
        // 如果沒有提供字符集合，則直接返回包含上下字符的列表
        int oldIndex;
        int newIndex;
        if (characters == null) {
            return PairFactory.of(t_2.p(new Character[]{previousChar, currentChar}), Direction.SCROLL_DOWN);
        }

        // 判斷字符在集合中的位置
        oldIndex = C_2.r0(characters, previousChar);
        // Example with characters 0 to 9 at positions 0 to 9: '2' to '5' gives [2, 3, 4, 5] with
        // SCROLL_DOWN. '5' to '2' slices the same list, passes it through z_2.S and uses
        // SCROLL_UP. Equal positions go to the second branch.
        newIndex = C_2.r0(characters, currentChar);

        // 比較兩個字符在集合中的位置
        if (oldIndex < newIndex) {
            // 升序：上一個字符排在前面
            return PairFactory.of(filterRange(characters, oldIndex, newIndex), Direction.SCROLL_DOWN);
        } else {
            // 降序：上一個字符排在後面
            return PairFactory.of(z_2.S(filterRange(characters, newIndex, oldIndex)), Direction.SCROLL_UP);
        }
    }

    /**
     * 根據起始索引與結束索引過濾字符集合，返回區間內的字符。
     *
     * @param characters 可用字符集合
     * @param start 起始索引（包含）
     * @param end 結束索引（包含）
     * @return 包含指定區間字符的列表
     */
    public final List filterRange(Iterable characters, int start, int end) {
        List range = new ArrayList<>();
        int index = 0;
        // 迭代容器，根據索引判斷是否在區間內
        for (Object item : characters) {
            // If start exceeds end, or the range lies outside 0 to size-1, the result is empty.
            // The whole iterable is walked even after end.
            if (start <= index && end >= index) {
                range.add(item);
            }
            index++;
        }
        return range;
    }
}
