/*
 * Cancel handler for the name dialog that only null-checks its dialog argument and leaves closing
 * to the dialog's own button handling.
 */
package com.pellenix.gkquiztamil.activity;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCancelListener implements DialogInterface.OnClickListener {
   @Override
   public void onClick(DialogInterface dialog, int which) {
      if(dialog == null) {
         Intrinsics.checkNotNullParameter(dialog, "dialog");
         throw null;
      }
   }
}
