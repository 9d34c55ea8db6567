package app.quiz;

import com.pellenix.gkquiztamil.R;

/**
 * Ids of the row views the adapters look up, each equal to the R.id of the same name.
 */
public final class ViewIds {
  public static final int tv_title = R.id.tv_title;
  public static final int tv_date = R.id.tv_date;
  public static final int tv_won = R.id.tv_won;
  public static final int tv_balance = R.id.tv_balance;
  public static final int tv_coins = R.id.tv_coins;
  public static final int iv_lock = R.id.iv_lock;
  public static final int rating_bar = R.id.rating_bar;
  public static final int layout = R.id.layout;
  public static final int tv_name = R.id.tv_name;
  public static final int iv_image = R.id.iv_image;
  public static final int rv_coins = R.id.rv_coins;
}
