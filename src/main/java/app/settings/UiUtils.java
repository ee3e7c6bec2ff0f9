/*
 * Static helpers for the settings screens: building styled text from HTML with the call that
 * matches the device's API level, and setting a view's elevation given in dp.
 */
package app.settings;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import jp.obmetra.unit_converter.MainActivity;

public abstract class UiUtils {

    /**
     * API 24 and above use the legacy mode of Html.fromHtml; older versions its one-argument form.
     */
    public static final Spanned toSpanned(String html) {
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static final void setElevationDp(View view, int dp) {
        MainActivity itemActivity = MainActivity.instance;
        // Density comes from the shared activity's resources, not from the view's own context.
        float density = itemActivity.getResources().getDisplayMetrics().density;
        // dpをピクセルに換算して四捨五入
        view.setElevation((int) (dp * density + 0.5));
    }
}
