/*
 * Adds setters that reveal the inherited layout's image view or Lottie view. Each returns the
 * builder, so they chain with the base setters.
 */
package dialogs

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * AlertDialogBuilder with an icon or a Lottie animation above the title.
 */
class AnimatedDialogBuilder(context: Context) : AlertDialogBuilder(context) {

    fun setIcon(@DrawableRes icon: Int) = apply {
        binding.imageView.setImageResource(icon)
        binding.imageView.visibility = View.VISIBLE
    }

    fun setAnimation(@RawRes animation: Int) = apply {
        binding.lottieView.setAnimation(animation)
        binding.lottieView.visibility = View.VISIBLE
        // Playback starts at once, even if show is called later.
        binding.lottieView.playAnimation()
    }
}
