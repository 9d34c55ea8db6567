/*
 * RecyclerView adapter for a fixed menu of nine entries, each a title and an icon taken from two
 * parallel arrays by the same index. Rows are inflated from list_menu, and their holder keeps the
 * name and icon views it finds once.
 */
package app.quiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.ViewIds;

import com.pellenix.gkquiztamil.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuAdapter extends RecyclerView.Adapter {

	public final String[] titles;
	public final Integer[] icons;
	public final Context context;

	public MenuAdapter(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		this.context = context;

		// titles and icons pair up by index; index 5, for example, is "Share" with ic_share. The
		// item count is taken from titles, so icons needs at least as many entries or binding
		// throws ArrayIndexOutOfBoundsException.
		this.titles = new String[]{"Achievement", "Settings", "Help", "Rate Us", "Feedback", "Share", "Follow Us", "More Apps", "About"};
		this.icons = new Integer[]{R.drawable.ic_acheivement, R.drawable.ic_settings, R.drawable.ic_help, R.drawable.ic_rate_us,
				R.drawable.ic_feedback, R.drawable.ic_share, R.drawable.ic_twitter, R.drawable.ic_more_apps, R.drawable.ic_about};
	}

	@Override
	public int getItemCount() {
		return titles.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "p0");

		View view = LayoutInflater.from(context).inflate(R.layout.list_menu, parent, false);
		Intrinsics.checkExpressionValueIsNotNull(view, "v");

		return new MenuViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		Intrinsics.checkNotNullParameter(viewHolder, "p0");

		MenuViewHolder holder = (MenuViewHolder) viewHolder;
		holder.name.setText(titles[position]);
		// The boxed resource id is unboxed to the int that setImageResource expects.
		holder.icon.setImageResource(icons[position]);
	}

	public static final class MenuViewHolder extends RecyclerView.ViewHolder {
		public final TextView name;
		public final ImageView icon;

		/**
		 * Binds the name and icon views once per inflated row, so each bind only sets their
		 * contents.
		 */
		public MenuViewHolder(View view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");

			TextView name = (TextView) view.findViewById(ViewIds.tv_name);
			Intrinsics.checkExpressionValueIsNotNull(name, "view.tv_name");
			this.name = name;
			ImageView icon = (ImageView) view.findViewById(ViewIds.iv_image);
			Intrinsics.checkExpressionValueIsNotNull(icon, "view.iv_image");
			this.icon = icon;
		}

	}
}
