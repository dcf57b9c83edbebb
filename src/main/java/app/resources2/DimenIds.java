/*
 * Groups sixty-three int values in public static fields that are not final, so any code may read
 * or replace them at run time. The class has no methods and is abstract, so it acts only as a
 * holder for these static values. Field numbers do not follow value order, so a field's number
 * says nothing about where its value sits.
 */
package app.resources2;

public abstract class DimenIds {
    /**
     * dimen1 to dimen14 hold consecutive values, each one more than the previous.
     */
    public static int dimen1 = 2131165359;
    public static int dimen2 = 2131165360;
    public static int dimen3 = 2131165361;
    public static int dimen4 = 2131165362;
    public static int dimen5 = 2131165363;
    public static int dimen6 = 2131165364;
    public static int dimen7 = 2131165365;
    public static int dimen8 = 2131165366;
    public static int dimen9 = 2131165367;
    public static int dimen10 = 2131165368;
    public static int dimen11 = 2131165369;
    public static int dimen12 = 2131165370;
    public static int dimen13 = 2131165371;
    public static int dimen14 = 2131165372;
    public static int dimen15 = 2131165426;
    public static int dimen16 = 2131166095;
    public static int dimen17 = 2131166115;
    public static int dimen18 = 2131166116;
    public static int dimen19 = 2131166118;
    public static int dimen20 = 2131166129;
    public static int dimen21 = 2131166139;
    public static int dimen22 = 2131166146;
    public static int dimen23 = 2131166149;
    public static int dimen24 = 2131166151;
    public static int dimen25 = 2131166157;
    public static int dimen26 = 2131166158;
    /**
     * From dimen27 to dimen47 the odd-numbered fields step through consecutive values, one apart,
     * and the even-numbered fields run separately between them.
     */
    public static int dimen27 = 2131165333;
    public static int dimen28 = 2131166164;
    public static int dimen29 = 2131165334;
    public static int dimen30 = 2131166167;
    public static int dimen31 = 2131165335;
    public static int dimen32 = 2131166170;
    public static int dimen33 = 2131165336;
    public static int dimen34 = 2131166344;
    public static int dimen35 = 2131165337;
    public static int dimen36 = 2131166345;
    public static int dimen37 = 2131165338;
    public static int dimen38 = 2131166346;
    public static int dimen39 = 2131165339;
    public static int dimen40 = 2131166347;
    public static int dimen41 = 2131165340;
    public static int dimen42 = 2131166348;
    public static int dimen43 = 2131165341;
    public static int dimen44 = 2131166349;
    public static int dimen45 = 2131165342;
    public static int dimen46 = 2131166350;
    public static int dimen47 = 2131165343;
    public static int dimen48 = 2131166351;
    public static int dimen49 = 2131165344;
    /**
     * dimen49 to dimen63 carry on that odd-field run without gaps and end one below dimen1's
     * value.
     */
    public static int dimen50 = 2131165345;
    public static int dimen51 = 2131165346;
    public static int dimen52 = 2131165347;
    public static int dimen53 = 2131165348;
    public static int dimen54 = 2131165349;
    public static int dimen55 = 2131165350;
    public static int dimen56 = 2131165351;
    public static int dimen57 = 2131165352;
    public static int dimen58 = 2131165353;
    public static int dimen59 = 2131165354;
    public static int dimen60 = 2131165355;
    public static int dimen61 = 2131165356;
    public static int dimen62 = 2131165357;
    public static int dimen63 = 2131165358;
}
