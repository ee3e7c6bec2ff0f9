/*
 * Checkbox click listener that flips one list item's favourite flag in memory and then writes the
 * new value to the database through the adapter that shows the item.
 */
package app.settings;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final UnitItem item;
    public final ItemListAdapter adapter;

    public FavoriteClickListener(ItemListAdapter adapter, UnitItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Flipping first means the value written next is the new state. For example, false becomes
        // true, and true is stored.
        item.favorite = !item.favorite;
        adapter.setFavorite(this.item.id, item.favorite);
    }
}
