/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, profession and
 * industry, plus a completeness badge. initViews takes the cached UserInfo, or fetches it when
 * none is cached, and draws it through showUserInfo. It also fetches the OSS info that the avatar
 * upload needs. Sex and birthday are edited in dialogs on this screen, and name, profession,
 * industry and picture choice come back through onActivityResult. Each edit sends one update call
 * through loadPercentage, whose response refreshes the badge, and writes the new value into
 * userInfo and back to AccountManager. A new avatar is uploaded to OSS first, and only after that
 * succeeds is the server told and an AvatarChangedEvent posted.
 */
package com.ralnorio.master.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elvishew.xlog.XLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralnorio.base.account.UserInfo;
import com.ralnorio.base.account.AccountManager;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.net.ApiResponse;
import com.ralnorio.base.util.PercentUtils;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.widget.CellLayout;
import com.ralnorio.master.R;
import com.ralnorio.master.oss.OssClient;
import com.ralnorio.master.user.event.AvatarChangedEvent;
import com.ralnorio.master.user.api.UserApiFactory;
import com.ralnorio.master.user.api.VocationApi;
import com.ralnorio.master.user.dialog.ChoicePicDialog;
import com.ralnorio.master.user.dialog.ChoiceSexDialog;
import com.ralnorio.master.user.model.InfoPercentage;
import com.ralnorio.master.user.model.OssInfo;
import com.ralnorio.master.widget.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;

/**
 * Registered under the router path "user/info", so it can be opened by that route as well as by an
 * explicit Intent.
 */
@com.github.mzule.activityrouter.annotation.Router("user/info")
public class UserInfoActivity extends BaseTopBarActivity {


    @BindView(R.id.rl_photo)
    RelativeLayout mRlPhoto;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    CellLayout mTvName;
    @BindView(R.id.tv_sex)
    CellLayout mTvSex;
    @BindView(R.id.tv_birthday)
    CellLayout mTvBirthday;
    @BindView(R.id.tv_profession)
    CellLayout mTvProfession;
    @BindView(R.id.tv_industry)
    CellLayout mTvIndustry;
    @BindView(R.id.iv_percent)
    ImageView mIvPercent;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;


    /**
     * Kept in a field so the picture-result branch of onActivityResult can dismiss it. photoClick
     * replaces it with a new instance on each tap.
     */
    private ChoicePicDialog photoDialog;
    /**
     * A field rather than a local because the OK and Cancel listeners are created inside the
     * builder, before build() returns. They only run after show, when the field has been assigned.
     */
    private com.bigkoo.pickerview.TimePickerView birthdayPicker;
    /**
     * Cached copy from AccountManager, or, when none is stored, the server's profile once it has
     * arrived.
     */
    private UserInfo userInfo;
    /**
     * Null until getOssInfo responds. uploadAvatar passes whatever value is current at upload time
     * to OssClient.createClient.
     */
    private OssInfo ossInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setBackNavigation();
        setTopBarTitle("编辑资料");
        userInfo = AccountManager.getInstance().getCachedUserInfo();
        if (userInfo == null) {
            // Nothing stored yet: the server's profile, kept as the mine tab keeps it.
            subscribe(VocationApi.getInstance().getUserInfo()
                    .compose(Transformers.observeOnMain())
                    .subscribe(response -> {
                        userInfo = response.getData();
                        AccountManager.getInstance().saveUserInfo(userInfo);
                        showUserInfo();
                    }, Throwable::printStackTrace));
        }
        // Runs right away, even while the fetch above is pending. If userInfo is still null it
        // draws nothing, and the fetch's subscriber calls it again once data arrives.
        showUserInfo();

