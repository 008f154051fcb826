package com.example.lianka.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One ordered product to review, with the pictures added to its review.
 */
public class PinglunData {
    public String good_id;
    public String good_name;
    public String good_img;
    public String good_guige;
    public List<String> Image = new ArrayList<>();
}
