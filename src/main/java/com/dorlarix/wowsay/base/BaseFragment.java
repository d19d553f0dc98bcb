package com.dorlarix.wowsay.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/***
 * A basic Fragment. Create all fragment extends this class.
 *
 */
public class BaseFragment extends Fragment {
    /**
     * This only forwards to super, so subclasses still have to call super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
