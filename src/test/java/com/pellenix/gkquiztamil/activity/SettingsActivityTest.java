/*
 * Drives SettingsActivity through its views to check that the player name and the sound switch are
 * both persisted. The name test opens the edit dialog, types into its field and confirms. It then
 * reads back both the on-screen label and the stored preference, and a blank entry must leave the
 * earlier name in place. The sound test turns sound off, starts QuizActivity and picks the answer
 * option, checks that the answer player stays silent, then turns sound back on.
 */
package com.pellenix.gkquiztamil.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.common.data.prefs.util.PrefsUtils;

import com.pellenix.gkquiztamil.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsActivityTest extends AppTest {

  /**
   * Opens the name dialog from the label, enters the given text and presses the positive button.
   * It returns the field so the caller can inspect any error set on it.
   */
  private EditText typeName(SettingsActivity settings, String name) {
    settings.playerNameView.performClick();
    AlertDialog dialog = (AlertDialog) latestDialog();
    // The text field is the first child of the dialog's custom view container.
    EditText field = (EditText) ((android.view.ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    field.setText(name);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(0);
    return field;
  }

  @Test
  public void nameIsStoredTrimmedAndABlankOneIsRefused() {
    PrefsUtils.setPlayerName(RuntimeEnvironment.getApplication(), "Kavin");
    SettingsActivity settings = start(SettingsActivity.class);
    assertEquals("Kavin", settings.playerNameView.getText().toString());

    typeName(settings, "  Nila Devi \t");
    assertEquals("Nila Devi", settings.playerNameView.getText().toString());
    assertEquals("Nila Devi", PrefsUtils.getPlayerName(settings));

    EditText field = typeName(settings, "   ");
    // The blank text trims to nothing, so an error is set on the field and the stored name stays
    // "Nila Devi".
    assertEquals("Please enter name!", field.getError().toString());
    assertEquals("Nila Devi", PrefsUtils.getPlayerName(settings));

    settings.onBackPressed();
    assertTrue(settings.isFinishing());
  }

  @Test
  public void soundToggleIsStoredAndReadByTheQuiz() throws ReflectiveOperationException {
    SettingsActivity settings = start(SettingsActivity.class);
    assertTrue(settings.soundCheckBox.isChecked());
    settings.soundCheckBox.performClick();
    assertFalse(settings.soundCheckBox.isChecked());
    // The fallback of 1 differs from the expected 0, so a missing key fails the check instead of
    // passing by default.
    assertEquals(0, prefs().getInt("sound", 1));

    QuizActivity quiz = start(QuizActivity.class, new Intent(settings, QuizActivity.class));
    String answer = new app.text.tables.StringTables(0).labels[0];
    // Every option is compared with the label, so the test does not depend on where that text is
    // placed among the four.
    for (int id : new int[]{R.id.option1, R.id.option2, R.id.option3, R.id.option4}) {
      android.widget.RadioButton option = quiz.findViewById(id);
      if (option.getText().toString().equals(answer)) {
        option.performClick();
      }
    }
    assertFalse(positivePlayer(quiz).isPlaying());
    latestDialog().dismiss();

    settings.soundCheckBox.performClick();
    assertTrue(settings.soundCheckBox.isChecked());
    // The fallback here is 0, for the same reason as when sound was turned off.
    assertEquals(1, prefs().getInt("sound", 0));
  }
}
