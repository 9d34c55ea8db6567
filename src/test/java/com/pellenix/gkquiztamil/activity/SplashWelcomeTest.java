/*
 * Runs the app's launch path and the first-run welcome screen under Robolectric, advancing the
 * clock to check timed behaviour. launch() starts whatever activity the manifest resolves as the
 * launcher. The splash is then stepped in 2000 ms slices: logo first, then the logo layout, then a
 * hand-off at 6000 ms. Where the splash goes depends on the stored player name: WelcomeActivity
 * without one, MainActivity once the welcome screen has saved one.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.common.data.prefs.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SplashWelcomeTest extends AppTest {

  /** Starts the app as the Android host does: the launch intent that the package manager resolves from the manifest. */
  private static SplashActivity launch() throws ClassNotFoundException {
    Context app = RuntimeEnvironment.getApplication();
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Casting to SplashActivity makes the test fail if the manifest's launcher becomes another
    // activity.
    return (SplashActivity) start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
  }

  @Test
  public void splashShowsItsStagesThenOpensWelcomeOnFirstRun() throws ClassNotFoundException {
    SplashActivity splash = launch();
    idle(2000);
    assertEquals(View.VISIBLE, splash.logoImage.getVisibility());
    idle(2000);
    assertEquals(View.GONE, splash.logoImage.getVisibility());
    assertEquals(View.VISIBLE, splash.logoLayout.getVisibility());
    // At 4000 ms nothing has been started yet, which shows the hand-off is not early.
    assertNull(nextStarted(splash));
    idle(2000);
    assertEquals(WelcomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void welcomeStoresTheTypedNameAndOpensHome() throws ClassNotFoundException {
    WelcomeActivity welcome = start(WelcomeActivity.class);
    welcome.nameInput.setText("Kavin");
    welcome.getStartedButton.performClick();
    assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    assertTrue(welcome.isFinishing());

    SplashActivity splash = launch();
    // 6000 ms covers all three stages, and with a name now stored the splash goes to MainActivity
    // instead of WelcomeActivity.
    idle(6000);
    assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
  }

  @Test
  public void welcomeRefusesAnEmptyName() {
    WelcomeActivity welcome = start(WelcomeActivity.class);
    EditText field = welcome.nameInput;
    welcome.getStartedButton.performClick();
    assertEquals("Please enter your name!", field.getError().toString());
    assertNull(nextStarted(welcome));
    assertFalse(welcome.isFinishing());
    // With nothing saved, getPlayerName returns the text "null", which shows that the empty
    // submission stored nothing.
    assertEquals("null", PrefsUtils.getPlayerName(welcome));
  }
}
