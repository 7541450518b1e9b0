package com.galvalio.x9xtream.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galvalio.x9xtream.PrefsX
import com.galvalio.x9xtream.databinding.MyPremiumPromoBinding
import com.galvalio.x9xtream.inAppBilling.PacksActivity
import com.galvalio.x9xtream.startAct

/**
 * Ad slots. No ad network is built into this app: a banner slot stays empty and no interstitial
 * ever loads. Premium, lifetime and trial users get no ads and no promo at all.
 */
object AdsUtils {

    private fun isAdFree(prefsX: PrefsX) =
        prefsX.isPremiumUser || prefsX.isLifetimePremiumUser || prefsX.isOnTrial

    fun loadAdmobBanner(context: Context, prefsX: PrefsX, adUnitId: String, container: FrameLayout) {
        container.removeAllViews()
        if (isAdFree(prefsX)) container.visibility = View.GONE
    }

    /** onLoaded would get the loaded ad; with no ad network it is never called. */
    fun loadAdmobInterstitial(activity: Activity, prefsX: PrefsX, adUnitId: String, onLoaded: (InterstitialAd) -> Unit) {
    }

    /** The app's own "get premium" banner: a tap opens the packs, the close button removes it. */
    fun premiumPromoBanner(context: Context, prefsX: PrefsX, container: FrameLayout) {
        container.removeAllViews()
        if (isAdFree(prefsX)) return
        val promo = MyPremiumPromoBinding.inflate(LayoutInflater.from(context), container, false)
        promo.root.setOnClickListener { context.startAct(PacksActivity::class.java) }
        promo.btnCloseBanner.setOnClickListener { container.removeAllViews() }
        container.addView(promo.root)
    }
}

/** A loaded full-screen ad; none is ever loaded here. */
class InterstitialAd private constructor() {
    fun show(activity: Activity) {}
}
