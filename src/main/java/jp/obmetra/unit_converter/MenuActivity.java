/*
 * Opens the settings screen by placing a PreferenceFragment over the activity's content view, with
 * no layout of its own.
 */
package jp.obmetra.unit_converter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class MenuActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(android.R.id.content, new PreferenceFragment(), null);
        fragmentTransaction.commit();
    }
}
