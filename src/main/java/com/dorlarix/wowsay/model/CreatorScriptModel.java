/*
 * Holds public static slots for a CreatorSendBean, its line list and related lists, shared by
 * every class in the process; references start null and rIdSerial starts 0 until some caller
 * assigns them.
 */
package com.dorlarix.wowsay.model;

import com.dorlarix.wowsay.emtity.CreatorSendBean;
import com.dorlarix.wowsay.emtity.DialogReleaseBJSetDevBean;
import com.dorlarix.wowsay.emtity.ReleaseYwzBean;

import java.util.List;

public class CreatorScriptModel {
    public static CreatorSendBean linesListBean;
    public static List<CreatorSendBean.LinesBean> linesBean;
    public static List<String> rIdNum;
    public static List<String> scriptBean;
    public static ReleaseYwzBean.DataBean ywzListBean;
    public static int rIdSerial;
    public static List<DialogReleaseBJSetDevBean.DataBean> setDevBean;

}
