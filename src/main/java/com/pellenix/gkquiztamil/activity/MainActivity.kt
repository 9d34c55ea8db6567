/*
 * Runs the app's home screen: it shows the player's name and the next level to play, worked out
 * from stored scores for levels 1 to 30, along with a banner ad and a three-column grid menu. Menu
 * taps, toolbar actions and the start button either open other activities with a push-up animation
 * or run helpers here that fire outside intents for the store, email, sharing or Twitter. The
 * about and help screens are built here as full-width dialogs. The AdView is driven through the
 * activity lifecycle, and the level label is recomputed on every resume.
 */
package com.pellenix.gkquiztamil.activity

import androidx.appcompat.app.AppCompatActivity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import b.c.b.c.d0.SharedPreferenceUtils

import app.listeners.ItemClickListener
import app.quiz.action.CloseAction
import app.quiz.adapter.MenuAdapter

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pellenix.gkquiztamil.R

class MainActivity: AppCompatActivity() {
    /**
     * Every view field below is lateinit and is only bound in onCreate after setContentView, so
     * reading one before then throws UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var collapsingToolbar : CollapsingToolbarLayout
    lateinit var appBar: AppBarLayout
    lateinit var menuList: RecyclerView
    lateinit var startQuizButton: Button
    lateinit var adView: AdView
    lateinit var playerNameView: TextView
    lateinit var levelNameView: TextView
    lateinit var promoImage: ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        collapsingToolbar = findViewById(R.id.collapsing)
        appBar = findViewById(R.id.appbar)
        menuList = findViewById(R.id.rv_menu)
        startQuizButton = findViewById(R.id.btn_start_quiz)
        playerNameView = findViewById(R.id.tv_player_name)
        levelNameView = findViewById(R.id.tv_level)
        adView = findViewById(R.id.adView)
        promoImage = findViewById(R.id.promo_image)

        setSupportActionBar(toolbar)

        // Three columns, so the nine entries handled in the click listener below fill a 3 by 3
        // grid.
        menuList.layoutManager = GridLayoutManager(this, 3)

        // This needs playerNameView and levelNameView to be bound already, so it must stay below
        // the findViewById calls.
        this.updatePlayerAndLevel()

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The listener is attached after loadAd is called.
        adView.adListener = CloseAction()

        menuList.adapter = MenuAdapter(this)

        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is fully expanded and equals minus
                // totalScrollRange when fully collapsed. With a range of 300, for example, an
                // offset of -300 gives 300 - 300 = 0 and shows the app name, while any partial
                // offset such as -120 blanks the title.
                if(Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    collapsingToolbar.title = resources.getString(R.string.app_name)
                } else {
                    collapsingToolbar.title = " "
                }
            }
        })


        startQuizButton.setOnClickListener {
            startActivity(Intent(this, LevelActivity::class.java))
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
        }

        SharedPreferenceUtils.addItemClickListener(menuList, object : ItemClickListener {
            override fun onItemClick(position: Int, view: View) {
                // Only positions 0 and 1 assign an intent and fall through to the shared
                // startActivity below. Every other branch finishes its own action and returns
                // early.
                var intent =

                when(position) {
                    0 -> Intent(this@MainActivity, AcheivementActivity::class.java)
                    1 -> Intent(this@MainActivity, SettingsActivity::class.java)
                    2 -> {
                        showHelp();
                        return
                    }
                    3 -> {
                        rateAppOnStore()
                        return
                    }
                    4 -> {
                        sendFeedback()
                        return
                    }
                    5 -> {
                        shareAppLink()
                        return
                    }
                    6 -> {
                        openTwitterProfile()
                        return
                    }
                    7 -> {
                        openDeveloperStorePage()
                        return
                    }
                    8 -> {
                        showAbout();
                        return
                    }

                    else -> { return }
                }

                startActivity(intent)
                overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out)
            }
        })

        // open the promoted app on the store, falling back to the web page
        promoImage.setOnClickListener {
            // The market: scheme is handled by the store app. If no activity can resolve it,
            // startActivity throws ActivityNotFoundException and the web details page is opened
            // instead.
            var intent : Intent;
            val packageName = "com.example.dailyquotes"
            try {
                intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${packageName}"))
                // These flags keep the store screen out of this app's back stack and open it as a
                // separate document task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }


    /**
     * Returning true makes the inflated index menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.index, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Item ids that are not matched here do nothing and are passed on to the superclass.
        when(id) {
            R.id.action_share -> shareAppLink()
            R.id.action_about -> showAbout()
            R.id.action_help -> showHelp()
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * The ad is destroyed before the superclass tears down the activity.
     */
    public override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    /**
     * The ad is paused before the superclass pause, and in onResume it is resumed after the
     * superclass resume.
     */
    public override fun onPause() {
        adView.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        adView.resume()
        // This refreshes the label when the user comes back, for example from LevelActivity after
        // finishing a level. On first launch it runs right after the call in onCreate.
        updatePlayerAndLevel()
    }

    fun sendFeedback() {

        // The SENDTO intent with a mailto: URI acts as the selector, so only email apps can
        // resolve the chooser. The SEND intent still carries the recipient, subject and empty body
        // extras.
        var emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse("mailto:")

        var intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@samplestudio.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "GK Quiz Tamil Feedback")
        intent.putExtra(Intent.EXTRA_TEXT, "")

