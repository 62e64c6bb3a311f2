/*
 * Hosts the home fragment in the base fragment container. On a recreation the fragment manager
 * restores the existing fragment, so the fragment is added only on a first create, which avoids a
 * duplicate.
 */
package com.calvera.home.ui.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvera.home.R;

/**
 * The home module's main screen: the home fragment.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_fragment);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment, new HomeFragment()).commit();
        }
    }
}
