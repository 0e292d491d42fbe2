package com.ralnorio.master.user.api;

import android.app.Activity;

import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.rx.RxBus;
import com.ralnorio.base.rx.Transformers;
import com.ralnorio.base.widget.SecurityCodeButton;
import com.ralnorio.master.user.dialog.ImgCodeDialog;
import com.ralnorio.master.user.model.SendCode;
import com.ralnorio.master.user.model2.UserAccount;

/**
 * Sends the SMS code of a scene ("1" register or bind, "9" find password) and starts the button's
 * countdown. When the server asks for an image code first, ImgCodeDialog shows it, and the code
 * typed there comes back through verifyImgCode.
 */
public class UserCodeHelper {

    /**
     * The view must both show toasts and receive the image code typed into ImgCodeDialog, hence
     * both bounds.
     */
    public static <V extends MessageView & ImgCodeDialog.OnConfirmListener> void sendCode(Activity activity, V view,
            SecurityCodeButton button, UserApi api, String scene, String phone) {
        // The button shows loading until the server answers, whatever the outcome.
        button.setState(SecurityCodeButton.STATE_LOADING);
        api.sendCode(phone, scene, null)
                .compose(Transformers.withToast(view))
                .subscribe(response -> {
                    SendCode data = response.getData();
                    // A refusal leaves the button ready to retry and shows the server's message.
                    if (!response.isSuccess()) {
                        button.setState(SecurityCodeButton.STATE_RETRY);
                        view.showToast(response.getMessage());
                    } else if (data != null && data.getImgCaptcha() != null) {
                        button.setState(SecurityCodeButton.STATE_RETRY);
                        new ImgCodeDialog(activity, data.getImgCaptcha(), phone, phone, view).show();
                    } else {
                        button.setState(SecurityCodeButton.STATE_COUNTING);
                    }
                }, error -> button.setState(SecurityCodeButton.STATE_RETRY));
    }

    /**
     * Sends the code again with the image code. On success the image dialog closes and the
     * countdown starts; otherwise the dialog gets the result and message (result "4": fetch a new
     * image).
     */
    public static void verifyImgCode(MessageView view, SecurityCodeButton button, ImgCodeDialog dialog, UserApi api,
                                     String imgCode, String scene, String phone) {
        // A network error leaves the dialog open and the button as it was.
        api.sendCode(phone, scene, imgCode)
                .compose(Transformers.withLoadingAndToast(view))
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        dialog.dismiss();
                        button.setState(SecurityCodeButton.STATE_COUNTING);
                    } else {
                        // The dialog learns of the failure over RxBus, as a UserAccount carrying
                        // the result and message.
                        RxBus.getInstance().post(new UserAccount(response.getResult(), response.getMessage()));
                    }
                }, error -> { });
    }
}
