/*
 * Shows a scrolling list of quiz levels with a banner ad, and opens the quiz screen for a tapped
 * level only when that level's stored score unlocks it. Before the list is built, and again on
 * each resume, the latest level scores are copied into "OldScore" entries in preferences. The
 * unlock check and the completed-level count both read those entries. The list is then scrolled to
 * the first level not yet completed.
 */
package com.pellenix.gkquiztamil.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ItemClickListener
import app.quiz.action.NoOpAction
import app.quiz.adapter.LevelAdapter
import b.c.b.c.d0.SharedPreferenceUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.pellenix.gkquiztamil.R
import java.util.Timer
import java.util.TimerTask

/**
 * [LevelActivity] holds the [LevelAdapter] and displays
 * available levels.
 *
 * @see LevelAdapter
 * @see QuizActivity
 */
class LevelActivity : AppCompatActivity() {

    lateinit var levelList: RecyclerView
    lateinit var adapter: LevelAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var adView:AdView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level)

        this.supportActionBar!!.title = "Select Level"
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.elevation = 0f


        levelList = findViewById(R.id.rv_level)
        adView=findViewById(R.id.adView)

        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation=RecyclerView.VERTICAL
        levelList.layoutManager = layoutManager




        // Runs before the adapter is created so the list is built from scores copied from the
        // newest results.
        saveOldScores()

        adapter = LevelAdapter(this)
        levelList.adapter = adapter

        // Needs the layout manager to be attached already, because it scrolls the list.
        countCompletedLevels()

val build=AdRequest.Builder().build()
        adView.loadAd(build)
        adView.adListener=NoOpAction()

        SharedPreferenceUtils.addItemClickListener(levelList, object: ItemClickListener{
            override fun onItemClick(position: Int, view: View) {
                // Position 0 always opens without a score check; every other position goes through
                // the unlock test in openLevel.
                if (position == 0 ) startQuiz(position)
                else openLevel(position)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if ( item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Coming back from a quiz brings new scores, so they are copied again, the list is redrawn and
     * scrolled before the screen shows.
     */
    override fun onResume() {
        saveOldScores()
        adapter.notifyDataSetChanged()
        countCompletedLevels()
        adView.resume()
        super.onResume()
    }

    /**
     * Method checks for better scores and saves it
     * as the level's old score.
     */
    fun saveOldScores() {
        // For each level 1 to 30, the level's latest "Score" replaces its "OldScore" when it is
        // equal or higher. For example, Score "80" with an old score of 60 stores "80", while
        // Score "50" leaves 60 in place. A stored value that is not a whole number makes toInt
        // throw.
        for(i in 1..30)
        {
            val currentLevel = "level$i"
            val oldlevelScore = getSharedPreferences("RN_GK_PREF", MODE_PRIVATE).getString("${currentLevel}Score", "0")!!.toInt()
            val levelScore = SharedPreferenceUtils.getLevelOldScore(this, currentLevel).toInt()
            if(oldlevelScore>=levelScore)
            {
                getSharedPreferences("RN_GK_PREF", MODE_PRIVATE).edit().putString("${currentLevel}OldScore", """$oldlevelScore""").apply()
            }

        }
    }



    override fun onBackPressed() {
        super.onBackPressed()

        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out)
    }



    fun startQuiz(level: Int) {
        val quizActivity = Intent(this, QuizActivity::class.java)
        quizActivity.putExtra("level", level)
        startActivity(quizActivity)
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
    }

    /**
     * Opens level if it is unlocked
     */
    fun openLevel(position: Int) {

        // Position p reads the old score of "level" + p, so tapping position 5 needs level5's old
        // score to be at least 75.
        val currentLevel = "level$position"
        val score: Int =
            SharedPreferenceUtils.getLevelOldScore(this, currentLevel).toInt()
        if (score>=75) {
            val quizActivity = Intent(this, QuizActivity::class.java)
            quizActivity.putExtra("level", position)
            startActivity(quizActivity)
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
        } else {
            // Below 75 the level stays closed, and a short message dialog is shown instead.
            showPreviousDialog()
        }
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
    }
    fun showPreviousDialog()
    {
        val previousDialog= Dialog(this)
        previousDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val Inflater=getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val previousDialogView=Inflater.inflate(R.layout.previousdialog,null,false)
        previousDialog.setContentView(previousDialogView)

        previousDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        previousDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        previousDialog.window!!.attributes.windowAnimations=R.style.scoreAnimation
        // The Timer runs DismissDialogTask after 2000 ms, so the dialog closes itself about two
        // seconds after it appears.
        val timer= Timer()
        timer.schedule(DismissDialogTask(previousDialog, timer),2000)
        previousDialog.show()

    }
    /**
     * Cancels its own timer after dismissing, because each dialog gets a fresh Timer that is never
     * used again.
     */
    class DismissDialogTask(val dialog: Dialog, val timer: Timer) : TimerTask() {
        override fun run() {
            // Dismiss the dialog.
            dialog.dismiss()
            // Cancel the timer that ran this task.
            timer.cancel()
        }
    }
    fun countCompletedLevels()
    {
        // Counts the levels 1 to 30 with an old score from 75 to 100 inclusive. If levels 1 to 4
        // each hold 80, the count is 4.
        var count = 0
        for (i in 1..30) {
            val currentLevel = "level$i"
            val score: Int = SharedPreferenceUtils.getLevelOldScore(this, currentLevel).toInt()
            if (score in 75..100) count++
        }

        // Scrolls so that position count is visible, which is the next level after the completed
        // ones when they are the first in order.
        layoutManager.scrollToPosition(count)
    }

}
