package com.zentetec.common.app;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the base activity of the maker's common SDK (not available here): the AppCompat
 * activity that the app's own base activity extends.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
