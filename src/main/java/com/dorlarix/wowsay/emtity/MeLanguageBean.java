/*
 * Holds one page of market voice entries; two endpoints share this shape. data wraps a single
 * datas list and, unlike some other page replies, carries no total. Each entry has display strings
 * plus two flags, owned and relation, which Gson fills and nothing here can change.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/api/voice-market/page（Api.getMarketPage）
 *   GET app/api/voice-market/clone/page（Api.getMarketClonePage）
 */
public class MeLanguageBean {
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

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String cover;
            private String id;
            private String intro;
            private String name;
            /**
             * price is text exactly as sent. A JSON number 9.9 arrives as "9.9", so parse it
             * before formatting or comparing.
             */
            private String price;
            private String url;
            /**
             * Both flags are primitives, so an entry without them reads false for both.
             */
            private boolean owned;
            private boolean relation;

            public String getCover() {
                return cover;
            }

            public String getId() {
                return id;
            }

            public String getIntro() {
                return intro;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getUrl() {
                return url;
            }

            public boolean isOwned() {
                return owned;
            }

            public boolean isRelation() {
                return relation;
            }
        }
    }
}
