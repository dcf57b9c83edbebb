/*
 * Collects Android resource ids from the app's R class into static int fields, each with a static
 * getter, and defines list view types that are layout ids. Most fields take view ids, while beRes
 * and aeRes take drawable ids. All values are assigned when the class initializes, so every getter
 * returns the value fixed at that point. The view type constants reuse layout ids, which makes
 * each row type line up with the layout it inflates.
 */
package me.obteno.io.architecture.kotlin;

import app.di.ResourceIds2;
import me.obteno.io.cps.R;

public abstract class ArchitectureResourceIds {

    /**
     * Every getter returns its field unchanged; there is no lookup or fallback.
     */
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

    /**
     * Blank finals, each assigned exactly once in the static initializer below; bdRes and adRes
     * are read directly from their fields.
     */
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
    public static final int bdRes;
    public static final int adRes;

    static {
        // Values assigned here are not compile-time constants under Java's rules, so they cannot
        // appear as switch case labels and are read at run time.
        feRes = R.id.Fe;
        weRes = R.id.we;
        xeRes = R.id.xe;
        eeRes = R.id.Ee;
        // Drawable ids, unlike the view ids around them, so they suit drawable lookups rather than
        // findViewById.
        beRes = R.drawable.Be;
        ceRes = R.id.Ce;
        aeRes = R.drawable.Ae;
        zeRes = R.id.ze;
        yeRes = R.id.ye;
        deRes = R.id.De;
        b8Res = R.id.B8;
        peRes = R.id.pe;
        seRes = R.id.se;
        teRes = R.id.te;
        ueRes = R.id.ue;
        reRes = R.id.re;
        qeRes = R.id.qe;
        veRes = R.id.ve;
        bdRes = R.id.Bd;
        adRes = R.id.Ad;
    }


    /**
     * List view types of the to-do result task list: each row type is the id of the layout it
     * inflates. The empty-state row is the empty card and the footer row is the plain layout.
     */
    public static final int filterViewType = R.layout.text_switch;
    public static final int placeholderViewType = R.layout.simple_layout;
    /**
     * Task-type rows and empty-state rows both use the item_empty_card layout id.
     */
    public static final int taskTypeViewType = R.layout.item_empty_card;
    /**
     * Equal to taskTypeViewType, so any code that branches on view type treats empty rows and
     * task-type rows the same way.
     */
    public static final int emptyItemType = taskTypeViewType;
    /**
     * Shares the simple_layout id with placeholderViewType.
     */
    public static final int footerItemType = placeholderViewType;
}
