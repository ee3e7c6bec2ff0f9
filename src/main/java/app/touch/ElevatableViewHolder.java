package app.touch;

/**
 * Row holder that is raised while it is held for a drag.
 */
public interface ElevatableViewHolder {
    /**
     * Called when a drag or a swipe begins. ItemTouchCallback makes no matching call when the row
     * is released.
     */
    void onItemSelected();
}
