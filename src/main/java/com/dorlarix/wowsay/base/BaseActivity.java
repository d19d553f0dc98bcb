package com.dorlarix.wowsay.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/***
 * A basic Activity. Create all activity extends this class.
 *
 */
public class BaseActivity extends AppCompatActivity {
    /** Requests that end with the screen: onDestroy disposes them. */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * This only forwards to super, so subclasses still have to call super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
