/*
 * Static create builds a new SignUpSuccessViewModel from the passed context on every call.
 */
package me.obteno.io.architecture.account.signup;

import android.content.Context;

public abstract class SignUpSuccessViewModelFactory implements f5.d_2 {


    public static SignUpSuccessViewModel create(Context applicationContext) {
        return new SignUpSuccessViewModel(applicationContext);
    }

}
