/*
 * Handles clicks on the privacy screen's preferences, choosing the action from the index fixed at
 * construction. Index 0 opens the privacy policy in an external viewer. Any other value opens the
 * bundled licenses page in the in-app web view and closes the current screen.
 */
package app.settings

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import java.util.Locale
import jp.obmetra.unit_converter.MainActivity
import jp.obmetra.unit_converter.PrivacyFragment
import jp.obmetra.unit_converter.WebViewActivity

class PrivacyClickListener(val fragment: PrivacyFragment, val index: Int)
    : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        when(index) {
            0 -> {
                // The page follows the default locale's country code: only "JP" picks the first
                // address, and every other country, including an empty one, gets the second.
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
                // The web view is started from the main activity first, so finishing this
                // fragment's activity afterwards doesn't cancel it.
                fragment.requireActivity().finish()
            }
        }
        // Returning true marks the click as handled for every index.
        return true
    }

}
