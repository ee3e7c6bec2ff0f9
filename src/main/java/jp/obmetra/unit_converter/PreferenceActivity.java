package jp.obmetra.unit_converter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implements the fragment's callback interface, so the hosting fragment can call back into this
 * activity.
 */
public class PreferenceActivity extends AppCompatActivity  implements PreferenceFragment.b_2{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any fragment declared in it can attach.
        setContentView(R.layout.activity_preference);
    }
}
