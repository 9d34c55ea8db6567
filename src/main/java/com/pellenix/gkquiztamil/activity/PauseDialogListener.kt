/*
 * Handles the resume and repeat buttons of QuizActivity's pause dialog: option picks between
 * restarting the stopped chronometer and starting the current level again as a fresh QuizActivity.
 */
package com.pellenix.gkquiztamil.activity

import android.app.Dialog
import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.pellenix.gkquiztamil.R

internal const val PAUSE_OPTION_RESUME = 0
internal const val PAUSE_OPTION_REPEAT = 1

class PauseDialogListener(private val option: Int, private val activity: QuizActivity, private val dialog:Dialog):View.OnClickListener
{
    override fun onClick(view: View) {
        when(option)
        {
            PAUSE_OPTION_RESUME -> {
                // pausedElapsed is negative, so the new base lies that far before now; for
                // example, paused at -30000 ms and resumed at 50000 gives a base of 20000, and the
                // clock shows 30 s again.
                activity.chronometer.base = SystemClock.elapsedRealtime() + activity.pausedElapsed
                activity.chronometer.start()
                dialog.dismiss()
            }
            PAUSE_OPTION_REPEAT -> {
                dialog.dismiss()
                activity.streak = 0
                val quizIntent = Intent(activity, QuizActivity::class.java)
                quizIntent.putExtra("level", activity.level)
                activity.startActivity(quizIntent)
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
                activity.finish()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
