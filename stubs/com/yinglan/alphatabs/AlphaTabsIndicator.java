// Stand-in for the AlphaTabs library (not served by any registry): a tab bar whose child views are the tabs of a ViewPager.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Each child view is one tab, in page order. Tapping a tab shows its page; the tab of the shown
 * page is marked selected, so selector drawables and colours in the layout follow it.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private ViewPager viewPager;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabCurrenItem(position);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Tabs switch at once through setSelected; the AlphaTabs widget itself fades its
                // tab icons in step with the page scroll.
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    public void setTabCurrenItem(int tabIndex) {
        selectTab(tabIndex);
        viewPager.setCurrentItem(tabIndex, false);
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
