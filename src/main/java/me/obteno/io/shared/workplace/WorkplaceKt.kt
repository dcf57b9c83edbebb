package me.obteno.io.shared.workplace

import kotlin.math.floor
import kotlin.math.min

val Workplace.fullAddress: String?
	get() {
		// A null address with a non-null detail yields just the detail.
		var addr = workplaceAddr
		val addrDetail = workplaceAddrDetail
		if (addrDetail != null) {
			// The space is added only when both parts are non-empty, so an empty address gives
			// just the detail.
			if (!addr.isNullOrEmpty()) {
				addr += " "
			}
			addr = (addr ?: "") + addrDetail
		}
		return addr
	}

val Workplace.nameWithCode: String?
	get() {
		// Example: name "Store", code "A1" gives "Store (A1)"; a null name gives "(A1)".
		var name = workplaceName
		val code = workplaceCode
		if (code != null) {
			if (!name.isNullOrEmpty()) {
				name += " "
			}
			name = (name ?: "") + "($code)"
		}
		return name
	}

val Workplace.formatDistance: String
	get() {
		var distance = this.distance.toString() + "m"
		// Example: 1500 gives "1km" (floored); the km figure is capped at 9999.
		if (this.distance > 999) {
			distance = min(floor(this.distance / 1000.0).toInt(), 9999).toString() + "km"
		}
		return distance
	}
