package app.graphics.palette;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.t_2;

/**
 * Fixed colour constants for Compose UI, reachable as statics or through the getters on INSTANCE.
 */
public final class ColorPalette {
    /**
     * Holds no state, so one shared instance is enough for Kotlin-style access through the
     * getters.
     */
    public static final ColorPalette INSTANCE = new ColorPalette();

    /**
     * Each value is the packed long from ColorKt.Color, not a Color object, so it can be stored
     * without boxing.
     */
    public static final long colorLowerB = ColorKt.Color(0);

    /**
     * Literals above Integer.MAX_VALUE need the L suffix to compile, while smaller ones fit as int
     * literals. Both forms are passed to ColorKt.Color.
     */
    public static final long colorLowerC = ColorKt.Color(4278190080L);

    /**
     * Several constants share the low bits of a sibling and differ only in the top byte, giving
     * the same hue at another opacity.
     */
    public static final long colorLowerD = ColorKt.Color(201326592);

    public static final long colorLowerE = ColorKt.Color(436207616);

    public static final long colorLowerF = ColorKt.Color(1711276032);

    public static final long colorLowerG = ColorKt.Color(3003121664L);

    public static final long colorLowerH = ColorKt.Color(4281545523L);

    public static final long colorLowerI = ColorKt.Color(439563059);

    public static final long colorLowerJ = ColorKt.Color(1295201075);

    public static final long colorLowerK = ColorKt.Color(4283782485L);

    public static final long colorLowerL = ColorKt.Color(1297438037);

    public static final long colorLowerM = ColorKt.Color(441800021);

    public static final long colorLowerN = ColorKt.Color(4286019447L);

    public static final long colorLowerO = ColorKt.Color(444036983);

    public static final long colorLowerP = ColorKt.Color(4288322202L);

    public static final long colorLowerQ = ColorKt.Color(1301977754);

    public static final long colorLowerR = ColorKt.Color(446339738);

    public static final long colorLowerS = ColorKt.Color(4290493371L);

    public static final long colorLowerT = ColorKt.Color(448510907);

    public static final long colorLowerU = ColorKt.Color(4291611852L);

    public static final long colorLowerV = ColorKt.Color(449629388);

    public static final long colorLowerW = ColorKt.Color(4292730333L);

    /**
     * colorLowerX is the base of gradientColors, so changing it also changes that list.
     */
    public static final long colorLowerX = ColorKt.Color(4293585642L);

    public static final long colorLowerY = ColorKt.Color(4294111986L);

    public static final long colorLowerZ = ColorKt.Color(1307767538);

    public static final long colorUpperA = ColorKt.Color(4294375158L);

    public static final long colorUpperB = ColorKt.Color(4294572537L);

    public static final long colorUpperC = ColorKt.Color(4294967295L);

    public static final long colorUpperD = ColorKt.Color(1728053247);

    public static final long colorUpperE = ColorKt.Color(3019898879L);

    public static final long colorUpperF = ColorKt.Color(3875536895L);

    public static final long colorUpperG = ColorKt.Color(4281041624L);

    public static final long colorUpperH = ColorKt.Color(4281506302L);

    public static final long colorUpperI = ColorKt.Color(439523838);

    public static final long colorUpperJ = ColorKt.Color(4286759423L);

    public static final long colorUpperK = ColorKt.Color(4292734202L);

    public static final long colorUpperL = ColorKt.Color(4281682011L);

    public static final long colorUpperM = ColorKt.Color(439699547);

    public static final long colorUpperN = ColorKt.Color(4282608529L);

    public static final long colorUpperO = ColorKt.Color(440626065);

    public static final long colorUpperP = ColorKt.Color(4288131013L);

    public static final long colorUpperQ = ColorKt.Color(4292864239L);

    public static final long colorUpperR = ColorKt.Color(4292437863L);

    public static final long colorUpperS = ColorKt.Color(4294927974L);

    public static final long colorUpperT = ColorKt.Color(4294932857L);

    public static final long colorUpperU = ColorKt.Color(452950393);

    public static final long colorUpperV = ColorKt.Color(1308588409);

    public static final long colorUpperW = ColorKt.Color(4294961898L);

    public static final long colorUpperX = ColorKt.Color(4285102584L);

    public static final long colorUpperY = ColorKt.Color(443120120);

    public static final long colorUpperZ = ColorKt.Color(4294956318L);

    public static final long colorLowerA0 = ColorKt.Color(452973854);

    public static final long colorLowerB0 = ColorKt.Color(4284791717L);

    public static final long colorLowerC0 = ColorKt.Color(442809253);

    public static final long colorLowerD0 = ColorKt.Color(4294947525L);

    public static final long colorLowerE0 = ColorKt.Color(452965061);

    public static final long colorLowerF0 = ColorKt.Color(4294964480L);

    public static final long colorLowerG0 = ColorKt.Color(4287927444L);

    public static final long colorLowerH0 = ColorKt.Color(4293588479L);

    public static final long colorLowerI0 = ColorKt.Color(4294947328L);

