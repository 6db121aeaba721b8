/*
 * Supplies placeholder attribution data: empty strings, false, decoded constants, the current time
 * and fresh no-op objects for nested parts.
 */
package io.belriza;

import com.ByteDecoder;

import java.util.Date;
import java.util.UUID;

public class AttributionResponseNoOp implements AttributionResponse {
  @Override public String getType() {
    return ByteDecoder.decode(new byte[]{}, "");
  }

  @Override public Date getCreatedAt() {
    // A new Date per call, so this is the call time, not a stored creation time.
    return new Date();
  }

  @Override public UUID getUserId() {
    // Parsed from the decoded text on every call; UUID.fromString throws IllegalArgumentException
    // if the text is not in UUID form.
    return UUID.fromString(ByteDecoder.decode(new byte[]{}, ""));
  }

  @Override public String getUserType() {
    return ByteDecoder.decode(new byte[]{}, "");
  }

  @Override public Campaign getCampaign() {
    // Each call builds a new no-op instance.
    return new CampaignNoOp();
  }

  @Override public Network getNetwork() {
    return new NetworkNoOp();
  }

  @Override public Channel getChannel() {
    return new ChannelNoOp();
  }

  @Override public UUID getInstallId() {
    return UUID.fromString(ByteDecoder.decode(new byte[]{}, ""));
  }

  public String getClientId() {
    return "";
  }

  @Override public String getSourceId() {
    return "";
  }

  @Override public String getSourceBundleId() {
    return "";
  }

  @Override public String getSourcePlacement() {
    return "";
  }

  @Override public String getAdsetId() {
    return "";
  }


  @Override public boolean getRedownload() {
    return false;
  }

  @Override public Recruiter getRecruiter() {
    return new RecruiterNoOp();
  }
}
