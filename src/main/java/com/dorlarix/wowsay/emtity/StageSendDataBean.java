/*
 * Gathers what the stage page submits: the lines with their text, emo, role codes and sort; the
 * roles with code and id; and scalar settings such as title, branch and tempId. Callers fill it
 * through setters. In this file only lines and roles have getters, and the nested beans have
 * setters alone.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 舞台页提交的演出数据。
 */
public class StageSendDataBean {
    /**
     * setLines and setRoles store the given list references without copying, so later changes to
     * those lists show up in this object.
     */
    private List<LinesBean> lines;
    private List<RolesBean> roles;
    /**
     * These scalar fields can be written through setters but have no getters in this class.
     */
    private String branch;
    private String dj;
    private String joinPlay;
    private String mikeId;
    private String playByDevice;
    private String tempId;
    private String title;

    public List<LinesBean> getLines() {
        return lines;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setJoinPlay(String joinPlay) {
        this.joinPlay = joinPlay;
    }

    public void setMikeId(String mikeId) {
        this.mikeId = mikeId;
    }

    public void setPlayByDevice(String playByDevice) {
        this.playByDevice = playByDevice;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unlike the incoming line bean, a submitted line has no id, pid or sub, so the lines sent are
     * flat, and sort is a String chosen by the caller.
     */
    public static class LinesBean {
        private String emo;
        private String roleCodes;
        private String sort;
        private String text;

        public void setEmo(String emo) {
            this.emo = emo;
        }

        public void setRoleCodes(String roleCodes) {
            this.roleCodes = roleCodes;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Carries the same code and id pair as the incoming RoleBean but is a separate type, so both
     * values must be set through setCode and setId.
     */
    public static class RolesBean {
        private String code;
        private String id;

        public void setCode(String code) {
            this.code = code;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
