/*
 * Pairs a branchId with an instruct string; both are plain fields, null until set, with no checks
 * beyond get and set.
 */
package com.dorlarix.wowsay.emtity;

public class HomePlayListBranchBean {
    private String branchId;
    private String instruct;

    public String getBranchId() {
        return branchId;
    }

    public String getInstruct() {
        return instruct;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setInstruct(String instruct) {
        this.instruct = instruct;
    }
}
