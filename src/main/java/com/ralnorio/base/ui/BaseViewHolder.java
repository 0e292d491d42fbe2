/*
 * Binds the ButterKnife-annotated fields of a holder subclass to views inside itemView when the
 * holder is built.
 */
package com.ralnorio.base.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind( this, itemView);
    }
}
