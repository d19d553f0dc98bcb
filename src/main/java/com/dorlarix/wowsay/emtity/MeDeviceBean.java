/*
 * Models one page of the user's devices: an envelope, then a data object with the device items and
 * a total count as a string. Each device item holds many string fields and one relation flag.
 * Every field has both a getter and a setter, so a device object can be built or edited locally as
 * well as parsed. HomePlayListBean entries hold this same item type, so a change made through a
 * setter is seen by any entry that stores the same object.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/device/userPage（Api.getDevicePage）
 */
public class MeDeviceBean {
    private String code;
    private String msg;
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

    public static class DataBean {
        private List<DatasBean> datas;
        /**
         * total is a string, and nothing here keeps it equal to datas.size(). Parse it before
         * comparing, for example Integer.parseInt("25") against a page of 10 items.
         */
        private String total;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getTotal() {
            return total;
        }

        public static class DatasBean {
            private String charging;
            private String delTime;
            /**
             * delYn and onlineYn are strings, not booleans, so checks compare against the text the
             * response uses. Each is null when its key is absent.
             */
            private String delYn;
            private String icon;
            /**
             * icon and iconH are stored independently, and neither falls back to the other here.
             */
            private String iconH;
            private String id;
            private String macSoc;
            private String macVol;
            private String name;
            private String onlineTime;
            private String onlineYn;
            private String type;
            private String used;
            private String voicePackId;
            /**
             * This is the only boolean in the item. It reads false when the key is absent, so a
             * missing value looks the same as an explicit false.
             */
            private boolean relation;

            public String getCharging() {
                return charging;
            }

            public void setCharging(String charging) {
                this.charging = charging;
            }

            public String getDelTime() {
                return delTime;
            }

            public void setDelTime(String delTime) {
                this.delTime = delTime;
            }

            public String getDelYn() {
                return delYn;
            }

            public void setDelYn(String delYn) {
                this.delYn = delYn;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIconH() {
                return iconH;
            }

            public void setIconH(String iconH) {
                this.iconH = iconH;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMacSoc() {
                return macSoc;
            }

            public void setMacSoc(String macSoc) {
                this.macSoc = macSoc;
            }

            public String getMacVol() {
                return macVol;
            }

            public void setMacVol(String macVol) {
                this.macVol = macVol;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(String onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getOnlineYn() {
                return onlineYn;
            }

            public void setOnlineYn(String onlineYn) {
                this.onlineYn = onlineYn;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUsed() {
                return used;
            }

            public void setUsed(String used) {
                this.used = used;
            }

            public String getVoicePackId() {
                return voicePackId;
            }

            public void setVoicePackId(String voicePackId) {
                this.voicePackId = voicePackId;
            }

            public boolean isRelation() {
                return relation;
            }

            public void setRelation(boolean relation) {
                this.relation = relation;
            }
        }
    }
}
