package com.pellenix.gkquiztamil.activity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the activity tests share: the app's preferences, starting screens, the host's clock and media. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

  @Before
  public void setUpHostMedia() {
    // Robolectric's MediaPlayer.create() returns null unless the host knows the media.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
  }

  static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("RN_GK_PREF", 0);
  }

  static void store(String... keysAndValues) {
    SharedPreferences.Editor editor = prefs().edit();
    for (int n = 0; n < keysAndValues.length; n += 2) {
      editor.putString(keysAndValues[n], keysAndValues[n + 1]);
    }
    editor.commit();
  }

  static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static <T extends Activity> T start(Class<T> type) {
    return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
  }

  /** Runs the main looper while the host's clock goes on, in steps, so that chained posts run too. */
  static void idle(long millis) {
    for (long step = 0; step < millis; step += 100) {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    shadowOf(getMainLooper()).idle();
  }

  /** Waits in real time for what a java.util.Timer or a background thread does, then runs the main looper. */
  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int n = 0; n < 400 && !done.getAsBoolean(); n++) {
      Thread.sleep(20);
      shadowOf(getMainLooper()).idle();
    }
  }

  /** The quiz's player for a right answer (a Kotlin internal property, read through its field). */
  static android.media.MediaPlayer positivePlayer(QuizActivity quiz) throws ReflectiveOperationException {
    java.lang.reflect.Field field = QuizActivity.class.getDeclaredField("positivePlayer");
    field.setAccessible(true);
    return (android.media.MediaPlayer) field.get(quiz);
  }

  static Dialog latestDialog() {
    return ShadowDialog.getLatestDialog();
  }

  static Intent nextStarted(Activity activity) {
    return shadowOf(activity).getNextStartedActivity();
  }

  /** Lays the screen out, so that a list has its rows, and returns the row at a position. */
  static View row(Activity activity, RecyclerView list, int position) {
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 4000);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }
}
