/*
 * Tests the level list: thirty rows whose locks, stars and coins come from the stored per-level
 * keys, taps that start a quiz or show a lock dialog, and the keeping of each level's best score.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pellenix.gkquiztamil.R;

import org.junit.Test;

public class LevelActivityTest extends AppTest {

  private LevelActivity levels;

  private boolean locked(int position) {
    return row(levels, levels.levelList, position).findViewById(R.id.iv_lock).getVisibility() == View.VISIBLE;
  }

  private float stars(int position) {
    RatingBar bar = row(levels, levels.levelList, position).findViewById(R.id.rating_bar);
    // A hidden rating bar counts as no stars, so a locked row reads 0.
    return bar.getVisibility() == View.VISIBLE ? bar.getRating() : 0;
  }

  @Test
  public void openRowStartsItsQuizAndLockedRowShowsAClosingDialog() throws InterruptedException {
    store("level1Score", "80", "level1Coin", "20", "level1TotalCoin", "25");
    levels = start(LevelActivity.class);
    assertEquals(30, levels.adapter.getItemCount());
    // Opening the screen saved the new score 80 as the best, since no best was stored.
    assertEquals("80", prefs().getString("level1OldScore", null));
    assertEquals("20/25", ((TextView) row(levels, levels.levelList, 0).findViewById(R.id.tv_coins)).getText().toString());

    row(levels, levels.levelList, 1).performClick();
    // Level 1 scored 80, so row 1 is open; the level extra is the row's zero-based position.
    assertEquals(1, nextStarted(levels).getIntExtra("level", -1));
    row(levels, levels.levelList, 0).performClick();
    assertEquals(0, nextStarted(levels).getIntExtra("level", -1));

    // Row 2 stays locked because level 2 has no score; its tap starts nothing and shows a dialog
    // that closes by itself, waited for in real time.
    row(levels, levels.levelList, 2).performClick();
    assertNull(nextStarted(levels));
    Dialog dialog = latestDialog();
    assertTrue(dialog.isShowing());
    waitFor(() -> !dialog.isShowing());
    assertFalse(dialog.isShowing());

    levels.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
    assertTrue(levels.isFinishing());
  }

  @Test
  public void rowsUnlockAndRateByBestScore() {
    // A row opens when the level before it has a best score from 75 to 100: 100 and 75 open rows 1
    // and 2, while 74 and 101 keep rows 3 and 4 locked. Stars read 3 for 100, 2 for 75 and 1 for
    // 74.
    store("level1OldScore", "100", "level1Coin", "25", "level1TotalCoin", "25",
        "level2OldScore", "75", "level2Coin", "19", "level2TotalCoin", "25",
        "level3OldScore", "74", "level3Coin", "15", "level3TotalCoin", "25",
        "level4OldScore", "101", "level4Coin", "25", "level4TotalCoin", "25");
    levels = start(LevelActivity.class);
    assertFalse(locked(0));
    assertEquals(3f, stars(0), 0);
    assertFalse(locked(1));
    assertEquals(2f, stars(1), 0);
    assertFalse(locked(2));
    assertEquals(1f, stars(2), 0);
    assertTrue(locked(3));
    assertTrue(locked(4));
    assertEquals(0f, stars(4), 0);
  }

  @Test
  public void aLowerNewScoreKeepsTheBestOne() {
    store("level1Score", "40", "level1OldScore", "80");
    levels = start(LevelActivity.class);
    assertEquals("80", prefs().getString("level1OldScore", null));
    store("level1Score", "100");
    // saveOldScores can run again while the screen is open, and a higher new score then replaces
    // the stored best.
    levels.saveOldScores();
    assertEquals("100", prefs().getString("level1OldScore", null));
  }
}
