/*
 * Holds one play-list entry being submitted: entry id, script id, joinPlay, mikeId, and a list of
 * device code and id pairs.
 */
package com.dorlarix.wowsay.emtity;

import java.util.List;

/**
 * 播放列表设置页提交的一项：剧本与参演设备。
 */
public class HomePlayListSendBean {
    /**
     * Apart from playDevice, every field here and in PlayDeviceBean has only a setter. Once set,
     * these values can be read outside the class only through reflection, such as a field-based
     * JSON serializer.
     */
    private List<PlayDeviceBean> playDevice;
    private String id;
    private String joinPlay;
    private String mikeId;
    private String scriptId;

    public List<PlayDeviceBean> getPlayDevice() {
        return playDevice;
    }

    public void setPlayDevice(List<PlayDeviceBean> playDevice) {
        this.playDevice = playDevice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoinPlay(String joinPlay) {
        this.joinPlay = joinPlay;
    }

    public void setMikeId(String mikeId) {
        this.mikeId = mikeId;
    }

    public void setScriptId(String scriptId) {
        this.scriptId = scriptId;
    }

    public static class PlayDeviceBean {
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
