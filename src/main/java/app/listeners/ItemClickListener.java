/*
 * Callback that receives the adapter position and view of a tapped RecyclerView child.
 */
package app.listeners;

import android.view.View;

public interface ItemClickListener {

  void onItemClick(int pos, View v);
}
