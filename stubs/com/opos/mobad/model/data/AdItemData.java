package com.opos.mobad.model.data;

import java.util.List;

/**
 * Stand-in for the OPPO ad SDK's ad item: its values under readable fields, read through the SDK's
 * short getter names that AdResponse calls.
 */
public class AdItemData {
    public String adId;
    public String posId;
    public String title;
    public String desc;
    public String iconUrl;
    public String imageUrl;
    public String clickUrl;
    public int interactionType;
    public int creativeType;
    public String landingUrl;
    public String deepLinkUrl;
    public String appName;
    public String packageName;
    public int appSize;
    public String downloadUrl;
    public String videoUrl;
    public int duration;
    public List<String> exposeUrls;
    public List<String> clickTrackUrls;
    public long createTime;
    public long expireTime;
    public int price;
    public String extra;
    public String requestId;
    public int showInterval;
    public String adSource;
    public String logoUrl;
    public List<MaterialData> materials;
    public List<String> reportUrls;
    public String buttonText;
    public int templateId;
    public String traceId;

    public String b() {
        return adId;
    }

    public String c() {
        return posId;
    }

    public String f() {
        return title;
    }

    public String g() {
        return desc;
    }

    public String h() {
        return iconUrl;
    }

    public String i() {
        return imageUrl;
    }

    public String j() {
        return clickUrl;
    }

    public int k() {
        return interactionType;
    }

    public int l() {
        return creativeType;
    }

    public String m() {
        return landingUrl;
    }

    public String n() {
        return deepLinkUrl;
    }

    public String o() {
        return appName;
    }

    public String p() {
        return packageName;
    }

    public int q() {
        return appSize;
    }

    public String r() {
        return downloadUrl;
    }

    public String s() {
        return videoUrl;
    }

    public int t() {
        return duration;
    }

    public List<String> u() {
        return exposeUrls;
    }

    public List<String> C() {
        return clickTrackUrls;
    }

    public long D() {
        return createTime;
    }

    public long E() {
        return expireTime;
    }

    public int F() {
        return price;
    }

    public String G() {
        return extra;
    }

    public String H() {
        return requestId;
    }

    public int I() {
        return showInterval;
    }

    public String N() {
        return adSource;
    }

    public String O() {
        return logoUrl;
    }

    public List<MaterialData> Q() {
        return materials;
    }

    public List<String> V() {
        return reportUrls;
    }

    public String Z() {
        return buttonText;
    }

    public int aa() {
        return templateId;
    }

    public String ac() {
        return traceId;
    }
}
