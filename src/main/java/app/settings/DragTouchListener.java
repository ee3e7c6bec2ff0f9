/*
 * Starts a row drag the moment a finger touches down, sending the request to one of two adapter
 * types chosen by kind. Only ACTION_DOWN does anything, and every event is passed on unconsumed.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import jp.obmetra.unit_converter.CalcRecyclerAdapter;

/**
 * 共通のドラッグ用タッチリスナー。
 *
 * kind により UnitViewHolder 用 / ItemViewHolder 用の処理に分岐する。
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final RecyclerView.Adapter<?> target;
    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // kind 0 means a CalcRecyclerAdapter with a UnitViewHolder; any other value means an
        // ItemListAdapter with an ItemViewHolder. A mismatched pair throws ClassCastException on
        // the first touch.
        switch (kind) {
            case 0:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((CalcRecyclerAdapter) target).callback.startDrag((UnitViewHolder) holder);
                }
                break;
            default:
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    ((ItemListAdapter) target).host.startDrag((ItemViewHolder) holder);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the drag starts.
        return false;
    }
}
