package jalderia;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.text.F_2;

import geometry.PackedSize;
import mathutil.Rounding;

public abstract class TextCentering {
    public static final Alignment.c_3 createCenterOffset(F_2 layout, int line) {
        return (size, space) -> TextCentering.computeCenterOffset(layout, line, size, space);
    }

    public static Alignment.c_3 createCenterOffsetWithDefaults(F_2 textLayoutResult, int line, int mask, Object marker) {
        int lineIndex;
        if((mask & 2) !=0){
            lineIndex =0;
        }else {
            lineIndex = line;
        }
        return createCenterOffset(textLayoutResult, lineIndex);
    }

    // Centers the given line of a multi-line layout inside the available space
    public static final int computeCenterOffset(F_2 result, int line, int size, int space){
        int freeSpace =  space-size;
        int centered = Rounding.roundToInt(freeSpace/2.0F);
        if(result==null || result.n()<=1){
            return  centered;
        }
        int height = PackedSize.height(result.B());
        float top = result.v(line);
        float lineCenter = top + (result.m(line) - top) / 2;
        // Example: space 100, size 40, height 40, v(line) 20 and m(line) 40 give freeSpace 60 and
        // lineCenter 30. The result is (60 + 40) / 2 - 30 = 20, against 30 for plain centering.
        // The halving here is integer division, not rounding.
        return (freeSpace + height) / 2 - Rounding.roundToInt(lineCenter);
    }
}
