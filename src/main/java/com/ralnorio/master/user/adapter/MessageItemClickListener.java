/*
 * Routes a click on a message row to its ViewHolder's onItemClick, together with the UserMessage
 * captured when the listener was made, after first reporting the click to VdsAgent. A fresh
 * listener is set on each bind, so the message is the one from the row's latest bind.
 */
package com.ralnorio.master.user.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.master.user.model.UserMessage;


final class MessageItemClickListener implements View.OnClickListener {
    private final MessageAdapter.ViewHolder holder;
    private final UserMessage message;

    private MessageItemClickListener(MessageAdapter.ViewHolder holder, UserMessage message) {
        this.holder = holder;
        this.message = message;
    }

    public static View.OnClickListener create(MessageAdapter.ViewHolder holder, UserMessage message) {
        return new MessageItemClickListener(holder, message);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        holder.onItemClick(message, view);
    }
}
