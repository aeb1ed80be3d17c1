package dosh.core

import androidx.annotation.AnimRes

/**
 * The screen transitions of the SDK's navigation: the enter, exit, pop-enter and pop-exit
 * animations a destination is shown with (0 for none).
 */
enum class DoshAnimation(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int
) {
    NO_ANIMATION(0, 0, 0, 0),

    /** A screen rises over the current one and sinks back when popped. */
    TRANSFER(R.anim.dosh_slide_in_up, R.anim.dosh_stay, R.anim.dosh_stay, R.anim.dosh_slide_out_down),

    SLIDE_IN_RIGHT_OUT_LEFT(
        R.anim.dosh_slide_in_right,
        R.anim.dosh_slide_out_left,
        R.anim.dosh_slide_in_left,
        R.anim.dosh_slide_out_right
    ),

    FADE(R.anim.dosh_fade_in, R.anim.dosh_fade_out, R.anim.dosh_fade_in, R.anim.dosh_fade_out)
}
