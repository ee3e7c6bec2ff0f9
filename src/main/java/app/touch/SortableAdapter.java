package app.touch;

/**
 * Adapter whose rows can be dragged into a new order and swiped away.
 */
public interface SortableAdapter {
    /**
     * Called once when a dragged or swiped row is released.
     */
    void saveOrder();

    void removeItem(int position);

    /**
     * Called once for each row passed during a drag, with the positions from that step.
     */
    void moveItem(int fromPosition, int toPosition);
}
