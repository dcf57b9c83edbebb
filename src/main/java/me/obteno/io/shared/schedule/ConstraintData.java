/*
 * Collects constraints and a message in a list that is created on the first add, and renders the
 * whole object as JSON with Gson.
 */
package me.obteno.io.shared.schedule;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ConstraintData implements Serializable {
	
    /**
     * Stays null until the first addConstraint call, and while it is null the default Gson leaves
     * it out of the JSON.
     */
    @SerializedName("LIST")
	public ArrayList<Constraint> list;

    @SerializedName("MSG")
	public String MSG;
	
	private static final long serialVersionUID = -6923326506817922850L;

	public void addConstraint( final Constraint constraint ) {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.add(constraint);
	}
	
	public void addConstraint( final String key , String... values ) {
		if (list == null) {
			list = new ArrayList<>();
		}
		list.add(new Constraint(key,values));
	}
	
	public String toJString() {
		return new Gson().toJson(this);
	}

	@Override
	public String toString() {
		return "ConstraintData{" + "list=" + list + ", MSG='" + MSG + '\'' + ", JSON='" + toJString() + '\'' + '}';
	}
}
