/*
 * Groups 56 int scalars and 29 int arrays in public static fields that are not final. The arrays
 * can also be changed element by element, so any code holding a reference can alter the shared
 * contents. The class has no methods and is abstract, so it acts only as a static holder.
 */
package app.resources2;

public abstract class StyleableIds {
    /**
     * Many scalars share a value; for example styleable2, styleable3 and styleable6 are all 0, so
     * a value alone cannot be traced back to one field.
     */
    public static int styleable1 = 1;
    public static int styleable2 = 0;
    public static int styleable3 = 0;
    public static int styleable4 = 1;
    public static int styleable5 = 2;
    public static int styleable6 = 0;
    public static int styleable7 = 3;
    public static int styleable8 = 4;
    public static int styleable9 = 0;
    public static int styleable10 = 1;
    public static int styleable11 = 2;
    public static int styleable12 = 3;
    public static int styleable13 = 0;
    public static int styleable14 = 1;
    public static int styleable15 = 2;
    public static int styleable16 = 0;
    public static int styleable17 = 1;
    public static int styleable18 = 2;
    public static int styleable19 = 0;
    /**
     * styleable20 is the only scalar above 8.
     */
    public static int styleable20 = 11;
    public static int styleable21 = 1;
    public static int styleable22 = 2;
    public static int styleable23 = 3;
    public static int styleable24 = 1;
    public static int styleable25 = 4;
    public static int styleable26 = 5;
    public static int styleable27 = 6;
    public static int styleable28 = 1;
    public static int styleable29 = 7;
    public static int styleable30 = 2;
    public static int styleable31 = 4;
    public static int styleable32 = 0;
    public static int styleable33 = 1;
    public static int styleable34 = 0;
    public static int styleable35 = 1;
    public static int styleable36 = 0;
    public static int styleable37 = 2;
    public static int styleable38 = 1;
    public static int styleable39 = 3;
    public static int styleable40 = 2;
    public static int styleable41 = 3;
    public static int styleable42 = 0;
    public static int styleable43 = 4;
    public static int styleable44 = 1;
    public static int styleable45 = 5;
    public static int styleable46 = 2;
    public static int styleable47 = 6;
    public static int styleable48 = 3;
    public static int styleable49 = 7;
    public static int styleable50 = 4;
    public static int styleable51 = 8;
    public static int styleable52 = 0;
    public static int styleable53 = 0;
    public static int styleable54 = 1;
    public static int styleable55 = 2;
    public static int styleable56 = 4;
    /**
     * Holds 12 entries, so valid indexes run from 0 to 11. Every non-empty array here lists its
     * values in ascending order, so an added entry has to go in its sorted place to keep that
     * order.
     */
    public static int[] styleableArray1 = new int[]{2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969618};
    /**
     * Holds 16 entries, so valid indexes run from 0 to 15.
     */
    public static int[] styleableArray2 = new int[]{2130968625, 2130968626, 2130968627, 2130968628, 2130968629, 2130968630, 2130968837, 2130968858, 2130968859, 2130968860, 2130969328, 2130969446, 2130969548, 2130970287, 2130970355, 2130970356};
    public static int[] styleableArray3 = new int[]{2130968576, 2130969255};
    public static int[] styleableArray4 = new int[]{2130969298, 2130969299, 2130969300, 2130970284, 2130970285, 2130970286, 2130970362, 2130970644};
    public static int[] styleableArray5 = new int[]{2130968661, 2130969113, 2130969541, 2130969552, 2130970363};
    public static int[] styleableArray6 = new int[]{2130969179, 2130969731, 2130970624, 2130970638};
    public static int[] styleableArray7 = new int[]{2130968675, 2130969267, 2130969306, 2130970290, 2130970302};
    public static int[] styleableArray8 = new int[]{2130969042, 2130969043, 2130969294, 2130970266, 2130970656};
    public static int[] styleableArray9 = new int[]{2130968867, 2130969305};
    public static int[] styleableArray10 = new int[]{2130969308};
    /**
     * Starts with the same four values as styleableArray12 and adds one more. The two are separate
     * arrays, so changing an element of one leaves the other unchanged.
     */
    public static int[] styleableArray11 = new int[]{16843088, 16843104, 16843296, 16843364, 2130969296};
    public static int[] styleableArray12 = new int[]{16843088, 16843104, 16843296, 16843364};
    public static int[] styleableArray13 = new int[]{2130969556, 2130969557, 2130969558};
    public static int[] styleableArray14 = new int[]{2130968830, 2130968831};
    public static int[] styleableArray15 = new int[]{2130968718, 2130969443, 2130969445};
    /**
     * Empty, so any index into it throws ArrayIndexOutOfBoundsException, while reading its length
     * gives 0.
     */
    public static int[] styleableArray16 = new int[]{};
    /**
     * Repeats the first two values of styleableArray11 and styleableArray12, again as a separate
     * array.
     */
    public static int[] styleableArray17 = new int[]{16843088, 16843104, 2130970272};
    public static int[] styleableArray18 = new int[]{2130968676, 2130968827, 2130969357, 2130969438, 2130969803, 2130969805, 2130970559, 2130970562};
    public static int[] styleableArray19 = new int[]{2130970646, 2130970647};
    public static int[] styleableArray20 = new int[]{2130968616, 2130968617, 2130968732, 2130969093, 2130969112, 2130969121, 2130969260, 2130969261, 2130970613};
    /**
     * styleableArray21 to styleableArray29 each hold exactly one value, so index 0 is the only
     * valid index.
     */
    public static int[] styleableArray21 = new int[]{2130970632};
    public static int[] styleableArray22 = new int[]{2130970462};
    public static int[] styleableArray23 = new int[]{2130970404};
    public static int[] styleableArray24 = new int[]{2130969543};
    public static int[] styleableArray25 = new int[]{2130970554};
    public static int[] styleableArray26 = new int[]{2130969785};
    public static int[] styleableArray27 = new int[]{2130969572};
    public static int[] styleableArray28 = new int[]{2130970430};
    public static int[] styleableArray29 = new int[]{2130969354};
}
