/*
 * Bottom sheet offering share targets for one ShareParams holding url, title, description and
 * image. The constructor fills default promotion values, chained setters replace fields before
 * showing, and each target view passes shareParams to ShareHelper or to the system. WeChat, WeChat
 * Moments and Weibo dismiss and share at once. QQ first requests storage read and write
 * permissions and shares only when they are granted. Copy puts the url on the clipboard, and more
 * opens the system chooser with title and url as plain text.
 */
package com.ralnorio.master.master.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import butterknife.OnClick;

import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.master.R;
import com.ralnorio.share.ShareHelper;
import com.ralnorio.share.ShareParams;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class ShareDialog extends BaseBottomSheetDialog {

    private Activity activity;

    /**
     * Package-visible and mutable. The setters write into it, so a later call to the same setter
     * replaces an earlier value.
     */
    ShareParams shareParams;

    public ShareDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        shareParams = new ShareParams();
        // Defaults used when a caller sets nothing; the image defaults to the logo resource.
        shareParams.title = "推荐一个特别好的APP给你-【大佬说】，快去下载吧！";
        shareParams.description = "追踪大佬，阅读大佬最新文章和言论";
        shareParams.url = "http://www.shareapp.example";
        shareParams.imageResId = R.mipmap.ic_logo_share;
    }

    public ShareDialog setUrl(String url) {
        this.shareParams.url = url;
        return this;
    }

    /**
     * Sets the share title, not the dialog window title that setTitle controls.
     */
    public ShareDialog setTitle2(String title) {
        this.shareParams.title = title;
        return this;
    }

    public ShareDialog setDescription(String description) {
        this.shareParams.description = description;
        return this;
    }

    /**
     * Sets imageUrl while the constructor's imageResId stays set, so ShareHelper receives both.
     */
    public ShareDialog setThumbUrl(String thumbUrl) {
        this.shareParams.imageUrl = thumbUrl;
        return this;
    }

    public ShareDialog setThumbnail(Bitmap bitmap) {
        this.shareParams.bitmap = bitmap;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_share;
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    protected void onDialogCreated(BaseBottomSheetDialog dialog) {
        super.onDialogCreated(dialog);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.share_wechat_friend)
    public void onWechatFriendClick() {
        dismiss();
        ShareHelper.shareWeixin(activity, shareParams);
    }

    @OnClick(R.id.share_wechat_timeline)
    public void onWechatTimelineClick() {
        dismiss();
        ShareHelper.shareWeixinCircle(activity, shareParams);
    }

    @OnClick(R.id.share_weibo)
    public void onWeiboClick() {
        dismiss();
        ShareHelper.shareSina(activity, shareParams);
    }

    @OnClick(R.id.share_qq)
    public void onQQClick() {
        // RxPermissions.request emits one combined boolean, true only when every requested
        // permission is granted.
        new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean aBoolean) {
                        // Unlike the other targets, this one dismisses after sharing. On denial
                        // the sheet stays open with a toast, so another target can still be
                        // chosen.
                        if (aBoolean) {
                            ShareHelper.shareQq(activity, shareParams);
                            dismiss();
                        } else {
                            showToast("需要开启读写权限");
                        }
                    }
                });
    }

    /**
     * Puts the shared url on the clipboard, says so and closes the dialog.
     */
    @OnClick(R.id.share_copy)
    public void onCopyClick() {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("url", shareParams.url));
        showToast("链接已复制");
        dismiss();
    }

    @OnClick(R.id.share_more)
    public void onMoreClick() {
        // The shared text is title and url joined by one space; for example, "T" and "u" give "T
        // u". The chooser starts from the dialog's context.
        dismiss();
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, shareParams.title + " " + shareParams.url);
        Intent intent = Intent.createChooser(textIntent, "分享");
        context.startActivity(intent);
    }
}
