/*
 * Screen that hosts a MasterFragment listing followed masters, with a sort menu, a search button
 * and a back button. The chosen sort order is saved in ChatPreferences and the fragment is then
 * told to reload, so the fragment takes the order from there. Search hands the fragment's current
 * items to SearchMasterActivity.
 */
package com.ralnorio.master.master;

import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.ralnorio.base.SingleFragmentActivity;
import com.ralnorio.base.prefs.ChatPreferences;
import com.ralnorio.master.R;
import com.ralnorio.master.master.fragment.MasterFragment;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.widget.MasterSortView;

import java.util.ArrayList;
import java.util.List;

@Router("master/follow")
public class FollowListActivity extends SingleFragmentActivity {
    @BindView(R.id.sort_menu)
    MasterSortView mSortView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_follow_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout supplies its own back, search and sort controls, bound by id below.
        getTopBar().hide();
        mSortView.setItems("按更新时间排序", "按追踪时间排序");
        mSortView.setOnSelectedListener(position -> {
            // The position is saved before notifying, so the fragment sees the new order when it
            // reloads. The null check covers a selection made before the fragment exists.
            ChatPreferences.getInstance().setMasterSortType(position);
            if (fragment != null) {
                ((MasterFragment) fragment).notifyDataChanged();
            }
        });
        // Restores the saved order as the menu's current choice.
        mSortView.setSelected(ChatPreferences.getInstance().getMasterSortType());
    }

    @OnClick(R.id.search)
    public void onSearchClick() {
        List<Master> list = ((MasterFragment) fragment).getItems();
        // Only an ArrayList can be put as a parcelable list extra, so with any other List type the
        // click does nothing.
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
        mSortView.show();
    }

    @Override
    protected Fragment createFragment() {
        return new MasterFragment();
    }
}
