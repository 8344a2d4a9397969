/*
 * A Dialog that takes the emptyDialog style from its constructor.
 */
package com.selrelio.ftp.dialog

import android.app.Dialog
import android.content.Context
import galnelio.ftp.R

class BaseDialog(context: Context) : Dialog(context, R.style.emptyDialog) {
}
