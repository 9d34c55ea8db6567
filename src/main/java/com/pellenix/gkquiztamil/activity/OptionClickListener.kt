/*
 * Handles a tap on one of QuizActivity's four answer buttons, reading and changing the activity's
 * shared fields directly. Each tap first counts toward streak, then the tapped option's text is
 * compared with the answer given at construction. A right answer gives the button the positive
 * background, locks all four options, adds points by streak and opens the coin dialog, whose
 * dismissal in QuizActivity moves on. A wrong answer marks and disables only that button, so the
 * player can try the others while streak keeps counting.
 */
package com.pellenix.gkquiztamil.activity

import android.view.View
import com.pellenix.gkquiztamil.R

/**
 * Option indices passed to OptionClickListener; QuizActivity.showQuestion binds them in this order
 * to optionOne through optionFour.
 */
internal const val OPTION_ONE = 0
internal const val OPTION_TWO = 1
internal const val OPTION_THREE = 2
internal const val OPTION_FOUR = 3

/**
 * One instance per option per question; answer is the correct text for the question that was
 * showing when showQuestion created it.
 */
class OptionClickListener(private val option: Int, private val activity: QuizActivity, private val answer: String):View.OnClickListener
{
    // The four branches differ only in which button is tapped and which three are the others, so a
    // change to one branch needs the same change in the rest.
    override fun onClick(view: View) {
        when (option)
        {
            OPTION_ONE -> {
                // streak counts taps on this question, right or wrong: a right first tap sees 1, a
                // right tap after one miss sees 2, and a right tap after two misses sees 3.
                activity.streak++
                activity.optionTwo.clearAnimation()
                activity.optionThree.clearAnimation()
                activity.optionFour.clearAnimation()

                // Compares the tapped button's shown text with answer; the other three have
                // already had any running animation stopped, such as a shake left from an earlier
                // miss.
                if (activity.optionOne.text == answer) {
                    activity.topScoreText.startAnimation(activity.animFadeout)
                    activity.optionOne.setBackgroundResource(R.drawable.positiveanswer)
                    activity.optionOne.startAnimation(activity.animScale)
                    if (activity.soundEnabled == 1) {
                        activity.positivePlayer!!.start()
                    }
                    // All four are disabled, so no further tap can change streak or score until
                    // showQuestion re-enables them.
                    activity.optionOne.isEnabled = false
                    activity.optionTwo.isEnabled = false
                    activity.optionThree.isEnabled = false
                    activity.optionFour.isEnabled = false
                    // Points by tap count: 1 gives 5, 2 gives 2, and 3 or 4 gives nothing; for
                    // example, a miss then a hit turns a score of 10 into 12.
                    if (activity.streak == 1)
                    {
                        activity.score += 5
                    } else if (activity.streak == 2)
                    {
                        activity.score += 2
                    }
                    activity.topScoreText.text = activity.score.toString()
                    activity.topScoreText.startAnimation(activity.animFadein)
                    // Passes streak so the dialog shows +5 or +2; when it closes, QuizActivity
                    // resets streak and shows the next question or the score board.
                    activity.showCoinDialog(activity.streak)
                } else
                {
                    // Wrong answer: only this button is disabled and given the negative
                    // background, and the rest stay enabled for another try.
                    if (activity.soundEnabled == 1)
                    {
                        activity.negativePlayer!!.start()
                    }
                    activity.optionOne.startAnimation(activity.animText)
                    // This button stays checked and the others are cleared, so only the missed
                    // choice shows as checked.
                    activity.optionOne.isChecked = true
                    activity.optionOne.isEnabled = false
                    activity.optionOne.setBackgroundResource(R.drawable.negativeanswer)
                    activity.optionTwo.isChecked = false
                    activity.optionThree.isChecked = false
                    activity.optionFour.isChecked = false
                }
            }
            // Same flow as OPTION_ONE, with optionTwo as the tapped button.
            OPTION_TWO -> {
                activity.streak++
                activity.optionOne.clearAnimation()
                activity.optionThree.clearAnimation()
                activity.optionFour.clearAnimation()

                if (activity.optionTwo.text == answer)
                {
                    activity.topScoreText.startAnimation(activity.animFadeout)
                    activity.optionTwo.setBackgroundResource(R.drawable.positiveanswer)
                    activity.optionTwo.startAnimation(activity.animScale)
                    if (activity.soundEnabled == 1)
                    {
                        activity.positivePlayer!!.start()
                    }
                    activity.optionOne.isEnabled = false
                    activity.optionTwo.isEnabled = false
                    activity.optionThree.isEnabled = false
                    activity.optionFour.isEnabled = false
                    // Same points rule as above, written as a when; a streak of 3 or 4 matches
                    // neither case and adds nothing.
                    when {
                        activity.streak == 1 -> {
                            activity.score += 5
                        }
                        activity.streak == 2 -> {
                            activity.score += 2
                        }
                    }
                    activity.topScoreText.text = activity.score.toString()
                    activity.topScoreText.startAnimation(activity.animFadein)
                    activity.showCoinDialog(activity.streak)
                }
                else
                {
                    if (activity.soundEnabled == 1)
                    {
                        activity.negativePlayer!!.start()
                    }
                    activity.optionTwo.startAnimation(activity.animText)
                    activity.optionTwo.isChecked = true
                    activity.optionTwo.isEnabled = false
                    activity.optionTwo.setBackgroundResource(R.drawable.negativeanswer)
                    activity.optionOne.isChecked = false
                    activity.optionThree.isChecked = false
                    activity.optionFour.isChecked = false
                }
            }
            // Same flow, with optionThree tapped.
            OPTION_THREE -> {
                activity.streak++
                activity.optionOne.clearAnimation()
                activity.optionTwo.clearAnimation()
                activity.optionFour.clearAnimation()
                if (activity.optionThree.text == answer) {
                    activity.topScoreText.startAnimation(activity.animFadeout)
                    activity.optionThree.setBackgroundResource(R.drawable.positiveanswer)
                    activity.optionThree.startAnimation(activity.animScale)
                    if (activity.soundEnabled == 1)
                    {
                        activity.positivePlayer!!.start()
                    }
                    activity.optionOne.isEnabled = false
                    activity.optionTwo.isEnabled = false
                    activity.optionThree.isEnabled = false
                    activity.optionFour.isEnabled = false
                    if (activity.streak == 1) {
                        activity.score += 5
                    } else if (activity.streak == 2) {
                        activity.score += 2
                    }
                    activity.topScoreText.text = activity.score.toString()
                    activity.topScoreText.startAnimation(activity.animFadein)
                    activity.showCoinDialog(activity.streak)
                }
                else
                {
                    if (activity.soundEnabled == 1)
                    {
                        activity.negativePlayer!!.start()
                    }
                    activity.optionThree.startAnimation(activity.animText)
                    activity.optionThree.isChecked = true
                    activity.optionThree.isEnabled = false
                    activity.optionThree.setBackgroundResource(R.drawable.negativeanswer)
                    activity.optionOne.isChecked = false
                    activity.optionTwo.isChecked = false
                    activity.optionFour.isChecked = false
                }
            }
            // Same flow, with optionFour tapped.
            OPTION_FOUR -> {

                activity.streak++
                activity.optionOne.clearAnimation()
                activity.optionTwo.clearAnimation()
                activity.optionThree.clearAnimation()

                if (activity.optionFour.text == answer)
                {
                    activity.topScoreText.startAnimation(activity.animFadeout)
                    activity.optionFour.setBackgroundResource(R.drawable.positiveanswer)
                    activity.optionFour.startAnimation(activity.animScale)
                    if (activity.soundEnabled == 1)
                    {
                        activity.positivePlayer!!.start()
                    }
                    activity.optionOne.isEnabled = false
                    activity.optionTwo.isEnabled = false
                    activity.optionThree.isEnabled = false
                    activity.optionFour.isEnabled = false
                    when {
                        activity.streak == 1 -> {
                            activity.score += 5
                        }
                        activity.streak == 2 -> {
                            activity.score += 2
                        }
                    }
                    activity.topScoreText.text = activity.score.toString()
                    activity.topScoreText.startAnimation(activity.animFadein)
                    activity.showCoinDialog(activity.streak)
                }
                else
                {
                    if (activity.soundEnabled == 1)
                    {
                        activity.negativePlayer!!.start()
                    }
                    activity.optionFour.startAnimation(activity.animText)
                    activity.optionFour.isChecked = true
                    activity.optionFour.isEnabled = false
                    activity.optionFour.setBackgroundResource(R.drawable.negativeanswer)
                    activity.optionOne.isChecked = false
                    activity.optionTwo.isChecked = false
                    activity.optionThree.isChecked = false
                }
            }
            else -> {
                // Any option value other than the four constants throws here; streak is
                // incremented only inside the branches, so nothing has been counted when this
                // happens.
                throw NullPointerException()
            }
        }
    }
}
