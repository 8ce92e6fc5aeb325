/*
 * Holds a service reply made of a success flag, a message and a nested DataBean of payment fields.
 * Every DataBean value, including Amount, is kept as a String. Each accessor reads or writes one
 * field, and values that were never set read as null.
 */
package com.zennera.pardakht.model;

public class BillResponse {

    private DataBean data;
    private String message;
    /**
     * If the flag is never set it reads false, so a reply with no flag counts as unsuccessful.
     */
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Amount is a String, so any arithmetic needs parsing first; for example, "15000" must become
     * a number before it can be summed.
     */
    public static class DataBean {

        private String goodReferenceId;
        private String redirectURL;
        /**
         * ResNum, Amount and MID keep their capitalised spelling, so any name-based mapping must
         * use exactly these names.
         */
        private String ResNum;
        private String Amount;
        private String MID;
        private String merchantData;
        private String language;
        private String psp;
        /**
         * url is stored separately from redirectURL, and the class keeps both without relating one
         * to the other.
         */
        private String url;

        public String getGoodReferenceId() {
            return goodReferenceId;
        }

        public void setGoodReferenceId(String goodReferenceId) {
            this.goodReferenceId = goodReferenceId;
        }

        public String getRedirectURL() {
            return redirectURL;
        }

        public void setRedirectURL(String redirectURL) {
            this.redirectURL = redirectURL;
        }

        public String getResNum() {
            return ResNum;
        }

        public void setResNum(String ResNum) {
            this.ResNum = ResNum;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String Amount) {
            this.Amount = Amount;
        }

        public String getMID() {
            return MID;
        }

        public void setMID(String MID) {
            this.MID = MID;
        }

        public String getMerchantData() {
            return merchantData;
        }

        public void setMerchantData(String merchantData) {
            this.merchantData = merchantData;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getPsp() {
            return psp;
        }

        public void setPsp(String psp) {
            this.psp = psp;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
