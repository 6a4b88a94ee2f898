/*
 * Hosts the six-page tab pager. The ViewPager gets a TabViewFragmentPagerAdapter, and the
 * TabLayout is bound to that pager. A custom tab-selected listener moves the pager to the chosen
 * tab and shows a toast naming the first three tabs.
 */
package com.soldania.test1.test_app_1;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class tab_view extends AppCompatActivity {
    public ViewPager m_viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_view);

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        m_viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The support fragment manager is passed in because the adapter creates support-library
        // fragments.
        m_viewPager.setAdapter(new TabViewFragmentPagerAdapter(getSupportFragmentManager(), tab_view.this));

        // Give the TabLayout the ViewPager
        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // Binding creates the tabs from the adapter's page count and titles.
        tabLayout.setupWithViewPager(m_viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here keeps the page in step with the tapped tab. Tabs at
                // positions 3 to 5 change page without a toast.
                m_viewPager.setCurrentItem(tab.getPosition());  //use getPosition will greatly simplify your logic.
                switch (tab.getPosition()) {
                    case 0:
                        Toast.makeText(tab_view.this, "One", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(tab_view.this, "Two", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(tab_view.this, "Three", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }
}
