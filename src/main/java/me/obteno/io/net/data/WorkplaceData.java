/*
 * Adapts a plain workplace record to SubtitledFilterItem, so it can appear in filter lists with
 * its address as the subtitle and with no logo or parent.
 */
package me.obteno.io.net.data;

import text.AttendanceFormatter;

import java.io.Serializable;

import me.obteno.io.architecture.common.filter.data.SubtitledFilterItem;

public class WorkplaceData extends SubtitledFilterItem implements Serializable {
	private static final long serialVersionUID = 693463442107769549L;

	public String id;

	public String name;

	public String code;

	public String address;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		// Appends code as formatted by wrapParentheses to name; a null name is concatenated as the
		// text "null".
		return name + AttendanceFormatter.wrapParentheses(code);
	}

	@Override
	public String getLogo() {
		return null;
	}

	public String getParentId() {
		return null;
	}

	@Override
	public String getParentName() {
		return null;
	}

	@Override
	public String getSubTitle() {
		return address;
	}
}
