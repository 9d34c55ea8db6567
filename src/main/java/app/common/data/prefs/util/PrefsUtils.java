package app.common.data.prefs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Player name, sound switch and coin total, kept in the "RN_GK_PREF" preferences (private mode) beside
 * the per-level keys.
 */
public final class PrefsUtils {

   /**
    * An unset name reads as the text "null", which sends the splash to the welcome screen.
    */
   public static String getPlayerName(Context context) {
      return context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).getString("playerName", "null");
   }

   public static void setPlayerName(Context context, String name) {
      context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).edit().putString("playerName", name).apply();
   }

   /**
    * 1 turns sound on; the quiz and the settings screen read it back as "sound".
    */
   public static void setSoundEnabled(Context context, int enabled) {
      context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).edit().putInt("sound", enabled).apply();
   }

   /**
    * Sum of the best coins stored for levels 1 to 30; a level not yet played counts 0.
    */
   public static int getTotalCoins(Context context) {
      SharedPreferences preference = context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE);
      int total = 0;
      for (int level = 1; level <= 30; level++) {
         total += Integer.parseInt(preference.getString("level" + level + "Coin", "0"));
      }
      return total;
   }
}
