/*
 * Loads the privacy preference screen from R.xml.privacy and gives its privacy policy and
 * open-source license entries each a PrivacyClickListener, with index 0 for the policy and 1 for
 * the licenses. When it starts, it sets the host activity's action bar title and shows the up
 * button.
 */
package jp.obmetra.unit_converter

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import app.settings.PrivacyClickListener

class PrivacyFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {

        // プライバシー画面のプリファレンスを設定
        setPreferencesFromResource(R.xml.privacy, rootKey)

        // プライバシーポリシーのプリファレンス画面を取得
        val privacyPolicyScreen = findPreference<PreferenceScreen>("privacyPolicyScreen")

        // プリファレンス画面をクリックしたときのリスナーを設定
        if (privacyPolicyScreen != null)
        {
            privacyPolicyScreen.setOnPreferenceClickListener (
                PrivacyClickListener(this, 0)
            )
        }

        // オープンソースライセンスのプリファレンス画面を取得
        val ossLicenseScreen = findPreference<PreferenceScreen>("ossLicenseScreen")

        // プリファレンス画面をクリックしたときのリスナーを設定
        if (ossLicenseScreen != null) {
            ossLicenseScreen.setOnPreferenceClickListener (
                PrivacyClickListener (this, 1)
            )
        }
    }

    override fun onStart()
    {
        super.onStart()

        // Titleの文字表示
        (activity as AppCompatActivity).supportActionBar?.setTitle(getString(R.string.About_App))

        // ToolBarにバックボタンを追加
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
