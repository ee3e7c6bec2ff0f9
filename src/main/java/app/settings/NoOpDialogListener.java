/*
 * A dialog button listener that does nothing, so pressing the button only closes the dialog.
 */
package app.settings;

import android.content.DialogInterface;

/**
 * ダイアログボタンが無処理で閉じられる場合で使用
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
