package com.example.lianka.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A shop of the local mall's shop list, with its banner pictures.
 */
public class BdSjlbData {
    public String id;
    public String shangjianame;
    public String logo;
    public ArrayList<HashMap<String, String>> banner = new ArrayList<>();
}
