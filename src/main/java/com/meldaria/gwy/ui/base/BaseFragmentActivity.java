/*
 * An empty FragmentActivity base that adds no state or behaviour of its own.
 */
package com.meldaria.gwy.ui.base;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
}
