/*
 * A read-only pair of id and branch strings; there are no setters, so the values come only from
 * parsing.
 */
package com.dorlarix.wowsay.emtity;

/**
 * 台词分支项，Gson 从 JSON 解析。
 */
public class MainPlayIdBranchBean {
    private String branch;
    private String id;

    public String getBranch() {
        return branch;
    }

    public String getId() {
        return id;
    }
}
