/*
 * Shows the purchasable packs and sends a tapped pack to the detail screen matching its type.
 * Which packs are listed depends on prefsX.isInstalledFromPlaystore: store subscriptions plus a
 * one-time purchase, or a custom trial and custom billing entry. Premium or lifetime-premium users
 * get a premium panel in place of the list. The premium flags are cached before checkActivation so
 * that onCheckedActivation can rebuild the screen when activation changes them.
 */
package com.galvalio.x9xtream.inAppBilling

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.galvalio.x9xtream.BaseActivity
import com.galvalio.x9xtream.R
import com.galvalio.x9xtream.databinding.ActivityPacksBinding

class PacksActivity : BaseActivity() {
    lateinit var binding: ActivityPacksBinding
    lateinit var list: ArrayList<Pack>
    var cachedPrem = false
    var cachedLifePrem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPacksBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = Color.BLACK
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }


        // Store packs carry their sku, discount percent, duration in days and price; the one-time
        // pack uses -1 as duration and its tag text is shown as a badge by the adapter.
        if (prefsX.isInstalledFromPlaystore){
            // set list
            list = arrayListOf(
                Pack(1, "xtream.monthly", 1, "", getString(R.string.monthly_subscription), "", 30, .6f, Pack.TYPE_SUBSCRIPTION),
                Pack(1, "xtream.semi_annual", 5, "", getString(R.string.semi_annual_subscription), "", 180, 1.9f, Pack.TYPE_SUBSCRIPTION),
                Pack(1, "xtream.yearly", 10, "", getString(R.string.yearly_subscription), "", 365, 3.65f, Pack.TYPE_SUBSCRIPTION),
                Pack(1, "xtream.onetime", 0, getString(R.string.buy_or_restore), getString(R.string.one_time_purchase), "", -1, 20.99f, Pack.TYPE_IN_APP_PURCHASE)
            )
        }else{
            // Custom entries have an empty sku, zero price and zero discount, so the adapter hides
            // the discount views and overwrites their price text.
            list = arrayListOf(
                Pack(1, "", 0, "", getString(R.string.free_trial), "", 0,0f,  Pack.TYPE_CUSTOM_TRIAL),
                Pack(1, "", 0, "", getString(R.string.get_premium), "", 0,0f,  Pack.TYPE_CUSTOM_BILLING),
            )
        }


        val adapter:PacksAdapter = PacksAdapter()
        binding.rv.adapter = adapter
        // Every branch passes the pack to the next activity through toBundle's "src" extra; a type
        // outside the four constants opens nothing.
        adapter.click = {
            if (it.type == Pack.TYPE_IN_APP_PURCHASE){
                startActivity(Intent(this@PacksActivity, AboutPackInAppActivity::class.java).also { i ->
                    i.putExtras(it.toBundle())
                })
            }else if (it.type == Pack.TYPE_SUBSCRIPTION){
                startActivity(Intent(this@PacksActivity, AboutPackActivity::class.java).also { i ->
                    i.putExtras(it.toBundle())
                })
            }else if (it.type == Pack.TYPE_CUSTOM_BILLING){
                startActivity(Intent(this@PacksActivity, AboutPackCustomActivity::class.java).also { i ->
                    i.putExtras(it.toBundle())
                })
            }else if (it.type == Pack.TYPE_CUSTOM_TRIAL){
                startActivity(Intent(this@PacksActivity, AboutPackCustomTrialActivity::class.java).also { i ->
                    i.putExtras(it.toBundle())
                })
            }
        }
        adapter.changeList(list)

        // Either premium flag hides the list and heading and shows the premium panel instead.
        if (prefsX.isPremiumUser || prefsX.isLifetimePremiumUser){
            binding.rv.visibility = View.GONE
            binding.tvHeading.visibility = View.GONE
            binding.conPremium.visibility = View.VISIBLE
        }

        // Cached after the visibility decision and before checkActivation, so the later comparison
        // uses the same values this layout was built from.
        cachedPrem = prefsX.isPremiumUser
        cachedLifePrem = prefsX.isLifetimePremiumUser
        checkActivation()
    }

    override fun onCheckedActivation() {
        super.onCheckedActivation()
        if (prefsX.isPremiumUser != cachedPrem || prefsX.isLifetimePremiumUser != cachedLifePrem){
            // recreate reruns onCreate, which rebuilds the visibility from the new flags and
            // caches them again, so the check does not repeat.
            recreate()
        }
    }
}
