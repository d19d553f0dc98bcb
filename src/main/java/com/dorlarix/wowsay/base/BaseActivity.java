package com.dorlarix.wowsay.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/***
 * A basic Activity. Create all activity extends this class.
 *
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * This only forwards to super, so subclasses still have to call super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
