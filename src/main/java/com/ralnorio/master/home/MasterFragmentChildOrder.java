/*
 * Supplies RecyclerView's child drawing order from MasterFragment.getChildOrder; holding no state,
 * one shared instance serves every RecyclerView.
 */
package com.ralnorio.master.home;

import android.support.v7.widget.RecyclerView;

final class MasterFragmentChildOrder implements RecyclerView.ChildDrawingOrderCallback {
  private static final MasterFragmentChildOrder INSTANCE = new MasterFragmentChildOrder();

  private MasterFragmentChildOrder() {
  }

  public static RecyclerView.ChildDrawingOrderCallback getInstance() {
    return INSTANCE;
  }

  @Override
  public int onGetChildDrawingOrder(int childCount, int i) {
    // RecyclerView calls this for each draw step i from 0 to childCount-1 and draws the child at
    // the returned index.
    return MasterFragment.getChildOrder(childCount, i);
  }
}
