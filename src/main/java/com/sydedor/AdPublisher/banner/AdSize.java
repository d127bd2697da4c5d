/*
 * Describes an ad's size in dp and converts it to pixels for layout and requests. Widths from 0 to
 * 99 and heights from 0 to 19 are replaced by the defaults 100 and 20. Negative values are kept,
 * so the LayoutParams constants FILL_PARENT and WRAP_CONTENT pass through. The pixel getters treat
 * a width of 0 or less as the screen width and a negative height as the screen height. A size made
 * of two WRAP_CONTENT values counts as fit-screen, and its height is 60 dp on tablets and 50 dp
 * elsewhere.
 */
package com.sydedor.AdPublisher.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.sydedor.AdPublisher.utils.DeviceUtils;

public class AdSize {
	/**
	 * 小尺寸
	 */
	public static final int SIZE_H_SMALL = 50;
	/**
	 * 中尺寸
	 */
	public static final int SIZE_H_MIDDLE = 60;
	/**
	 * 大尺寸
	 */
	public static final int SIZE_H_LARGE = 90;

	/**
	 * 占满屏幕的尺寸
	 */
	public static final AdSize SIZE_FIT_SCREEN = new AdSize (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	/**
	 * 宽占满屏幕，高50dp的尺寸
	 */
	public static final AdSize SIZE_H_50 = new AdSize (ViewGroup.LayoutParams.FILL_PARENT, SIZE_H_SMALL);

	/**
	 * 宽占满屏幕，高60dp的尺寸
	 */
	public static final AdSize SIZE_H_60 = new AdSize (ViewGroup.LayoutParams.FILL_PARENT, SIZE_H_MIDDLE);

	/**
	 * 宽占满屏幕，高90dp的尺寸
	 */
	public static final AdSize SIZE_H_90 = new AdSize (ViewGroup.LayoutParams.FILL_PARENT, SIZE_H_LARGE);

	/**
	 * 宽度，单位dp
	 */
	private int width = 100;

	/**
	 * 高度，单位dp
	 */
	private int height = 20;

	/**
	 * 广告尺寸类的构造函数
	 *
	 * @param width  广告的宽度，单位dp；小于0或不小于100时直接使用，否则使用默认宽度100
	 * @param height 广告的高度，单位dp；小于0或不小于20时直接使用，否则使用默认高度20
	 */
	public AdSize (int width, int height) {
		// For example, new AdSize(50, 10) becomes 100 by 20, while (-1, 50) keeps the FILL_PARENT
		// width and a height of 50.
		if (width >= 0 && width < 100) {
			width = this.width;
		}
		if(height >= 0 && height < 20) {
			height = this.height;
		}
		this.width = width;
		this.height = height;
	}

	/**
	 * 获取此广告尺寸的宽度，单位dp
	 *
	 * @return 此广告尺寸的宽度，单位dp
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * 获取此广告尺寸的宽度，单位像素
	 *
	 * @param context 上下文环境
	 *
	 * @return 此广告尺寸的宽度，单位像素
	 */
	public int getWidthPixels(Context context) {
		// The constructor never leaves a width of 0, so width <= 0 here means a negative
		// LayoutParams constant.
		return width <= 0 ? DeviceUtils.getScreenWidth(context.getResources()) : (int) DeviceUtils.dipToPx(width , context.getResources());
	}

	/**
	 * 获取广告设置的高度，单位dp
	 * @return 广告的高度。
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * 获取广告设置的高度，单位像素
	 * @return 广告的高度。
	 */
	public int getHeightPixels(Context context) {
		// A fit-screen size ignores its stored height.
		if (isFitScreen()) {
			return DeviceUtils.isTablet(context) ? (int) DeviceUtils.dipToPx(60, context.getResources())
					: (int) DeviceUtils.dipToPx(50, context.getResources());
		}

		// Negative heights outside fit-screen, such as FILL_PARENT, use the full screen height;
		// the pixel value is truncated to int.
		float computedHeight = height < 0 ? DeviceUtils.getScreenHeight(context.getResources())
				: (int) DeviceUtils.dipToPx(height , context.getResources());
		return (int) computedHeight;
	}

	public boolean isFitScreen() {
		// Both dimensions must be WRAP_CONTENT; among the predefined sizes, only SIZE_FIT_SCREEN
		// meets this.
		return this.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
				this.height == ViewGroup.LayoutParams.WRAP_CONTENT;
	}
}
