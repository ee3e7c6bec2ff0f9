/*
 * Turns ItemTouchHelper gestures into SortableAdapter calls. Each drag step over another row calls
 * moveItem with both adapter positions, a swipe calls removeItem, and clearView calls saveOrder
 * once the held row is let go. While a row is held in any non-idle state, a holder that implements
 * ElevatableViewHolder is told it was selected.
 */
package app.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag up and down moves a row, a swipe removes it; the order is saved when the row is let go.
 * Drags start from the row's handle only, not from a long press.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final SortableAdapter adapter;

    public ItemTouchCallback(SortableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags use START and END, which follow the layout direction, so a swipe either way
        // removes the row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper the swap happened, so later steps of the same drag
        // start from the target position.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ElevatableViewHolder) {
            ((ElevatableViewHolder) viewHolder).onItemSelected();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // This runs after a drag or a swipe ends, so saveOrder also follows removals.
        adapter.saveOrder();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
