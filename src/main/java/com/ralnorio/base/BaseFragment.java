/*
 * Base Android support fragment that the list fragments build on. It owns the RxJava subscriptions
 * tied to the current view, a reusable loading dialog, and a Handler for deferred UI work, and it
 * provides message and dialog helpers for an MVP view. A subclass can return a positive layout id
 * from getLayoutId, and onCreateView then inflates and binds it; otherwise the subclass supplies
 * its own view, which is bound in onViewCreated. onDestroyView forgets the remembered root view
 * and cancels every subscription added through subscribe, so work started for one view does not
 * outlive it.
 */
package com.ralnorio.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.base.ui.BaseTopBarActivity;
import com.ralnorio.base.ui.TopBar;
import com.ralnorio.base.util.DialogUtils;
import com.ralnorio.base.util.NetworkUtils;
import com.ralnorio.base.util.ToastUtils;
import com.ralnorio.base.mvp.MessageView;
import com.ralnorio.base.mvp.Subscribable;
import com.ralnorio.base.widget.LoadingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

@Instrumented
public class BaseFragment extends Fragment implements Subscribable, MessageView {
    /**
     * Set in onAttach. Every helper below that needs a Context reads this field, so they are meant
     * for use only after attachment.
     */
    protected Context context;
    /**
     * Null until the first subscribe call and again after unsubscribe; subscribe recreates it when
     * needed.
     */
    protected CompositeSubscription subscriptions;
    private LoadingDialog progressDialog;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Held from onViewCreated to onDestroyView so that getView can return it.
     */
    private View rootView;

    @Override
    public void unsubscribe() {
        // Clearing the field after unsubscribing makes the next subscribe build a fresh composite.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void subscribe(Subscription s) {
        // In RxJava 1, a CompositeSubscription that has been unsubscribed immediately unsubscribes
        // anything later added to it, so a new one is created instead of reusing it.
        if (subscriptions == null || subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(s);
    }

    @Override
    public boolean isSubscribed() {
        return subscriptions != null && !subscriptions.isUnsubscribed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View view;
        // With a positive layout id the view is inflated and bound here. With 0 or less the view
        // comes from super or a subclass override, and onViewCreated binds it instead, so each
        // path binds exactly once.
        if (layoutId > 0) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(layoutId, container, false);
            initActivity();
            ButterKnife.bind(this, view);
        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        return view;
    }

    public void initActivity() {
        // Fails fast when the host is not a BaseActivity
        BaseActivity activity = (BaseActivity) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        if (getLayoutId() <= 0) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View getView() {
        // Falls back to the framework's view before onViewCreated and after onDestroyView.
        return rootView != null ? rootView : super.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cancels every request tied to this view so their callbacks cannot reach views that no
        // longer exist.
        unsubscribe();
    }

    /**
     * The default of 0 means there is no layout to inflate; see onCreateView.
     */
    protected int getLayoutId() {
        return 0;
    }

    public void openActivity(Class<? extends Activity> activityClazz) {
        startActivity(new Intent(context, activityClazz));
    }

    public void openActivityForResult(Class<? extends Activity> activityClazz, int requestCode) {
        startActivityForResult(new Intent(context, activityClazz), requestCode);
    }

    @Override
    public void showToast(String content) {
        ToastUtils.showToast(context, content);
    }

    @Override
    public void showToastRes(int content) {
        ToastUtils.showToastResource(context, content);
    }

    @Override
    public void setLoadingVisible(boolean cancel) {
        // The dialog is created once and reused until dismissLoading drops it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }

        // The cancel flag is applied only when the dialog is not already showing, so a second call
        // while it is visible keeps the first call's setting.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(cancel);
            progressDialog.show();
        }
    }

    @Override
    public void showUncancelableLoading() {
        // dismissLoading() is what closes it.
        setLoadingVisible(false);
    }

    @Override
    public boolean isLoadingShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    @Override
    public void dismissLoading() {
        // If dismiss throws, the exception is printed and the field keeps the old dialog, so
        // isLoadingShowing still checks that instance.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void postRunnable(Runnable r) {
        handler.post(r);
    }

    public void postRunnableDelayed(Runnable r, long delay) {
        handler.postDelayed(r, delay);
    }

    public void removeRunnable(Runnable r) {
        handler.removeCallbacks(r);
    }

    public boolean isNetworkConnected() {
        return NetworkUtils.isConnected(context);
    }

    @Override
    public void showErrorToast(String content) {
        // Posting through the handler shows the dialog on the handler's thread after the current
        // message finishes, so callers on other threads can use this method; the confirm variants
        // below do the same.
        postRunnable(() -> showDialog(content));
    }

    void showDialog(String message) {
        DialogUtils.showMessage(context, message);
    }

    public void showConfirmDialog(String content, DialogInterface.OnClickListener listener) {
        postRunnable(() -> showDialogWithListener(content, listener));
    }

    void showDialogWithListener(String content, DialogInterface.OnClickListener listener) {
        DialogUtils.showConfirm(context, content, listener);
    }

    public void showConfirmDialogWithTitle(String title, String content, DialogInterface.OnClickListener listener, String btn) {
        postRunnable(() -> showDialogWithTitle(title, content, listener, btn));
    }

    void showDialogWithTitle(String title, String content, DialogInterface.OnClickListener listener, String btn) {
        DialogUtils.showDialogWithNamedButton(context, title, content, listener, btn);
    }

    protected boolean checkPermission(String permission) {
        // Below API 23 permissions are granted at install time, so the check passes. On API 23 and
        // above it asks the host activity, which must be attached.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    protected boolean isPermissionRequired() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public void showTip(String content) {
        Navigator.openMaster(context, content);
    }

    public Navigator.UrlBuilder newToastBuilder(String content) {
        return new Navigator.UrlBuilder(context).setPath(content);
    }

    public void hideSoftInput() {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public TopBar getTopBar() {
        // Returns null when the host is not a BaseTopBarActivity, so callers must check the
        // result.
        return context instanceof BaseTopBarActivity ? ((BaseTopBarActivity) context).getTopBar() : null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle override from here on calls super first and then forwards the event to
        // VdsAgent.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
