package b.c.b.c.d0;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.common.data.prefs.util.PrefsUtils;
import app.listeners.ChildClickAttacher;
import app.listeners.ItemClickListener;

/**
 * Per-level values stored as strings in "RN_GK_PREF" under "levelN..." keys, each "0" until
 * written, and list taps.
 */
public final class SharedPreferenceUtils {

  /** Best coins of a level, "levelNCoin". */
  public static String getLevelCoin(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).getString(level + "Coin", "0");
  }

  /** Best score in percent of a level, "levelNOldScore". */
  public static String getLevelOldScore(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).getString(level + "OldScore", "0");
  }

  /** Coins a level can give, "levelNTotalCoin". */
  public static String getLevelTotalCoin(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", Context.MODE_PRIVATE).getString(level + "TotalCoin", "0");
  }

  public static String getPlayerName(Context context) {
    return PrefsUtils.getPlayerName(context);
  }

  public static int getTotalCoins(Context context) {
    return PrefsUtils.getTotalCoins(context);
  }

  /** Hands every tap on a row of the list to the listener, with the row's adapter position. */
  public static void addItemClickListener(RecyclerView list, ItemClickListener listener) {
    list.addOnChildAttachStateChangeListener(new ChildClickAttacher(list, listener));
  }
}
