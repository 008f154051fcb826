/*
 * Logs in and checks the main screen's five tabs: tapping each label moves the ViewPager to that
 * label's index, shows the matching fragment with its view on screen, and paints the tapped label
 * in R.color.theme.
 */
package com.example.lianka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.lianka.fragment.BendishangchengFragment;
import com.example.lianka.fragment.FenleiFragment;
import com.example.lianka.fragment.GerenzhongxinFragment;
import com.example.lianka.fragment.GouwucheFragment;
import com.example.lianka.fragment.ShouyeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen after a login: five tabs, each showing its page. */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends Harness {

    @Test
    public void loginOpensMainWithFiveTabs() {
        MainActivity main = login("13800000001", "123456");
        assertFalse(main.isFinishing());

        ViewPager pager = main.findViewById(R.id.vp_main);
        // tabs and pages run in parallel: entry i of each is the label and the fragment class the
        // pager must show at item i.
        int[] tabs = {R.id.tv_main_shouye, R.id.tv_main_fenlei, R.id.tv_main_bendi, R.id.tv_main_gwc, R.id.tv_main_wode};
        Class<?>[] pages = {ShouyeFragment.class, FenleiFragment.class, BendishangchengFragment.class, GouwucheFragment.class, GerenzhongxinFragment.class};
        // Tapping from last to first makes the final tap land on item 0 while another page is
        // current; a ViewPager opens on item 0, so tapping that first would pass even if the tap
        // did nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(main, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = page(main, pages[i].asSubclass(Fragment.class));
            assertTrue(page.getUserVisibleHint());
            assertTrue(page.getView().isShown());
            assertEquals(ContextCompat.getColor(main, R.color.theme), ((TextView) main.findViewById(tabs[i])).getCurrentTextColor());
        }
    }
}
