package hosts

import me.obteno.io.IOApp
import me.obteno.io.cps.R

/**
 * The link hosts whose QR codes name a workplace (res/values array attendanceQrDomains); the
 * attendance card checks a scanned code against them.
 */
class DomainRegistry private constructor() {

    val domains: List<String> =
        IOApp.getAppContext().resources.getStringArray(R.array.attendanceQrDomains).toList()

    companion object {
        val instance: DomainRegistry by lazy { DomainRegistry() }
    }
}
