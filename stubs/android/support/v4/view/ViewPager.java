// Stand-in for the Android support library's ViewPager: shows one page of its adapter at a time,
// and a horizontal fling turns to the next or previous page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public int currentItem;
    public Object currentPage;
    public final GestureDetector flingDetector;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                showPage(currentItem + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        showPage(0);
    }

    public void showPage(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        // Only one page lives at a time here, as the old one is destroyed before the new one is
        // made; the library also keeps the pages beside the current one.
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = position;
        currentPage = adapter.instantiateItem(this, position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return flingDetector.onTouchEvent(event);
    }
}
