/*
 * RecyclerView adapter for the unit categories, backed by the SQLite `items` table. `loadItems`
 * reads the rows in stored sort order and turns their resource names into strings and drawable
 * ids. Bound rows show a checkbox and a drag handle, and these call back into `setFavorite` and
 * the drag host. Reordering and removal change the in-memory list, and `saveOrder` writes the
 * current positions back as sort values. Every database method opens its own helper and closes the
 * database before returning.
 */
package app.settings;

import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.touch.DragStarter;
import app.touch.SortableAdapter;
import jp.obmetra.unit_converter.MainActivity;
import jp.obmetra.unit_converter.R;

public final class ItemListAdapter extends RecyclerView.Adapter implements SortableAdapter {
    public final ArrayList items = new ArrayList();
    public final DragStarter host;

    public ItemListAdapter(DragStarter host) {
        this.host = host;

        // Fills `items` at construction, so the list is ready before the RecyclerView asks for a
        // count.
        reload();
    }

    public static ArrayList loadItems() {

        MainActivity activity = MainActivity.instance;
        ArrayList result = new ArrayList();

        UnitDatabaseHelper dbHelper = new UnitDatabaseHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Ordering by `sort` gives the order last saved by `saveOrder`.
        Cursor cursor = db.query("items", new String[]{"_id", "sort", "name", "icon_id", "myfavorite"}, null, null, null, null, "sort");
        UnitItem item;

        while (cursor.moveToNext()) {
            String nameId = cursor.getString(cursor.getColumnIndex("name"));
            // The `name` and `icon_id` columns hold resource names, looked up at run time in this
            // app's package.
            int i = activity.getResources().getIdentifier(nameId, "string", activity.getPackageName());
            String iconId = cursor.getString(cursor.getColumnIndex("icon_id"));
            int j = activity.getResources().getIdentifier(iconId, "drawable", activity.getPackageName());
            String title = activity.getString(i);
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int value = cursor.getInt(cursor.getColumnIndex("sort"));
            String favorite = cursor.getString(cursor.getColumnIndex("myfavorite"));
            // Favourites are stored as 1 or 0, so only the string "1" counts as true.
            boolean myFavorite = favorite.equals("1");

            item = new UnitItem();
            item.id = id;
            item.name = title;
            item.iconId = j;
            item.favorite = myFavorite;

            result.add(item);
        }
        cursor.close();
        db.close();

        return result;
    }

    @Override
    public final void saveOrder() {
        ArrayList items = this.items;

        MainActivity activity = MainActivity.instance;
        UnitDatabaseHelper dbHelper = new UnitDatabaseHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Each item's list index becomes its new sort value. For example, after swapping the first
        // two rows, the item now at index 0 gets sort 0. One `ContentValues` is reused because
        // every update sets only the `sort` key.
        for (int i = 0; i < items.size(); i++) {
            UnitItem item = (UnitItem) items.get(i);
            values.put("sort", i);
            db.update("items", values, "_id=?", new String[]{String.valueOf(item.id)});
            Log.v("Unit Converter", "LIST_SORT COL_ID:" + item.id + " " + String.valueOf(i));
        }
        db.close();

    }

    @Override
    public void removeItem(int position) {
        // Removing a row from the list also clears its favourite flag in the database, before the
        // row leaves the list.
        setFavorite(((UnitItem) items.get(position)).id, false);
        items.remove(position);
        notifyItemRangeRemoved(position, 1);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Swaps the two positions instead of removing and inserting, so only those two rows change
        // places.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder thisHolder = (ItemViewHolder) holder;
        AppCompatActivity activity = MainActivity.instance;
        UnitItem item = (UnitItem) this.items.get(position);

        thisHolder.text.setText(item.name);
        // The text carries the id as an Integer, while the icon and checkbox carry it as a String.
        thisHolder.text.setTag(item.id);
        Resources resources = activity.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(resources, item.iconId, null);
        thisHolder.icon.setImageDrawable(drawable);
        thisHolder.icon.setTag(String.valueOf(item.id));
        // Handles and checkboxes show only when mainMenuStatus is 2.
        int visibility = View.INVISIBLE;
        // Handles and checkboxes show only when `mainMenuStatus` is 2.
        if (UnitConfig.mainMenuStatus == 2) {
            visibility = View.VISIBLE;
        }
        thisHolder.dragHandle.setVisibility(visibility);

        visibility = View.INVISIBLE;
        if (UnitConfig.mainMenuStatus == 2)
            visibility = View.VISIBLE;
        thisHolder.checkBox.setVisibility(visibility);
        thisHolder.checkBox.setChecked(item.favorite);
        thisHolder.checkBox.setTag(String.valueOf(item.id));
        // Row views are recycled, so each bind sets visibility and listeners again. New listeners
        // are created on every bind so they refer to the item now at this position.
        thisHolder.layout.setVisibility(View.VISIBLE);
        thisHolder.checkBox.setOnClickListener(new FavoriteClickListener(this, item));
        thisHolder.dragHandle.setOnTouchListener(new DragTouchListener(this, thisHolder, 1));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        ItemViewHolder vh = new ItemViewHolder(itemView);
        return vh;
    }

    public final void setFavorite(int id, boolean favorite) {

        MainActivity activity = MainActivity.instance;
        UnitDatabaseHelper dbHelper = new UnitDatabaseHelper(activity);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        // A boolean value is stored as 1 or 0, which `loadItems` reads back as "1" for true.
        values.put("myfavorite", favorite);
        db.update("items", values, "_id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Replaces the list with the database contents. If loading fails, it deletes the database
     * file, lets the activity rebuild it and loads again, and a second failure is not caught.
     */
    public final void reload() {

        ArrayList items = this.items;
        try {
            items.clear();
            items.addAll(ItemListAdapter.loadItems());

        } catch (Exception e) {

            MainActivity activity = MainActivity.instance;
            activity.deleteDatabase("Unit_Converter.db");
            activity.resetDatabase();
            items.clear();
            items.addAll(loadItems());
        }
    }

}
