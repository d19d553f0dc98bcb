/*
 * Wraps a response with a code, a msg and a DataBean payload; DataBean holds five separate string
 * lists numbered 1 to 5. Nothing here links code to whether data is present, so readers must check
 * data and each list for null themselves.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

public class MeTimbreCloningLjBean {

    /**
     * A String, so comparing it against a status value must use equals, not ==.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Five fixed list fields rather than one indexed collection, so handling another group means
     * adding a new field and accessor pair.
     */
    public static class DataBean {
        private List<String> emo1List;
        private List<String> emo2List;
        private List<String> emo3List;
        private List<String> emo4List;
        private List<String> emo5List;

        public List<String> getEmo1List() {
            return emo1List;
        }

        public void setEmo1List(List<String> emo1List) {
            this.emo1List = emo1List;
        }

        public List<String> getEmo2List() {
            return emo2List;
        }

        public void setEmo2List(List<String> emo2List) {
            this.emo2List = emo2List;
        }

        public List<String> getEmo3List() {
            return emo3List;
        }

        public void setEmo3List(List<String> emo3List) {
            this.emo3List = emo3List;
        }

        public List<String> getEmo4List() {
            return emo4List;
        }

        public void setEmo4List(List<String> emo4List) {
            this.emo4List = emo4List;
        }

        public List<String> getEmo5List() {
            return emo5List;
        }

        public void setEmo5List(List<String> emo5List) {
            this.emo5List = emo5List;
        }
    }
}
