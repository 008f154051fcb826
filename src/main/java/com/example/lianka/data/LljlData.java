package com.example.lianka.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A group of browsed or favourite goods under its title.
 */
public class LljlData {
    public String key;
    public ArrayList<HashMap<String, String>> list = new ArrayList<>();
}
