/*
 * Opens a consultation screen through the Unicorn SDK and finishes itself on every path, so it
 * never shows a layout of its own. Before opening, it registers the logged-in user's code, the app
 * version and login details, sent as a JSON list of UserInfoItem. With no user it finishes at
 * once.
 */
package com.ralnorio.master.user.activity;

import android.os.Bundle;
import android.support.annotation.Keep;

import com.blankj.utilcode.util.AppUtils;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.account.User;

import java.util.ArrayList;
import java.util.List;

@Router("user/kefu")
public class KefuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        User user = AccountManager.getInstance().getUserInfo();
        if (user == null) {
            finish();
            // The return keeps the code below from reading the null user.
            return;
        }

        // 设置用户资料
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = user.getUserCode();

        List<UserInfoItem> itemList = new ArrayList<>();
        itemList.add(new UserInfoItem(1, "用户编码", user.getUserCode(), "user_code"));
        itemList.add(new UserInfoItem(2, "版本号", AppUtils.getAppVersionName(), "app_version"));
        // Gson skips null fields, so this item serializes as
        // {"index":0,"key":"email","hidden":true}.
        itemList.add(new UserInfoItem("email", true));
        // Name and mobile are sent only when this flag is set, and the login-state item's value
        // differs between the two branches.
        if (AccountManager.getInstance().isFlagEnabled()) {
            itemList.add(new UserInfoItem("real_name", user.getMasterName()));
            itemList.add(new UserInfoItem("mobile_phone", user.getMobile()));
            itemList.add(new UserInfoItem(0, "登录状态", "已登录", "is_login"));
        } else {
            itemList.add(new UserInfoItem(0, "登录状态", "未登录", "is_login"));
        }
        // Gson writes the list in insertion order, each item's keys in field declaration order.
        userInfo.data = new Gson().toJson(itemList); // convert to json

        Unicorn.setUserInfo(userInfo);

        // May be null when the extra is absent; used as the consultation source title.
        String title = getIntent().getStringExtra("source");
        ConsultSource source = new ConsultSource("master://", title, null);

        // If the service is unavailable a toast is shown; in both branches the activity finishes
        // right after.
        if (!Unicorn.isServiceAvailable()) {
            showToast("在线客服暂时不可用，请检查网络");
            finish();
        } else {
            Unicorn.openServiceActivity(activity, "找产品经理聊聊", source);
            finish();
        }
    }

    @Keep
    static class UserInfoItem {
        public int index;
        public String label;
        public String value;
        public String key;
        public boolean hidden;

        public UserInfoItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public UserInfoItem(String key, boolean hidden) {
            this.key = key;
            this.hidden = hidden;
        }

        public UserInfoItem(int index, String label, String value, String key) {
            this.index = index;
            this.label = label;
            this.value = value;
            this.key = key;
        }
    }

}
