package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Host of a sortable list that starts the drag of a row when its handle is touched.
 */
public interface DragStarter {
    /**
     * Called with the row whose handle was touched. Long-press dragging is turned off in
     * ItemTouchCallback, so this is the only way a drag begins.
     */
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
