/*
 * Counts down 60 seconds in one-second ticks on the OTP screen's binding. While running it shows
 * mm:ss in tvTimer and hides the resend layout; at the end it swaps the two back.
 */
package com.myapp.android.login.fragment

import android.os.CountDownTimer
import android.view.View
import app.databinding.ActivityOtpScreenBinding
import java.util.concurrent.TimeUnit

// Shows the time left before the OTP can be resent, then reveals the resend option
class ResendCountDownTimer(private val binding: ActivityOtpScreenBinding) :
    CountDownTimer(60000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        try {
            binding.tvTimer.visibility = View.VISIBLE
            binding.resendOtpLayout.visibility = View.GONE
            // Seconds are the remainder after whole minutes: 59400 ms gives 0 minutes and 59
            // seconds, shown as "00:59".
            binding.tvTimer.text = String.format(
                "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onFinish() {
        try {

            binding.apply {
                tvTimer.text = ""
                tvTimer.visibility = View.GONE
                resendOtpLayout.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.message
        }
    }
}
