/*
 * A fragment with no code of its own: the layout passed to its constructor, fragment_two, becomes
 * its view.
 */
package com.feature.app.home

import androidx.fragment.app.Fragment
import com.hbzs.navigation.panoramic.R

class TwoFragment : Fragment(R.layout.fragment_two)
