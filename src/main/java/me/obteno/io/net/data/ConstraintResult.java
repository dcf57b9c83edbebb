/*
 * Collects the outcome of a constraint check: whether it passed, whether the flow may go on
 * anyway, and a ConstraintData holding constraint entries and a message. Both adders and setMsg
 * create data on first use, so data stays null until something is recorded, and toJString then
 * returns an empty string. setAnywayGo marks the result as failed.
 */
package me.obteno.io.net.data;

import app.text.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import me.obteno.io.shared.schedule.Constraint;
import me.obteno.io.shared.schedule.ConstraintData;

public class ConstraintResult implements Serializable {
    private static final long serialVersionUID = -3840765610692146429L;

    public boolean isAuto = false;

    public boolean isResultOk = true;

    // 모든 진행필요
    public boolean anywayGo = true;

    public ConstraintData data;

    public void addConstraint(Constraint constraintInfo) {
        if (data == null) {
            data = new ConstraintData();
        }

        data.addConstraint(constraintInfo);
    }

    public void addConstraint(String key, String... values) {
        if (data == null) {
            data = new ConstraintData();
        }

        data.addConstraint(key, values);
    }

    /**
     * Matches by KEY alone, so a stored constraint with the same key counts as present whatever
     * its other contents.
     */
    public boolean hasConstraint(Constraint constraintInfo) {
        if (data != null) {
            ArrayList<Constraint> list = data.list;
            if (list != null && !list.isEmpty()) {
                for (Constraint info : data.list) {
                    if (info.KEY.equals(constraintInfo.KEY)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    // 결과 블락이라도 무시
    public void setAnywayGo(String msg) {
        isResultOk = false;

        // anywayGo stays true only if it already was and msg passes AppUtils.isStringOne. Once one
        // call clears it, later calls keep it false.
        if (anywayGo && AppUtils.isStringOne(msg))
            anywayGo = true;
        else
            anywayGo = false;
    }

    public void setMsg(String msg) {
        if (data == null) {
            data = new ConstraintData();
        }

        data.MSG = msg;
    }

    @Override
    public String toString() {
        return "ConstraintResult{" +
                "isAuto=" + isAuto +
                ", isResultOk=" + isResultOk +
                ", anywayGo=" + anywayGo +
                ", data=" + data +
                '}';
    }

    public String toJString() {
        return data == null ? "" : data.toJString();
    }
}