        intent.selector = emailSelectorIntent
        startActivity(Intent.createChooser(intent, "Send feedback to Sample Studio"))
    }

    fun openTwitterProfile() {
        var intent: Intent
        val twitterHandle = "samplestudio"
        try {
            // getPackageInfo throws NameNotFoundException when the Twitter app is not installed.
            // That is caught below and falls back to the profile's web URL.
            packageManager.getPackageInfo("com.twitter.android", 0)
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$twitterHandle"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } catch (e: Exception) {
            intent = Intent( Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitterHandle"))
        }
        startActivity(intent)

    }

    fun openDeveloperStorePage() {
        // The link opens in whatever app handles https URLs, usually the browser or the store app.
        // No fallback is needed when one is present.
        val link = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(intent)
    }

    fun rateAppOnStore() {
        var intent : Intent;
        try {
            // This follows the same market-then-web fallback as the promo image, but uses this
            // app's own package name.
            intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${applicationContext.packageName}"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=${applicationContext.packageName}")))

        }
        // The toast is shown after either route has started the store page.
        Toast.makeText(this, "Thanks for your ratings!", Toast.LENGTH_SHORT).show()
    }

    /**
     * The label counts how many of the 30 levels have a stored score from 75 to 100 and adds 1.
     * The levels do not have to be completed in a row. For example, if levels 1, 2 and 5 qualify,
     * the count is 3 and the label reads LEVEL 4. If all 30 qualify, 31 exceeds 30 and the label
     * reads Completed.
     */
    fun updatePlayerAndLevel() {
        playerNameView.text = SharedPreferenceUtils.getPlayerName(this)
        var highestLevel : Int = 0

        for(level in 1..30) {
            // Each level's score is looked up under the key "level" followed by its number, from
            // level1 to level30.
            var score = Integer.valueOf(SharedPreferenceUtils.getLevelOldScore(this, "level$level"))
            // Score 75 to 100 is completed.
            if ( score in 75..100) {
                highestLevel++
            }
        }
        highestLevel+=1

        levelNameView.text = when(highestLevel > 30) {
            true -> "Completed"
            else -> "LEVEL $highestLevel"
        }
    }

    /**
     * The share text is plain text that contains this app's store link built from its package
     * name. Wrapping it in a chooser makes the system ask which app to share with.
     */
    fun shareAppLink() {
        val intent = Intent(android.content.Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        intent.putExtra(Intent.EXTRA_SUBJECT, "GK Quiz Tamil")
        val link = "GK Quiz - Tamil\n\n" +
                "உங்களின் பொது அறிவு எந்த நிலையில் உள்ளது என நினைக்கிறீர்கள்?\n" +
                "இந்த செயலியை பயன்படுத்தி தெரிந்து கொள்ளுங்கள்!\n\n"+
                "http://play.google.com/store/apps/" +
                "details?id=${applicationContext.packageName}\n"
        intent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(intent, "Share link!"))
    }

    /**
     * The window feature must be requested before setContentView, and the views looked up through
     * dialog.findViewById only exist once setContentView has run, so these steps have to stay in
     * this order.
     */
    fun showAbout() {
        val dialog = Dialog(this)
        //hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //inflate the layout dialog_about.xml and set it as contentView
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_about, null, false)
        // The dialog can only be closed by the close icon or the back key, not by tapping outside
        // it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        //set background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //enable dialog animation
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        //for full width and full screen dialog
        dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // setLayout comes after setContentView so that the full width with wrap-content height
        // applies to the inflated content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val closeView: ImageView = dialog.findViewById(R.id.iv_close)
        val version: TextView = dialog.findViewById(R.id.tv_version)
        val twitter_card: LinearLayout = dialog.findViewById(R.id.layout_follow_us)
        val privacyText : TextView = dialog.findViewById(R.id.tv_privacy)

        val pInfo : PackageInfo
        var versionName: String

        try {
             // If the package lookup fails, the version line shows "Version --" instead of a name.
             pInfo = packageManager.getPackageInfo( packageName, 0)
             versionName = pInfo.versionName
        } catch ( e : PackageManager.NameNotFoundException) {
             e.printStackTrace()
             versionName = "--"
        }

        version.text = "Version ${versionName}"
        privacyText.isClickable = true
        privacyText.movementMethod = LinkMovementMethod.getInstance()
        val link = "https://samplestudio.example/gkquiz-tamil-privacy-policy"
        // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes that span
        // respond to taps by opening the URL.
        privacyText.text = Html.fromHtml("<a href='$link'> Privacy Policy </a>")


        // This follows the same app-then-web Twitter fallback as openTwitterProfile.
        twitter_card.setOnClickListener {
            var intent: Intent
            val twitterHandle = "samplestudio"
            try {
                packageManager.getPackageInfo("com.twitter.android", 0)
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=$twitterHandle"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } catch (e: Exception) {
                intent = Intent( Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$twitterHandle"))
            }
            startActivity(intent)

        }
        closeView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

     /**
      * This uses the same full-width dialog setup as showAbout but inflates dialog_help, and its
      * only control is the close icon.
      */
     fun showHelp() {
        val dialog = Dialog(this)
        //hide to default title for Dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //inflate the layout dialog_help.xml and set it as contentView
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialog_help, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        //set background transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //enable dialog animation
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        //for full width and full screen dialog
        dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val closeView: ImageView = dialog.findViewById(R.id.iv_close)

        closeView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
