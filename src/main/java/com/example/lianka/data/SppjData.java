/*
 * Holds the reviews call's reply as Gson fills it by reflection: code, msg and a list of DataBean
 * entries with user_logo, user_name, guige, text and listurl. Only getters are offered, so the
 * object is read-only once parsed.
 */
package com.example.lianka.data;

import java.util.List;

/**
 * The answer of the product reviews call, read by Gson.
 */
public class SppjData {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns null when the reply had no data key, because nothing here gives the list a default.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_logo;
        private String user_name;
        private String guige;
        private String text;
        private List<String> listurl;

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getGuige() {
            return guige;
        }

        public String getText() {
            return text;
        }

        public List<String> getListurl() {
            return listurl;
        }
    }
}
