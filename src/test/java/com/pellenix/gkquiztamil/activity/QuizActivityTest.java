/*
 * Tests a quiz level against the question table of the same index: points per try, the coin dialog
 * after each answer, the stored results and score board, the result dialogs by percentage, and the
 * pause dialog. Each test first stores a player name, so the result dialogs have one to show.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import app.common.data.prefs.util.PrefsUtils;
import app.text.tables.StringTables;

import com.pellenix.gkquiztamil.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class QuizActivityTest extends AppTest {

  /**
   * The four option buttons in screen order, matching the grid's columns.
   */
  private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
  private QuizActivity quiz;
  private StringTables table;

  private void startLevel(int level) {
    PrefsUtils.setPlayerName(RuntimeEnvironment.getApplication(), "Kavin");
    quiz = start(QuizActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class).putExtra("level", level));
    // The table built from the same level index holds the questions, options and answers the
    // screen shows.
    table = new StringTables(level);
  }

  private String text(Dialog dialog, int id) {
    return ((TextView) dialog.findViewById(id)).getText().toString();
  }

  private int asked() {
    // The shown question's index in the table, found by its text, picks the label that holds its
    // answer.
    return Arrays.asList(table.phrases).indexOf(text(quiz, R.id.question));
  }

  private String text(QuizActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The option holding the answer (right) or the n-th other one. */
  private RadioButton option(boolean right, int n) {
    for (int id : OPTIONS) {
      RadioButton option = quiz.findViewById(id);
      // n counts down only over options of the wanted kind, so right false with n = 1 gives the
      // second wrong option in screen order.
      if (option.getText().toString().equals(table.labels[asked()]) == right && n-- == 0) {
        return option;
      }
    }
    throw new AssertionError();
  }

  /** Answers each question after the given number of tries, closing each coin dialog; returns the score board. */
  private Dialog play(int... tries) {
    for (int count : tries) {
      // A question answered on try k first gets k - 1 different wrong options tapped, then its
      // answer.
      for (int n = 0; n < count - 1; n++) {
        option(false, n).performClick();
      }
      option(true, 0).performClick();
      // Dismissing and idling lets the next question show without waiting for the coin dialog's
      // timer.
      latestDialog().dismiss();
      idle(0);
    }
    return latestDialog();
  }

  private Dialog resultAfterReveal() {
    // Three seconds of host clock let the board reveal its percentage and bring up the result
    // dialog.
    idle(3000);
    return latestDialog();
  }

  /** Lets the coin dialogs' 2 s timers run out inside the test that started them. */
  @After
  public void runOutTimers() throws InterruptedException {
    // Those timers run on real time, not the host clock, so a sleep is needed before the looper
    // runs what they posted.
    Thread.sleep(2100);
    idle(0);
  }

  @Test
  public void levelShowsItsQuestionsAndScoresFiveTwoOrNothingByTry() throws Exception {
    startLevel(3);
    assertEquals(table.phrases[0], text(quiz, R.id.question));
    assertEquals(table.grid[0][2], text(quiz, R.id.option3));
    assertEquals(5, ((LinearLayout) quiz.findViewById(R.id.prg)).getChildCount());
    assertFalse(positivePlayer(quiz).isPlaying());

    option(true, 0).performClick();
    // A first try gives 5 points, a second 2 and a third 0, so the total goes 5, 7, 7.
    assertEquals("5", text(quiz, R.id.topscore));
    for (int id : OPTIONS) {
      assertFalse(quiz.findViewById(id).isEnabled());
    }
    assertTrue(positivePlayer(quiz).isPlaying());
    Dialog coin = latestDialog();
    assertEquals("+5", text(coin, R.id.score));
    waitFor(() -> !coin.isShowing());
    assertEquals(table.phrases[1], text(quiz, R.id.question));

    RadioButton wrong = option(false, 0);
    wrong.performClick();
    // A wrong tap disables only that option and gives it the negative drawable; the others stay
    // open for another try.
    assertFalse(wrong.isEnabled());
    assertEquals(R.drawable.negativeanswer, shadowOf(wrong.getBackground()).getCreatedFromResId());
    assertTrue(option(false, 1).isEnabled());
    option(true, 0).performClick();
    assertEquals("7", text(quiz, R.id.topscore));
    assertEquals("+2", text(latestDialog(), R.id.score));
    latestDialog().dismiss();
    idle(0);

    option(false, 0).performClick();
    option(false, 1).performClick();
    option(true, 0).performClick();
    assertEquals("7", text(quiz, R.id.topscore));
    assertEquals("+0", text(latestDialog(), R.id.score));
  }

  @Test
  public void fullMarksStoreResultsShowThreeStarsAndLeadToTheNextLevel() {
    startLevel(3);
    // Five first tries give 25 of 25 coins and 100 percent; the results of index 3 are stored
    // under level4 keys, one past the index.
    Dialog board = play(1, 1, 1, 1, 1);
    assertEquals("100", prefs().getString("level4Score", null));
    assertEquals("25", prefs().getString("level4TotalCoin", null));
    assertEquals("25", prefs().getString("level4Coin", null));
    assertNotNull(prefs().getString("level4Date", null));
    assertEquals("level4", text(board, R.id.chaptername));

    Dialog result = resultAfterReveal();
    assertEquals("100", text(board, R.id.percentage));
    assertTrue(text(board, R.id.total).contains("25"));
    assertEquals(3f, ((RatingBar) result.findViewById(R.id.rating_bar)).getRating(), 0);
    assertEquals("Kavin", text(result, R.id.playerName));
    // Flag 1 marks level 4 done after the reveal; at full marks next shows and retry hides.
    assertEquals("1", prefs().getString("level4Flag", null));
    assertEquals(View.VISIBLE, board.findViewById(R.id.next).getVisibility());
    assertEquals(View.GONE, board.findViewById(R.id.retry).getVisibility());

    result.findViewById(R.id.iv_close).performClick();
    idle(0);
    // Closing the result dialog leaves an entry under the InterstitialAd log tag.
    assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

    board.findViewById(R.id.btn_share).performClick();
    assertEquals(Intent.ACTION_CHOOSER, nextStarted(quiz).getAction());
    board.findViewById(R.id.next).performClick();
    assertEquals(4, nextStarted(quiz).getIntExtra("level", -1));
    assertTrue(quiz.isFinishing());
  }

  @Test
  public void resultDialogFollowsThePercentage() {
    startLevel(0);
    // Four first tries and one second try give 22 of 25 coins, shown as 88 percent, with two
    // stars, both buttons and no done flag.
    Dialog board = play(1, 1, 1, 1, 2);
    Dialog result = resultAfterReveal();
    assertEquals("88", text(board, R.id.percentage));
    assertEquals(2f, ((RatingBar) result.findViewById(R.id.rating_bar)).getRating(), 0);
    assertEquals(View.VISIBLE, board.findViewById(R.id.next).getVisibility());
    assertEquals(View.VISIBLE, board.findViewById(R.id.retry).getVisibility());
    assertEquals("0", prefs().getString("level1Flag", "0"));

    startLevel(0);
    // Second tries only give 10 coins and 40 percent; the score key holds the latest 40 while the
    // coin key keeps the 22 from the play before.
    board = play(2, 2, 2, 2, 2);
    result = resultAfterReveal();
    assertEquals("40", prefs().getString("level1Score", null));
    assertEquals("22", prefs().getString("level1Coin", null));
    assertEquals(1f, ((RatingBar) result.findViewById(R.id.rating_bar)).getRating(), 0);
    // At 40 percent the result hides its task text and the board hides next, leaving retry.
    assertEquals(View.GONE, result.findViewById(R.id.task).getVisibility());
    assertEquals(View.GONE, board.findViewById(R.id.next).getVisibility());
    board.findViewById(R.id.retry).performClick();
    assertEquals(0, nextStarted(quiz).getIntExtra("level", -1));

    startLevel(0);
    // Third tries score nothing; another dialog opens after the result dialog, so it is the second
    // last shown.
    play(3, 3, 3, 3, 3);
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    result = shown.get(shown.size() - 2);
    assertEquals(1f, ((RatingBar) result.findViewById(R.id.rating_bar)).getRating(), 0);
  }

  @Test
  public void aCompletedLevelShowsTheAlreadyCompletedDialogAndTheLastLevelTheFinishDialog() throws Exception {
    // A flag already set on level 30 makes its result the already-completed dialog, which closes
    // by itself in real time.
    store("level30Flag", "1");
    startLevel(29);
    Dialog board = play(1, 1, 1, 1, 2);
    Dialog previous = resultAfterReveal();
    assertNotNull(previous.findViewById(R.id.previousTask));
    assertEquals(View.VISIBLE, board.findViewById(R.id.next).getVisibility());
    waitFor(() -> !previous.isShowing());
    assertFalse(previous.isShowing());

    // Next from the last index shows the finish dialog, whose name text ends with the player's
    // name.
    board.findViewById(R.id.next).performClick();
    assertTrue(text(latestDialog(), R.id.playerName).endsWith("Kavin"));
  }

  @Test
  public void backPausesTheClockAndTheDialogResumesRepeatsOrExits() {
    startLevel(1);
    idle(5000);
    Chronometer clock = quiz.findViewById(R.id.chronometer);
    // Time shown on the clock before the pause; after ten paused seconds and a resume it must be
    // unchanged.
    long shown = SystemClock.elapsedRealtime() - clock.getBase();
    quiz.onBackPressed();
    Dialog pause = latestDialog();
    idle(10000);
    pause.findViewById(R.id.resume).performClick();
    assertFalse(pause.isShowing());
    assertEquals(shown, SystemClock.elapsedRealtime() - clock.getBase());

    quiz.onBackPressed();
    // Repeat restarts the same index and finishes this screen; exit finishes it without starting
    // anything.
    latestDialog().findViewById(R.id.repeat).performClick();
    assertEquals(1, nextStarted(quiz).getIntExtra("level", -1));
    assertTrue(quiz.isFinishing());

    startLevel(1);
    quiz.onBackPressed();
    latestDialog().findViewById(R.id.exit).performClick();
    assertTrue(quiz.isFinishing());
    assertEquals(null, nextStarted(quiz));
  }
}
