package stubs.backend;

import java.util.Map;

/**
 * Stand-in backend (test tree only): the plain web pages HTML_DOMAIN names, and the share page
 * of a script.
 */
final class Pages {
    private Pages() {
    }

    static String page(Store store, String path, Map<String, String> query) {
        String type = query.getOrDefault("type", "1");
        switch (path) {
            case "":
            case "index.html":
                return wrap("哇呜说", "<ul><li><a href=\"server.html\">服务协议</a></li><li><a href=\"privacy.html\">隐私政策</a></li>"
                        + "<li><a href=\"cancel.html\">账号注销协议</a></li><li><a href=\"cloneService.html\">声音克隆服务协议</a></li>"
                        + "<li><a href=\"devhelp.html?type=1\">设备帮助</a></li><li><a href=\"mikehelp.html?type=1\">话筒帮助</a></li></ul>");
            case "server.html":
                return wrap("服务协议", "<p>欢迎使用哇呜说。使用本服务即表示你同意遵守本协议。</p>"
                        + "<p>你在本服务中发布的剧本须为你有权发布的内容，不得含有违法、暴力或侵权内容。</p>");
            case "privacy.html":
                return wrap("隐私政策", "<p>我们仅为提供服务收集必要信息：手机号码、你发布的内容、你绑定的设备。</p>"
                        + "<p>你可以在“设置-账号与安全”中注销账号，注销后你的信息将被删除。</p>");
            case "cancel.html":
                return wrap("账号注销协议", "<p>注销后，账号将无法登录，已发布的剧本、关注与粉丝关系将一并清除。</p>"
                        + "<p>存在未完成订单或仍绑定设备时不能注销。</p>");
            case "cloneService.html":
                return wrap("声音克隆服务协议", "<p>你须为所录制声音的本人，或已取得声音主人的授权。</p>"
                        + "<p>克隆的音色仅供你本人的设备和剧本使用。</p>");
            case "devhelp.html":
                return wrap("哇呜设备帮助", help("设备", type));
            case "mikehelp.html":
                return wrap("哇呜话筒帮助", help("话筒", type));
            case "relation.html": {
                // A relation request's system message; the app's page bridge "Android" opens linked accounts.
                Store.Relation rel = store.relations.get(query.getOrDefault("id", ""));
                Store.User from = rel == null ? null : store.users.get(rel.fromId);
                if (from == null) {
                    return wrap("账号关联", "<p>该请求不存在</p>");
                }
                return wrap("账号关联", "<p>" + esc(from.nickName) + "请求与你关联账号。关联后可以互相使用对方的哇呜设备。</p>"
                        + "<p><button onclick=\"Android.relationAccounts()\">去处理</button></p>");
            }
            case "share/script.html": {
                Store.Script s = store.scripts.get(query.getOrDefault("id", ""));
                if (s == null || !s.published) {
                    return wrap("哇呜说", "<p>该剧本不存在或已删除</p>");
                }
                return wrap(esc(s.title), "<p>" + esc(s.intro) + "</p><p>话题：" + esc(s.topic) + "</p>");
            }
            default:
                return null;
        }
    }

    /**
     * A guide's help page, type 1 to 4, and its control. The guide screens register an object as
     * "Android" and move on only when their page calls it: type 1 (Bluetooth guide) nextStep("1");
     * type 2 (its Wi-Fi step) nextStep("2"), which that screen ignores, and inspectWifi(), which
     * checks the phone's Wi-Fi and asks for its password; types 3 (power-on guide) and 4 (Wi-Fi
     * guide) nextStep("3"), the one value their screen acts on.
     */
    private static String help(String what, String type) {
        switch (type) {
            case "1":
                return "<p>长按" + what + "电源键3秒开机，指示灯闪烁表示等待连接。</p>"
                        + "<p>打开手机蓝牙与定位，让手机靠近" + what + "，点击下一步。</p>"
                        + button("Android.nextStep('1')", "下一步");
            case "2":
                return "<p>请让手机连接要给" + what + "使用的Wi-Fi（2.4G网络），再点击下一步输入密码。</p>"
                        + button("Android.nextStep('2');Android.inspectWifi()", "下一步");
            case "3":
                return "<p>长按" + what + "电源键3秒开机，指示灯闪烁表示等待连接。</p>"
                        + "<p>打开手机蓝牙与定位，让手机靠近" + what + "，点击下一步后为它选择Wi-Fi。</p>"
                        + button("Android.nextStep('3')", "下一步");
            default:
                return "<p>" + what + "连接Wi-Fi时请选择2.4G网络，并确认密码正确。</p>"
                        + "<p>让" + what + "开机并靠近手机，点击下一步通过蓝牙为它选择Wi-Fi。</p>"
                        + button("Android.nextStep('3')", "下一步");
        }
    }

    private static String button(String onclick, String label) {
        return "<p><button onclick=\"" + onclick + "\">" + label + "</button></p>";
    }

    static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
