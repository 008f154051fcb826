/*
 * Gates the app on a stored session, then hosts the five main pages. The pager and the tab bar are
 * kept in step both ways: a tab click moves the pager, and every page change, by click or swipe,
 * recolours the tabs through selectTab.
 */
package com.example.lianka;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.activity.LogInActivity;
import com.example.lianka.fragment.BendishangchengFragment;
import com.example.lianka.fragment.FenleiFragment;
import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.fragment.GouwucheFragment;
import com.example.lianka.fragment.ShouyeFragment;

import java.util.ArrayList;

/**
 * The launcher. Without a session (the preference "password" that LogInActivity stores) it opens
 * the login screen and closes; otherwise it is the main screen: 首页, 分类, 本地, 购物车 and 我的
 * in a ViewPager, every page kept alive, switched by the tab bar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Tab ids in the same order as the fragments added in onCreate. Index i of one is page i of
     * the other, so both lists must change together.
     */
    private static final int[] TABS = {R.id.tv_main_shouye, R.id.tv_main_fenlei, R.id.tv_main_bendi, R.id.tv_main_gwc, R.id.tv_main_wode};

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent preference reads as the empty default, so a first start also goes to login.
        if (pref.getString("password", "").equals("")) {
            startActivity(new Intent(this, LogInActivity.class));
            finish();
            // The return stops the rest of onCreate, so no layout or pager is built for an
            // activity that is closing.
            return;
        }
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_main);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShouyeFragment());
        fragments.add(new FenleiFragment());
        fragments.add(new BendishangchengFragment());
        fragments.add(new GouwucheFragment());
        fragments.add(new GerenzhongxinFragment());
        viewPager = findViewById(R.id.vp_main);
        // With five pages the limit is 4, so every page stays created and none is rebuilt when the
        // user comes back to it.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new NewsFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(v -> viewPager.setCurrentItem(page, false));
        }
        // onPageSelected does not fire for the starting page, so the first tab is coloured by
        // hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this, i == position ? R.color.theme : R.color.hui999999));
        }
    }
}
