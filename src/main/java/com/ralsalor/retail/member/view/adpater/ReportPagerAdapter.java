/*
 * Pages through a fixed list of prebuilt views in a ViewPager, and each page's view object also
 * serves as its key.
 */
package com.ralsalor.retail.member.view.adpater;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ReportPagerAdapter extends PagerAdapter {

    private Context ctx;

    private List<View> pageList = null;

    public ReportPagerAdapter(Context ctx, List<View> pageList) {
        this.ctx = ctx;
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (pageList == null) {
            count = 0;
        } else {
            count = pageList.size();
        }
        return count;
    }

    /**
     * Defers to the PagerAdapter default, which treats positions as unchanged, so
     * notifyDataSetChanged does not rebuild existing pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pageList.get(position));
    }

    /**
     * Adds the page view and returns that same view as its key, which isViewFromObject matches by
     * identity and destroyItem removes.
     */
    @Override
    public Object instantiateItem(View viewpager, int position) {
        ((ViewPager) viewpager).addView(pageList.get(position));
        return pageList.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
