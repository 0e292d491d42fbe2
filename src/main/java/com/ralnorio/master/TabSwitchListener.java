/*
 * Stateless singleton TabSwitchView.OnTabClickListener. Every tab click goes with its position to
 * the static MainActivity.onTabReselected, so one instance can serve any number of views.
 */
package com.ralnorio.master;

import com.ralnorio.master.widget.TabSwitchView;

final class TabSwitchListener implements TabSwitchView.OnTabClickListener {
    private final static TabSwitchListener INSTANCE = new TabSwitchListener();

    private TabSwitchListener() {
    }

    public static TabSwitchView.OnTabClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onTabClick(int position) {
        MainActivity.onTabReselected( position);
    }
}
