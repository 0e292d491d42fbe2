/*
 * Screen for editing a user name, started with the current name in EXTRA_NAME. Save sends a
 * non-empty name back as the RESULT_OK extra under the same key. Cancel and the back key close the
 * screen without setting a result.
 */
package com.ralnorio.master.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;

public class EditUserNameActivity extends BaseTopBarActivity {
    public static final int REQUEST_CODE_EDIT_NAME = 111;
    public static final String EXTRA_NAME = "name";
    @BindView(R.id.tv_name)
    CellLayout mTvName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_name;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setNavClickListener(v -> onCancelClicked(v));
        // The title and the right-hand save text are fixed strings in Chinese.
        setTopBarTitle("修改名称");

        getTopBar().setRightText("保存", v -> onSaveClicked(v));
        getTopBar().getRightTextView().setTextColor(ContextCompat.getColor(this, R.color.text_yellow));

        // A single line keeps the name from taking line breaks.
        mTvName.getContentView().setSingleLine(true);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // With no incoming name, the cell keeps its layout default.
        if (EmptyUtils.isNotEmpty(name)) {
            mTvName.setContent(name);
        }
    }

    final void onCancelClicked(View view) {
        finish();
    }

    final void onSaveClicked(View view) {
        saveName();
    }

    private void saveName() {
        String name = mTvName.getContentText();
        // An empty name keeps the screen open and shows a toast instead of returning a result.
        if (EmptyUtils.isEmpty(name)) {
            showToast("名称不能为空");
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_NAME, name));
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
