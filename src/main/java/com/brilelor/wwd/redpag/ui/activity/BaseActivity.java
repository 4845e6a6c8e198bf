/*
 * Fixes the start order for every screen: the layout comes first so its views exist for
 * ButterKnife to bind, then init runs so subclasses can use the bound fields.
 */
package com.brilelor.wwd.redpag.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for the screens: sets the layout, binds it with ButterKnife, then calls init.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewResId());
        unbinder = ButterKnife.bind(this);
        init(savedInstanceState);
    }

    public abstract int getContentViewResId();

    public abstract void init(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreate so that no bound view stays referenced after the
        // screen is destroyed.
        unbinder.unbind();
    }
}
