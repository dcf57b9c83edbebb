/*
 * Static factory that builds a new ResetPasswordViewModel from a context and a RenewPwdByFace use
 * case on every call.
 */
package me.obteno.io.architecture.account.reset;

import android.content.Context;

import f5.d_2;

import me.obteno.domain.usecase.user.RenewPwdByFace;

public abstract class ResetPasswordViewModelFactory implements d_2 {
  public static ResetPasswordViewModel create(final Context context,
      final RenewPwdByFace renewPwdByFaceUseCase) {
    return new ResetPasswordViewModel(context, renewPwdByFaceUseCase);
  }
}
