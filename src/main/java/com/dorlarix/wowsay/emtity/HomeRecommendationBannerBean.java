/*
 * Models the banner response. Here data is a list of banner entries (image, content, type) rather
 * than a paging object, and a second top-level list, lego, holds entries with an id, a label, and
 * separate selected and unselected icons.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/rec/banner（Api.getBanner）
 */
public class HomeRecommendationBannerBean {
    private String code;
    private String msg;
    /**
     * Both lists sit on the root object, so data and lego are read directly from it. Either one is
     * null if its key is absent.
     */
    private List<DataBean> data;
    private List<LegoBean> lego;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<LegoBean> getLego() {
        return lego;
    }

    public static class DataBean {
        private String content;
        private String img;
        private String type;

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }
    }

    public static class LegoBean {
        private String id;
        private String lable;
        private String notSelectedIcon;
        private String selectedIcon;

        public String getId() {
            return id;
        }

        public String getLable() {
            return lable;
        }

        public String getNotSelectedIcon() {
            return notSelectedIcon;
        }

        public String getSelectedIcon() {
            return selectedIcon;
        }
    }
}
