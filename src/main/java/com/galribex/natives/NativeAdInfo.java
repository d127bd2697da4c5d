/*
 * Mutable bean that carries one native ad's fields from an adapter to the listener. Every getter
 * returns the stored value and every setter overwrites it without checks, so all fields stay null
 * or zero until they are set.
 */
package com.galribex.natives;

import com.galribex.util.obj.AdRation;

/** One native ad as the adapters hand it on, whatever network it came from. */
public class NativeAdInfo {
	/**
	 * The ration that produced this ad, which tells a consumer which network and key the ad came
	 * from.
	 */
	private AdRation ration;
	/**
	 * The network SDK's own ad object, typed as Object because its class varies by network.
	 */
	private Object origin;
	private String id;
	private String title;
	private String description;
	private String iconUrl;
	private String imageUrl;
	private String link;
	/**
	 * The flags are plain strings; nothing here interprets them.
	 */
	private String adLogoFlag;
	private String adIconFlag;
	/**
	 * Sizes stay 0 when the adapter does not set them.
	 */
	private int imageWidth;
	private int imageHeight;
	private int iconWidth;
	private int iconHeight;

	public AdRation getRation() {
		return ration;
	}

	public void setRation(AdRation ration) {
		this.ration = ration;
	}

	public Object getOrigin() {
		return origin;
	}

	public void setOrigin(Object origin) {
		this.origin = origin;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getAdLogoFlag() {
		return adLogoFlag;
	}

	public void setAdLogoFlag(String adLogoFlag) {
		this.adLogoFlag = adLogoFlag;
	}

	public String getAdIconFlag() {
		return adIconFlag;
	}

	public void setAdIconFlag(String adIconFlag) {
		this.adIconFlag = adIconFlag;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public int getIconWidth() {
		return iconWidth;
	}

	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	public int getIconHeight() {
		return iconHeight;
	}

	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}
}
