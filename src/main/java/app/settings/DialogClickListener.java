/*
 * Listener for dialog buttons that picks its handling by the integer `type` fixed at construction.
 * A click switches on that type, and only type 0 has a case, which reads the shared
 * `MainActivity.instance`.
 */
package app.settings;

import android.content.DialogInterface;

import jp.obmetra.unit_converter.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index (`which`) are not used here. Only the constructor's
        // `type` selects the branch.
        switch (type) {
            case 0:
                MainActivity activity = MainActivity.instance;
            default:
                // 何もしない
        }
    }

    private final void handleDialog(DialogInterface dialog, int which) {

    }
}
