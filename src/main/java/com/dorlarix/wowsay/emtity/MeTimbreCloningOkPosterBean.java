/*
 * Holds a page of image entries, where data.datas is a plain list of strings rather than objects.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   GET app/api/voice-market/voice/img/page（Api.getVoicePosterImg）
 */
public class MeTimbreCloningOkPosterBean {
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
        /**
         * Each element is taken as it is. A JSON null element stays null inside the list.
         */
        private List<String> datas;

        public List<String> getDatas() {
            return datas;
        }
    }
}
