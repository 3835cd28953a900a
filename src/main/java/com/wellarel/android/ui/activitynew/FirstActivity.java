/*
 * Shows a swipeable intro made of pages in a ViewPager with an IconPageIndicator, and leaves for
 * MainActivity when the user presses back or drags leftward on the last page. The touch listener
 * records where each gesture starts and compares it with later move positions. Both exits bring
 * MainActivity forward with the same clear-top and single-top flags and then finish this screen.
 */
package com.wellarel.android.ui.activitynew;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.wellarel.android.R;
import com.wellarel.android.ui.base.FatherActivity;
import com.wellarel.android.ui.widget.IconPageIndicator;

@SuppressLint("NewApi")
public class FirstActivity extends FatherActivity implements View.OnTouchListener {

    GuidePagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * Only the length of this array is read here, as the page count that decides which page is the
     * last one (index 2).
     */
    int pageImages[] = new int[] { R.drawable.guide11, R.drawable.guide22, R.drawable.guide33 };

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Holds the x of the most recent ACTION_DOWN, so each gesture's drag is measured from where it
     * started.
     */
    private int lastTouchX = 0;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_layout);

        pagerAdapter = new GuidePagerAdapter(this, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);

        // The listener always returns false, so the ViewPager still receives every event and pages
        // normally.
        viewPager.setOnTouchListener(this);

        IconPageIndicator indicator = (IconPageIndicator) findViewById(R.id.indicator_guide);
        indicator.setViewPager(viewPager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // A drag of more than 100 pixels to the left counts, for example down at x=500 and
                // move to x=380 gives 120; the isFinishing check stops the many later MOVE events
                // of the same drag from starting MainActivity again.
                if (lastTouchX - x > 100 && viewPager.getCurrentItem() == pageImages.length - 1 && !isFinishing()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) event.getX();
                break;
            default:
                break;
        }
        return false;
    }

}
