/*
 * Decodes the search landing data, which is a list of plain guess strings and a list of hot spot
 * entries that each hold a name and a count.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/search/info（Api.getSearchInfo）
 */
public class SearchBean {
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
        private List<String> guessList;
        private List<HotSpotListBean> hotSpotList;

        public List<String> getGuessList() {
            return guessList;
        }

        public List<HotSpotListBean> getHotSpotList() {
            return hotSpotList;
        }

        public static class HotSpotListBean {
            /**
             * count stays a String exactly as the server sent it, so sorting or adding counts
             * needs parsing first. Text comparison would put "9" after "10".
             */
            private String count;
            private String name;

            public String getCount() {
                return count;
            }

            public String getName() {
                return name;
            }
        }
    }
}
