/*
 * Holds version information for three clients, each in its own nested bean with a download link, a
 * force-update value and a version number. The three nested classes have identical fields but are
 * separate types, so no single type can handle all of them. Every value, including forceUpdate, is
 * a String, and any bean or field that was never set reads as null.
 */
package com.zennera.pardakht.model;

public class VersionResponse {

    /**
     * isunTopup : {"downloadLink":"downloadLink","forceUpdate":"forceUpdate","versionNumber":"versionNumber"}
     * isunPardakhtAndroid : {"downloadLink":"downloadLink","forceUpdate":"forceUpdate","versionNumber":"versionNumber"}
     * isunPardakhtIos : {"downloadLink":"downloadLink","forceUpdate":"forceUpdate","versionNumber":"versionNumber"}
     */

    private IsunTopupBean isunTopup;
    /**
     * These are the version details for the Android client, held separately from the top-up and
     * iOS entries.
     */
    private IsunPardakhtAndroidBean isunPardakhtAndroid;
    /**
     * These are the version details for the iOS client; this field is null if it was never set.
     */
    private IsunPardakhtIosBean isunPardakhtIos;

    public IsunTopupBean getIsunTopup() {
        return isunTopup;
    }

    public void setIsunTopup(IsunTopupBean isunTopup) {
        this.isunTopup = isunTopup;
    }

    public IsunPardakhtAndroidBean getIsunPardakhtAndroid() {
        return isunPardakhtAndroid;
    }

    public void setIsunPardakhtAndroid(IsunPardakhtAndroidBean isunPardakhtAndroid) {
        this.isunPardakhtAndroid = isunPardakhtAndroid;
    }

    public IsunPardakhtIosBean getIsunPardakhtIos() {
        return isunPardakhtIos;
    }

    public void setIsunPardakhtIos(IsunPardakhtIosBean isunPardakhtIos) {
        this.isunPardakhtIos = isunPardakhtIos;
    }

    /**
     * Holds the three values for the top-up client.
     */
    public static class IsunTopupBean {
        /**
         * downloadLink : downloadLink
         * forceUpdate : forceUpdate
         * versionNumber : versionNumber
         */

        private String downloadLink;
        /**
         * forceUpdate is text rather than a boolean, so callers must compare the string
         * themselves, and null must be handled.
         */
        private String forceUpdate;
        /**
         * A plain string comparison of version numbers puts "10" before "9", so the parts must be
         * parsed to numbers before deciding which version is newer.
         */
        private String versionNumber;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }

    /**
     * Holds the same three string fields for the Android client; the same string-comparison rules
     * apply to its forceUpdate and versionNumber.
     */
    public static class IsunPardakhtAndroidBean {
        /**
         * downloadLink : downloadLink
         * forceUpdate : forceUpdate
         * versionNumber : versionNumber
         */

        private String downloadLink;
        private String forceUpdate;
        private String versionNumber;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }

    /**
     * Holds the same three string fields for the iOS client, with the same handling rules as the
     * other two beans.
     */
    public static class IsunPardakhtIosBean {
        /**
         * downloadLink : downloadLink
         * forceUpdate : forceUpdate
         * versionNumber : versionNumber
         */

        private String downloadLink;
        private String forceUpdate;
        private String versionNumber;

        public String getDownloadLink() {
            return downloadLink;
        }

        public void setDownloadLink(String downloadLink) {
            this.downloadLink = downloadLink;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
