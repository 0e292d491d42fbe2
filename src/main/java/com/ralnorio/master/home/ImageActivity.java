/*
 * Shows the image URLs passed in the starting Intent as a swipeable, zoomable gallery, and closes
 * it by finishing the activity. initViews reads the extras and gives the array to an inner
 * adapter. The adapter makes one PhotoView per page and loads it with Glide. A "n/total" indicator
 * follows the selected page. The adapter also holds the two closing checks that the tap and fling
 * listeners are created with.
 */
package com.ralnorio.master.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralnorio.base.BaseActivity;
import com.ralnorio.master.R;

/**
 * The images of an article, one a page from the one tapped (extras imageArray and imageIndex); a
 * tap, or a fling up or down, closes them.
 */
public class ImageActivity extends BaseActivity {
    /** A fling counts as closing when it moves this much faster up or down than sideways. */
    private static final float VERTICAL_FLING_RATIO = 2f;

    /**
     * Shared by the adapter and the indicator. It is never null after initViews: a missing extra
     * gives an empty gallery with no pages.
     */
    private String[] images;
    private TextView indicator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initViews() {
        images = getIntent().getStringArrayExtra("imageArray");
        if (images == null) {
            images = new String[0];
        }
        ViewPager pager = findViewById(R.id.image_pager);
        indicator = findViewById(R.id.image_indicator);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        int index = getIntent().getIntExtra("imageIndex", 0);
        pager.setCurrentItem(index);
        // The page listener only reports later changes, so the starting page's indicator is set
        // here. It reads getCurrentItem rather than the extra because ViewPager clamps an index
        // outside 0..count-1, so index 9 with 3 images shows "3/3".
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Positions start at 0, so page 0 of 4 reads "1/4".
        indicator.setText((position + 1) + "/" + images.length);
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page's key, so an identity check
            // is the match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photo = new PhotoView(container.getContext());
            photo.setOnPhotoTapListener(ImageViewTapListener.create(this));
            photo.setOnSingleFlingListener(ImageFlingListener.create(this));
            // Glide is bound to the activity, so the load follows its lifecycle. The placeholder
            // shows until the image arrives.
            Glide.with(ImageActivity.this).load(images[position])
                    .apply(RequestOptions.placeholderOf(R.mipmap.ic_preload_head))
                    .into(photo);
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void dismissOnFling(ImageView view, float x, float y) {
            finish();
        }

        /**
         * With velocityY -3000 and velocityX 1000, 3000 > 2 × 1000, so the activity finishes and
         * true marks the fling as handled. With velocityX 2000 the check fails and false is
         * returned.
         */
        boolean shouldDismiss(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Math.abs(velocityY) > VERTICAL_FLING_RATIO * Math.abs(velocityX)) {
                finish();
                return true;
            }
            return false;
        }
    }
}
