/*
 * Dispatches clicks on settings preferences by the index given at construction. Index 0 asks for
 * confirmation before a reset, 1 opens the locale-dependent privacy policy externally, and any
 * other value shows the bundled licenses in the in-app web view. The reset itself happens only in
 * ResetConfirmListener, once the positive button is pressed.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import java.util.Locale
import jp.obmetra.unit_converter.MainActivity
import jp.obmetra.unit_converter.PreferenceFragment
import jp.obmetra.unit_converter.R
import jp.obmetra.unit_converter.WebViewActivity

class SettingsClickListener(val fragment: PreferenceFragment, val index: Int)
    : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(index) {
            0 -> {
                val msg: String = fragment.getString(R.string.MsgReset)
                // The dialog uses the hosting activity as its context; requireActivity throws if
                // the fragment is detached.
                val builder = AlertDialog.Builder(fragment.requireActivity())
                builder.setTitle(R.string.Reset)
                builder.setMessage(msg)
                val listener = ResetConfirmListener(fragment)
                builder.setPositiveButton(R.string.Ok, listener)
                val cancelListener = DialogClickListener(1)
                builder.setNegativeButton(R.string.Cancel, cancelListener)
                builder.create().show()
            }
            1 -> {
                // This is the same country test as on the privacy screen: only country code "JP"
                // selects the first address.
                val uri =
                    if (Locale.getDefault().country == "JP") Uri.parse("https://vendor.example/cms/privacy-policy")
                    else Uri.parse("https://vendor.example/cms/en/privacy-policy")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            else -> {
                val activity = MainActivity.instance
                val intent = Intent(activity.application, WebViewActivity::class.java).apply {
                    putExtra("URL", "file:///android_asset/licenses.html")
                    putExtra("TITLE", "Open source licenses")
                }
                activity.startActivity(intent)
                // The intent is launched from MainActivity.instance rather than the fragment, and
                // the settings activity is closed afterwards.
                fragment.requireActivity().finish()
            }
        }
        return true
    }

}
