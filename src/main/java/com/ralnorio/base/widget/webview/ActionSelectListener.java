package com.ralnorio.base.widget.webview;

/** Hears which item of a web view's text-selection menu was tapped, and the text selected. */
public interface ActionSelectListener {
    /**
     * action names the tapped menu item; selectedText is the page's current selection.
     */
    void onActionSelected(String action, String selectedText);
}
