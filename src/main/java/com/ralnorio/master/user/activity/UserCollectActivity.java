/*
 * Shows UserCollectFragment as the screen's only fragment; the title 我的收藏 is set after the base
 * class's initViews has run.
 */
package com.ralnorio.master.user.activity;

import android.support.v4.app.Fragment;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.SingleFragmentActivity;

/**
 * The route user/collect: the user's collected articles.
 */
@Router("user/collect")
public class UserCollectActivity extends SingleFragmentActivity {

    @Override
    protected void initViews() {
        super.initViews();
        setTopBarTitle("我的收藏");
    }

    @Override
    protected Fragment createFragment() {
        return new UserCollectFragment();
    }
}
