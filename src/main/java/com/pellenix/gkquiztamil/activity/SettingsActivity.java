/*
 * Lets the player toggle sound and change the stored player name. onCreate binds the name label
 * and the sound checkbox, fills both from preferences and gives each a SettingsClickListener. Kind
 * 0 flips the sound flag and reloads it with loadSoundSetting, and kind 1 opens showNameDialog.
 * The dialog trims the typed name, saves it through PrefsUtils and refreshes the label, or sets an
 * error when nothing is left after trimming. The toggle inverts soundState, so loadSoundSetting
 * must run before the first toggle.
 */
package com.pellenix.gkquiztamil.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.data.prefs.util.PrefsUtils;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity extends AppCompatActivity {

   public CheckedTextView soundCheckBox;
   /**
    * Last value read from the "sound" key of RN_GK_PREF. A value of 1 checks the box, and any
    * other value leaves it unchecked.
    */
   public int soundState;
   public TextView playerNameView;

   /**
    * Static helper the dialog's OK listener uses to re-read the name from PrefsUtils and show it.
    * It throws if called before onCreate has bound the label.
    */
   public static final void refreshPlayerName(SettingsActivity activity) {
      TextView nameView = activity.playerNameView;
      if(nameView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvPlayerName");
         throw null;
      }

      nameView.setText((CharSequence)PrefsUtils.getPlayerName(activity));
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_settings);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
      actionBar.setTitle("Settings");
      actionBar = this.getSupportActionBar();
      if(actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      if(actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
      actionBar.setElevation(0.0F);
      View found = this.findViewById(R.id.tv_player_name);
      Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.tv_player_name)");
      this.playerNameView = (TextView)found;
      found = this.findViewById(R.id.tv_checked_sound);
      Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.tv_checked_sound)");
      this.soundCheckBox = (CheckedTextView)found;
      View view = (View)this.playerNameView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvPlayerName");
         throw null;
      }

      ((TextView)view).setText((CharSequence)PrefsUtils.getPlayerName(this));
      // This must follow the binding of soundCheckBox, because loadSoundSetting sets that view's
      // check state.
      this.loadSoundSetting();
      // Both listeners are the same class and differ only by kind: 0 for the sound toggle, 1 for
      // the name dialog.
      view = (View)this.soundCheckBox;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("checkedSound");
         throw null;
      }

      ((CheckedTextView)view).setOnClickListener((View.OnClickListener)(new SettingsClickListener(0, this)));
      view = (View)this.playerNameView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvPlayerName");
         throw null;
      }

      ((TextView)view).setOnClickListener((View.OnClickListener)(new SettingsClickListener(1, this)));
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if(item == null) {
         Intrinsics.checkNotNullParameter(item, "item");
         throw null;
      } else {
         // On a matching id the screen goes back, and the item is still passed to the superclass,
         // whose result is returned.
         if(item.getItemId() == 16908332) {
            this.onBackPressed();
         }

         return super.onOptionsItemSelected(item);
      }
   }
   public final void loadSoundSetting() {
      // The default of 1 means sound starts on when the key has never been written.
      this.soundState = this.getSharedPreferences("RN_GK_PREF", 0).getInt("sound", 1);
      if(this.soundState == 1) {
         CheckedTextView checkBox = this.soundCheckBox;
         if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkedSound");
            throw null;
         }

         checkBox.setChecked(true);
      } else {
         CheckedTextView checkBox = this.soundCheckBox;
         if(checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkedSound");
            throw null;
         }

         checkBox.setChecked(false);
      }

   }
   public final void showNameDialog() {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setTitle("Enter Player Name");
      // Declared final so the anonymous OK listener can read the field when the button is tapped.
      final EditText nameField = new EditText(this);
      // Plain text with no variation flags.
      nameField.setInputType(InputType.TYPE_CLASS_TEXT);
      dialog.setView(nameField);
      DialogInterface.OnClickListener okclik = (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialogInterface, int which) {
            // The scan moves start forward past leading characters with code 32 or less, then
            // moves end back past trailing ones. It stops when start passes end, which happens for
            // empty or all-blank input. For "  Ann " (length 6) it ends with start 2 and end 4,
            // giving "Ann".
            String name = nameField.getText().toString();
            int end = name.length() - 1;
            int start = 0;
            boolean startFound = false;
            int index;
            int blank;
            // strips characters up to ' ' from both ends
            do {
               if(start > end) {
                  break;
               }

               if(!startFound) {
                  index = start;
               } else {
                  index = end;
               }

               if(name.charAt(index) <= 32) {
                  blank = 1;
               } else {
                  blank = 0;
               }

               if(!startFound) {
                  if(blank == 0) {
                     startFound = true;
                  } else {
                     ++start;
                  }
               } else {
                  if(blank == 0) {
                     break;
                  }

                  --end;
               }
            } while(true);

            // An entry that is empty after trimming skips this block and reaches the error.
            // Otherwise the same scan runs again on a fresh read of the field to produce the value
            // that is stored.
            if(name.subSequence(start, end+1).toString().length() != 0) {
               CharSequence trimmed = (CharSequence)nameField.getText().toString();
               end = trimmed.length() - 1;
               start = 0;
               startFound = false;
               do {
                  if(start > end) {
                     break;
                  }

                  if(!startFound) {
                     index = start;
                  } else {
                     index = end;
                  }

                  if(trimmed.charAt(index) <= 32) {
                     blank = 1;
                  } else {
                     blank = 0;
                  }

                  if(!startFound) {
                     if(blank == 0) {
                        startFound = true;
                     } else {
                        ++start;
                     }
                  } else {
                     if(blank == 0) {
                        break;
                     }

                     --end;
                  }
               } while(true);

               // The name is saved before the label is refreshed, because refreshPlayerName reads
               // it back through PrefsUtils. The return skips the error line.
               PrefsUtils.setPlayerName(SettingsActivity.this, trimmed.subSequence(start, end+1).toString());
               refreshPlayerName(SettingsActivity.this);
               return;
            }

            nameField.setError("Please enter name!");
         }
      });
      String text = "Ok";
      dialog.setPositiveButton(text, okclik);
      // Cancel uses a listener that only null-checks the dialog, and the AlertDialog closes itself
      // when the button is tapped.
      SettingsCancelListener cancelListener = new SettingsCancelListener();
      text = "Cancel";
      dialog.setNegativeButton(text, cancelListener);
      dialog.create().show();
   }

   /**
    * Static entry point used by SettingsClickListener kind 1.
    */
   public static final void showNameDialogFor(SettingsActivity activity) {
      activity.showNameDialog();
   }
}
