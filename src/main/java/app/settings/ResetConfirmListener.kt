/*
 * Runs when the reset confirmation dialog's button is pressed: it resets the database through the
 * main activity's instance, shows a short toast, then finishes the fragment's activity.
 */
package app.settings

import android.content.DialogInterface
import android.widget.Toast
import jp.obmetra.unit_converter.MainActivity
import jp.obmetra.unit_converter.PreferenceFragment
import jp.obmetra.unit_converter.R

class ResetConfirmListener(val fragment: PreferenceFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = MainActivity.instance
        activity.resetDatabase()
        Toast.makeText(fragment.activity, fragment.getString(R.string.Done_reset), Toast.LENGTH_SHORT).show()
        // Throws if the fragment is no longer attached, because activity is then null.
        fragment.activity!!.finish()
    }
}
