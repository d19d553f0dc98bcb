package com.tencent.scanlib.model;

/**
 * Stand-in for the Tencent QR scan kit (com.tencent.scanlib), which no registry reachable here
 * serves: what a scan read.
 */
public class ScanResult {

    private final String data;

    public ScanResult(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
