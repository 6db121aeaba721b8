/*
 * Implements the channel marker with no state, so it can fill an answer's channel.
 */
package io.belriza;

public class ChannelNoOp implements AttributionResponse.Channel {
}
