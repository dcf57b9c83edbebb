/*
 * Key-value constraint in which one string key maps to a list of strings. It is filled by Gson, or
 * built in code through the varargs constructor.
 */
package me.obteno.data.network.model.legacy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Constraint implements Serializable {
    private static final long serialVersionUID = -184991969924656783L;

    @SerializedName("KEY")
    public String KEY;

    @SerializedName("VALUE")
    public ArrayList<String> VALUE;

    public Constraint() {
    }

    public Constraint(String key, String... value) {
        this.KEY = key;
        // An explicit null array leaves VALUE null, while a call with no values gives an empty
        // list.
        if (value != null) {
            // Copied into a new ArrayList so the list can grow; for example ("k", "a", "b") gives
            // VALUE [a, b].
            this.VALUE = new ArrayList<>(Arrays.asList(value));
        }
    }

    @Override
    public String toString() {
        return "Constraint{" +
                "KEY='" + KEY + '\'' +
                ", VALUE=" + VALUE +
                '}';
    }
}
