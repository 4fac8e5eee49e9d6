/*
 * Single-method callback that hands a completed OTP string to its implementer.
 */
package com.renriza.niji.PinView;

public interface OnOtpCompletionListener {
    public void onOtpCompleted(String otp);
}
