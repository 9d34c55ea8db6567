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

/**
 * Splash sequence driven by SplashStageRunnable. Stage 1 starts 2 s after onCreate.
 */
public final class SplashActivity extends AppCompatActivity {

   public ImageView logoImage;
   public LinearLayout logoLayout;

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

      // Both views must be assigned before the first stage runs, because the runnable reads them.
      View logo = this.findViewById(R.id.iv_c_logo);
      Intrinsics.checkExpressionValueIsNotNull(logo, "findViewById(R.id.iv_c_logo)");
      this.logoImage = (ImageView)logo;
      logo = this.findViewById(R.id.layout_logo);
      Intrinsics.checkExpressionValueIsNotNull(logo, "findViewById(R.id.layout_logo)");
      this.logoLayout = (LinearLayout)logo;
      (new Handler()).postDelayed(new SplashStageRunnable(this, 1), 2000L);
   }

   /**
    * Throws if called before onCreate assigns logoImage.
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
    * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
    * has one, here the main thread.
    */
   public final void scheduleStage(int stage) {
      (new Handler()).postDelayed(new SplashStageRunnable(this, stage), (long)2000);
   }
}
