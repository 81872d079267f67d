/*
 * Caches an upper-case country code; load must run first, or getCountryCode returns null. For
 * example, SIM "kr" gives "KR", and no SIM country with an empty locale country gives null.
 */
package p0

import android.content.Context
import android.telephony.TelephonyManager

object CountryResolver {
    private var countryCode: String? = null

    /**
     * The SIM's country, else the locale's; null when neither has one.
     */
    fun load(context: Context) {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = telephony?.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: context.resources.configuration.locales[0].country
        countryCode = country.takeIf { it.isNotEmpty() }?.uppercase()
    }

    fun getCountryCode(context: Context) = countryCode
}
