/*
 * Timer task that dismisses the dialog, then cancels its owning timer so the timer thread ends.
 */
package com.pellenix.gkquiztamil.activity

import android.app.Dialog
import java.util.Timer
import java.util.TimerTask

class ScoreDialogTimerTask(private val dialog: Dialog, private val timer: Timer):TimerTask()
{
    override fun run() {
        dialog.dismiss()
        timer.cancel()
    }
}
