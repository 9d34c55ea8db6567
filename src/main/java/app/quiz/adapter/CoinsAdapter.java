/*
 * RecyclerView adapter listing one row per quiz level with the coin record saved for it. Each bind
 * turns the 0-based position into a 1-based preference key such as "level1". It then reads that
 * level's date from the RN_GK_PREF preferences and its won and total coins through
 * SharedPreferenceUtils, and shows the difference as the balance. Holders come from the list_coins
 * layout and cache their text views, so binding needs no lookups.
 */
package app.quiz.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ViewIds;
import b.c.b.c.d0.SharedPreferenceUtils;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class CoinsAdapter extends RecyclerView.Adapter {

  public final Context context;
  /**
   * Only its length is used, which fixes the list at 30 rows; row titles come from the position,
   * not from these strings.
   */
  public final String[] levels;

  public CoinsAdapter(Context context) {
    
    Intrinsics.checkNotNullParameter(context, "context");

    this.context = context;
    this.levels = new String[]{"Level 1", "Level 2", "Level 3", "Level 4", "Level 5", "Level 6", "Level 7",
            "Level 8", "Level 9", "Level 10", "Level 11", "Level 12", "Level 13", "Level 14", "Level 15",
            "Level 16", "Level 17", "Level 18", "Level 19", "Level 20", "Level 21", "Level 22", "Level 23",
            "Level 24", "Level 25", "Level 26", "Level 27", "Level 28", "Level 29", "Level 30"};
  }
  
  @Override
  public int getItemCount() {
    return levels.length;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "p0");

    View view = LayoutInflater.from(context).inflate(R.layout.list_coins, parent, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "v");
    return new CoinsViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    Intrinsics.checkNotNullParameter(viewHolder, "p0");

    CoinsViewHolder holder = (CoinsViewHolder) viewHolder;
    holder.title.setText(String.valueOf(position + 1));
    int levelNumber = position + 1;

    // Keys are 1-based: position 0 reads "level1" and position 29 reads "level30".
    String level = "level" + levelNumber;

    TextView date = holder.date;
    Intrinsics.checkExpressionValueIsNotNull(date, "p0.tvDate");
    // Mode 0 is Context.MODE_PRIVATE; a level with no saved date shows "--".
    SharedPreferences preference = context.getSharedPreferences("RN_GK_PREF", 0);
    date.setText(preference.getString(level + "Date", "--"));

    TextView won = holder.won;
    Intrinsics.checkExpressionValueIsNotNull(won, "p0.tvWon");
    won.setText("Won :" + SharedPreferenceUtils.getLevelCoin(context, level));

    // Both coin values arrive as strings and are parsed here, so a non-numeric stored value throws
    // NumberFormatException during binding.
    Integer totalCoin = Integer.valueOf(SharedPreferenceUtils.getLevelTotalCoin(context, level));
    Integer levelCoin = Integer.valueOf(SharedPreferenceUtils.getLevelCoin(context, level));

    Intrinsics.checkExpressionValueIsNotNull(levelCoin, "Integer.valueOf(SharedPr…lCoin(context, curLevel))");
    // Balance is total minus won: a total of 50 with 30 won shows "Balance :20".
    int coinBalance = totalCoin - levelCoin;
    TextView balance = holder.balance;
    Intrinsics.checkExpressionValueIsNotNull(balance, "p0.tvBalance");
    balance.setText("Balance :" + coinBalance);
  }

  public static final class CoinsViewHolder extends RecyclerView.ViewHolder {
    public final TextView  title;
    public final TextView date;
    public final TextView won;
    public final TextView balance;

    /**
     * Looks up the four text views once per inflated row, so later binds reuse them.
     */
    public CoinsViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");

      TextView title = (TextView) view.findViewById(ViewIds.tv_title);
      Intrinsics.checkExpressionValueIsNotNull(title, "view.tv_title");
      this.title = title;
      this.date = (TextView) view.findViewById(ViewIds.tv_date);
      this.won = (TextView) view.findViewById(ViewIds.tv_won);
      this.balance = (TextView) view.findViewById(ViewIds.tv_balance);
    }
    
  }
}
