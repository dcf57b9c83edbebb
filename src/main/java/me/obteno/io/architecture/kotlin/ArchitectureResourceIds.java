package me.obteno.io.architecture.kotlin;

import app.di.ResourceIds2;

/**
 * Copies each ResourceIds2 value once at class load and serves it through static getters.
 */
public abstract class ArchitectureResourceIds {

    public static final int getFeRes() {
        return feRes;
    }

    public static final int getWeRes() {
        return weRes;
    }

    public static final int getXeRes() {
        return xeRes;
    }

    public static final int getEeRes() {
        return eeRes;
    }

    public static final int getBeRes() {
        return beRes;
    }

    public static final int getCeRes() {
        return ceRes;
    }

    public static final int getAeRes() {
        return aeRes;
    }

    public static final int getZeRes() {
        return zeRes;
    }

    public static final int getYeRes() {
        return yeRes;
    }

    public static final int getDeRes() {
        return deRes;
    }

    public static final int getB8Res() {
        return b8Res;
    }

    public static final int getPeRes() {
        return peRes;
    }

    public static final int getSeRes() {
        return seRes;
    }

    public static final int getTeRes() {
        return teRes;
    }

    public static final int getUeRes() {
        return ueRes;
    }

    public static final int getReRes() {
        return reRes;
    }

    public static final int getQeRes() {
        return qeRes;
    }

    public static final int getVeRes() {
        return veRes;
    }

    public static final int feRes;
    public static final int weRes;
    public static final int xeRes;
    public static final int eeRes;
    public static final int beRes;
    public static final int ceRes;
    public static final int aeRes;
    public static final int zeRes;
    public static final int yeRes;
    public static final int deRes;
    public static final int b8Res;
    public static final int peRes;
    public static final int seRes;
    public static final int teRes;
    public static final int ueRes;
    public static final int reRes;
    public static final int qeRes;
    public static final int veRes;
    /**
     * bdRes and adRes have no getter and are reached only through the public fields.
     */
    public static final int bdRes;
    public static final int adRes;

    static {
        feRes = ResourceIds2.Fe;
        weRes = ResourceIds2.we;
        xeRes = ResourceIds2.xe;
        eeRes = ResourceIds2.Ee;
        beRes = ResourceIds2.Be;
        ceRes = ResourceIds2.Ce;
        aeRes = ResourceIds2.Ae;
        zeRes = ResourceIds2.ze;
        yeRes = ResourceIds2.ye;
        deRes = ResourceIds2.De;
        b8Res = ResourceIds2.B8;
        peRes = ResourceIds2.pe;
        seRes = ResourceIds2.se;
        teRes = ResourceIds2.te;
        ueRes = ResourceIds2.ue;
        reRes = ResourceIds2.re;
        qeRes = ResourceIds2.qe;
        veRes = ResourceIds2.ve;
        bdRes = ResourceIds2.Bd;
        adRes = ResourceIds2.Ad;
    }

}
