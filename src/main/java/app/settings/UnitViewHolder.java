/*
 * Caches the views of one row in the unit settings list: icon, label, drag handle, checkbox and
 * the row layout. When onItemSelected is called through ElevatableViewHolder, it raises the row by
 * 2 dp using UiUtils.
 */
package app.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.obmetra.unit_converter.R;

import app.touch.ElevatableViewHolder;

/**
 * ユニット設定画面での一覧のViewHolder
 */
public final class UnitViewHolder extends RecyclerView.ViewHolder implements ElevatableViewHolder
 {
    public final TextView text;
    public final ImageView dragHandle;
    public final CheckBox checkBox;
    public final LinearLayout layout;
    public final ImageView icon;

    /**
     * Each lookup returns null if the inflated layout lacks that id, and the final field then
     * stays null.
     */
    public UnitViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.unit_icon);
        text = view.findViewById(R.id.unit_text);
        dragHandle = view.findViewById(R.id.unit_drag_handle);
        checkBox = view.findViewById(R.id.unit_checkbox);
        layout = view.findViewById(R.id.layoutUnit);
    }

    @Override
    public final void onItemSelected() {
        UiUtils.setElevationDp(itemView, 2);
    }
}
