package com.ralnorio.master;

import com.ralnorio.master.widget.TabSwitchView;

/**
 * Stateless singleton; the tab position goes to MainActivity unchanged.
 */
final class TabSwitchListener implements TabSwitchView.TabSwitchCallback {
    private final static TabSwitchListener INSTANCE = new TabSwitchListener();

    private TabSwitchListener() {
    }

    public static TabSwitchView.TabSwitchCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onTabSwitch(int position) {
        MainActivity.access$6100( position);
    }
}
