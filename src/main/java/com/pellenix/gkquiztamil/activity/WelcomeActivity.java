/*
 * First-run screen that asks for the player's name. The get-started button reads the text field.
 * An empty entry takes focus and shows an error. Otherwise the name is saved through PrefsUtils,
 * MainActivity opens with a fade and this screen finishes. SplashActivity's stage 3 routes here
 * when the stored name is the text "null".
 */
package com.pellenix.gkquiztamil.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.common.data.prefs.util.PrefsUtils;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeActivity extends AppCompatActivity {

   public Button getStartedButton;
   public EditText nameInput;

   /**
    * Accessor used by the click listener, which throws if onCreate has not yet bound the field.
    */
   public static final EditText getNameInput(WelcomeActivity as) {
      EditText input = as.nameInput;
      if(input == null) {
         Intrinsics.throwUninitializedPropertyAccessException("etPlayerName");
         throw null;
      } else {
         return input;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_welcome);
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      // The action bar is hidden, but getSupportActionBar must still return one or onCreate
      // throws.
      actionBar.hide();
      View view = this.findViewById(R.id.btn_get_started);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.btn_get_started)");
      this.getStartedButton = (Button)view;
      view = this.findViewById(R.id.et_name);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.et_name)");
      this.nameInput = (EditText)view;
      view = (View)this.getStartedButton;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnGetStarted");
         throw null;
      }

      ((Button)view).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            String name = WelcomeActivity.getNameInput(WelcomeActivity.this).getText().toString();
            boolean empty;
            // Only a zero-length entry is rejected. The text is not trimmed, so a name made only
            // of spaces passes and is stored as typed, unlike in the settings name dialog.
            if(name.length() == 0) {
               empty = true;
            } else {
               empty = false;
            }

            if(empty) {
               WelcomeActivity.getNameInput(WelcomeActivity.this).requestFocus();
               WelcomeActivity.getNameInput(WelcomeActivity.this).setError("Please enter your name!");
            } else {
               // The name is saved before MainActivity starts, and finish removes this screen so
               // Back from MainActivity does not return here.
               PrefsUtils.setPlayerName(WelcomeActivity.this, name);
               WelcomeActivity.this.startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
               WelcomeActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
               WelcomeActivity.this.finish();
            }

         }
      }));
   }
}