    public static final long colorLowerJ0 = ColorKt.Color(452964864);

    // The same base color at alternating opacities
    public static final List<Color> gradientColors = t_2.p(Color.g(Color.k(colorLowerX, 0.9F, 0.0F, 0.0F, 0.0F, 14, null))
            , Color.g(Color.k(colorLowerX, 0.2F, 0.0F, 0.0F, 0.0F, 14, null)),
            Color.g(Color.k(colorLowerX, 0.9F, 0.0F, 0.0F, 0.0F, 14, null)));

    /**
     * A plain constant that nothing in this class reads. Keep the value as it is unless its
     * readers are updated too.
     */
    public static final int stability = 8;

    /**
     * Each getter returns its matching static field unchanged. They are grouped in the same order
     * as the fields.
     */
    public final long getColorLowerB() {
        return colorLowerB;
    }

    public final long getColorLowerC() {
        return colorLowerC;
    }

    public final long getColorLowerD() {
        return colorLowerD;
    }

    public final long getColorLowerE() {
        return colorLowerE;
    }

    public final long getColorLowerF() {
        return colorLowerF;
    }

    public final long getColorLowerG() {
        return colorLowerG;
    }

    public final long getColorLowerH() {
        return colorLowerH;
    }

    public final long getColorLowerI() {
        return colorLowerI;
    }

    public final long getColorLowerJ() {
        return colorLowerJ;
    }

    public final long getColorLowerK() {
        return colorLowerK;
    }

    public final long getColorLowerL() {
        return colorLowerL;
    }

    public final long getColorLowerM() {
        return colorLowerM;
    }

    public final long getColorLowerN() {
        return colorLowerN;
    }

    public final long getColorLowerO() {
        return colorLowerO;
    }

    public final long getColorLowerP() {
        return colorLowerP;
    }

    public final long getColorLowerQ() {
        return colorLowerQ;
    }

    public final long getColorLowerR() {
        return colorLowerR;
    }

    public final long getColorLowerS() {
        return colorLowerS;
    }

    public final long getColorLowerT() {
        return colorLowerT;
    }

    public final long getColorLowerU() {
        return colorLowerU;
    }

    public final long getColorLowerV() {
        return colorLowerV;
    }

    public final long getColorLowerW() {
        return colorLowerW;
    }

    public final long getColorLowerX() {
        return colorLowerX;
    }

    public final long getColorLowerY() {
        return colorLowerY;
    }

    public final long getColorLowerZ() {
        return colorLowerZ;
    }

    public final long getColorUpperA() {
        return colorUpperA;
    }

    public final long getColorUpperB() {
        return colorUpperB;
    }

    public final long getColorUpperC() {
        return colorUpperC;
    }

    public final long getColorUpperD() {
        return colorUpperD;
    }

    public final long getColorUpperE() {
        return colorUpperE;
    }

    public final long getColorUpperF() {
        return colorUpperF;
    }

    public final long getColorUpperG() {
        return colorUpperG;
    }

    public final long getColorUpperH() {
        return colorUpperH;
    }

    public final long getColorUpperI() {
        return colorUpperI;
    }

    public final long getColorUpperJ() {
        return colorUpperJ;
    }

    public final long getColorUpperK() {
        return colorUpperK;
    }

    public final long getColorUpperL() {
        return colorUpperL;
    }

    public final long getColorUpperM() {
        return colorUpperM;
    }

    public final long getColorUpperN() {
        return colorUpperN;
    }

    public final long getColorUpperO() {
        return colorUpperO;
    }

    public final long getColorUpperP() {
        return colorUpperP;
    }

    public final long getColorUpperQ() {
        return colorUpperQ;
    }

    public final long getColorUpperR() {
        return colorUpperR;
    }

    public final long getColorUpperS() {
        return colorUpperS;
    }

    public final long getColorUpperT() {
        return colorUpperT;
    }

    public final long getColorUpperU() {
        return colorUpperU;
    }

    public final long getColorUpperV() {
        return colorUpperV;
    }

    public final long getColorUpperW() {
        return colorUpperW;
    }

    public final long getColorUpperX() {
        return colorUpperX;
    }

    public final long getColorUpperY() {
        return colorUpperY;
    }

    public final long getColorUpperZ() {
        return colorUpperZ;
    }

    public final long getColorLowerA0() {
        return colorLowerA0;
    }

    public final long getColorLowerB0() {
        return colorLowerB0;
    }

    public final long getColorLowerC0() {
        return colorLowerC0;
    }

    public final long getColorLowerD0() {
        return colorLowerD0;
    }

    public final long getColorLowerE0() {
        return colorLowerE0;
    }

    public final long getColorLowerF0() {
        return colorLowerF0;
    }

    public final long getColorLowerH0() {
        return colorLowerH0;
    }

    public final long getColorLowerI0() {
        return colorLowerI0;
    }

    /**
     * The same List instance is returned on every call, so callers share it.
     */
    public final List<Color> getGradientColors() {
        return gradientColors;
    }
}
