/*
 * Screen at route "master/follow" that hosts a MasterFragment listing masters, with a sort menu,
 * search and back. Picking a sort order stores it in ChatPreferences and asks the fragment to
 * refresh. Search hands the fragment's current list to SearchMasterActivity.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.BaseFragmentActivity;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.master.R;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.widget.MasterSortView;
import com.ralnorio.master.search.SearchMasterActivity;

import java.util.ArrayList;
import java.util.List;

@com.github.mzule.activityrouter.annotation.Router("master/follow")
public class UserMasterActivity extends BaseFragmentActivity {

    @BindView(R.id.sort_menu)
    MasterSortView mSortView;

    @Override
    protected void initViews() {
        super.initViews();
        getTitleBar().setup();

        mSortView.setItems("按更新时间排序", "按追踪时间排序");
        mSortView.setOnSelectedListener(sortType -> {
            ChatPreferences.getInstance().setSortOrder(sortType);
            if (fragment != null) {
                ((MasterFragment) fragment).notifyDataChanged();
            }
        });
        // Opens with the stored order shown as selected, so the menu matches what the fragment
        // reads from ChatPreferences.
        mSortView.setSelected(ChatPreferences.getInstance().getSortOrder());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_follow_list;
    }

    @Override
    protected Fragment createFragment() {
        return new MasterFragment();
    }

    @OnClick(R.id.search)
    public void onSearchClick() {
        // The cast relies on createFragment returning a MasterFragment. The list is passed only
        // when it is an ArrayList, as putParcelableArrayListExtra requires, and otherwise the tap
        // does nothing.
        List<Master> list = ((MasterFragment) fragment).getMasters();
        if (list instanceof ArrayList) {
            Intent intent = new Intent(this, SearchMasterActivity.class);
            intent.putParcelableArrayListExtra("list", ((ArrayList<Master>) list));
            startActivity(intent);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.sort)
    public void onSortClick() {
        // Opens or closes the menu. The order itself changes only through the listener set in
        // initViews.
        mSortView.toggle();
    }
}
