/*
 * Fragment that shows the unit-category list in a RecyclerView and lets rows be dragged through an
 * ItemTouchHelper. When its view is created, it builds a new ItemListAdapter, stores it in the
 * shared static `UnitConfig.selectionAdapter` and attaches the touch helper to that adapter. When
 * `UnitConfig.mainMenuStatus` is 1, `showFavorites` replaces the adapter's rows with only the
 * favourited ones read fresh from the database. Other code reaches the list through that static
 * field, so it always points at the adapter of the most recently created view.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.touch.DragStarter;
import app.touch.ItemTouchCallback;
import jp.obmetra.unit_converter.MainActivity;

/**
 * Shows the unit list and, when mainMenuStatus is 1, only the favorited items.
 */
public class FavoritesFragment extends Fragment implements DragStarter {

    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;

    public FavoritesFragment() {
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // `itemTouchHelper` is set only in `onViewCreated`, so drags can start only after the view
        // exists.
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Reads all rows again rather than filtering the adapter's current list, so in-memory edits
     * not yet stored are replaced by the database state.
     */
    public final void showFavorites() {

        ItemListAdapter adapter = UnitConfig.selectionAdapter;

        ArrayList backup = null;

        try {
            int loop = 0;
            // On any failure while loading or filtering, the database file is deleted and the
            // adapter keeps whatever it held before.
            backup = ItemListAdapter.loadItems();
            int max = backup.size();

            // お気に入り以外を除く
            while (loop < max) {
                UnitItem item = (UnitItem) backup.get(loop);
                // Removing in place shifts the next item into the current slot, so `loop` and
                // `max` both step back. For example, with [A★, B, C★]: at loop 1, B is removed,
                // loop goes back to 0 and max to 2, and the `++loop` brings it to 1, which is now
                // C, so C is kept.
                if (!item.favorite) {
                    backup.remove(item);
                    --loop;
                    --max;
                }
                ++loop;
            }
            ArrayList items = adapter.items;
            // The adapter's own list is refilled in place because the adapter holds it as a final
            // field.
            items.clear();
            items.addAll(backup);
        } catch (Exception e) {
            MainActivity.instance.deleteDatabase("Unit_Converter.db");
        }
        // Setting the same adapter again makes the RecyclerView drop its views and bind them again
        // from the replaced contents.
        recyclerView.setAdapter(UnitConfig.selectionAdapter);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is a bare RecyclerView built from the container's context, and no layout is
        // inflated.
        return new RecyclerView(container.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // A new adapter is created here each time, and its constructor loads all rows from the
        // database.
        super.onViewCreated(view, savedInstanceState);

        // アダプタの作成
        UnitConfig.selectionAdapter = new ItemListAdapter(this);

        // Viewの設定
        recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true); // サイズ変更を監視しない時に設定するとパフォーマンスが上がる
        recyclerView.setAdapter(UnitConfig.selectionAdapter); // リサイクラービューにアダプターをセット
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); // リサイクラービューにレイアウトマネージャを指定

        // ドラッグ操作の設定
        ItemTouchCallback callback = new ItemTouchCallback(UnitConfig.selectionAdapter);
        // The callback gets the same adapter the list shows, so drag moves and swipe removals act
        // on the displayed rows.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Status 1 means favourites only. Any other status keeps the full list loaded by the
        // adapter's constructor.
        if (UnitConfig.mainMenuStatus == 1) {
            showFavorites();
        }

    }
}
