/*
 * Bottom sheet shown for a Master that asks whether updates should be pushed. The yes view enables
 * push through MasterRepository and then runs an optional callback; the no view disables push.
 * Both dismiss first. setOkCallback and withOnDismissListener return the dialog so calls can be
 * chained before it is shown.
 */
package com.ralnorio.master.master.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnorio.base.ui.BaseBottomSheetDialog;
import com.ralnorio.master.R;
import com.ralnorio.master.master.model.Master;
import com.ralnorio.master.master.api.MasterRepository;

import rx.functions.Action0;

public class NotificationDialog extends BaseBottomSheetDialog {
    @BindView(R.id.title)
    TextView mTitle;

    private final Master master;
    /**
     * Optional: if it stays null, onOkClick skips it.
     */
    private Action0 okCallback;

    public NotificationDialog(@NonNull Activity activity, Master master) {
        super(activity);
        this.master = master;
    }

    public NotificationDialog setOkCallback(Action0 okCallback) {
        this.okCallback = okCallback;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_notification;
    }

    @Override
    protected void onDialogCreated(BaseBottomSheetDialog dialog) {
        super.onDialogCreated(dialog);
        // The title embeds master.getName(), so master must be non-null when the view is created.
        mTitle.setText("追踪" + master.getName() + "成功\n需要更新时推送消息吗？");
    }

    @OnClick(R.id.yes)
    public void onOkClick() {
        // Dismisses before calling the repository and the callback, so the callback runs while the
        // sheet is already closing.
        dismiss();
        MasterRepository.getInstance().enablePush(master);
        if (okCallback != null) {
            okCallback.call();
        }
    }

    @OnClick(R.id.no)
    public void onCloseClick() {
        dismiss();
        // No callback runs on this path. Callers that must react to either choice can use the
        // dismiss listener.
        MasterRepository.getInstance().disablePush(master);
    }

    /**
     * The listener runs when the sheet closes, by either choice or otherwise.
     */
    public NotificationDialog withOnDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }

}
