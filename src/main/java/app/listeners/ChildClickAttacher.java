/*
 * Installs a click listener on each RecyclerView child as it attaches and clears it on detach, so
 * a tap reaches an ItemClickListener as an adapter position plus the tapped view. It must be
 * registered on the same RecyclerView passed to the constructor, since that view resolves each
 * child's holder.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ChildClickAttacher implements RecyclerView.OnChildAttachStateChangeListener {

  public final RecyclerView recyclerView;

  public final ItemClickListener clickListener;

  public void onChildViewAttachedToWindow(View child) {
    Intrinsics.checkNotNullParameter(child, "p0");
    child.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        // The holder is looked up at click time, so the position reflects the adapter's state at
        // the tap.
        RecyclerView.ViewHolder holder = ChildClickAttacher.this.recyclerView.getChildViewHolder(child);
        ItemClickListener listener = ChildClickAttacher.this.clickListener;
        Intrinsics.checkExpressionValueIsNotNull(holder, "holder");
        listener.onItemClick(holder.getAdapterPosition(), child);
      }
    });
  }

  public void onChildViewDetachedFromWindow(View child) {
    Intrinsics.checkNotNullParameter(child, "p0");
    child.setOnClickListener(null);
  }

  public ChildClickAttacher(RecyclerView recyclerView, ItemClickListener clickListener) {
    super();
    this.recyclerView = recyclerView;
    this.clickListener = clickListener;
  }
}
