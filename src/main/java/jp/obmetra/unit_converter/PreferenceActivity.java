/*
 * Activity whose only behaviour is showing the activity_preference layout as its content when
 * created.
 */
package jp.obmetra.unit_converter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PreferenceActivity extends AppCompatActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);
    }
}
