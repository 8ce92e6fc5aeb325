package com.zennera.pardakht.model;

import java.util.List;

/**
 * An operator's internet packs.
 */
public class InternetPackResponse {

    /**
     * Null when the reply has no data field; Gson fills these fields directly, so no setters are
     * needed.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * The price is kept as the server's text, not as a number.
         */
        private String price;
        /**
         * The period code, such as 3H, 1D, 1W, 1M, 3M, 6M or 1Y.
         */
        private String period;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPeriod() {
            return period;
        }
    }
}
