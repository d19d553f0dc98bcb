/*
 * Holds the reply for one device's details: a code and msg at the top and a single DataBean under
 * data with that device's identity, connection and display strings. Gson fills the private fields
 * by name through reflection, and no field has a setter, so values only leave through getters.
 */
package com.dorlarix.wowsay.emtity;

/**
 * 接口返回，Gson 解析：
 *   GET app/device/userDevinfo（Api.getDeviceUserDevinfo）
 */
public class MeDeviceDetailsBean {
    /**
     * Kept as a String, so a numeric code in the JSON arrives as its text, e.g. 0 becomes "0".
     * Compare it with equals, not ==.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data key or sends null, so check it before reading the nested
     * fields.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Field names must match the JSON keys exactly. A key with no matching field is skipped, and a
     * renamed field stays null.
     */
    public static class DataBean {
        private String chdId;
        private String chdName;
        private String icon;
        private String id;
        private String iotClientId;
        private String iotHost;
        private String iotPasswd;
        /**
         * A String even when the JSON sends a number, e.g. 8080 arrives as "8080". Parse it before
         * using it as a port number.
         */
        private String iotPort;
        private String iotUserName;
        private String iotWifi;
        private String macVol;
        private String macWifiName;
        private String name;
        /**
         * Kept as raw text. Nothing here turns it into a boolean.
         */
        private String onlineYn;
        private String qrCode;
        private String sn;
        private String wifiName;
        /**
         * Primitive, so a missing or null relation in the JSON leaves it false rather than null.
         */
        private boolean relation;

        public String getChdId() {
            return chdId;
        }

        public String getChdName() {
            return chdName;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getIotClientId() {
            return iotClientId;
        }

        public String getIotHost() {
            return iotHost;
        }

        public String getIotPasswd() {
            return iotPasswd;
        }

        public String getIotPort() {
            return iotPort;
        }

        public String getIotUserName() {
            return iotUserName;
        }

        public String getIotWifi() {
            return iotWifi;
        }

        public String getMacVol() {
            return macVol;
        }

        public String getMacWifiName() {
            return macWifiName;
        }

        public String getName() {
            return name;
        }

        public String getOnlineYn() {
            return onlineYn;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getSn() {
            return sn;
        }

        public String getWifiName() {
            return wifiName;
        }

        public boolean isRelation() {
            return relation;
        }
    }
}
