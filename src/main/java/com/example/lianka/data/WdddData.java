package com.example.lianka.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An order of the order list, with its products.
 */
public class WdddData {
    public String id;
    public String state;
    public String shangjia_name;
    public String new_price;
    public String coins;
    public String shangjia_id;
    public String user_name;
    public String lianxiphone;
    public String logo;
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
}
