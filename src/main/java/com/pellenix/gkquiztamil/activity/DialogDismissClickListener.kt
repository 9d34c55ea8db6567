/*
 * Click listener that dismisses the dialog it was built with, whichever view is clicked.
 */
package com.pellenix.gkquiztamil.activity

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog:Dialog):View.OnClickListener
{
    override fun onClick(view: View) = dialog.dismiss()
}
