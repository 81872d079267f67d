package res

import com.navercorp.nng.android.sdk.R

object Resources {
    val islandButtonBackground = R.drawable.island_button_background
}
