/*
 * A tab header with a sliding indicator, bound to a ViewPager. The constructor inflates view_tabs,
 * sizes the indicator and builds one text tab for each name in the titles field.
 * setupWithViewPager then installs a scroll listener and a fragment adapter. Tapping a tab selects
 * it and moves the pager to that page; if that page is already shown, OnTabClickListener is called
 * instead. Dragging the pager blends the text colours of the two neighbouring tabs and moves the
 * indicator along with the scroll. The click handler reads viewPager, so setupWithViewPager must
 * run before any tab is tapped.
 */
package com.ralnorio.master.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralnorio.master.R;

import java.util.ArrayList;

public class TabSwitchView extends LinearLayout {

    private ViewPager viewPager;

    private FrameLayout tabBar;

    private FrameLayout indicator;

    private LinearLayout tabContent;

    /**
     * Tabs are kept in position order, so each list index equals the tab's tag.
     */
    private ArrayList<View> tabViews = new ArrayList<>();

    private int indicatorWidth;

    private int currentPosition;

    /**
     * Split on commas in init; tabCount must not exceed the number of parts, or titleArr[i] throws
     * ArrayIndexOutOfBoundsException.
     */
    private String titles = "言论,大佬";

    private int tabCount = 2;

    private static final int colorSelected =  0xff222222;

    private static final int colorNormal =  0xffaeaeae;

    private OnTabClickListener onTabClickListener;

    public TabSwitchView(Context context) {
        // The constructors chain into the three-argument one, so init runs exactly once.
        this(context, null);

    }

    public TabSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context,R.layout.view_tabs,this);
        tabBar = (FrameLayout) view.findViewById(R.id.ll_tab);
        indicator = (FrameLayout) view.findViewById(R.id.iv_tab);
        tabContent = (LinearLayout) view.findViewById(R.id.ll_tab_content);
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        // Each tab's share is the screen width less 120dp, divided by tabCount; for example a
        // 1080px screen at density 3 gives (1080 - 360) / 2 = 360px.
        layoutParams.width = ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(120)) / tabCount);
        indicator.setLayoutParams(layoutParams);
        indicatorWidth = layoutParams.width;
        String[] titleArr = titles.split(",");
        for (int i = 0; i < tabCount; i++) {
            TextView tab = new NewIconTextView(context);
            tab.setText(titleArr[i]);
            // Pressed or selected tabs get the dark colour. Once the pager scrolls, onPageScrolled
            // sets plain colours, and setTextColor(int) replaces this list.
            tab.setTextColor(createColorStateList(colorNormal, colorSelected));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(tabClickListener);
            tab.setTextSize(18);
            // The tag stores the position as an Integer, which the click handler unboxes into the
            // page index.
            tab.setTag(i);

            tabViews.add(tab);
            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // With weight 1 each, the tabs share the row's width equally.
            tabLayoutParams.weight = 1;
            tab.setLayoutParams(tabLayoutParams);
            tabContent.addView(tab);
        }
        // The first tab starts selected; this needs tabCount to be at least 1.
        setSelect(tabViews.get(0));
    }

    public View getTab(int position) {
        // Returns null when position is past the end; a negative position still reaches get and
        // throws.
        return tabViews.size() > position ? tabViews.get(position) : null;
    }

    public void setSelect(View view) {
        for (View v : tabViews) {
            v.setSelected(v == view);
        }
    }


    /**
     * Field initializers run before the constructor body calls init, so this listener already
     * exists when init assigns it to the tabs.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            setSelect(v);
            int tag = (int) v.getTag();
            // Tapping the page that is already shown notifies the listener and leaves the pager
            // alone; any other tap only changes the page.
            if (viewPager.getCurrentItem() == tag) {
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(tag);
                }
                return;
            }
            viewPager.setCurrentItem(tag);
        }
    };

    public void setupWithViewPager(ViewPager viewPager, String[] titles, FragmentActivity activity, ArrayList<Fragment> fragments) {
        // A null pager is ignored, which leaves viewPager unset and the tab clicks unbound.
        if (viewPager == null) {
            return;
        }
        this.viewPager = viewPager;
        // setOnPageChangeListener keeps only one listener, so this replaces any listener set
        // earlier on the pager.
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                TextView currentTab = (TextView) tabViews.get(position);
                // At offset 0 the current tab has the full selected colour and the next tab the
                // normal one; at 0.5 both become 0xff686868, because 0x22 + (int)((0xae - 0x22) *
                // 0.5) = 104.
                currentTab.setTextColor(blendColor(positionOffset, colorSelected, colorNormal));
                // The last tab has no right neighbour to fade in.
                if (position < tabViews.size() - 1) {
                    TextView nextTab = (TextView) tabViews.get(position + 1);
                    nextTab.setTextColor(blendColor(1f - positionOffset, colorSelected, colorNormal));
                }
                // The indicator moves by one tab width for each page plus the drag fraction; with
                // a 360px width, position 0 and offset 0.5 give 180px.
                indicator.setTranslationX(indicatorWidth * position + indicatorWidth * positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter takes its page count and titles from the titles argument, not the field, so
        // fragments must have at least titles.length entries.
        this.viewPager.setAdapter(new TabPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
    }

    private ColorStateList createColorStateList(int normal, int selected) {
        // ColorStateList takes the first state set that matches, and the empty set matches every
        // state, so the default entry has to come last.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{selected, selected, normal};
        return new ColorStateList(states, colors);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        private String[] titles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public int blendColor(float ratio, int color1, int color2) {
        // Alpha is never read, so the result is always opaque.
        int a1 = Integer.valueOf(color1);
        int r1 = (a1 >> 16) & 0xff;
        int g1 = (a1 >> 8) & 0xff;
        int b1 = (a1) & 0xff;

        int a2 = Integer.valueOf(color2);
        int r2 = (a2 >> 16) & 0xff;
        int g2 = (a2 >> 8) & 0xff;
        int b2 = (a2) & 0xff;

        int a = 0xff;
        // Each channel is interpolated linearly and truncated toward zero: ratio 0 gives color1
        // and ratio 1 gives color2.
        int r = r1 + (int) ((r2 - r1) * ratio);
        int g = g1 + (int) ((g2 - g1) * ratio);
        int b = b1 + (int) ((b2 - b1) * ratio);

        return a << 24 | r << 16 | g << 8 | b;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public interface OnTabClickListener {

        void onTabClick(int position);
    }
}
