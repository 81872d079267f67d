/*
 * Drops the chosen SimpleLounge and just runs onSelected, so every choice continues the same way.
 */
package app.popup

import com.navercorp.nng.android.sdk.api.entity.community.SimpleLounge

internal class LoungeSelectedAction(
    private val onSelected: () -> Unit
) : (SimpleLounge) -> Unit {
    override fun invoke(lounge: SimpleLounge) = onSelected()
}
