/*
 * Holds one ad response: the SDK's raw item list, a parallel list of AdItemInfo copies built from
 * it, and paging and timing values set through plain setters. Only setAdItems fills both lists,
 * and after it runs they are index-aligned. The count, position, hasMore and expiry fields are set
 * separately and are never derived from the lists.
 */
package com.nordevia.ad.mediation;

import com.opos.mobad.model.data.AdItemData;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    /**
     * Keeps the exact list reference passed to setAdItems; the list is not copied.
     */
    public List<AdItemData> adItems;
    /**
     * Stays null until setAdItems receives a non-null list; entry i is built from adItems entry i.
     */
    public List<AdItemInfo> items;
    public int position;
    /**
     * Set only through setCount, so it can differ from the size of either list.
     */
    public int count;
    public long timestamp;
    /**
     * Response-level expiry, kept apart from the per-item expiry copied into each AdItemInfo.
     */
    public long expireTime;
    public boolean hasMore;

    public List<AdItemData> getAdItems() {
        return this.adItems;
    }

    public int getCount() {
        return this.count;
    }

    // Keeps the passed list in adItems and copies each SDK item into a new AdItemInfo list.
    public void setAdItems(List<AdItemData> adItems) {
        // A null argument leaves both earlier lists untouched, so it cannot be used to clear them.
        if (adItems == null) {
            return;
        }
        this.adItems = adItems;
        // A fresh list on each call means a second call with 3 items leaves exactly 3 entries, not
        // an appended total.
        this.items = new ArrayList<>();
        int size = adItems.size();
        // An empty input list yields an empty items list rather than null.
        for (int i = 0; i < size; i++) {
            AdItemInfo adItemInfo = new AdItemInfo();
            // A null element throws NullPointerException here, leaving items holding only the
            // entries built before it.
            adItemInfo.setAdId(adItems.get(i).b());
            adItemInfo.setPosId(adItems.get(i).c());
            adItemInfo.setTitle(adItems.get(i).f());
            adItemInfo.setDesc(adItems.get(i).g());
            adItemInfo.setIconUrl(adItems.get(i).h());
            adItemInfo.setImageUrl(adItems.get(i).i());
            adItemInfo.setClickUrl(adItems.get(i).j());
            adItemInfo.setInteractionType(adItems.get(i).k());
            adItemInfo.setCreativeType(adItems.get(i).l());
            adItemInfo.setLandingUrl(adItems.get(i).m());
            adItemInfo.setDeepLinkUrl(adItems.get(i).n());
            adItemInfo.setAppName(adItems.get(i).o());
            adItemInfo.setPackageName(adItems.get(i).p());
            adItemInfo.setAppSize(adItems.get(i).q());
            adItemInfo.setDownloadUrl(adItems.get(i).r());
            adItemInfo.setVideoUrl(adItems.get(i).s());
            adItemInfo.setDuration(adItems.get(i).t());
            adItemInfo.setExposeUrls(adItems.get(i).u());
            adItemInfo.setClickTrackUrls(adItems.get(i).C());
            adItemInfo.setExpireTime(adItems.get(i).E());
            adItemInfo.setPrice(adItems.get(i).F());
            adItemInfo.setExtra(adItems.get(i).G());
            adItemInfo.setRequestId(adItems.get(i).H());
            adItemInfo.setShowInterval(adItems.get(i).I());
            adItemInfo.setAdSource(adItems.get(i).N());
            adItemInfo.setLogoUrl(adItems.get(i).O());
            adItemInfo.setMaterials(adItems.get(i).Q());
            adItemInfo.setReportUrls(adItems.get(i).V());
            adItemInfo.setButtonText(adItems.get(i).Z());
            adItemInfo.setTemplateId(adItems.get(i).aa());
            adItemInfo.setTimestamp(adItems.get(i).D());
            adItemInfo.setTraceId(adItems.get(i).ac());
            // Appending in loop order keeps items aligned by index with adItems.
            this.items.add(adItemInfo);
        }
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public int getPosition() {
        return this.position;
    }

    public boolean isHasMore() {
        return this.hasMore;
    }

    @Override
    public String toString() {
        // Fields appear as timestamp, position, count, expireTime, not in declaration order; the
        // literal brace closes the text.
        return StringDecoder2.decode("", "") +
                this.adItems + StringDecoder2.decode("", "") +
                this.items + StringDecoder2.decode("", "") +
                this.timestamp + StringDecoder2.decode("", "") +
                this.position + StringDecoder2.decode("", "") +
                this.count + StringDecoder2.decode("", "") +
                this.expireTime + StringDecoder2.decode("", "") +
                this.hasMore + "}";
    }
}
