package com.jalsano.lvkvkv.gftdgf

/** MainActivity's first tab is the map fragment. */
typealias OneFragment = MapFragment
