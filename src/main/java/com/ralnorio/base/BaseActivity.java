/*
 * Base activity for the app's screens. In onCreate it can scale the display density to a fixed
 * design width before the content is inflated, then sets and binds the subclass layout. It keeps
 * the screen's Rx subscriptions in one composite and a single loading dialog, and ends both in
 * onDestroy. Its helpers for navigation, toasts and message dialogs hand the work to Navigator,
 * ToastUtils and DialogUtils, using the activity reference set at the start of onCreate.
 */
package com.ralnorio.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.Subscribable;
import com.ralnorio.base.prefs.PrefsProvider;
import com.ralnorio.base.util.DialogUtils;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.widget.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base screen: inflates getLayoutId(), binds the views, then calls initViews(). It holds the Rx
 * subscriptions until the screen is destroyed, and the loading dialog.
 */
public class BaseActivity extends AppCompatActivity implements Subscribable, MessageView {
    /** Design width in dp that the density is adapted to, when the screen asks for it. */
    private static final float DESIGN_WIDTH_DP = 360f;

    protected Activity activity;
    protected CompositeSubscription subscriptions;
    private LoadingDialog progressDialog;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        // The metrics are changed before super.onCreate so that every view inflated afterwards
        // uses them. For example, a screen 1080 px wide gets density 1080 / 360 = 3.0,
        // scaledDensity 3.0 and densityDpi 3.0 * 160 = 480.
        if (adjustDensity()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            metrics.density = metrics.widthPixels / DESIGN_WIDTH_DP;
            // Setting scaledDensity to the same value makes text sizes follow the design width and
            // ignore the system font scale.
            metrics.scaledDensity = metrics.density;
            metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
        }
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // With the default layout id of 0, there is no content view and no binding, and initViews
        // is not called; the subclass sets up its own content.
        if (layoutId > 0) {
            setContentView(layoutId);
            // Binding must follow setContentView, because it looks the views up in the hierarchy
            // that was just inflated.
            ButterKnife.bind(this);
            initViews();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    /** Runs once the layout is set and bound. */
    protected void initViews() {
    }

    /** Whether this screen adapts the density to the design width; the app setting decides. */
    protected boolean adjustDensity() {
        return PrefsProvider.getAppPrefs().isAutoDensity();
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here means no Rx result reaches a destroyed screen, and dismissing means no
        // loading dialog stays on the finished window.
        unsubscribe();
        dismissLoading();
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            // The composite is dropped, and the next subscribe starts a new one.
            subscriptions = null;
        }
    }

    @Override
    public void subscribe(Subscription s) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // fresh composite is needed before new work can be held.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(s);
    }

    @Override
    public boolean isSubscribed() {
        return subscriptions != null && !subscriptions.isUnsubscribed();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /** The window shrinks above the soft keyboard instead of being covered by it. */
    protected void adjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void postDelayed(Runnable r, long delayMillis) {
        // The handler belongs to the thread that built the activity, the main thread, so the
        // runnable runs there. removePost cancels it only when given the same Runnable instance.
        handler.postDelayed(r, delayMillis);
    }

    public void removePost(Runnable r) {
        handler.removeCallbacks(r);
    }

    public void openActivity(Class<? extends Activity> activityClazz) {
        // The activity field is set at the start of onCreate, so this needs onCreate to have run.
        startActivity(new Intent(activity, activityClazz));
    }

    public void openActivityAndFinish(Class<? extends Activity> activityClazz) {
        openActivity(activityClazz);
        finish();
    }

    /** Opens a route such as "home?tab=0". */
    public void openUrl(String route) {
        Navigator.openMaster(activity, route);
    }

    public Navigator.UrlBuilder route(String path) {
        return new Navigator.UrlBuilder(activity).setPath(path);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(activity, content);
    }

    @Override
    public void showToastRes(int content) {
        ToastUtils.showToastResource(activity, content);
    }

    @Override
    public void setLoadingVisible(boolean cancel) {
        // One dialog is made lazily and reused until dismissLoading drops it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        // While the dialog already shows, a second call changes nothing, including whether it can
        // be cancelled.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(cancel);
            progressDialog.show();
        }
    }

    /** Shows the loading dialog, not cancelable, as the other base views do. */
    @Override
    public void showUncancelableLoading() {
        setLoadingVisible(false);
    }

    @Override
    public boolean isLoadingShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next setLoadingVisible build a new dialog.
            progressDialog = null;
        }
    }

    @Override
    public void showErrorToast(String content) {
        // Posting to the main-thread handler lets callers on other threads show the dialog, which
        // is built and shown on the main thread.
        handler.post(() -> DialogUtils.showMessage(activity, content));
    }
}
