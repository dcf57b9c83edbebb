/*
 * Wraps a private list of workplaces that starts out empty.
 */
package me.obteno.io.shared.workplace

class Workplaces {
	private var workplaces: List<Workplace> = emptyList()
}
