package b.c.b.c.d0;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.common.data.prefs.util.PrefsUtils;
import app.listeners.ChildClickAttacher;
import app.listeners.ItemClickListener;

/**
 * SharedPreferenceUtils: per-level values stored as strings in "RN_GK_PREF" under "levelN..."
 * keys, each "0" until written, and list taps.
 */
public final class i {

  /** Best coins of a level, "levelNCoin". */
  public static String a(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", 0).getString(level + "Coin", "0");
  }

  /** Best score in percent of a level, "levelNOldScore". */
  public static String b(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", 0).getString(level + "OldScore", "0");
  }

  /** Coins a level can give, "levelNTotalCoin". */
  public static String c(Context context, String level) {
    return context.getSharedPreferences("RN_GK_PREF", 0).getString(level + "TotalCoin", "0");
  }

  public static String a(Context context) {
    return PrefsUtils.getPlayerName(context);
  }

  public static int b(Context context) {
    return PrefsUtils.getTotalCoins(context);
  }

  /** Hands every tap on a row of the list to the listener, with the row's adapter position. */
  public static void a(RecyclerView list, ItemClickListener listener) {
    list.addOnChildAttachStateChangeListener(new ChildClickAttacher(list, listener));
  }
}
