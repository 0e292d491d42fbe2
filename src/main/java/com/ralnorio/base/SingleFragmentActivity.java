package com.ralnorio.base;

import android.support.v4.app.Fragment;

import com.ralnorio.base.ui.BaseTopBarActivity;

/**
 * A screen that holds one fragment under its top bar, in the container R.id.fragment_container
 * of its layout; createFragment makes it the first time.
 */
public abstract class SingleFragmentActivity extends BaseTopBarActivity {
    protected Fragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_fragment;
    }

    protected abstract Fragment createFragment();

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        // After a recreation the manager restores the fragment itself. Adding another would stack
        // two in the container.
        fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
