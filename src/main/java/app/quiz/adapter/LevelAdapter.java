/*
 * RecyclerView adapter for the level-selection list, deciding for each of 30 levels whether its
 * row looks locked or unlocked and, when unlocked, showing its coin count and a one-to-three star
 * rating. Level 1 is always unlocked; any later level unlocks only when the previous level's saved
 * old score lies between 75 and 100. Unlocked rows read the level's coin and score strings through
 * SharedPreferenceUtils, parse them, and pick the stars from the score. Each bind first resets the
 * row to the locked look, because holders are recycled.
 */
package app.quiz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ViewIds;
import b.c.b.c.d0.SharedPreferenceUtils;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class LevelAdapter extends RecyclerView.Adapter {

	public final Context context;
	public final String[] levels;
	/**
	 * Overwritten by every bind of an unlocked row, so it holds only the balance of the row bound
	 * last.
	 */
	public int coinBalance;

	public LevelAdapter(Context context) {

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

		View view = LayoutInflater.from(context).inflate(R.layout.list_level, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "v");

		return new LevelViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		Intrinsics.checkNotNullParameter(viewHolder, "p0");

		LevelViewHolder holder = (LevelViewHolder) viewHolder;
		holder.title.setText(levels[position]);

		// Reset every view to the locked state first; a recycled holder could otherwise keep the
		// unlock tint, stars or coin text of the row it showed before.
		holder.lockIcon.setImageResource(R.drawable.ic_lock);
		holder.lockIcon.setVisibility(View.VISIBLE);
		holder.coins.setVisibility(View.GONE);
		holder.ratingBar.setVisibility(View.GONE);
		holder.container.setBackgroundColor(Color.parseColor("#ffffff"));

		// Preference keys are 1-based, so position 3 checks "level3" (the previous level) and
		// shows "level4".
		String preLevel = "level" + position;
		String curLevel = "level" + (position + 1);
		// The first level has no predecessor and is always unlocked.
		if ((position == 0)) {
			holder.container.setBackgroundColor(Color.parseColor("#321976d2"));
			holder.lockIcon.setVisibility(View.GONE);

			String levelCoinLeft = SharedPreferenceUtils.getLevelCoin(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(levelCoinLeft, "SharedPreferenceUtils.ge…elCoin(context, curLevel)");
			String levelCoinTotal = SharedPreferenceUtils.getLevelTotalCoin(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(levelCoinTotal, "SharedPreferenceUtils.ge…alCoin(context, curLevel)");
			int totalCoin = Integer.valueOf(levelCoinTotal);
			Integer levelCoin = Integer.valueOf(levelCoinLeft);
			Intrinsics.checkExpressionValueIsNotNull(levelCoin, "Integer.valueOf(levelCoin)");
			// Balance is total minus level coin; a total of 50 with a level coin of 20 gives 30.
			// It only feeds the hide test below.
			coinBalance = totalCoin - levelCoin;

			// Coins and stars are hidden only when nothing is recorded: the balance is zero and
			// the coin string is exactly "0". Otherwise the row shows "coin/total", e.g. "20/50",
			// with one star.
			if (coinBalance == 0 && Intrinsics.areEqual(levelCoinLeft, "0")) {
				holder.ratingBar.setVisibility(View.GONE);
				holder.coins.setVisibility(View.GONE);
			} else {
				holder.coins.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(1);
				holder.coins.setText(levelCoinLeft + '/' + levelCoinTotal);
			}

			String levelOldScore = SharedPreferenceUtils.getLevelOldScore(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(levelOldScore, "SharedPreferenceUtils.ge…dScore(context, curLevel)");
			Integer levelOldScore2 = Integer.valueOf(levelOldScore);
			Intrinsics.checkExpressionValueIsNotNull(levelOldScore2, "Integer.valueOf(levelOldScore2)");
			int curScore = levelOldScore2;
			// A score of 75 to 99 gives two stars and 100 gives three; both also switch the tint
			// back to white. Lower scores return with the one star or hidden stars set above, and
			// the tint is kept.
			if (75 <= curScore && 99 >= curScore) {
				holder.ratingBar.setRating(2);
				holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
				return;
			}

			Integer levelScore = Integer.valueOf(levelOldScore);
			if (levelScore == null || levelScore != 100) {
				return;
			}
			holder.ratingBar.setRating(3);
			holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
			return;
		}

		// From position 1 on, unlocking depends on the previous level's saved score; below 75 or
		// above 100 the row keeps the locked defaults and nothing of this level is read.
		String levelOldScore = SharedPreferenceUtils.getLevelOldScore(context, preLevel);
		Intrinsics.checkExpressionValueIsNotNull(levelOldScore, "SharedPreferenceUtils.ge…dScore(context, preLevel)");
		Integer levelOldScore1 = Integer.valueOf(levelOldScore);
		Intrinsics.checkExpressionValueIsNotNull(levelOldScore1, "Integer.valueOf(levelOldScore1)");
		int preScore = levelOldScore1;
		if (75 <= preScore && 100 >= preScore) {
			holder.container.setBackgroundColor(Color.parseColor("#321976d2"));
			holder.lockIcon.setVisibility(View.GONE);

			String levelCoinLeft = SharedPreferenceUtils.getLevelCoin(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(levelCoinLeft, "SharedPreferenceUtils.ge…elCoin(context, curLevel)");
			String levelCoinTotal = SharedPreferenceUtils.getLevelTotalCoin(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(levelCoinTotal, "SharedPreferenceUtils.ge…alCoin(context, curLevel)");
			int totalCoin = Integer.valueOf(levelCoinTotal);
			Integer levelCoin = Integer.valueOf(levelCoinLeft);
			Intrinsics.checkExpressionValueIsNotNull(levelCoin, "Integer.valueOf(levelCoin)");
			coinBalance = totalCoin - levelCoin;

			// The rating bar is still hidden from the reset, so only the coin text needs hiding in
			// the zero case.
			if (coinBalance == 0 && Intrinsics.areEqual(levelCoinLeft, "0")) {
				holder.coins.setVisibility(View.GONE);
			} else {
				holder.coins.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.ratingBar.setRating(1);
				holder.coins.setText(levelCoinLeft + '/' + levelCoinTotal);
			}

			// Stars here follow the same rule as for the first row, applied to this level's own
			// score rather than the previous one's.
			String curLevelOldScore = SharedPreferenceUtils.getLevelOldScore(context, curLevel);
			Intrinsics.checkExpressionValueIsNotNull(curLevelOldScore, "SharedPreferenceUtils.ge…dScore(context, curLevel)");
			Integer levelOldScore2 = Integer.valueOf(curLevelOldScore);
			Intrinsics.checkExpressionValueIsNotNull(levelOldScore2, "Integer.valueOf(levelOldScore2)");
			int curScore = levelOldScore2;
			if (75 <= curScore && 99 >= curScore) {
				holder.ratingBar.setRating(2);
				holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
				return;
			}

			Integer levelScore = Integer.valueOf(curLevelOldScore);
			if (levelScore == null || levelScore != 100) {
				return;
			}
			holder.ratingBar.setRating(3);
			holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
		}
	}

	public static final class LevelViewHolder extends RecyclerView.ViewHolder {
		public final TextView title;
		public final TextView coins;
		public final ImageView lockIcon;
		public final RatingBar ratingBar;


		public final LinearLayout container;

		/**
		 * Finds the title, coin text, lock icon, rating bar and tinted container once per inflated
		 * list_level row.
		 */
		public LevelViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");

			TextView title = (TextView) view.findViewById(ViewIds.tv_title);
			Intrinsics.checkExpressionValueIsNotNull(title, "view.tv_title");
			this.title = title;

			TextView coins = (TextView) view.findViewById(ViewIds.tv_coins);
			Intrinsics.checkExpressionValueIsNotNull(coins, "view.tv_coins");
			this.coins = coins;

			ImageView lockIcon = (ImageView) view.findViewById(ViewIds.iv_lock);
			Intrinsics.checkExpressionValueIsNotNull(lockIcon, "view.iv_lock");
			this.lockIcon = lockIcon;

			RatingBar ratingBar = (RatingBar) view.findViewById(ViewIds.rating_bar);
			Intrinsics.checkExpressionValueIsNotNull(ratingBar, "view.rating_bar");
			this.ratingBar = ratingBar;

			LinearLayout container = (LinearLayout) view.findViewById(ViewIds.layout);
			Intrinsics.checkExpressionValueIsNotNull(container, "view.layout");
			this.container = container;
		}
	}
}
