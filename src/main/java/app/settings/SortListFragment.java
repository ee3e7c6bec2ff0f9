/*
 * Fragment that shows unit rows from a `CalcRecyclerAdapter` in a RecyclerView with drag
 * reordering. When its view is created, it stores a new adapter in the shared static
 * `UnitConfig.recyclerAdapter`, and the list methods here act on that shared adapter, not on a
 * field of their own. `onlyCheckedList` removes rows from the adapter's list, and `reLoadList`
 * brings them back from the database.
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

import app.touch.DragStarter;
import app.touch.ItemTouchCallback;
import jp.obmetra.unit_converter.CalcRecyclerAdapter;

public class SortListFragment extends Fragment implements DragStarter {

    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;

    public SortListFragment() {
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /** The label of the row with this id. */
    public final String getItemValue(int id) {
        // Linear search over the shared adapter's rows. It returns an empty string when no row has
        // the id.
        for (UnitRow unit : UnitConfig.recyclerAdapter.units) {
            if (unit.id == id) {
                return unit.label;
            }
        }
        return "";
    }

    /** Reloads the rows from the database and shows them, each as view type 0. */
    public final void reLoadList() {
        CalcRecyclerAdapter adapter = UnitConfig.recyclerAdapter;
        adapter.reloadUnits();
        // A new int array starts as all zeros, and its length is matched to the reloaded row
        // count.
        adapter.unitsViewTypes = new int[adapter.units.size()];
        recyclerView.setAdapter(adapter);
    }

    /** Keeps the favourite rows only. */
    public final void onlyCheckedList() {
        CalcRecyclerAdapter adapter = UnitConfig.recyclerAdapter;
        // Removes rows from the shared list in place, so they stay gone until `reLoadList` reloads
        // them.
        adapter.units.removeIf(unit -> !unit.selected);
        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new RecyclerView(container.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // アダプタの作成
        UnitConfig.recyclerAdapter = new CalcRecyclerAdapter(this);

        // Viewの設定
        recyclerView = (RecyclerView) view;
        recyclerView.setHasFixedSize(true); // サイズ変更を監視しない時に設定するとパフォーマンスが上がる
        recyclerView.setAdapter(UnitConfig.recyclerAdapter); // リサイクラービューにアダプターをセット
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); // リサイクラービューにレイアウトマネージャを指定

        // ドラッグ操作の設定
        // The touch callback gets the same adapter the list shows, so drag moves reorder the
        // displayed data.
        ItemTouchCallback callback = new ItemTouchCallback(UnitConfig.recyclerAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
