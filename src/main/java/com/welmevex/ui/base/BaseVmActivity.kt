/*
 * Pairs BaseActivity with a view model built on demand and an observing hook.
 */
package com.welmevex.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.jalsano.lvkvkv.dlldf.BaseActivity

/**
 * A screen with a view model: createViewModel() makes it on first use, observeViewModel() runs once
 * the screen is set up.
 */
abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {

    /**
     * Built by createViewModel() on the first getViewModel() call; that instance is returned
     * afterwards.
     */
    private val lazyViewModel: VM by lazy { createViewModel() }

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    fun getViewModel(): VM = lazyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after BaseActivity's onCreate, so observers attach once the base setup is done.
        observeViewModel()
    }
}
