/*
 * Holds two kinds of static data on an abstract class: single int fields with small values, and
 * int arrays of large values. Each non-empty array lists its values in strictly ascending order.
 * Several values recur across arrays; for example, 16842804 appears in styleableY,
 * styleableLowerG0 and styleableLowerN2. Nothing here is final, so the int fields, the array
 * references and every array element can be changed by any code at run time. For the same reason,
 * none of the int fields can be used as a switch case label.
 */
package app.resources;

public abstract class Styleable {

    /**
     * The int fields are not listed in numeric order, and many of them share a value. For example,
     * styleableA, styleableI, styleableR and styleableW are all 2, so a value alone does not
     * identify the field it came from.
     */
    public static int styleableA = 2;
    public static int styleableA0 = 1;
    public static int styleableA1 = 3;
    public static int styleableA2 = 5;
    public static int styleableA3 = 4;
    public static int styleableB = 3;
    /**
     * styleableC0 through styleableM0 run from 116 to 126 in steps of one. Together with
     * styleableB0 at 86, they are the largest int values in the class.
     */
    public static int styleableB0 = 86;
    public static int styleableB1 = 4;
    public static int styleableB2 = 6;
    public static int styleableC = 4;
    public static int styleableC0 = 116;
    public static int styleableC1 = 5;
    public static int styleableC2 = 7;
    /**
     * A field with no initializer, such as styleableC3, holds 0 because that is Java's default for
     * a static int.
     */
    public static int styleableC3;
    public static int styleableD = 5;
    public static int styleableD0 = 117;
    public static int styleableD2 = 8;
    public static int styleableD3 = 1;
    public static int styleableE0 = 118;
    public static int styleableE1;
    public static int styleableE2 = 9;
    public static int styleableE3 = 2;
    public static int styleableF0 = 119;
    public static int styleableF1 = 1;
    public static int styleableF2 = 10;
    public static int styleableG;
    public static int styleableG0 = 120;
    public static int styleableG1 = 2;
    public static int styleableG2 = 11;
    public static int styleableG3;
    public static int styleableH = 1;
    public static int styleableH0 = 121;
    public static int styleableH1 = 3;
    public static int styleableH2 = 12;
    public static int styleableH3 = 1;
    public static int styleableI = 2;
    public static int styleableI0 = 122;
    public static int styleableI1 = 4;
    public static int styleableI2 = 13;
    public static int styleableI3 = 2;
    public static int styleableJ = 3;
    public static int styleableJ0 = 123;
    public static int styleableJ1 = 5;
    public static int styleableK = 4;
    public static int styleableK0 = 124;
    public static int styleableK1 = 6;
    public static int styleableK2;
    public static int styleableL = 5;
    public static int styleableL0 = 125;
    public static int styleableL1 = 7;
    public static int styleableL2 = 1;
    public static int styleableM = 6;
    public static int styleableM0 = 126;
    public static int styleableM1 = 8;
    public static int styleableM2 = 2;
    public static int styleableN = 7;
    public static int styleableN1 = 9;
    public static int styleableN2 = 3;
    public static int styleableO0;
    /**
     * From styleableO1 and styleableO2 through styleableT1 and styleableT2, each pair with the 1
     * and 2 suffixes holds the same value, rising from 10 to 15.
     */
    public static int styleableO1 = 10;
    public static int styleableO2 = 10;
    public static int styleableP1 = 11;
    public static int styleableP2 = 11;
    public static int styleableQ = 1;
    public static int styleableQ0;
    public static int styleableQ1 = 12;
    public static int styleableQ2 = 12;
    public static int styleableR = 2;
    public static int styleableR0 = 1;
    public static int styleableR1 = 13;
    public static int styleableR2 = 13;
    public static int styleableS = 3;
    public static int styleableS0 = 2;
    public static int styleableS1 = 14;
    public static int styleableS2 = 14;
    public static int styleableT0 = 3;
    public static int styleableT1 = 15;
    public static int styleableT2 = 15;
    public static int styleableU;
    /**
     * styleableU1 through styleableZ1 continue the 1-suffixed run upward by one, from 16 to 21,
     * and styleableLowerA2 follows at 22.
     */
    public static int styleableU1 = 16;
    public static int styleableV = 1;
    public static int styleableV0;
    public static int styleableV1 = 17;
    public static int styleableV2;
    public static int styleableW = 2;
    public static int styleableW0 = 1;
    public static int styleableW1 = 18;
    public static int styleableW2 = 2;
    public static int styleableX = 3;
    public static int styleableX0 = 2;
    public static int styleableX1 = 19;
    public static int styleableX2 = 3;
    public static int styleableY0 = 3;
    public static int styleableY1 = 20;
    /**
     * styleableW2 = 2 through styleableZ2 = 5 lead into the 3-suffixed lowercase fields. Those
     * rise by one from styleableLowerA3 = 6 to styleableLowerX3 = 29, while styleableLowerZ3 has
     * no initializer and is 0.
     */
    public static int styleableY2 = 4;
    public static int styleableZ;
    public static int styleableZ1 = 21;
    public static int styleableZ2 = 5;
    public static int styleableLowerA0 = 1;
    public static int styleableLowerA1;
    public static int styleableLowerA2 = 22;
    public static int styleableLowerA3 = 6;
    public static int styleableLowerB;
    public static int styleableLowerB0 = 2;
    public static int styleableLowerB1 = 1;
    public static int styleableLowerB3 = 7;
    public static int styleableLowerC = 1;
    public static int styleableLowerC0 = 3;
    public static int styleableLowerC1 = 2;
    public static int styleableLowerC2 = 1;
    public static int styleableLowerC3 = 8;
    public static int styleableLowerD = 2;
    public static int styleableLowerD0 = 4;
    public static int styleableLowerD1 = 3;
    public static int styleableLowerD2 = 5;
    public static int styleableLowerD3 = 9;
    public static int styleableLowerE = 3;
    public static int styleableLowerE0 = 5;
    public static int styleableLowerE1 = 4;
    public static int styleableLowerE2 = 7;
    public static int styleableLowerE3 = 10;
    /**
     * Unlike the suffixed runs, the plain lowercase fields rise with gaps: 3, then 7, then 9, and
     * on up to styleableLowerS = 28. The next field's value therefore cannot be found by adding
     * one.
     */
    public static int styleableLowerF = 7;
    public static int styleableLowerF0 = 6;
    public static int styleableLowerF1 = 5;
    public static int styleableLowerF2 = 8;
    public static int styleableLowerF3 = 11;
    public static int styleableLowerG = 9;
    public static int styleableLowerG1 = 6;
    public static int styleableLowerG3 = 12;
    public static int styleableLowerH = 10;
    /**
     * styleableLowerH0 starts a fresh run at 1 that rises by one to styleableLowerV0 = 15.
     * styleableLowerW0 then jumps to 18, so 16 and 17 occur in no 0-suffixed lowercase field.
     */
    public static int styleableLowerH0 = 1;
    public static int styleableLowerH1 = 7;
    public static int styleableLowerH2;
    public static int styleableLowerH3 = 13;
    public static int styleableLowerI = 12;
    public static int styleableLowerI0 = 2;
    public static int styleableLowerI2 = 2;
    public static int styleableLowerI3 = 14;
    public static int styleableLowerJ = 13;
    public static int styleableLowerJ0 = 3;
    /**
     * styleableLowerJ1 has no initializer, so it is 0, and the 1-suffixed lowercase values restart
     * here, counting from 1 to 8 across styleableLowerK1 to styleableLowerR1. In this run, each
     * restart to 0 comes right after a name that belongs to an array, such as styleableLowerI1.
     */
    public static int styleableLowerJ1;
    public static int styleableLowerJ3 = 15;
    public static int styleableLowerK = 14;
    public static int styleableLowerK0 = 4;
    public static int styleableLowerK1 = 1;
    public static int styleableLowerK3 = 16;
    public static int styleableLowerL = 15;
    public static int styleableLowerL0 = 5;
    public static int styleableLowerL1 = 2;
    public static int styleableLowerL2;
    public static int styleableLowerL3 = 17;
    public static int styleableLowerM = 17;
    public static int styleableLowerM0 = 6;
    public static int styleableLowerM1 = 3;
    public static int styleableLowerM2 = 1;
    public static int styleableLowerM3 = 18;
    public static int styleableLowerN = 20;
    public static int styleableLowerN0 = 7;
    public static int styleableLowerN1 = 4;
    public static int styleableLowerN3 = 19;
    public static int styleableLowerO = 22;
    public static int styleableLowerO0 = 8;
    public static int styleableLowerO1 = 5;
    public static int styleableLowerO3 = 20;
    public static int styleableLowerP = 25;
    public static int styleableLowerP0 = 9;
    public static int styleableLowerP1 = 6;
    public static int styleableLowerP2;
    public static int styleableLowerP3 = 21;
    public static int styleableLowerQ = 26;
    public static int styleableLowerQ0 = 10;
    public static int styleableLowerQ1 = 7;
    public static int styleableLowerQ2 = 1;
    public static int styleableLowerQ3 = 22;
    public static int styleableLowerR = 27;
    public static int styleableLowerR0 = 11;
    public static int styleableLowerR1 = 8;
    public static int styleableLowerR2 = 2;
    public static int styleableLowerR3 = 23;
    public static int styleableLowerS = 28;
    public static int styleableLowerS0 = 12;
    public static int styleableLowerS2 = 3;
    public static int styleableLowerS3 = 24;
    public static int styleableLowerT0 = 13;
    public static int styleableLowerT2 = 4;
    public static int styleableLowerT3 = 25;
    public static int styleableLowerU;
    public static int styleableLowerU0 = 14;
    public static int styleableLowerU1;
    public static int styleableLowerU3 = 26;
    public static int styleableLowerV0 = 15;
    public static int styleableLowerV1 = 1;
    public static int styleableLowerV2;
    public static int styleableLowerV3 = 27;
    public static int styleableLowerW;
    public static int styleableLowerW0 = 18;
    public static int styleableLowerW2 = 1;
    public static int styleableLowerW3 = 28;
    public static int styleableLowerX0 = 19;
    public static int styleableLowerX1;
    public static int styleableLowerX2 = 2;
    public static int styleableLowerX3 = 29;
    public static int styleableLowerY1 = 1;
    public static int styleableLowerY2 = 3;
    public static int styleableLowerZ;
    public static int styleableLowerZ0;
    public static int styleableLowerZ1 = 2;
    public static int styleableLowerZ2 = 4;
    public static int styleableLowerZ3;
    /**
     * styleableLowerA holds 29 values, so its valid positions are 0 through 28; reading position
     * 29 throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableLowerA = {2130968675, 2130968682, 2130968683, 2130968976, 2130968977, 2130968978,
            2130968979, 2130968980, 2130968981, 2130969024, 2130969062, 2130969063, 2130969114, 2130969243, 2130969251,
            2130969262, 2130969263, 2130969267, 2130969287, 2130969317, 2130969464, 2130969685, 2130969767, 2130969775,
            2130969776, 2130970410, 2130970414, 2130970559, 2130970574};
    /**
     * styleableLowerT and styleableLowerV each hold a single value, at position 0. The value
     * 16842931 in styleableLowerT is also the first element of styleableLowerS1.
     */
    public static int[] styleableLowerT = {16842931};
    public static int[] styleableLowerV = {16843071};
    /**
     * styleableLowerX and styleableO have length zero. A loop over either runs no times, and
     * reading any position throws ArrayIndexOutOfBoundsException.
     */
    public static int[] styleableLowerX = new int[0];
    /**
     * Five of the six values in styleableLowerY also appear in styleableLowerA; only 2130968891
     * does not.
     */
    public static int[] styleableLowerY = {2130968675, 2130968682, 2130968891, 2130969243, 2130970414, 2130970574};
    public static int[] styleableE = {2130969145, 2130969295};
    /**
     * styleableF begins with 16842994, which is also the second element of styleableF3.
     */
    public static int[] styleableF = {16842994, 2130968764, 2130968767, 2130969452, 2130969453, 2130969620,
            2130970336, 2130970354};
    public static int[] styleableO = new int[0];
    public static int[] styleableP = {16843033, 2130970377, 2130970556, 2130970557};
    public static int[] styleableT = {16843074, 2130970548, 2130970549, 2130970550};
    /**
     * styleableY, like styleableLowerS1, styleableLowerT1, styleableLowerW1 and styleableF3, holds
     * only values below 17000000. In arrays that mix both sizes, ascending order places every such
     * small value before the large ones.
     */
    public static int[] styleableY = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * styleableLowerG0 holds 22 values. Its only small value, 16842804, sits at position 0.
     */
    public static int[] styleableLowerG0 = {16842804, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
            2130969091, 2130969092, 2130969094, 2130969095, 2130969097, 2130969098, 2130969099, 2130969100, 2130969118,
            2130969182, 2130969220, 2130969229, 2130969347, 2130969444, 2130970463, 2130970518};
    /**
     * styleableLowerY0 holds 127 values, at positions 0 through 126, the same upper bound as
     * styleableM0 = 126. It contains every Attr2 value except attrLowerY; for example,
     * attrLowerA's 2130968582 sits at position 4, after two small values and 2130968580 and
     * 2130968581.
     */
    public static int[] styleableLowerY0 = {16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611,
            2130968612, 2130968620, 2130968637, 2130968638, 2130968639, 2130968640, 2130968665, 2130968736, 2130968756,
            2130968757, 2130968758, 2130968759, 2130968760, 2130968769, 2130968770, 2130968835, 2130968846, 2130968904,
            2130968905, 2130968906, 2130968908, 2130968909, 2130968910, 2130968911, 2130968936, 2130968938, 2130968960,
            2130968991, 2130969059, 2130969060, 2130969061, 2130969068, 2130969073, 2130969105, 2130969106, 2130969109,
            2130969110, 2130969111, 2130969262, 2130969280, 2130969448, 2130969449, 2130969450, 2130969451, 2130969454,
            2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969713,
            2130969714, 2130969715, 2130969766, 2130969768, 2130969784, 2130969787, 2130969788, 2130969789, 2130970276,
            2130970279, 2130970280, 2130970281, 2130970365, 2130970366, 2130970425, 2130970486, 2130970488, 2130970489,
            2130970490, 2130970492, 2130970493, 2130970494, 2130970495, 2130970506, 2130970507, 2130970577, 2130970578,
            2130970580, 2130970581, 2130970639, 2130970657, 2130970658, 2130970659, 2130970660, 2130970661, 2130970662,
            2130970663, 2130970664, 2130970665, 2130970666};
    /**
     * styleableN0 has a single element, so position 0 is its only valid position.
     */
    public static int[] styleableN0 = {2130968643};
    public static int[] styleableP0 = {16843016, 2130968832, 2130968833, 2130968834};
    public static int[] styleableU0 = {16843015, 2130968761, 2130968771, 2130968772};
    /**
     * styleableZ0 holds eight values, all of them large, with no value below 17000000.
     */
    public static int[] styleableZ0 = {2130968659, 2130968660, 2130968712, 2130968903, 2130969096, 2130969235,
            2130970364, 2130970529};
    /**
     * styleableLowerI1 holds nine values, five small followed by four large. Its large value
     * 2130969063 also appears in styleableLowerA.
     */
    public static int[] styleableLowerI1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969063,
            2130969071, 2130969551, 2130970331};
    public static int[] styleableLowerS1 = {16842931, 16842996, 16842997, 16843137};
    public static int[] styleableLowerT1 = {16843436, 16843437};
    /**
     * Five of the six values in styleableLowerW1 also appear in styleableD1; 16843232 does not,
     * because styleableD1 goes from 16843231 straight to 16843233.
     */
    public static int[] styleableLowerW1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * styleableD1 holds 23 values, so its valid positions run from 0 to 22.
     */
    public static int[] styleableD1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968645,
            2130968975, 2130969273, 2130969274, 2130969693, 2130970326, 2130970583};
    /**
     * styleableLowerB2 holds nine values; its first, 16842926, is also the second element of
     * styleableLowerY0.
     */
    public static int[] styleableLowerB2 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969772, 2130970403};
    public static int[] styleableLowerG2 = {16843126, 16843465, 2130969702};
    public static int[] styleableLowerJ2 = {2130970388};
    public static int[] styleableLowerK2 = {2130969704, 2130969711};
    /**
     * styleableLowerN2 holds 29 values, the same count as styleableLowerA, so its valid positions
     * are 0 through 28.
     */
    public static int[] styleableLowerN2 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968650, 2130968651, 2130968666, 2130968674, 2130968684, 2130968884, 2130968965, 2130969051, 2130969237,
            2130969242, 2130969250, 2130969275, 2130969354, 2130969781, 2130969782, 2130970273, 2130970274, 2130970275,
            2130970409, 2130970418, 2130970627, 2130970648};
    /**
     * The last value of styleableLowerO2, 2130969767, also appears in styleableLowerA and in
     * styleableU2.
     */
    public static int[] styleableLowerO2 = {16842930, 16843126, 16843131, 16843362, 2130969767};
    /**
     * styleableLowerU2 holds 14 values; its third, 16843074, is also the first element of
     * styleableT.
     */
    public static int[] styleableLowerU2 = {16843044, 16843045, 16843074, 2130970335, 2130970371, 2130970423,
            2130970424, 2130970426, 2130970540, 2130970541, 2130970542, 2130970589, 2130970601, 2130970602};
    /**
     * styleableJ2 holds 16 values. Its four large values, 2130969220, 2130969229, 2130970463 and
     * 2130970518, all appear in styleableLowerG0 as well.
     */
    public static int[] styleableJ2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969220, 2130969229, 2130970463, 2130970518};
    /**
     * styleableU2 holds 30 values, at positions 0 through 29. It shares the run from 2130968976 to
     * 2130968981 with styleableLowerA.
     */
    public static int[] styleableU2 = {16842927, 16843072, 2130968762, 2130968892, 2130968893, 2130968976,
            2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969464, 2130969466, 2130969539, 2130969553,
            2130969682, 2130969683, 2130969767, 2130970410, 2130970412, 2130970413, 2130970559, 2130970564, 2130970565,
            2130970566, 2130970567, 2130970568, 2130970569, 2130970571, 2130970572};
    /**
     * styleableLowerY3 holds five values; its second, 16842970, also appears in styleableLowerN2.
     */
    public static int[] styleableLowerY3 = {16842752, 16842970, 2130969706, 2130969709, 2130970528};
    /**
     * The value 2130968684 in styleableB3 also appears in styleableLowerN2.
     */
    public static int[] styleableB3 = {16842964, 2130968684, 2130968685};
    /**
     * styleableF3's first value, 16842960, also appears in both styleableD1 and styleableLowerW1.
     */
    public static int[] styleableF3 = {16842960, 16842994, 16842995};

}
