/*
 * Holds the data for one ad as a mutable bean. Every field is public and can also be read or
 * written through plain getters and setters, which do no checks, so null and any number are kept
 * exactly as given. A new instance starts with Java defaults and is filled field by field, in any
 * order. toString joins a fixed subset of the fields into one text, putting a label from
 * StringDecoder2.decode before each value.
 */
package com.nordevia.ad.mediation;

import com.opos.mobad.model.data.ActivatingData;
import com.opos.mobad.model.data.AppPrivacyData;
import com.opos.mobad.model.data.CustomInfoData;
import com.opos.mobad.model.data.MaterialData;
import com.opos.mobad.model.data.MaterialFileData;

import java.util.List;

public class AdItemInfo {
  /**
   * Every field is public, so callers may read or write it directly as well as through the
   * accessors below; both paths touch the same storage.
   */
  public String packageName;
  public ActivatingData activatingData;
  public String title;
  public String desc;
  public String iconUrl;
  public String imageUrl;
  public String extra;
  /**
   * expireTime and timestamp are the only long fields; this class stores and returns them
   * unchanged and does not relate one to the other.
   */
  public long expireTime;
  public boolean reward;
  public boolean clickable;
  /**
   * Integer fields such as adType, ratio and position are plain numbers to this class; any int,
   * including 0 or a negative value, is stored as given.
   */
  public int adType;
  public int sequence;
  public String landingUrl;
  public long timestamp;
  /**
   * materials and the URL lists further down are held by reference: the setters store the caller's
   * list itself, so later changes to that list show through here, and a null list stays null.
   */
  public List<MaterialData> materials;
  public int width;
  public boolean skippable;
  public int duration;
  public boolean autoPlay;
  public boolean muted;
  public int countdown;
  public int ratio;
  public boolean splash;
  public MaterialFileData fileData;
  public int retryCount;
  public boolean forceShow;
  public int orientation;
  public int height;
  public String appName;
  public String appVersion;
  public String appDeveloper;
  public String appPermissionsUrl;
  public int appSize;
  public CustomInfoData customInfo;
  public AppPrivacyData privacyData;
  public int position;
  /**
   * The fields from adId to traceId have setters but no getters, so they can only be read through
   * the public fields themselves.
   */
  public String adId;
  public String posId;
  public String clickUrl;
  public int interactionType;
  public int creativeType;
  public String deepLinkUrl;
  public String downloadUrl;
  public String videoUrl;
  public List<String> exposeUrls;
  public List<String> clickTrackUrls;
  public int price;
  public String requestId;
  public int showInterval;
  public String adSource;
  public String logoUrl;
  public List<String> reportUrls;
  public String buttonText;
  public int templateId;
  public String traceId;

  /**
   * Sets nothing, so each field starts at its Java default: null for objects and lists, 0 for
   * numbers and false for flags.
   */
  public AdItemInfo() {
  }

  /**
   * Getters return the stored value as is; object results are the held instances, so changing a
   * returned list or data object changes this item too.
   */
  public ActivatingData getActivatingData() {
    return this.activatingData;
  }

  public String getPackageName() {
    return this.packageName;
  }

  public String getTitle() {
    return this.title;
  }

  public String getAppName() {
    return this.appName;
  }

  public AppPrivacyData getPrivacyData() {
    return this.privacyData;
  }

  public String getAppVersion() {
    return this.appVersion;
  }

  public int getAdType() {
    return this.adType;
  }

  public String getAppDeveloper() {
    return this.appDeveloper;
  }

  public int getWidth() {
    return this.width;
  }

  public int getAppSize() {
    return this.appSize;
  }

  public long getTimestamp() {
    return this.timestamp;
  }

  public CustomInfoData getCustomInfo() {
    return this.customInfo;
  }

  public long getExpireTime() {
    return this.expireTime;
  }

  public String getLandingUrl() {
    return this.landingUrl;
  }

  public MaterialFileData getFileData() {
    return this.fileData;
  }

  public String getExtra() {
    return this.extra;
  }

  public List<MaterialData> getMaterials() {
    return this.materials;
  }

  public String getImageUrl() {
    return this.imageUrl;
  }

  public int getRatio() {
    return this.ratio;
  }

  public String getIconUrl() {
    return this.iconUrl;
  }

  public int getHeight() {
    return this.height;
  }

  public int getOrientation() {
    return this.orientation;
  }

  public int getPosition() {
    return this.position;
  }

  public String getDesc() {
    return this.desc;
  }

  public int getSequence() {
    return this.sequence;
  }

  public int getDuration() {
    return this.duration;
  }

  public String getAppPermissionsUrl() {
    return this.appPermissionsUrl;
  }

  public int getRetryCount() {
    return this.retryCount;
  }

  public int getCountdown() {
    return this.countdown;
  }

  /**
   * Boolean flags use the is-prefix accessor form and read false until they are set.
   */
  public boolean isMuted() {
    return this.muted;
  }

  public boolean isAutoPlay() {
    return this.autoPlay;
  }

  public boolean isForceShow() {
    return this.forceShow;
  }

  public boolean isReward() {
    return this.reward;
  }

  public boolean isSkippable() {
    return this.skippable;
  }

  public boolean isClickable() {
    return this.clickable;
  }

  public boolean isSplash() {
    return this.splash;
  }

