/*
 * Static create builds a new SignUpAuthViewModel from the passed context on every call.
 */
package me.obteno.io.architecture.account.signup;

import android.content.Context;

public abstract class SignUpAuthViewModelFactory implements f5.d_2 {


    public static SignUpAuthViewModel create(Context applicationContext) {
        return new SignUpAuthViewModel(applicationContext);
    }

}
