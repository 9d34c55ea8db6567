/*
 * Shows the player's total coins and a per-level coin list, and lets the player clear stored level
 * progress. onCreate binds the views, fills the total from PrefsUtils and attaches a CoinsAdapter.
 * The reset button opens a confirmation dialog, and its positive button starts ResetCoinsTask.
 * That task shows a progress dialog that cannot be cancelled, removes the level keys from the
 * RN_GK_PREF preferences off the main thread, then dismisses the dialog and leaves the screen. The
 * Back key, the up arrow and a finished reset all leave through onBackPressed, so each gets the
 * push-down transition.
 */
package com.pellenix.gkquiztamil.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ViewIds;
import app.quiz.adapter.CoinsAdapter;
import app.common.data.prefs.util.PrefsUtils;

import com.pellenix.gkquiztamil.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AcheivementActivity extends AppCompatActivity {

   public TextView totalCoinsView;
   public RecyclerView coinsRecyclerView;
   public Button resetButton;
   /**
    * Maps boxed Integer view ids to views found by findCachedView, and is created on the first
    * lookup.
    */
   public HashMap viewCache;

   @Override
   public void onBackPressed() {
      // The push-down transition is applied after the default back handling returns.
      super.onBackPressed();
      this.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item == null) {
         Intrinsics.checkNotNullParameter(item, "item");
         throw null;
      }
      // The up arrow is handled like the Back key, and the item is still passed to the superclass
      // afterwards.
      if (item.getItemId() == android.R.id.home) {
         this.onBackPressed();
      }
      return super.onOptionsItemSelected(item);
   }
   public final void showResetDialog() {
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      // create() builds the dialog from what the builder holds, so every part is set before it.
      dialog.setMessage("\u0ba8\u0bc0\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b85\u0ba9\u0bc8\u0ba4\u0bcd\u0ba4\u0bc1  Level-\u0b95\u0bb3\u0bc8\u0baf\u0bc1\u0bae\u0bcd \u0ba8\u0bc0\u0b95\u0bcd\u0b95 \u0bb5\u0bbf\u0bb0\u0bc1\u0bae\u0bcd\u0baa\u0bc1\u0b95\u0bbf\u0bb1\u0bc0\u0bb0\u0bcd\u0b95\u0bb3\u0bbe?");
      // Confirming starts the reset as an AsyncTask with an empty argument array, so nothing runs
      // until the player taps this button.
      DialogInterface.OnClickListener okclik = (new DialogInterface.OnClickListener() {
         @Override
         public final void onClick(DialogInterface dialog, int which) {
            (new ResetCoinsTask()).execute(new Void[0]);
         }
      });
      String text = "\u0b86\u0bae\u0bcd";
      dialog.setPositiveButton(text, okclik);
      // The negative button shares the single CancelDialogListener instance, which only cancels
      // the dialog.
      DialogInterface.OnClickListener cancelListener = (DialogInterface.OnClickListener)CancelDialogListener.instance;
      text = "\u0b87\u0bb2\u0bcd\u0bb2\u0bc8";
      dialog.setNegativeButton(text, cancelListener);
      dialog.create().show();
   }
   public final void resetScores() {
      // Levels 1 to 30 inclusive are cleared, and each level loses six keys built as "level" +
      // number + suffix. For level 7 these are level7Score, level7OldScore, level7TotalCoin,
      // level7Coin, level7Date and level7Flag. Each removal is a separate apply(), which updates
      // memory at once and writes to disk asynchronously. This runs on the AsyncTask worker
      // thread.
      for(int i=1; i<=30; i++){
         String levelNumber="level"+i;
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"Score").apply();
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"OldScore").apply();
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"TotalCoin").apply();
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"Coin").apply();
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"Date").apply();
         getSharedPreferences("RN_GK_PREF", 0).edit().remove(levelNumber+"Flag").apply();
      }
   }
   /**
    * Static entry points used by the reset button listener and by ResetCoinsTask.
    */
   public static final void openResetDialog(AcheivementActivity endActivity) {
      endActivity.showResetDialog();
   }

   public static final void runReset(AcheivementActivity endActivity) {
      endActivity.resetScores();
   }

   /**
    * Calls findViewById only when the cache has no entry for the id. A null result is stored as
    * well, but because a stored null reads the same as a miss, the lookup repeats on the next
    * call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_acheivement);
      // getSupportActionBar is fetched again before each setter, and a missing action bar throws
      // NullPointerException, so this screen needs a theme that provides one.
      ActionBar actionBar = this.getSupportActionBar();
      if(actionBar == null) {
         Intrinsics.throwNpe();
         throw null;
      }

      Intrinsics.checkExpressionValueIsNotNull(actionBar, "supportActionBar!!");
      actionBar.setTitle((CharSequence)"Achievement");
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
      // Each view is looked up once and kept in a field. A missing id fails the null check, and a
      // view of the wrong type fails the cast.
      View view = this.findViewById(R.id.tv_total_coins);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.tv_total_coins)");
      this.totalCoinsView = (TextView)view;
      view = this.findViewById(R.id.rv_coins);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.rv_coins)");
      this.coinsRecyclerView = (RecyclerView)view;
      view = this.findViewById(R.id.btn_reset);
      Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.btn_reset)");
      this.resetButton = (Button)view;
      RecyclerView recyclerView = this.coinsRecyclerView;
      if(recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rvCoins");
         throw null;
      }

      if(recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rvCoins");
         throw null;
      }

      // Draws a divider between vertically stacked coin rows.
      recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));

      // The total is read once at creation and is not refreshed while the screen stays open.
      int totalCoins = PrefsUtils.getTotalCoins(this);
      view = (View)this.totalCoinsView;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoins");
         throw null;
      }

      ((TextView)view).setText((CharSequence)String.valueOf(totalCoins));
      // The adapter goes on the view found through findCachedView with ViewIds.rv_coins, not on
      // the coinsRecyclerView field that received the divider.
      RecyclerView coinsList = (RecyclerView)this.findCachedView(ViewIds.rv_coins);
      Intrinsics.checkExpressionValueIsNotNull(coinsList, "rv_coins");
      coinsList.setAdapter(new CoinsAdapter(this));
      view = (View)this.resetButton;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnReset");
         throw null;
      }

      ((Button)view).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            AcheivementActivity.openResetDialog(AcheivementActivity.this);
         }
      }));
   }

   /**
    * Wraps resetScores between a progress dialog and a return to the previous screen. As an inner
    * class it holds the activity for the whole run.
    */
   public final class ResetCoinsTask extends AsyncTask {

      public ProgressDialog progressDialog;

      @Override
      public void onPreExecute() {
         // The dialog is created before doInBackground starts, so it exists when onPostExecute
         // dismisses it.
         this.progressDialog = new ProgressDialog(AcheivementActivity.this);
         ProgressDialog progress = this.progressDialog;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
         }

         progress.setMessage((CharSequence)"Coins resetting, please wait...");
         progress = this.progressDialog;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
         }

         // Not cancelable, so the player cannot close it while the keys are being removed.
         progress.setCancelable(false);
         progress = this.progressDialog;
         if(progress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
         }

         progress.show();
      }

      @Override
      public Object doInBackground(Object[] params) {
         // execute passes an empty Void array, so params is not null when the reset dialog starts
         // the task.
         if(params == null) {
            Intrinsics.checkNotNullParameter(params, "params");
            throw null;
         } else {
            AcheivementActivity.runReset(AcheivementActivity.this);
            return null;
         }
      }

      @Override
      public void onPostExecute(Object result) {
         Void unused = (Void)result;
         // The result is always null. Once the reset finishes, the progress dialog closes and the
         // screen leaves through the same back handling as the Back key.
         this.progressDialog.dismiss();
         AcheivementActivity.this.onBackPressed();
      }
   }
}
