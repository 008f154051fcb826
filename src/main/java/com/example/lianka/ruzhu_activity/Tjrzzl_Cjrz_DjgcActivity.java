package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

/**
 * 代加工厂 (OEM factory), step 1: the manufacturer's form, submitted the same way. Its shop kind
 * is 旗舰店.
 */
public class Tjrzzl_Cjrz_DjgcActivity extends Tjrzzl_Cjrz_SccjActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The review-status screens open this form without the type sheet, so the shop kind that
        // the next step sends as "dian" is set here as well.
        SjrzActivity.sDianType = "旗舰店";
        super.onCreate(savedInstanceState);
    }
}
