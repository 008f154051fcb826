package com.example.lianka.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A second-level category with its third-level entries.
 */
public class ErjifenleiData {
    public String name;
    public String logo;
    public ArrayList<HashMap<String, String>> type = new ArrayList<>();
}
