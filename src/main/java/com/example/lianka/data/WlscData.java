package com.example.lianka.data;

import java.util.ArrayList;

/**
 * A logistics store with its service tags.
 */
public class WlscData {
    public String id;
    public String shangjianame;
    public String service_type;
    public String service_type_name;
    public String logo;
    public ArrayList<String> type = new ArrayList<>();
}
