package com.evnenix;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.evnenix.fragment.FragmentHorizontal;
import com.evnenix.fragment.FragmentStickerFunny;
import com.evnenix.fragment.FragmentVertical;
import com.google.firebase.FirebaseApp;

/**
 * The launcher: pages through the three frame grids. A caller starts it for a result, which a tap
 * on a frame sets before the activity finishes.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default Firebase app is set up before any grid reads the database.
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // All three grids are kept, so each loads at start.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FragmentVertical();
                    case 1:
                        return new FragmentHorizontal();
                    default:
                        return new FragmentStickerFunny();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }
}
