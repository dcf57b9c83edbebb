/*
 * Pairs a key with a list of string values, for Gson serialization.
 */
package me.obteno.io.shared.schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Constraint implements Serializable {
    @SerializedName("KEY")
	public String KEY;
    
    @SerializedName("VALUE")
	public ArrayList<String> VALUE;
	
	private static final long serialVersionUID = -184991969924656783L;

	public Constraint() {
	}
	
	/**
	 * The values are copied into a new list, so ("K", "a", "b") gives VALUE [a, b] and passing no
	 * values gives an empty list, while a null array leaves VALUE null.
	 */
	public Constraint(String key , String... values) {
		KEY = key;
		if( values != null ) {
			VALUE = new ArrayList<>(Arrays.asList(values));
		}
	}

	@Override
	public String toString() {
		return "Constraint{" + "KEY='" + KEY + '\'' + ", VALUE=" + VALUE + '}';
	}
}
