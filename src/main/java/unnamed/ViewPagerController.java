package unnamed;

import android.support.v4.view.ViewPager;

public interface ViewPagerController extends android.support.v4.view.ViewPager.OnPageChangeListener {
    
    public abstract void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener onpagechangelistener);

    public abstract void setViewPager(ViewPager viewpager);
}
