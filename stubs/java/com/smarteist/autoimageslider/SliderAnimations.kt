// Stand-in for SliderAnimations of smarteist Android-Image-Slider (com.smarteist:autoimageslider), not served.
package com.smarteist.autoimageslider

/** How SliderView brings in the next page. */
enum class SliderAnimations {
    FADETRANSFORMATION
}
