/*
 * Holds a script reply. data carries an img, an intro and an ordered lines list, and each line has
 * read-only emo, roleCodes and text strings.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/api/qwen（Api.getQwen）
 */
public class ReleaseScriptZDBean {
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
        private String img;
        private String intro;
        /**
         * Gson keeps the JSON array order, so lines come back in the order they were sent.
         */
        private List<LinesBean> lines;

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        /**
         * Same three names as ReleaseSendDataBean.LinesBean but a different class, and it has no
         * choice flag. To reuse a line there, copy the fields into a new instance.
         */
        public static class LinesBean {
            private String emo;
            /**
             * One String as sent. Any separators inside it are not split here.
             */
            private String roleCodes;
            private String text;

            public String getEmo() {
                return emo;
            }

            public String getRoleCodes() {
                return roleCodes;
            }

            public String getText() {
                return text;
            }
        }
    }
}
