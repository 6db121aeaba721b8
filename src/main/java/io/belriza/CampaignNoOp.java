/*
 * Implements the campaign marker with no state, so it can fill an answer's campaign.
 */
package io.belriza;

public class CampaignNoOp implements AttributionResponse.Campaign {
}
