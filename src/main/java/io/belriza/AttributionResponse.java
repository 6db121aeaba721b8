/*
 * Describes one attribution answer: the user and their type, the campaign, network and channel
 * behind the install, the source app and placement, the ad set, and any recruiter. Campaign and
 * Channel are bare marker types.
 */
package io.belriza;

import java.util.Date;
import java.util.UUID;

/**
 * Where an install came from.
 */
public interface AttributionResponse {
    String getType();

    Date getCreatedAt();

    UUID getUserId();

    String getUserType();

    Campaign getCampaign();

    Network getNetwork();

    Channel getChannel();

    UUID getInstallId();

    String getSourceId();

    String getSourceBundleId();

    String getSourcePlacement();

    String getAdsetId();

    boolean getRedownload();

    Recruiter getRecruiter();

    interface Campaign {
    }

    interface Network {
        String getName();

        int getId();
    }

    interface Channel {
    }

    interface Recruiter {
        String getPackageId();

        String getPlatform();

        String getUserId();

        String getAdvertiserId();
    }
}
