/*
 * Holds the parsed reply: a code and message string, plus a data object with script lines (reusing
 * CreatorSendBean.LinesBean) and a list of role strings. Gson fills the private fields directly,
 * so any key absent from the reply leaves its getter returning null.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 接口返回，Gson 解析：
 *   POST app/script/parse-interactive（Api.getScriptParseInteractive）
 */
public class CreatorAiHdDataBean {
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
        private List<CreatorSendBean.LinesBean> lines;
        private List<String> roles;

        public List<CreatorSendBean.LinesBean> getLines() {
            return lines;
        }

        public List<String> getRoles() {
            return roles;
        }
    }
}
