/*
 * View holder for one row of the `list_item` layout, keeping its icon, label, drag handle,
 * checkbox and container so `ItemListAdapter` can bind them without searching again. When the
 * touch code reports the row as selected, it raises the row's elevation by 2 dp.
 */
package app.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.touch.ElevatableViewHolder;
import jp.obmetra.unit_converter.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements ElevatableViewHolder {
    public final ImageView icon;
    public final TextView text;
    public final ImageView dragHandle;
    public final CheckBox checkBox;
    public final LinearLayout layout;

    public ItemViewHolder(View itemView) {
        super(itemView);

        icon = itemView.findViewById(R.id.icon);
        text = itemView.findViewById(R.id.text);
        dragHandle = itemView.findViewById(R.id.drag_handle);
        checkBox = itemView.findViewById(R.id.checkbox);
        layout = itemView.findViewById(R.id.layoutItem);
    }

    @Override
    public void onItemSelected() {
        // Uses `UiUtils`' pixel rounding. For example, at density 1.75, 2 dp becomes 4 px.
        UiUtils.setElevationDp(itemView, 2);
    }
}
