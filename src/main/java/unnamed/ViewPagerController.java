/*
 * Page-change listener that can also be given a ViewPager and a second page-change listener.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface ViewPagerController extends ViewPager.OnPageChangeListener {
    
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager viewPager);
}
