/*
 * Shows short or long Android toasts from any thread. Each call launches its own coroutine on the
 * main dispatcher, because toasts must be created on the UI thread. A null context makes the call
 * do nothing, and any exception raised while showing the toast is caught and dropped.
 */
package com.galvalio.x9xtream

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToastUtils {
    companion object{

        @JvmStatic
        fun systemToast(context: Context?,msg: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                if(context == null) return@launch

                try {
                    // A null message is shown as an empty toast rather than skipped.
                    Toast.makeText(context,msg?:"",Toast.LENGTH_SHORT).show()
                }catch (e: Exception){}
            }
        }

        @JvmStatic
        fun systemLongToast(context: Context?,msg: String?) {
            CoroutineScope(Dispatchers.Main).launch {
                if(context == null) return@launch

                try {
                    Toast.makeText(context,msg?:"",Toast.LENGTH_LONG).show()
                }catch (e: Exception){}
            }
        }

        fun systemToast(context: Context?, id:Int) {
            CoroutineScope(Dispatchers.Main).launch {
                if(context == null) return@launch

                try {
                    Toast.makeText(context,context.getString(id),Toast.LENGTH_SHORT).show()
                }catch (e: Exception){}
            }
        }
    }
}
