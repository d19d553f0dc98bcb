/*
 * Models a paged phrase response in three levels: a code and msg envelope, a data object, and a
 * list of items that each hold an id and phrase text. There are no setters, so Gson fills the
 * private fields reflectively.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/user/phrases/page（Api.getPhrasesList）
 */
public class DialogTalkYWZCommonlyBean {
    private String code;
    private String msg;
    /**
     * Null when the JSON has no data key, so check it before calling getDatas.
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

    public static class DataBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public static class DatasBean {
            private String id;
            private String phrase;

            public String getId() {
                return id;
            }

            public String getPhrase() {
                return phrase;
            }
        }
    }
}
