/*
 * A fragment with no code of its own: the layout passed to its constructor, fragment_three,
 * becomes its view.
 */
package com.feature.app.feature

import androidx.fragment.app.Fragment
import com.hbzs.navigation.panoramic.R

class ThreeFragment : Fragment(R.layout.fragment_three)
