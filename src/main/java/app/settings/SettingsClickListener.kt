package app.settings

import a0.q_2
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.l_2
import androidx.preference.Preference
import androidx.preference.m_2
import java.util.Locale
import jp.obmetra.unit_converter.MainActivity
import jp.obmetra.unit_converter.PreferenceFragment
import jp.obmetra.unit_converter.R
import jp.obmetra.unit_converter.WebViewActivity

/**
 * The index picks the action: 0 asks before resetting, 1 opens the privacy policy, and any other
 * value shows the licenses page.
 */
class SettingsClickListener(val fragment: PreferenceFragment, val index: Int)
    : m_2 {

    override fun e(preference: Preference) {
        when(index) {
            0 -> {
                val msg: String = fragment.getString(R.string.MsgReset)
                val builder = q_2(fragment.requireActivity())
                val params = builder.h as l_2
                params.d = params.a.getText(R.string.Reset)
                params.f = msg
                val listener = ResetConfirmListener(fragment)
                params.g = params.a.getText(R.string.Ok)
                params.h = listener
                val cancelListener = DialogClickListener(1)
                params.i = params.a.getText(R.string.Cancel)
                params.j = cancelListener
                // Nothing is reset here; the reset runs only when the OK button's listener fires.
                builder.a().show()
            }
            1 -> {
                // Only a default locale country of JP gets the Japanese page; every other country,
                // including an empty one, gets the English page.
                val uri =
                    if (Locale.getDefault().country == "JP") Uri.parse("https://vendor.example/cms/privacy-policy")
                    else Uri.parse("https://vendor.example/cms/en/privacy-policy")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            else -> {
                val activity = MainActivity.instance as MainActivity
                val intent = Intent(activity.application, WebViewActivity::class.java).apply {
                    putExtra("URL", "file:///android_asset/licenses.html")
                    putExtra("TITLE", "Open source licenses")
                }
                activity.startActivity(intent)
                // The settings screen finishes right after the licenses screen starts, so going
                // back does not return to it.
                fragment.requireActivity().finish()
            }
        }
    }

}
