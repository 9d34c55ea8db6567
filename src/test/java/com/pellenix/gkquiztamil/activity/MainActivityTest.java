/*
 * Tests the home screen with a stored player name: the name and next-level heading, the nine-item
 * menu and what each item opens, the options menu, the promo image and the web fallback for store
 * links.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.common.data.prefs.util.PrefsUtils;

import com.pellenix.gkquiztamil.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

  @Before
  public void storeName() {
    PrefsUtils.setPlayerName(RuntimeEnvironment.getApplication(), "Kavin");
  }

  private MainActivity home;

  private Intent tapMenu(int position) {
    // Taps the row and returns the intent that tap started, or null when it started none.
    row(home, home.menuList, position).performClick();
    return nextStarted(home);
  }

  /**
   * Share and feedback go through a chooser, so the wrapped intent is unpacked after the action is
   * checked.
   */
  private static Intent chosen(Intent chooser) {
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  @Test
  public void homeShowsNameNextLevelMenuAndStartsLevels() {
    home = start(MainActivity.class);
    assertEquals("Kavin", home.playerNameView.getText().toString());
    // With no best scores stored, the next level is the first.
    assertEquals("LEVEL 1", home.levelNameView.getText().toString());
    assertEquals(9, home.menuList.getAdapter().getItemCount());
    assertEquals("Help", ((TextView) row(home, home.menuList, 2).findViewById(R.id.tv_name)).getText().toString());
    // Collapses the app bar without animation; row is then called only for its layout pass, so the
    // toolbar title is current.
    home.appBar.setExpanded(false, false);
    row(home, home.menuList, 0);
    assertEquals(home.getString(R.string.app_name), home.collapsingToolbar.getTitle().toString());

    home.startQuizButton.performClick();
    assertEquals(LevelActivity.class.getName(), nextStarted(home).getComponent().getClassName());
  }

  @Test
  public void nextLevelCountsEveryLevelScored75To100() {
    // Only 75 and 100 fall in the range 75 to 100, while 74 and 101 do not, so two levels count
    // and the heading is LEVEL 3, one past the count.
    store("level1OldScore", "75", "level2OldScore", "74", "level3OldScore", "100", "level4OldScore", "101");
    home = start(MainActivity.class);
    assertEquals("LEVEL 3", home.levelNameView.getText().toString());
    for (int level = 1; level <= 30; level++) {
      store("level" + level + "OldScore", "80");
    }
    // With all 30 levels counted the heading becomes Completed; updatePlayerAndLevel re-reads the
    // preferences without a restart.
    home.updatePlayerAndLevel();
    assertEquals("Completed", home.levelNameView.getText().toString());
  }

  @Test
  public void menuItemsOpenScreensDialogsAndIntents() {
    home = start(MainActivity.class);
    assertEquals(AcheivementActivity.class.getName(), tapMenu(0).getComponent().getClassName());
    assertEquals(SettingsActivity.class.getName(), tapMenu(1).getComponent().getClassName());

    // Help starts no activity but opens a dialog that its close image dismisses.
    tapMenu(2);
    Dialog help = latestDialog();
    assertTrue(help.isShowing());
    help.findViewById(R.id.iv_close).performClick();
    assertTrue(!help.isShowing());

    // Rate opens the store page for this package and shows a thanks toast.
    Intent rate = tapMenu(3);
    assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());
    assertEquals("Thanks for your ratings!", ShadowToast.getTextOfLatestToast());

    // Item 4 is a mail send and item 5 a plain-text share, each behind a chooser.
    Intent feedback = chosen(tapMenu(4));
    assertEquals(Intent.ACTION_SEND, feedback.getAction());
    assertEquals("mailto:", feedback.getSelector().getDataString());
    assertEquals("text/plain", chosen(tapMenu(5)).getType());
    assertEquals("https://twitter.com/samplestudio", tapMenu(6).getDataString());
    assertTrue(tapMenu(7).getDataString().startsWith("https://play.google.com/store/apps/dev"));

    tapMenu(8);
    Dialog about = latestDialog();
    assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    assertTrue(((TextView) about.findViewById(R.id.tv_privacy)).getText().toString().contains("Privacy Policy"));
    about.findViewById(R.id.layout_follow_us).performClick();
    assertEquals("https://twitter.com/samplestudio", nextStarted(home).getDataString());
  }

  @Test
  public void optionsMenuAndPromoImage() {
    home = start(MainActivity.class);
    shadowOf(home).clickMenuItem(R.id.action_share);
    assertEquals("text/plain", chosen(nextStarted(home)).getType());
    shadowOf(home).clickMenuItem(R.id.action_help);
    // The help dialog has no version text, which tells it apart from the about dialog.
    assertTrue(latestDialog().findViewById(R.id.tv_version) == null);
    shadowOf(home).clickMenuItem(R.id.action_about);
    assertTrue(latestDialog().findViewById(R.id.tv_version) != null);

    home.promoImage.performClick();
    assertTrue(nextStarted(home).getDataString().startsWith("market://details?id="));
  }

  @Test
  public void storeLinksFallBackToTheWebWithoutAStore() {
    home = start(MainActivity.class);
    // checkActivities(true) makes starting an intent that no app resolves fail, so only the web
    // link registered here can start and the store link falls back to it.
    shadowOf(home.getApplication()).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + home.getPackageName()));
    shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
    home.rateAppOnStore();
    assertEquals(web.getDataString(), nextStarted(home).getDataString());
  }
}
