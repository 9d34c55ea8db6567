/*
 * Tests the coins screen against two stored levels: the total and the per-level rows, the reset
 * dialog's yes and no buttons, and the up button.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pellenix.gkquiztamil.R;

import org.junit.Before;
import org.junit.Test;

public class AcheivementActivityTest extends AppTest {

  private AcheivementActivity screen;

  @Before
  public void storeTwoPlayedLevels() {
    // Level 1 won 20 of 25 coins and level 2 won 7, so the total is 27; level 3 has no keys at all
    // and shows the unplayed defaults.
    store("level1Score", "80", "level1OldScore", "80", "level1Coin", "20", "level1TotalCoin", "25",
        "level1Date", "Jan 05,2026", "level1Flag", "0", "level2Coin", "7", "level2TotalCoin", "25");
    screen = start(AcheivementActivity.class);
  }

  private String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private AlertDialog resetDialog() {
    // The reset button opens a confirm dialog, which is then the latest dialog shown.
    screen.resetButton.performClick();
    return (AlertDialog) latestDialog();
  }

  @Test
  public void showsTotalAndEachLevelsCoins() {
    assertEquals("27", screen.totalCoinsView.getText().toString());
    View first = row(screen, screen.coinsRecyclerView, 0);
    assertEquals("1", text(first, R.id.tv_title));
    assertEquals("Jan 05,2026", text(first, R.id.tv_date));
    // Balance is total coins minus coins won: 25 - 20 gives 5, and an unplayed row gives 0 - 0.
    assertEquals("Won :20", text(first, R.id.tv_won));
    assertEquals("Balance :5", text(first, R.id.tv_balance));
    View unplayed = row(screen, screen.coinsRecyclerView, 2);
    assertEquals("--", text(unplayed, R.id.tv_date));
    assertEquals("Balance :0", text(unplayed, R.id.tv_balance));
  }

  @Test
  public void resetYesClearsEveryLevelKeyAndLeaves() throws InterruptedException {
    resetDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Yes ends the screen through a timer or background work, so the test waits in real time
    // instead of only running the looper.
    waitFor(() -> screen.isFinishing());
    assertTrue(screen.isFinishing());
    assertFalse(latestDialog().isShowing());
    for (String key : new String[]{"Score", "OldScore", "Coin", "TotalCoin", "Date", "Flag"}) {
      assertNull(key, prefs().getString("level1" + key, null));
    }
    // The reset reaches level 2 too, which was only partly stored.
    assertNull(prefs().getString("level2Coin", null));
  }

  @Test
  public void resetNoKeepsEverything() {
    AlertDialog dialog = resetDialog();
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Runs the main looper once, so whatever the No button posted has run before the checks.
    idle(0);
    assertFalse(dialog.isShowing());
    assertFalse(screen.isFinishing());
    assertEquals("20", prefs().getString("level1Coin", null));
  }

  @Test
  public void upLeaves() {
    screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
    assertTrue(screen.isFinishing());
  }
}
