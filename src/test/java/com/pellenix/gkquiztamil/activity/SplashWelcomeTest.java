package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import app.common.data.prefs.util.PrefsUtils;

import org.junit.Test;

public class SplashWelcomeTest extends AppTest {

  @Test
  public void splashShowsItsStagesThenOpensWelcomeOnFirstRun() {
    SplashActivity splash = start(SplashActivity.class);
    idle(2000);
    assertEquals(View.VISIBLE, splash.logoImage.getVisibility());
    idle(2000);
    assertEquals(View.GONE, splash.logoImage.getVisibility());
    assertEquals(View.VISIBLE, splash.logoLayout.getVisibility());
    assertNull(nextStarted(splash));
    idle(2000);
    assertEquals(WelcomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void welcomeStoresTheTypedNameAndOpensHome() {
    WelcomeActivity welcome = start(WelcomeActivity.class);
    welcome.nameInput.setText("Kavin");
    welcome.getStartedButton.performClick();
    assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    assertTrue(welcome.isFinishing());

    SplashActivity splash = start(SplashActivity.class);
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
    assertEquals("null", PrefsUtils.getPlayerName(welcome));
  }
}
