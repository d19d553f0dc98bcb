/*
 * Models one page of the play list: an envelope, then a data object holding the items and a
 * page-level playStatus, while each item also carries its own playStatus. Each item can also hold
 * device objects of the same item type that MeDeviceBean parses, so an object taken from that list
 * can be attached to a play-list entry directly. devBean, htBean, joinPlay, choice and htJc have
 * setters and so can change after parsing; the other fields stay as parsed.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/playList/page（Api.getPlayListPage）
 */
public class HomePlayListBean {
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
         * This page-level status is separate from each item's playStatus. Both are strings, so
         * they are compared as text.
         */
        private String playStatus;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public String getPlayStatus() {
            return playStatus;
        }

        public static class DatasBean {
            private String cover;
            /**
             * Reuses MeDeviceBean's device item type, so elements of that list can be stored here
             * by reference. The field stays null until it is parsed or set.
             */
            private List<MeDeviceBean.DataBean.DatasBean> devBean;
            private String hasPlay;
            private MeDeviceBean.DataBean.DatasBean htBean;
            private String id;
            private String intro;
            private String joinPlay;
            private String msg;
            private String playStatus;
            private String roleNum;
            private String scriptId;
            private String title;
            private String topic;
            /**
             * choice and htJc are primitive, so they are false on a parsed item whose JSON lacks
             * the key, and they change afterwards only through their setters.
             */
            private boolean choice;
            private boolean htJc;

            public String getCover() {
                return cover;
            }

            public List<MeDeviceBean.DataBean.DatasBean> getDevBean() {
                return devBean;
            }

            public void setDevBean(List<MeDeviceBean.DataBean.DatasBean> devBean) {
                this.devBean = devBean;
            }

            public String getHasPlay() {
                return hasPlay;
            }

            public MeDeviceBean.DataBean.DatasBean getHtBean() {
                return htBean;
            }

            public void setHtBean(MeDeviceBean.DataBean.DatasBean htBean) {
                this.htBean = htBean;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getJoinPlay() {
                return joinPlay;
            }

            public void setJoinPlay(String joinPlay) {
                this.joinPlay = joinPlay;
            }

            public String getMsg() {
                return msg;
            }

            public String getPlayStatus() {
                return playStatus;
            }

            public String getRoleNum() {
                return roleNum;
            }

            public String getScriptId() {
                return scriptId;
            }

            public String getTitle() {
                return title;
            }

            public String getTopic() {
                return topic;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public boolean isHtJc() {
                return htJc;
            }

            public void setHtJc(boolean htJc) {
                this.htJc = htJc;
            }
        }
    }
}