        // 获取上传头像所需的 OSS 信息
        subscribe(VocationApi.getInstance()
                .getOssInfo()
                .compose(Transformers.observeOnMain())
                .subscribe(result ->
                        ossInfo = result.getData(), Throwable::printStackTrace
                )
        );
    }

    /**
     * Does nothing while userInfo is null. Each optional field shows its value in grey, or the
     * placeholder in yellow when empty. Sex "M" shows the male label and any other non-empty code
     * shows the female one. The nickname is set as is, with no placeholder.
     */
    private void showUserInfo() {
        if (userInfo != null) {
            loadAvatar(userInfo.getAvatarUrl());
            mTvName.setContent(userInfo.getNickname());
            if (EmptyUtils.isNotEmpty(userInfo.getSex())) {
                showCellValue(mTvSex, StringUtils.equals("M", userInfo.getSex()) ? "男" : "女");
            } else {
                showCellPlaceholder(mTvSex);
            }
            if (EmptyUtils.isNotEmpty(userInfo.getBirthday())) {
                showCellValue(mTvBirthday, userInfo.getBirthday());
            } else {
                showCellPlaceholder(mTvBirthday);
            }
            if (EmptyUtils.isNotEmpty(userInfo.getProfession())) {
                showCellValue(mTvProfession, userInfo.getProfession());
            } else {
                showCellPlaceholder(mTvProfession);
            }
            if (EmptyUtils.isNotEmpty(userInfo.getIndustry())) {
                showCellValue(mTvIndustry, userInfo.getIndustry());
            } else {
                showCellPlaceholder(mTvIndustry);
            }

            // The badge is refreshed from the cached percentage here. Later edits update it from
            // the server's response instead.
            showPercent(userInfo.getPercentage());
        }
    }

    /**
     * Takes either a remote URL from the profile or, from onActivityResult, a local compressed
     * file path used as an instant preview. Either way it is drawn with a circle crop.
     */
    public void loadAvatar(String url) {
        ImageLoader.with(activity)
                .load(url)
                .circle()
                .into(mIvAvatar);
    }

    /**
     * Grey text marks a real value. showCellPlaceholder uses yellow for the same cell, so the two
     * styles must stay paired.
     */
    private void showCellValue(CellLayout layout, String value) {
        layout.setContent(value);
        layout.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
    }

    private void showCellPlaceholder(CellLayout layout) {
        layout.setContent("点击设置");
        layout.getContentView().setTextColor(ContextCompat.getColor(activity, R.color.text_yellow));
    }

    @OnClick(R.id.rl_photo)
    public void photoClick() {
        photoDialog = new ChoicePicDialog(activity);
        photoDialog.show();
    }

    /**
     * Opens only once a profile is loaded. The screen's current nickname is passed in, and the
     * answer comes back under request code 111 in onActivityResult.
     */
    @OnClick(R.id.tv_name)
    public void nameClick() {
        if (userInfo != null) {
            Intent intent = new Intent(activity, EditUserNameActivity.class);
            intent.putExtra("name", mTvName.getContentText());
            startActivityForResult(intent, 111);
        }
    }

    /**
     * The dialog's callback gets a sex code. "M" sends updateSexMale and any other value, empty
     * included, sends updateSexFemale. Example: "F" sends the female update, stores "F" in the
     * cache and shows the female label. An empty code still sends the female update but shows the
     * placeholder.
     */
    @OnClick(R.id.tv_sex)
    public void sexClick() {
        ChoiceSexDialog dialog = new ChoiceSexDialog(activity, sex -> {

            if (StringUtils.equals("M", sex)) {
                loadPercentage(UserApiFactory.createUserApi()
                        .updateSexMale());
            } else {
                loadPercentage(UserApiFactory.createUserApi()
                        .updateSexFemale());
            }

            if (userInfo != null) {
                userInfo.setSex(sex);
                AccountManager.getInstance().saveUserInfo(userInfo);
            }
            if (EmptyUtils.isNotEmpty(sex)) {
                showCellValue(mTvSex, StringUtils.equals("M", sex) ? "男" : "女");
            } else {
                showCellPlaceholder(mTvSex);
            }
        });
        dialog.show();
    }

    /**
     * The picker shows only year, month and day wheels and allows dates from 1 January 1900 up to
     * now. It opens on the birthday shown in the cell if that text parses as yyyy-MM-dd, and on
     * today otherwise. The placeholder text does not parse, so it falls back to today.
     */
    @OnClick(R.id.tv_birthday)
    public void birthdayClick() {

        // 设置默认当前时间为初始时间
        Calendar currentTime = Calendar.getInstance();
        // 展示用户设置过的生日
        String birthday = mTvBirthday.getContentText();
        if (EmptyUtils.isNotEmpty(birthday)) {
            Date date = TimeUtils.string2Date(birthday, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (date != null) {
                currentTime.setTime(date);
            }
        }
        // 设置起始时间终止时间
        Calendar startTime = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1900.
        startTime.set(1900, 0, 1);
        // Left at the current moment so no future birthday can be chosen.
        Calendar endTime = Calendar.getInstance();
        // 创建时间选择器
        birthdayPicker = new com.bigkoo.pickerview.TimePickerView.Builder(activity, (date, v) -> {
            String birthdayStr = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
            if (EmptyUtils.isNotEmpty(birthdayStr)) {
                showCellValue(mTvBirthday, birthdayStr);
            } else {
                showCellPlaceholder(mTvBirthday);
            }
        })
                .setLayoutRes(R.layout.dialog_choice_birthday, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View view) {
                        TextView okView = (TextView) view.findViewById(R.id.ok);
                        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
                        okView.setOnClickListener(this::onOkClicked);
                        cancelView.setOnClickListener(this::onCancelClicked);
                    }

                    private void onOkClicked(View view) {
                        // Must run before the update call below, which reads mTvBirthday.
                        // returnData is what puts the newly picked date into that cell, so without
                        // it the old text would be sent.
                        birthdayPicker.returnData();
                        loadPercentage(UserApiFactory.createUserApi()
                                .updateBirthday(mTvBirthday.getContentText())
                        );
                        if (userInfo != null) {
                            userInfo.setBirthday(mTvBirthday.getContentText());
                            AccountManager.getInstance().saveUserInfo(userInfo);
                        }
                        birthdayPicker.dismiss();
                    }

                    private void onCancelClicked(View view) {
                        birthdayPicker.dismiss();
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(ContextCompat.getColor(activity, R.color.color_cccccc))
                .setContentSize(22)
                .setDate(currentTime)
                .setRangDate(startTime, endTime)
                .setBackgroundId(0)
                .setOutSideCancelable(true)
                .setTextColorCenter(ContextCompat.getColor(activity, R.color.color_222222))
                .isCyclic(false)
                .isCenterLabel(false)
                .gravity(Gravity.CENTER)
                .build();
        birthdayPicker.show(mTvBirthday, true);
    }

    /**
     * Profession and industry share request code 112 and the same editor, and differ only in the
     * is_trace flag: false here, true in industryClick.
     */
    @OnClick(R.id.tv_profession)
    public void professionClick() {
        Intent intent = new Intent(activity, EditUserVocationActivity.class);
        intent.putExtra("name", mTvProfession.getContentText());
        intent.putExtra("is_trace", false);
        startActivityForResult(intent, 112);
    }

    @OnClick(R.id.tv_industry)
    public void industryClick() {
        Intent intent = new Intent(activity, EditUserVocationActivity.class);
        intent.putExtra("name", mTvIndustry.getContentText());
        intent.putExtra("is_trace", true);
        startActivityForResult(intent, 112);
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled editor or picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    // The returned name is shown, sent and cached as given, with no empty check,
                    // unlike the vocation branch.
                    String name = data.getStringExtra("name");
                    mTvName.setContent(name);
                    loadPercentage(UserApiFactory.createUserApi().updateName(name));
                    userInfo.setNickname(name);
                    AccountManager.getInstance().saveUserInfo(userInfo);
                    break;
                case 112:
                    String vocation = data.getStringExtra("name");
                    // An empty vocation is ignored: no cell changes, no request is sent and
                    // nothing is cached.
                    if (EmptyUtils.isNotEmpty(vocation)) {
                        // The flag is read from the result Intent with a default of false, so a
                        // result without it is treated as a profession.
                        if (data.getBooleanExtra("is_trace", false)) {
                            if (EmptyUtils.isNotEmpty(vocation)) {
                                showCellValue(mTvIndustry, vocation);
                                loadPercentage(UserApiFactory.createUserApi().updateIndustry(vocation));
                                if (userInfo != null) {
                                    userInfo.setIndustry(vocation);
                                }
                            } else {
                                showCellPlaceholder(mTvIndustry);
                            }
                        } else {
                            if (EmptyUtils.isNotEmpty(vocation)) {
                                showCellValue(mTvProfession, vocation);
                                loadPercentage(UserApiFactory.createUserApi().updateProfession(vocation));
                                if (userInfo != null) {
                                    userInfo.setProfession(vocation);
                                }
                            } else {
                                showCellPlaceholder(mTvProfession);
                            }
                        }
                        if (userInfo != null) {
                            AccountManager.getInstance().saveUserInfo(userInfo);
                        }
                    }
                    break;
                // Only the first selected item is used. Its compressed file is shown at once as a
                // preview, before the upload finishes, and then handed to uploadAvatar.
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = selectList.get(0);
                    XLog.d(localMedia.getPath());
                    XLog.d(localMedia.getCutPath());
                    XLog.d(localMedia.getCompressPath());
                    loadAvatar(localMedia.getCompressPath());
                    uploadAvatar(localMedia.getCompressPath());
                    // The dialog is created by photoClick; photoDialog is null if the picker was
                    // opened any other way.
                    if (photoDialog != null) {
                        photoDialog.dismiss();
                    }
                    break;

            }
        }
    }

    /**
     * Builds an OSS client from the current ossInfo. If none comes back, nothing is uploaded, the
     * server is not told, and only the local preview from onActivityResult remains. The object key
     * comes from OssClient.generateObjectKey.
     */
    private void uploadAvatar(String path) {
        OSS oss = OssClient.createClient(activity, ossInfo);
        if (EmptyUtils.isNotEmpty(oss)) {
            PutObjectRequest put = new PutObjectRequest("example-bucket", OssClient.generateObjectKey(), path);

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });

            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    XLog.d("UploadSuccess: " + result.getETag() + "      " + request.getUploadFilePath());
                    // The server and the RxBus event both get the URL from
                    // OssClient.getObjectUrl(), and only after the put succeeds, so a failed
                    // upload never changes the stored avatar.
                    loadPercentage(UserApiFactory.createUserApi()
                            .updateAvatar(OssClient.getObjectUrl())
                    );
                    // Lets any subscriber to AvatarChangedEvent pick up the new URL without
                    // re-reading the profile.
                    RxBus.getInstance().post(new AvatarChangedEvent(OssClient.getObjectUrl()));
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        clientException.printStackTrace();
                        XLog.e(clientException.getMessage());
                        XLog.e(clientException.getLocalizedMessage());
                    }
                    if (serviceException != null) {
                        // 服务异常
                        XLog.e("ErrorCode : " + serviceException.getErrorCode());
                        XLog.e("RequestId: " + serviceException.getRequestId());
                        XLog.e("HostId: " + serviceException.getHostId());
                        XLog.e("RawMessage: " + serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    /**
     * Each profile update endpoint used here returns ApiResponse<InfoPercentage>. This subscribes,
     * switches to the main thread and redraws the badge from the response. Errors are only logged,
     * so a cell or cache value changed locally stays changed even if the server rejects it.
     */
    private void loadPercentage(Observable<ApiResponse<InfoPercentage>> observable) {
        observable.compose(Transformers.observeOnMain())
                .subscribe(result -> {
                    showPercent(result.getData().getInfoPercentage());
                }, throwable -> XLog.e("Profile update failed", throwable));
    }

    /**
     * Bands: below 50 gets the 25 icon, 50–64 the 50 icon, 65–79 the 65 icon, 80–99 the 80 icon,
     * and 100 or more the 100 icon. Example: "72" parses to 72, gets the 65 icon, and the text
     * shows the raw string followed by "%". An empty string leaves the badge as it was.
     */
    private void showPercent(String percentage) {
        if (EmptyUtils.isNotEmpty(percentage)) {
            int percent = PercentUtils.parsePercent(percentage);
            if (percent < 50) {
                mIvPercent.setImageResource(R.mipmap.ic_user_info_percent_25);
            } else if (percent >= 50 && percent < 65) {
                mIvPercent.setImageResource(R.mipmap.ic_user_info_percent_50);
            } else if (percent >= 50 && percent < 80) {
                mIvPercent.setImageResource(R.mipmap.ic_user_info_percent_65);
            } else if (percent >= 80 && percent < 100) {
                mIvPercent.setImageResource(R.mipmap.ic_user_info_percent_80);
            } else if (percent >= 100) {
                mIvPercent.setImageResource(R.mipmap.ic_user_info_percent_100);
            }

            mTvPercent.setText("资料完整度" + percentage + "%");
        }
    }
}
