/*
 * Single click listener class for two SettingsActivity controls, chosen by kind. Kind 0 stores the
 * inverse of soundState (0 becomes 1, anything else becomes 0) and reloads the checkbox, and kind
 * 1 opens the name dialog. Any other kind throws NullPointerException, and target must be a
 * SettingsActivity.
 */
package com.pellenix.gkquiztamil.activity;

import android.view.View;

import app.common.data.prefs.util.PrefsUtils;

public final class SettingsClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            PrefsUtils.setSoundEnabled((SettingsActivity) target, ((SettingsActivity)target).soundState != 0 ? 0 : 1);
            ((SettingsActivity)target).loadSoundSetting();
            break;
         case 1:
            SettingsActivity.showNameDialogFor((SettingsActivity) target);
            break;
         default:
            throw null;
      }
   }
   public SettingsClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
