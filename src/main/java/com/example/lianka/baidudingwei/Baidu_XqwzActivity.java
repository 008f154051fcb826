/*
 * Offers nearby places from location fixes and returns the one picked, or a typed address, through
 * static fields of the shop form. onStart registers mListener on the application's shared
 * LocationService and starts it, and onStop removes the listener and stops the service. Each
 * usable fix refills arrlist in place for the ArrayAdapter and is kept in bdLocation. choose
 * writes the address and coordinates and closes the screen.
 */
package com.example.lianka.baidudingwei;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.example.lianka.AppApplication;
import com.example.lianka.R;
import com.example.lianka.StatusBarUtil;
import com.example.lianka.dialog.HintDialog;
import com.example.lianka.ruzhu_activity.Bdjxsrz_Dpxx_SjdpActivity;
import com.example.lianka.service.LocationService;

import java.util.ArrayList;

/**
 * 选择店铺位置: locates the phone, lists its address and the places nearby, and lets the user
 * pick one or type an address. The choice goes into Bdjxsrz_Dpxx_SjdpActivity's sDw, with the
 * fix's coordinates in sLongitude and sLatitude, and the screen closes.
 */
public class Baidu_XqwzActivity extends AppCompatActivity {

    private LocationService locationService;
    private EditText etBaiduXqwzAddress;
    private TextView tvBaiduXqwzState;
    private ArrayAdapter<String> adapter;
    /**
     * The adapter's backing list; it is final and only cleared and refilled, so the adapter always
     * sees the current entries.
     */
    private final ArrayList<String> arrlist = new ArrayList<>();
    /**
     * The last usable fix; null until one arrives.
     */
    private BDLocation bdLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag needs API 23.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
        setContentView(R.layout.activity_baidu_xqwz);
        etBaiduXqwzAddress = findViewById(R.id.et_baidu_xqwz_address);
        tvBaiduXqwzState = findViewById(R.id.tv_baidu_xqwz_state);
        ListView lvBaiduXqwz = findViewById(R.id.lv_baidu_xqwz);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrlist);
        lvBaiduXqwz.setAdapter(adapter);
        lvBaiduXqwz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list row's text is used as the shop address.
                choose(arrlist.get(position));
            }
        });
        findViewById(R.id.iv_baidu_xqwz_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_baidu_xqwz_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an address of only spaces counts as empty.
                String sAddress = etBaiduXqwzAddress.getText().toString().trim();
                if (sAddress.equals("")) {
                    Hint("请输入店铺地址！", 1);
                } else {
                    choose(sAddress);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetched on each start from the application, whose service is shared with other screens.
        locationService = ((AppApplication) getApplication()).locationService;
        locationService.registerListener(mListener);
        // Default options are applied again on each start, replacing whatever another screen set.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    @Override
    protected void onStop() {
        // The service is shared with the home page, so this screen's listener must not stay on it.
        locationService.unregisterListener(mListener);
        locationService.stop();
        super.onStop();
    }

    /**
     * Hands the place to the shop form. A typed address takes the coordinates of the current fix,
     * or none when the phone could not be located.
     */
    private void choose(String sAddress) {
        Bdjxsrz_Dpxx_SjdpActivity.sDw = sAddress;
        if (bdLocation != null) {
            // Coordinates are stored as text, e.g. 121.49 becomes "121.49"; a typed address gets
            // the same coordinates as a picked place.
            Bdjxsrz_Dpxx_SjdpActivity.sLongitude = String.valueOf(bdLocation.getLongitude());
            Bdjxsrz_Dpxx_SjdpActivity.sLatitude = String.valueOf(bdLocation.getLatitude());
        } else {
            Bdjxsrz_Dpxx_SjdpActivity.sLongitude = "";
            Bdjxsrz_Dpxx_SjdpActivity.sLatitude = "";
        }
        finish();
    }

    //定位结果的回调
    private final BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network and offline fixes count; any other result keeps the previous list
            // and bdLocation and only updates the status text.
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation
                    && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                tvBaiduXqwzState.setText("定位失败，请输入店铺地址");
                return;
            }
            bdLocation = location;
            arrlist.clear();
            String sAddrStr = location.getAddrStr();
            // The street address, when present, comes first in the list.
            if (sAddrStr != null && !sAddrStr.equals("")) {
                arrlist.add(sAddrStr);
            }
            // A place is named within its city and district, e.g. "上海市黄浦区" + "外滩".
            String sArea = (location.getCity() == null ? "" : location.getCity())
                    + (location.getDistrict() == null ? "" : location.getDistrict());
            if (location.getPoiList() != null) {
                for (Poi poi : location.getPoiList()) {
                    arrlist.add(sArea + poi.getName());
                }
            }
            adapter.notifyDataSetChanged();
            // An empty list after a usable fix prompts the user to type an address.
            tvBaiduXqwzState.setText(arrlist.isEmpty() ? "附近没有可选的位置，请输入店铺地址" : "请选择店铺位置");
        }
    };

    protected void Hint(String msg, int iTypes) {//提示语
        try {
            // Any exception from showing the hint is caught and printed.
            HintDialog hd = new HintDialog(this, R.style.dialog, msg, iTypes, true);
            hd.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
