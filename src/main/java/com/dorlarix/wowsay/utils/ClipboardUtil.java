/*
 * Puts text on the system clipboard as plain text and shows a toast, and does nothing when the
 * clipboard service is unavailable.
 */
package com.dorlarix.wowsay.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到系统剪贴板，并提示“复制成功”。
 */
public class ClipboardUtil {

    public static void copyTextToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.setMsg(context, "复制成功");
    }
}
