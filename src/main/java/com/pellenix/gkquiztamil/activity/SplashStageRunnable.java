/*
 * Performs one step of the splash sequence for SplashActivity, selected by stage. Stage 1 shows
 * and fades in the logo image, then queues stage 2. Stage 2 fades the image out, hides it, reveals
 * the logo layout with a fade-in and queues stage 3. Stage 3 chooses the next activity, starts it
 * with a fade and finishes the splash. Any other stage number does nothing.
 */
package com.pellenix.gkquiztamil.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.common.data.prefs.util.PrefsUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SplashStageRunnable implements Runnable {
    public final SplashActivity splashActivity;
    public final int stage;

    public SplashStageRunnable(SplashActivity splashActivity, int stage) {
        super();
        this.splashActivity = splashActivity;
        this.stage = stage;
    }

    @Override
    public final void run() {
        int stageNo = this.stage;
        String playerName;
        Intent intent;
        if (stageNo == 1) {
            // The image is made visible before its fade-in starts, so the animation is shown.
            SplashActivity.getLogoImage(this.splashActivity).setVisibility(View.VISIBLE);
            SplashActivity.getLogoImage(this.splashActivity).startAnimation(AnimationUtils.loadAnimation(this.splashActivity, android.R.anim.fade_in));
            SplashActivity.scheduleStageFor(this.splashActivity, 2);
        } else if (stageNo == 2) {
            SplashActivity.getLogoImage(this.splashActivity).startAnimation(AnimationUtils.loadAnimation(this.splashActivity, android.R.anim.fade_out));
            SplashActivity.getLogoImage(this.splashActivity).setVisibility(View.GONE);
            LinearLayout layoutLogoVar = this.splashActivity.logoLayout;
            if (layoutLogoVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutLogo");
                throw null;
            }
            layoutLogoVar.setVisibility(View.VISIBLE);
            layoutLogoVar = this.splashActivity.logoLayout;
            if (layoutLogoVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("layoutLogo");
                throw null;
            }
            layoutLogoVar.startAnimation(AnimationUtils.loadAnimation(this.splashActivity, android.R.anim.fade_in));
            SplashActivity.scheduleStageFor(this.splashActivity, 3);
        } else if (stageNo == 3) {
            playerName = PrefsUtils.getPlayerName(this.splashActivity);
            // A stored name equal to the literal text "null" leads to WelcomeActivity so a name
            // can be entered. areEqual treats a null name as unequal to that text, so a null name
            // leads to MainActivity, as does any other value.
            if (Intrinsics.areEqual((Object) playerName, (Object) "null")) {
                intent = new Intent(this.splashActivity, WelcomeActivity.class);
            } else {
                intent = new Intent(this.splashActivity, MainActivity.class);
            }
            this.splashActivity.startActivity(intent);
            this.splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // finish removes the splash from the back stack, so Back from the next screen does not
            // return here.
            this.splashActivity.finish();
        }
    }
}
