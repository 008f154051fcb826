package com.example.lianka.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One shop of the cart or of an order being confirmed, with its rows.
 */
public class GwcData {
    public String shangjianname;
    public String shangjia_id;
    public String logo = "";
    /** "1" when the whole shop is ticked. */
    public String is_cb = "0";
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
    public int num;
    public double price;
    public double conins;
    public String yhj_id = "";
    public double yhj_price;
    public String beizhu = "";
}
