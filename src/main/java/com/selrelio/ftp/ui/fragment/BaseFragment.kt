/*
 * Empty open Fragment base class for the app's fragments to extend.
 */
package com.selrelio.ftp.ui.fragment

import androidx.fragment.app.Fragment

open class BaseFragment :Fragment() {
}
