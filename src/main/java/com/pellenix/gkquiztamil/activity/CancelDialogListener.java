/*
 * Stateless dialog button handler that cancels the dialog it is clicked in, so one static instance
 * can be shared.
 */
package com.pellenix.gkquiztamil.activity;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

   public static final CancelDialogListener instance = new CancelDialogListener();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
       dialog.cancel();
   }
}
