package com.example.lianka.ruzhu_activity;

import android.os.Bundle;

/**
 * 产销分离的代理商 (sales agent of a manufacturer), step 1: the manufacturer's form, submitted the
 * same way. Its shop kind is 专营店.
 */
public class Tjrzzl_Cjrz_CxfldlsActivity extends Tjrzzl_Cjrz_SccjActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The review-status screens open this form without the type sheet, so the shop kind that
        // the next step sends as "dian" is set here as well.
        SjrzActivity.sDianType = "专营店";
        super.onCreate(savedInstanceState);
    }
}
