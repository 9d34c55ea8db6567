/*
 * Runs a timed three-stage splash before opening the first real screen. onCreate hides the action
 * bar, binds the logo image and logo layout, and posts stage 1 after 2000 ms. Each
 * SplashStageRunnable stage then calls scheduleStageFor to post the next one 2000 ms later. All
 * stages go through the one Handler held here.
 */
package com.pellenix.gkquiztamil.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {

   public ImageView logoImage;
   public LinearLayout logoLayout;
   /**
    * Created with the activity on the main thread. Each stage posts the next only when it runs, so
    * at most one stage is pending at a time.
    */
   private final Handler handler = new Handler();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_splash);
      ActionBar bar = this.getSupportActionBar();

      if(bar == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      bar.hide();

      View logo = this.findViewById(R.id.iv_c_logo);
      Intrinsics.checkExpressionValueIsNotNull(logo, "findViewById(R.id.iv_c_logo)");
      this.logoImage = (ImageView)logo;
      logo = this.findViewById(R.id.layout_logo);
      Intrinsics.checkExpressionValueIsNotNull(logo, "findViewById(R.id.layout_logo)");
      this.logoLayout = (LinearLayout)logo;
      this.handler.postDelayed(new SplashStageRunnable(this, 1), 2000L);
   }

   @Override
   public void onDestroy() {
      // A stage still pending when the splash closes must not open the next screen.
      this.handler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   /**
    * Accessor used by SplashStageRunnable, which throws if onCreate has not yet bound the logo.
    */
   public static final ImageView getLogoImage(SplashActivity spl) {
      ImageView logo = spl.logoImage;
      if(logo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("ivCLogo");
         throw null;
      } else {
         return logo;
      }
   }

   public static final void scheduleStageFor(SplashActivity spl, int n) {
      spl.scheduleStage(n);
   }

   /**
    * The handler binds to the Looper of the thread that created the activity, the main thread.
    */
   public final void scheduleStage(int stage) {
      // Every stage uses the same 2000 ms delay, so stages run about 2, 4 and 6 seconds after
      // onCreate.
      this.handler.postDelayed(new SplashStageRunnable(this, stage), (long)2000);
   }
}
