/*
 * A bottom-aligned, full-width dialog whose camera and album rows both go through pick. The two
 * differ only in the selector they open. The picker draws its images with the nested Glide engine,
 * and its result goes to the hosting activity rather than to this dialog.
 */
package com.ralnorio.master.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.ralnorio.master.R;

/**
 * A sheet at the bottom of the profile screen to take a new avatar with the camera or pick one
 * from the album. One square image, cropped and compressed, comes back to the activity's
 * onActivityResult under PictureConfig.CHOOSE_REQUEST; the activity dismisses the sheet then.
 */
public class ChoicePicDialog extends Dialog {
    private final Activity activity;

    public ChoicePicDialog(Context context) {
        super(context);
        // The context is cast, so it must be an Activity or a ClassCastException is thrown;
        // PictureSelector.create needs the activity to start the picker for a result.
        activity = (Activity) context;
        setContentView(R.layout.dialog_choice_pic);
        // The window settings follow setContentView; bottom gravity and MATCH_PARENT width turn
        // the dialog into a sheet along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tap builds a new selector, and the sheet stays open while the picker runs.
        findViewById(R.id.tv_camera).setOnClickListener(v -> pick(PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())));
        findViewById(R.id.tv_album).setOnClickListener(v -> pick(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())));
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(PictureSelectionModel model) {
        // The 1:1 crop keeps avatars square; CHOOSE_REQUEST is the request code the activity must
        // check.
        model.imageEngine(new GlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** The picker's pictures, drawn with Glide. */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * This overload draws into the plain ImageView only; the SubsamplingScaleImageView and the
         * callback are left untouched.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView,
                              OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    }
}
