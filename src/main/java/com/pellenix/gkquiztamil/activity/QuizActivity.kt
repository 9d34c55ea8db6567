/*
 * Runs one quiz level: onCreate loads the level's questions, options and answers, builds a
 * progress strip, starts the chronometer and shows the first question. Answer taps go to
 * OptionClickListener, which changes score and streak here and opens the coin dialog. That dialog
 * closes itself after two seconds, and its dismiss listener advances questionIndex or, after the
 * last question, stops the clock and calls showScore. showScore saves the result in RN_GK_PREF
 * under keys prefixed by levelName and shows a full-screen board offering share, retry or the next
 * level. Back opens a pause dialog.
 */
package com.pellenix.gkquiztamil.activity

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import app.quiz.action.ShowResultAction
import app.text.tables.StringTables
import b.c.b.c.d0.SharedPreferenceUtils
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.pellenix.gkquiztamil.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer

class QuizActivity : AppCompatActivity()
{
    /**
     * Created in onCreate and released in onDestroy; positive and negative play on answer taps,
     * and won and fail play from the result screens, each only when soundEnabled is 1.
     */
    internal var positivePlayer: MediaPlayer? = null
    internal var negativePlayer: MediaPlayer? = null
    internal var wonPlayer: MediaPlayer? = null
    internal var failPlayer: MediaPlayer? = null
    /**
     * Loaded in onCreate, and nullable because they are set after construction;
     * OptionClickListener starts animFadein, animFadeout, animText and animScale on this
     * activity's views.
     */
    internal var animFadein: Animation? = null
    internal var animFadeout: Animation? = null
    internal var animSlideInLeft: Animation? = null
    internal var animSlideInRight: Animation? = null
    internal var animText: Animation? = null
    internal var animScale: Animation? = null
    /**
     * Zero-based level index from the "level" extra, 0 if absent; it is shown and named as level +
     * 1, so index 2 is shown as 3 and named level3.
     */
    internal var level: Int = 0
    /**
     * 1 plays sounds, and any other value keeps all four players silent; read from the sound
     * preference in onCreate, with a default of 1.
     */
    internal var soundEnabled = 1
    /**
     * Prefix of every per-level preference key: Score, TotalCoin, Coin, Date and Flag.
     */
    private var levelName = ""
    /**
     * Parallel data: questions[i], answers[i] and options[i] describe question i, and options[i]
     * needs at least four entries for showQuestion.
     */
    private var questions = arrayOf<String>()
    private var answers = arrayOf<String>()
    private var options = arrayOf<Array<String>>()
    /**
     * Index of the question on screen; it is advanced only by the coin dialog's dismiss listener
     * and also picks the progress button and the option row.
     */
    private var questionIndex = 0
    /**
     * Running points for this run, reset when question 0 is shown; at most 5 per question, so
     * questions.size * 5 is the maximum.
     */
    internal var score = 0
    /**
     * Taps made on the current question, counted by OptionClickListener before scoring; set back
     * to 0 when the coin dialog closes or when the pause dialog's repeat is chosen.
     */
    internal var streak = 0
    /**
     * Copy of showScore's percentage, read by its delayed runnable.
     */
    private var percentage = 0
    @JvmField internal var adShowPending = false
    /**
     * True between onStart and onStop; while it is false, the delayed score-board update in
     * showScore does nothing.
     */
    private var isVisible = false
    /**
     * chronometer.base minus elapsedRealtime at pause time, which is a negative count of elapsed
     * milliseconds; PauseDialogListener adds it to the current time on resume.
     */
    internal var pausedElapsed: Long = 0

