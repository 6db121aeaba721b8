package com.xiaomi.ad.mediation.sdk;

/** Stand-in for the Xiaomi mimo ad SDK's ad source entry, which AdLog writes: h() gives its name. */
public class adx {
    private final String name;

    public adx(String name) {
        this.name = name;
    }

    public String h() {
        return name;
    }
}
