/*
 * Builds two dialogs as Activity extensions. One is a coin alert that shows an amount and an
 * optional icon and closes itself after two seconds. The other has two buttons, a title, a body,
 * an optional image and click callbacks. Both drop the title bar and use a transparent window
 * background, so the inflated layout gives the visible shape. Each returns its dialog, so callers
 * can dismiss it early.
 */
package com.melberio.chayen.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.melberio.chayen.R
import com.melberio.chayen.component.UnFocusDialog

fun Activity.coinAlert(context: Context, amount: String?, icon: Drawable? = null): Dialog {
    val dialog = UnFocusDialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.window?.attributes?.windowAnimations = R.style.CoinAlertAnimation
    dialog.setContentView(R.layout.view_coin_alert)
    dialog.findViewById<TextView>(R.id.textCoin).text = amount
    icon?.let {
        dialog.findViewById<ImageView>(R.id.imageIcon).setImageDrawable(it)
    }
    // Handler() binds to the calling thread's Looper, so this must be called on a Looper thread,
    // normally the main one.
    val handler = Handler()
    val runnable = Runnable {
        // The context must be an Activity for this cast. The checks skip dismissing when the
        // activity is finishing or the dialog is already gone, and any exception from dismiss is
        // swallowed.
        if (!(context as Activity).isFinishing && dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (ex: Exception) {
            }
        }
    }
    // Any dismissal, including an early one by the caller, removes the pending runnable, so the
    // timer does not fire later.
    dialog.setOnDismissListener { handler.removeCallbacks(runnable) }
    if (!(context as Activity).isFinishing) {
        dialog.show()
    }
    // The timer is posted even if the dialog was never shown. In that case the runnable's
    // isShowing check makes it do nothing.
    handler.postDelayed(runnable, 2000)
    return dialog
}

fun Activity.launchDialog(context: Context,
                          titleText: String?,
                          contentText: String?,
                          posBtnText: String,
                          posBtnListener: () -> Unit,
                          negBtnText: String? = null,
                          negBtnListener: (() -> Unit)? = null,
                          @DrawableRes imageResId: Int? = null): Dialog {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    dialog.setContentView(R.layout.dialog_news)

    val titleTextView: TextView = dialog.findViewById(R.id.text_title)
    val contentTextView: TextView = dialog.findViewById(R.id.text_body)
    val cancelBtnTextView: Button = dialog.findViewById(R.id.button_negative)
    val checkBtnTextView: Button = dialog.findViewById(R.id.button_positive)
    val imageView: ImageView = dialog.findViewById(R.id.image)

    titleTextView.text = titleText
    contentTextView.text = contentText
    if(imageResId != null) {
        imageView.setImageResource(imageResId)
    } else {
        imageView.visibility = View.GONE
    }

    // The negative button is always visible. With no negBtnText it shows the cancel string, and
    // with no negBtnListener it only dismisses.
    cancelBtnTextView.text = negBtnText ?: context.getString(R.string.cancel)
    checkBtnTextView.text = posBtnText

    cancelBtnTextView.setOnClickListener {
        negBtnListener?.invoke()
        dialog.dismiss()
    }
    // Each button runs its callback first and then dismisses the dialog.
    checkBtnTextView.setOnClickListener {
        posBtnListener.invoke()
        dialog.dismiss()
    }

    dialog.show()
    return dialog
}
