/*
 * A base screen. Both initData overloads run, the Bundle one first, so a subclass overriding both
 * gets two calls. All hooks are empty by default, and permission results are forwarded to
 * PermissionHelper.
 */
package com.jalsano.lvkvkv.dlldf

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import common.util.tools.AppManager
import core.permission.common.PermissionHelper

/**
 * Sets the layout from getLayoutId(), then runs the init hooks in order; every screen overrides the
 * ones it needs. Each open screen belongs to AppManager until it is destroyed.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initViews() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initData() {}

    /**
     * Every hook runs after setContentView, so findViewById works in each of them.
     * savedInstanceState reaches only initView and initData(Bundle).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initViews()
        initData(savedInstanceState)
        initData()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission names are not passed on: PermissionHelper sees only the request code and
        // the grant results.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        // The activity is removed before super.onDestroy, so AppManager no longer lists it while
        // it tears down.
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