    private lateinit var coinImage: ImageView
    private lateinit var questionText: TextView
    private lateinit var levelText: TextView
    internal lateinit var topScoreText: TextView
    internal lateinit var optionOne: RadioButton
    internal lateinit var optionTwo: RadioButton
    internal lateinit var optionThree: RadioButton
    internal lateinit var optionFour: RadioButton
    internal lateinit var chronometer: Chronometer
    private lateinit var progressLayout: LinearLayout
    /**
     * Last progress button built in onCreate; used only while the strip is being filled.
     */
    private lateinit var currentButton: Button
    private lateinit var interstitialAd: InterstitialAd
    private lateinit var adRequest: AdRequest

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        supportActionBar!!.hide()
        coinImage = findViewById(R.id.coinCount) as ImageView
        optionOne = findViewById(R.id.option1) as RadioButton
        optionTwo = findViewById(R.id.option2) as RadioButton
        optionThree = findViewById(R.id.option3) as RadioButton
        optionFour = findViewById(R.id.option4) as RadioButton
        chronometer = findViewById(R.id.chronometer) as Chronometer
        questionText = findViewById(R.id.question) as TextView
        topScoreText = findViewById(R.id.topscore) as TextView
        levelText = findViewById(R.id.tv_level) as TextView
        level = intent.getIntExtra("level", 0)
        // The interstitial starts loading here, so it may be ready by the time a result dialog
        // closes; showInterstitialAd skips it otherwise.
        interstitialAd = InterstitialAd(this).apply {
            adUnitId = getString(R.string.interstrial_level)
        }
        adRequest = AdRequest.Builder().build()
        interstitialAd.loadAd(adRequest)
        interstitialAd.adListener = ShowResultAction(this)
        animSlideInRight = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_right)
        AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_left)
        animSlideInLeft = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_in_left)
        AnimationUtils.loadAnimation(applicationContext, R.anim.slide_out_left)
        animFadein = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        animFadeout = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_out)
        animText = AnimationUtils.loadAnimation(applicationContext, R.anim.shake_positive)
        AnimationUtils.loadAnimation(applicationContext, R.anim.jitter)
        animScale = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
        // Mode 0 is private mode; every preference in this class lives in the same RN_GK_PREF
        // file.
        soundEnabled = getSharedPreferences("RN_GK_PREF", 0).getInt("sound", 1)
        positivePlayer = MediaPlayer.create(applicationContext, R.raw.correct_answer)
        negativePlayer = MediaPlayer.create(applicationContext, R.raw.wrong_answer)
        wonPlayer = MediaPlayer.create(applicationContext, R.raw.applause)
        failPlayer = MediaPlayer.create(applicationContext, R.raw.fail)
        questionText.startAnimation(animSlideInLeft)
        optionOne.startAnimation(animSlideInRight)
        optionTwo.startAnimation(animSlideInLeft)
        optionThree.startAnimation(animSlideInRight)
        optionFour.startAnimation(animSlideInLeft)
        // Index 4 gives "level5", the prefix for this level's saved keys.
        levelName = "level" + (level + 1).toString()
        // Three separate StringTables(level) objects supply the three arrays; they must agree in
        // length because the lookups below use one shared index.
        questions = StringTables(level).phrases
        options = StringTables(level).grid
        answers = StringTables(level).labels
        levelText.text = (level + 1).toString()
        progressLayout = findViewById(R.id.prg) as LinearLayout
        // Width 0 with weight 1 gives every progress button an equal share of the strip, with a
        // height of 16 px and a left margin of 5 px; the same params object is reused for all
        // buttons.
        val params = LinearLayout.LayoutParams(0, 16)
        params.weight = 1f
        params.setMargins(5, 0, 0, 0)
        // One button per question, added in order, so child i of progressLayout is question i; ids
        // start at 1.
        for (i in questions.indices) {
            currentButton = Button(this@QuizActivity).apply {
                id = i + 1
                layoutParams = params
                setBackgroundResource(R.drawable.qu_unselected)
            }
            progressLayout.addView(currentButton)
        }
        val set = AnimatorInflater.loadAnimator(applicationContext, R.animator.flipping) as ObjectAnimator
        set.setTarget(coinImage)
        set.start()
        chronometer.start()
        // questionIndex is still 0 after construction, so a fresh activity always shows question 0
        // here; an empty questions array would throw on this lookup.
        if (questionIndex == 0) {
            showQuestion(questions[questionIndex], options, answers[questionIndex])
        }
    }

    public override fun onStart() {
        super.onStart()
        isVisible = true
    }

    public override fun onStop() {
        super.onStop()
        isVisible = false
    }

    /**
     * ?. skips any player that MediaPlayer.create returned as null.
     */
    public override fun onDestroy() {
        super.onDestroy()
        positivePlayer?.release()
        negativePlayer?.release()
        wonPlayer?.release()
        failPlayer?.release()
    }

    /**
     * Back never leaves directly: it pauses the clock and opens the pause dialog.
     */
    public override fun onBackPressed() {
        showPauseDialog()
    }

    /**
     * Shows the coin dialog after a right answer. coins is the streak: 1 gives "+5", 2 gives "+2",
     * and any other value leaves the layout's own text. The dialog closes itself after 2000 ms,
     * and that dismissal is what moves the quiz on.
     */
    fun showCoinDialog(coins: Int) {
        val coinDialog = Dialog(this)
        // No title bar, and no dim behind the dialog.
        coinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        coinDialog.window!!.attributes.windowAnimations = R.style.FadeAnimation
        coinDialog.setContentView((getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.coin, null, false))
        coinDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        coinDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        coinDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val scoreText = coinDialog.findViewById(R.id.score) as TextView
        if (coins == 1) {
            scoreText.text = "+5"
        } else if (coins == 2) {
            scoreText.text = "+2"

        }
        // A new Timer for each dialog; ScoreDialogTimerTask dismisses the dialog and cancels this
        // timer, so each timer runs one task.
        val timer = Timer()
        timer.schedule(ScoreDialogTimerTask(coinDialog, timer), 2000)
        coinDialog.show()
        // The next step runs on dismissal: with 8 questions, closing the dialog at index 7 makes
        // questionIndex 8, which is not below 8, so the clock stops and showScore gets the final
        // score.
        coinDialog.setOnDismissListener {
            streak = 0
            questionIndex++
            if (questions.size > questionIndex) {
                showQuestion(questions[questionIndex], options, answers[questionIndex])
            } else {
                chronometer.stop()
                showScore(score)
            }
        }
    }

    /**
     * Rates the finished run by percentage and shows the comment dialog: 100 gives 3 stars, 75 to
     * 99 gives 2, 0 to 74 gives 1, and below 0 gives 0. Sound follows the 75 line: won plays at 75
     * or more, fail below it.
     */
    fun showResultDialog(percentage: Int, score: Int) {
        var commentText = ""
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView((getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.alert, null, false))
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.attributes.windowAnimations = R.style.scoreAnimation
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val comment = dialog.findViewById(R.id.comment) as TextView
        val playerName = dialog.findViewById(R.id.playerName) as TextView
        val doneImage = dialog.findViewById(R.id.iv_done) as ImageView
        val task = dialog.findViewById(R.id.task) as TextView
        val ratingBar = dialog.findViewById(R.id.rating_bar) as RatingBar
        val closeButton = dialog.findViewById(R.id.iv_close) as ImageView
        Glide.with(this).load(R.drawable.celebrate_won).into(doneImage)
        playerName.text = SharedPreferenceUtils.getPlayerName(this)
        if (soundEnabled == 1) {
            if (percentage >= 75) {
                wonPlayer!!.start()
            } else {
                failPlayer!!.start()
            }
        }

        if (100 == percentage) {
            ratingBar.rating = 3.0f
            task.text = levelName
            commentText = score.toString() + " \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (100%).\n \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc1 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 Level \u0b90 \u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bb2\u0bbe\u0bae\u0bcd!"
        }
        else if (75 > percentage || 99 < percentage)
        {
            // This branch takes values below 75, and also above 100 because 100 was handled first;
            // it hides the task line and the image, then rates 0 or more as 1 and a negative value
            // as 0.
            task.visibility = View.GONE
            doneImage.visibility = View.GONE
            if (percentage >= 0) {
                ratingBar.rating = 1.0f
                commentText = "\n\u0bae\u0ba9\u0bcd\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd, \u0b87\u0ba4\u0bc1 \u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 Level-\u0b95\u0bcd\u0b95\u0bc1\u0baa\u0bcd \u0baa\u0bcb\u0b95 \u0baa\u0bcb\u0ba4\u0bbe\u0ba4\u0bc1, \u0ba4\u0baf\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd."
            } else {
                ratingBar.rating = 0f
                commentText = "\u0bae\u0ba9\u0bcd\u0ba9\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd,\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b8e\u0ba8\u0bcd\u0ba4 \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0baa\u0bc6\u0bb1\u0bb5\u0bbf\u0bb2\u0bcd\u0bb2\u0bc8, \u0ba4\u0baf\u0bb5\u0bc1 \u0b9a\u0bc6\u0baf\u0bcd\u0ba4\u0bc1 \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1 \u0b85\u0ba4\u0bbf\u0b95 \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bc8 \u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
            }
        }
        else
        {
            // Left for 75 to 99; for example, 8 questions and a score of 35 give 87, a rating of
            // 2, and a comment built from 35, 87 and questions.size * 5 = 40.
            ratingBar.rating = 2.0f
            task.text = levelName
            commentText = score.toString() + " \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd (" + percentage + "%).\n \u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc1 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4 Level \u0b90 \u0bb5\u0bbf\u0bb3\u0bc8\u0baf\u0bbe\u0b9f\u0bb2\u0bbe\u0bae\u0bcd,\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0b95\u0bcd\u0b95\u0bc1 \u0bae\u0bc7\u0bb2\u0bc1\u0bae\u0bcd \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bc6\u0ba9\u0bcd\u0bb1\u0bbe\u0bb2\u0bcd \u0bae\u0bc0\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bcd \u0bae\u0bc1\u0baf\u0bb1\u0bcd\u0b9a\u0bbf\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd. \u0b87\u0ba8\u0bcd\u0ba4 Level-\u0b87\u0bb2\u0bcd " + questions.size * 5 + " \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0bb5\u0bb0\u0bc8 \u0b95\u0bbf\u0b9f\u0bc8\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd."
        }

        comment.text = commentText
        // Closing by the close button, by back or by an outside touch all end here, and the
        // interstitial shows only when adShowPending is set.
        dialog.setOnDismissListener {
            if (adShowPending) {
                showInterstitialAd(this)
            }
        }
        closeButton.setOnClickListener(DialogDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Ends the level. percentage is score over questions.size * 5, times 100, truncated: 35 of 40
     * gives 87.5 and then 87, and 30 of 40 gives 75. It saves the results, then shows a
     * non-cancelable full-screen board that first plays a GIF and 3000 ms later reveals
     * percentage, time and coins.
     */
    fun showScore(score: Int) {
        // Read now, before any delay; the caller has already stopped the chronometer, so this is
        // the run's final time.
        val t = chronometer.text.toString()
        val percentage = (score.toFloat() / (questions.size * 5).toFloat() * 100.0f).toInt()
        // Score holds the percentage as text and TotalCoin holds the level's maximum coins; both
        // are written on every finish.
        getSharedPreferences("RN_GK_PREF", 0).edit().putString(levelName + "Score", percentage.toString()).apply()
        getSharedPreferences("RN_GK_PREF", 0).edit().putString(levelName + "TotalCoin", (questions.size * 5).toString()).apply()
        // Coin and Date are rewritten only when score is at least the stored level coins
        // (SharedPreferenceUtils.getLevelCoin), so a tie also refreshes the date.
        if (score >= Integer.valueOf(SharedPreferenceUtils.getLevelCoin(this, levelName))) {
            // Coin keeps the best score: with 30 stored, a run of 30 rewrites it and Date, while a
            // run of 25 does not.
            getSharedPreferences("RN_GK_PREF", 0).edit().putString(levelName + "Coin", score.toString()).apply()
            val cal = Calendar.getInstance()
            val sdf = SimpleDateFormat("MMM dd,yyyy", Locale.US)
            getSharedPreferences("RN_GK_PREF", 0).edit().putString(levelName + "Date", sdf.format(cal.time)).apply()
        }
        val totalCoins = SharedPreferenceUtils.getTotalCoins(this)
        val dialog = Dialog(this)
        val dialogBox = (getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.quiz_score_board, null, false)
        dialog.window!!.attributes.windowAnimations = R.style.scoreAnimation
        // Outside touches and back do not cancel it; back is handled by the key listener set
        // below.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogBox)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A full-screen window, match-parent both ways, so the board
        // covers the whole quiz.
        dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val scoreImg = dialog.findViewById(R.id.iv_score) as ImageView
        val layoutGif = dialog.findViewById(R.id.layout_gif) as CardView
        val layoutPercentage = dialog.findViewById(R.id.layout_percentage) as CardView
        val percentageTxt = dialog.findViewById(R.id.percentage) as TextView
        val next = dialog.findViewById(R.id.next) as Button
        val retry = dialog.findViewById(R.id.retry) as Button
        val share = dialog.findViewById(R.id.btn_share) as Button
        val time = dialog.findViewById(R.id.time) as TextView
        val earning = dialog.findViewById(R.id.earning) as TextView
        val total = dialog.findViewById(R.id.total) as TextView
        val chapterName = dialog.findViewById(R.id.chaptername) as TextView
        val timeTxt = t
        val buttonLayout = dialog.findViewById(R.id.buttonlayout) as LinearLayout
        val textLayout = dialog.findViewById(R.id.txtlayout) as LinearLayout
        // Buttons and texts start hidden; the 0% branch or the delayed runnable reveals them.
        next.visibility = View.GONE
        retry.visibility = View.GONE
        buttonLayout.visibility = View.GONE
        textLayout.visibility = View.GONE
        // ImageLoadListener limits the GIF to one loop.
        Glide.with(this).asGif().load(R.drawable.cal_score).listener(ImageLoadListener()).into(scoreImg)
        chapterName.text = levelName
        chapterName.visibility = View.GONE
        // A 0% run shows its texts, result dialog and retry at once instead of waiting for the
        // delay.
        if (percentage == 0) {
            textLayout.visibility = View.VISIBLE
            earning.text = "\u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc1 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd : " + score + "  \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bc6\u0bb1\u0bcd\u0bb1\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd"
            total.text = "\u0bae\u0bca\u0ba4\u0bcd\u0ba4\u0bae\u0bcd : " + totalCoins + " \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
            showResultDialog(percentage, score)
            retry.visibility = View.VISIBLE
            next.visibility = View.GONE
        }
        // The delayed runnable reads this field rather than the local value.
        this.percentage = percentage
        // After 3000 ms the GIF is swapped for the results only if the activity is still between
        // onStart and onStop; otherwise the board keeps the GIF and its buttons stay as they are.
        Handler().postDelayed(object : Runnable {
            public override fun run() {
                if (isVisible) {
                    layoutGif.visibility = View.GONE
                    layoutPercentage.visibility = View.VISIBLE
                    percentageTxt.text = this@QuizActivity.percentage.toString()
                    chapterName.visibility = View.VISIBLE
                    textLayout.visibility = View.VISIBLE
                    time.text = StringBuilder("Time : ").append(timeTxt).toString()
                    earning.text = StringBuilder("\u0b87\u0baa\u0bcd\u0baa\u0bca\u0bb4\u0bc1\u0ba4\u0bc1 \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd : ").append(score).append(" \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0bc6\u0bb1\u0bcd\u0bb1\u0bc1\u0bb3\u0bcd\u0bb3\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd").toString()
                    total.text = StringBuilder("\u0bae\u0bca\u0ba4\u0bcd\u0ba4\u0bae\u0bcd : ").append(totalCoins).append(" \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bcd").toString()
                    // Flag "0", the default, means the level has not yet been finished at 100%. In
                    // that case the dialog and buttons follow this run's percentage; at 0% the
                    // dialog already showed with the board. Reaching 100 sets Flag to "1", and
                    // later finishes take the path below instead.
                    if (getSharedPreferences("RN_GK_PREF", 0).getString(levelName + "Flag", "0")!!.toInt() == 0) {
                        if (this@QuizActivity.percentage != 0) showResultDialog(this@QuizActivity.percentage, score)
                        if (this@QuizActivity.percentage == 100) {
                            getSharedPreferences("RN_GK_PREF", 0).edit().putString(levelName + "Flag", "1").apply()
                            buttonLayout.visibility = View.VISIBLE
                            next.visibility = View.VISIBLE
                            next.startAnimation(animText)
                            retry.visibility = View.GONE
                            return
                        } else if (75 <= this@QuizActivity.percentage && 99 >= this@QuizActivity.percentage) {
                            buttonLayout.visibility = View.VISIBLE
                            next.visibility = View.VISIBLE
                            next.startAnimation(animText)
                            retry.visibility = View.VISIBLE
                            return
                        } else {
                            buttonLayout.visibility = View.VISIBLE
                            retry.visibility = View.VISIBLE
                            next.visibility = View.GONE
                            return
                        }
                    }
                    // Reached when Flag is "1", set once a finish reached 100%: applause plays,
                    // the self-closing previous dialog appears instead of the result dialog, and
                    // next is shown while retry keeps its earlier visibility.
                    if (soundEnabled == 1) {
                        wonPlayer!!.start()
                    }
                    showPreviousDialog()
                    buttonLayout.visibility = View.VISIBLE
                    next.visibility = View.VISIBLE
                }
            }
        }, 3000)
        // Sends plain text through the system chooser; the text holds levelName, this run's
        // percentage and a line built from the package name.
        share.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val sharingIntent = Intent("android.intent.action.SEND")
                sharingIntent.type = "text/plain"
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                sharingIntent.putExtra("android.intent.extra.SUBJECT", "GK Quiz Tamil")
                val sb = StringBuilder()
                sb.append(StringBuilder("\u0ba8\u0bbe\u0ba9\u0bcd \u0baa\u0bca\u0ba4\u0bc1 \u0b85\u0bb1\u0bbf\u0bb5\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe ").append(levelName).append("-\u0b87\u0bb2\u0bcd ").append(percentage.toString()).append("%  \u0bae\u0ba4\u0bbf\u0baa\u0bcd\u0baa\u0bc6\u0ba3\u0bcd\u0b95\u0bb3\u0bcd \u0b8e\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc7\u0ba9\u0bcd.\n").toString())
                sb.append("\u0b87\u0ba4\u0bc1 \u0b92\u0bb0\u0bc1 \u0baa\u0bca\u0ba4\u0bc1 \u0b85\u0bb1\u0bbf\u0bb5\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b9f\u0bbf \u0bb5\u0bbf\u0ba9\u0bbe\u0bb5\u0bbf\u0bb1\u0bcd\u0b95\u0bbe\u0ba9 \u0b9a\u0bbf\u0bb1\u0ba8\u0bcd\u0ba4 \u0b9a\u0bc6\u0baf\u0bb2\u0bbf. \u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bc1\u0bae\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0baa\u0baf\u0ba9\u0bcd\u0baa\u0bc6\u0bb1\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd!\n\n")
                sb.append("http://play.google.com/store/apps/details?id=").append(applicationContext.packageName).append("\n")
                sharingIntent.putExtra("android.intent.extra.TEXT", sb.toString())
                startActivity(Intent.createChooser(sharingIntent, "Share your score!"))
            }
        })
        // Restarts the same level as a new QuizActivity and finishes this one, so score, streak
        // and questionIndex start over.
        retry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val quizIntent = Intent(this@QuizActivity, QuizActivity::class.java)
                quizIntent.putExtra("level", level)
                startActivity(quizIntent)
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
                finish()
            }
        })
        // Any level index other than 29 opens the next index in a new QuizActivity; at 29 no next
        // level is opened and the finish dialog shows instead.
        next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (level != 29) {
                    val quizIntent = Intent(this@QuizActivity, QuizActivity::class.java)
                    quizIntent.putExtra("level", level + 1)
                    startActivity(quizIntent)
                    overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
                    finish()
                    return
                }
                showFinishDialog()
            }
        })
        // The back key finishes the activity. Every other key is consumed and
        // ignored.
        dialog.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener true
            }
            finish()
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out)
            true
        }
        dialog.show()
    }

    /**
     * Puts question questionIndex on screen. The text comes from the question argument, but the
     * four option texts are taken from options[questionIndex], and answer goes to fresh listeners.
     * Callers pass the entries at questionIndex, so the two agree.
     */
    fun showQuestion(question: String, options: Array<Array<String>>, answer: String) {
        // Marks this question's progress button; earlier buttons keep their selected background,
        // so the strip fills from left to right.
        progressLayout.getChildAt(questionIndex).setBackgroundResource(R.drawable.qu_selected)
        questionText.text = question
        questionText.startAnimation(animSlideInLeft)
        optionOne.startAnimation(animSlideInRight)
        optionTwo.startAnimation(animSlideInLeft)
        optionThree.startAnimation(animSlideInRight)
        optionFour.startAnimation(animSlideInLeft)
        // Undoes the previous question's marks: backgrounds, disabled buttons and checked state
        // are reset for all four options.
        optionOne.setBackgroundResource(R.drawable.rbtn_bg)
        optionTwo.setBackgroundResource(R.drawable.rbtn_bg)
        optionThree.setBackgroundResource(R.drawable.rbtn_bg)
        optionFour.setBackgroundResource(R.drawable.rbtn_bg)
        optionOne.isEnabled = true
        optionTwo.isEnabled = true
        optionThree.isEnabled = true
        optionFour.isEnabled = true
        optionOne.isChecked = false
        optionTwo.isChecked = false
        optionThree.isChecked = false
        optionFour.isChecked = false
        optionOne.text = options[questionIndex][0]
        optionTwo.text = options[questionIndex][1]
        optionThree.text = options[questionIndex][2]
        optionFour.text = options[questionIndex][3]
        // Score resets only on the first question, so a restarted level always begins at 0.
        if (questionIndex == 0) {
            score = 0
            topScoreText.text = score.toString()
        }
        // New listeners for every question, each holding this question's answer.
        optionOne.setOnClickListener(OptionClickListener(OPTION_ONE,this, answer))
        optionTwo.setOnClickListener(OptionClickListener(OPTION_TWO,this,answer))
        optionThree.setOnClickListener(OptionClickListener(OPTION_THREE,this, answer))
        optionFour.setOnClickListener(OptionClickListener(OPTION_FOUR,this, answer))
    }

    /**
     * Shown when a level flagged as finished at 100% is done again; PreviousDialogTimerTask closes
     * it after 2000 ms, and closing it may show the interstitial.
     */
    fun showPreviousDialog() {
        val previousDialog = Dialog(this)
        previousDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        previousDialog.setContentView((getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.previousdialog, null, false))
        previousDialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        previousDialog.window!!.attributes.windowAnimations = R.style.scoreAnimation
        val previousTask = previousDialog.findViewById(R.id.previousTask) as TextView
        previousTask.text = "\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1 \u0ba8\u0bbe\u0ba3\u0baf\u0b99\u0bcd\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0baa\u0bc6\u0bb1\u0bcd\u0bb1\u0bc1 \u0b8f\u0bb1\u0bcd\u0b95\u0ba9\u0bb5\u0bc7 \u0bae\u0bc1\u0b9f\u0bbf\u0ba4\u0bcd\u0ba4\u0bc1\u0bb5\u0bbf\u0b9f\u0bcd\u0b9f\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bcd"
        val timer = Timer()
        timer.schedule(PreviousDialogTimerTask(previousDialog, timer), 2000)
        previousDialog.setOnDismissListener {
            if (adShowPending) {
                showInterstitialAd(this)
            }
        }
        previousDialog.show()
    }

    /**
     * Opened by back: it freezes the clock, keeping its offset in pausedElapsed, and shows a
     * non-cancelable dialog whose resume and repeat buttons use PauseDialogListener and whose exit
     * button finishes the activity.
     */
    fun showPauseDialog() {
        // For example, a base of 1000 and a current time of 31000 give -30000, which is the 30 s
        // shown on the clock.
        pausedElapsed = chronometer.base - SystemClock.elapsedRealtime()
        chronometer.stop()
        val pauseDialog = Dialog(this)
        pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBox = (getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.optiondialog, null, false)
        pauseDialog.setCanceledOnTouchOutside(false)
        pauseDialog.setCancelable(false)
        pauseDialog.setContentView(dialogBox)
        pauseDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        pauseDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        pauseDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pauseText = pauseDialog.findViewById(R.id.pause) as TextView
        val resume = pauseDialog.findViewById(R.id.resume) as Button
        val repeat = pauseDialog.findViewById(R.id.repeat) as Button
        val exit = pauseDialog.findViewById(R.id.exit) as Button
        resume.setOnClickListener(PauseDialogListener(PAUSE_OPTION_RESUME,this, pauseDialog))
        repeat.setOnClickListener(PauseDialogListener(PAUSE_OPTION_REPEAT,this, pauseDialog))
        // Exit finishes without calling showScore, so nothing is saved for this run.
        exit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out)
            }
        })
        pauseDialog.show()
    }

    /**
     * Shown by next at level index 29; it is cancelable and shows the player's name after a fixed
     * line of text.
     */
    fun showFinishDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBox = (getSystemService("layout_inflater") as LayoutInflater).inflate(R.layout.finish_dialog, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(dialogBox)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.attributes.windowAnimations = R.style.scoreAnimation
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val playerName = dialog.findViewById(R.id.playerName) as TextView
        val doneImage = dialog.findViewById(R.id.iv_done) as ImageView
        val task = dialog.findViewById(R.id.task) as TextView
        Glide.with(this).load(R.drawable.celebrate_won).into(doneImage)
        playerName.text = "\u0bb5\u0bbe\u0bb4\u0bcd\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bcd\u0b95\u0bb3\u0bcd! \n" + SharedPreferenceUtils.getPlayerName(this)
        dialog.show()
    }

    /**
     * Shows the interstitial only once it has loaded and otherwise does nothing; both callers pass
     * this activity.
     */
    private fun showInterstitialAd(activity: QuizActivity) {
        if (activity.interstitialAd.isLoaded) {
            activity.interstitialAd.show()
        }
    }
}
