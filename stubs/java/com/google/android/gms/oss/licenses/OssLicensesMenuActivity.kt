// Replaces the licence list screen of Google's oss-licenses library
// (com.google.android.gms:play-services-oss-licenses, OssLicensesMenuActivity), which the Maven
// registry does not serve. As the library does, it lists the libraries named in the raw resources
// third_party_license_metadata ("offset:length name" a line) and shows the text of the one picked
// from third_party_licenses; without those resources the list is empty. It must be registered in
// the manifest.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {

    private class Entry(val name: String, val offset: Int, val length: Int) {
        override fun toString() = name
    }

    private fun raw(name: String): ByteArray? {
        val id = resources.getIdentifier(name, "raw", packageName)
        if (id == 0) return null
        return resources.openRawResource(id).use { it.readBytes() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        val entries = raw("third_party_license_metadata")?.toString(Charsets.UTF_8)?.lines().orEmpty()
            .mapNotNull { line ->
                val range = line.substringBefore(' ').split(':')
                val name = line.substringAfter(' ', "")
                val offset = range.getOrNull(0)?.toIntOrNull()
                val length = range.getOrNull(1)?.toIntOrNull()
                if (offset == null || length == null || name.isEmpty()) null else Entry(name, offset, length)
            }
            .sortedBy { it.name.lowercase() }
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, entries)
        list.setOnItemClickListener { _, _, position, _ ->
            val entry = entries[position]
            val texts = raw("third_party_licenses") ?: return@setOnItemClickListener
            val end = minOf(texts.size, entry.offset + entry.length)
            AlertDialog.Builder(this)
                .setTitle(entry.name)
                .setMessage(String(texts, entry.offset, maxOf(0, end - entry.offset), Charsets.UTF_8))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        setContentView(list)
    }
}
