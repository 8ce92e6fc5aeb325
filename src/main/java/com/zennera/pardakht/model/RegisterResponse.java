package com.zennera.pardakht.model;

/**
 * Response to a registration: the customer's id and number.
 */
public class RegisterResponse {

    /**
     * Null when the reply carries no data object, so check it before reading the id or number.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String customerNumber;

        public int getId() {
            return id;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }
    }
}
