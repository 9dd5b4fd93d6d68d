/*
 * Hosts three fragments in one container and switches between them with a bottom bar of three
 * tabs, each made of a row, a label and an icon. Every tab handler hides each fragment it holds
 * and resets all three tabs to their normal look. It then adds the chosen fragment on its first
 * visit or shows the kept one again, marks its tab selected and commits, so only one fragment is
 * visible at a time. The three nullable fragment fields are the shared state: they are reused
 * across clicks, and after a restore they are filled from the fragment manager before the first
 * tab is shown.
 */
package com.jalsano.lvkvkv

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.hbzs.navigation.panoramic.R
import com.jalsano.lvkvkv.dlldf.BaseActivity
import com.jalsano.lvkvkv.gftdgf.OneFragment
import com.umeng.analytics.MobclickAgent

import com.feature.app.home.TwoFragment
import com.feature.app.feature.ThreeFragment

class MainActivity : BaseActivity() {

    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at zero,
     * so the first press always prompts.
     */
    var lastBackPressTime: Long = 0
    var oneFragment: OneFragment? = null
    var twoFragment: TwoFragment? = null
    var threeFragment: ThreeFragment? = null

    /**
     * A second press within 2000 ms of the prompt finishes the activity. For example, with a
     * prompt at t=10000, a press at t=11500 gives 1500, which is not over 2000, so the activity
     * exits; a press at t=12500 gives 2500, which prompts again and restarts the window.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Fragments that the saved state brings back are taken over, so no tab gets a second one.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is OneFragment -> oneFragment = fragment
                is TwoFragment -> twoFragment = fragment
                is ThreeFragment -> threeFragment = fragment
            }
        }
        // Only the first tab's fragment is made up front, because showDefaultTab dereferences it
        // with !!; the other two stay null until their tabs are first clicked.
        if (oneFragment == null) {
            oneFragment = OneFragment()
        }
        showDefaultTab()

        // 底部导航栏点击事件
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            onTabOneClick(this, it)
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            onTabTwoClick(this, it)
        }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            onTabThreeClick(this, it)

        }
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    fun onTabOneClick(activity: MainActivity, view: View) {

        // The row's selected flag marks the open tab, so clicking it again returns before any
        // transaction is begun.
        if (activity.findViewById<LinearLayout>(R.id.ll_one).isSelected) {
            return
        }

        val transaction = activity.supportFragmentManager.beginTransaction()
        // Hiding all held fragments before adding or showing one keeps only the chosen fragment
        // visible in the shared container.
        activity.hideFragments(transaction)
        activity.resetTabs()
        // Records a Umeng analytics event named for this tab each time the tab is opened from
        // another one.
        MobclickAgent.onEvent(activity, "diary")

        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        // On the first visit the fragment is created, stored in its field and added to the
        // container; later visits only show that same instance.
        if (activity.oneFragment == null) {
            activity.oneFragment = OneFragment()
            transaction.add(R.id.fl_main_container, activity.oneFragment!!)
        } else {
            transaction.show(activity.oneFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_one)
            .setTextColor(activity.resources.getColor(R.color.colorAccent))
        activity.findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_selected)
        activity.findViewById<LinearLayout>(R.id.ll_one).isSelected = true
        // The hide, add and show calls take effect only once the transaction is committed, while
        // the label, icon and flag changes above apply at once.
        transaction.commit()
    }

    fun onTabTwoClick(activity: MainActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.ll_two).isSelected) {
            return
        }

        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragments(transaction)
        activity.resetTabs()
        MobclickAgent.onEvent(activity, "home")
        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        if (activity.twoFragment == null) {
            activity.twoFragment = TwoFragment()
            transaction.add(R.id.fl_main_container, activity.twoFragment!!)
        } else {
            transaction.show(activity.twoFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_two)
            .setTextColor(activity.resources.getColor(R.color.colorAccent))
        activity.findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_two_selected)
        activity.findViewById<LinearLayout>(R.id.ll_two).isSelected = true

        transaction.commit()
    }


    fun onTabThreeClick(activity: MainActivity, view: View) {
        if (activity.findViewById<LinearLayout>(R.id.ll_three).isSelected) {
            return
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        activity.hideFragments(transaction)
        activity.resetTabs()
        MobclickAgent.onEvent(activity, "feature")

        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .init()
        if (activity.threeFragment == null) {
            activity.threeFragment = ThreeFragment()
            transaction.add(R.id.fl_main_container, activity.threeFragment!!)
        } else {
            transaction.show(activity.threeFragment!!)
        }

        activity.findViewById<TextView>(R.id.tv_three)
            .setTextColor(activity.resources.getColor(R.color.colorAccent))
        activity.findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_three_selected)
        activity.findViewById<LinearLayout>(R.id.ll_three).isSelected = true

        transaction.commit()
    }

    /**
     * Null fields are skipped, so this can run before the second and third tabs have ever been
     * opened.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        oneFragment?.let { transaction.hide(it) }
        twoFragment?.let { transaction.hide(it) }
        threeFragment?.let { transaction.hide(it) }
    }

    /**
     * Clears every selected flag and restores normal colours and icons. The tab handlers call this
     * before styling the chosen tab, since calling it afterwards would undo that highlight.
     */
    fun resetTabs() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.tab_text_normal))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.tab_text_normal))

        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_normal)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.mipmap.tab_two_normal)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.mipmap.tab_three_normal)
    }

    /**
     * Requires oneFragment to be non-null, which initView ensures before calling this method.
     */
    fun showDefaultTab() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        val transaction = supportFragmentManager.beginTransaction()
        // A fresh start has no fragment yet and adds the first tab; a restored one hides the tabs it
        // took over and shows the first again.
        if (oneFragment!!.isAdded) {
            hideFragments(transaction)
            transaction.show(oneFragment!!)
        } else {
            transaction.add(R.id.fl_main_container, oneFragment!!)
        }
        transaction.commit()
        // The first tab is styled and flagged as selected directly, so a later click on it returns
        // early.
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.colorAccent))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.mipmap.tab_one_selected)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
    }


}