  /**
   * Setters assign the argument with no range or null check and return nothing, so they cannot be
   * chained; a repeated call simply overwrites the earlier value.
   */
  public void setActivatingData(ActivatingData activatingData) {
    this.activatingData = activatingData;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setAppDeveloper(String appDeveloper) {
    this.appDeveloper = appDeveloper;
  }

  public void setLandingUrl(String landingUrl) {
    this.landingUrl = landingUrl;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setAppPermissionsUrl(String appPermissionsUrl) {
    this.appPermissionsUrl = appPermissionsUrl;
  }

  public void setPrivacyData(AppPrivacyData privacyData) {
    this.privacyData = privacyData;
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setForceShow(boolean forceShow) {
    this.forceShow = forceShow;
  }

  public void setReward(boolean reward) {
    this.reward = reward;
  }

  public void setOrientation(int orientation) {
    this.orientation = orientation;
  }

  public void setClickable(boolean clickable) {
    this.clickable = clickable;
  }

  public void setSplash(boolean splash) {
    this.splash = splash;
  }

  public void setAdType(int adType) {
    this.adType = adType;
  }

  /**
   * Setting expireTime does not touch timestamp or any other field; each setter changes exactly
   * one field.
   */
  public void setExpireTime(long expireTime) {
    this.expireTime = expireTime;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setCustomInfo(CustomInfoData customInfo) {
    this.customInfo = customInfo;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public void setFileData(MaterialFileData fileData) {
    this.fileData = fileData;
  }

  public void setMaterials(List<MaterialData> materials) {
    this.materials = materials;
  }

  public void setCountdown(int countdown) {
    this.countdown = countdown;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setAppSize(int appSize) {
    this.appSize = appSize;
  }

  public void setRatio(int ratio) {
    this.ratio = ratio;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setSkippable(boolean skippable) {
    this.skippable = skippable;
  }

  /**
   * None of the fields set from here to the end of the setters appears in toString, so setting
   * them leaves that text unchanged.
   */
  public void setAdId(String adId) {
    this.adId = adId;
  }

  public void setPosId(String posId) {
    this.posId = posId;
  }

  public void setClickUrl(String clickUrl) {
    this.clickUrl = clickUrl;
  }

  public void setInteractionType(int interactionType) {
    this.interactionType = interactionType;
  }

  public void setCreativeType(int creativeType) {
    this.creativeType = creativeType;
  }

  public void setDeepLinkUrl(String deepLinkUrl) {
    this.deepLinkUrl = deepLinkUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }

  public void setExposeUrls(List<String> exposeUrls) {
    this.exposeUrls = exposeUrls;
  }

  public void setClickTrackUrls(List<String> clickTrackUrls) {
    this.clickTrackUrls = clickTrackUrls;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setShowInterval(int showInterval) {
    this.showInterval = showInterval;
  }

  public void setAdSource(String adSource) {
    this.adSource = adSource;
  }

  public void setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
  }

  public void setReportUrls(List<String> reportUrls) {
    this.reportUrls = reportUrls;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  public void setTemplateId(int templateId) {
    this.templateId = templateId;
  }

  public void setTraceId(String traceId) {
    this.traceId = traceId;
  }

  /**
   * Builds the whole text in one concatenation; a null field prints as the word null, and lists or
   * data objects print through their own toString.
   */
  @Override
  public String toString() {
    // Each value follows a label from StringDecoder2.decode, and a single quote is appended after
    // the value of each String field. The fields are visited in a fixed order that differs from
    // their declaration order, and the text ends with a quote and a closing brace after
    // appPermissionsUrl.
    return StringDecoder2.decode("", "") + this.title + "'" + StringDecoder2.decode("", "") + this.desc + "'"
        + StringDecoder2.decode("", "") + this.packageName + "'" + StringDecoder2.decode("", "") + this.iconUrl + "'"
        + StringDecoder2.decode("", "") + this.imageUrl + "'" + StringDecoder2.decode("", "") + this.materials
        + StringDecoder2.decode("", "") + this.clickable + StringDecoder2.decode("", "") + this.width
        + StringDecoder2.decode("", "") + this.fileData + StringDecoder2.decode("", "") + this.height
        + StringDecoder2.decode("", "") + this.landingUrl + "'" + StringDecoder2.decode("", "") + this.timestamp +
        StringDecoder2.decode("", "") + this.splash + StringDecoder2.decode("", "") + this.duration
        + StringDecoder2.decode("", "") + this.adType + StringDecoder2.decode("", "") + this.position
        + StringDecoder2.decode("", "") + this.ratio + StringDecoder2.decode("", "") + this.expireTime
        + StringDecoder2.decode("", "") + this.reward + StringDecoder2.decode("", "") + this.sequence
        + StringDecoder2.decode("", "") + this.extra + "'" + StringDecoder2.decode("", "") + this.forceShow
        + StringDecoder2.decode("", "") + this.skippable + StringDecoder2.decode("", "") + this.countdown
        + StringDecoder2.decode("", "") + this.retryCount + StringDecoder2.decode("", "") + this.activatingData
        + StringDecoder2.decode("", "") + this.autoPlay + StringDecoder2.decode("", "") + this.muted
        + StringDecoder2.decode("", "") + this.privacyData + StringDecoder2.decode("", "") + this.customInfo
        + StringDecoder2.decode("", "") + this.orientation + StringDecoder2.decode("", "") + this.appName + "'"
        + StringDecoder2.decode("", "") + this.appVersion + "'" + StringDecoder2.decode("", "") + this.appDeveloper + "'"
        + StringDecoder2.decode("", "") + this.appSize + StringDecoder2.decode("", "")
        + this.appPermissionsUrl + "'}";
  }
}
