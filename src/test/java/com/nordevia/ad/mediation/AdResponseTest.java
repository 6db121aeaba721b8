/*
 * Checks that AdResponse.setAdItems keeps the list it is given and builds one AdItemInfo per
 * AdItemData, in the same order, copying each field across. The first item fills every field so
 * each accessor can be compared. The second sets only adId, which shows the order is kept. Passing
 * null leaves items unset instead of producing an empty list.
 */
package com.nordevia.ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.opos.mobad.model.data.AdItemData;
import com.opos.mobad.model.data.MaterialData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    @Test
    public void setAdItemsCopiesEachOppoItem() {
        AdItemData first = new AdItemData();
        first.adId = "ad1";
        first.title = "title";
        first.desc = "desc";
        first.imageUrl = "image";
        first.landingUrl = "landing";
        first.extra = "extra";
        first.duration = 15;
        first.createTime = 99L;
        first.expireTime = 100L;
        first.appSize = 7;
        // Single-entry lists are enough here; the assertSame checks below tell the same list
        // object apart from a copy.
        first.materials = Collections.singletonList(new MaterialData());
        first.exposeUrls = Collections.singletonList("expose");
        first.traceId = "trace";
        AdItemData second = new AdItemData();
        second.adId = "ad2";
        AdResponse response = new AdResponse();
        response.setAdItems(Arrays.asList(first, second));
        // getAdItems returns the source list, while items holds the converted AdItemInfo entries.
        assertEquals(Arrays.asList(first, second), response.getAdItems());
        assertEquals(2, response.items.size());
        AdItemInfo info = response.items.get(0);
        assertEquals("ad1", info.adId);
        assertEquals("title", info.getTitle());
        assertEquals("desc", info.getDesc());
        assertEquals("image", info.getImageUrl());
        assertEquals("landing", info.getLandingUrl());
        assertEquals("extra", info.getExtra());
        assertEquals(15, info.getDuration());
        // createTime comes back through getTimestamp.
        assertEquals(99L, info.getTimestamp());
        assertEquals(100L, info.getExpireTime());
        assertEquals(7, info.getAppSize());
        // materials and exposeUrls are passed on as the same list objects, not copied, so changes
        // to the source lists show in the AdItemInfo.
        assertSame(first.materials, info.getMaterials());
        assertSame(first.exposeUrls, info.exposeUrls);
        assertEquals("trace", info.traceId);
        assertEquals("ad2", response.items.get(1).adId);
    }

    @Test
    public void nullLeavesTheItemsUnset() {
        AdResponse response = new AdResponse();
        response.setAdItems(null);
        // null input leaves items null rather than empty, so code reading items must handle null.
        assertNull(response.items);
    }
}
