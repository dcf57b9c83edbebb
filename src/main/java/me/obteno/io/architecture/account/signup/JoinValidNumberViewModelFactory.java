/*
 * Static create builds a new JoinValidNumberViewModel from the passed context on every call.
 */
package me.obteno.io.architecture.account.signup;

import android.content.Context;

public abstract class JoinValidNumberViewModelFactory implements f5.d_2 {


    public static JoinValidNumberViewModel create(Context applicationContext) {
        return new JoinValidNumberViewModel(applicationContext);
    }

}
