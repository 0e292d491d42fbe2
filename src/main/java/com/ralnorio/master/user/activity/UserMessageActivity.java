/*
 * Loads the messages once in initViews and gives the same list to MessageAdapter, both as its rows
 * and through setMessages. The empty view is shown when no messages arrive. The top bar's right
 * text marks every row read locally and redraws, then tells the server without waiting. A failed
 * call is only printed, so the rows stay read on screen.
 */
package com.ralnorio.master.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.master.R;
import com.ralnorio.master.user.adapter.MessageAdapter;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.model.UserMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The route user/message: the user's messages, unread ones marked; "全部已读" marks them all read.
 */
@Router("user/message")
public class UserMessageActivity extends BaseTopBarActivity {
    private MessageAdapter adapter;
    private View empty;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initViews() {
        setBackNavigation();
        setTopBarTitle("我的消息");
        getTopBar().setRightText("全部已读", MessageClickListener.create(this));
        empty = findViewById(R.id.empty);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter();
        list.setAdapter(adapter);
        // A failed load is only printed; showMessages is not called and the list stays as it was.
        subscribe(UserApiFactory.createUserApi().getUserMessage()
                .compose(Transformers.withShowData(this))
                .subscribe(this::showMessages, Throwable::printStackTrace));
    }

    void showMessages(ApiResponse<List<UserMessage>> response) {
        // Null data becomes an empty list, so the adapter and the isEmpty check never see null.
        List<UserMessage> messages = response.getData() == null ? new ArrayList<>() : response.getData();
        adapter.setItems(messages);
        adapter.setMessages(messages);
        empty.setVisibility(messages == null || messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void onMarkAllReadClick(View view) {
        for (UserMessage message : adapter.getItems()) {
            // "T" is the value UserMessage.isRead checks for.
            message.setIs_read("T");
        }
        adapter.notifyDataSetChanged();
        // Sent after the local change and not waited for; its response is dropped.
        UserApiFactory.createUserApi().updateAllUserMessage()
                .compose(Transformers.unwrapResponse())
                .subscribe(response -> { }, Throwable::printStackTrace);
    }
}
