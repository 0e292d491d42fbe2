package com.ralnorio.master;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.ralnorio.base.BaseActivity;
import com.ralnorio.base.prefs.PrefsProvider;

/**
 * The first-run guide over the recommended masters: how to pick them. It shows once; a tap on
 * its button or outside its card closes it.
 */
public class GuideActivity extends BaseActivity {
    private View card;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        // Cleared as soon as the guide opens, so it never shows again, even when it is left by
        // Back.
        PrefsProvider.getAppPrefs().setShowGuide(false);
        card = findViewById(R.id.guide_card);
        findViewById(R.id.guide_root).setOnTouchListener(GuideTouchListener.create(this));
        findViewById(R.id.guide_ok).setOnClickListener(v -> finish());
    }

    /** A touch outside the card closes the guide and is taken; one on the card goes on to it. */
    boolean isTouchOutside(View view, MotionEvent event) {
        Rect bounds = new Rect();
        // The hit rect is in the card's parent's coordinates. The event's coordinates are the
        // root's, so the two agree only while the card sits directly in the root.
        card.getHitRect(bounds);
        // Only a down outside the card closes the guide; later moves and ups of the same gesture
        // are not acted on.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !bounds.contains((int) event.getX(), (int) event.getY())) {
            finish();
            return true;
        }
        return false;
    }
}
