/*
 * Timer task that closes the given dialog and then cancels its own timer, ending the timer's
 * thread.
 */
package com.pellenix.gkquiztamil.activity

import android.app.Dialog
import java.util.Timer
import java.util.TimerTask

class PreviousDialogTimerTask(private val dialog: Dialog, private val timer: Timer):TimerTask()
{
    override fun run() {
        dialog.dismiss()
        timer.cancel()
    }
}
